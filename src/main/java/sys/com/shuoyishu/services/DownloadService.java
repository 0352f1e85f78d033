/*
 * Started service that downloads an APK through the system DownloadManager and relies on
 * DownloadCompleteReceiver to open the installer and stop the service when the download finishes.
 * onStartCommand registers the receiver before enqueueing, so the completion broadcast cannot
 * arrive before anything listens for it; onDestroy removes it.
 */
package sys.com.shuoyishu.services;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class DownloadService extends Service {
    private String downloadUrl = null;
    private DownloadManager downloadManager;
    private long downloadId;//下载Id
    private BroadcastReceiver downloadReceiver;//广播接收者接收下载完成后要执行的动作


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed brings a null intent: the download queued
        // before goes on, so only the receiver that opens its installer is registered again.
        downloadUrl = intent != null ? intent.getStringExtra("url") : null;
        downloadReceiver = new DownloadCompleteReceiver(DownloadService.this);
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        if (intent != null) {
            startDownload();
        }
        // START_STICKY asks the system to recreate the service after a kill, which is the
        // null-intent case handled above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    //开始下载应用
    private void startDownload() {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setMimeType("application/vnd.android.package-archive");
        // The file goes to the public Downloads directory under one fixed name; the receiver reads
        // the actual local URI from DownloadManager rather than assuming this path.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "shuoyishu.apk");
        downloadId = downloadManager.enqueue(request);
    }
}
