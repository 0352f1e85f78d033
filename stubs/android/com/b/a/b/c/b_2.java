// Stands in for the obfuscated Universal Image Loader FadeInBitmapDisplayer (com.nostra13.universalimageloader.core.display, 1.9.5).
package com.b.a.b.c;

import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b_2 {

    /** animate(View, int durationMillis) */
    public static void a(View view, int durationMillis) {
        FadeInBitmapDisplayer.animate(view, durationMillis);
    }
}
