/*
 * Asks the user to re-enter their password when they cannot receive the text message. onCreate
 * fills the annotated view fields, sets up the toolbar back button, binds the next button and a
 * text watcher on the password field, and creates the HTTP helper and loading dialog. Tapping
 * next, but only while the app reports a network connection, shows the dialog and posts the
 * session parameters plus the trimmed, encoded password to the verify-password URL.
 * CannotReceiveCallback receives the reply.
 */
package sys.com.shuoyishu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.RegularUtil;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomDialog;
import sys.com.shuoyishu.ui.CustomToolBar;

/**
 * 不能收到短信界面
 */
public class CannotReceiveActivity extends ToolBarActivity implements
    View.OnClickListener, ToolbarListener {

  @ViewId(viewId = R.id.password)
  private EditText passwordField;

  @ViewId(viewId = R.id.next)
  TextView nextButton;

  CustomDialog loadingDialog;

  private HttpHelper requester;
  private String TAG = "CannotReceiveActivity";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before bindListeners, because it fills the @ViewId fields that bindListeners
    // dereferences.
    ViewHelp.injectViews(this, null);

    toolBar.setToolbarListener(this);
    toolBar.addLeftImage(R.mipmap.art_ic_left);
    toolBar.addLeftText("安全验证");

    bindListeners();

    this.requester = new HttpHelper();
    if (this.loadingDialog == null) {
      this.loadingDialog = new CustomDialog(this);
    }
  }

  private void bindListeners() {
    this.nextButton.setOnClickListener(this);
    this.passwordField.addTextChangedListener(new PasswordTextWatcher(this));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_cannot_receive;
  }

  @Override
  public void onToolbarClick(View view, View rootView, int position, String tag) {
    CustomToolBar toolBar = this.toolBar;

    // Only the first left-side item, the back arrow at position 0, reacts, and it closes the
    // screen.
    if (tag.equals("left")) {
      switch (position) {
        case 0: {
          this.finish();
          break;
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.next:
        // When offline the tap does nothing: no dialog is shown and no request is sent.
        if (SysApplication.networkConnected) {
          this.loadingDialog.show();

          // 验证密码
          submitPassword();
        }
        break;
      default:
        break;
    }
  }

  private void submitPassword() {
    Map<String, Object> params = UserSession.buildSessionParams();
    // Trimming before encoding keeps leading and trailing spaces out of the value sent.
    String password = RegularUtil.encodePassword(passwordField.getText().toString().trim());
    params.put("is_password", "1");
    params.put("password", password);

    requester.postJsonWithCallback(this, UrlUtils.verifyPassword, params,
        new CannotReceiveCallback(this));

  }
}
