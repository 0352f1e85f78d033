/*
 * Account security screen that opens either the password flow or the phone-binding flow. onCreate
 * injects the two row layouts, sets up the toolbar with a back icon and title, and then registers
 * this activity as click and toolbar listener. onClick starts the matching screen for a result.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.net.ToolbarListener;

public class AccountSecurityActivity extends ToolBarActivity implements View.OnClickListener, ToolbarListener {

    @ViewId(viewId = R.id.login_password)
    private RelativeLayout loginPasswordLayout;
    @ViewId(viewId = R.id.mobile_phone_binding)
    private RelativeLayout mobileBindingLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // injectViews fills the two layouts, so it must come before bindClickListeners, which
        // would otherwise call setOnClickListener on null fields.
        ViewHelp.injectViews(this,null);
        toolBar.addLeftImage(R.mipmap.art_ic_left);
        toolBar.addLeftText("帐户安全");
        toolBar.setToolbarListener(this);
        bindClickListeners();
    }

    private void bindClickListeners() {
        loginPasswordLayout.setOnClickListener(this);
        mobileBindingLayout.setOnClickListener(this);
    }

    @Override
    public void onToolbarClick(View view, View view1, int i, String s) {
        // Only the left item at index 0 closes the screen; any other index or side is ignored.
        if (s.equals("left")) {
            switch (i) {
                case 0:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_password:
                // The password row opens CanReceiveActivity with the boolean extra ispw set to
                // true under request code 1, while the phone row uses request code 2 with no
                // extras.
                Intent intent = new Intent(this, CanReceiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("ispw",true);
                intent.putExtras(bundle);
                startActivityForResult(intent,1);
                break;
            case R.id.mobile_phone_binding:
                Intent mbpIntent = new Intent(this, ChangesPhonesActivity.class);
                startActivityForResult(mbpIntent,2);
                break;
        }
    }
}
