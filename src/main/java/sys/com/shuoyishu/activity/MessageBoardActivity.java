/*
 * Lets a logged-in member post a message made of a type, a title, a body and an image. onStart
 * sends users without a session to RegisterActivity. Tapping the photo opens the gallery; the
 * picked image is compressed, saved under DCIM/Camera and uploaded first, and the original is
 * previewed in photoView. Submit stays blocked until contentInput, themeInput and uploadedImageUrl
 * are all non-empty. It then posts the session, type, title, body and image URL. One HttpHelper
 * carries both requests, and each request installs its own response listener after it is sent.
 */
package sys.com.shuoyishu.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImgUtils;
import sys.com.shuoyishu.Utils.Params;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.camera.BitmapSaver;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ToolbarListener;

public class MessageBoardActivity extends ToolBarActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener,ToolbarListener {
    @ViewId(viewId = R.id.MessageBoard_Type)
    private RadioGroup typeGroup;
    @ViewId(viewId = R.id.MessageBoard_Theme)
    private EditText themeInput;
    @ViewId(viewId = R.id.MessageBoard_Text)
    private EditText contentInput;
    @ViewId(viewId = R.id.MessageBoard_Submit)
    private Button submitButton;
    @ViewId(viewId = R.id.PhotoImage)
    private ImageView photoView;
    /**
     * The checked radio button's label, or empty until one is checked.
     */
    private String selectedType = "";
    /**
     * imagePath is the picked file's original path, used for the preview. savedImagePath is the
     * compressed copy that gets uploaded.
     */
    private String imagePath;
    private String savedImagePath;
    private String theme;
    private String content;
    private HttpHelper httpClient;
    /**
     * Package-visible; submit refuses to send while it is empty, and its value is sent as
     * msg_image.
     */
    String uploadedImageUrl;

    String logTag = "MessageBoardActivity";

