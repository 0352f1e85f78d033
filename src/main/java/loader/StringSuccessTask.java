/*
 * Main-thread task that parses an upload reply body as JSON and hands it, with the tag, to the
 * helper's listener.
 */
package loader;

import org.json.JSONException;
import org.json.JSONObject;

class StringSuccessTask implements Runnable {
    final StringCallback owner;
    final String body;

    StringSuccessTask(StringCallback owner, String body) {
        this.owner = owner;
        this.body = body;
    }

    @Override
    public void run() {

        if (owner.owner.listener != null) {
            try {
                // Parsing happens only when a listener is set; a non-JSON body is logged, and the
                // listener then gets neither onSuccess nor onFailure.
                JSONObject jsonObject = new JSONObject(body);
                owner.owner.listener.onSuccess(jsonObject,owner.tag);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }
}
