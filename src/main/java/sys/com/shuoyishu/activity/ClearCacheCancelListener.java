/*
 * Dialog button handler with an empty body, so choosing it leaves the stored cache value and its
 * label untouched.
 */
package sys.com.shuoyishu.activity;

import android.content.DialogInterface;

class ClearCacheCancelListener implements DialogInterface.OnClickListener {

	ClearCacheCancelListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	final SettingActivity activity;

}
