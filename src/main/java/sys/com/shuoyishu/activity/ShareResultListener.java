package sys.com.shuoyishu.activity;

import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Share-result listener for DIYActivity2 that shows a success toast through the application
 * context when the reported status code is 200; any other code is ignored.
 */
class ShareResultListener implements SocializeListeners.SnsPostListener {
    final DIYActivity2 activity;

    ShareResultListener(DIYActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(com.umeng.socialize.bean.h platform, int stCode, com.umeng.socialize.bean.n eMsg) {
        if (stCode == 200) {
            Toast.makeText(activity.getApplicationContext(),
                    "分享成功", Toast.LENGTH_SHORT).show();
        }
    }
}
