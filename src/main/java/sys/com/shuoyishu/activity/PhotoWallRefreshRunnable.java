/*
 * Runs on the UI thread once PhotoWallLoadRunnable has finished, and calls loadAlbums through the
 * task's activity reference.
 */
package sys.com.shuoyishu.activity;

class PhotoWallRefreshRunnable implements Runnable {
    final PhotoWallLoadRunnable task;

    PhotoWallRefreshRunnable(PhotoWallLoadRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.loadAlbums();
    }
}
