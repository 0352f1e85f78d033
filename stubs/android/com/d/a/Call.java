// Stands in for the obfuscated OkHttp 2 Call: enqueue hands the call to com.squareup.okhttp.Call 2.7.5.
package com.d.a;

import java.io.IOException;

public class Call {
    final com.squareup.okhttp.Call real;
    final Request request;

    Call(com.squareup.okhttp.Call real, Request request) {
        this.real = real;
        this.request = request;
    }

    /** enqueue(Callback): the callback runs on OkHttp's worker thread. */
    public void a(final Callback callback) {
        real.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(com.squareup.okhttp.Request failed, IOException e) {
                callback.onFailure(request, e);
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                callback.onResponse(new Response(response));
            }
        });
    }
}