    /**
     * 启动该控件的时候检查是否已经注册了，如果没有提示输入登录界面
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity starts, including after coming back from another screen, so
        // a session that is gone is caught again.
        checkLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);
        httpClient = new HttpHelper();
        toolBar.setMiddleText("会员留言");
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setToolbarListener(this);
        initViews();
    }

    /**
     * 检查是否已经登录注册
     */
    private void checkLogin() {
        // sid and uid must both be non-empty. Otherwise the user is sent to RegisterActivity, and
        // finish removes this screen from the back stack.
        if (TextUtils.isEmpty(UserSession.session.sid) || TextUtils.isEmpty(UserSession.session.uid)) {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        typeGroup.setOnCheckedChangeListener(this);
        theme = themeInput.getText().toString();
        content = contentInput.getText().toString();
        submitButton.setOnClickListener(this);
        photoView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_border_layout;
    }
    /**
     * 顶部返回
     */
    @Override
    public void onToolbarClick(View view, View parentView, int index, String tag) {
        if (tag.equals("left")) {//返回按钮
            switch (index) {
                case 0:
                    finish();//销毁
                    break;
            }
        }
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        RadioButton checkButton = (RadioButton) radioGroup.findViewById(checkId);//根据传递过来的id查找
        selectedType = checkButton.getText().toString();
    }

    //按钮监听器
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.PhotoImage://点击上传图片按钮
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 2 is the code onActivityResult checks for.
                startActivityForResult(intent, 2);//处理完图片按钮点击的事件, 返回结果,
                break;
            case R.id.MessageBoard_Submit:
                // All three are required, so the image upload must finish and set uploadedImageUrl
                // before a message can be sent.
                if (TextUtils.isEmpty(contentInput.getText().toString()) || TextUtils.isEmpty(themeInput.getText().toString())
                        || TextUtils.isEmpty(uploadedImageUrl)) {//图文并茂发送
                    Toast.makeText(this, "请完善相应信息", Toast.LENGTH_SHORT).show();
                } else {
                    Log.i(logTag,"==========上传的点击事件============");
                    Params params = new Params();
                    params.addStringParam("session[sid]", UserSession.session.sid);
                    params.addStringParam("session[uid]", UserSession.session.uid);
                    params.addStringParam("order_id", "0");
                    // The checked button's label is sent, empty when nothing is checked.
                    params.addStringParam("msg_type", selectedType);//获得留言类型
                    params.addStringParam("msg_title", themeInput.getText().toString());//获得主题
                    params.addStringParam("msg_content",  contentInput.getText().toString());//正文
                    params.addStringParam("msg_image", uploadedImageUrl);//图片真实地址
                    // The helper is shared with the image upload, so the listener is replaced here
                    // to send the message_create response to its own handler.
                    httpClient.uploadFiles(UrlUtils.MESSAGE_CREATE, params, "message_create");
                    //注册监听器
                    httpClient.setListener(new MessageBoardSubmitResponseListener(this));
                }
                break;
        }
    }

    /**
     * 处理图片上传结束的事件
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a missing result Intent.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            ContentResolver contentResolver = getContentResolver();
            try {//文件查找
                InputStream imageStream = contentResolver .openInputStream(selectedImage);
                Bitmap tempBitmap;
                try {
                    tempBitmap = BitmapFactory.decodeStream(imageStream);
                } finally {
                    try {
                        if (imageStream != null) imageStream.close();
                    } catch (IOException ignored) {
                    }
                }
                // Order matters: the original path is read for the preview, then the decoded
                // bitmap is compressed and saved, and the saved copy is what gets uploaded.
                readImagePath(data);
                saveBitmap(ImgUtils.compressForUpload(tempBitmap));//图片设置
                // savedImagePath is null only if no save has succeeded yet; in that case there is
                // no upload and no preview.
                if (savedImagePath == null) {
                    return;
                }
                Params params = new Params();
                params.addStringParam("session[uid]", UserSession.session.uid);
                params.addStringParam("session[sid]", UserSession.session.sid);
                Log.i(logTag, "====srcpath=============" + imagePath);
                // The saved file goes up under the part name uploadedfile along with the session
                // fields.
                params.addFileParam("uploadedfile", new File(savedImagePath));
                httpClient.uploadFiles(UrlUtils.UPLOAD_IMAGE, params, "uploadImg");
                //注册监听器
                httpClient.setListener(new MessageBoardUploadResponseListener(this));
                // The preview is decoded from the original file with downsampling, not from the
                // compressed copy.
                Bitmap bitmap = decodeSampledBitmap(imagePath);
                photoView.setImageBitmap(bitmap );//给view设置相应的bitmap
            } catch (FileNotFoundException e) {
                Log.e("Exception", e.getMessage(), e);
            }
        }
    }

    /**
     * 读取图片当前的file路径
     *
     * @param data
     */
    private void readImagePath(Intent data) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // Queries the picked URI for its file-path column and reads the first row.
        Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        imagePath = cursor.getString(column_index);
        Log.i(logTag,"=====path=="+imagePath);
    }
    /**
     * 保持board中的图片
     *
     * @param bitmap
     */
    private void saveBitmap(Bitmap bitmap) {
        try {
            // Saves under the device's camera directory. On IOException, savedImagePath keeps its
            // previous value.
            savedImagePath = BitmapSaver.save(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera/", true, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private Bitmap decodeSampledBitmap(String file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight without allocating
        // pixels; the second pass decodes using the sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        options.inJustDecodeBounds = false;

        float maxW = 480f;//最大像素
        float maxH = 800f;
        int w = options.outWidth;
        int h = options.outHeight;
        // Sample size comes from the longer side: width against 480 when landscape or square, height against
        // 800 when portrait, otherwise 1. For example, 1920x1080 gives 1920/480 = 4, and 1000x3000
        // gives 3000/800 = 3.75, truncated to 3.
        int size = w >= h && w > maxW ? (int) (options.outWidth / maxW) : w < h && h > maxH ? (int) (options.outHeight / maxH) : 1;
        options.inSampleSize = size <= 0 ? 1 : size;//通过他来控制图片缩放1/inSamleSize
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeFile(file, options);
    }
}
