/*
 * Loads images through the shared Universal Image Loader singleton, either into an ImageView or as
 * a Bitmap. Server images are addressed by appending an id to UrlUtils.IMAGE_BASE_URL, while
 * resources, local files and full URLs use their own URI forms. Two static option sets fix
 * placeholders and caching, and for avatars also rounding. The fade-in listener keeps one
 * process-wide record of URIs, so only the first display of each URI animates. Loads that return a
 * Bitmap either block the caller or hand the result to a LayerListener along with a
 * caller-supplied tag.
 */
package sys.com.shuoyishu.Utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.net.LayerListener;

public class ImagLoaderHelper {

    private static String logTag = "ImagLoaderHelper";
    /**
     * The same placeholder is shown while loading, for an empty URI and on failure; results are
     * cached in memory and on disk, and EXIF orientation is applied when decoding.
     */
    private static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.pic_morentu)
            .showImageForEmptyUri(R.mipmap.pic_morentu)
            .showImageOnFail(R.mipmap.pic_morentu)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    /**
     * Same caching and placeholder rules as defaultOptions but with the avatar placeholder, and
     * RoundedBitmapDisplayer draws the image with corners rounded to a 100 px radius.
     */
    private static DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.touxiang)
            .showImageForEmptyUri(R.mipmap.touxiang)
            .showImageOnFail(R.mipmap.touxiang)
            .cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(100)).considerExifParams(true).build();

    static public void displayImage(String s, ImageView imageView) {
        if (imageView != null) {

            ImageLoader.getInstance().displayImage(UrlUtils.IMAGE_BASE_URL + s, imageView, defaultOptions, new AnimateFirstDisplayListener());

        }
    }

    public static void displayAvatar(String avatarId, ImageView imageView) {

        if (imageView != null) {

            ImageLoader.getInstance().displayImage(UrlUtils.IMAGE_BASE_URL + avatarId, imageView, avatarOptions, new AnimateFirstDisplayListener());

        }
    }

    public static void displayResource(int resId, ImageView imageView) {

        if (imageView != null) {

            ImageLoader.getInstance().displayImage("drawable://" + resId, imageView, defaultOptions);

        }
    }

    public static void displayFile(String filePath, ImageView imageView) {

        if (imageView != null) {

            // Passes no options, so the loader's configured default options apply instead of the
            // placeholder set used elsewhere.
            ImageLoader.getInstance().displayImage("File://" + filePath, imageView);

        }
    }

    public static void displayUrl(String url, ImageView imageView) {

        if (imageView != null && url != null) {
            ImageLoader.getInstance().displayImage(url, imageView, defaultOptions);
        }
    }

    public static Bitmap loadBitmap(String imgId) {

        if (imgId != null) {
           // Blocks the calling thread until the image is fetched or read from cache and decoded;
           // a null id returns null without any request.
           return ImageLoader.getInstance().loadImageSync(UrlUtils.IMAGE_BASE_URL + imgId);

        }
        return null;
    }

    /**
     * Always returns null; the bitmap is delivered later to callback.onBitmapLoaded together with
     * extra, which lets one listener tell requests apart. Only onLoadingComplete is overridden, so
     * a failed or cancelled load never calls back.
     */
    public static Bitmap loadBitmapAsync(String imgId, final LayerListener callback, final String extra) {

        if (imgId != null) {
            ImageLoader.getInstance().loadImage(UrlUtils.IMAGE_BASE_URL + imgId,new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    callback.onBitmapLoaded(bitmap,extra);
                }
            });

        }
        return null;
    }

    public static void loadFileBitmapAsync(String imgPath, final LayerListener callback, final String extra) {

        if (imgPath != null) {
            ImageLoader.getInstance().loadImage("File://" + imgPath,new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    callback.onBitmapLoaded(bitmap,extra);
                }
            });

        }
    }


    public static void loadUrlBitmapAsync(String url, final LayerListener callback, final String extra) {

        if (url != null) {
            ImageLoader.getInstance().loadImage(url,new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    callback.onBitmapLoaded(bitmap,extra);
                }
            });

        }
    }


    public static Bitmap loadFileBitmap(String imgPath) {

        if (imgPath != null) {
           return ImageLoader.getInstance().loadImageSync("File://" + imgPath);

        }
        return null;
    }

    /**
     * Unlike displayAvatar there is no null check on the view, so the call goes straight to the
     * loader.
     */
    public static void displayAvatarUnchecked(String profileId, ImageView avatar) {
        ImageLoader.getInstance().displayImage(UrlUtils.IMAGE_BASE_URL + profileId, avatar, avatarOptions, new AnimateFirstDisplayListener());

    }

    /**
     * Records each URI once for the whole process in a static synchronized list. Only the first
     * non-null load of a URI reaches FadeInBitmapDisplayer.animate(imageView, 500); later loads of the same URI skip it.
     */
    static private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // contains walks the linked list, so each check takes time proportional to the
                // number of distinct URIs shown so far; entries are only ever added.
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }
}
