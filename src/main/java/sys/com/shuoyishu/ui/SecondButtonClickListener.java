package sys.com.shuoyishu.ui;

import android.view.View;

/**
 * Hands a click on the order row's second action button to the row's OrderViewListener.
 */
class SecondButtonClickListener implements View.OnClickListener {
    final AntOrderView orderView;

    SecondButtonClickListener(AntOrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public void onClick(View v) {
        if (orderView.orderViewListener != null) {
            orderView.orderViewListener.onSecondaryAction(true);
        }
    }
}
