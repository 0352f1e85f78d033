package sys.com.shuoyishu.ui;

import android.view.View;

/**
 * Hands a click on the order row's first action button to the row's OrderViewListener.
 */
class FirstButtonClickListener implements View.OnClickListener {
    final AntOrderView orderView;

    FirstButtonClickListener(AntOrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public void onClick(View v) {
        if (orderView.orderViewListener != null) {
            orderView.orderViewListener.onPrimaryAction(true);
        }
    }
}
