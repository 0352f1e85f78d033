/*
 * Click handler that opens the settings screen's logout dialog instead of logging out directly.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

class SettingClickListener implements View.OnClickListener {

	SettingClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		this.activity.showLogoutDialog();
	}

	final SettingActivity activity;

}
