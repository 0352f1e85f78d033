/*
 * Forwards a click on a left toolbar cell to the toolbar listener, if set, as a left event with
 * index position minus 1, so position 1 reports 0.
 */
package sys.com.shuoyishu.ui;

import android.view.View;

class LeftCellClickListener implements View.OnClickListener {
    final CustomToolBar toolbar;
    final int position;

    LeftCellClickListener(CustomToolBar customToolBar, int position) {
        this.toolbar = customToolBar;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (toolbar.toolbarListener != null) {
            toolbar.toolbarListener.onToolbarClick(toolbar.leftLayout, v, position - 1, "left");
        }
    }
}
