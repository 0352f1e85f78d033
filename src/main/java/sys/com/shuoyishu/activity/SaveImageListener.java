/*
 * Dialog button handler that starts a background thread running SaveImageTask and shows a "saved
 * to album" toast.
 */
package sys.com.shuoyishu.activity;

import android.content.DialogInterface;
import android.widget.Toast;

class SaveImageListener implements DialogInterface.OnClickListener {
    final RentDetailsLongClickListener owner;

    SaveImageListener(RentDetailsLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        (new Thread(new SaveImageTask(this))).start();
        // The toast appears as soon as the thread starts, before the download and save have
        // finished.
        Toast.makeText(this.owner.activity, "保存到相册成功", Toast.LENGTH_SHORT).show();
    }
}
