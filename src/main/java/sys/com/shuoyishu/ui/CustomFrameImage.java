/*
 * Draws a framing preview in one ImageView: a background fills the view, and the painting, up to
 * three mats and a frame are stretched, bottom to top, over a movable rectangle. Layer images come
 * from ImagLoaderHelper.loadBitmapAsync with this view as listener plus a key; onBitmapLoaded
 * stores each one in its layer and redraws. One finger dragged inside the rectangle moves it, and
 * a two-finger pinch grows or shrinks it in 10px steps. renderToBitmap exports the same stack and
 * clears the dirty flag. The first draw centres the rectangle once on the size from
 * setRequestedSize.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.ImgUtils;
import sys.com.shuoyishu.bean.ProData;
import constants.CardStyle;
import sys.com.shuoyishu.net.LayerListener;

/**
 * 画框控件
 */
public class CustomFrameImage extends ImageView implements LayerListener {


    /**
     * Background, painting, mats and frame are drawn into one view. Layer bitmaps arrive later
     * through onBitmapLoaded, tagged with one of the KEY_ strings.
     */
    private float previousSpacing, currentSpacing;
    /**
     * Both rectangles are rebuilt on every onDraw from the current view size and frame edges.
     */
    private RectF frameRect;
    private Rect viewRect;
    /**
     * Holds the last renderToBitmap result, which is the same object handed to the caller;
     * onDetachedFromWindow recycles it.
     */
    private Bitmap compositeBitmap;
    /**
     * Set by layer loads, background changes, drags and pinch steps, and cleared only by
     * renderToBitmap, so true means the last export is out of date; onDraw leaves it alone.
     */
    private boolean dirty = true;
    /**
     * Guards the one-time centring in onDraw; after the first draw, setRequestedSize no longer
     * moves the rectangle.
     */
    private boolean sizeInitialized;

    //只显示框和原图的状态
    public static final int MODE_FRAME = 1;
    //显示一个卡纸的状态
    public static final int MODE_TOP_MATE = 2;
    //显示2个卡纸的状态
    public static final int MODE_MIDDLE_MATE = 3;
    //画作图片
    private ProData.Diypaintingimg paintingImg;
    //0 抬起 1 单指拖动 2 双指缩放 3 第二指抬起 4 按在框外
    private int touchMode;
    /**
     * The down point is reset to the latest point after each drag step, so every move event
     * applies only the distance since the previous one.
     */
    private float touchDownX, touchDownY, touchMoveX, touchMoveY;
    //画作
    private Bitmap paintingBitmap;
    //第一张卡纸
    private Bitmap cardOneBitmap;
    //第二张卡纸
    private Bitmap cardTwoBitmap;
    //第三张卡纸
    private Bitmap cardThreeBitmap;
    //相框
    private Bitmap frameBitmap;
    //外围背景
    private Bitmap bgBitmap;

    /**
     * When both are zero or less, the first draw leaves the edges as they are: 0 unless set
     * through setFrameRect or the setL/setT/setR/setB setters.
     */
    private int requestedWidth;
    private int requestedHeight;

    /**
     * Rectangle edges in view pixels; dragging and expanding can push them outside the view,
     * including below zero.
     */
    private float frameLeft;
    private float frameTop;
    private float frameRight;
    private float frameBottom;

    private String TAG = "CustomFrameImage";

    /**
     * Highest mat level recorded by the card setters: 0 for none, then MODE_FRAME, MODE_TOP_MATE
     * and MODE_MIDDLE_MATE for cards one to three. clearCardLayers lowers it again.
     */
    private int lastCardState;
    private int cardState;

    /**
     * Set before each load and passed along as the key; onBitmapLoaded routes by the key it
     * receives, not by this field.
     */
    private String currentKey;
    /**
     * onBitmapLoaded compares keys by reference, so the loader must hand back the same String
     * object it was given.
     */
    private String KEY_PAINTING = "1";
    private String KEY_CARD_ONE = "2";
    private String KEY_CARD_TWO = "3";
    private String KEY_CARD_THREE = "4";
    private String KEY_FRAME = "5";
    private String KEY_BG = "6";

