/*
 * ListView that asks for unlimited height so it lays out every row at once, without AntListView's
 * touch filtering.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AssetsCustomListView extends ListView{
    public AssetsCustomListView(Context context) {
        super(context);
    }

    public AssetsCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssetsCustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST spec of Integer.MAX_VALUE >> 2 makes ListView measure the full height of all
        // rows rather than a scrolling window.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
