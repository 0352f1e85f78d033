/*
 * Dialog button handler that sends the user from the cart to the main screen, opened through
 * SysApplication with tag 0 from the fragment's activity.
 */
package sys.com.shuoyishu.fragment;

import android.content.DialogInterface;

import sys.com.shuoyishu.app.SysApplication;

class CarGoShoppingDialogListener implements DialogInterface.OnClickListener {
    final CarFragment cartFragment;

    CarGoShoppingDialogListener(CarFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
          SysApplication.openMainWithTag(cartFragment.getActivity(), 0);
    }
}
