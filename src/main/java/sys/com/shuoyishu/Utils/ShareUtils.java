package sys.com.shuoyishu.Utils;

import android.app.Activity;

import sys.com.shuoyishu.app.SysApplication;

/**
 * Puts a picture into the share service; the caller then opens the share panel with
 * SysApplication.shareService.
 */
public class ShareUtils {

    private final Activity activity;

    public ShareUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * filePath is a picture file, as written by BitmapSaver.save.
     */
    public void shareImage(String filePath) {
        SysApplication.shareService.setShareMedia(activity, filePath);
    }
}
