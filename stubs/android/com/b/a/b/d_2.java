// Stands in for the obfuscated Universal Image Loader ImageLoader: hands every call to com.nostra13.universalimageloader.core.ImageLoader 1.9.5.
package com.b.a.b;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.b.a.b.f.d;
import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 {
    private static final d_2 instance = new d_2();

    /** getInstance() */
    public static d_2 a() {
        return instance;
    }

    /** displayImage(String, ImageView, DisplayImageOptions, ImageLoadingListener) */
    public void a(String uri, ImageView imageView, c_2 options, d listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.real, listener);
    }

    /** displayImage(String, ImageView, DisplayImageOptions) */
    public void a(String uri, ImageView imageView, c_2 options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.real);
    }

    /** displayImage(String, ImageView) */
    public void a(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView);
    }

    /** loadImageSync(String) */
    public Bitmap a(String uri) {
        return ImageLoader.getInstance().loadImageSync(uri);
    }

    /** loadImage(String, ImageLoadingListener) */
    public void a(String uri, d listener) {
        ImageLoader.getInstance().loadImage(uri, listener);
    }
}
