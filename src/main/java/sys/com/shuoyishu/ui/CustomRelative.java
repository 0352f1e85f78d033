/*
 * A RelativeLayout that hands its touch handling to a ViewDragHelper, and DragCallback decides
 * what the helper may drag.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class CustomRelative extends RelativeLayout {
    public CustomRelative(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
	}

	public CustomRelative(Context context) {
		this(context, null);
	}
	
	public CustomRelative(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	   /**
	    * Field initializers run after super() and before the constructor body, so the helper is
	    * bound to this fully built layout.
	    */
	   ViewDragHelper.Callback 						dragCallback = new DragCallback(this);
	   private final ViewDragHelper 					dragHelper = ViewDragHelper.create(this, dragCallback);
	   
	    @Override
	    public boolean onInterceptTouchEvent(MotionEvent event) {
	        return dragHelper.shouldInterceptTouchEvent(event);
	    }

	    @Override
	    public boolean onTouchEvent(MotionEvent event) {
	        dragHelper.processTouchEvent(event);
	        return true;
	    }
	    
}
