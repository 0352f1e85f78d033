package sys.com.shuoyishu.net;

/**
 * GoodsListAdapter's listener.
 */
public interface OnItemChangeListener {
}
