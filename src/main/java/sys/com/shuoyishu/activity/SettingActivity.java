/*
 * Settings screen built on AntBaseActivity's hooks. onReady finds the views, reflects the saved
 * push preference and login state, and shows the app version. onRefresh shows the stored cache
 * size, and onRetry wires the listeners. The help row opens SettingHelpActivity, and clearing the
 * cache or logging out first asks for confirmation in a dialog whose buttons use separate listener
 * classes.
 */
package sys.com.shuoyishu.activity;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.Utils.TextUtils;
import sys.com.shuoyishu.app.UserSession;

public class SettingActivity extends AntBaseActivity implements View.OnClickListener{
    private FrameLayout helpLayout;
    private FrameLayout extraLayout;
    private FrameLayout clearCacheLayout;
    private TextView versionText;
    private CheckBox pushCheckBox;
    Button exitButton;
    TextView cacheSizeText;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity_layout;
    }

    @Override
    public void onReady() {
        title = "设置";
        helpLayout=(FrameLayout)findViewById(R.id.activity_setting_item_help);
        pushCheckBox=(CheckBox)findViewById(R.id.activity_setting_item_checkbox);
        exitButton=(Button)findViewById(R.id.activity_setting_item_exit);
        versionText=(TextView)findViewById(R.id.activity_setting_item_versionName);
        clearCacheLayout=(FrameLayout)findViewById(R.id.activity_setting_item_clear);
        cacheSizeText = (TextView) findViewById(R.id.setting_ac_lt_textview);
        // A value of "1" checks the box and "0" clears it; any other stored value leaves the state
        // from the layout.
        String pushFlag=getPreference("message");
        if ("1".equals(pushFlag)) {
            pushCheckBox.setChecked(true);
        } else if ("0".equals(pushFlag)) {
            pushCheckBox.setChecked(false);
        }
        // An empty session id or user id disables the exit button and greys it out.
        if ("".equals(UserSession.session.sid) || "".equals(UserSession.session.uid)) {
            exitButton.setEnabled(false);
            exitButton.setBackgroundResource(R.drawable.ant_mine_button_button_gray);
        }
        versionText.setText("当前版本 " + getVersionName());
    }

    @Override
    public void onRefresh() {
        // Cache size is read from AntData as a string under this key.
        String fileSize = AntData.loadString(this, "thisisappcatchData");
        // Nothing is stored until the cache is first cleared, which counts as 0.
        if (fileSize.isEmpty()) {
            fileSize = "0";
        }
        // The string is parsed as a number, so stored text that is not numeric would throw here;
        // e.g. "0" shows the formatted zero followed by "M".
        cacheSizeText.setText(TextUtils.formatSize(Double.parseDouble(fileSize))+"M");
    }

    @Override
    public boolean checkLogin() {
        return true;
    }

    @Override
    public void onRetry() {
        helpLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        pushCheckBox.setOnCheckedChangeListener(new SettingCheckedListener(this));
        // The exit button has its own listener and does not pass through this class's onClick.
        exitButton.setOnClickListener(new SettingClickListener(this));
    }

    @Override
    public void onRelease() {

    }
    /**
     * Reads versionName from the package manager; if the package is not found the trace is printed
     * and "" is returned.
     */
    public String getVersionName() {
        PackageManager packageManager = getPackageManager();
        String packageName = this.getPackageName();
        String versionName = "";
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
            int versionCode = packInfo.versionCode;
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void onClick(View v) {
        // Only the help and clear-cache rows are routed here; any other id is ignored.
        switch (v.getId()) {
            case R.id.activity_setting_item_help:
                openActivity(SettingHelpActivity.class);
                break;
            case R.id.activity_setting_item_clear://执行清除缓存
                showClearCacheDialog();
                break;
            default:
                break;
        }
    }

    // 清除缓存确定提示框
    private void showClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("系统提示");
        builder.setMessage("您确认清除缓存数据吗？");
        builder.setPositiveButton("清除", new ClearCacheListener(this));
        builder.setNegativeButton("放弃", new ClearCacheCancelListener(this));
        builder.show();
    }

    /**
     * Package-visible and final so other classes in this package can open the logout confirmation.
     */
    final void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("系统提示");
        builder.setMessage("您确认退出登录吗？");
        builder.setPositiveButton("退出", new LogoutListener(this));
        builder.setNegativeButton("取消", new DialogCancelListener(this));
        builder.show();
    }
}
