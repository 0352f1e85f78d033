/*
 * Stores the chosen county name and its code from AddressSave, both on the edit screen and in
 * AddressId. The name goes into the address text and the code becomes the submitted district.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.AdapterView;

import sys.com.shuoyishu.bean.AddressId;
import sys.com.shuoyishu.bean.AddressSave;

class DistrictSelectListener implements AdapterView.OnItemSelectedListener {
    final PersonAddressCompileActivity activity;

    DistrictSelectListener(PersonAddressCompileActivity a1) {
        this.activity = a1;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedCounty = this.activity.countySpinner.getSelectedItem().toString();
        // The name is looked up without an empty check. An unmapped name yields null, and the
        // submit then sends its fallback district.
        this.activity.selectedTag = AddressSave.distritionMapNameId.get(this.activity.selectedCounty);
        AddressId.distrctionId = this.activity.selectedTag;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
