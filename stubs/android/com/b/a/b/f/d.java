// Stands in for the obfuscated Universal Image Loader SimpleImageLoadingListener (com.nostra13.universalimageloader.core.listener, 1.9.5).
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class d extends SimpleImageLoadingListener {

    /** onLoadingComplete(String imageUri, View view, Bitmap loadedImage) */
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }
}
