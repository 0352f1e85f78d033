// Stands in for the obfuscated OkHttp 2 Request and its Builder: hands them to com.squareup.okhttp.Request 2.7.5.
package com.d.a;

public class Request extends af {
    final com.squareup.okhttp.Request real;

    Request(com.squareup.okhttp.Request real) {
        this.real = real;
    }

    @Override
    public String toString() {
        return real.toString();
    }

    public static class Builder {
        private final com.squareup.okhttp.Request.Builder real = new com.squareup.okhttp.Request.Builder();

        /** url(String) */
        public Builder a(String url) {
            real.url(url);
            return this;
        }

        /** tag(Object) */
        public Builder a(Object tag) {
            real.tag(tag);
            return this;
        }

        /** post(RequestBody) */
        public Builder a(RequestBody body) {
            real.post(body.real);
            return this;
        }

        /** build() */
        public Request d() {
            return new Request(real.build());
        }
    }
}
