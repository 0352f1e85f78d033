/*
 * Builds a photo-wall editor inside a white RelativeLayout child: a full-size template image, then
 * one frame view and one TouchImageView per photo. Each photo and frame is positioned by scaling
 * template-pixel coordinates from PhotoWallImage to the screen width and to imageViewHeight.
 * setTemplate drives the setup: it adds the template view, reads the template's size, creates the
 * slots and lays out the photos; imageViewHeight should be set first, because at its default of 0
 * every height and top is 0. Tapping a photo opens a popup whose album button hands the selected
 * view to the AddressActionListener. Long-pressing a photo starts a drag that carries its slot
 * index, and dropping it on another slot swaps the two images and their entries in paths. An
 * optional text overlay can be moved by its body and scaled and rotated by its rotate handle, and
 * getBm/getBms capture the whole view as a bitmap.
 */
package sys.com.shuoyishu.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.bean.PhotoWallImage;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.camera.BitmapSaver;

public class CustomPhotoWallImageview extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
	
	/**
	 * View ids for photo slot 0..4; slot i uses imageIds[i], so at most five slots can exist.
	 */
	int[] 							imageIds; //image resId
	/**
	 * Frame view ids, parallel to imageIds: slot i's frame uses frameIds[i].
	 */
	int[] 							frameIds; //frame resId
	private AddressActionListener 	photoSelectListener;
	private View 					popupView;
	ImageView 						albumView;
	ImageView 						rotateView;
	TouchImageView					selectedImage;
	private WindowManager			windowManager;
	private WindowManager.LayoutParams	windowParams;

	Bitmap 							drawingCache;

	/**
	 * Text overlay created by addFontView; its body and rotate handle both report to onTouch.
	 */
	public 	PhotoWallEditView 		font;
	private EditText 				editText;
	/**
	 * Set to true by addFontView and to false by removeFontView.
	 */
	public 	boolean 				fontVisible;
	
	private PopupWindow 			popupWindow;
	private Context 				context;
	private List<String>			paths;
	/**
	 * Height in pixels that template y coordinates are scaled to; widths scale to
	 * SysApplication.screenWidth instead.
	 */
	private float 					imageViewHeight;
	
	private Bitmap 					cacheBitmap;
			
	/**
	 * Lower and upper clamp for the overlay's scale while its rotate handle is dragged.
	 */
	public static final float 		MIN_SCALE = 0.5f;
	
	public static final float 		MAX_SCALE = 3.0f;
	
	/**
	 * The only direct child; the template, slots and overlay are all added here, and every
	 * findViewById lookup searches it.
	 */
	private final RelativeLayout 	contentLayout;			
	
	private Map<Integer, String> 	indexMap = new HashMap<>();
	
	/**
	 * Slot numbers 0..n-1 in creation order; layoutPhotos and setFrame map list position i to a
	 * view through frameIds[frameSlots.get(i)]. createSlots only appends to these lists.
	 */
	private List<Integer> 			frameSlots = new ArrayList<>();
	private List<Integer> 			imageSlots = new ArrayList<>();
	Bitmap 							bitmapCopy;
	/**
	 * Frame drawable ids indexed by the 0..4 value from getProportionIndex.
	 */
	private int[] 					frames;
	/**
	 * Highest slot index made by createSlots, or -1 before it runs; layoutPhotos does nothing
	 * while it is -1.
	 */
	private int 					lastIndex = -1;
	int	flag;
	
	public CustomPhotoWallImageview(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		imageIds = new int[] { R.id.image1, R.id.image2, R.id.image3,
				R.id.image4, R.id.image5 };
		frameIds = new int[] { R.id.frame1, R.id.frame2, R.id.frame3,
				R.id.frame4, R.id.frame5 };
		this.context = context;
		contentLayout = new RelativeLayout(context);
		this.addView(contentLayout, new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		contentLayout.setBackgroundColor(Color.WHITE);
		// Created here so createSlots can attach one shared drag listener to every photo slot.
		listener = new PhotoDragListener();
	}

	public CustomPhotoWallImageview(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomPhotoWallImageview(Context context) {
		this(context, null);
	}
	
	/**
	 * For n > 0, adds n frame/photo pairs. Each frame is added before its photo, so the photo is
	 * drawn above it. Both views of slot i are tagged with the string form of i, which the drop
	 * handler parses back into an index.
	 */
	public void createSlots(int proportion){
		if(proportion > 0){
			lastIndex = proportion -1;
			for(int i = 0;i<proportion;i++){
				if (contentLayout != null) {

					ImageView imageFrame = new ImageView(context);
					imageFrame.setScaleType(ImageView.ScaleType.FIT_XY);
					imageFrame.setId(frameIds[i]);
					imageFrame.setTag(String.valueOf(i));
					frameSlots.add(i);

					TouchImageView sImgView = new TouchImageView(context);
					sImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					sImgView.setId(imageIds[i]);
					sImgView.setTag(String.valueOf(i));
					sImgView.setOnClickListener(this);
					sImgView.setOnLongClickListener(this);
					sImgView.setOnDragListener(listener);
					imageSlots.add(i);

					contentLayout.addView(imageFrame);
					contentLayout.addView(sImgView);
				}
			}
		}
	}
	
	/**
	 * Runs only when template isn't -1 and images and paths are both non-empty. The template view
	 * must exist before loadTemplate looks it up, and loadTemplate records the template size that
	 * every coordinate is scaled from. loadTemplate's own layoutPhotos call comes before
	 * createSlots; on a first call lastIndex is still -1, so that call returns early and the
	 * layout after createSlots is the one that places the views.
	 */
	public void setTemplate(@DrawableRes int template, List<PhotoWallImage> images,List<String> paths,int[] frames){
		// A null or empty array keeps the frames already stored.
		if(frames != null && frames.length >0){
			this.frames = frames;
		}
		if(template != -1 && images != null && paths != null && images.size() > 0 && paths.size() > 0){
			addTemplateImage();
			loadTemplate(template,images,paths,frames);
			createSlots(paths.size());
			layoutPhotos(images, paths,frames);
		}
	}

	/**
	 * Converts each rectangle from template pixels to view pixels: x scales by
	 * screenWidth/templateWidth and y by imageViewHeight/templateHeight. Example: a template 1000
	 * px wide, image_left 250 and a 1080 px screen give a left margin of 250/1000*1080 = 270. The
	 * division is done in float because this.imageWidth is a float.
	 */
	private void layoutPhotos(List<PhotoWallImage> images,List<String> paths,int[] frames) {
		if(paths != null){
			this.paths = paths;
			this.images = images;
		}
		if(lastIndex != -1){
			// Requires that createSlots made no more slots than there are ids (lastIndex at most
			// 4).
			if(lastIndex <= imageIds.length-1){
				if (contentLayout != null) {
					if(imageSlots != null && imageSlots.size() >0){
						// images and paths need at least as many entries as there are slots.
						for(int i = 0;i<imageSlots.size();i++){
							PhotoWallImage image = images.get(i);
							String path = paths.get(i);
							TouchImageView img = (TouchImageView) contentLayout.findViewById(imageIds[imageSlots.get(i)]);
							ImagLoaderHelper.displayUrl(path, img);

							int imageWidth = (int) ((image.image_width/this.imageWidth) * SysApplication.screenWidth);
							int imageHeight = (int) ((image.image_height/this.imageHeight) * imageViewHeight);
							int imgLeft = (int) ((image.image_left/this.imageWidth) * SysApplication.screenWidth);
							int imgTop = (int) ((image.image_top/ this.imageHeight) * imageViewHeight);

							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth,imageHeight);
							// With no layout rules, each child sits at the top-left corner, offset
							// only by these margins.
							params.setMargins(imgLeft,imgTop , 0, 0);
							img.setLayoutParams(params);

							ImageView frame = (ImageView) contentLayout.findViewById(frameIds[frameSlots.get(i)]);
							int frameWidth = (int) ((image.frame_width/this.imageWidth) * SysApplication.screenWidth);
							int frameHeight = (int) ((image.frame_height/this.imageHeight) * imageViewHeight);
							int frameLeft = (int) ((image.frame_left/this.imageWidth) * SysApplication.screenWidth);
							int frameTop = (int) ((image.frame_top/this.imageHeight) * imageViewHeight);

							RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(frameWidth, frameHeight);
							layoutParams.setMargins(frameLeft, frameTop, 0, 0);
							frame.setLayoutParams(layoutParams);
							// A frame bitmap is set only for a known aspect ratio (0..4) and when
							// frames is set; otherwise the frame view keeps no image.
							int proportionIndex = getProportionIndex(i);
							if(proportionIndex != -1){
								if(proportionIndex < 5){
									if (this.frames != null && this.frames.length > 0) {
										int res = this.frames[proportionIndex];
										Bitmap bmp = decodeRawResource(context,res);
										frame.setImageBitmap(bmp);
									}
								}
							}
							
						}
					}
				}
			}
		}	
	}
	
	/**
	 * Maps the image's proportionality string to an index into frames: "1:1"→0, "3:5"→1, "4:5"→2,
	 * "5:3"→3, "5:4"→4, any other text →-1. It also returns -1 when images is null or empty, or
	 * when the entry is null.
	 */
	public int getProportionIndex(int index){
		int ret = -1;
		if(images != null && images.size() > 0){
			PhotoWallImage image = images.get(index);
			if(image != null){
				String proportion = image.proportionality;
				switch (proportion) {
				case "1:1":
					ret = 0;
					break;
				case "3:5":
					ret = 1;
					break;
				case "4:5":
					ret = 2;
					break;
				case "5:3":
					ret = 3;
					break;
				case "5:4":
					ret = 4;
					break;
				default:
					break;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Reapplies frame bitmaps to slot i for each path i without moving any views. Slots must
	 * already exist for every path, and frames must be set whenever an image has a known ratio.
	 */
	public void setFrame(int[] frames){
		if(frames != null){
			this.frames = frames;
		}
		if(paths != null && paths.size() > 0){
			for(int i = 0;i<paths.size();i++){
				Log.i(logTag, "X============="+i);
				ImageView frame = (ImageView) contentLayout.findViewById(frameIds[frameSlots.get(i)]);
				int proportionIndex = getProportionIndex(i);
				if(proportionIndex != -1){
					if(proportionIndex < 5){
						int res = this.frames[proportionIndex];
						Bitmap bmp = decodeRawResource(context,res);
						frame.setImageBitmap(bmp);
					}
				}
			}
		}
	}
	
	public void setImageViewHeight(float height){
		imageViewHeight = height;
	}
	
	/**
	 * Added before the slots so the template draws beneath them and is the view loadTemplate finds
	 * by its id.
	 */
	public void addTemplateImage(){
		ImageView tImg = new ImageView(context);
		tImg.setId(R.id.template_image_id);
		tImg.setScaleType(ImageView.ScaleType.FIT_XY);
		contentLayout.addView(tImg);
	}

	private BitmapFactory.Options decodeOptions;
	private float imageHeight;
	/**
	 * Template size in pixels from the bounds-only decode; the basis for every coordinate
	 * conversion in layoutPhotos.
	 */
	private float imageWidth;
	/**
	 * Decodes only the bounds (inJustDecodeBounds) to get the template size without allocating
	 * pixels, then lets ImagLoaderHelper display the actual image full-size.
	 */
	public void loadTemplate(int template,List<PhotoWallImage> images,List<String> paths,int[] frames) {
		ImageView img = (ImageView) contentLayout.findViewById(R.id.template_image_id);
		if (img != null) {
			decodeOptions = new BitmapFactory.Options();
			decodeOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(getResources(),template, decodeOptions);
			imageHeight = decodeOptions.outHeight;
			imageWidth = decodeOptions.outWidth;
			img.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			ImagLoaderHelper.displayResource(template, img);
		}
		if (images != null && images.size() > 0 && paths != null && paths.size() > 0) {
			layoutPhotos(images, paths,frames);
		}
	}

	/**
	 * Places the overlay a third of the way across the screen and a third of the way down
	 * imageViewHeight. Taps on its delete button reach onClick, and touches on its body and rotate
	 * handle reach onTouch.
	 */
	public void addFontView() {
		if (contentLayout != null) {
			font = new PhotoWallEditView(context);
			font.setOnClickListener(this);
			font.setId(R.id.template_font_id);
			editText = font.getText();
			font.setOnTouchListener(this);
			font.getDel().setOnClickListener(this);
			font.getRotate().setOnTouchListener(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(SysApplication.screenWidth / 3,(int) (imageViewHeight / 3), 0,0);
			font.setLayoutParams(params);
			contentLayout.addView(font);
			fontVisible = true;
		}
	}

	public PhotoWallEditView getFont() {
		if (font != null) {
			return font;
		}
		return null;
	}

	/**
	 * Inflates the popup only on its first use, then reuses it; the album and rotate buttons
	 * report to onClick.
	 */
	public void ensurePopup() {
		if (popupWindow == null) {
			popupView = LayoutInflater.from(context).inflate(R.layout.photo_wall_pw_c, null);
			albumView = (ImageView) popupView.findViewById(R.id.photo_album);
			rotateView = (ImageView) popupView.findViewById(R.id.image_rotate);
			rotateView.setOnClickListener(this);
			albumView.setOnClickListener(this);
			// 创建弹出窗口。popupView 窗口的内容视图。width 窗口的宽度。height 窗口的高度。focusable 如果为 true,弹出窗口是可聚焦的。
			popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);
			// 设置弹出窗口的背景  
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
			this.setFocusable(true);
		}
	}

	public EditText getTextV() {
		if (editText != null) {
			return editText;
		}
		return null;
	}

	/**
	 * Tapping any photo slot makes it selectedImage and shows the popup below it. The album button
	 * then dismisses the popup and passes that view to the listener with 0 and "". The overlay's
	 * delete button removes the overlay.
	 */
	@Override
	public void onClick(View v) {
		ensurePopup();
		switch (v.getId()) {
		case R.id.image1:
			selectedImage = (TouchImageView) v;
			selectedImage.getDrawable();
			popupWindow.showAsDropDown(v);
			break;
		case R.id.image2:
			selectedImage = (TouchImageView) v;
			popupWindow.showAsDropDown(v);
			break;
		case R.id.image3:
			selectedImage = (TouchImageView) v;
			popupWindow.showAsDropDown(v);
			break;
		case R.id.image4:
			selectedImage = (TouchImageView) v;
			popupWindow.showAsDropDown(v);
			break;
		case R.id.image5:
			selectedImage = (TouchImageView) v;
			popupWindow.showAsDropDown(v);
			break;
		case R.id.del:
			if (font != null && contentLayout != null) {
				removeFontView();
			}
			break;
		case R.id.photo_album:
			popupWindow.dismiss();
			if (photoSelectListener != null) {
				photoSelectListener.onAction(selectedImage, 0,"");
			}	
			break;
		default:
			break;
		}
	}

	public void setClickListener(AddressActionListener listener) {
		this.photoSelectListener = listener;
	}
	
	/**
	 * Decodes as RGB_565, two bytes per pixel and no alpha channel, so a 1000×1000 frame takes
	 * about 2 MB instead of 4 MB. The stream is closed after decoding, and a failure to close is
	 * only printed.
	 */
	public static Bitmap decodeRawResource(Context ctx, int resId) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		InputStream is = ctx.getResources().openRawResource(resId);
		Bitmap bmp = BitmapFactory.decodeStream(is, null, opts);
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bmp;
	}
	
	/**
	 * Turns the drawing cache on for the view and its children, saves the snapshot through
	 * BitmapSaver, then turns the cache off again and returns the saved path.
	 */
	public String getBm() {
		this.setDrawingCacheEnabled(true);
		this.setChildrenDrawingCacheEnabled(true);
		drawingCache = this.getDrawingCache();
		String path = BitmapSaver.saveBitmap(context,drawingCache);
		this.setChildrenDrawingCacheEnabled(false);
		this.setDrawingCacheEnabled(false);
		return path;
	}

	public Bitmap getBms() {
		this.setDrawingCacheEnabled(true);
		this.setChildrenDrawingCacheEnabled(true);
		// Copied before the cache is turned off, so the returned bitmap outlives the cache.
		bitmapCopy = Bitmap.createBitmap(this.getDrawingCache()); 
		this.setChildrenDrawingCacheEnabled(false);
		this.setDrawingCacheEnabled(false);
		return bitmapCopy;
	}

	private Bitmap getViewBitmap(ImageView v) {
		Bitmap bm = null;
		if (v != null) {
			if (!v.isDrawingCacheEnabled()) {
				v.setDrawingCacheEnabled(true);
			}
			bm = v.getDrawingCache();
			v.setDrawingCacheEnabled(false);
		}
		return bm;
	}
	
	/**
	 * Gesture state shared between the overlay's move events and its down/up events.
	 */
	private float 	lastRawX ;
	private float 	lastRawY ;
	private PointF 	center = new PointF(); 
	private PointF 	edgePoint = new PointF();
	private PointF 	touchPoint = new PointF(); 
	private float 	totalRotation = 0;
	/**
	 * Overwritten with the clamped pinchScale on the first rotate-handle move.
	 */
	private float 	currentScale = MIN_SCALE;
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	public boolean onTouch(View view, MotionEvent event) { 
		if (view.getId() == R.id.template_font_id) {   
			switch (event.getAction()) {   
			// Focus is turned off while the overlay body is dragged so the touch doesn't start
			// text editing; ACTION_UP turns it back on.
			case MotionEvent.ACTION_DOWN:
				if (editText != null) {
					editText.setFocusable(false);
				}
				lastRawX = event.getRawX();
				lastRawY = event.getRawY();
				break;   
			case MotionEvent.ACTION_MOVE:   
				float rawX = event.getRawX();
				float rawY = event.getRawY();
				// Raw screen coordinates are used because the view moves under the finger.
				// Example: last x 100 and new x 120 give dX = -20, so the left margin becomes
				// getLeft() + 20 and the overlay follows the finger right.
				float dX = lastRawX - rawX;
				float dY = lastRawY - rawY;
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) font.getLayoutParams();
				params.setMargins((int) (font.getLeft() - dX), (int) (font.getTop() - dY), 0, 0);
				font.setLayoutParams(params);
				lastRawX = event.getRawX();
				lastRawY = event.getRawY();
				break;   
			case MotionEvent.ACTION_UP:
				if (editText != null) {
					editText.setFocusable(true);
					editText.setFocusableInTouchMode(true);
				}
			break;   
			}   
		}else 
		
		if(view.getId() == R.id.rotate){
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				final float curRawX = event.getRawX();
				final float curRawY = event.getRawY();
				touchPoint.set(event.getRawX(), event.getRawY()- SysApplication.navBarHeight); 
				
				//Estimate zoom ratio
				int width = font.getWidth()/2;
				int height = font.getHeight()/2;
				float diagonalLength = (float) Math.sqrt(width*width+height*height);
				pinchScale = distance(center, touchPoint)/diagonalLength;
				if (pinchScale <= MIN_SCALE) {
					pinchScale = MIN_SCALE;
				}else if (pinchScale >= MAX_SCALE) {
					pinchScale = MAX_SCALE;
				}
				
				//Estimated steering
				double sideA = distance(center, edgePoint); 
				double sideB = distance(edgePoint, touchPoint); 
				double sideC = distance(center, touchPoint); 
			    double cos = (sideA*sideA + sideC*sideC - sideB*sideB)/(2*sideA*sideC);
			    cos = (cos >= 1.0)? 1.0: cos;
			    float diffDegrees =(float) toDegrees(Math.acos(cos));
				float edgeX = edgePoint.x - center.x;
				float edgeY = edgePoint.y - center.y;
				float touchX = touchPoint.x - center.x;
				float touchY = touchPoint.y - center.y;
				// The sign comes from the z part of the 2D cross product. Example: edge (100,0)
				// and touch (0,100) relative to center give cos 0, so 90°, and cross = 10000 > 0,
				// so +90. With y pointing down that is a clockwise turn, the same direction as
				// setRotation.
				float crossZ = edgeX*touchY-edgeY*touchX;
				if (crossZ < 0) {
					diffDegrees = -diffDegrees;
				}
				totalRotation += diffDegrees;
				
				//Modify the scale ratio
				currentScale = pinchScale;

				//Change scale
				font.setScaleX(currentScale);
				font.setScaleY(currentScale);
				font.setRotation(totalRotation);

				//Modify control point
				edgePoint.set(touchPoint);
				break;
			case MotionEvent.ACTION_DOWN:
				// getLeft, getTop and the rest are layout bounds, unaffected by scale and
				// rotation, so the center ignores any earlier transform. The reference point is
				// where the finger goes down, in the same coordinates that ACTION_MOVE uses.
				center.set(font.getWidth()/2+font.getLeft(), font.getHeight()/2+font.getTop()); //记录图片中心点的位置
				edgePoint.set(event.getRawX(), event.getRawY()- SysApplication.navBarHeight); //记录按下时触点的位置
				downRawX = event.getRawX(); 
				downRawY = event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				startRotation = font.getRotation();
				break;
			}
		}
		return true;   
	}
	
	private float 	pinchScale;
	private float 	startRotation;
	
	public void removeFontView() {
		if (contentLayout != null && font != null) {
			contentLayout.removeView(font);
			fontVisible = false;
		}
	}
	
	public static double toDegrees(double angrad) {
		return (180.0 * angrad / Math.PI);
	}
	
	private float distance(PointF point1, PointF point2) {
		float x = point1.x - point2.x;
		float y = point1.y - point2.y;
		return (float) Math.sqrt(x*x + y*y);
	}
	
	private float
	downRawX,downRawY;
	
	/**
	 * Replaces the path at the given index and loads it into img; the index must be within paths.
	 * paths is the same list object passed to setTemplate, so the caller sees the change.
	 */
	public void replacePath(int selectPhotoIndex, TouchImageView img, String path){
		if (paths != null && paths.size() > 0) {
			paths.remove(selectPhotoIndex);
			paths.add(selectPhotoIndex,path);
			ImagLoaderHelper.displayUrl(path,img);
		}
	}
	
	/**
	 * Returns the live list, which drag-and-drop reorders and replacePath edits.
	 */
	public List<String> getPaths(){
		return paths;
	}
	
	private int viewWidth; 
	private int 			clickIndex;
	
	
	private String logTag = "CustomPhotoWallImageview";

	/**
	 * clickIndex counts from 1 (image1→1), unlike the 0-based tags. The tag string becomes the
	 * clip label, which the drop handler parses as the source slot. The dragged view is kept in
	 * dragTargetView because no local state is passed to startDrag.
	 */
	@Override
	public boolean onLongClick(View v) {
	    TouchImageView img =(TouchImageView) v;
		switch (v.getId()) {
		case R.id.image1:
			clickIndex = 1;
			break;
		case R.id.image2:
			clickIndex = 2;
			break;
		case R.id.image3:
			clickIndex = 3;
			break;
		case R.id.image4:
			clickIndex = 4;
			break;
		case R.id.image5:
			clickIndex = 5;
			break;
		default:
			break;
		}
		Log.i(logTag, "clickIndex=================="+clickIndex);
		dragTargetView = img;
		final ClipData.Item item = new ClipData.Item((CharSequence) v.getTag());
		final ClipData dragData = new ClipData((CharSequence) v.getTag(),
                new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},item);
        ImageView iv = (ImageView) v;
        final ImageDragShadowBuilder myDragShadowBuilder = new ImageDragShadowBuilder(iv);

        // Starts the drag
        return v.startDrag(dragData,  // data to be dragged
        		myDragShadowBuilder,  // drag shadow
                null,      // 无需传递本地数据，直接用全局变量
                0          // flags (not currently used, set to 0)
        );
	}

	/**
	 * Shadow is a light-gray rectangle the size of the dragged view, held at its center.
	 */
	@SuppressLint("NewApi")
	private static class ImageDragShadowBuilder extends View.DragShadowBuilder {
        private static Drawable shadow; 
        public ImageDragShadowBuilder(View v) {
            super(v); 
            shadow = new ColorDrawable(Color.LTGRAY);
        }
        
        @Override
        public void onProvideShadowMetrics (Point size, Point touch){
            int width = getView().getWidth();
            int height = getView().getHeight();
            shadow.setBounds(0, 0, width, height);
            size.set(width, height);
            touch.set(width / 2, height / 2); 
        }
        
        @Override
        public void onDrawShadow(Canvas canvas) {
            shadow.draw(canvas);
        }
    }
	private PhotoDragListener listener;
	private TouchImageView 		dragTargetView;
	private int 				dragIndex;
	private TouchImageView 		spareView;
	private List<PhotoWallImage> images;
	int flagg; 
	
	/**
	 * Every photo slot uses this listener. Only plain-text drags are accepted. Entering a slot
	 * gives it a red border and sets dragIndex (from 1); leaving clears the border.
	 */
	protected class PhotoDragListener implements View.OnDragListener {
		@Override
		public boolean onDrag(View view, DragEvent event) {
		    final int action = event.getAction();
			final TouchImageView target = (TouchImageView)view;
			final TouchImageView img = (TouchImageView)view;
		    switch(action) {
			        case DragEvent.ACTION_DRAG_STARTED:
			            return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
			        case DragEvent.ACTION_DRAG_ENTERED:
		                img.setBorderColor(Color.RED);
		                switch (img.getId()) {
		                case R.id.image1:
		                	dragIndex = 1;
		                	break;
		                case R.id.image2:
		                	dragIndex = 2;
		                	break;
		                case R.id.image3:
		                	dragIndex = 3;
		                	break;
		                case R.id.image4:
		                	dragIndex = 4;
		                	break;
		                case R.id.image5:
		                	dragIndex = 5;
		                	break;
		                default:
		                	break;
		                }
		                target.invalidate();
			            return true;	
			        case DragEvent.ACTION_DRAG_EXITED:        
			        	img.setBorderColor(Color.TRANSPARENT);
			            target.invalidate();
			            return true;
			        case DragEvent.ACTION_DROP:
			            //拖动数据
			            final int sourceIndex;
			            final int targetIndex;
			        	final TouchImageView img02 = (TouchImageView)view;
			        	img02.setBorderColor(Color.TRANSPARENT);
			            final ClipData data = event.getClipData();
			            final CharSequence labelDrag;
			            if (data != null) {
			            	CharSequence labelF = data.getDescription().getLabel();
			            	if (labelF != null) {
			            		labelDrag = labelF;
			            		sourceIndex = Integer.valueOf(labelDrag.toString());	
							}else {
								sourceIndex = -1;
							}
						}else {
							sourceIndex = -1;
						}
			            final Object label = target.getTag();
			            if (label != null) {
			            	targetIndex = Integer.valueOf(label.toString());
						}else {
							targetIndex = -1;
						}
			            if (paths != null && paths.size() > 0) {
				            if (sourceIndex != -1 && targetIndex != -1) {
				            	// The two views first load each other's images. Then the paths
				            	// are swapped; the slots keep their places. Both indexes must be
				            	// in paths.
				            	String pathT = paths.get(sourceIndex);
								String pathT02 = paths.get(targetIndex);
								ImagLoaderHelper.displayUrl(pathT02,dragTargetView);
								ImagLoaderHelper.displayUrl(pathT,img02);
								Collections.swap(paths,sourceIndex,targetIndex);
			            }
			            }
			            return true;
			        case DragEvent.ACTION_DRAG_ENDED:
			            return true;
			        default:
		                break;
		    }
		    return true;
		}
	}
}
