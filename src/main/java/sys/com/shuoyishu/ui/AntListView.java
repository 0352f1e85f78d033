/*
 * ListView that measures itself tall enough for every row and filters touches. It swallows move
 * events so the list itself does not scroll, and it drops a release that lands on a different row
 * than the press, so no item click fires.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class AntListView extends ListView {
    public AntListView(Context context) {
        this(context, null);
    }

    public AntListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnTouchListener(null);
    }

    public AntListView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 (536870911) is the largest size that fits the 30 size bits of a
        // MeasureSpec; with AT_MOST, ListView sums the heights of all its rows instead of showing
        // a scrolling window.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private int touchedPosition;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = true;
        int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The row under the finger at press time is kept for comparison when the gesture
                // ends.
                touchedPosition = pointToPosition((int) ev.getX(),
                        (int) ev.getY());
                result = super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动事件不向下分发
                break;
            case MotionEvent.ACTION_UP:

            // ACTION_UP falls through to here and goes through the same row check as
            // ACTION_CANCEL.
            case MotionEvent.ACTION_CANCEL:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != touchedPosition) {
                    setPressed(false);
                    invalidate();
                    return result;
                }
                result = super.dispatchTouchEvent(ev);
                break;
            default:
                result = super.dispatchTouchEvent(ev);
                break;

        }
        return result;

    }
}
