/*
 * Responds to check changes on a compound button: checking makes the list view of the given
 * CustomerCarUI visible and refreshes its adapter, while unchecking removes the list from layout
 * with GONE.
 */
package sys.com.shuoyishu.ui;

import android.view.View;
import android.widget.CompoundButton;

import sys.com.shuoyishu.Utils.Ant;

class CheckedVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final CustomerCarUI ui;

    CheckedVisibilityListener(CustomerCarUI customerCarUI) {
        this.ui = customerCarUI;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {//显示view
            ui.listView.setVisibility(View.VISIBLE);
            ui.adapter.refresh();
            Ant.i("显示view");
        } else {//隐藏view
            ui.listView.setVisibility(View.GONE);
            Ant.i("影藏view");
        }
    }
}
