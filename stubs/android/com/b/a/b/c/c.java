// Stands in for the obfuscated Universal Image Loader RoundedBitmapDisplayer (com.nostra13.universalimageloader.core.display, 1.9.5).
package com.b.a.b.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class c extends RoundedBitmapDisplayer {

    public c(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}
