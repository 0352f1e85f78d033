/*
 * Main-thread task that tells the helper's listener an upload failed, passing the request and tag.
 */
package loader;

import com.squareup.okhttp.Request;

import java.io.IOException;

class StringFailureTask implements Runnable {
    final StringCallback owner;
    final Request request;

    StringFailureTask(StringCallback owner, Request request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        // The listener is read at run time, and if none is set the failure is dropped; an
        // IOException thrown by the listener is only logged.
        if (owner.owner.listener != null) {
            try {
                owner.owner.listener.onFailure(request, owner.tag);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }
}
