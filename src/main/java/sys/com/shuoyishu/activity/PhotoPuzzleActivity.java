/*
 * Builds a photo collage screen from the image paths passed in the intent extra "selectList". It
 * parses the template XML asset into JSON once, keeps it in SysApplication.appConfig, and picks
 * the template group that matches the number of photos. The first template and first frame are
 * drawn on the CustomPhotoWallImageview. One horizontal RecyclerView swaps between template
 * thumbnails and frame thumbnails, and a second one lists font colours; all three adapters report
 * clicks to onItemClick, which tells them apart by tag. Text style changes stay provisional until
 * ok stores them or cancel rolls them back. The right toolbar button renders the collage to a
 * bitmap, writes it to disk and toggles a share popup.
 */
package sys.com.shuoyishu.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.XML;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.DisplayUtil;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.PhotoWallUtils;
import sys.com.shuoyishu.Utils.PopupWUtils;
import sys.com.shuoyishu.Utils.ShareUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import sys.com.shuoyishu.adapter.PhotoWallFontColorAdapter;
import sys.com.shuoyishu.adapter.PhotoWallTemplateSmallAdapter;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.bean.PhotoWall;
import sys.com.shuoyishu.bean.PhotoWallData;
import sys.com.shuoyishu.bean.PhotoWallImage;
import sys.com.shuoyishu.camera.AssetFileManager;
import sys.com.shuoyishu.camera.BitmapSaver;
import constants.ItemViewType;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.net.ItemClickListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomPhotoWallImageview;
import sys.com.shuoyishu.ui.TouchImageView;

public class PhotoPuzzleActivity extends ToolBarActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AddressActionListener, ItemClickListener, ToolbarListener{

	@ViewId(viewId = R.id.tv_template)
	private TextView templateText;
	@ViewId(viewId = R.id.tv_frame)
	private TextView frameButton;
	@ViewId(viewId = R.id.tv_addordel)
	private TextView tv_addordel;
	@ViewId(viewId = R.id.recycler_view)
	private RecyclerView recyclerView;
	@ViewId(viewId = R.id.recycler_font)
	private RecyclerView fontTemplate;
	@ViewId(viewId = R.id.image)
	private CustomPhotoWallImageview photoWallView;
	@ViewId(viewId = R.id.linear_bottom)
	private LinearLayout linearPhotoTemplate;
	@ViewId(viewId = R.id.linear_bottom_font)
	private LinearLayout linearFontTemplate;
	@ViewId(viewId = R.id.iv)
	private ImageView closeButton;
	@ViewId(viewId = R.id.relative)
	private RelativeLayout relativeLayout;
	@ViewId(viewId = R.id.tv_text)
	private TextView textButton;
	@ViewId(viewId = R.id.cancel)
	private ImageView cancel;
	@ViewId(viewId = R.id.group_font)
	private RadioGroup fontStyle;
	@ViewId(viewId = R.id.font)
	private RadioButton font;
	@ViewId(viewId = R.id.font_color)
	private RadioButton fontColor;
	@ViewId(viewId = R.id.group_font_style)
	private RadioGroup fontStyle_font;
	@ViewId(viewId = R.id.bt_style1)
	private RadioButton styleButton1;
	@ViewId(viewId = R.id.bt_style2)
	private RadioButton styleButton2;
	@ViewId(viewId = R.id.bt_style3)
	private RadioButton styleButton3;
	@ViewId(viewId = R.id.bt_style4)
	private RadioButton styleButton4;
	@ViewId(viewId = R.id.bt_style5)
	private RadioButton styleButton5;
	@ViewId(viewId = R.id.ok)
	private ImageView ok;

