/*
 * A ViewPager that, on touch down, asks its parent not to intercept touch events, so an enclosing
 * scroll container does not take the swipe, and allows interception again on up or cancel. It also
 * reports down and up to a MyLPBJScrollImage listener, then passes every event on to normal
 * ViewPager handling.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FreeScrollViewPager extends ViewPager {

	/**
	 * Must be set with setTouchListener before the first touch down or up reaches this view,
	 * because dispatchTouchEvent calls it without a null check.
	 */
	private MyLPBJScrollImage touchListener;

	/***
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public FreeScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/***
	 * 构造函数
	 * 
	 * @param context
	 */
	public FreeScrollViewPager(Context context) {
		super(context);
	}

	/*** 按下时禁止父控件拦截触摸事件，抬起或取消时恢复 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.getParent().requestDisallowInterceptTouchEvent(true);
			touchListener.onTouchDown();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			this.getParent().requestDisallowInterceptTouchEvent(false);
			touchListener.onTouchUp();
			break;
		default:
			break;
		}
		// Returning the superclass result keeps normal page swiping and touch delivery to child
		// views.
		return super.dispatchTouchEvent(event);
	}

	public void setTouchListener(MyLPBJScrollImage touchListener) {
		this.touchListener = touchListener;
	}

}
