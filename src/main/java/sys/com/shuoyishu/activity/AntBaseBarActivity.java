/*
 * Base activity that locks the screen to portrait and places each subclass layout under a shared
 * toolbar layout. onCreate inflates the toolbar layout as root, inflates the layout from
 * getLayoutId into it, and exposes the toolbar through toolBar. onResume and onPause also forward
 * to JPushInterface and to g.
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
import com.umeng.a.g;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.ui.CustomToolBar;

public abstract class AntBaseBarActivity extends AppCompatActivity {

    public CustomToolBar toolBar;
    public View rootView;
    public LinearLayout contentLayout;

    protected abstract int getLayoutId();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        rootView = LayoutInflater.from(this).inflate(R.layout.toolbar11, null);
        // attachToRoot true makes inflate return rootView itself, so the content view is the
        // toolbar layout with the subclass layout inside. getLayoutId is called here, before any
        // subclass onCreate code runs.
        setContentView(LayoutInflater.from(this).inflate(getLayoutId(), (ViewGroup)rootView, true));
        toolBar=(CustomToolBar)findViewById(R.id.toolbar11);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟的页面跟踪
        g.b(this);
        //极光推送
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        g.a(this);
        JPushInterface.onPause(this);
    }


}