	private String TAG = "PhotoPuzzleActivity";
	private Context context;
	private ArrayList<String> selectedPaths; //所选的图片路径
	private int photoCount;   //照片数量
	private PhotoWallData listInfoPhotoWall;  // 模版数据
	private PhotoWallTemplateSmallAdapter adapter;
	private PhotoWallTemplateSmallAdapter frameAdapter;
	private PhotoWallFontColorAdapter fontColorAdapter;
	private List<PhotoWall> listTemplate;
	private PhotoWall photoWall;
	private PhotoWallUtils photoWallUtils;
	/**
	 * The launching intent must carry extras. If "selectList" is absent, selectedPaths stays null
	 * and setupPhotoWall does nothing. On a JSONException, listInfoPhotoWall stays null.
	 */
	private void loadTemplateData(){
		selectedPaths = this.getIntent().getExtras().getStringArrayList("selectList");
			try {
				// appConfig is static, so the asset is read and converted only when no earlier
				// screen has already filled it.
				if(SysApplication.appConfig==null)				
					SysApplication.appConfig=XML.toJSONObject(AssetFileManager.getInstance().readAsset(context, "template_image"));
			
				listInfoPhotoWall = JsonUtils.getObject("templateImage", SysApplication.appConfig, PhotoWallData.class);
					
			} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	float imageHeight;	
	/**
	 * Each row is one frame's image set for the view; the row index matches the position of that
	 * frame's thumbnail in frameAdapter.
	 */
	private int[][] frameD;   //边框图
	/**
	 * Row photoCount-1 holds one layout id per template for that photo count; onItemClick selects
	 * the column by the clicked thumbnail position.
	 */
	private int[][] templatesWHD;   //模板信息
	private boolean templateChanged = false;
	private String[] colors;  //字体颜色
	/**
	 * Thumbnail images for the colour list; position n here is meant to match colors[n] used in
	 * onItemClick.
	 */
	private int[] colorsOfFont;
	private String currentColor;  //当前字体颜色
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every @ViewId field is null until this injection runs, so it must come before any view
		// access below.
		ViewHelp.injectViews(this, null);
		
		//初始化toolbar左按钮
		toolBar.replaceLeftItem(R.mipmap.art_ic_left, 0, ItemViewType.IMG);
		toolBar.replaceRightText("分享/保存", 0);
		toolBar.setToolbarListener(this);
		context = this;
        // Nine tenths of the usable height. For example, a 1920 screen with a 96 nav bar and a 72
        // status bar gives (1920-96-72)/10*9 = 1576.8.
        imageHeight = (SysApplication.screenHeight-SysApplication.navBarHeight-SysApplication.statusBarHeight)/10f*9;
		photoWallView.setImageViewHeight(imageHeight);
		// Must run before setupPhotoWall, which reads the selectedPaths and listInfoPhotoWall that
		// this call fills.
		loadTemplateData();
		
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
		linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		fontTemplate.setLayoutManager(linearLayoutManager2);
		bindViews();
		// Called before layout, so setY leaves the two panels shifted down by 113dp and 92dp.
		// animateBottomPanel later animates the same translation.
		linearPhotoTemplate.setY(DisplayUtil.dip2px(this, 113));
		linearFontTemplate.setY(DisplayUtil.dip2px(this, 92));

		// setupPhotoWall creates photoWallUtils. setupTemplateAdapter checks that field, so
		// reversing these calls would leave the template adapter unset.
		setupPhotoWall();
		setupTemplateAdapter();
		// Checking the font button fires onCheckedChanged for group_font, which shows the typeface
		// choices.
		fontStyle.check(font.getId());
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_photo_puzzle;
	}
	/**
	 * With three selected photos, row 2 of templatesWHD and template group 2 of the parsed data
	 * are used. Template 0 is drawn with frame 0.
	 */
	public void setupPhotoWall(){
		
		if(selectedPaths !=null && selectedPaths.size()>0){
			photoCount = selectedPaths.size();
			photoWallUtils = new PhotoWallUtils();
			templatesWHD = photoWallUtils.getWallPhotos();
			frameD = photoWallUtils.getFrameImages();
			
			if(templatesWHD!=null && templatesWHD.length>0){
				int layoutId = templatesWHD[photoCount-1][0];
				listTemplate =listInfoPhotoWall.template.get(photoCount-1).childs;
				photoWall = listTemplate.get(0);
				List<PhotoWallImage> list = photoWall.child;
				photoWallView.setTemplate(layoutId,list,selectedPaths,frameD[0]);
				
			}		
		}
	}
	/**
	 * 设置Recycler 高度
	 *@param height 高度
	 */
	public void setRecyclerHeight(int height){
		// The height is given in dp and converted to pixels. The template list uses 93 and the
		// frame list uses 68.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtil.dip2px(context, height));
		recyclerView.setLayoutParams(params);
	}

