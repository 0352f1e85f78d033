package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the system album to pick one proof image.
 */
class BackgoodsAlbumListener implements View.OnClickListener {
	BackgoodsAlbumListener(BackgoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent album = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 2 identifies this result in onActivityResult.
		activity.startActivityForResult(album, 2);
	}

	final BackgoodsActivity activity;
}
