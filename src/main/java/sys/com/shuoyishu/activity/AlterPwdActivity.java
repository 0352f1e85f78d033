/*
 * Checks that the user holds a phone number by means of a verification code, then opens
 * NewMimaActivity with that number. The send button validates the number, starts a 60-second
 * countdown on itself and posts the number to the captcha endpoint. The next button compares the
 * typed code with expectedCode and the current number with the one used for the request. Both
 * handlers share expectedCode, requestedMobile and timer, so a code must be requested before the
 * next step can succeed.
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

/**
 * 修改密码
 *
 */
public class AlterPwdActivity extends ToolBarActivity implements View.OnClickListener, ToolbarListener {

    @ViewId(viewId=R.id.alterEditPhone)
    private EditText phoneEdit;

    @ViewId(viewId=R.id.EditVerifivation)
    private EditText codeEdit;

    @ViewId(viewId=R.id.AlterVerificationButton)
    private Button sendCodeButton;

    @ViewId(viewId=R.id.AlterNextButton)
    private Button nextButton;

    private HttpHelper api;
    private String TAG=AlterPwdActivity.class.getSimpleName();
    /**
     * Code the next button accepts; while it is empty no code is known, and every attempt fails.
     */
    String expectedCode="";
    /**
     * Number the last code was requested for, so a code stops working once the phone field is
     * edited.
     */
    String requestedMobile="";
    private VerifyCodeTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this,null);
        api = new HttpHelper();
        //基本设置
        toolBar.setMiddleText("修改密码");
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setToolbarListener(this);
        /**
         * 点击事件监听
         */
        bindClickListeners();
    }

    /**
     * 点击事件绑定
     */
    private void bindClickListeners() {
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //获取验证码
            case R.id.AlterVerificationButton:
                if (phoneEdit.getText().toString()==null || !isValidPhone(phoneEdit.getText().toString())) {
                    Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                } else {
                    Map<String,Object> params = new HashMap<String,Object>();
                    params.put("mobile",phoneEdit.getText().toString());
                    if (SysApplication.networkConnected) {
                        // 60000 ms in total with 1000 ms ticks gives one label update per second
                        // on the send button itself.
                        timer = new VerifyCodeTimer(this,60000,1000,sendCodeButton);
                        timer.start();
                        // Clearing expectedCode first means a code from an earlier request stops
                        // being accepted as soon as a new one is asked for.
                        expectedCode = "";
                        requestedMobile = phoneEdit.getText().toString();
                        api.postJson(AlterPwdActivity.this, UrlUtils.SEND_CAPTCHA_URL, "u", params);
                        api.setListener(new AlterPwdCallback(this));
                    } else {
                        Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.AlterNextButton:
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code) || code == null) {
                    Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
                    return ;
                }else {
                    // All three checks must hold: a known code, a match with the trimmed expected
                    // code, and an unchanged phone field. For example, typing 1234 against an
                    // expected "1234 " passes, but editing the number after sending fails.
                    if (!TextUtils.isEmpty(expectedCode) && code.equals(expectedCode.trim())
                            && phoneEdit.getText().toString().equals(requestedMobile)) {
                        Intent intent = new Intent(this, NewMimaActivity.class);
                        intent.putExtra("mobile",phoneEdit.getText().toString());
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(this,"请输入正确的验证码",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }



    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the button after the screen is gone; timer
        // is still null if no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onToolbarClick(View view, View view1, int i, String s) {
        if (s.equals("left")) {
            switch (i) {
                case 0:
                    finish();
                    break;
            }
        }
    }


    /**
     * Countdown that disables the code button and shows the seconds left, then makes the button
     * usable again when time runs out.
     */
    public class VerifyCodeTimer extends CountDownTimer{
        private  Button codeButton;
        private Activity ownerActivity;

        public VerifyCodeTimer(Activity ownerActivity,long millisInFuture, long countDownInterval,Button codeButton) {
            super(millisInFuture, countDownInterval);
            this.ownerActivity = ownerActivity;
            this.codeButton = codeButton;
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {
            codeButton.setClickable(false);
            // Whole seconds are shown, so 45000 ms left gives "45秒". The span below then colours
            // characters 0 and 1, which are the two digits here; for a single digit such as "9秒"
            // it also covers the unit.
            codeButton.setText(millisUntilFinished / 1000 + "秒");
            codeButton.setBackgroundColor(Color.parseColor("#484848"));
            //设置倒计时时间的颜色
            Spannable span = new SpannableString(codeButton.getText().toString());
            span.setSpan(new ForegroundColorSpan(Color.RED),0,2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            codeButton.setText(span);
        }

        @SuppressLint("NewApi")
        @Override
        public void onFinish() {
            // Restores the label, clickability and background that onTick changed, so another code
            // can be requested.
            codeButton.setText("获取验证码");
            codeButton.setClickable(true);
            codeButton.setBackgroundColor(Color.parseColor("#f35a5a"));
        }
    }

    /**
     * 限制手机号
     */
    public boolean isValidPhone(String phone){
        Pattern p = null;
        Matcher m = null;
        boolean b = false;
        // Accepts exactly 11 digits starting with 13, 14, 15, 17 or 18; after 15 the third digit
        // may be any digit except 4. For example 13812345678 matches, while 15412345678 and
        // 16012345678 do not.
        p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
        m = p.matcher(phone);
        b = m.matches();
        return b;
    }
}
