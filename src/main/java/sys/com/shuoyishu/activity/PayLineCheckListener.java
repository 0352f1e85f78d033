/*
 * When its button becomes checked it writes the pay-line string resource into the static
 * AntData.defaultPayWay. Unchecking changes nothing, so the last checked option stays stored.
 */
package sys.com.shuoyishu.activity;

import android.widget.CompoundButton;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.AntData;

class PayLineCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PayWayActivity activity;

    PayLineCheckListener(PayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AntData.defaultPayWay = activity.resources.getString(R.string.activity_payway_payLine);
        }
    }
}
