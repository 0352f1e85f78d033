/*
 * Lets the user edit a nickname and save it to the server. onCreate injects the views, sets up the
 * toolbar with cancel and save, fills the field from the "user_name" extra, and creates the HTTP
 * client, which reports back to this activity. Save posts the name with session parameters. A
 * succeed of "1" returns the new name to the caller with result code 10. An error_code of "100"
 * sends the user to login, and a result of 100 from there resubmits.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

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

public class UserNameActivity extends ToolBarActivity implements View.OnClickListener,
        ToolbarListener, ResponseListener {
    private HttpHelper networkClient;
    private CustomDialog loadingDialog;

    //昵称编辑框
    @ViewId(viewId = R.id.edit_name)
    private EditText editName;
    //清除编辑框
    @ViewId(viewId = R.id.edit_name_del)
    private ImageView clearButton;
    private String userName;

    private String tag = UserNameActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // editName and clearButton are assigned only through their @ViewId annotations, so
        // injection must run before loadUserName and bindListeners read them.
        ViewHelp.injectViews(this, null);
        toolBar.setMiddleText("昵称");
        toolBar.addLeftText("取消");
        toolBar.addRightText("保存");
        toolBar.setToolbarListener(this);
        loadUserName();
        this.bindListeners();
        this.networkClient = new HttpHelper();
        this.networkClient.setListener(this);
        loadingDialog = new CustomDialog(this);
    }

    private void bindListeners() {
        this.clearButton.setOnClickListener(this);
    }

    private void loadUserName() {
        // getExtras() must return a Bundle, so the caller has to start this screen with extras; a
        // missing "user_name" leaves the field empty.
        userName = getIntent().getExtras().getString("user_name");
        if (userName != null) {
            editName.setText(userName);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_name;
    }

    @Override
    public void onToolbarClick(View button, View bt_view, int position, String direction) {
        // Position 0 is the first button on each side, cancel on the left and save on the right;
        // other positions do nothing.
        if (direction.equals("left")) {
            switch (position) {
                case 0:
                    this.finish();
                    break;
                default:
                    break;
            }
        } else if (direction.equals("right")) {
            switch (position) {
                case 0:
                    this.submitUserName();
                    break;
                default:
                    break;
            }
        }

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_name_del:
                if (editName != null) {
                    editName.setText("");
                }
                break;
        }
    }

    /**
     * The body nests user_id and the edited name under "personalinfo" beside the session
     * parameters, e.g. {..., personalinfo: {user_id: uid, user_name: "new"}}. Offline, only a
     * toast is shown and no dialog opens.
     */
    private void submitUserName() {
        if (SysApplication.networkConnected) {
            loadingDialog.show();
            Map<String, Object> params = UserSession.buildSessionParams();
            Map<String, Object> personalParams = new HashMap<String, Object>();
            personalParams.put("user_id", UserSession.session.uid);
            personalParams.put("user_name", this.editName.getText().toString());
            params.put("personalinfo", personalParams);
            this.networkClient.postJson(this, UrlUtils.PERSONAL_INFO, "", params);
        } else {
            Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
        }
    }

    public void onSuccess(JSONObject data, String tag) {
        Status status = JsonUtils.getObject("status", data, Status.class);
        if (status != null) {
            if (status.succeed != null && status.succeed.trim().equals("1")) {
                String name = editName.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("user_name", name);
                Intent intent = getIntent();
                intent.putExtras(bundle);
                // The caller reads the new name from the "user_name" extra with result code 10;
                // the name comes from the field, not the reply.
                setResult(10, intent);
                loadingDialog.dismiss();
                Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            } else if (status.succeed != null && status.succeed.trim().equals("0") && status.error_code.trim().equals("100")) {
                // The loading dialog stays open here; onActivityResult dismisses it for any result
                // code other than 100.
                UserSession.startLogin(this, true);
            } else {
                loadingDialog.dismiss();
                Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A reply without a status only closes the dialog, with no toast.
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is read. 100 resubmits when still connected and leaves the dialog
        // showing; any other code dismisses it.
        switch (resultCode) {
            case 100:
                if (SysApplication.networkConnected) {
                    this.submitUserName();
                }
                break;
            default:
                loadingDialog.dismiss();
                break;
        }
    }

    public void onFailure(com.squareup.okhttp.Request error, String tag) throws IOException {
        // Any network failure just closes the dialog, with no message to the user.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
