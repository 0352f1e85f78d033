/*
 * Forwards a click to the toolbar listener, if set, as a left event with index position minus 1,
 * passing the toolbar's left image rather than the clicked view.
 */
package sys.com.shuoyishu.ui;

import android.view.View;

class LeftSideClickListener implements View.OnClickListener {
    final CustomToolBar toolbar;
    final int position;

    LeftSideClickListener(CustomToolBar customToolBar, int position) {
        this.toolbar = customToolBar;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (toolbar.toolbarListener != null) {
            toolbar.toolbarListener.onToolbarClick(toolbar.leftLayout, toolbar.leftImage, position - 1, "left");
        }
    }
}
