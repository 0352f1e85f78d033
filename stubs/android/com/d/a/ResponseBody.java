// Stands in for the obfuscated OkHttp 2 ResponseBody: hands it to com.squareup.okhttp.ResponseBody 2.7.5.
package com.d.a;

import java.io.IOException;

public class ResponseBody {
    final com.squareup.okhttp.ResponseBody real;

    ResponseBody(com.squareup.okhttp.ResponseBody real) {
        this.real = real;
    }

    /** string() */
    public String g() throws IOException {
        return real.string();
    }
}
