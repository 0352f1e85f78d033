/*
 * Runs a camera preview screen where the user can tap to meter, pinch to zoom, take a photo,
 * review it and return it to the caller. When the screen is not opened from the photo wall, an
 * overlay image is placed from the passed Points and can be dragged and pinch-resized, and its
 * final bounds are returned with the saved photo path. SurfaceCallback owns the camera's lifetime:
 * it opens and configures the camera when the surface appears and releases it when the surface
 * goes away. A capture flows from takePicture through PictureTakenListener into PhotoDecodeTask,
 * which decodes and rotates the JPEG off the UI thread and keeps it in capturedBitmap for the
 * use-photo button.
 */
package sys.com.shuoyishu.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.DisplayUtil;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.bean.Points;
import sys.com.shuoyishu.camera.BitmapSaver;
import sys.com.shuoyishu.camera.CameraSizeChooser;
import sys.com.shuoyishu.camera.CloseUtils;
import constants.ItemViewType;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomToolBar;

public class CameraActivity
        extends ToolBarActivity
        implements View.OnClickListener, View.OnTouchListener, ToolbarListener {
    private static final String TAG = "CameraActivity";
    static final int RESULT_PHOTO_TAKEN = 1;
    static final int RESULT_USE_PHOTO = 2;
    private static final int PIXEL_COUNT = 240 * 640;
    private static final double SCALE_THRESHOLD = 0.15d;
    @ViewId(viewId = R.id.surface)
    private SurfaceView surfaceView;
    @ViewId(viewId = R.id.photograph)
    private ImageView photographView;
    @ViewId(viewId = R.id.rephotograph)
    private TextView rephotographButton;
    @ViewId(viewId = R.id.use_photo)
    private TextView usePhotoButton;
    @ViewId(viewId = R.id.frame)
    private ImageView frameView;
    @ViewId(viewId = R.id.image)
    private ImageView imageView;
    @ViewId(viewId = R.id.relateve)
    private RelativeLayout frameContainer;

    /**
     * Initial overlay bounds from the intent, read only when the screen was not opened from the
     * photo wall.
     */
    private Points points;
    private boolean fromPhotoWall;
    /**
     * touchMode tracks the overlay gesture (1 drag, 2 pinch, 3 a pointer lifted, 4 released);
     * downRawX/Y hold the previous raw screen position and offsetX/Y hold the finger's distance
     * from the overlay's top-left margin.
     */
    private int touchMode, downRawX, downRawY, offsetX, offsetY;
    private float currentSpan, lastSpan;
    /**
     * Accumulated camera zoom step, kept between 0 and the camera's max zoom by zoom().
     */
    int zoomLevel = 0;
    /**
     * Position of the last touch-down on the preview. The click handler uses it as the metering
     * point because onClick carries no coordinates.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * When 1, the decoded photo is also flipped vertically after rotation.
     */
    private int mirrorMode = 0;
    private Bundle pictureBundle;
    private Camera.Size previewSize = null;
    private Camera.Parameters cameraParameters;
    private Camera.Size pictureSize = null;
    private int meteringScale = 2000;
    private float startSpan;
    /**
     * Preview gesture state: 1 for one finger, 2 once a second finger lands far enough away to
     * count as a pinch.
     */
    private int pointerState;
    private Bitmap cachedBitmap;
    /**
     * Dimensions of the last JPEG, written by PhotoDecodeTask's bounds pass and read by its
     * rotation step.
     */
    private int imageHeight;
    private int imageWidth;
    /**
     * Rotated photo from the last capture; the use-photo button saves this bitmap.
     */
    Bitmap capturedBitmap;
    /**
     * Null whenever no camera is open; SurfaceCallback opens it and clears it on release.
     */
    Camera camera;
    /**
     * A single instance, so re-registering it on retake reuses the same camera lifecycle handling.
     */
    private final SurfaceCallback surfaceCallback = new SurfaceCallback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with ViewId are bound here, so every later step relies on this call
        // coming first.
        ViewHelp.injectViews(this, null);
        toolBar.replaceLeftItem(R.mipmap.art_ic_left, 0, ItemViewType.IMG);
        toolBar.setToolbarListener(this);
        readIntentExtras();
        setupSurface();
        bindClickListeners();
    }

    /**
     * Expects a non-null extras bundle. From the photo wall the overlay is hidden; otherwise the
     * overlay image is loaded from "url" and sized and positioned from the "points" extra, with
     * its float values truncated to pixels.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        fromPhotoWall = extras.getBoolean("photo_wall");
        if (fromPhotoWall) {
            if (null != frameView) {
                frameView.setVisibility(View.GONE);
            }
        } else {
            points = (Points) extras.getSerializable("points");
            String url = extras.getString("url");
            ImagLoaderHelper.displayFile(url, frameView);
            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams((int) points.width, (int) points.height);
            lps.setMargins((int) points.left, (int) points.top, 0, 0);
            frameView.setLayoutParams(lps);
        }
    }

    private void setupSurface() {
        SurfaceHolder h = surfaceView.getHolder();
        // The push-buffer type lets the camera feed frames straight into the surface; older
        // platforms need it and newer ones ignore it.
        h.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        h.setKeepScreenOn(true);
        surfaceView.setFocusable(true);
        surfaceView.getHolder().addCallback(surfaceCallback);
    }

    private void bindClickListeners() {
        surfaceView.setOnClickListener(this);
        usePhotoButton.setOnClickListener(this);
        photographView.setOnClickListener(this);
        rephotographButton.setOnClickListener(this);
        // The surface gets both click and touch listeners: onTouch records the position and
        // returns false, so the click still fires and focusAt uses that position.
        surfaceView.setOnTouchListener(this);
        frameView.setOnTouchListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.surface:
                // touchDownX/Y were stored by onTouch on ACTION_DOWN just before this click.
                focusAt((int) touchDownX, (int) touchDownY);
                break;
            case R.id.rephotograph:
                // Hiding the surface destroyed it and released the camera. Making it visible again
                // recreates it, and surfaceCreated reopens the camera because the field was
                // nulled.
                surfaceView.getHolder().addCallback(surfaceCallback);
                imageView.setImageDrawable(null);
                imageView.setVisibility(View.GONE);
                surfaceView.setVisibility(View.VISIBLE);
                usePhotoButton.setVisibility(View.GONE);
                rephotographButton.setVisibility(View.GONE);
                break;
            case R.id.use_photo:
                // The rotated bitmap is written out and only its path is passed back. Outside
                // photo-wall mode, the overlay's current on-screen bounds go along as "points".
                String path = BitmapSaver.saveBitmap(CameraActivity.this, capturedBitmap);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (fromPhotoWall) {
                    bundle.putString("path", path);
                    intent.putExtras(bundle);
                } else {
                    Points framePoints = getFramePoints();
                    bundle.putString("path", path);
                    bundle.putSerializable("points", framePoints);
                    intent.putExtras(bundle);
                }
                setResult(RESULT_USE_PHOTO, intent);
                finish();
                break;
            case R.id.photograph:
                try {
                    // Only the JPEG callback is supplied. If the call throws, preview is restarted
                    // so the screen does not stay frozen, and any further error is ignored.
                    camera.takePicture(null, null, new PictureTakenListener());
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    try {
                        camera.startPreview();
                    } catch (Throwable e) {
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Reads the overlay's size and position within its parent in pixels, as of the last completed
     * layout.
     */
    private Points getFramePoints() {
        Points points;
        if (null != frameView) {
            points = new Points();
            points.width = frameView.getWidth();
            points.height = frameView.getHeight();
            points.top = frameView.getTop();
            points.left = frameView.getLeft();
        } else {
            points = null;
        }
        return points;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        if (view.getId() == R.id.surface) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    pointerState = 1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pointerState == 1) {
                        // 单手指移动   不做任何操作
                    } else if (pointerState == 2) {
                        // 双手指移动   缩放图片
                        float newSpan = getFingerSpacing(event);
                        if (newSpan > 10) {
                            // Relative change since the last applied span. Example: 200 to 420
                            // gives 1.1, cast to zoom(1). 200 to 300 gives 0.5, cast to 0, so
                            // nothing moves and startSpan stays put until the spread doubles. 200
                            // to 180 gives -0.1, multiplied by 10 to -1, so zooming out steps at
                            // every 10% narrowing.
                            float scale = (newSpan - startSpan) / startSpan; // 得到缩放倍数
                            scale = scale < 0 ? scale * 10 : scale;
                            zoom((int) scale);
                            if ((int) scale != 0) {
                                startSpan = newSpan;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting any finger falls back to one-finger mode, which ignores moves.
                    pointerState = 1;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN: // 多手指落下
                    // Needs at least two pointers. A spacing of 10px or less keeps one-finger
                    // mode.
                    startSpan = getFingerSpacing(event);
                    if (getFingerSpacing(event) > 10) {
                        // 防止误操作(很少有人会把两个手指放得特别近)
                        pointerState = 2;
                    }
                    break;
            }

        } else if (view.getId() == R.id.frame) {
            handled = true;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    touchMode = 1;
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) frameView.getLayoutParams();
                    // The grab offset: a press at raw 300,500 on a frame with margins 250,400
                    // gives 50,100.
                    offsetX = downRawX - lp.leftMargin;
                    offsetY = downRawY - lp.topMargin;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchMode = 2;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchMode == 1) {
                        // 单点移动
                        setFrameMargins(downRawX - offsetX, downRawY - offsetY, -frameView.getWidth(), -frameView.getHeight());
                        downRawX = (int) event.getRawX();
                        downRawY = (int) event.getRawY();
                    } else if (touchMode == 2) {
                        // 多点缩放
                        currentSpan = getFingerSpacing(event);
                        // Each resize step needs at least 10px of spacing change since the last
                        // step. lastSpan moves only when a step fires, so a slow pinch still
                        // accumulates.
                        if (currentSpan > lastSpan) {
                            if (currentSpan - lastSpan >= 10.0f) {
                                enlargeFrame();
                                lastSpan = currentSpan;
                            }
                        }
                        if (currentSpan < lastSpan) {
                            if (lastSpan - currentSpan >= 10.0f) {
                                shrinkFrame();
                                lastSpan = currentSpan;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Modes 3 and 4 match neither move branch, so later moves are ignored until a
                    // new ACTION_DOWN.
                    touchMode = 3;
                    break;
                case MotionEvent.ACTION_UP:
                    touchMode = 4;
                    break;
                default:
                    break;
            }
        }
        return handled;
    }

    /**
     * Only width, height and margins carry over into the new RelativeLayout params. Left and top
     * are clamped to 0 so the frame cannot pass the container's top-left corner.
     */
    private void setFrameMargins(int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(frameView.getLayoutParams());

        int leftPostion = left > 0 ? left : 0;
        int topPostion = top > 0 ? top : 0;
        marginLayoutParams.setMargins(leftPostion, topPostion, right, bottom);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
        frameView.setLayoutParams(layoutParams);
    }

    /**
     * 缩小Frame, stopping before the shorter side falls under 48dp, so it can still be touched
     */
    private void shrinkFrame() {
        ViewGroup.LayoutParams lp = frameView.getLayoutParams();
        // Each step shrinks both sides by 1%. Example with 48dp equal to 96px: a 97x150 frame
        // passes (96.03) and becomes 96x148; the next step (95.04) is refused.
        if (Math.min(frameView.getWidth(), frameView.getHeight()) * 0.99d >= DisplayUtil.dp2px(this, 48)) {
            lp.width = (int) (frameView.getWidth() * 0.99d);
            lp.height = (int) (frameView.getHeight() * 0.99d);
            frameView.setLayoutParams(lp);
        }
    }

    /**
     * 扩大Frame
     */
    private void enlargeFrame() {
        ViewGroup.LayoutParams lp = frameView.getLayoutParams();
        // 限制越界
        if (frameView.getLeft() > 0 && frameView.getTop() > 0 && frameView.getRight() <= frameContainer.getWidth() && frameView.getBottom() < frameContainer.getHeight()) {
            lp.width = (int) (frameView.getWidth() * 1.01d);
            lp.height = (int) (frameView.getHeight() * 1.01d);
            frameView.setLayoutParams(lp);
        }
    }


    @TargetApi(5)
    private void focusAt(int x, int y) {
        camera.cancelAutoFocus();
        cameraParameters = camera.getParameters();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setMeteringArea(x, y);
        }
        camera.setParameters(cameraParameters);
        resetCamera();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setMeteringArea(int x, int y) {
        if (cameraParameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> areaList = new ArrayList<Camera.Area>();
            // 将触摸坐标映射到相机测光区域坐标(-1000 ~ 1000)
            int rectY = -x * 2000 / SysApplication.screenWidth + 1000;
            int rectX = y * 2000 / SysApplication.screenHeight - 1000;

            // Edges within 100 of a border snap to ±1000 instead of reaching past it, which keeps
            // the area inside the -1000 to 1000 range.
            int left = rectX < -900 ? -1000 : rectX - 100;
            int top = rectY < -900 ? -1000 : rectY - 100;
            int right = rectX > 900 ? 1000 : rectX + 100;
            int bottom = rectY > 900 ? 1000 : rectY + 100;

            Rect metering_rect = new Rect(left, top, right, bottom);
            // A single area with weight 800 on the 1 to 1000 scale.
            areaList.add(new Camera.Area(metering_rect, 800));
            cameraParameters.setMeteringAreas(areaList);
        }
        // Focus mode switches to continuous picture only when the device lists that mode.
        List<String> focusModes = cameraParameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
    }

    /**
     * 相机变焦
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private void zoom(int newScale) {
        // Adds the step to zoomLevel and clamps it to 0..getMaxZoom; for example, level 29 with
        // max 30 and step 3 becomes 30. Smooth zoom is used when supported, otherwise the level is
        // set through the parameters. Any camera error is printed and ignored.
        try {
            Camera.Parameters zoomCameraParameters = camera.getParameters();
            if (zoomCameraParameters.isZoomSupported()) {
                zoomLevel = zoomLevel + newScale;
                if (zoomLevel < 0) {
                    zoomLevel = 0;
                } else if (zoomLevel > zoomCameraParameters.getMaxZoom()) {
                    zoomLevel = zoomCameraParameters.getMaxZoom();
                }

                if (!zoomCameraParameters.isSmoothZoomSupported()) {
                    zoomCameraParameters.setZoom(zoomLevel);// 设定焦距
                    camera.setParameters(zoomCameraParameters);
                } else {
                    // 如果支持平滑缩放，则直接调用缩放方法
                    camera.startSmoothZoom(zoomLevel); // 设定焦距
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 两点的距离
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private float getFingerSpacing(MotionEvent event) {
        // Uses pointer indices 0 and 1, so the event must carry at least two pointers; a null
        // event gives 0.
        if (event == null) {
            return 0f;
        } else {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
    }

    @Override
    public void onToolbarClick(View leftView, View centerView, int toolbarId, String action) {
        CustomToolBar toolBar = this.toolBar;
        // Only the left-side item with id 0 finishes the screen.
        if (action.equals("left")) {
            switch (toolbarId) {
                case 0:
                    finish();
            }

        }
    }


    /**
     * Each call starts a new CameraFocusThread, so focusing runs off the UI thread.
     */
    private void resetCamera() {
        CameraFocusThread focusThread = new CameraFocusThread(CameraActivity.this);
        focusThread.start();
    }

    @TargetApi(5)
    final void configureCamera() {
        cameraParameters = camera.getParameters();
        cameraParameters.setPictureFormat(ImageFormat.JPEG);
        // 适配手机分辨率
        List<Camera.Size> list = cameraParameters.getSupportedPreviewSizes();
        final Camera.Size size = CameraSizeChooser.getInstance().getPreviewSize(list, 800);

        cameraParameters.setPreviewSize(size.width, size.height);
        list = cameraParameters.getSupportedPictureSizes();
        pictureSize = CameraSizeChooser.getInstance().getPictureSize(list, 800);
        cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        setCameraOrientation(cameraParameters, camera);
        try {
            camera.setParameters(cameraParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.startPreview();
        camera.cancelAutoFocus();
    }

    @TargetApi(5)
    private void setCameraOrientation(Camera.Parameters cameraParameters, Camera camera) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            rotateCamera(camera, 90); // for android 2.2
        } else {
            cameraParameters.setRotation(90); // for older phones
        }
    }

    /**
     * 让相机遵从屏幕方向
     *
     * @param degrees 旋转角度
     */
    private void rotateCamera(Camera camera, int degrees) {
        // Looked up by reflection so the code runs where setDisplayOrientation is missing. Any
        // failure is swallowed and leaves the preview unrotated.
        try {
            Method method = camera.getClass().getMethod("setDisplayOrientation", new Class[]{int.class});
            if (method != null) {
                method.invoke(camera, new Object[]{degrees});
            }
        } catch (Exception e) {
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.CUPCAKE)
    private class PhotoDecodeTask
            extends AsyncTask<Void, Void, Bitmap> {
        private byte[] imageData;
        private BitmapFactory.Options options;

        PhotoDecodeTask(byte[] imageData) {
            this.imageData = imageData;
        }

        protected void onPreExecute() {
        }

        protected Bitmap decodeInBackground(Void... params) {
            return decodeBytes(imageData);
        }

        @TargetApi(android.os.Build.VERSION_CODES.KITKAT)
        protected void showBitmap(Bitmap result) {
            super.onPostExecute(result);
            imageView.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.GONE);
            imageView.setImageBitmap(result);
            rephotographButton.setVisibility(View.VISIBLE);
            usePhotoButton.setVisibility(result != null ? View.VISIBLE : View.GONE);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return decodeInBackground(params);
        }

        @TargetApi(19)
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        /**
         * The first pass reads only the JPEG bounds into imageWidth/imageHeight. Then the
         * whole-image rectangle is decoded and rotated by decodeRegion. A thrown exception leaves
         * the result null.
         */
        public Bitmap decodeBytes(byte[] data) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            imageHeight = options.outHeight;
            imageWidth = options.outWidth;
            options.inJustDecodeBounds = false;
            Rect rect = new Rect(0, 0, imageWidth, imageHeight);
            Bitmap bitmap = null;
            try {
                capturedBitmap = decodeRegion(data, rect);
                bitmap = capturedBitmap;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return bitmap;
        }

        @TargetApi(10)
        private Bitmap decodeRegion(byte[] imageData, Rect rect) {
            System.gc();
            ByteArrayInputStream in = null;
            Bitmap bitmap = null;
            try {
                in = new ByteArrayInputStream(imageData);
                BitmapRegionDecoder region = BitmapRegionDecoder.newInstance(in, false);
                try {
                    bitmap = region.decodeRegion(rect, new BitmapFactory.Options());
                } catch (IllegalArgumentException e) {
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                CloseUtils.closeQuietly(in);
            }
            final Bitmap result;
            Matrix matrix = new Matrix();
            matrix.setRotate(90, imageWidth / 2, imageHeight / 2);
            if (mirrorMode == 1) {
                matrix.postScale(1f, -1f);
            }
            result = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight, matrix, true);

            if (result != bitmap) {
                bitmap.recycle();
            }
            return result;
        }
    }

    private class SurfaceCallback
            implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            // Every surface size change starts another focus thread.
            resetCamera();
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Opens the camera only when none is held. If opening or configuring fails, the field
            // is cleared and the screen closes.
            if (camera == null) {
                try {
                    camera = Camera.open();
                    camera.setPreviewDisplay(holder);
                    configureCamera();
                    camera.startPreview();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    camera = null;
                    finish();
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                if (camera != null) {
                    // Callbacks are cleared and preview stopped before release. The field is
                    // nulled so a recreated surface reopens the camera. Errors here are ignored.
                    camera.setPreviewCallbackWithBuffer(null);
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            } catch (Exception localException2) {
            }
        }
    }

    /**
     * Keeps the JPEG bytes in pictureBundle under "bytes" and starts decoding on a fresh
     * PhotoDecodeTask, since an AsyncTask can run only once.
     */
    private class PictureTakenListener implements Camera.PictureCallback {
        @Override
        @TargetApi(Build.VERSION_CODES.CUPCAKE)
        public void onPictureTaken(byte[] imageData, Camera c) {
            pictureBundle = new Bundle();
            pictureBundle.putByteArray("bytes", imageData);
            PhotoDecodeTask AsyncTask = new PhotoDecodeTask(imageData);
            AsyncTask.execute();
        }
    }
}
