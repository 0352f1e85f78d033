/*
 * Click handler that switches tabs by simulating a click on the child at index 1 of the shared tab
 * widget held in AntData.tabHost.
 */
package sys.com.shuoyishu.fragment;

import android.view.View;

import sys.com.shuoyishu.Utils.AntData;

class CarTabSwitchClickListener implements View.OnClickListener {
    final CarFragment cartFragment;

    CarTabSwitchClickListener(CarFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(View view) {
        AntData.tabHost.getTabWidget().getChildAt(1).performClick();
    }
}
