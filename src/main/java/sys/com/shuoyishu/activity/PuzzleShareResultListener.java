/*
 * Receives the share result from the Umeng social SDK for PhotoPuzzleActivity.
 */
package sys.com.shuoyishu.activity;

import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

// Shows a toast once sharing has succeeded
class PuzzleShareResultListener implements SocializeListeners.SnsPostListener {
    final PhotoPuzzleActivity activity;

    PuzzleShareResultListener(PhotoPuzzleActivity a) {
        this.activity = a;
    }

    /**
     * The no-argument callback does nothing.
     */
    @Override
    public void a() {}

    @Override
    public void a(com.umeng.socialize.bean.h platform, int stCode, com.umeng.socialize.bean.n entity) {
        // Only status code 200 counts as success; any other code shows nothing.
        if (stCode == 200) {
            Toast.makeText(this.activity.getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
        }
    }
}
