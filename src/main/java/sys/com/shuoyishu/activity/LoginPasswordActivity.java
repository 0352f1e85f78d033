/*
 * Password-setting page whose only behaviour is to return activity_new_telephone as its layout id
 * to the ToolBarActivity base.
 */
package sys.com.shuoyishu.activity;

import android.os.Bundle;

import sys.com.shuoyishu.R;

/**
 * 登录密码设置页面
 *
 */
public class LoginPasswordActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_telephone;
    }
}
