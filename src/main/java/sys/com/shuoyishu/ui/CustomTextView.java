/*
 * Centres the text and its right-hand compound drawable together as one block: each draw measures
 * the text, icon and gap, narrows the content area to that width and shifts the canvas by half of
 * the spare width.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {

    private static final String TAG = "CustomTextView";
    int leftSide,topSide,rightSide,bottomSide;
    private int[] sides = {leftSide,topSide,rightSide,bottomSide};

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 将文本与右侧图片作为整体居中绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // Index 2 is the right drawable (order left, top, right, bottom); without one, the
            // text draws normally.
            Drawable drawableLeft = drawables[2];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Width 300, text 100, icon 20, gap 10: body 130, right padding 170, shift 85.
                setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
