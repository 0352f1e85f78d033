package sys.com.shuoyishu.Utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.c.b_2;
import com.b.a.b.c.c;
import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.b.a.b.f.d;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.net.LayerListener;

/**
 * Static helpers that build image URIs and pass one of two shared option sets. Every display
 * method except displayAvatarUnchecked does nothing when the view is null.
 */
public class ImagLoaderHelper {

    private static String logTag = "ImagLoaderHelper";
    /**
     * Built once when the class loads and reused by every plain-image call below.
     */
    private static c_2 defaultOptions = new c_2.a_2()
            .c(R.mipmap.pic_morentu)
            .d(R.mipmap.pic_morentu)
            .b(R.mipmap.pic_morentu)
            .b(true).d(true).e(true).d();
    /**
     * Built once and shared by displayAvatar and displayAvatarUnchecked.
     */
    private static c_2 avatarOptions = new c_2.a_2()
            .c(R.mipmap.touxiang)
            .d(R.mipmap.touxiang)
            .b(R.mipmap.touxiang)
            .b(true).d(true).a(new c(100)).e(true).d();

    /**
     * s is appended to IMAGE_BASE_URL as it is, so it must be a relative id. Use displayUrl for a
     * full address.
     */
    static public void displayImage(String s, ImageView imageView) {
        if (imageView != null) {

            d_2.a().a(UrlUtils.IMAGE_BASE_URL + s, imageView, defaultOptions, new AnimateFirstDisplayListener());

        }
    }

    public static void displayAvatar(String avatarId, ImageView imageView) {

        if (imageView != null) {

            d_2.a().a(UrlUtils.IMAGE_BASE_URL + avatarId, imageView, avatarOptions, new AnimateFirstDisplayListener());

        }
    }

    public static void displayResource(int resId, ImageView imageView) {

        if (imageView != null) {

            d_2.a().a("drawable://" + resId, imageView, defaultOptions);

        }
    }

    public static void displayFile(String filePath, ImageView imageView) {

        if (imageView != null) {

            d_2.a().a("File://" + filePath, imageView);

        }
    }

    public static void displayUrl(String url, ImageView imageView) {

        // This is the only display method that also skips a null address.
        if (imageView != null && url != null) {
            d_2.a().a(url, imageView, defaultOptions);
        }
    }

    public static Bitmap loadBitmap(String imgId) {

        if (imgId != null) {
           return d_2.a().a(UrlUtils.IMAGE_BASE_URL + imgId);

        }
        return null;
    }

    /**
     * Always returns null. Only the override below passes a bitmap to callback, together with
     * extra. A null id does nothing.
     */
    public static Bitmap loadBitmapAsync(String imgId, final LayerListener callback, final String extra) {

        if (imgId != null) {
            d_2.a().a(UrlUtils.IMAGE_BASE_URL + imgId,new d(){
                @Override
                public void a(String s, View view, Bitmap bitmap) {
                    callback.onBitmapLoaded(bitmap,extra);
                }
            });

        }
        return null;
    }

    public static void loadFileBitmapAsync(String imgPath, final LayerListener callback, final String extra) {

        if (imgPath != null) {
            d_2.a().a("File://" + imgPath,new d(){
                @Override
                public void a(String s, View view, Bitmap bitmap) {
                    callback.onBitmapLoaded(bitmap,extra);
                }
            });

        }
    }


    public static void loadUrlBitmapAsync(String url, final LayerListener callback, final String extra) {

        if (url != null) {
            d_2.a().a(url,new d(){
                @Override
                public void a(String s, View view, Bitmap bitmap) {
                    callback.onBitmapLoaded(bitmap,extra);
                }
            });

        }
    }


    public static Bitmap loadFileBitmap(String imgPath) {

        if (imgPath != null) {
           return d_2.a().a("File://" + imgPath);

        }
        return null;
    }

    /**
     * Nothing here checks avatar, so the caller must pass a non-null view.
     */
    public static void displayAvatarUnchecked(String profileId, ImageView avatar) {
        d_2.a().a(UrlUtils.IMAGE_BASE_URL + profileId, avatar, avatarOptions, new AnimateFirstDisplayListener());

    }

    /**
     * Records each URI once for the whole process in a static synchronized list. Only the first
     * non-null load of a URI reaches b_2.a(imageView, 500); later loads of the same URI skip it.
     */
    static private class AnimateFirstDisplayListener extends d {
        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void a(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                // The cast relies on this listener being attached only by the ImageView methods
                // above.
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    b_2.a(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }
}
