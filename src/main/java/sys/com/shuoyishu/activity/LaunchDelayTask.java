/*
 * Runnable for the launch screen that opens MainActivity and finishes the launch activity, so Back
 * does not return to it.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;

import sys.com.shuoyishu.MainActivity;

class LaunchDelayTask implements Runnable {

    final LaunchActivity activity;

    LaunchDelayTask(LaunchActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        Intent intent = new Intent(activity, MainActivity.class);

        activity.startActivity(intent);

        activity.finish();
    }
}
