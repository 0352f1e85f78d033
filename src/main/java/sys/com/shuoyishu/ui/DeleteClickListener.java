package sys.com.shuoyishu.ui;

import android.view.View;

/**
 * Hands a click on the order row's delete area to the row's OrderViewListener.
 */
class DeleteClickListener implements View.OnClickListener {
    final AntOrderView orderView;

    DeleteClickListener(AntOrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public void onClick(View v) {
        if (orderView.orderViewListener != null) {
            orderView.orderViewListener.onTertiaryAction(true);
        }
    }
}
