/*
 * Builds a new RedPacketAdapter over the activity's unusedPackets and sets it on the list view.
 * Because it touches views, it has to run on the UI thread.
 */
package sys.com.shuoyishu.activity;

class AssetsAdapterRunnable implements Runnable {
    final AssetsActivity activity;

    AssetsAdapterRunnable(AssetsActivity a1) {
        this.activity = a1;
    }

    @Override
    public void run() {
        AssetsActivity.RedPacketAdapter adapter = activity.new RedPacketAdapter(this.activity.unusedPackets);
        this.activity.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
