/*
 * Logout confirmation handler. It clears the session and stored login, greys out and disables the
 * exit button, then finishes with result code 5.
 */
package sys.com.shuoyishu.activity;

import android.content.DialogInterface;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.app.UserSession;

class LogoutListener implements DialogInterface.OnClickListener {

	LogoutListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Ant.i(" this is button clicked ");
		UserSession.clearSession();
		UserSession.clearLogin(activity);
		activity.exitButton.setEnabled(false);
		activity.exitButton
				.setBackgroundResource(R.drawable.ant_mine_button_button_gray);
		UserSession.clearLogin(activity);
		// Result code 5 is what the calling screen receives to learn that a logout happened.
		activity.setResult(5);
		activity.finish();
		Ant.i("this is finish() ");

	}

	final SettingActivity activity;

}
