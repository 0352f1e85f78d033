package sys.com.shuoyishu.ui;

import android.support.v4.widget.ViewDragHelper;
import android.util.Log;
import android.view.View;

class DragCallback extends ViewDragHelper.Callback {
    final CustomRelative relative;
    public String tag = "CustomRelative";

    DragCallback(CustomRelative customRelative) {
        this.relative = customRelative;
    }

    /**
     * 得到被触摸的View，是否捕获当前的View
     * 此方法返回true，回调其他的所有方法才有效
     *
     * @param child     当前被用户触摸的view
     */
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        Log.i(tag, "pointerId=================" + pointerId);
        return true;
    }

    /**
     * 当前View位置改变时执行
     *
     * @param changedView view
     * @param left        添加的数值
     * @param top         添加的数值
     * @param dx          x轴滑动距离
     * @param dy          y轴滑动距离
     */
    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Position changes only reach the base callback; no layout update happens here.
        super.onViewPositionChanged(changedView, left, top, dx, dy);
    }
}
