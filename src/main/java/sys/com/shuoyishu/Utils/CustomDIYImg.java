/*
 * A RelativeLayout that shows a background image filling the view, with one movable, resizable
 * frame on top. It can save either the frame alone or the whole view as an image file. addFrame
 * centres the frame using the size given to setContainerSize, so that size must be set first. One
 * finger drags the frame by changing its margins, and two fingers pinch it larger or smaller in 3%
 * steps. getFramePoint and setFrameParams read and restore the frame's position and size as a
 * Points value.
 */
package sys.com.shuoyishu.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;

import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.bean.Points;
import sys.com.shuoyishu.camera.AssetFileManager;
import sys.com.shuoyishu.camera.BitmapSaver;
import sys.com.shuoyishu.ui.CustomFrame;

public class CustomDIYImg extends RelativeLayout implements View.OnTouchListener {

    private CustomFrame frame;
    private ImageView bgImageView;
    private RelativeLayout.LayoutParams frameParams;
    private float lastRawX;
    private float lastRawY;
    /**
     * 0 means no touch, 1 a one-finger drag and 2 a pinch. 3 is set after one of two fingers
     * lifts, and in mode 3 a move does nothing until a new first-finger down.
     */
    private int touchMode;
    private float currentDistance;
    /**
     * Holds the finger spacing at the last zoom step, not at the last event.
     */
    private float lastDistance;
    /**
     * Both are 0 until setContainerSize is called. A frame added before then is centred on the
     * view's top-left corner, partly outside it.
     */
    private int containerWidth;
    private int containerHeight;
    private String logTag = "CustomDIYImg";

    private Context context;
    private float offsetX;
    private float offsetY;

    public void setContainerSize(int w, int h) {
        containerWidth = w;
        containerHeight = h;
    }

    public CustomDIYImg(Context context) {
        this(context, null);
    }

