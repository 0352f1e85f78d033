/*
 * Runs on the main thread to tell the helper's listener that a postJson request failed, passing
 * the request and its tag.
 */
package loader;

import com.squareup.okhttp.Request;

import java.io.IOException;

class JsonFailureTask implements Runnable {
    final JsonCallback owner;
    final Request request;

    JsonFailureTask(JsonCallback owner, Request request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            // Reaches the listener through JsonCallback's owner; any IOException the listener
            // throws is only logged.
            owner.owner.listener.onFailure(request, owner.tag);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
