/*
 * Icon with a small count label, inflated from image_point and centred in this layout. The setters
 * change the image, the label text and the label's visibility, and each does nothing if its
 * injected view is missing.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;

public class CustomImageViewPoint extends RelativeLayout {


    @ViewId(viewId = R.id.image)
    private ImageView imageView;
    @ViewId(viewId = R.id.point)
    private TextView pointText;

    public CustomImageViewPoint(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        View v = LayoutInflater.from(context).inflate(R.layout.image_point, null);
        ViewHelp.injectViews(this, v);

        // Wrap-content size with CENTER_IN_PARENT keeps the inflated content centred whatever size
        // this layout is given.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        lp.addRule(CENTER_IN_PARENT);

        addView(v, lp);

    }

    public CustomImageViewPoint(Context context) {
        this(context, null);
    }

    public CustomImageViewPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置imageView的样式
     */
    public void setImageView(@DrawableRes int res) {
        if (imageView != null) {
            imageView.setImageResource(res);
        }
    }

    /**
     * 设置点的数量
     */
    public void setPointNum(String num) {
        if (pointText != null) {
            // String.valueOf on a null String gives the text "null", so a null count is shown
            // literally.
            pointText.setText(String.valueOf(num));
        }
    }

    /**
     * 设置是否隐藏点
     */
    public void setPointHide(boolean hide) {

        if (pointText != null) {
            if (hide) {
                pointText.setVisibility(GONE);
            } else {
                pointText.setVisibility(VISIBLE);
            }
        }
    }
}
