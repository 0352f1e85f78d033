/*
 * When the user confirms, starts the download-and-save work on a new thread.
 */
package sys.com.shuoyishu.activity;

import android.content.DialogInterface;
import android.widget.Toast;

class SaveImageConfirmListener implements DialogInterface.OnClickListener {
    final SaveImageLongClickListener listener;

    SaveImageConfirmListener(SaveImageLongClickListener l) {
        this.listener = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(new SaveImageDownloadRunnable(this)).start();
        // The toast appears as soon as the thread starts, without waiting for the save to finish.
        Toast.makeText(this.listener.activity, "保存到相册成功", Toast.LENGTH_SHORT).show();
    }
}
