/*
 * On each selection reported by the spinner it is attached to, stores the name selected in
 * countySpinner in pendingText3, which AddressConfirmListener later adds to the end of the
 * address.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.AdapterView;

class CitySpinnerListener implements AdapterView.OnItemSelectedListener {
    final RentDetailsActivity activity;

    CitySpinnerListener(RentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.pendingText3 = this.activity.countySpinner.getSelectedItem().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
