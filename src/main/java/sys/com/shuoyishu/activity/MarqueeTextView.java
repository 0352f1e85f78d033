/*
 * A TextView that always reports itself focused, so marquee scrolling runs without real input
 * focus.
 */
package sys.com.shuoyishu.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * 这个是关键的关键~让你的TextView具备成为焦点的能力
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
