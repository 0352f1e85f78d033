/*
 * Maps a checked radio button id to a tab index by scanning activity.tabIds in order and calling
 * showFragment with the first match. An id equal to tabIds[2] shows fragment 2, and an id not in
 * the array shows nothing.
 */
package sys.com.shuoyishu.activity;

import android.widget.RadioGroup;

import sys.com.shuoyishu.Utils.Ant;

class OrderTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final MyOrderrActivity activity;

    OrderTabCheckListener(MyOrderrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        for (int i = 0; i < activity.tabIds.length; i++) {
            Ant.i("this is id==" + id + "   index=" + i);
            if (id == activity.tabIds[i]) {
                Ant.e("this is id==" + id + "   index=" + i);
                activity.showFragment(i);
                break;
            }
        }
    }
}
