// Stands in for the obfuscated OkHttp 2 Callback (com.squareup.okhttp.Callback 2.7.5; Call.a hands it on).
package com.d.a;

import java.io.IOException;

public interface Callback {
    void onFailure(Request request, IOException e);

    void onResponse(Response response) throws IOException;
}
