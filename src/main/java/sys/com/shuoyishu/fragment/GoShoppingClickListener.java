/*
 * Click handler that leaves the cart for the main screen, opened through SysApplication with tag 0
 * using the fragment's context.
 */
package sys.com.shuoyishu.fragment;

import android.view.View;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.app.SysApplication;

class GoShoppingClickListener implements View.OnClickListener {
    final CarFragment cartFragment;

    GoShoppingClickListener(CarFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onClick(View view) {
		Ant.i("go to shopping ant");
		SysApplication.openMainWithTag(cartFragment.getContext(), 0);
    }
}