    public CustomDIYImg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDIYImg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The background is added first so the frame, added later as a child, draws above it.
        initBgView();
    }

    public void initBgView() {
        if (bgImageView == null) {
            bgImageView = new ImageView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            bgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            bgImageView.setLayoutParams(params);
            addView(bgImageView);
        }
    }

    public void setBg(String bgImg) {
        if (bgImageView != null) {
            if (!TextUtils.isEmpty(bgImg)) {
                ImagLoaderHelper.displayUrl(bgImg, bgImageView);
            }
        }
    }

    public void setFrameParams(Points frameParams) {
        // Does nothing before addFrame has created the frame.
        if (frame != null) {
            // Builds new params instead of editing the old ones. Right and bottom margins reset to
            // 0, and the int casts truncate values, so a width of 120.7 becomes 120.
            this.frameParams = new LayoutParams((int) frameParams.width, (int) frameParams.height);
            this.frameParams.setMargins((int) frameParams.left, (int) frameParams.top, 0, 0);
            frame.setLayoutParams(this.frameParams);
        }
    }


    public void setBg(int resId) {
        if (bgImageView != null) {

            // -1 means no background: it shows a transparent drawable instead of decoding a
            // resource.
            if (resId != -1) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                bgImageView.setImageBitmap(bitmap);
            }
            else {
                Drawable noBg = getResources().getDrawable(android.R.color.transparent);
                bgImageView.setImageDrawable(noBg);
            }

        }
    }

    public void addFrame(int width, int height) {
        // A second call while a frame exists is ignored, so the first size is kept.
        if (frame == null) {
            frame = new CustomFrame(context);
            frameParams = new RelativeLayout.LayoutParams(width, height);
            // Centres the frame: in a 600x400 container, a 200x100 frame gets left 300 - 100 = 200
            // and top 200 - 50 = 150.
            frameParams.setMargins(containerWidth / 2 - width / 2, containerHeight / 2 - height / 2, 0, 0);
            Log.i(logTag, "diyImgWidth===========" + containerWidth);
            Log.i(logTag, "diyImgHeight===========" + containerHeight);
            frame.setLayoutParams(frameParams);
            frame.setOnTouchListener(this);
            addView(frame);
        }
    }

    public CustomFrame getFrame() {
        if (frame != null) {
            return frame;
        }
        else {
            return null;
        }
    }

    /**
     * getFrameImage and getDIYImg both write this field, so each call overwrites the path the
     * other returned.
     */
    String frameImagePath;

    /**
     * Without a frame, this returns the path from an earlier save, or null. If saving fails, it
     * returns null.
     */
    public String getFrameImage() {
        if (frame != null) {
            frame.setDrawingCacheEnabled(true);
            // The bitmap is the frame as currently drawn. The cache is switched off again once the
            // save attempt is done.
            final Bitmap bitmap = frame.getDrawingCache();
            try {//1 create file
                frameImagePath = BitmapSaver.save(AssetFileManager.getInstance().getSaveDir(), bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                frameImagePath = null;
            }
            frame.setDrawingCacheEnabled(false);
        }
        return frameImagePath;
    }

    public String getDIYImg() {
        this.setDrawingCacheEnabled(true);
        final Bitmap bitmap = this.getDrawingCache();
        try {//1 create file
            frameImagePath = BitmapSaver.save(AssetFileManager.getInstance().getSaveDir(), bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            frameImagePath = null;
        }
        this.setDrawingCacheEnabled(false);
        return frameImagePath;
    }

    private Points framePoint;

    /**
     * Values are pixels relative to this view. Without a frame, this returns the last Points it
     * built, or null if it never built one.
     */
    public Points getFramePoint() {

        if (frame != null) {
            framePoint = new Points();
            framePoint.width = frame.getWidth();
            framePoint.height = frame.getHeight();
            framePoint.left = frame.getLeft();
            framePoint.top = frame.getTop();
        }
        return framePoint;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Masking removes the pointer index bits, so the POINTER_DOWN and POINTER_UP cases match
        // no matter which finger acts.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                lastRawX = motionEvent.getRawX();
                lastRawY = motionEvent.getRawY();

                final RelativeLayout.LayoutParams layoutParams = (LayoutParams) frame.getLayoutParams();

                offsetX = lastRawX - layoutParams.leftMargin;
                offsetY = lastRawY - layoutParams.topMargin;

                break;
            // Leaving mode 1 here stops the remaining finger from starting a drag.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 3;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = 2;
                lastDistance = spacing(motionEvent);
                break;
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    // 一个手指拖动
                    final float x2 = motionEvent.getRawX();
                    final float y2 = motionEvent.getRawY();

                    // The change is measured from the previous event, so the frame follows the
                    // finger step by step. For example, raw x going from 300 to 310 gives offsetXX
                    // = -10, and the left edge moves 10 px right.
                    final float offsetXX = lastRawX - x2;
                    final float offsetYY = lastRawY - y2;

                    RelativeLayout.LayoutParams layoutParams2 = (LayoutParams) frame.getLayoutParams();
                    // With -500 right and bottom margins, RelativeLayout does not shrink the
                    // frame's measured size until it passes 500 px beyond the right or bottom
                    // edge.
                    layoutParams2.setMargins((int) (frame.getLeft() - offsetXX), (int) (frame.getTop() - offsetYY), -500, -500);
                    frame.setLayoutParams(layoutParams2);

                    lastRawX = motionEvent.getRawX();
                    lastRawY = motionEvent.getRawY();
                }
                else if (touchMode == 2) {
                    // 两个手指滑动
                    currentDistance = spacing(motionEvent);
                    if (currentDistance > lastDistance) {
                        // Changes under 10 px do nothing. lastDistance is updated only when a
                        // step is taken, so small moves add up.
                        if (currentDistance - lastDistance >= 10) {
                            zoomIn();
                            lastDistance = currentDistance;
                        }
                    }
                    if (currentDistance < lastDistance) {
                        if (lastDistance - currentDistance >= 10) {
                            zoomOut();
                            lastDistance = currentDistance;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Returning true takes the whole gesture, so the move and pointer events keep arriving
        // here.
        return true;
    }

    private void zoomIn() {
        final ViewGroup.LayoutParams layoutParams = frame.getLayoutParams();

        Log.i(logTag, "getLeft==============" + frame.getLeft());
        Log.i(logTag, "getTop=============" + frame.getTop());
        Log.i(logTag, "getRight============" + frame.getRight());
        Log.i(logTag, "getBottom============" + frame.getBottom());

        // The frame grows only while it lies fully inside: left and top above 0, right under the
        // screen width, bottom under containerHeight. A frame touching any edge cannot grow. Each
        // step adds 3%, so 200 px becomes 206.
        if (frame.getLeft() > 0 && frame.getTop() > 0 && frame.getRight() < SysApplication.screenWidth && frame.getBottom() < containerHeight) {
            layoutParams.width = (int) (frame.getWidth() * 1.03);
            layoutParams.height = (int) (frame.getHeight() * 1.03);

            frame.setLayoutParams(layoutParams);

        }
        else {
            Log.i(logTag, "-------------------------");

        }
    }

    /**
     * Each step keeps 97%, for example 200 to 194 px. It stops before the shorter side falls under
     * 48dp, so the frame stays large enough to touch and pinch again.
     */
    private void zoomOut() {
        final ViewGroup.LayoutParams layoutParams = frame.getLayoutParams();
        if (Math.min(frame.getWidth(), frame.getHeight()) * 0.97 >= DisplayUtil.dp2px(context, 48)) {
            layoutParams.width = (int) (frame.getWidth() * 0.97);
            layoutParams.height = (int) (frame.getHeight() * 0.97);
            frame.setLayoutParams(layoutParams);
        }
    }

    /**
     * Uses pointers 0 and 1, so with three fingers only the first two count. Points 30 px apart on
     * x and 40 px on y give a spacing of 50.
     */
    private float spacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
