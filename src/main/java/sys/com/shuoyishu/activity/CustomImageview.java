/*
 * An ImageView subclass that layers resource bitmaps, set through its setters, over the normal
 * ImageView drawing. Each setter decodes its resource and calls invalidate, so the next onDraw
 * repaints with the new layer.
 */
package sys.com.shuoyishu.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import sys.com.shuoyishu.Utils.ImagLoaderHelper;

/**
 * 绘制背景图片的ImageView
 */
public class CustomImageview extends ImageView{
    /**
     * Each frame is filled white, the painting paper and the cards that are set are stretched over
     * it, paper first, then the background bitmap is drawn into two fixed squares. Only those
     * squares show the background.
     */
    private String   TAG="CustomImageview";
    private Bitmap paintingPaper;
    private  Bitmap cardOneBitmap;

    private Bitmap cardTwoBitmap;
    private  Bitmap  backgroundBitmap;


    public CustomImageview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomImageview(Context context) {
        this(context, null, 0);
    }

    public CustomImageview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Decodes the resource at its own size; any blank bitmap that onDraw created earlier is
     * replaced.
     */
    public void setBg(int resourceId){
         backgroundBitmap=BitmapFactory.decodeResource(getResources(),resourceId);
        invalidate();
    }
    /**
     * Returns the loaded bitmap without storing it, so it never becomes a drawn layer.
     */
    public   Bitmap   loadBitmap(String url){
        return ImagLoaderHelper.loadBitmap(url);
    }
    public void setPaintingpaper(int resourceId) {
        paintingPaper=BitmapFactory.decodeResource(getResources(),resourceId);
        invalidate();
    }

    public void setCardOne(int resourceId) {
        cardOneBitmap=BitmapFactory.decodeResource(getResources(),resourceId);
        invalidate();
    }


    public void setCardTwo(int resourceId) {
        cardTwoBitmap=BitmapFactory.decodeResource(getResources(), resourceId);
        invalidate();
    }
    /**
     * Creates a new Paint and rectangles on every frame, and stretches each layer over the whole
     * view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        Paint paint = new Paint();

        Rect rect = new Rect(0,0, width,height);


        //没有设置背景时创建一张空白的位图
        if(backgroundBitmap==null){
            // The blank bitmap is kept, so later frames reuse it and the two squares draw it. A
            // view with zero width or height makes createBitmap throw.
            backgroundBitmap= Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
            canvas.drawColor(Color.WHITE);
        }else{
            canvas.drawBitmap(backgroundBitmap,null,rect,paint);
            canvas.drawColor(Color.WHITE);
        }
        if (paintingPaper != null) canvas.drawBitmap(paintingPaper, null, rect, paint);
        if (cardOneBitmap != null) canvas.drawBitmap(cardOneBitmap, null, rect, paint);
        if (cardTwoBitmap != null) canvas.drawBitmap(cardTwoBitmap, null, rect, paint);
        //画出矩形区域
        Rect rect1 = new Rect(10, 10, 50, 50);
        Rect rect2 = new Rect(100, 100, 150, 150);
        canvas.drawBitmap(backgroundBitmap,null,rect1,paint);
        canvas.drawBitmap(backgroundBitmap,null,rect2,paint);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


}
