/*
 * Negative button handler for the cart delete dialog. It only writes a log line and leaves the
 * selection and the cart data untouched.
 */
package sys.com.shuoyishu.fragment;

import android.content.DialogInterface;

import sys.com.shuoyishu.Utils.Ant;

class CarDeleteCancelListener implements DialogInterface.OnClickListener {
    final CarFragment cartFragment;

    CarDeleteCancelListener(CarFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Ant.i(" this is delete " );
    }
}
