package sys.com.shuoyishu.activity;

import android.content.DialogInterface;

/**
 * Same region text rule as the compile screen, but it writes to regionText.
 */
class IncreaseAddressTextListener implements DialogInterface.OnClickListener {
    final PersonIncreaseActivity activity;

    IncreaseAddressTextListener(PersonIncreaseActivity a1) {
        this.activity = a1;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // These cities are shown without a district
        if (this.activity.cityName.equals("琼海") || this.activity.cityName.equals("三亚") || this.activity.cityName.equals("白沙") || this.activity.cityName.equals("保亭") || this.activity.cityName.equals("昌江") || this.activity.cityName.equals("澄迈县") || this.activity.cityName.equals("定安县") || this.activity.cityName.equals("东方") || this.activity.cityName.equals("乐东") || this.activity.cityName.equals("临高县") || this.activity.cityName.equals("陵水") || this.activity.cityName.equals("琼中") || this.activity.cityName.equals("屯昌县") || this.activity.cityName.equals("万宁") || this.activity.cityName.equals("文昌") || this.activity.cityName.equals("五指山")) {
            // The listed names drop the district part and give "<province>省<city>市", or
            // "<province>省<city>" when the city name already ends in 县. A null
            // cityName throws.
            this.activity.regionText.setText(this.activity.provinceName + "省" + this.activity.cityName + (this.activity.cityName.endsWith("县") ? "" : "市"));
        } else {
            this.activity.regionText.setText(this.activity.provinceName + "省" + this.activity.cityName + "市" + this.activity.districtName);
        }
    }
}
