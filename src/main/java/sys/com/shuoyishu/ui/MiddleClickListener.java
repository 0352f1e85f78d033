/*
 * Passes the clicked view to the toolbar listener, if present, tagged middle with the middle
 * layout and a fixed index of 0.
 */
package sys.com.shuoyishu.ui;

import android.view.View;

class MiddleClickListener implements View.OnClickListener {
    final CustomToolBar toolbar;

    MiddleClickListener(CustomToolBar customToolBar) {
        this.toolbar = customToolBar;
    }

    @Override
    public void onClick(View v) {
        if (toolbar.toolbarListener != null) {
            toolbar.toolbarListener.onToolbarClick(toolbar.middleLayout, v, 0, "middle");
        }
    }
}
