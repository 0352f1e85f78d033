/*
 * Dialog button handler that sets the shared AntData.indexT value to 1 and then asks CarFragment
 * to start RegisterActivity through startLoginActivity.
 */
package sys.com.shuoyishu.fragment;

import android.content.DialogInterface;

import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.activity.RegisterActivity;

class CarLoginDialogListener implements DialogInterface.OnClickListener {
    final CarFragment cartFragment;

    CarLoginDialogListener(CarFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
           // indexT is assigned before the activity is started.
           AntData.indexT=1;
       cartFragment.startLoginActivity(RegisterActivity.class);
    }
}
