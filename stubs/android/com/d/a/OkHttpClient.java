// Stands in for the obfuscated OkHttp 2 client (type of SysApplication.apiClient): hands calls to com.squareup.okhttp.OkHttpClient 2.7.5.
package com.d.a;

public class OkHttpClient extends com.squareup.okhttp.OkHttpClient {

    /** newCall(Request) */
    public Call a(Request request) {
        return new Call(newCall(request.real), request);
    }
}
