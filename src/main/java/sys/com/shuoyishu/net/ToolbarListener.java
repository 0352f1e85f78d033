package sys.com.shuoyishu.net;

import android.view.View;

/**
 * Clicks on CustomToolBar items: layout is the slot, item the clicked view, index its position in
 * the slot and position the slot's name ("left", "middle" or "right").
 */
public interface ToolbarListener {
    void onToolbarClick(View layout, View item, int index, String position);
}
