/*
 * Sends a click on a right toolbar entry to the toolbar listener, when set, with the right layout,
 * the clicked view and index position minus 1.
 */
package sys.com.shuoyishu.ui;

import android.view.View;

class RightPanelClickListener implements View.OnClickListener {
    final CustomToolBar toolbar;
    final int position;

    RightPanelClickListener(CustomToolBar customToolBar, int position) {
        this.toolbar = customToolBar;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (toolbar.toolbarListener != null) {
            toolbar.toolbarListener.onToolbarClick(toolbar.rightLayout, v, position - 1, "right");
        }
    }
}
