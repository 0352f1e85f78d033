/*
 * Ties a compound button's checked state to the visibility of the goods ListView held by a
 * CustomerCarUIGoodDetails.
 */
package sys.com.shuoyishu.ui;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Checked shows the package's goods list and refreshes its adapter; unchecked hides it.
 */
class DetailsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CustomerCarUIGoodDetails details;

    DetailsCheckedListener(CustomerCarUIGoodDetails customerCarUIGoodDetails) {
        this.details = customerCarUIGoodDetails;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            details.listView.setVisibility(View.VISIBLE);
            // The adapter is refreshed only on the way to visible, so the list is brought up to
            // date each time it opens.
            details.adapter.refresh();
        } else {
            details.listView.setVisibility(View.GONE);
        }
    }
}
