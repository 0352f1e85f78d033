package sys.com.shuoyishu.net;

import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

/**
 * HttpHelper's listener. Both methods run on the main thread; tag is the one the request was sent
 * with.
 */
public interface ResponseListener {
    void onSuccess(JSONObject response, String tag);

    void onFailure(Request request, String tag) throws IOException;
}
