// Stands in for the obfuscated OkHttp 2 RequestBody: hands it to com.squareup.okhttp.RequestBody 2.7.5.
package com.d.a;

import java.io.File;

public class RequestBody {
    final com.squareup.okhttp.RequestBody real;

    RequestBody(com.squareup.okhttp.RequestBody real) {
        this.real = real;
    }

    /** create(MediaType, String) */
    public static RequestBody a(MediaType type, String content) {
        return new RequestBody(com.squareup.okhttp.RequestBody.create(MediaType.real(type), content));
    }

    /** create(MediaType, File) */
    public static RequestBody a(MediaType type, File file) {
        return new RequestBody(com.squareup.okhttp.RequestBody.create(MediaType.real(type), file));
    }

    /** create(MediaType, byte[]) */
    public static RequestBody a(MediaType type, byte[] content) {
        return new RequestBody(com.squareup.okhttp.RequestBody.create(MediaType.real(type), content));
    }
}
