/*
 * Confirm handler for deleting one DIY package. With a network connection it dismisses the
 * confirmation dialog, records the row in selectedIndex and calls deleteDiy with that row's
 * package_id. Without a connection it shows a toast and leaves the dialog open.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.Toast;

import sys.com.shuoyishu.app.SysApplication;

class DiyPackageClickListener implements View.OnClickListener {

    final MyDIYActivity activity;
    final int position;

    DiyPackageClickListener(MyDIYActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (SysApplication.networkConnected) {
            activity.confirmDialog.dismiss();
            // A null or empty frames list only closes the dialog.
            if (activity.frames != null && activity.frames.size() > 0) {
                activity.selectedIndex = position;
                String package_id = activity.frames.get(position).package_id;
                activity.deleteDiy(package_id);
            }
        } else {
            Toast.makeText(activity, "当前无网络", Toast.LENGTH_SHORT).show();
        }
    }

}
