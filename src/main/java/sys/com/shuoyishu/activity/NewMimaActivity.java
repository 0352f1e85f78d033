/*
 * Last step of password recovery, where the user picks a new password. The submit button requires
 * both fields to be filled, identical and to pass isValidPassword. It then posts the "mobile"
 * extra from the launching intent together with the MD5 hex of the password to the reset URL and
 * closes the screen right away. isValidPassword and md5Hex are static, so other code can call them
 * without an instance.
 */
package sys.com.shuoyishu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ToolbarListener;

/**
 * 功能描述：新密码界面
 */
public class NewMimaActivity extends ToolBarActivity implements View.OnClickListener,ToolbarListener{

    @ViewId(viewId =R.id.NewPwd)
    private EditText newPwdInput;
    @ViewId(viewId = R.id.AffirmPwd)
    private EditText confirmPwdInput;
    @ViewId(viewId = R.id.NewPwdOverBtn)
    private Button submitButton;

    private HttpHelper httpClient;


    String TAG = "NewMimaActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewHelp.injectViews(this, null);
        httpClient = new HttpHelper();
        toolBar.setMiddleText("找回密码");
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setToolbarListener(this);
        bindClickListeners();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_mima;
    }

    @Override
    public void onToolbarClick(View clickedView, View clickedTextView, int viewId, String side) {
        if (side.equals("left") && viewId == 0) {
            finish();
        }
    }

    private void bindClickListeners(){
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.NewPwdOverBtn:
                // An empty field and a mismatched or badly formed password both show the same
                // toast.
                if (!TextUtils.isEmpty(newPwdInput.getText().toString())&&!TextUtils.isEmpty(confirmPwdInput.getText().toString())){
                    if (newPwdInput.getText().toString().equals(confirmPwdInput.getText().toString())
                                                                &&isValidPassword(newPwdInput.getText().toString())){
                        Map<String,Object> parameters = new HashMap<>();
                        Log.i(TAG,"phone=================="+getIntent().getStringExtra("mobile"));
                        // The phone number comes from the intent extra "mobile" set by the screen
                        // that launched this one.
                        parameters.put("mobile",getIntent().getStringExtra("mobile"));
                        // Only the 32-character MD5 hex of the password is sent, never the plain
                        // text.
                        parameters.put("password",md5Hex(newPwdInput.getText().toString()));
                        httpClient.postJson(this, UrlUtils.RESET_PASSWORD_URL,"j",parameters);
                        httpClient.setListener(new PasswordResetCallback(this));
                        // The activity closes right after the request starts and does not wait for
                        // its result.
                        finish();
                    }else{
                        Toast.makeText(this,"请输入6-8位字母和数字组成的密码",Toast.LENGTH_SHORT).show();

                    }
                }else{
                    Toast.makeText(this,"请输入6-8位字母和数字组成的密码",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**密码为6-8位字母、数字或汉字*/
    public static boolean isValidPassword(String password) {
        // The pattern allows 6 to 8 characters, each an ASCII letter, a digit or a CJK ideograph
        // from U+4E00 to U+9FA5, and matches() requires the whole string to fit. For example,
        // "abc123" passes, "abc12" fails with only five characters, and "abc_12" fails because of
        // the underscore.
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]{6,8}+$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(password);
        return m.matches();
    }
    /**MD5加密*/
    public static String md5Hex(String message) {
        try {
            MessageDigest md =
                    MessageDigest.getInstance("MD5");
            // The digest is taken over the UTF-8 bytes, so a non-ASCII password hashes the same on
            // any device.
            byte[] hash = md.digest(message.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Each byte is masked to 0–255 and padded to two lowercase hex digits, so the
                // result is always 32 characters. For example, byte 0x0A gives "0a" and byte -1
                // gives "ff".
                if ((b & 0xFF) < 0x10) hex.append("0");
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

}
