/*
 * Runnable that sets the activity's pull-to-refresh list refreshing each time it runs.
 */
package sys.com.shuoyishu.activity;

class AddressRetryRunnable implements Runnable {

    final PersonAddressActivity activity;

    AddressRetryRunnable(PersonAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setRefreshing();
    }
}
