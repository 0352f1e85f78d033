/*
 * Posted by CustomToast to take its view out of the window through removeView.
 */
package sys.com.shuoyishu.ui;

class HideToastRunnable implements Runnable {
    final CustomToast toast;

    HideToastRunnable(CustomToast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.removeView();
    }
}
