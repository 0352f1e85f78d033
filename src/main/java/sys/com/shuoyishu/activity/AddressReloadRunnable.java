/*
 * Runnable that switches the activity's pull-to-refresh list to refreshing when it runs.
 */
package sys.com.shuoyishu.activity;

class AddressReloadRunnable implements Runnable {

    final PersonAddressActivity activity;

    AddressReloadRunnable(PersonAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setRefreshing();
    }
}
