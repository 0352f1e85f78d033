/*
 * Opens RentImageActivity on click, passes it the activity's smallImageUrl under the "image"
 * extra, and uses the platform fade-in and fade-out animations for the change.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.view.View;

class ImagePreviewClickListener implements View.OnClickListener {
    final RentDetailsActivity activity;

    ImagePreviewClickListener(RentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, RentImageActivity.class);
        intent.putExtra("image", this.activity.smallImageUrl);
        this.activity.startActivity(intent);
        // This call must come right after startActivity to apply to that transition.
        this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
