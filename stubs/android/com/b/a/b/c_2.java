// Stands in for the obfuscated Universal Image Loader DisplayImageOptions and its Builder: hands them to com.nostra13.universalimageloader.core.DisplayImageOptions 1.9.5.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class c_2 {
    final DisplayImageOptions real;

    c_2(DisplayImageOptions real) {
        this.real = real;
    }

    public static class a_2 {
        private final DisplayImageOptions.Builder real = new DisplayImageOptions.Builder();

        /** showImageOnLoading(int) */
        public a_2 c(int imageRes) {
            real.showImageOnLoading(imageRes);
            return this;
        }

        /** showImageForEmptyUri(int) */
        public a_2 d(int imageRes) {
            real.showImageForEmptyUri(imageRes);
            return this;
        }

        /** showImageOnFail(int) */
        public a_2 b(int imageRes) {
            real.showImageOnFail(imageRes);
            return this;
        }

        /** cacheInMemory(boolean) */
        public a_2 b(boolean cache) {
            real.cacheInMemory(cache);
            return this;
        }

        /** cacheOnDisk(boolean) */
        public a_2 d(boolean cache) {
            real.cacheOnDisk(cache);
            return this;
        }

        /** considerExifParams(boolean) */
        public a_2 e(boolean consider) {
            real.considerExifParams(consider);
            return this;
        }

        /** displayer(BitmapDisplayer) */
        public a_2 a(BitmapDisplayer displayer) {
            real.displayer(displayer);
            return this;
        }

        /** build() */
        public c_2 d() {
            return new c_2(real.build());
        }
    }
}
