/*
 * A long press on the image in ProductionDetailsActivity opens a yes/no dialog. 是 passes on to
 * SaveImageConfirmListener and 否 to SaveImageCancelListener.
 */
package sys.com.shuoyishu.activity;

import android.app.AlertDialog;
import android.view.View;

// Asks whether the image should be saved to the gallery
class SaveImageLongClickListener implements View.OnLongClickListener {
    final ProductionDetailsActivity activity;

    SaveImageLongClickListener(ProductionDetailsActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
        b.setMessage("是否保存到相册？");
        b.setPositiveButton("是", new SaveImageConfirmListener(this));
        b.setNegativeButton("否", new SaveImageCancelListener(this));
        b.create().show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
