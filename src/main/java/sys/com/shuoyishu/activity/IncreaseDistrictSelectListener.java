/*
 * Saves the picked district name on the add-address screen. When the name is non-empty, it also
 * saves the district's code there and in AddressId.distrctionId.
 */
package sys.com.shuoyishu.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import sys.com.shuoyishu.bean.AddressId;
import sys.com.shuoyishu.bean.AddressSave;

class IncreaseDistrictSelectListener implements AdapterView.OnItemSelectedListener {
    final PersonIncreaseActivity activity;

    IncreaseDistrictSelectListener(PersonIncreaseActivity a1) {
        this.activity = a1;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.districtName = this.activity.districtSpinner.getSelectedItem().toString();
        // An empty name keeps districtCode and AddressId at their earlier values, so the log line
        // shows the previous code rather than a blank.
        if (!TextUtils.isEmpty(this.activity.districtName)) {
            // An unmapped name stores null.
            this.activity.districtCode = AddressSave.distritionMapNameId.get(this.activity.districtName);
            AddressId.distrctionId = this.activity.districtCode;
        }
        Log.i(this.activity.logTag, "------>distrctionId" + this.activity.districtCode);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
