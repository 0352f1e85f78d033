package sys.com.shuoyishu.net;

/**
 * CustomRecyclerView's listener: the list was scrolled to its last item.
 */
public interface ItemActionListener {
    void onLoadMore();
}
