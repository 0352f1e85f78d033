/*
 * Collect button handler for the cart. At least one row must be checked, or a toast is shown and
 * nothing is sent. Otherwise collectSelectedGoods is called.
 */
package sys.com.shuoyishu.fragment;

import android.view.View;
import android.widget.Toast;

import sys.com.shuoyishu.Utils.Ant;

class CollectionButtonClickListener implements View.OnClickListener {
    final CarFragment cartFragment;

    CollectionButtonClickListener(CarFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onClick(View p1) {
        Ant.i("this is collection button clecked ");

        int selectedNumber = cartFragment.countChecked();
        if (selectedNumber < 1) {
            Toast.makeText(cartFragment.getActivity(), "请至少选择一宝贝 ^_^", Toast.LENGTH_SHORT).show();
            return;
        }

        cartFragment.collectSelectedGoods();
        // isRefreshing is read by CollectionCallback, which shows the success toast while it is
        // true and then clears it.
        cartFragment.isRefreshing = true;
    }
}
