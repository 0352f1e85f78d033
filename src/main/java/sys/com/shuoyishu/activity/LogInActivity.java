/*
 * Registers a user with a phone number, a password typed twice and a verification code. The code
 * button checks the phone and both passwords, posts the phone to SEND_CODE, and starts a 60-second
 * CodeCountDownTimer that locks the button. The register button checks the code and passwords,
 * then posts the phone, the MD5-hashed password, the code and a hyphen-free random UUID to SIGNUP.
 * Both requests share one HttpHelper, whose listener is replaced with a handler for each request
 * type, and onDestroy cancels any running timer.
 */
package sys.com.shuoyishu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.RegularUtil;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.app.SysApplication;
import loader.HttpHelper;

/**
 * 登录activity
 *
 */
public class LogInActivity extends AppCompatActivity implements View.OnClickListener {

	private static String TAG = "LogInActivity";
	private ImageView closeButton;
	private EditText phoneInput;
	private EditText passwordInput;
	private EditText confirmPasswordInput;
	private EditText codeInput ;
	private Button loginButton;
	private Button codeButton;
	String mobile;
	/**
	 * 验证码请求返回的 status.succeed
	 */
	String succeedStatus;
	/**
	 * 请求网络类
	 */
	private HttpHelper requester;
	/**
	 * At most one countdown is kept: a new code request cancels the previous timer before starting
	 * another.
	 */
	private CodeCountDownTimer codeTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_in);
		requester = new HttpHelper();
		closeButton = (ImageView)findViewById(R.id.LogInClose);
		phoneInput = (EditText)findViewById(R.id.userPhoneNumer);
		passwordInput = (EditText)findViewById(R.id.userMima);
		confirmPasswordInput = (EditText)findViewById(R.id.userMima2);
		codeButton = (Button)findViewById(R.id.ValidationButton);
		loginButton = (Button)findViewById(R.id.LogInButton);
		codeInput = (EditText)findViewById(R.id.ValidationEdit);

		/**
		 * 设置监听
		 */
		codeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.LogInClose:
				finish();
				break;
			case R.id.ValidationButton:
				// The phone must be non-empty and match isValidPhone, and both passwords must pass
				// RegularUtil.isValidPassword, be non-empty and be equal before a code is
				// requested.
				if(!phoneInput.getText().toString().equals("") && isValidPhone(phoneInput.getText().toString())){
					// 验证状态
					if(RegularUtil.isValidPassword(confirmPasswordInput.getText().toString()) && RegularUtil.isValidPassword(passwordInput.getText().toString())
							&& !passwordInput.getText().toString().equals("") && !confirmPasswordInput.getText().toString().equals("") && passwordInput.getText().toString()
							.equals(confirmPasswordInput.getText().toString())){
						Map<String,Object> params = new HashMap<>();
						params.put("mobile",phoneInput.getText().toString());
						requester.postJson(LogInActivity.this, UrlUtils.SEND_CODE,"F",params);
						// The shared requester gets the status handler for the code request; the
						// sign-up branch installs a different one.
						requester.setListener(new LogInStatusResponseListener(LogInActivity.this));
						if (codeTimer != null) {
							codeTimer.cancel();
						}
						// 60000 ms with 1000 ms ticks: the button shows the seconds left and stays
						// unclickable until onFinish.
						codeTimer = new LogInActivity.CodeCountDownTimer(LogInActivity.this, 60000, 1000, codeButton);
						codeTimer.start();
					}else{
						Toast.makeText(LogInActivity.this, "请输入正确格式的密码", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(LogInActivity.this, "请输入正确格式的手机号", Toast.LENGTH_SHORT).show();
				}
				break;
			// Sign-up needs a non-empty code and two equal, non-empty passwords in a valid format,
			// and then a live network.
			case R.id.LogInButton:
				/**
				 * 用户注册请求
				 */
				if(!codeInput.getText().toString().equals("") &&!passwordInput.getText().toString().equals("")
						&&!confirmPasswordInput.getText().toString().equals("")&&passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())
						&&RegularUtil.isValidPassword(passwordInput.getText().toString()) ) {

					if(SysApplication.networkConnected){
						Map<String,Object> params = new HashMap<>();
						params.put("mobile",phoneInput.getText().toString());
						// Only the MD5 hex digest of the password is sent.
						params.put("password",md5(passwordInput.getText().toString()));
						params.put("code",codeInput.getText().toString());
						// A fresh random UUID with its hyphens stripped is sent on each attempt.
						params.put("UUID", removeSpecialChars(generateUuid()));
						requester.postJson(this, UrlUtils.SIGNUP, "signup", params);
						requester.setListener(new LogInRegisterResponseListener(LogInActivity.this));
					}else {
						Toast.makeText(LogInActivity.this, "注册失败，请检查网络连接", Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(LogInActivity.this, "注册失败,请确认信息是否正确", Toast.LENGTH_SHORT).show();
					}
		break;
	}
}



	/**
	 * 手机号码的正则表达式
	 *
	 * @param str
	 *            手机号码
	 * @return true / false
	 */
	public boolean isValidPhone(final String str) {
		Pattern p = null;
		Matcher m = null;
		boolean result = false;

		// Accepts exactly 11 digits whose first three are 13x, 14x, 17x or 18x, or 15 followed by
		// any digit except 4; e.g. 15012345678 matches and 15412345678 does not.
		String regular = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$";
		p = Pattern.compile(regular);
		m = p.matcher(str);
		result = m.matches();
		return result;
	}

	/**
	 * 生成UUID(网络请求)
	 * @return uuid
	 */
	private String generateUuid(){
			UUID uuid = UUID.randomUUID();
			return uuid.toString();
	}

	/**
	 * 去除uuid中的特殊符号
	 * @return 去除特殊符号后的uuid
	 */
	public static String removeSpecialChars(String str){
		// The class ends with a literal hyphen, so a 36-character UUID string with four hyphens
		// comes out as 32 hex characters; UUID.toString() contains none of the other listed
		// symbols.
		String   regEx="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return   m.replaceAll("");
	}

	/**
	 * 生成MD5
	 * @return MD5
	 */
	public static String md5(String string) {
		byte[] hash;
		try {
			// Checked exceptions are wrapped in RuntimeException, so callers need no try block.
			hash = MessageDigest.getInstance("MD5").digest(
					string.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}

		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// Bytes are read unsigned and padded to two hex digits, e.g. 0x0A becomes "0a", so the
			// 16-byte digest always yields 32 lowercase characters.
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString();
	}


	@Override
	protected void onResume(){
		super.onResume();
		com.umeng.a.g.b(this);
	}

	@Override
	protected void onPause(){
		super.onPause();
		com.umeng.a.g.a(this);
	}

	@Override
	protected void onDestroy(){
		// Cancelling here stops the ticks from updating the button after the activity is gone.
		if (codeTimer != null) {
			codeTimer.cancel();
			codeTimer = null;
		}
		super.onDestroy();
	}

	/**
	 * 验证码按钮倒计时
	 */
	public class CodeCountDownTimer extends CountDownTimer {
		private Activity activity;
		private Button button;
		public CodeCountDownTimer(Activity activity, long millisInFuture,
                                  long countDownInterval, Button button) {
			super(millisInFuture, countDownInterval);
			this.activity = activity;
			this.button = button;
		}

		@SuppressLint("NewApi")
		@Override
		public void onTick(long millisUntilFinished) {
			// 更改按钮状态
			button.setClickable(false);
			// 获取验证码倒计时
			button.setText(millisUntilFinished / 1000 + "秒");
			// 设置按钮背景颜色
			button.setBackgroundColor(Color.parseColor("#484848"));
			// The first two characters are coloured: for "59秒" that is both digits, and for "9秒"
			// it is the digit and the 秒 sign.
			Spannable span = new SpannableString(button.getText().toString());
			span.setSpan(new ForegroundColorSpan(Color.parseColor("#f35a5a")),
					0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			// 设置按钮里面文字的颜色
			button.setText(span);
		}

		@SuppressLint("NewApi")
		@Override
		public void onFinish() {
			// Restores the label, clickability and background so that a new code can be requested.
			button.setText("获取验证码");
			// 更改按钮状态
			button.setClickable(true);
			// 设置按钮背景颜色
			button.setBackgroundColor(Color.parseColor("#f35a5a"));
		}
	}
}
