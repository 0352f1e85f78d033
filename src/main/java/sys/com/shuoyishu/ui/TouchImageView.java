package sys.com.shuoyishu.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that zooms with two fingers (1x to 4x around the fingers' focus) and can be dragged
 * while zoomed; a plain tap still reaches its click listener.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix zoom = new Matrix();
    private final Matrix fitMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private final Paint borderPaint = new Paint();

    public TouchImageView(Context context) {
        super(context);
        borderPaint.setColor(Color.TRANSPARENT);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (scale > 1f) {
            // Zoomed in: one finger moves the picture; the pager does not take the touch.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                zoom.postTranslate(event.getX() - lastX, event.getY() - lastY);
                applyZoom();
            }
            int keep = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(keep);
            lastY = event.getY(keep);
            return true;
        }
        lastX = event.getX();
        lastY = event.getY();
        return event.getPointerCount() > 1 || super.onTouchEvent(event);
    }

    /** The frame drawn round the view; the puzzle marks the picked cell red and clears it with TRANSPARENT. */
    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderPaint.getColor() != Color.TRANSPARENT) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(4);
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }

    private void applyZoom() {
        if (scale <= 1f) {
            scale = 1f;
            zoom.reset();
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        // Zoom on top of the fit-center matrix the view computed for the picture.
        if (getScaleType() != ScaleType.MATRIX) {
            fitMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        Matrix m = new Matrix(fitMatrix);
        m.postConcat(zoom);
        setImageMatrix(m);
    }
}