    public CustomFrameImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomFrameImage(Context context) {
        this(context, null);
    }

    public CustomFrameImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Stores the image set, which the card, clear and reload methods read, and starts loading its
     * frame rendering as the painting layer.
     */
    public void setPaintingpaper(ProData.Diypaintingimg paintingImg) {
        this.paintingImg = paintingImg;
        currentKey = KEY_PAINTING;
        ImagLoaderHelper.loadBitmapAsync(paintingImg.frame, this, currentKey);
    }

    /**
     * 设置背景图片
     */
    public void setBg(String path) {
        // BitmapFactory.decodeFile returns null for a missing or undecodable file; onDraw then
        // substitutes a blank bitmap of the view size.
        bgBitmap = BitmapFactory.decodeFile(path);
        dirty = true;
        invalidate();
    }

    public void setBg(Bitmap bitmap) {
        bgBitmap = bitmap;
        dirty = true;
        invalidate();
    }

    public void setBg(@DrawableRes int res) {
        //如果传入 -1的话就清除bitmap
        if (res != (-1)) {
            Bitmap b = BitmapFactory.decodeResource(getResources(), res);
            // The resource is decoded at full size and then passed through
            // ImgUtils.compressForUpload before it becomes the background.
            bgBitmap = ImgUtils.compressForUpload(b);
        } else {
            bgBitmap = null;
        }

        dirty = true;
        invalidate();
    }


    /**
     * Reloads the frame rendering of the painting into the painting layer; paintingImg must
     * already be set.
     */
    public void reloadPaintingpaper() {
        currentKey = KEY_PAINTING;
        ImagLoaderHelper.loadBitmapAsync(paintingImg.frame, this, currentKey);
    }


    /**
     * The result arrives as the frame layer, the topmost in the stack.
     */
    public void setFrame(String url) {

        currentKey = KEY_FRAME;
        ImagLoaderHelper.loadBitmapAsync(url, this, currentKey);

    }


    //设置卡纸
    public void setCardOne(String url) {
        // Card one records MODE_FRAME, card two MODE_TOP_MATE and card three MODE_MIDDLE_MATE. The
        // painting version is reloaded here only when no mat is recorded yet, so repeating
        // the same card fetches only the card image.
        cardState = MODE_FRAME;
        if (cardState > lastCardState) {
            currentKey = KEY_PAINTING;
            ImagLoaderHelper.loadBitmapAsync(paintingImg.topmate, this, currentKey);
            lastCardState = cardState;
        }
        currentKey = KEY_CARD_ONE;
        ImagLoaderHelper.loadBitmapAsync(url, this, currentKey);
    }

    public void setCardTwo(String url) {

        cardState = MODE_TOP_MATE;

        // Example: after setCardOne, lastCardState is 1, so this reloads middlemate and records 2;
        // a later setCardOne then fails 1 > 2 and the painting keeps the middlemate rendering.
        if (cardState > lastCardState) {
            currentKey = KEY_PAINTING;
            ImagLoaderHelper.loadBitmapAsync(paintingImg.middlemate, this, currentKey);
            lastCardState = cardState;
        }

        currentKey = KEY_CARD_TWO;
        ImagLoaderHelper.loadBitmapAsync(url, this, currentKey);

    }

    public void setCardThree(String url) {

        cardState = MODE_MIDDLE_MATE;

        // Unlike the two setters above, this compares with != and records the level
        // unconditionally, so it reloads bottommate whenever the recorded level is anything but 3,
        // including 2 after clearCardLayers(card_three).
        if (cardState != lastCardState) {
            currentKey = KEY_PAINTING;
            ImagLoaderHelper.loadBitmapAsync(paintingImg.bottommate, this, currentKey);
        }

        lastCardState = cardState;
        currentKey = KEY_CARD_THREE;
        ImagLoaderHelper.loadBitmapAsync(url, this, currentKey);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Every layer and the composite are recycled and nulled, so onDraw and renderToBitmap skip
        // them. After reattaching, the layers stay empty until they are loaded again, and onDraw
        // creates a fresh blank background. A bitmap already returned by renderToBitmap is
        // recycled here too.
        super.onDetachedFromWindow();
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
            frameBitmap = null;
        }

