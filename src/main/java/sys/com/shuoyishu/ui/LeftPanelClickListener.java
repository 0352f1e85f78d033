/*
 * Sends a click on a left toolbar panel to the toolbar listener, if one exists, as a left event
 * whose index is position minus 1, so position 1 reports 0.
 */
package sys.com.shuoyishu.ui;

import android.view.View;

class LeftPanelClickListener implements View.OnClickListener {
    final CustomToolBar toolbar;
    final int position;

    LeftPanelClickListener(CustomToolBar customToolBar, int position) {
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
