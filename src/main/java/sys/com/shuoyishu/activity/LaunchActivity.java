/*
 * Shows a portrait launch screen and decides between the guide and the timed delayed task.
 * onCreate reads a launch counter from shared preferences, opens GuideViewActivity on the first
 * run and finishes, and always stores the counter plus one. onResume posts LaunchDelayTask after
 * three seconds, and onPause cancels every pending callback, so leaving early stops that task.
 */
package sys.com.shuoyishu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import sys.com.shuoyishu.R;

public class LaunchActivity extends AppCompatActivity {
    private SharedPreferences preferences;
    /**
     * Created with the activity, so posted tasks run on the main thread.
     */
    Handler handler = new Handler();
    private int launchCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        showGuideIfFirstRun(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止横屏
    }

    //友盟统计
    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.b(this);//onResume()中添加统计代码
        JPushInterface.onResume(this);//极光统计（ResumeActivity界面统计）
        // Each resume starts a fresh three-second wait, since onPause has cleared the previous
        // one.
        handler.postDelayed(new LaunchDelayTask(this), 3000);
    }

    //显示引导界面判断
    private void showGuideIfFirstRun(Context context) {
        preferences = context.getSharedPreferences("count", MODE_PRIVATE);
        // Example: first launch reads 0, opens the guide and stores 1; the second reads 1, skips
        // the guide and stores 2.
        int count = preferences.getInt("count", 0);
        if (count == 0) {
            Intent intent = new Intent();
            intent.setClass(context, GuideViewActivity.class);
            startActivity(intent);
            // Finishing inside onCreate ends the activity without onResume, so the delayed task is
            // not posted on the first run.
            finish();
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("count", ++count);
        editor.commit();
    }

    //友盟统计结束
    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.a(this);
        JPushInterface.onPause(this);//极光统计（PauseActivity界面统计）
        // A null token removes all callbacks and messages, including the pending LaunchDelayTask.
        handler.removeCallbacksAndMessages(null);
    }
}