        if (paintingBitmap != null && !paintingBitmap.isRecycled()) {
            paintingBitmap.recycle();
            paintingBitmap = null;
        }

        if (cardThreeBitmap != null && !cardThreeBitmap.isRecycled()) {
            cardThreeBitmap.recycle();
            cardThreeBitmap = null;
        }

        if (cardTwoBitmap != null && !cardTwoBitmap.isRecycled()) {
            cardTwoBitmap.recycle();
            cardTwoBitmap = null;
        }
        if (cardOneBitmap != null && !cardOneBitmap.isRecycled()) {
            cardOneBitmap.recycle();
            cardOneBitmap = null;
        }

        if (compositeBitmap != null && !compositeBitmap.isRecycled()) {
            compositeBitmap.recycle();
            compositeBitmap = null;
        }
        System.gc();
    }

    //清空传入卡纸以后的所有的图层
    public void clearCardLayers(CardStyle cardStyle) {
        // Clearing does not invalidate by itself. The dropped layers disappear when the reloaded
        // painting arrives through onBitmapLoaded.
        currentKey = KEY_PAINTING;
        // Each branch leaves lastCardState one level below the cleared card, so the next matching
        // setCard call reloads that card's painting rendering: card_one resets it to 0, card_two
        // to MODE_FRAME and card_three to MODE_TOP_MATE. Any other style only sets currentKey.
        if (cardStyle == CardStyle.card_one) {

            cardOneBitmap = null;
            cardTwoBitmap = null;
            cardThreeBitmap = null;
            lastCardState = 0;

            //重新加载
            ImagLoaderHelper.loadBitmapAsync(paintingImg.frame, this, currentKey);

        } else if (cardStyle == CardStyle.card_two) {

            cardTwoBitmap = null;
            cardThreeBitmap = null;
            lastCardState = MODE_FRAME;

            //重新加载
            ImagLoaderHelper.loadBitmapAsync(paintingImg.topmate, this, currentKey);

        } else if (cardStyle == CardStyle.card_three) {

            cardThreeBitmap = null;
            lastCardState = MODE_TOP_MATE;
            //重新加载
            ImagLoaderHelper.loadBitmapAsync(paintingImg.middlemate, this, currentKey);

        }
    }


    /**
     * 设置默认的样式
     */
    public void setDefault(String url) {

        // Only null is rejected; an empty string is still passed to the loader.
        if (url == null) {
            return;
        }
        currentKey = KEY_FRAME;
        ImagLoaderHelper.loadBitmapAsync(url, this, currentKey);
    }

    /**
     * Read only by the first onDraw, so it must be called before the view is first drawn.
     */
    public void setRequestedSize(int width, int height) {
        requestedWidth = width;
        requestedHeight = height;
    }

    /**
     * Determine the space between the first two fingers
     */
    private float getPointerSpacing(MotionEvent event) {
        // Straight-line distance between pointers 0 and 1; for example (0,0) and (30,40) give 50.
        // The event must carry at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index, so a second finger going down matches
        // ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();

                // A press outside the rectangle sets mode 4, which the move branch ignores, so
                // that gesture cannot drag.
                if (isInsideFrame(touchDownX, touchDownY)) {
                    touchMode = 1;
                    break;
                }

                touchMode = 4;
                break;

            case MotionEvent.ACTION_MOVE:

                if (touchMode == 1) {

                    touchMoveX = event.getX();
                    touchMoveY = event.getY();
                    float disX = touchMoveX - touchDownX;
                    float disY = touchMoveY - touchDownY;

                    float xAbs = Math.abs(disX);
                    float yAbs = Math.abs(disY);

                    // Each step moves along the dominant axis only: dx 5 and dy 3 move the
                    // rectangle 5px right and not down, and equal distances move nothing.
                    if (xAbs > yAbs) {
                        frameLeft += disX;
                        frameRight += disX;
                    }

                    if (yAbs > xAbs) {
                        frameTop += disY;
                        frameBottom += disY;
                    }

                    dirty = true;
                    invalidate();

                    touchDownX = event.getX();
                    touchDownY = event.getY();
                }

                // Both fingers must be inside the frame. previousSpacing advances only when a step
                // is taken, so small moves add up to the 10px threshold.
                if (touchMode == 2) {
                    // Example: with previousSpacing 100, a spacing of 108 changes nothing, while
                    // 112 expands once and makes 112 the new reference.
                    if (isInsideFrame(event.getX(0), event.getY(0)) && isInsideFrame(event.getX(1), event.getY(1))) {
                        currentSpacing = getPointerSpacing(event);
                        if (currentSpacing > previousSpacing && currentSpacing - previousSpacing >= 10) {
                            expandFrame();
                            previousSpacing = currentSpacing;
                        }
                        if (currentSpacing < previousSpacing && previousSpacing - currentSpacing >= 10) {
                            shrinkFrame();
                            previousSpacing = currentSpacing;
                        }
                    }

                }

                break;

            case MotionEvent.ACTION_UP:
                // Lifting the last finger ends both dragging and pinching.
                touchMode = 0;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches from dragging to pinching, and the spacing at this
                // moment is the reference for the first 10px step.
                touchMode = 2;
                previousSpacing = getPointerSpacing(event);
                break;

            case MotionEvent.ACTION_POINTER_1_UP:
                touchMode = 3;
                break;

        }

        // Consuming every event keeps the move and up events of each gesture coming to this view.
        return true;
    }

    public float getL() {
        return frameLeft;
    }

    public float getT() {
        return frameTop;
    }


    public float getR() {
        return frameRight;
    }

    public float getB() {
        return frameBottom;
    }

    /**
     * These edge setters do not set dirty or call invalidate, so the change appears only at the
     * next redraw triggered by something else.
     */
    public void setL(float f) {
        frameLeft = f;
    }

    public void setT(float f) {
        frameTop = f;
    }

    public void setR(float f) {
        frameRight = f;
    }

    public void setB(float f) {
        frameBottom = f;
    }


    //框未贴边时每边向外扩大10
    private void expandFrame() {
        // Stops as soon as any edge touches or passes the view bounds, but one step can still
        // carry an edge past them; for example, left 5 becomes -5.
        if (frameLeft <= 0 || frameTop <= 0 || frameBottom >= getHeight() || frameRight >= getWidth()) {
            return;
        }
        frameLeft -= 10;
        frameTop -= 10;
        frameBottom += 10;
        frameRight += 10;

        dirty = true;
        invalidate();
    }

    private void shrinkFrame() {
        // Each step takes 20px off both width and height; for example, 200x100 becomes 180x80.
        frameLeft += 10;
        frameTop += 10;
        frameBottom -= 10;
        frameRight -= 10;

        dirty = true;
        invalidate();
    }

    /**
     * Does not mark dirty, and if it runs before the first draw while a requested size is set, the
     * centring in onDraw overwrites these values.
     */
    public void setFrameRect(float l, float t, float r, float b) {
        frameLeft = l;
        frameTop = t;
        frameRight = r;
        frameBottom = b;
        invalidate();
    }

    public float getFrameWidth() {
        // Both branches equal frameRight - frameLeft; for example, left -10 and right 90 give 100
        // either way.
        if (frameLeft <= 0) {
            return frameRight + Math.abs(frameLeft);
        }
        return frameRight - frameLeft;
    }

    public float getFrameHeight() {
        if (frameTop <= 0) {
            return frameBottom + Math.abs(frameTop);
        }
        return frameBottom - frameTop;
    }


    /**
     * Determine if the point is in the frame or not.
     */
    private boolean isInsideFrame(float x, float y) {
        return y > frameTop && y < frameBottom && x > frameLeft && x < frameRight;
    }

    public boolean isDirty() {
        return dirty;
    }

    public Bitmap renderToBitmap(boolean includingBackground) {
        int bmpWidth, bmpHeight;

        // With the background, the output is view-sized and the layers sit at the rectangle's
        // position; without it, the output is rectangle-sized and the layers fill it from the
        // origin. Sizes are truncated to int, and Bitmap.createBitmap throws for a zero size, such
        // as before layout.
        if (includingBackground) {
            bmpWidth = getWidth();
            bmpHeight = getHeight();
        } else {
            bmpWidth = (int) getFrameWidth();
            bmpHeight = (int) getFrameHeight();
        }

        // RGB_565 has no alpha channel, so the cleared bitmap is black wherever no layer covers
        // it.
        Bitmap output = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.RGB_565);
        output.eraseColor(0);
        compositeBitmap = output;

        Canvas canvas = new Canvas(output);
        canvas.drawColor(0);
        Paint paint = new Paint();

        RectF r;
        if (includingBackground) {
            RectF vr = new RectF(0, 0, getWidth(), getHeight());
            if (bgBitmap != null) {
                canvas.drawBitmap(bgBitmap, null, vr, paint);
            }
            r = new RectF(frameLeft, frameTop, frameRight, frameBottom);
        } else {
            r = new RectF(0, 0, getFrameWidth(), getFrameHeight());
        }

        // Same bottom-to-top order as onDraw: painting, card three, card two, card one, frame.
        if (paintingBitmap != null) {
            canvas.drawBitmap(paintingBitmap, null, r, paint);
        }
        if (cardThreeBitmap != null) {
            canvas.drawBitmap(cardThreeBitmap, null, r, paint);
        }
        if (cardTwoBitmap != null) {
            canvas.drawBitmap(cardTwoBitmap, null, r, paint);
        }
        if (cardOneBitmap != null) {
            canvas.drawBitmap(cardOneBitmap, null, r, paint);
        }
        if (frameBitmap != null) {
            canvas.drawBitmap(frameBitmap, null, r, paint);
        }


        // Clearing the flag here lets isDirty report whether anything changed after this export.
        dirty = false;

        return compositeBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        if (!sizeInitialized) {
            // Integer halves centre the rectangle: a 1080x1920 view and a 600x400 request give
            // 240,760 to 840,1160. An odd size loses a pixel, so 601 gives a width of 600.
            if (requestedWidth > 0 || requestedHeight > 0) {
                frameLeft = w / 2 - requestedWidth / 2;
                frameTop = h / 2 - requestedHeight / 2;
                frameRight = w / 2 + requestedWidth / 2;
                frameBottom = h / 2 + requestedHeight / 2;
            }

            sizeInitialized = true;
        }

        // A missing background becomes a transparent view-sized bitmap, so the white fill below
        // shows through.
        if (bgBitmap == null) {
            bgBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        canvas.drawColor(Color.WHITE);
        viewRect = new Rect(0, 0, w, h);
        frameRect = new RectF(frameLeft, frameTop, frameRight, frameBottom);
        Paint paint = new Paint();

        //绘制背景图
        canvas.drawBitmap(bgBitmap, null, viewRect, paint);
        //绘制画作
        if (paintingBitmap != null) {
            canvas.drawBitmap(paintingBitmap, null, frameRect, paint);
        }
        //绘制卡纸
        if (cardThreeBitmap != null) {
            canvas.drawBitmap(cardThreeBitmap, null, frameRect, paint);
        }
        if (cardTwoBitmap != null) {
            canvas.drawBitmap(cardTwoBitmap, null, frameRect, paint);
        }
        if (cardOneBitmap != null) {
            canvas.drawBitmap(cardOneBitmap, null, frameRect, paint);
        }
        if (frameBitmap != null) {
            canvas.drawBitmap(frameBitmap, null, frameRect, paint);
        }
        canvas.save();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String key) {
        // Keys are compared by identity; a key that matches none of them still marks dirty and
        // redraws without changing any layer.
        if (key == KEY_FRAME) {
            frameBitmap = bitmap;
        } else if (key == KEY_CARD_ONE) {
            cardOneBitmap = bitmap;
        } else if (key == KEY_CARD_TWO) {
            cardTwoBitmap = bitmap;
        } else if (key == KEY_CARD_THREE) {
            cardThreeBitmap = bitmap;
        } else if (key == KEY_BG) {
            bgBitmap = bitmap;
        } else if (key == KEY_PAINTING) {
            paintingBitmap = bitmap;
        }
        dirty = true;
        invalidate();
    }

}
