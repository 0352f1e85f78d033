/*
 * Forwards a click to the toolbar listener, if one is set, as a right event on the right layout
 * with index position minus 1, passing the stored image view rather than the clicked one.
 */
package sys.com.shuoyishu.ui;

import android.view.View;
import android.widget.ImageView;

class RightImageClickListener implements View.OnClickListener {
    final CustomToolBar toolbar;
    final ImageView imageView;
    final int position;

    RightImageClickListener(CustomToolBar customToolBar, ImageView imageView, int position) {
        this.toolbar = customToolBar;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (toolbar.toolbarListener != null) {
            toolbar.toolbarListener.onToolbarClick(toolbar.rightLayout, imageView, position - 1, "right");
        }
    }
}
