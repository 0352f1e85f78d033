package sys.com.shuoyishu.camera;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to files and turns picked image URIs back into file paths. File names carry one
 * dot and the format's extension, because the upload takes the picture's type from the text after
 * the dot.
 */
public class BitmapSaver {

    /**
     * Saves as PNG, which keeps transparency (the frame is drawn over a camera picture), and
     * returns the file's path.
     */
    public static String save(String dir, Bitmap bitmap) throws IOException {
        return save(dir, false, bitmap);
    }

    /**
     * Saves as JPEG when jpeg is true, else as PNG, under a new name in dir (made if missing), and
     * returns the file's path.
     */
    public static String save(String dir, boolean jpeg, Bitmap bitmap) throws IOException {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + (jpeg ? ".jpg" : ".png"));
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
        } finally {
            CloseUtils.closeQuietly(out);
        }
        return file.getPath();
    }

    /**
     * Keeps a picture for the user in the app's pictures folder and returns it as a file:// URI,
     * the form the image loader shows; null when it cannot be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        try {
            return Uri.fromFile(new File(save(dir.getPath(), true, bitmap))).toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isSameBitmap(Bitmap first, Bitmap second) {
        return first.sameAs(second);
    }

    /**
     * The file behind a file:// or a media content:// URI; a URI without a scheme is taken as a
     * path.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}
