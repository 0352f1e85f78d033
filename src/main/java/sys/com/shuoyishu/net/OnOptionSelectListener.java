package sys.com.shuoyishu.net;

/**
 * CustomOptions' listener.
 */
public interface OnOptionSelectListener {
}
