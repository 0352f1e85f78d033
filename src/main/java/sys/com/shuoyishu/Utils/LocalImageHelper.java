package sys.com.shuoyishu.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The photos on the device, newest first, grouped by the folder (album) that holds them.
 */
public class LocalImageHelper {

    private final Context context;
    private final Map<String, List<LocalFile>> folders = new LinkedHashMap<>();

    public LocalImageHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Reads the media store; slow, so the photo wall calls it off the main thread. Photos whose
     * file is gone are skipped.
     */
    public synchronized void loadImages() {
        folders.clear();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String data = cursor.getString(0);
            String folder = cursor.getString(1);
            if (data == null || !new File(data).exists()) {
                continue;
            }
            List<LocalFile> files = folders.get(folder);
            if (files == null) {
                files = new ArrayList<>();
                folders.put(folder, files);
            }
            files.add(new LocalFile(Uri.fromFile(new File(data)).toString()));
        }
        cursor.close();
    }

    /**
     * Album name to its photos; the lists are ArrayLists, so each can go into a Bundle.
     */
    public synchronized Map<String, List<LocalFile>> getFolders() {
        return folders;
    }

    /**
     * One photo as a file:// URI: the grid shows it, and the screens it is handed to show it and
     * turn it back into a path.
     */
    public static class LocalFile implements Serializable {
        private final String uri;

        public LocalFile(String uri) {
            this.uri = uri;
        }

        /** What the picker hands back. */
        public String getPath() {
            return uri;
        }

        /** What the grid shows. */
        public String getUrl() {
            return uri;
        }
    }
}
