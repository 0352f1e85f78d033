/*
 * Changes the account's bound phone number in two requests, told apart by the tags "1" and "2".
 * The captcha button checks the new number, disables itself and asks the server to send a code. On
 * success it starts a 60-second countdown and stores the code from the reply. Commit compares the
 * typed code with the stored one and posts the number captured at send time, along with the
 * session parameters. A bind reply whose data status is "1" sets result 10, finishes and updates
 * the session; status "4" reports that the number is already registered.
 */
package sys.com.shuoyishu.activity;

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

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.RegularUtil;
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

public class NewTelephoneActivity extends ToolBarActivity implements View.OnClickListener,ToolbarListener,ResponseListener{

    @ViewId(viewId = R.id.new_phone)
    private EditText newPhoneInput;
    @ViewId(viewId = R.id.captcha)
    private EditText captchaInput;
    @ViewId(viewId = R.id.captcha_time)
    TextView captchaTimeView;
    @ViewId(viewId = R.id.commit)
    TextView commitView;

    private HttpHelper httpClient;
    /**
     * A new timer is made for each successful send; onDestroy cancels it so it stops ticking after
     * the screen is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Null until a send succeeds, so commit is refused until a code has arrived.
     */
    private String captchaCode;
    /**
     * Captured when the code is requested; submitNewPhone sends this value, so editing the field
     * after requesting the code does not change the number that gets bound.
     */
    private String phoneNumber;
    private CustomDialog loadingDialog;

    private final static String CODE_SEND_CAPTCHA="1";
    private final static String CODE_BIND_PHONE="2";
    private final static String CODE_CHECK_STATUS="3";
    private boolean pendingFlag;
    private String TAG = "NewTelephoneActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this,null);
        toolBar.addLeftImage(R.mipmap.art_ic_left);
        toolBar.setToolbarListener(this);
        toolBar.addLeftText("修改绑定号");


        httpClient=new HttpHelper();
        httpClient.setListener(this);
        if(loadingDialog==null){
            loadingDialog=new CustomDialog(this);
        }
        bindClickListeners();
    }
    private void bindClickListeners(){
        captchaTimeView.setOnClickListener(this);
        commitView.setOnClickListener(this);
        captchaInput.addTextChangedListener(new PhoneTextWatcher(this));//验证码输入监听
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_new_telephone;
    }

    @Override
    public void onToolbarClick(View clickedView, View clickedTextView, int viewId, String side) {
        if(side.equals("left")){
            switch (viewId){
                case 0:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        String strCaptcha;
        switch (v.getId()){
            case R.id.captcha_time:

                phoneNumber=newPhoneInput.getText().toString().trim();
                if(!TextUtils.isEmpty(phoneNumber)){
                    if(RegularUtil.isMobile(phoneNumber)){
                        if(SysApplication.networkConnected){
                            loadingDialog.show();
                            // Disabled to block repeated sends; it is enabled again when the
                            // server reports a failed send, when the network check in sendCaptcha
                            // fails, or in onFailure.
                            captchaTimeView.setEnabled(false);
                            sendCaptcha();
                        }else{
                            Toast.makeText(this,"无网络",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this,"请输入手机号码",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.commit:
                strCaptcha = captchaInput.getText().toString().trim();
                // Both codes must be non-empty and identical; otherwise a single toast covers
                // every case.
                if(!TextUtils.isEmpty(captchaCode)&&!TextUtils.isEmpty(strCaptcha)&&strCaptcha.equals(captchaCode)){
                    loadingDialog.show();
                    submitNewPhone();
                }else
                    Toast.makeText(this,"请正确填写信息",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void sendCaptcha(){
        if(SysApplication.networkConnected){
            Map<String,Object> parameters=new HashMap<>();
            parameters.put("mobile", phoneNumber);
            httpClient.postJson(this, UrlUtils.SEND_CAPTCHA_URL,CODE_SEND_CAPTCHA,parameters);
        }else
            captchaTimeView.setEnabled(true);
    }

    private void submitNewPhone(){
        if(SysApplication.networkConnected){
            Map<String,Object> parameters= UserSession.buildSessionParams();
            parameters.put("new_mobile",phoneNumber);
            httpClient.postJson(this, UrlUtils.CHANGE_MOBILE_URL,CODE_BIND_PHONE,parameters);
        }else{
            Toast.makeText(this,"无网络",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(JSONObject result, String requestTag) {
        Status status;
        if(requestTag.equals(CODE_SEND_CAPTCHA)){
            status=JsonUtils.getObject("status",result,Status.class);
            if(status!=null){
                if(status.succeed.trim().equals("1")){
                    Toast.makeText(this,"发送成功",Toast.LENGTH_SHORT).show();
                    // 60000 ms in total with a 1000 ms tick gives 60 ticks.
                    countDownTimer=new PhoneCountdownTimer(this,60000,1000);
                    countDownTimer.start();
                    try {
                        // "data" is read as a string holding JSON and parsed again to get "code".
                        // If parsing fails, captchaCode keeps its previous value.
                        String data=result.getString("data");
                        JSONObject jsonObject=new JSONObject(data);
                        captchaCode=jsonObject.getString("code");
                    } catch (JSONException e){
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(this,"发送失败",Toast.LENGTH_SHORT).show();
                    captchaTimeView.setEnabled(true);
                }
            }
            // The dialog closes after any captcha reply, but a reply with no status leaves the
            // button disabled.
            loadingDialog.dismiss();
        } else if(requestTag.equals(CODE_BIND_PHONE)){
            status=JsonUtils.getObject("status",result,Status.class);
            if(status!=null){
                if(status.succeed.trim().equals("1")){
                    String strStatus;
                    try {
                        String data=result.getString("data");
                        JSONObject jsonObject=new JSONObject(data);
                        strStatus = jsonObject.getString("status");
                        // finish() only schedules the close, so the session update on the next
                        // lines still runs.
                        if(strStatus.trim().equals("1")){
                            setResult(10);
                            this.finish();
                            UserSession.updateUserField(this, 2, phoneNumber,null);
                        }else if(strStatus.trim().equals("2")){

                        }else if(strStatus.trim().equals("3")){

                        }else if(strStatus.trim().equals("4")){
                            Toast.makeText(this,"手机号已被注册",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Request error, String requestTag) throws IOException {
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        // Only a failed captcha request re-enables the button; a failed bind just closes the
        // dialog.
        if(requestTag.equals(CODE_SEND_CAPTCHA)&&captchaTimeView!=null){
            captchaTimeView.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
