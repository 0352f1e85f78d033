/*
 * Gallery subclass that adds only a public tag field; the one- and two-argument constructors chain
 * to the three-argument one with null attributes and a zero default style.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 图库
 */
public class CustomGallery extends Gallery {

    public String tag="CustomGallery";

    public CustomGallery(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

    }

    public CustomGallery(Context context) {
        this(context,null);
    }


    public CustomGallery(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

}
