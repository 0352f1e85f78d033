/*
 * Opens PhysicleActivity for a tapped logistics message, passing its order id through the shared
 * AntData.cachedString.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import sys.com.shuoyishu.Utils.AntData;

class MessageCenterLogisticsItemClickListener implements AdapterView.OnItemClickListener {

    final MessageCenterLogisticsActivity activity;

    MessageCenterLogisticsItemClickListener(MessageCenterLogisticsActivity activity){

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A null order id skips the write, so cachedString keeps whatever was stored before.
        if (activity.logistics.get(position).order_id != null)
            AntData.cachedString = activity.logistics.get(position).order_id;

        Intent intent = new Intent(activity, PhysicleActivity.class);
        activity.startActivity(intent);

        // The toast is shown after the launch, whatever the order id was.
        Toast.makeText(activity, "点击事件", Toast.LENGTH_SHORT).show();
    }
}
