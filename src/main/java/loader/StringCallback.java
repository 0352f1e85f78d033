/*
 * Receives OkHttp's result for uploadFiles and forwards it to the main thread: the raw body text
 * goes to StringSuccessTask, and a failed request goes to StringFailureTask.
 */
package loader;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class StringCallback implements Callback {
    final HttpHelper owner;
    final String tag;

    StringCallback(HttpHelper owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }


    @Override
    public void onFailure(Request request, IOException e1) {
        // Posted without checking the listener, because StringFailureTask checks it when it runs.
        owner.mainHandler.post(new StringFailureTask(this, request));
    }

    @Override
    public void onResponse(Response response) throws IOException {

        // The body is read on the worker thread, and JSON parsing is left to the main-thread task.
        String body = response.body().string();
        owner.mainHandler.post(new StringSuccessTask(this, body));
        }
}
