package sys.com.shuoyishu.activity;

import android.content.DialogInterface;

/**
 * No action, so choosing this button leaves settings unchanged.
 */
class CancelDialogListener2 implements DialogInterface.OnClickListener {

	CancelDialogListener2(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	final SettingActivity activity;

}
