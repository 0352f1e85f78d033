/*
 * On an item tap, makes RentDetailsActivity's main image visible and sets it to the drawable
 * resource id stored at that position in bigWallIds; the URL argument is ignored.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

import sys.com.shuoyishu.net.ItemClickListener;

class ImageIndicatorListener implements ItemClickListener {
    final RentDetailsActivity activity;

    ImageIndicatorListener(RentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, String imgUrl, boolean clicked) {
        this.activity.mainImage.setVisibility(View.VISIBLE);
        this.activity.mainImage.setImageResource(this.activity.bigWallIds.get(position).intValue());
    }
}
