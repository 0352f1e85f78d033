package sys.com.shuoyishu.camera;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text files shipped in assets, and names the folder where rendered pictures are written
 * before they are uploaded or shared.
 */
public class AssetFileManager {

    private static AssetFileManager instance;

    public static synchronized AssetFileManager getInstance() {
        if (instance == null) {
            instance = new AssetFileManager();
        }
        return instance;
    }

    /**
     * The whole asset as UTF-8 text, or null when it cannot be read.
     */
    public String readAsset(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            CloseUtils.closeQuietly(in);
        }
    }

    /**
     * A folder inside the app's cache directory (Android hands each app its cache directory as
     * java.io.tmpdir), so writing there needs no storage permission.
     */
    public String getSaveDir() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "shuoyishu");
        dir.mkdirs();
        return dir.getPath();
    }
}
