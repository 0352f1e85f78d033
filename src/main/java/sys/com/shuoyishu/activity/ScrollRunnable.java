/*
 * Runnable that scrolls the signing screen's scroll view to its bottom edge.
 */
package sys.com.shuoyishu.activity;

import android.widget.ScrollView;

class ScrollRunnable implements Runnable {

	ScrollRunnable(WriteSignPainterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}

	final WriteSignPainterActivity activity;

}
