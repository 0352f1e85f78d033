package sys.com.shuoyishu.activity;

class AddressDelayRefreshRunnable implements Runnable {

    final AddressLoadCallback holder;

    AddressDelayRefreshRunnable(AddressLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Runs 100 ms after a load succeeds and reloads the list.
        holder.activity.loadAddresses();
    }
}
