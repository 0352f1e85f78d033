// Stands in for the obfuscated OkHttp 2 MediaType: hands it to com.squareup.okhttp.MediaType 2.7.5.
package com.d.a;

public class MediaType {
    final com.squareup.okhttp.MediaType real;

    MediaType(com.squareup.okhttp.MediaType real) {
        this.real = real;
    }

    /** parse(String): null when OkHttp can't parse the string, as OkHttp does. */
    public static MediaType a(String string) {
        com.squareup.okhttp.MediaType parsed = com.squareup.okhttp.MediaType.parse(string);
        return parsed == null ? null : new MediaType(parsed);
    }

    static com.squareup.okhttp.MediaType real(MediaType type) {
        return type == null ? null : type.real;
    }
}
