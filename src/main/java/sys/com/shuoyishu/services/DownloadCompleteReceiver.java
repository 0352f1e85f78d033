/*
 * Reacts to a finished system download by looking up that download's local URI and handing it to
 * the package installer. It then stops the owning DownloadService, whose onDestroy unregisters
 * this receiver.
 */
package sys.com.shuoyishu.services;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownloadService service;

    DownloadCompleteReceiver(DownloadService service) {
        this.service = service;//侦听下载完成的广播接收者
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent update = new Intent(Intent.ACTION_VIEW);
        // The new-task flag is needed because the activity is started from a service, not from an
        // activity context.
        update.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(id));
        // When the query returns no row, apk stays null, no activity starts, and the service is
        // still stopped below.
        String apk = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)) : null;
        cursor.close();
        if (apk != null) {
            update.setDataAndType(Uri.parse(apk),
                    "application/vnd.android.package-archive");
            service.startActivity(update);
        }
        service.stopSelf();
    }
}
