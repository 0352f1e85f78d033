package sys.com.shuoyishu.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownloadService service;

    DownloadCompleteReceiver(DownloadService service) {
        this.service = service;//侦听下载完成的广播接收者
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent update = new Intent(Intent.ACTION_VIEW);
        update.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        update.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/download/shuoyishu.apk")),
                "application/vnd.android.package-archive");
        service.startActivity(update);
        service.stopSelf();
    }
}
