/*
 * Main-thread task that hands a parsed postJson reply, with its tag, to the helper's listener.
 */
package loader;

import org.json.JSONObject;

class JsonSuccessTask implements Runnable {
    final JsonCallback owner;
    final JSONObject json;

    JsonSuccessTask(JsonCallback owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        // Looks up the listener at run time and drops the reply if none is set.
        if (owner.owner.listener != null) {
            owner.owner.listener.onSuccess(json, owner.tag);
        }
    }
}
