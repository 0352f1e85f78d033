/*
 * ImageView that implements Cloneable and makes clone public, so Object.clone produces a shallow
 * field-by-field copy instead of throwing CloneNotSupportedException.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CloneableImageView  extends ImageView implements Cloneable{

    public CloneableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CloneableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CloneableImageView(Context context) {
        super(context);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        return super.clone();
    }

}
