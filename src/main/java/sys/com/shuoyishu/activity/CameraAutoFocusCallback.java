/*
 * Receives the camera's autofocus result and has the activity configure the camera only when
 * focusing succeeded.
 */
package sys.com.shuoyishu.activity;

import android.hardware.Camera;

class CameraAutoFocusCallback implements Camera.AutoFocusCallback {

	CameraAutoFocusCallback(CameraFocusThread thread) {
		this.thread = thread;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (success) {
			thread.activity.configureCamera();
		}
	}

	final CameraFocusThread thread;

}
