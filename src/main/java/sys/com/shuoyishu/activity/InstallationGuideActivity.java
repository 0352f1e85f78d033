/*
 * Shows a fixed installation-guide layout titled 安装指南 through AntBaseActivity, with its login
 * check always passing and its lifecycle hooks left empty.
 */
package sys.com.shuoyishu.activity;

import sys.com.shuoyishu.R;

/**
 * 自定义的Activity（安装指南）
 */
public class InstallationGuideActivity extends AntBaseActivity {

    @Override
    protected int getLayoutId() {
        // The title is set here, before the layout id is returned.
        super.title = "安装指南";
        return R.layout.activity_installation_guide;
    }

    @Override
    public void onReady() {
    }

    @Override
    public boolean checkLogin() {
        return true;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRelease() {

    }
}
