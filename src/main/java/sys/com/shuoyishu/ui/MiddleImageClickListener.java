/*
 * Reports a click to the toolbar listener, if set, as a middle event with index 0, handing over
 * the image view given at construction instead of the clicked view.
 */
package sys.com.shuoyishu.ui;

import android.view.View;
import android.widget.ImageView;

class MiddleImageClickListener implements View.OnClickListener {
    final CustomToolBar toolbar;
    final ImageView imageView;

    MiddleImageClickListener(CustomToolBar customToolBar, ImageView imageView) {
        this.toolbar = customToolBar;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (toolbar.toolbarListener != null) {
            toolbar.toolbarListener.onToolbarClick(toolbar.middleLayout, imageView, 0, "middle");
        }
    }
}
