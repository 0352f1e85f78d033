package sys.com.shuoyishu.net;

import android.view.View;

/**
 * Actions on a view such as CustomViewState's reload button or an address row's buttons.
 */
public interface AddressActionListener {
    void onAction(View view, int position, String action);
}
