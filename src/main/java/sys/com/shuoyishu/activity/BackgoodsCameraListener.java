/*
 * Click handler that launches the system camera app for a result from the owning return-goods
 * activity.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class BackgoodsCameraListener implements View.OnClickListener {

	BackgoodsCameraListener(BackgoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Request code 1 marks this capture when its result returns to the activity.
		activity.startActivityForResult(camera, 1);
	}

	final BackgoodsActivity activity;

}
