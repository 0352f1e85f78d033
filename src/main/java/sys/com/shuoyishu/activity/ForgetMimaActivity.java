/*
 * Runs the first step of password recovery: requesting a code for a phone number and checking it
 * before moving on. The send button checks the number format and the network flag. It then starts
 * a 60 second countdown that locks the button, clears expectedCode, remembers the number in
 * requestedMobile and posts it with ForgetPwdCallback as listener. The next button opens
 * NewMimaActivity, passing the number, only when the typed code equals expectedCode and the number
 * is the one the code was requested for. onDestroy cancels the countdown so it stops updating the
 * button.
 */
package sys.com.shuoyishu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ToolbarListener;

public class ForgetMimaActivity extends ToolBarActivity implements View.OnClickListener, ToolbarListener {

    @ViewId(viewId = R.id.ForgetPhone)
    private EditText phoneEdit;

    @ViewId(viewId = R.id.EditVerifivation)
    private EditText codeEdit;

    @ViewId(viewId = R.id.ForgetMimaVerificationButton)
    private Button sendCodeButton;

    @ViewId(viewId = R.id.ForgetMimaNextButton)
    private Button nextButton;

    private HttpHelper requestHelper;

    private CodeCountDownTimer timer;

    /**
     * Code the typed input must equal after trimming; reset on every send.
     */
    String expectedCode = "";
    /**
     * Number the last code was requested for. Next requires the current field to equal it exactly,
     * without trimming.
     */
    String requestedMobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);

        requestHelper = new HttpHelper();

        toolBar.setMiddleText("找回密码");
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setToolbarListener(this);

        bindListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_mima;
    }

    @Override
    protected void onDestroy() {
        // timer is null if no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void bindListeners() {
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ForgetMimaVerificationButton:

                if (phoneEdit.getText().toString() == null || !isValidPhone(phoneEdit.getText().toString())) {
                    Toast.makeText(ForgetMimaActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("mobile", phoneEdit.getText().toString());

                    // With no network, no timer starts and nothing is recorded, so the button
                    // stays usable.
                    if (SysApplication.networkConnected)
                    {
                        // The 60 s countdown in 1 s steps locks the button until onFinish.
                        timer = new CodeCountDownTimer(ForgetMimaActivity.this, 60000, 1000, sendCodeButton);
                        timer.start();
                        // Overwrites any earlier code before the new request is posted.
                        expectedCode = "";
                        requestedMobile = phoneEdit.getText().toString();
                        requestHelper.postJson(ForgetMimaActivity.this, UrlUtils.FORGET_PASSWORD_CODE, "u", params);
                        requestHelper.setListener(new ForgetPwdCallback(ForgetMimaActivity.this));
                    }
                    else
                    {
                        Toast.makeText(ForgetMimaActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            case R.id.ForgetMimaNextButton:

                // The phone format is checked again here. A number changed after sending fails
                // either this check or the requestedMobile comparison below.
                if (phoneEdit.getText().toString() == null || !isValidPhone(phoneEdit.getText().toString())) {
                    Toast.makeText(ForgetMimaActivity.this, "请输入验证码和手机号码", Toast.LENGTH_SHORT).show();
                } else {

                    // Empty input gets its own toast before any comparison is made.
                    if (TextUtils.isEmpty(codeEdit.getText()))
                    {
                        Toast.makeText(ForgetMimaActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    }
                    else if (codeEdit.getText().toString().trim().equals(expectedCode)
                            && phoneEdit.getText().toString().equals(requestedMobile))
                    {
                        // Only the phone number is passed on. This activity finishes, so Back does
                        // not return to it.
                        Intent intent = new Intent(this, NewMimaActivity.class);
                        intent.putExtra("mobile", phoneEdit.getText().toString());
                        startActivity(intent);
                        finish();
                    }
                    else
                    {
                        Toast.makeText(ForgetMimaActivity.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    @Override
    public void onToolbarClick(View v, View child, int posititon, String tag) {
        // Only the left back image at position 0 does anything; taps on other areas are ignored.
        if (tag.equals("left")) {
            switch (posititon) {
                case 0:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    public boolean isValidPhone(String phone) {
        // Accepts 11 digits starting with 13x, 14x, 15x where x is not 4, 17x or 18x. "13812345678"
        // matches and "15412345678" does not.
        Pattern pattern = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    public class CodeCountDownTimer extends CountDownTimer {

        private Activity activity;
        private Button button;

        public CodeCountDownTimer(Activity activity, long millisInFuture, long countDownInterval, Button button) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
            this.button = button;
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the button again and shows whole seconds left; for example, 59400
            // ms gives "59秒" by integer division.
            button.setClickable(false);
            button.setText(millisUntilFinished / 1000 + "秒");
            button.setBackgroundColor(Color.parseColor("#484848"));

            Spannable spannable = new SpannableString(button.getText().toString());
            // Colours the first two characters red: both digits of "59秒", or the digit and "秒"
            // once the text is "9秒".
            spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            button.setText(spannable);

        }

        @SuppressLint("NewApi")
        @Override
        public void onFinish() {
            // Restores the label, clickability and red background so a new code can be requested.
            button.setText("获取验证码");
            button.setClickable(true);
            button.setBackgroundColor(Color.parseColor("#f35a5a"));
        }

    }

}
