/*
 * Countdown for the captcha button: each tick disables it and shows whole seconds left, and
 * finishing re-enables it with its original label.
 */
package sys.com.shuoyishu.activity;

import android.os.CountDownTimer;

class CanReceiveCountdownTimer extends CountDownTimer {

	CanReceiveCountdownTimer(CanReceiveActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.captchaTimeView.setEnabled(false);
		// Integer division truncates, so 45300 ms left shows 45.
		activity.captchaTimeView.setText("剩余"
				+ millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		activity.captchaTimeView.setEnabled(true);
		activity.captchaTimeView.setText("获取验证码");
	}

	final CanReceiveActivity activity;

}
