// Stands in for the obfuscated OkHttp 2 Response: hands it to com.squareup.okhttp.Response 2.7.5.
package com.d.a;

public class Response {
    final com.squareup.okhttp.Response real;

    Response(com.squareup.okhttp.Response real) {
        this.real = real;
    }

    /** body() */
    public ResponseBody h() {
        return new ResponseBody(real.body());
    }
}
