/*
 * Posted by CustomToast.show to attach the toast's current view through showView.
 */
package sys.com.shuoyishu.ui;

class ShowToastRunnable implements Runnable {
    final CustomToast toast;

    ShowToastRunnable(CustomToast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.showView();
    }
}
