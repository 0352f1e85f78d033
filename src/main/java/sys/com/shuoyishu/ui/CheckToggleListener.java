/*
 * Click handler that flips the check box held by the given CustomerCarUI, so tapping the view
 * toggles it between checked and unchecked.
 */
package sys.com.shuoyishu.ui;

import android.view.View;

class CheckToggleListener implements View.OnClickListener {
    final CustomerCarUI ui;

    CheckToggleListener(CustomerCarUI customerCarUI) {
        this.ui = customerCarUI;
    }

    @Override
    public void onClick(View v) {
        if (ui.checkBox.isChecked()) {
            ui.checkBox.setChecked(false);
        } else {
            ui.checkBox.setChecked(true);
        }
    }
}
