/*
 * Dialog button handler tied to ProductionDetailsActivity whose onClick body is empty, so a press
 * runs no code of its own.
 */
package sys.com.shuoyishu.activity;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final  ProductionDetailsActivity activity;


    EmptyDialogClickListener(ProductionDetailsActivity productiondetailsactivity) {
        activity = productiondetailsactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
