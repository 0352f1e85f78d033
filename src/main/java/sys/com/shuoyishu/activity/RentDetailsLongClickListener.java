/*
 * Shows a two-button confirmation dialog on a long press in RentDetailsActivity. The positive
 * button is handled by SaveImageListener and the negative one by CancelDialogListener, and each is
 * given this listener.
 */
package sys.com.shuoyishu.activity;

import android.app.AlertDialog;
import android.view.View;

class RentDetailsLongClickListener implements android.view.View.OnLongClickListener {

    final  RentDetailsActivity activity;


    RentDetailsLongClickListener(RentDetailsActivity rentdetailsactivity) {
        activity = rentdetailsactivity;
    }

    @Override
    public boolean onLongClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("\u662F\u5426\u4FDD\u5B58\u5230\u76F8\u518C\uFF1F");
        builder.setPositiveButton("\u662F", new SaveImageListener(this));
        builder.setNegativeButton("\u5426", new CancelDialogListener(this));
        builder.create().show();
        // Returning true marks the long press as consumed.
        return true;
    }
}
