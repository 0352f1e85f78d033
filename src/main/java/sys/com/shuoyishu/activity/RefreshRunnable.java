/*
 * Empties the activity's addresses list before calling loadAddresses, so the reload begins from an
 * empty list.
 */
package sys.com.shuoyishu.activity;

class RefreshRunnable implements Runnable {
        final RefreshCallback callback;

        RefreshRunnable(RefreshCallback cb) {
            this.callback = cb;
        }

        @Override
        public void run() {
            callback.parent.adapter.activity.addresses.clear();
            callback.parent.adapter.activity.loadAddresses();
        }
    }
