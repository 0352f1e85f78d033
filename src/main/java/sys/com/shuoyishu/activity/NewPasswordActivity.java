/*
 * Lets a user in the current session set a new password. Commit first checks the network, then
 * validateInput, which also stores the trimmed password in a field. It posts the session
 * parameters plus the value from RegularUtil.encryptPassword to the reset URL, and
 * PasswordSaveCallback handles the reply.
 */
package sys.com.shuoyishu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

public class NewPasswordActivity extends ToolBarActivity implements View.OnClickListener,ToolbarListener{


    @ViewId(viewId = R.id.password)
    private EditText passwordInput;
    @ViewId(viewId = R.id.confirm_password)
    private EditText confirmPasswordInput;
    @ViewId(viewId = R.id.commit)
    private TextView commitView;
    private HttpHelper httpClient;
    CustomDialog loadingDialog;
    /**
     * Set by validateInput and read right after it in onClick, so it always holds the value that
     * was just checked.
     */
    String password;
    private final static String SUCCESS_FLAG="1";
    private String TAG = "NewPasswordActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this,null);
        toolBar.addLeftImage(R.mipmap.art_ic_left);
        toolBar.addLeftText("找回密码");
        toolBar.setToolbarListener(this);
        bindClickListeners();
        httpClient=new HttpHelper();
        loadingDialog=new CustomDialog(this);
    }

    private void bindClickListeners(){
        commitView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_password;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.commit:
                if(SysApplication.networkConnected){
                    // Invalid input shows no message; the tap just does nothing.
                    if(validateInput()){
                        Map<String,Object> parameters= UserSession.buildSessionParams();
                        parameters.put("password",RegularUtil.encryptPassword(password));
                        loadingDialog.show();
                        // This request uses its own callback object instead of a listener set on
                        // httpClient.
                        httpClient.postJsonWithCallback(this, UrlUtils.RESET_PASSWORD_URL,parameters, new PasswordSaveCallback(this));
                    }
                }else{
                    Toast.makeText(this,getResources().getString(R.string.no_network),Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private boolean validateInput(){
        boolean canNext=true;
        password=passwordInput.getText().toString().trim();
        String confirmPassword=confirmPasswordInput.getText().toString().trim();
        // Both fields must be filled and both must pass isPassword, and then they must match.
        // Because of the trim, leading and trailing spaces are ignored in both checks.
        if(!TextUtils.isEmpty(password)&&!TextUtils.isEmpty(confirmPassword)){
            if(RegularUtil.isPassword(password)&&RegularUtil.isPassword(confirmPassword)){
                if(!password.equals(confirmPassword)){
                    canNext=false;
                }
            }else
                canNext=false;
        }else
            canNext=false;
        return canNext;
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
}
