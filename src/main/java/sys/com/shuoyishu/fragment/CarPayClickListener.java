/*
 * Pay button handler for the cart, which hands the checked goods to the order screen.
 */
package sys.com.shuoyishu.fragment;

import android.view.View;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.activity.CreateOrderActivity;

class CarPayClickListener implements View.OnClickListener {
    final CarFragment cartFragment;

    CarPayClickListener(CarFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Ant.i(" fragmetn of car this button  is to pay button ");
        // If prepareCheckedGoods returns -1, checkout stops there. Any other value sets
        // AntData.payType to 0 and opens CreateOrderActivity through startLoginActivity.
        int result = cartFragment.prepareCheckedGoods();
        if (-1 != result) {
            AntData.payType=0;
            cartFragment.startLoginActivity(CreateOrderActivity.class);
        }
    }
}
