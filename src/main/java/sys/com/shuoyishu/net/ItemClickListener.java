package sys.com.shuoyishu.net;

import android.view.View;

/**
 * Item clicks in the adapters: the adapter position, the adapter's tag and its checked state.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position, String tag, boolean checked);
}
