/*
 * The "否" button handler does nothing. The dialog closes on its own, and nothing is saved.
 */
package sys.com.shuoyishu.activity;

import android.content.DialogInterface;

class SaveImageCancelListener implements DialogInterface.OnClickListener {
    final SaveImageLongClickListener parent;

    SaveImageCancelListener(SaveImageLongClickListener outer) {
        this.parent = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
