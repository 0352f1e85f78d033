/*
 * Collects a goods return or exchange request for one order item and uploads it as a multipart
 * form. getLayoutId reads the order, goods and extension ids from the intent extras. onRefresh
 * fetches the order's return info, and onRetry wires the clicks. A reason popup and a photo popup
 * gather the reason and an optional proof image. Camera or album results are shown in the
 * add-image view and saved to the DCIM/Camera folder, and the saved path is attached when
 * submitReturn posts the form.
 */
package sys.com.shuoyishu.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.Params;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.GoodsReturn;
import sys.com.shuoyishu.camera.BitmapSaver;
import loader.HttpHelper;

public class BackgoodsActivity extends AntBaseActivity implements
		View.OnClickListener, ActivityActions

{

	PopupWindow reasonPopup;
	private View photoView;
	PopupWindow photoPopup;
	/**
	 * onActivityResult tells camera results from album results by these two codes.
	 */
	private int cameraRequestCode = 1;
	private int albumRequestCode = 2;
	private Button photographButton;// 拍照
	private Button albumButton;// 从相册获取
	private Button cancelButton;// 取消
	private ImageView addImage;// 添加凭证图片
	private static String orderId;
	private LinearLayout backEditLayout;
	private ImageView secondImage;// 凭证图片02
	private RadioGroup reasonGroup;// 返回原因
	private TextView typeText;
	private Bitmap photoBitmap;
	private Button submitButton;// 提交
	private HttpHelper presenter;
	private EditText explainEdit;// 填写说明
	private GoodsReturn goodsReturn;
	private LinearLayout typeLayout;
	ImageView checkedIcon2, checkedIcon1;
	String[] reasons;

	private String reason = "";
	/**
	 * Sent as the "type" field exactly as held when submitting. It starts empty.
	 */
	String type = "";
	/**
	 * Set only by saveImage. It is null when no image has been saved or the last save failed, and
	 * then no file is uploaded.
	 */
	private String imagePath;

	@Override
	protected int getLayoutId() {
		// Needs extras on the starting intent. With none, getExtras returns null and the id reads
		// throw NullPointerException. Missing keys just leave the ids null.
		Bundle bundle = getIntent().getExtras();
		goodsReturn = new GoodsReturn();
		goodsReturn.GRorder_id = bundle.getString("GRorder_id");
		goodsReturn.GRgoods_id = bundle.getString("GRgoods_id");
		goodsReturn.GRextension_code = bundle.getString("GRextension_code");
		return R.layout.ac_back_goods;
	}

	@Override
	public void onReady() {
		presenter = new HttpHelper();
		title = "申请退/换货";
		reasons = resources.getStringArray(R.array.ant_popwindows_listview_items);
		addImage = (ImageView) findViewById(R.id.ac_backgoods_image_addImage01);
		reasonGroup = (RadioGroup) findViewById(R.id.ac_backgoods_radiogroup_01);
		checkedIcon1 = (ImageView) findViewById(R.id.ac_backgoods_checked_icon01);
		checkedIcon2 = (ImageView) findViewById(R.id.ac_backgoods_checked_icon02);
		submitButton = (Button) findViewById(R.id.activity_payway_buton_ok_009);
		typeLayout = (LinearLayout) findViewById(R.id.ant_good_back_layout_0001);
		backEditLayout = (LinearLayout) findViewById(R.id.back_Edit);
		explainEdit = (EditText) findViewById(R.id.back_edit);
		explainEdit.setCursorVisible(false);// 隐藏光标
		typeText = (TextView) findViewById(R.id.ant_back_good_type);
		initPhotoPopup();

	}

	/**
	 * 申请退/换货 返回原因
	 */
	public void setReason(String str) {
		// Keeps the text for the "reason" form field and shows it in the type label.
		this.reason = str;
		typeText.setText(str);
	}

	@Override
	public void onRefresh() {
		// The return-info request sends the session params plus "order_id" as JSON. Replies go to
		// BackgoodsCallback.
		Map<String, Object> params = UserSession.buildSessionParams();
		params.put("order_id", goodsReturn.GRorder_id);

		presenter.postJson(this, UrlUtils.ORDER_RETURN_INFO_URL, "order_info", params);
		presenter.setListener(new BackgoodsCallback(this));
	}

	@Override
	public void onRetry() {
		addImage.setOnClickListener(this);
		backEditLayout.setOnClickListener(this);
		reasonGroup
				.setOnCheckedChangeListener(new ReturnTypeCheckListener(this));
		explainEdit.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onRelease() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_backgoods_image_addImage01:
			// Tapping the add-image view toggles the photo popup, which opens centred and 50 px
			// up.
			if (photoPopup.isShowing()) {
				photoPopup.dismiss();
			} else {
				photoPopup.showAtLocation(v, Gravity.CENTER, 0, -50);
			}
			break;
		case R.id.back_Edit:// 点击弹出popupwindow
			Ant.i("this is back tag");
			showReasonPopup();
			break;
		case R.id.ant_good_back_layout_0001:// 隐藏光标
			explainEdit.setCursorVisible(false);
			break;
		case R.id.back_edit:// 获取光标
			explainEdit.setCursorVisible(true);
			break;
		// BackgoodsUploadCallback reports the server's answer and closes the screen on success.
		case R.id.activity_payway_buton_ok_009:
			submitReturn();
			break;
		default:
			break;
		}
	}

	/**
	 * 弹出选择退换货原因的popupwindow
	 */
	public void showReasonPopup() {
		View conentView = LayoutInflater.from(this).inflate(
				R.layout.ant_popwindow_goodbacks, null);
		// A new popup is built on every call, and the last one is kept in reasonPopup.
		reasonPopup = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		TextView cancel = (TextView) conentView//关闭图标
				.findViewById(R.id.ant_popwind_obt_cancle);
		TextView ok = (TextView) conentView//确认
				.findViewById(R.id.ant_popwind_obt_ok);
		ListView listView = (ListView) conentView
				.findViewById(R.id.ant_popwind_list_listView);
		cancel.setOnClickListener(new BackgoodsCloseListener(this));
		ok.setOnClickListener(new BackgoodsCancelListener(this));
		listView.setOnItemClickListener(new BackgoodsItemClickListener(this));
		reasonPopup.showAtLocation(
				(View) findViewById(R.id.ant_good_back_layout_0001), Gravity.BOTTOM, 0, 0);

	}

	/**
	 * 初始化图片popupwindow
	 */
	private void initPhotoPopup() {
		photoView = LayoutInflater.from(this)
				.inflate(R.layout.personcenter_head, null);
		photoPopup = new PopupWindow(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		photoPopup.setFocusable(true);
		// An empty ColorDrawable gives the popup a transparent background, which lets outside
		// touches and the back key dismiss it.
		photoPopup.setBackgroundDrawable(new ColorDrawable());
		photographButton = (Button) photoView.findViewById(R.id.Photograph);
		albumButton = (Button) photoView.findViewById(R.id.Photoalbum);
		cancelButton = (Button) photoView.findViewById(R.id.Cancel);
		bindPhotoPopupListeners();
	}

	/**
	 * 绑定图片popupwindow点击事件
	 */
	private void bindPhotoPopupListeners() {
		photographButton.setOnClickListener(new BackgoodsCameraListener(
				this));
		albumButton.setOnClickListener(new BackgoodsAlbumListener(this));
		cancelButton
				.setOnClickListener(new BackgoodsPopupCloseListener(this));
	}

	@SuppressWarnings("static-access")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The camera branch does not check resultCode, only that data exists. Its thumbnail comes
		// from the "data" extra.
		if (requestCode == cameraRequestCode && data != null) {
			// 判断是否有SD卡，没有则直接返回
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// Returning here skips the dismiss below, so the photo popup stays open when no
				// external storage is mounted.
				return;
			}
			Bundle extras = data.getExtras();
			if (extras != null) {
				photoBitmap = (Bitmap) extras.get("data");
				addImage.setImageBitmap(photoBitmap);
				saveImage(photoBitmap);
			}
			photoPopup.dismiss();
		}
		// The album branch needs RESULT_OK. It decodes the chosen image from its content Uri and
		// always closes the stream in finally.
		if (requestCode == albumRequestCode && resultCode == RESULT_OK
				&& data != null) {
			Uri selectedImage = data.getData();
			ContentResolver resolver = getContentResolver();
			InputStream in = null;
			try {
				in = resolver.openInputStream(selectedImage);
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				addImage.setImageBitmap(bitmap);
				saveImage(bitmap);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			photoPopup.dismiss();
		}
	}

	/**
	 * 提交退换货
	 */
	private void submitReturn() {
		Params params = new Params();
		params.addStringParam("type", type);
		params.addStringParam("order_id", goodsReturn.GRorder_id);
		params.addStringParam("goods_id", goodsReturn.GRgoods_id);
		params.addStringParam("extension_code", goodsReturn.GRextension_code);
		params.addStringParam("reason", reason);
		// The explanation is sent only when the field has text.
		if (!TextUtils.isEmpty(explainEdit.getText()))
			params.addStringParam("refund_explain", explainEdit.getText().toString());
		// The multipart form cannot nest maps, so the session is flattened into "session[sid]" and
		// "session[uid]" keys.
		params.addStringParam("session[sid]", UserSession.session.sid);
		params.addStringParam("session[uid]", UserSession.session.uid);

		if (imagePath != null)
			params.addFileParam("images", new File(imagePath));

		// The server's answer goes to BackgoodsUploadCallback, tagged "sales_return".
		presenter.uploadFiles(UrlUtils.ORDER_RETURN_URL, params, "sales_return");
		presenter.setListener(new BackgoodsUploadCallback(this));
	}

	/**
	 * 保存图片
	 * 
	 * @param bitmap 要保存的图片
	 */
	private void saveImage(Bitmap bitmap) {
		String SDCardPath = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DCIM).getPath() + "/Camera/";
		try {
			// A failed save clears imagePath, so a previously saved image is no longer attached
			// either.
			imagePath = BitmapSaver.save(SDCardPath, true, bitmap);
		} catch (IOException e) {
			e.printStackTrace();
			imagePath = null;
			showToast("图片保存失败");
		}
	}

}
