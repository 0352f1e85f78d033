/*
 * When its button becomes checked it stores the pay-later string resource in the static
 * AntData.defaultPayWay. Unchecking leaves the value alone, so the last option checked wins.
 */
package sys.com.shuoyishu.activity;

import android.widget.CompoundButton;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.AntData;

class PayLaterCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PayWayActivity activity;

    PayLaterCheckListener(PayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AntData.defaultPayWay = activity.resources.getString(R.string.activity_payway_payLater);
        }
    }
}