    /**
     * 设置模板
     */
	public void setupTemplateAdapter(){
		setRecyclerHeight(93);
		if(adapter==null){
			if(selectedPaths !=null && selectedPaths.size()>0){
				if(photoWallUtils!=null){
					int[][] templateSmallimages = photoWallUtils.getWallSmallPhotos();
					if(templateSmallimages!=null && templateSmallimages.length>0){
						int[] smallPhotos = templateSmallimages[photoCount-1];
						adapter = new PhotoWallTemplateSmallAdapter(this,smallPhotos);
						// Adapter tags route clicks in onItemClick and must match the strings
						// compared there.
						adapter.setTag(PhotoWallTemplateSmallAdapter.TYPE_SMALL);
						adapter.setListener(this);
						recyclerView.setAdapter(adapter);
					}					
				}				
			}					
		}else{
			recyclerView.setAdapter(adapter);
		}
	}
	/**
	 * Built once and then reattached. Frame thumbnails do not depend on the photo count.
	 */
	public void setupFrameAdapter(){
		setRecyclerHeight(68);
		if(frameAdapter==null){
			if(photoWallUtils!=null){
				int[] frame_smallImages = photoWallUtils.getFrameSmallImages();
				frameAdapter = new PhotoWallTemplateSmallAdapter(this,frame_smallImages);
				frameAdapter.setTag(PhotoWallTemplateSmallAdapter.TYPE_TEMPLATE);
				frameAdapter.setListener(this);
				recyclerView.setAdapter(frameAdapter);
			}
	
		}else{
			recyclerView.setAdapter(frameAdapter);
		}
		
	}

	/**
	 * Colour images are fetched once and cached in colorsOfFont. The adapter goes into
	 * fontTemplate, not the shared recyclerView.
	 */
	public void setupFontColorAdapter(){
		if(photoWallUtils!=null){			
			if(colorsOfFont==null || colorsOfFont.length <= 0){
				colorsOfFont = photoWallUtils.getFontColorImages();
			}
			if(fontColorAdapter==null){
				fontColorAdapter = new PhotoWallFontColorAdapter(context,colorsOfFont);
				// "3" is the font colour tag tested in onItemClick.
				fontColorAdapter.setTag("3");
				fontColorAdapter.setListener(this);
			}
			fontTemplate.setAdapter(fontColorAdapter);
			
		}
	}

	
	/**
	 * 绑定监听器
	 */
	private void bindViews(){
		frameButton.setOnClickListener(this);
		templateText.setOnClickListener(this);
		tv_addordel.setOnClickListener(this);
		photoWallView.setOnClickListener(this);
		textButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		cancel.setOnClickListener(this);
		fontStyle.setOnCheckedChangeListener(this);
		fontStyle_font.setOnCheckedChangeListener(this);
		ok.setOnClickListener(this);
		photoWallView.setClickListener(this);
	}
	
    @Override
	protected void onDestroy() {
		super.onDestroy();
		if(photoWallView!=null){
			photoWallView = null;
			// savedBitmap is recycled only inside this branch, so it is reached only while
			// photoWallView was still set.
			if(savedBitmap!=null && !savedBitmap.isRecycled()){
				savedBitmap.recycle();
			}
			
		}

	}
	
