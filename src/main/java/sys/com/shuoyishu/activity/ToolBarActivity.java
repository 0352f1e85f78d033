/*
 * Base screen that locks portrait orientation, places each subclass's layout inside a shared
 * toolbar layout, and reports resume and pause to the Umeng analytics and JPush SDKs. Subclasses
 * supply their layout through getLayoutId and must call super.onCreate before touching toolBar or
 * their own views.
 */
package sys.com.shuoyishu.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.ui.CustomToolBar;

public abstract class ToolBarActivity extends AppCompatActivity {


    public View toolBarView;
    public LinearLayout contentLayout;
    public CustomToolBar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        toolBarView = LayoutInflater.from(this).inflate(R.layout.toolbar, null);
        // With attachToRoot true, inflate returns toolBarView itself, so the content view is the
        // toolbar layout holding the subclass layout; toolBar is then found in it by R.id.toolbar.
        View child = LayoutInflater.from(this).inflate(getLayoutId(), (ViewGroup) toolBarView, true);
        setContentView(child);
        toolBar = (CustomToolBar) findViewById(R.id.toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }


    protected abstract int getLayoutId();


}
