/*
 * Runs a login screen that uses a mobile number and password. The login button validates both
 * fields, encrypts the password and posts it together with a UUID derived from the device id. The
 * activity is the HTTP listener, and onSuccess checks the status, data and session in the reply.
 * When sid and uid are present, it stores them in UserSession and persists them with saveLogin. It
 * then either returns result 100 to the caller, for a relogin, or opens the main screen with tag
 * 4. The close button and the back key follow the same relogin split. The three social buttons
 * start SocialLoginHelper logins whose callbacks only log, and creating the screen clears any
 * saved login.
 */
package sys.com.shuoyishu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.RegularUtil;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.app.SocialLoginHelper;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.Session;
import sys.com.shuoyishu.bean.Status;
import sys.com.shuoyishu.bean.User;
import sys.com.shuoyishu.bean.UserData;
import sys.com.shuoyishu.bean.UserModel;
import loader.HttpHelper;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.ui.CustomDialog;

/**
 * 登录页面
 */
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, AddressActionListener, ResponseListener {
    public static int loginType = 1;
    public static String lastUserId;
    public static String nickname;
    public static String avatarUrl;
    public static String openId;
    public static SharedPreferences sharedPreferences;
    private EditText userNameEdit;
    private EditText passwordEdit;
    private Button registerButton;
    private TextView loginNowText;
    private TextView forgetPasswordText;
    private ImageView closeImage;

    private ImageView weixinImage;
    private ImageView qqImage;
    private ImageView weiboImage;

    private SharedPreferences userInfoPrefs;
    private SocialLoginHelper thirdPartyLogin;

    /**
     * Read from the "relogin" extra; it decides whether leaving this screen returns to the caller
     * or opens the main screen.
     */
    private boolean isRelogin;
    private HttpHelper httpPresenter;
    private User user;

    private ProgressBar progressBar;
    private String TAG = "RegisterActivity";

    private String mobile;
    private String password;
    /**
     * Kept after the request is sent so that onSuccess persists the same encrypted value that was
     * posted.
     */
    private String encryptedPassword;

    /**
     * Created on the first login tap; both response callbacks dismiss it, and the only request
     * this activity sends is posted after the dialog has been created.
     */
    private CustomDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The orientation is fixed before super.onCreate and before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        httpPresenter = new HttpHelper();
        // This activity is the listener for every httpPresenter response, and onSuccess treats
        // each one as a login reply.
        httpPresenter.setListener(this);
        thirdPartyLogin = new SocialLoginHelper(this);
        userNameEdit = (EditText) findViewById(R.id.RegisterUserName);
        passwordEdit = (EditText) findViewById(R.id.RegisterUserMima);
        registerButton = (Button) findViewById(R.id.RegisterButton);
        loginNowText = (TextView) findViewById(R.id.LoginNow);
        weixinImage = (ImageView) findViewById(R.id.RegisterWeiXin);
        weiboImage = (ImageView) findViewById(R.id.RegisterWeibo);
        qqImage = (ImageView) findViewById(R.id.RegisterQQ);
        closeImage = (ImageView) findViewById(R.id.registerClose);
        forgetPasswordText = (TextView) findViewById(R.id.RegisterForgetMima);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        userInfoPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        // Reads the relogin flag before any click can reach onClick, which depends on it.
        readReloginFlag();
        registerButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        loginNowText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        bindThirdPartyListeners();

        // Each time the screen is created, the stored login is wiped, so a previous session does
        // not survive arriving here.
        UserSession.clearLogin(RegisterActivity.this);
    }

    private void readReloginFlag() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, or without the key, isRelogin stays false.
            isRelogin = extras.getBoolean("relogin", false);
        }
    }


    private void bindThirdPartyListeners() {
        qqImage.setOnClickListener(this);
        weiboImage.setOnClickListener(this);
        weixinImage.setOnClickListener(this);
    }

    @Override
    public void onSuccess(JSONObject res, String tag) {

        // Any missing piece falls to the same error toast: no status, succeed other than "1", no
        // data, no session, or an empty sid or uid.
        Status status = JsonUtils.getObject("status", res, Status.class);

        if (status != null) {
            String succeed = status.succeed;

            if (succeed != null && succeed.equals("1")) {

                // The full reply is parsed into AntData.userModel before the session is checked,
                // so it is set even when a later check fails.
                AntData.userModel = AntData.gson.fromJson(res.toString(), UserModel.class);

                UserData userData = JsonUtils.getObject("data", res, UserData.class);
                if (userData != null) {
                    Session session = userData.session;
                    if (session != null) {
                        String sid = session.sid;
                        String uid = session.uid;

                        if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(uid)) {
                            // UserSession keeps the ids in memory for later requests, and
                            // saveLogin persists them with the encrypted password and the user.
                            UserSession.session.sid = sid;
                            UserSession.session.uid = uid;

                            user = userData.user;
                            UserSession.saveLogin(RegisterActivity.this, uid, sid, encryptedPassword, user);

                            loadingDialog.dismiss();
                            Toast.makeText(RegisterActivity.this, "登录成功", Toast.LENGTH_SHORT).show();


                            // For a relogin, result code 100 goes back to the caller; otherwise
                            // the main screen opens with tag 4; both paths finish this activity.
                            if (isRelogin) {
                                setResult(100);
                                finish();
                            } else {

                                SysApplication.openMainWithTag(RegisterActivity.this, 4);
                                finish();
                            }
                        } else {
                            Toast.makeText(RegisterActivity.this, "手机号或密码错误", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(RegisterActivity.this, "手机号或密码错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(RegisterActivity.this, "手机号或密码错误", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(RegisterActivity.this, "手机号或密码错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(RegisterActivity.this, "手机号或密码错误", Toast.LENGTH_SHORT).show();
        }

        // Runs on every path, including success after finish(), re-enabling the button and
        // dismissing the dialog.
        registerButton.setEnabled(true);
        loadingDialog.dismiss();
    }

    @Override
    public void onFailure(Request e, String tag) throws IOException {
        // Shown whatever the tag; it re-enables the button so the user can try again.
        Toast.makeText(RegisterActivity.this, "登录失败，请检查网络连接。", Toast.LENGTH_SHORT).show();
        registerButton.setEnabled(true);
        loadingDialog.dismiss();
    }


    /**
     * 校验表单
     */
    private boolean validateInput() {
        // Checks run in order: mobile not empty, mobile format, password not empty, password
        // format; the first failure shows its toast and returns false. As a side effect, the
        // trimmed mobile and password fields are set for onClick to read.
        boolean isValidated = false;

        mobile = userNameEdit.getText().toString().trim();
        if (mobile != null && !TextUtils.isEmpty(mobile)) {
            if (RegularUtil.isMobile(mobile)) {
                password = passwordEdit.getText().toString().trim();
                if (password != null && !TextUtils.isEmpty(password)) {

                    if (RegularUtil.isPassword(password)) {
                        isValidated = true;
                    } else {
                        // The rule itself lives in RegularUtil.isPassword; this text only
                        // describes it to the user.
                        Toast.makeText(getApplicationContext(), "请输入6-8位字母和数字组成的密码", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "请输入正确的号码", Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(getApplicationContext(), "号码不能为空", Toast.LENGTH_SHORT).show();
        }

        return isValidated;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registerClose:
                // The close icon finishes only for a relogin; otherwise it opens the main screen
                // with tag 4 without finishing here.
                if (isRelogin) {
                    finish();
                } else {
                    SysApplication.openMainWithTag(RegisterActivity.this, 4);
                }
                break;
            case R.id.RegisterButton:
                // When offline, the same message as a network failure is shown and the inputs are
                // not validated.
                if (SysApplication.networkConnected) {
                    if (validateInput()) {
                        // Disabling the button blocks duplicate submissions until a response
                        // re-enables it.
                        registerButton.setEnabled(false);
                        Map<String, Object> params = new HashMap<>();
                        params.put("mobile", mobile);

                        // The encrypted password goes both into the request and into
                        // encryptedPassword, which onSuccess saves.
                        encryptedPassword = RegularUtil.encryptPassword(password);
                        params.put("password", encryptedPassword);

                        // The UUID sent to the server is derived from the device id through
                        // toUuid.
                        String deviceId = RegularUtil.getDeviceId();
                        String uuid = RegularUtil.toUuid(deviceId);
                        params.put("UUID", uuid);

                        if (loadingDialog == null) {
                            loadingDialog = new CustomDialog(this);
                        }
                        loadingDialog.show();
                        // The "user_Login" tag is sent, but onSuccess handles every reply the same
                        // way regardless of tag.
                        httpPresenter.postJson(RegisterActivity.this, UrlUtils.USER_LOGIN, "user_Login", params);
                    }
                } else {
                    Toast.makeText(this, "登录失败，请检查网络连接。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.LoginNow:
                startActivity(new Intent(RegisterActivity.this, LogInActivity.class));
                break;
            case R.id.RegisterForgetMima:
                startActivity(new Intent(RegisterActivity.this, ForgetMimaActivity.class));
                break;
            case R.id.RegisterWeiXin:
                Ant.i("this is   weixin");
                // Each social login callback only logs the name and openId; the success flag is
                // not read and no session is stored.
                thirdPartyLogin.loginWithWeixin(new SocialLoginHelper.LoginListener() {
                    @Override
                    public void onPreLogin() {

                    }

                    @Override
                    public void onPostLogin(boolean success, String openId, String name) {
                        Ant.i("第三方登录 成功" + name+"--"+openId);
                    }
                });
                break;
            case R.id.RegisterWeibo:
                Ant.i("this is   sinaweibo");
                thirdPartyLogin.loginWithSina(new SocialLoginHelper.LoginListener() {
                    @Override
                    public void onPreLogin() {

                    }

                    @Override
                    public void onPostLogin(boolean success, String openId, String name) {
                        Ant.i("第三方登录 成功" + name+"--"+openId);
                    }
                });
                break;
            case R.id.RegisterQQ:
                Ant.i("this is   qq");
                thirdPartyLogin.loginWithQQ(new SocialLoginHelper.LoginListener() {
                    @Override
                    public void onPreLogin() {

                    }

                    @Override
                    public void onPostLogin(boolean success, String openId, String name) {
                        Ant.i("第三方登录 成功" + name+"--"+openId);

                    }
                });
                break;
        }
    }

    /**
     * Returns status.succeed as a string, or null when the JSON cannot be parsed or a key is
     * missing, because getJSONObject and getString throw JSONException, which is caught. Example:
     * {"status":{"succeed":"1"}} returns "1".
     */
    public static String parseSucceedStatus(String json) {
        JSONObject root = null;
        String succeed = null;
        try {
            root = new JSONObject(json);
            JSONObject status = root.getJSONObject("status");
            succeed = status.getString("succeed");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return succeed;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAction(View v, int where, String dialogType) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The password box is cleared every time the screen returns to the foreground.
        passwordEdit.setText("");
    }

    /**
     * keydown处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For a relogin, back finishes and consumes the key; otherwise the main screen opens and
        // the default back handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRelogin) {
                finish();
                return true;
            } else {
                SysApplication.openMainWithTag(RegisterActivity.this, 4);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
