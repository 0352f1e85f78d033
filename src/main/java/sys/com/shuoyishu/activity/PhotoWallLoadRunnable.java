/*
 * Loads images through imageHelper on whatever thread runs it, then posts PhotoWallRefreshRunnable
 * to the UI thread. Albums are therefore built only after loading has finished.
 */
package sys.com.shuoyishu.activity;

class PhotoWallLoadRunnable implements Runnable {
    final PhotoWallActivity activity;

    PhotoWallLoadRunnable(PhotoWallActivity a1) {
        this.activity = a1;
    }

    @Override
    public void run() {
        this.activity.imageHelper.loadImages();
        this.activity.runOnUiThread(new PhotoWallRefreshRunnable(this));
    }
}
