/*
 * Dialog button handler that saves "0" as the cache-size value and shows 0.00M in the settings
 * label.
 */
package sys.com.shuoyishu.activity;

import android.content.DialogInterface;

import sys.com.shuoyishu.Utils.AntData;

class ClearCacheListener implements DialogInterface.OnClickListener {

	ClearCacheListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AntData.saveString(this.activity, "thisisappcatchData", "0");
		this.activity.cacheSizeText.setText("0.00M");
	}

	final SettingActivity activity;

}
