/*
 * When the region dialog is confirmed, writes the chosen region into the edit screen's address
 * text. It joins selectedProvince, selectedCity and selectedCounty, the values the spinner
 * listeners stored.
 */
package sys.com.shuoyishu.activity;

import android.content.DialogInterface;

class AddressTextDialogListener implements DialogInterface.OnClickListener {
    final PersonAddressCompileActivity activity;

    AddressTextDialogListener(PersonAddressCompileActivity a1) {
        this.activity = a1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // These cities are shown without a district
        if (this.activity.selectedCity.equals("琼海") || this.activity.selectedCity.equals("三亚") || this.activity.selectedCity.equals("白沙") || this.activity.selectedCity.equals("保亭") || this.activity.selectedCity.equals("昌江") || this.activity.selectedCity.equals("澄迈县") || this.activity.selectedCity.equals("定安县") || this.activity.selectedCity.equals("东方") || this.activity.selectedCity.equals("乐东") || this.activity.selectedCity.equals("临高县") || this.activity.selectedCity.equals("陵水") || this.activity.selectedCity.equals("琼中") || this.activity.selectedCity.equals("屯昌县") || this.activity.selectedCity.equals("万宁") || this.activity.selectedCity.equals("文昌") || this.activity.selectedCity.equals("五指山")) {
            // Example: 三亚 gives "<province>省三亚市" and 定安县 gives "<province>省定安县"; no county is
            // appended. A null selectedCity throws on the first equals.
            this.activity.addressText.setText(this.activity.selectedProvince + "省" + this.activity.selectedCity + (this.activity.selectedCity.endsWith("县") ? "" : "市"));
        } else {
            // Every other city gets 市 plus the county name, even when the city name ends in 县.
            this.activity.addressText.setText(this.activity.selectedProvince + "省" + this.activity.selectedCity + "市" + this.activity.selectedCounty);
        }
    }
}