	@Override
	public void onItemClick(View view, int position, String tag,boolean result) {
		// Each branch applies a change only when setSelectedPosition returns true.
		if(tag.equals(PhotoWallTemplateSmallAdapter.TYPE_TEMPLATE)){
				boolean b = frameAdapter.setSelectedPosition(position);
				if(b && frameD!=null && frameD.length>0){
					// The clicked position indexes frameD directly.
					photoWallView.setFrame(frameD[position]);
				}
				
		}else if(tag.equals(PhotoWallTemplateSmallAdapter.TYPE_SMALL)){
				boolean b = adapter.setSelectedPosition(position);
				if(b &&photoWall!=null && listTemplate!=null && listTemplate.size()>0){				
					// The same position picks the template data and the layout id column, so both
					// lists must keep the same order. No frame is passed to loadTemplate.
					PhotoWall selectedWall = listTemplate.get(position);
					int layoutId = templatesWHD[photoCount-1][position];
					photoWallView.loadTemplate(layoutId, selectedWall.child,selectedPaths,  null);
				}		
				
		}else if(tag.equals("3")){
			if(photoWallUtils!=null){			
				// Colour strings are loaded lazily on the first colour click and then reused.
				if(colors==null || colors.length <= 0){
					colors = photoWallUtils.getColorStrings();
				}
				// currentColor is provisional; only ok copies it into savedFontColor, and cancel
				// restores from that saved value.
				currentColor = colors[position];
			    int color = Color.parseColor(currentColor);
		    	photoWallView.getTextV().setTextColor(color);
			}
		}

	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.tv_frame:   //点击边框按钮
					setupFrameAdapter();
					animateBottomPanel(true,linearPhotoTemplate);
				
				break;
			case R.id.tv_template:
				templateChanged=true;
				animateBottomPanel(true,linearPhotoTemplate);
				setupTemplateAdapter();
				break;
			case R.id.iv:     //关闭
				animateBottomPanel(false,linearPhotoTemplate);
				break;
			case R.id.tv_text:
				//启动文字框
				if(!photoWallView.fontVisible){
					photoWallView.addFontView();					
				}
				animateBottomPanel(true, linearFontTemplate);
				textEditing = true;
				break;
			case R.id.cancel:
				animateBottomPanel(false, linearFontTemplate);
				// 取消编辑
				restoreTextStyle();
				break;
			case R.id.ok:
				animateBottomPanel(false, linearFontTemplate);
				// 确定编辑
				saveTextStyle();
				break;
			case R.id.tv_addordel:
				this.finish();
				break;
			// The delete and text_share ids belong to the share popup, whose views route their
			// clicks here.
			case R.id.delete:
				togglePopup(sharePopup);
				break;
			case R.id.text_share:
				shareUtils = new ShareUtils(this);
				shareUtils.shareImage(picpath);
				SysApplication.shareService.a(this,new PuzzleShareResultListener(this));
				break;
			
		}

	}
	private boolean textEditing = false;
	private Bitmap savedBitmap = null; // 保存成功的Bitmap
	private String picpath="";
	private View popup;
	private ImageView img;
	private ImageView delete;
	private TextView text_share;
	private RelativeLayout save;
	private PopupWindow sharePopup;
	private ShareUtils shareUtils;
	/**
	 * Inflated once and cached, along with its child views. The img field is filled here and used
	 * for the preview in onToolbarClick.
	 */
	private View getSharePopupView() { // 分享弹框视图
		if (popup == null) {
			popup = LayoutInflater.from(this)
					.inflate(R.layout.activity_diy_sharepw, null);
			img = (ImageView) popup.findViewById(R.id.image);
			delete = (ImageView) popup.findViewById(R.id.delete);
			text_share = (TextView) popup.findViewById(R.id.text_share);
			save = (RelativeLayout) popup.findViewById(R.id.save);
			save.setVisibility(View.VISIBLE);
			delete.setOnClickListener(this);
			text_share.setOnClickListener(this);

		}
		return popup;
	}
	//退出文字编辑，恢复上一次的文字样式
	private void restoreTextStyle() {

		// savedFontStyle is 0 before ok is ever pressed, and getCheckedRadioButtonId gives -1 when
		// nothing was checked. Both cases fall back to the default typeface.
		if(savedFontStyle<=0){
			// 恢复默认字体
			fontStyle_font.clearCheck();
			// clearCheck first fires onCheckedChanged with -1, which matches no button and
			// reapplies the old fontTypeface; this line runs afterwards, so DEFAULT wins.
			photoWallView.getTextV().setTypeface(Typeface.DEFAULT);
		}else{
			// Checking a different button fires onCheckedChanged, which reloads that typeface.
			// Re-checking the current button fires nothing, but that typeface is already applied.
			fontStyle_font.check(savedFontStyle);
		}
		if(!TextUtils.isEmpty(savedFontColor)){
			int color = Color.parseColor(savedFontColor);
	    	photoWallView.getTextV().setTextColor(color);
		}else{
			// With no saved colour, the text returns to black.
			photoWallView.getTextV().setTextColor(Color.BLACK);
		}
	}

	//保存当前文字样式
	private int savedFontStyle;
	private String savedFontColor;
	private void saveTextStyle() {

		if(fontStyle_font !=null){
			// Stores the checked button id, or -1 when none is checked. restoreTextStyle treats -1
			// as the default typeface.
			savedFontStyle= fontStyle_font.getCheckedRadioButtonId();
			
		}
		savedFontColor = currentColor;
	}
	//编辑条目是否可见
	private boolean bottomPanelVisible;
	//弹出照片编辑框
	private  void animateBottomPanel(boolean isOpen,View view){

		if(view!=null){
			// The direction comes from isOpen. When opening the view moves back to 0, otherwise
			// down by its own height. The flag records the last request, and both bottom panels
			// share this one flag.
			ObjectAnimator anim = ObjectAnimator.ofFloat(view, "TranslationY", isOpen?0:view.getHeight());
			// Both directions take 500 ms. A new call starts a new animator from the view's
			// current translation.
			anim.setDuration(500);
			anim.start();
			bottomPanelVisible = isOpen;
		}
		

	}
	
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		//-------分享处理-----------
		com.umeng.socialize.sso.ae ssoHandler = SysApplication.shareService.c().a(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}
		// Result code 1 carries the new path under "photo_url" and replaces the image remembered
		// in onAction. Only resultCode is checked, not requestCode.
		if(resultCode==1){
			//更改主界面照片
			String path = data.getStringExtra("photo_url");		
			// Index and view come from the latest onAction call. data must be non-null for this
			// result.
			photoWallView.replacePath(selectedImageIndex, selectedImageView, path);
		}else if(resultCode == 2){
			
			if(photoWallView.getFont()!=null){
			// Result 2 resumes editing on the font view, if one exists.
			photoWallView.getFont().resumeEditing();
			}
		}
	}
	TouchImageView selectedImageView;
	int selectedImageIndex;
	@Override
	public void onAction(View view, int index, String tag) {
			// The view must be a TouchImageView whose tag is a numeric string; for example, tag
			// "2" gives index 2.
			selectedImageView = (TouchImageView) view;
			selectedImageIndex = Integer.valueOf((String)selectedImageView.getTag());
			Intent intent = new Intent(context,PhotoWallActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("replace_img", true);
			bundle.putString("tag", "photowall");
			int num = bundle.getInt("num", 1);
			intent.putExtras(bundle);
			// The picker is started with request code 2 and flags telling it to pick a replacement
			// image for the photo wall.
			startActivityForResult(intent, 2);

	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(group.getId()){
			case R.id.group_font_style:
					// 选择字体的样式
				if(checkedId == styleButton1.getId()){
					// Each of the five style buttons maps to its own font asset; a new Typeface is
					// loaded on every change.
					fontTypeface = Typeface.createFromAsset(getAssets(),"fonts/font_1.ttf");
				} else if(checkedId == styleButton2.getId()){
					fontTypeface = Typeface.createFromAsset(getAssets(),"fonts/font_4.otf");
				} else if(checkedId == styleButton3.getId()){
					fontTypeface = Typeface.createFromAsset(getAssets(),"fonts/font_2.ttf");
				} else if(checkedId == styleButton4.getId()){
					fontTypeface = Typeface.createFromAsset(getAssets(),"fonts/font_5.otf");
				}else if(checkedId == styleButton5.getId()){
					fontTypeface = Typeface.createFromAsset(getAssets(),"fonts/font_3.ttf");
				}
				// When checkedId matches no button, as after clearCheck, the previous fontTypeface
				// is applied again.
				photoWallView.getTextV().setTypeface(fontTypeface);
				break;

			case R.id.group_font:
				if(checkedId==R.id.font){
					fontStyle_font.setVisibility(View.VISIBLE);
				}else if(checkedId==R.id.font_color){
					fontStyle_font.setVisibility(View.GONE);
					// Switching to colour hides the typeface group and binds the colour list,
					// building it on first use.
					setupFontColorAdapter();
				}
				break;
		}

	}
	Typeface fontTypeface;
	/**
	 * 点击返回键，将图片路径返回给上一界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){ 
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			// The current paths, which may include replacements from onAction, go back under
			// "paths" with result code 1.
			bundle.putStringArrayList("paths", (ArrayList<String>) photoWallView.getPaths());
			data.putExtras(bundle);
			setResult(1, data);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onToolbarClick(View view, View toolbar, int type, String parentTag) {
		// Left type 0 closes the screen. Right type 0 saves the image and toggles the share popup.
		if (parentTag.equals("left")) {
				switch (type) {
					case 0:
						this.finish();
						break;

				}
		} else if (parentTag.equals("right")) {
				switch (type) {
		
					case 0:  //分享、保存
						if(photoWallView.getFont()!=null){
							// Editing is ended first, presumably so the text view is in its
							// finished state when getBms renders the collage.
							photoWallView.getFont().finishEditing();
						}
						if(photoWallView!=null){
							Bitmap bms = photoWallView.getBms(); 
							// The image is written twice: saveBitmap gives the path previewed in
							// the popup, and save gives picpath, which text_share shares.
							if(savedBitmap==null || TextUtils.isEmpty(picpath) ){
								savedBitmap = bms;
								savedFilePath = BitmapSaver.saveBitmap(context, bms);
								try {
									picpath = BitmapSaver.save(AssetFileManager.getInstance().getSaveDir(), bms);
								} catch (IOException e) {
									e.printStackTrace();
								}
								
							}else if(!BitmapSaver.isSameBitmap(savedBitmap, bms)){     //没有相同，则保存
								savedBitmap = bms;
								savedFilePath = BitmapSaver.saveBitmap(context, bms);		
								try {
									picpath = BitmapSaver.save(AssetFileManager.getInstance().getSaveDir(), bms);

								} catch (IOException e) {
									// Clearing picpath on failure makes the next press take the
									// first branch and try again.
									picpath = "";
									e.printStackTrace();
								}
								
							}

	
							// The popup is created on first use and kept. togglePopup then shows
							// or hides it.
							if(sharePopup==null){
								sharePopup=PopupWUtils.createPopupWindow(getSharePopupView());
							}
							ImagLoaderHelper.displayUrl(savedFilePath, img);
							togglePopup(sharePopup);
						}		
						
						break;
			}
		}
	}
	private String savedFilePath = null;

	/**
	 * 分享弹框
	 */

	private void togglePopup(PopupWindow window) {
		// The popup is centred over the decor view. A call while it is showing dismisses it, so
		// the delete button acts as a close.
		if (window.isShowing()) {
			window.dismiss();
		} else {
			window.showAtLocation(getWindow().getDecorView(),
					Gravity.CENTER, 0, 0);
		}
	}
	
	
}
