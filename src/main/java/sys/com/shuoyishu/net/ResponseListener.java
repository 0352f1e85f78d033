package sys.com.shuoyishu.net;

/**
 * HttpHelper's listener under the name AssetsActivity uses.
 */
public interface ResponseListener extends JsonCallback2 {
}
