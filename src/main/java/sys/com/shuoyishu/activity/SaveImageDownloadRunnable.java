/*
 * Runs on the background thread that SaveImageConfirmListener starts, and builds the full URL from
 * IMAGE_BASE_URL plus the activity's imageUrl.
 */
package sys.com.shuoyishu.activity;

import android.graphics.Bitmap;

import sys.com.shuoyishu.Utils.UrlUtils;

// Downloads the image and stores it in the gallery
class SaveImageDownloadRunnable implements Runnable {
    final SaveImageConfirmListener parent;

    SaveImageDownloadRunnable(SaveImageConfirmListener p) {
        this.parent = p;
    }

    @Override
    public void run() {
        Bitmap bitmap = ProductionDetailsActivity.downloadBitmap(UrlUtils.IMAGE_BASE_URL + this.parent.listener.activity.imageUrl);
        // A null bitmap from a failed download skips the save, with no message to the user.
        if (bitmap != null) {
            ProductionDetailsActivity.saveBitmapToGallery(this.parent.listener.activity, bitmap);
        }
    }
}
