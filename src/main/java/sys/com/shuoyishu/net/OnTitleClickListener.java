package sys.com.shuoyishu.net;

import android.view.View;

/**
 * CustomListTitle's listener: the tapped title and its index.
 */
public interface OnTitleClickListener {
    void onTitleClick(View view, int index);
}
