/*
 * Group click handler that returns true, which tells ExpandableListView the click was handled.
 * Groups therefore do not expand or collapse when tapped.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.ExpandableListView;

class MyDIYGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final MyDIYActivity activity;

    MyDIYGroupClickListener(MyDIYActivity activity){

        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        return true;
    }
}
