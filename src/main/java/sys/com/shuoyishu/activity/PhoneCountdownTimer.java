/*
 * Countdown for the phone captcha button. Each tick disables captchaTimeView and shows the whole
 * seconds left. onFinish enables it again with the request text.
 */
package sys.com.shuoyishu.activity;

import android.os.CountDownTimer;

class PhoneCountdownTimer extends CountDownTimer {

    final NewTelephoneActivity activity;

    PhoneCountdownTimer(NewTelephoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }



    @Override
    public void onTick(long millisUntilFinished) {
        activity.captchaTimeView.setEnabled(false);
        // Integer division truncates, so 59500 ms left shows 59 seconds.
        activity.captchaTimeView.setText("剩余"
                + millisUntilFinished / 1000 + "秒");
    }


    @Override
    public void onFinish() {

        activity.captchaTimeView.setEnabled(true);
        activity.captchaTimeView.setText("获取验证码");
    }



}
