// Stands in for the obfuscated OkHttp 2 MultipartBuilder: hands it to com.squareup.okhttp.MultipartBuilder 2.7.5.
package com.d.a;

public class MultipartBuilder {
    public static final MediaType FORM = new MediaType(com.squareup.okhttp.MultipartBuilder.FORM);

    private final com.squareup.okhttp.MultipartBuilder real = new com.squareup.okhttp.MultipartBuilder();

    /** type(MediaType) */
    public MultipartBuilder a(MediaType type) {
        real.type(type.real);
        return this;
    }

    /** addFormDataPart(String name, String value) */
    public MultipartBuilder a(String name, String value) {
        real.addFormDataPart(name, value);
        return this;
    }

    /** addFormDataPart(String name, String filename, RequestBody) */
    public MultipartBuilder a(String name, String filename, RequestBody body) {
        real.addFormDataPart(name, filename, body.real);
        return this;
    }

    /** build() */
    public RequestBody a() {
        return new RequestBody(real.build());
    }
}
