/*
 * Click handler that flips the check box of the given CustomerCarUIGoodDetails, so a tap on the
 * clicked view toggles the box between checked and unchecked.
 */
package sys.com.shuoyishu.ui;

import android.view.View;

class DetailsCheckToggleListener implements View.OnClickListener {
    final CustomerCarUIGoodDetails details;

    DetailsCheckToggleListener(CustomerCarUIGoodDetails customerCarUIGoodDetails) {
        this.details = customerCarUIGoodDetails;
    }

    @Override
    public void onClick(View v) {
        if (details.checkBox.isChecked()) {
            details.checkBox.setChecked(false);
        } else {
            details.checkBox.setChecked(true);
        }
    }
}
