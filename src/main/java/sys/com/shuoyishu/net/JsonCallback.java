package sys.com.shuoyishu.net;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the reply body as a JSONObject and hands it, or the failure, to the subclass on the main
 * thread. A body that is not a JSON object is only printed.
 */
public abstract class JsonCallback implements HttpCallback {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected abstract void onSuccess(JSONObject response);

    public abstract void onError(Request request, IOException e);

    @Override
    public void onResponse(Response response) throws IOException {
        final String body = response.body().string();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    onSuccess(new JSONObject(body));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onFailure(final Request request, final IOException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(request, e);
            }
        });
    }
}
