package sys.com.shuoyishu.activity;

class RefreshRunnable implements Runnable {
        final RefreshCallback callback;

        RefreshRunnable(RefreshCallback cb) {
            this.callback = cb;
        }

        @Override
        public void run() {
            // Empties the list first, so loadAddresses starts from an empty list.
            callback.parent.adapter.owner.addressList.clear();
            callback.parent.adapter.owner.loadAddresses();
        }
    }
