/*
 * Dialog button handler with an empty body, so choosing it changes nothing on the settings screen.
 */
package sys.com.shuoyishu.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

	DialogCancelListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	final SettingActivity activity;

}
