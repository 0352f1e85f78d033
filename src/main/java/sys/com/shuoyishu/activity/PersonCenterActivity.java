/*
 * Shows the signed-in user's cached profile (avatar, name, mobile, sex, birthday) and lets the
 * user change it. Row clicks either open child screens with startActivityForResult or open a
 * popup: one picks the avatar by camera or gallery followed by a 150x150 crop, the other is a date
 * picker for the birthday. Avatar bytes, birthday and sex changes go to the server through one
 * HttpHelper, and onSuccess routes each reply by its request tag, updates the view and the
 * UserSession cache, then reloads currentUser. A reply with error code 100 starts login with
 * request 101, 102 or 103, after which onActivityResult resends the pending selectedSex,
 * avatarBytes or selectedBirthday. On leaving, computeResultCode tells the caller whether the name
 * or avatar changed.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.Params;
import sys.com.shuoyishu.Utils.PopupWUtils;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.Status;
import sys.com.shuoyishu.bean.User;
import sys.com.shuoyishu.bean.UserInfo;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomDialog;
import sys.com.shuoyishu.ui.CustomToolBar;

public class PersonCenterActivity extends ToolBarActivity implements View.OnClickListener,ToolbarListener,ResponseListener {

    /**
     * Request tags for the personal-info posts; onSuccess compares the tag string to choose its
     * branch.
     */
    private static final String TYPE_BIRTHDAY = "1";
    private static final String TYPE_SEX = "2";
    private static final String TYPE_ICON = "3";

    @ViewId(viewId = R.id.relative_user_icon)
    private RelativeLayout userIconLayout;
    @ViewId(viewId = R.id.relative_mobile)
    private RelativeLayout mobileLayout;
    @ViewId(viewId = R.id.relative_user_name)
    private RelativeLayout userNameLayout;
    @ViewId(viewId = R.id.relative_sex)
    private RelativeLayout sexLayout;
    @ViewId(viewId = R.id.relative_birthday)
    private RelativeLayout birthdayLayout;
    @ViewId(viewId = R.id.relative_address)
    private RelativeLayout addressLayout;
    @ViewId(viewId = R.id.relative_account_security)
    private RelativeLayout accountSecurityLayout;
    @ViewId(viewId = R.id.user_icon)
    private ImageView userIcon;
    @ViewId(viewId = R.id.user_name)
    private TextView userNameText;
    @ViewId(viewId = R.id.mobile)
    private TextView mobileText;
    @ViewId(viewId = R.id.sex)
    private TextView sexText;
    @ViewId(viewId = R.id.birthday)
    private TextView birthdayText;

    /**
     * Avatar popup parts, built once in initViews and reused on every later show.
     */
    private PopupWindow avatarPopup;
    private View avatarPopupView;
    private TextView cancelView;
    private TextView takePhotosView;
    private TextView albumView;

    /**
     * Image the crop works on: first the gallery pick or the camera file, then replaced by
     * startCrop with the crop output file that request 3 decodes.
     */
    private Uri photoUri;

    /**
     * Birthday popup parts, inflated only on the first click of the birthday row.
     */
    private PopupWindow birthdayPopup;
    private View birthdayView;
    private DatePicker datePicker;
    private TextView dateCancelView;
    private TextView dateConfirmView;
    private View birthdayPlaceholder;
    private HttpHelper httpRequester;
    /**
     * JPEG bytes of the last crop, held until an upload succeeds so a login round trip (request
     * 102) can send them again.
     */
    private byte[] avatarBytes;
    /**
     * Picker date as yyyy-MM-dd, held until the server accepts it so login request 103 can resend
     * it.
     */
    private String selectedBirthday;

    private User currentUser;
    private String logTag="PersonCenterActivity";
    /**
     * Both flags feed computeResultCode when the screen is left.
     */
    private boolean nameChanged;
    private boolean avatarChanged;
    /**
     * Sex code returned by SexActivity, cleared on success and resent after login request 101.
     */
    private String selectedSex;
    private CustomDialog loadingDialog;

    public PersonCenterActivity(){
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);

        toolBar.setMiddleText("个人中心");
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setToolbarListener(this);

        initViews();
        // The requester and loading dialog are created after initViews; requests only start from
        // later clicks and results.
        httpRequester=new HttpHelper();
        httpRequester.setListener(this);
        loadingDialog=new CustomDialog(this);
    }

    private void initViews() {
        // This writes to the injected views, so ViewHelp.injectViews must run before initViews.
        refreshUserInfo();
        // The null checks make a repeat call reuse the same popup view and window.
        if(avatarPopupView==null){
            avatarPopupView = LayoutInflater.from(this).inflate(R.layout.photo_bottom, null);
            cancelView = (TextView) avatarPopupView.findViewById(R.id.cancel);
            takePhotosView = (TextView) avatarPopupView.findViewById(R.id.take_photos);
            albumView = (TextView) avatarPopupView.findViewById(R.id.album);
            albumView.setOnClickListener(this);
            takePhotosView.setOnClickListener(this);
            cancelView.setOnClickListener(this);
        }
        if(avatarPopup==null){
            avatarPopup = PopupWUtils.createPopupWindow(avatarPopupView);
        }
        bindClicks();
    }

    private void bindClicks() {
        userIconLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        userNameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        accountSecurityLayout.setOnClickListener(this);
    }

    /**
     * Reloads currentUser from UserSession and copies its fields to the views. Sex code "0" shows
     * 男, "1" shows 女, and any other code shows an empty string.
     */
    private void refreshUserInfo() {
        currentUser = UserSession.loadUser(this);
        String avatar = currentUser.avatar;
        String name = currentUser.name;
        String birthday = currentUser.birthday;
        String mobile = currentUser.mobile;
        String sex = currentUser.sex;
        String sexStr="";
        if(sex.toString().trim().equals("0")){
            sexStr="男";
        }else if(sex.toString().trim().equals("1")){
            sexStr="女";
        }
        ImagLoaderHelper.displayAvatar(avatar,userIcon);
        userNameText.setText(name);
        this.birthdayText.setText(birthday);
        mobileText.setText(mobile);
        sexText.setText(sexStr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center;
    }

    /**
     * One listener serves the profile rows and the buttons inside both popups, dispatched by view
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //关闭头像修改
            case R.id.cancel:
                if(avatarPopup!=null)
                    avatarPopup.dismiss();
                break;
            //显示头像修改浮框
            case R.id.relative_user_icon:
                avatarPopup.showAtLocation(getWindow().getDecorView(),Gravity.TOP,0,0);
                break;
            //点击用户昵称跳转到用户修改昵称页面
            case R.id.relative_user_name:
                // Request 0x000a (10); onActivityResult accepts the new name only if the result
                // code is also 10.
                Intent intent = new Intent(this,UserNameActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("user_name",currentUser.name);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0x000a);
                break;
            //点击性别跳转到选择性别页面
            case R.id.relative_sex:
                // Request 11; onActivityResult matches the sex reply on result code 11 alone,
                // whatever the request code.
                Intent intentSex = new Intent(this,SexActivity.class);
                Bundle bundleSex = new Bundle();
                bundleSex.putString("sex",currentUser.sex);
                intentSex.putExtras(bundleSex);
                startActivityForResult(intentSex, 11);
                break;
            //点击生日修改
            case R.id.relative_birthday:
                // The max date is set at first inflation only, from the time of that click.
                if(birthdayView==null){
                    birthdayView = LayoutInflater.from(this).inflate(R.layout.pw_birthday, null);
                    datePicker = (DatePicker) birthdayView.findViewById(R.id.date);
                    dateCancelView = (TextView) birthdayView.findViewById(R.id.date_cancel);
                    dateConfirmView = (TextView) birthdayView.findViewById(R.id.date_confirm);
                    birthdayPlaceholder = birthdayView.findViewById(R.id.placeholder);
                    birthdayPlaceholder.setOnClickListener(this);
                    dateCancelView.setOnClickListener(this);
                    dateConfirmView.setOnClickListener(this);
                    datePicker.setMaxDate(System.currentTimeMillis());
                }
                if(birthdayPopup==null){
                    birthdayPopup=PopupWUtils.createPopupWindow(birthdayView);
                }
                birthdayPopup.showAsDropDown(toolBar);
                break;
            //点击地址跳转到查看收货地址
            case R.id.relative_address:
                Intent intentAddress = new Intent(this,UserAddressActivity.class);
                startActivityForResult(intentAddress,0x000c);
                break;
            //点击账户安全跳转到账户安全页面
            case R.id.relative_account_security:
                Intent intentAccountSecurity = new Intent(this,AccountSecurityActivity.class);
                startActivityForResult(intentAccountSecurity,0x000d);
                break;
            //跳转到拍照修改头像
            case R.id.take_photos:
                // Request 2: the camera writes its shot to uicon.jpg in external storage, which
                // onActivityResult passes to startCrop.
                Intent intentPhotos = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentPhotos.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "uicon.jpg")));
                startActivityForResult(intentPhotos, 2);// 采用ForResult打开
                break;
            //跳转从相册修改头像
            case R.id.album:
                // Request 1: gallery pick; the chosen image's URI comes back as the result data.
                Intent intentAlbum = new Intent(Intent.ACTION_PICK, null);
                intentAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intentAlbum,1);
                break;
            // Tapping the placeholder view closes the popup the same way as cancel.
            case R.id.placeholder:
                if(birthdayPopup!=null)
                    birthdayPopup.dismiss();
                break;
            case R.id.date_cancel:
                if(birthdayPopup!=null)
                    birthdayPopup.dismiss();
                break;
            case R.id.date_confirm:
                if(datePicker!=null){
                    // DatePicker months are 0-based, as are java.util.Date months, and that
                    // constructor counts years from 1900. Picking 12 May 1990 gives Date(90, 4,
                    // 12), formatted as "1990-05-12".
                    int year=datePicker.getYear()-1900;
                    int now = datePicker.getMonth();
                    int day=datePicker.getDayOfMonth();
                    selectedBirthday = new SimpleDateFormat("yyyy-MM-dd").format(
                            new Date(year, now, day));
                    if(currentUser!=null){
                        String birthday = currentUser.birthday;
                        // A date equal to the cached birthday sends no request; the popup just
                        // closes.
                        if(!selectedBirthday.equals(birthday)) {
                            updateBirthday(selectedBirthday);
                        }
                    }
                    if(birthdayPopup!=null)
                    birthdayPopup.dismiss();
                }
                break;
        }

    }

    /**
     * Starts the system crop action as request 3 on uri, asking for a square 1:1 crop scaled to
     * 150x150 JPEG.
     */
    public void startCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //设置宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // The crop writes its output to uicon.jpg in the external storage root, so after request 3
        // photoUri points at the 150x150 cropped image.
        photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "uicon.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //启动裁剪
        startActivityForResult(intent, 3);
    }

    /**
     * 重写回调函数
     */
    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Result code 100 is checked before any request code other than the login requests 101,
        // 102 and 103, so any other child that returns 100 only reloads the cached user and skips
        // every branch below.
        if (resCode == 100 && reqCode != 101 && reqCode != 102 && reqCode != 103) {
            refreshUserInfo();
        } else {
            // Branches are tried in order, so a result is handled by the first request and result
            // code pair that matches.
            if (reqCode == 1) {// 当选择的是从相册中选出照片后的操作
                // Data is null when the gallery is left without a pick, so nothing happens.
                if (data != null) {
                    photoUri = data.getData();
                    startCrop(photoUri);
                }
            } else if (reqCode == 2 && resCode == -1) {// 当调用摄像头时的操作
                photoUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/uicon.jpg");
                startCrop(photoUri);
            } else if (reqCode == 3 && resCode == -1) {// 当调用修剪照片时的操作
                try {
                    // Decodes the crop output through photoUri, which startCrop set before
                    // starting the crop.
                    InputStream in = getContentResolver().openInputStream(photoUri);
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    //压缩头像
                    avatarBytes = compressBitmap(bitmap);
                    uploadAvatar(avatarBytes);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    avatarPopup.dismiss();
                    Toast.makeText(this,"头像修改失败",Toast.LENGTH_SHORT).show();
                }
            }else if(reqCode==0x000a&&resCode==0x000a){
                if (data != null) {
                    Bundle extras = data.getExtras();
                    String userName = extras.getString("user_name");
                    userNameText.setText(userName);
                    UserSession.updateUserField(this,1,userName,null);
                    currentUser=UserSession.loadUser(this);
                    nameChanged = true;
                }
            }else if(resCode==11){
                if(data!=null){
                    Bundle extras = data.getExtras();
                    selectedSex = extras.getString("sex");
                    updateSex(selectedSex);
                }
            }else if(reqCode==101&&resCode==100){
                if(selectedSex!=null){
                    updateSex(selectedSex);
                }
            }else if(reqCode==102&&resCode==100){
                if(avatarBytes!=null){
                    uploadAvatar(avatarBytes);
                }
            }else if(reqCode==103&&resCode==100){
                if(selectedBirthday!=null){
                    updateBirthday(selectedBirthday);
                }
            }
        }

    }

    /**
     * JPEG at quality 60; the pixel size was already set to 150x150 by the crop.
     */
    private byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩，把压缩后的数据存放到baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        return baos.toByteArray();
    }

    /**
     * Posts the bytes as the multipart field "uploadedfile" with the session uid and sid. With no
     * network it only toasts, leaving avatarBytes set and the popup open.
     */
    private void uploadAvatar(byte[] fileBytes) {
        Params params=new Params();
        params.addStringParam("session[uid]", UserSession.session.uid);
        params.addStringParam("session[sid]", UserSession.session.sid);
        params.addBytesParam("uploadedfile", fileBytes);

        if(SysApplication.networkConnected){
            loadingDialog.show();
            avatarPopup.dismiss();
            // The "user_icon" tag routes the reply to the avatar branch of onSuccess.
            httpRequester.uploadFiles(UrlUtils.UPLOAD_AVATAR, params, "user_icon");
        }else{
            Toast.makeText(getApplicationContext(),"无网络",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Left toolbar item 0 acts as back: it sets the change result code when it is above zero, then
     * finishes in every case.
     */
    @Override
    public void onToolbarClick(View touchView, View hostView, int barType, String groupName) {
        CustomToolBar toolbar=this.toolBar;
        if(groupName.equals("left")){
            switch (barType){
                case 0:
                   int resultCode = computeResultCode();
                   if(resultCode>0){
                       setResult(resultCode);
                   }
                   finish();
                   break;
            }
        }

    }

    /**
     * Routes each reply by request tag. Each branch treats succeed "1" as success and succeed "0"
     * with error_code "100" as a need to log in again, opening login with the request code
     * onActivityResult waits for. Every branch that matches a tag dismisses the loading dialog.
     */
    @Override
    public void onSuccess(JSONObject response,String requestTag) {
        if(requestTag.equals("user_icon")){
            Status status= JsonUtils.getObject("status", response, Status.class);
            if(status!=null){
                String succeed = status.succeed;
                if(succeed!=null&&succeed.trim().equals("1")){
                    //请求返回的数据data就是头像的url字符串
                    try {
                        // Data holds the new avatar URL, which becomes the cached avatar;
                        // avatarBytes is cleared so a later login result does not upload it again.
                        String profileIconUrl = response.getString("data");
                        ImagLoaderHelper.displayAvatar(profileIconUrl,userIcon);
                        if(currentUser!=null){
                            currentUser.avatar=profileIconUrl;
                            UserSession.saveUser(this, currentUser);
                            currentUser=UserSession.loadUser(this);
                            avatarBytes=null;
                        }
                        avatarChanged = true;
                        Toast.makeText(this,"头像修改成功",Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if(succeed.trim().equals("0")&&status.error_code.trim().equals("100")){
                    // Login is started only when there are bytes left to resend.
                    if(avatarBytes!=null){
                        UserSession.startLoginForResult(this,true,102);
                    }
                }else if(succeed.trim().equals("0")){
                    Toast.makeText(this,"头像修改失败",Toast.LENGTH_SHORT).show();
                }
            }
            loadingDialog.dismiss();
        }else if(requestTag.equals(TYPE_BIRTHDAY)){
            Status status = JsonUtils.getObject("status",response,Status.class);
            if(status!=null){
                String succeed = status.succeed;
                if(succeed.trim().equals("1")){
                    // The birthday shown and cached is the one in the reply, not the picker value.
                    UserInfo userInfo = JsonUtils.getObject("data",response,UserInfo.class);
                    if(userInfo!=null){
                        //更新页面显示
                        birthdayText.setText(userInfo.birthday);
                        //更新本地缓存中的生日信息 BIRTHDAY
                        UserSession.updateUserField(this,4,userInfo.birthday,null);
                        currentUser= UserSession.loadUser(this);
                        // Cleared on success. While it is still set, an error-100 reply re-posts
                        // the same date after login.
                        selectedBirthday=null;
                        Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
                    }
                }else if(succeed.trim().equals("0")&&status.error_code.trim().equals("100")){
                    if(selectedBirthday!=null){
                        UserSession.startLoginForResult(this,true,103);
                    }
                }
            }
            loadingDialog.dismiss();
        }else if(requestTag.equals(TYPE_SEX)){
            Status status = JsonUtils.getObject("status",response,Status.class);
            if(status!=null){
                String succeed = status.succeed;
                if(succeed.trim().equals("1")){
                    //请求返回的数据格式一样都是UserInfo对象
                    UserInfo userInfo = JsonUtils.getObject("data",response,UserInfo.class);
                    if(userInfo!=null){
                        //更新页面显示
                        String sex=userInfo.sex;
                        String sexStr=null;
                        if(sex.equals("0")){
                            sexStr="男";
                        }else if(sex.equals("1")){
                            sexStr="女";
                        }
                        sexText.setText(sexStr);
                        //更新本地缓存中的性别信息 SEX
                        UserSession.updateUserField(this, 3, String.valueOf(sex), null);
                        currentUser= UserSession.loadUser(this);
                        selectedSex=null;
                        Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
                    }
                }else if(succeed.trim().equals("0")&&status.error_code.trim().equals("100")){
                    // This branch opens login without checking selectedSex; the resend after
                    // request 101 does that check.
                    UserSession.startLoginForResult(this,true,101);
                }
            }
            loadingDialog.dismiss();
        }
    }

    /**
     * A failed request only closes the loading dialog; pending values stay set for a later try.
     */
    @Override
    public void onFailure(com.squareup.okhttp.Request httpError,String requestTag) throws IOException {
        loadingDialog.dismiss();
    }

    /**
     * Sends the session map from UserSession.buildSessionParams plus a "personalinfo" map holding
     * birthday and user_id.
     */
    private void updateBirthday(String newBirthday) {
        if(SysApplication.networkConnected){
            loadingDialog.show();
            Map<String,Object> params= UserSession.buildSessionParams();
            Map<String,String> personInfoMap=new HashMap<>();
            personInfoMap.put("birthday",newBirthday);
            personInfoMap.put("user_id",UserSession.session.uid);
            params.put("personalinfo", personInfoMap);
            // TYPE_BIRTHDAY doubles as the request tag, which is how onSuccess tells this
            // reply apart from the sex one.
            httpRequester.postJson(this, UrlUtils.UPDATE_PERSONAL_INFO, TYPE_BIRTHDAY, params);
        }else{
            Toast.makeText(this,"无网络",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same request shape as updateBirthday with sex in place of birthday, tagged TYPE_SEX.
     */
    private void updateSex(String newSex){
        if(SysApplication.networkConnected){
            loadingDialog.show();
            Map<String,Object> params= UserSession.buildSessionParams();
            Map<String,String> personInfoMap=new HashMap<>();
            personInfoMap.put("sex", newSex);
            personInfoMap.put("user_id",UserSession.session.uid);
            params.put("personalinfo", personInfoMap);
            httpRequester.postJson(this, UrlUtils.UPDATE_PERSONAL_INFO, TYPE_SEX, params);
        }else{
            Toast.makeText(this,"无网络",Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a change makes the back key finish here with a result; otherwise the default back
        // handling runs without setResult being called.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            int resultCode = computeResultCode();
            if(resultCode>0){
                setResult(resultCode);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Name and avatar both changed gives 21, avatar only 22, name only 23, neither 0, which both
     * callers treat as no result. A new name alone therefore returns 23.
     */
    private int computeResultCode() {
        return nameChanged&&avatarChanged ? 21 : (avatarChanged ? 22 : (nameChanged ? 23 : 0));
    }
}
