/*
 * Base for screens that need a logged-in user, with shared toolbar, toast, preference and
 * progress-dialog helpers. onCreate sends logged-out users to RegisterActivity and closes itself.
 * Otherwise it calls the subclass hooks onReady, onRefresh and onRetry in that order, then sets
 * the toolbar's back icon, title and right text. Subclasses must therefore assign title and
 * rightText before that point, for example in getLayoutId, which the parent onCreate calls
 * earlier.
 */
package sys.com.shuoyishu.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.app.UserSession;
import constants.ItemViewType;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ToolbarListener;

public abstract class AntBaseActivity extends AntBaseBarActivity implements ActivityActions, ToolbarListener {

    private ProgressDialog progressDialog;
    protected Resources resources;
    protected String title = "";
    protected String rightText = "";
    protected HttpHelper httpHelper = new HttpHelper();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        if (!checkLogin()) {
            this.finish();
        } else {
            try {
                onReady();
                onRefresh();
                onRetry();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }

            toolBar.replaceLeftItem(R.mipmap.icon_back, 0, ItemViewType.IMG);
            toolBar.setMiddleView(title);
            toolBar.replaceRightText(rightText, 0);
            toolBar.setToolbarListener(this);
        }
    }

    /**
     * 检查用户是否登陆，未登陆则跳转到登陆界面
     */
    public boolean checkLogin() {
        // Returns false after starting the redirect, and onCreate then finishes this screen.
        if (!UserSession.isLoggedIn()) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("relogin", true);
            startActivity(intent);
            return false;
        }
        return true;
    }

    public void openActivity(Class openClass) {
        Intent intent = new Intent(this, openClass);
        startActivity(intent);
    }

    public void openActivityForResult(Class openClass, int requestCode) {
        Intent intent = new Intent(this, openClass);
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void onToolbarClick(View view, View view1, int i, String s) {
        Ant.d(i + "" + "   " + s);
        switch (i) {
            case 0:
                if ("left".equals(s)) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public String getPreference(String key) {
        // Both preference helpers use the private file antname; a missing key reads back as an
        // empty string.
        SharedPreferences sp = getSharedPreferences("antname", MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public void putPreference(String key, String value) {
        SharedPreferences sp = getSharedPreferences("antname", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes to storage before returning, on the calling thread.
        editor.commit();
    }

    public void showProgress(boolean show) {
        // The dialog is built once and then reused. Hiding dismisses it only while it is showing,
        // so calling with false when nothing is shown does nothing.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在处理中......");
        }
        if (show) {
            progressDialog.show();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
