/*
 * Stores the message switch as the string "1" or "0" under the message preference each time it
 * flips. Readers get a string, not a boolean.
 */
package sys.com.shuoyishu.activity;

import android.widget.CompoundButton;

class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {

	SettingCheckedListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int checked = isChecked ? 1 : 0;
		this.activity.putPreference("message", checked + "");
	}

	final SettingActivity activity;

}
