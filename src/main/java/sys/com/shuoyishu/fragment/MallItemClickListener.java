/*
 * Item-click handler for the mall children grid. It opens MallListActivity with the tapped child's
 * id under goods_id.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import sys.com.shuoyishu.activity.MallListActivity;
import sys.com.shuoyishu.bean.Mall;

class MallItemClickListener implements AdapterView.OnItemClickListener {
    final MallFragment owner;

    MallItemClickListener(MallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Reads from owner.children, which MallDataCallback replaces together with the grid
        // adapter, so the click position lines up with the grid on screen.
        Mall.Children sending = owner.children.get(position);
        String s_id = sending.id;

        Intent i = new Intent(owner.getActivity(), MallListActivity.class);
        Bundle b = new Bundle();
        b.putString("goods_id", s_id);
        i.putExtras(b);
        owner.startActivity(i);

    }
}
