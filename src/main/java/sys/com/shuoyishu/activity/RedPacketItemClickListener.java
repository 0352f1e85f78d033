/*
 * Returns the red packet tapped in RedPacketActivity's list to the calling screen. It looks up the
 * unused packet for the row and puts its bonus id and money value into the activity's own intent.
 * It then sets result code 66 and finishes.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.bean.RedPackageModel;

class RedPacketItemClickListener
        implements AdapterView.OnItemClickListener {

    final  RedPacketActivity activity;


    RedPacketItemClickListener(RedPacketActivity redpacketactivity) {
        activity = redpacketactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Taps made before the model has loaded, or when there is no unused list, do nothing and
        // leave the screen open.
        if(activity.redPacketModel != null && activity.redPacketModel.getData().getUnusedbounds() != null)
        {
            // The list has a header row, so positions start at 1
            RedPackageModel.DataEntity.UnusedboundsEntity packageentity = activity.redPacketModel.getData().getUnusedbounds().get(i - 1);
            if(packageentity != null)
            {
                Ant.i((new StringBuilder()).append("this is redPackage  value=").append(packageentity.getType_money()).append("  id=").append(packageentity.getBonus_id()).toString());
                Intent intent = activity.getIntent();
                intent.putExtra("id", packageentity.getBonus_id());
                // type_money is parsed as an int, so "20" passes 20, while a value like "20.5"
                // throws NumberFormatException.
                intent.putExtra("value", Integer.parseInt(packageentity.getType_money()));
                activity.setResult(66, intent);
            }
            // finish runs even when the entry is null, and in that case the screen closes without
            // a result being set here.
            activity.finish();
        }
    }
}
