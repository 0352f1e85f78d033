/*
 * Verifies the signed-in user's mobile number with an SMS code before a password or phone change.
 * Tapping the send view disables it and posts the number. On a succeeding reply, the returned code
 * is kept and CanReceiveCountdownTimer starts with 60 s total and 1 s ticks; any failure
 * re-enables the view. "Next" compares the typed code with the kept one and opens
 * NewPasswordActivity or NewTelephoneActivity, depending on the "ispw" extra. When that screen
 * returns result 10, this one passes 10 to its own caller and closes.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.Status;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomDialog;
import sys.com.shuoyishu.ui.CustomToolBar;

public class CanReceiveActivity
        extends ToolBarActivity
        implements View.OnClickListener, ToolbarListener, ResponseListener {
    /**
     * Request tag that routes the reply in onSuccess.
     */
    private static final String CODE_SEND_CAPTCHA = "1";
    @ViewId(viewId = R.id.phone)
    private TextView phoneView;
    @ViewId(viewId = R.id.captcha_time)
    TextView captchaTimeView;
    @ViewId(viewId = R.id.next)
    TextView nextView;
    @ViewId(viewId = R.id.captcha)
    private EditText captchaInput;
    private HttpHelper requestClient;
    private String phoneNumber;
    private CountDownTimer countDownTimer;
    /**
     * Code returned by the server; null until a send succeeds.
     */
    private String captchaCode;
    private boolean isPasswordMode;
    private CustomDialog loadingDialog;
    private String TAG = "CanReceiveActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);
        toolBar.addLeftImage(R.mipmap.art_ic_left);
        toolBar.setToolbarListener(this);
        loadModeFromIntent();
        bindListeners();
        requestClient = new HttpHelper();
        requestClient.setListener(this);
        loadingDialog = new CustomDialog(this);
        phoneNumber = UserSession.loadUser(this).mobile;
        phoneView.setText(phoneNumber);
    }

    private void loadModeFromIntent() {
        // Requires extras; the "ispw" flag picks both the title and the next screen.
        isPasswordMode = getIntent().getExtras().getBoolean("ispw");
        if (isPasswordMode) {
            toolBar.addLeftText("修改密码");
        } else {
            toolBar.addLeftText("手机验证");
        }
    }

    private void bindListeners() {
        captchaTimeView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        captchaInput.addTextChangedListener(new CanReceiveTextWatcher(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_can_receive;
    }

    @Override
    public void onToolbarClick(View leftView, View centerView, int toolbarId, String action) {
        CustomToolBar toolBar = this.toolBar;
        if (action.equals("left")) {
            switch (toolbarId) {
                case 0:
                    finish();
            }

        }
    }

    /**
     * When offline, no request is made and the view is re-enabled at once so the user can retry.
     */
    private void sendCaptcha() {
        if (SysApplication.networkConnected) {
            loadingDialog.show();
            Map<String, Object> requestBodyMap = new HashMap<String, Object>();
            requestBodyMap.put("mobile", phoneNumber);
            requestClient.postJson(this, UrlUtils.SEND_CAPTCHA, CODE_SEND_CAPTCHA, requestBodyMap);
        } else {
            captchaTimeView.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.captcha_time:
                // Disabled before sending to block repeat taps; the failure paths re-enable it.
                captchaTimeView.setEnabled(false);
                sendCaptcha();
                break;
            case R.id.next:
                // Nothing happens when the input is empty, no code has arrived yet, or the codes
                // differ.
                String code = captchaInput.getText().toString();
                if (!TextUtils.isEmpty(code)) {
                    if (!TextUtils.isEmpty(captchaCode)) {
                        if (code.equals(captchaCode)) {
                            if (isPasswordMode) {
                                // Request codes 2 and 3 are matched in onActivityResult.
                                startActivityForResult(new Intent(this, NewPasswordActivity.class), 2);
                            } else {
                                startActivityForResult(new Intent(this, NewTelephoneActivity.class), 3);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request error, String tag) throws IOException {
        loadingDialog.dismiss();
        captchaTimeView.setEnabled(true);
    }

    @Override
    public void onSuccess(JSONObject rootObj, String tag) {
        // Only a status whose trimmed succeed field is "1" counts. "data" holds the code, read as
        // a string and parsed again. When no status is parsed, only the dialog is dismissed.
        if (tag.equals(CODE_SEND_CAPTCHA)) {
            Status status = JsonUtils.getObject("status", rootObj, Status.class);
            if (status != null) {
                if (status.succeed.trim().equals("1")) {
                    try {
                        String data = rootObj.getString("data");
                        JSONObject dataObj = new JSONObject(data);
                        captchaCode = dataObj.getString("code");
                        countDownTimer = new CanReceiveCountdownTimer(this, 60 * 1000L, 1000L);
                        countDownTimer.start();
                        Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
                        captchaTimeView.setEnabled(true);
                    }
                } else {
                    Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
                    captchaTimeView.setEnabled(true);
                }
            }
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either child returning 10 ends this screen with 10 as well.
        if (requestCode == 2 && resultCode == 10) {
            setResult(10);
            finish();
        } else if (requestCode == 3 && resultCode == 10) {
            setResult(10);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled here so it stops ticking once the screen is gone; it is null when no code was
        // ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
