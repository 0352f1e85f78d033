/*
 * Background thread that waits 100 ms and then starts autofocus, with results going to
 * CameraAutoFocusCallback.
 */
package sys.com.shuoyishu.activity;

class CameraFocusThread extends Thread {

	CameraFocusThread(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			sleep(100L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The camera is checked after the delay, so a camera cleared in the meantime skips
		// autofocus.
		if (activity.camera != null) {
			activity.camera
					.autoFocus(new CameraAutoFocusCallback(this));
		}
	}

	final CameraActivity activity;

}
