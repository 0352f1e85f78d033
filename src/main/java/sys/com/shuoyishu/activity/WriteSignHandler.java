/*
 * Handler tied to the signing screen that acts on no message itself and passes each one to the
 * base handler.
 */
package sys.com.shuoyishu.activity;

import android.os.Handler;
import android.os.Message;

class WriteSignHandler extends Handler {

	WriteSignHandler(WriteSignPainterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

	}

	final WriteSignPainterActivity activity;

}
