package sys.com.shuoyishu.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer listener of the goods list's filter drawer; opening and closing need nothing extra here.
 */
class MallListDrawerListener implements DrawerLayout.DrawerListener {

    final MallListActivity activity;

    MallListDrawerListener(MallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
