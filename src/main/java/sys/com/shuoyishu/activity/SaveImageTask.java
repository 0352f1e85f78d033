/*
 * Runs on the thread started by SaveImageListener. It downloads the image at
 * UrlUtils.IMAGE_BASE_URL plus the activity's thumbUrl and saves it through RentDetailsActivity's
 * static helpers.
 */
package sys.com.shuoyishu.activity;

import android.graphics.Bitmap;

import sys.com.shuoyishu.Utils.UrlUtils;

class SaveImageTask implements Runnable {
    final SaveImageListener listener;

    SaveImageTask(SaveImageListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Bitmap bitmap = RentDetailsActivity.downloadBitmap(UrlUtils.IMAGE_BASE_URL + this.listener.owner.activity.thumbUrl);
        // When the bitmap is null, nothing is saved.
        if(bitmap != null) {
            RentDetailsActivity.saveImageToGallery(this.listener.owner.activity, bitmap);
        }

    }
}
