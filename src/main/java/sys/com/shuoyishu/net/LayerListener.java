package sys.com.shuoyishu.net;

import android.graphics.Bitmap;

/**
 * Receives a bitmap that ImagLoaderHelper loaded, with the extra it was asked with.
 */
public interface LayerListener {
    void onBitmapLoaded(Bitmap bitmap, String extra);
}
