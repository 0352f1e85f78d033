/*
 * Checks DownloadService's update download through Robolectric's DownloadManager shadow. The first
 * test starts the service with a "url" extra built on server.baseUrl(). It then checks the single
 * enqueued request's URI, APK mime type and Downloads destination. Next it fires the completion
 * broadcast and expects an ACTION_VIEW installer intent for the same file, with the service then
 * stopping itself. The second test destroys that service and creates a new one given a null
 * intent. It expects the completion broadcast to still open the installer.
 */
package sys.com.shuoyishu;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;

import sys.com.shuoyishu.services.DownloadService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update download: the service enqueues the app's package and opens the installer once it is complete. */
public class DownloadServiceTest extends ServerTest {

    @Test
    public void downloadedUpdateOpensTheInstaller() {
        Context app = RuntimeEnvironment.getApplication();
        String url = server.baseUrl() + "app/shuoyishu.apk";
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
                new Intent(app, DownloadService.class).putExtra("url", url)).create().startCommand(0, 1);

        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request, so starting the service enqueues once.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(url, shadowOf(request).getUri().toString());
        assertEquals("application/vnd.android.package-archive", shadowOf(request).getMimeType());
        // Cutting off the shared storage root (the parent of the public Downloads folder) keeps
        // the check independent of where Robolectric puts storage; for example
        // ".../Download/shuoyishu.apk" becomes "/Download/shuoyishu.apk".
        String saved = shadowOf(request).getDestination().getPath().substring(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParent().length());
        assertEquals("/" + Environment.DIRECTORY_DOWNLOADS + "/shuoyishu.apk", saved);

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // The broadcast is delivered on the main looper, so it must be idled before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // the installer is given the downloaded file (a device's shared storage ignores case)
        String opened = installer.getData().getPath().substring(Environment.getExternalStorageDirectory().getPath().length());
        // Both paths are cut to the part under external storage so they can be compared.
        assertEquals(saved.toLowerCase(), opened.toLowerCase());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void serviceRestartedWithoutItsIntentStillOpensTheInstaller() {
        Context app = RuntimeEnvironment.getApplication();
        // Destroying the first instance leaves only the enqueued download behind, as after the
        // process is killed.
        Robolectric.buildService(DownloadService.class, new Intent(app, DownloadService.class)
                .putExtra("url", server.baseUrl() + "app/shuoyishu.apk")).create().startCommand(0, 1).destroy();
        // the system brings a sticky service back after killing its process with a null intent
        ServiceController<DownloadService> restarted = Robolectric.buildService(DownloadService.class).create();
        // With no intent there is no "url" extra, so the new instance has to handle the completion
        // without it.
        restarted.get().onStartCommand(null, Service.START_FLAG_RETRY, 2);

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertTrue(shadowOf(restarted.get()).isStoppedBySelf());
    }
}
