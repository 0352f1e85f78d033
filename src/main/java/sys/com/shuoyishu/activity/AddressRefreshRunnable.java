/*
 * Runnable that puts the activity's pull-to-refresh list into its refreshing state when run.
 */
package sys.com.shuoyishu.activity;

class AddressRefreshRunnable implements Runnable {

    final PersonAddressActivity activity;

    AddressRefreshRunnable(PersonAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setRefreshing();
    }
}
