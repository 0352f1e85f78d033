/*
 * Shows the signed-painter application state for the logged-in user and lets them start a new
 * application or phone a number. onCreate wires the views and HttpHelper, then posts the session
 * parameters to the artist-status endpoint. onSuccess turns the returned status code into a label,
 * enables or disables the apply button, and keeps the code in applyStatus for onClick. Tapping
 * apply opens WriteSignPainterActivity for a result, and onActivityResult updates the label from
 * what it returns. onStart sends a user with no session id or user id to RegisterActivity and
 * closes this screen.
 */
package sys.com.shuoyishu.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.Status;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import com.squareup.okhttp.Request;

public class SignPainterActivity extends ToolBarActivity implements View.OnClickListener,ToolbarListener,ResponseListener {
    @ViewId(viewId = R.id.SignNew)
    private Button newSignButton;
    @ViewId(viewId=R.id.SignPhone)
    private Button phoneButton;
    private HttpHelper httpRequester;
    @ViewId(viewId = R.id.sign_painter_textView)
    private TextView statusText;
    private String phoneNumber;
    /**
     * Last application code from the server, expected "0" to "4". It stays null until the first
     * successful status reply, and also after a failed request, since onFailure does nothing.
     */
    private String applyStatus;
    private String tag ="SignPainterActivity";
    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate and again on each later return to the foreground, so the session
        // check repeats every time.
        checkLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);
        httpRequester = new HttpHelper();
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setMiddleText("申请签约画家");
        toolBar.setToolbarListener(this);
        // The listener must be set before loadStatus posts, since the reply comes back through
        // onSuccess.
        httpRequester.setListener(this);
        // Both buttons share onClick, which branches on the view id.
        newSignButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        loadStatus();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_painter;
    }

    private void loadStatus(){
        Map<String, Object> params = UserSession.buildSessionParams();
        // The reply is handled in onSuccess under the tag "autoartist".
        httpRequester.postJson(this, UrlUtils.AUTO_ARTIST_URL, "autoartist", params);
    }

    @Override
    public void onToolbarClick(View v, View toolbarSubView, int which, String position) {
        switch (position)
        {
            case "left":
                switch (which)
                {

                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.SignNew:
                // applyStatus stays null until the status reply arrives, so taps before then do
                // nothing. Only "0" and "4" open the form with request code 1; every other value
                // shows the pending-review toast.
                if(!TextUtils.isEmpty(applyStatus)) {

                   if(applyStatus.trim().equals("0")||applyStatus.trim().equals("4")){
                 startActivityForResult(new Intent(this, WriteSignPainterActivity.class),1);
                    }else{
                       Toast.makeText(this,"您已经申请过签约画家，正在审核，请您耐心等待..",Toast.LENGTH_SHORT).show();
                   }
                }
                break;
            case R.id.SignPhone:
                callPhone();
                break;
        }
    }

    private void callPhone(){

        // Without CALL_PHONE this only asks for it with request code 22;
        // onRequestPermissionsResult calls back into this method once it is granted. The number
        // dialed is whatever text the phone button shows.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    22);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneButton.getText().toString()));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 22: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 1 sets the under-review label, but only when a data intent came
        // back. Result code 2 is handled for any request code: it disables apply and sets the
        // submitted label.
        if(resultCode==1&&requestCode==1) {
            if(data != null){
            String success=data.getStringExtra("text");
                statusText.setText("审核中");

            }
        }else if(resultCode==2){
            newSignButton.setEnabled(false);
            statusText.setText("提交审核");

        }
    }

    private void checkLogin(){
        if(TextUtils.isEmpty(UserSession.session.sid)||TextUtils.isEmpty(UserSession.session.uid)){
            startActivity(new Intent(this, RegisterActivity.class));
            finish();
        }
    }



    @Override
    public void onSuccess(JSONObject response, String tag) {
             if(tag.equals("autoartist")){
            // succeed "0" together with error_code "100" hands over to UserSession.startLogin.
            // Other replies whose succeed is not "1" change nothing.
            Status status=JsonUtils.getObject("status", response, Status.class);
            String statusCode=status.succeed;
            String errorCode=status.error_code;
            if(statusCode.trim().equals("0")&&errorCode.trim().equals("100")) {
              UserSession.startLogin(this,true);
            }else{
                if(statusCode.trim().equals("1")){
                    try {
                        // The "data" field is read as a string and parsed again as an object; its
                        // "status" code picks the label and the button state. Example: "4" shows
                        // the failed label and enables apply, so onClick reopens the form, while
                        // "1", "2" and "3" disable it. A code outside 0 to 4 is stored but leaves
                        // the screen unchanged. A missing key throws JSONException, which is only
                        // printed.
                        String data=response.getString("data");
                        JSONObject dataObj=new JSONObject(data);
                        applyStatus=dataObj.getString("status");
                        if(!TextUtils.isEmpty(applyStatus)){
                         if(applyStatus.trim().equals("0")){
                                statusText.setText("未提交审核");
                                newSignButton.setEnabled(true);
                            }else if(applyStatus.trim().equals("1")){
                             statusText.setText("提交审核");
                             newSignButton.setEnabled(false);
                         }else if(applyStatus.trim().equals("2")){
                             statusText.setText("审核中");
                             newSignButton.setEnabled(false);
                         }else if(applyStatus.trim().equals("3")){
                             statusText.setText("审核成功");
                             newSignButton.setEnabled(false);
                         }else if(applyStatus.trim().equals("4")){
                             statusText.setText("审核失败");
                             newSignButton.setEnabled(true);
                         }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }



    }

    @Override
    public void onFailure(Request e, String tag) throws IOException {

    }
}
