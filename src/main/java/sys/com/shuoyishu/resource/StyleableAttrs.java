package sys.com.shuoyishu.resource;

import sys.com.shuoyishu.R;

/**
 * Attribute sets of the app's own views, as declared in res/values (declare-styleable).
 */
public class StyleableAttrs {

    /**
     * CustomListTitle: index 0 is titleMode (0 = general tabs, 1 = with the size tab).
     */
    public static final int[] CustomListTitle = R.styleable.CustomListTitle;
}
