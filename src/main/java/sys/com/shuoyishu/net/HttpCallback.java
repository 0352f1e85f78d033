package sys.com.shuoyishu.net;

import com.squareup.okhttp.Callback;

/**
 * The callback HttpHelper's *WithCallback methods hand to OkHttp.
 */
public interface HttpCallback extends Callback {
}
