/*
 * Click handler from RentImageViewActivity's pager adapter that toggles the title text. When
 * isFirstLoad is true it hides the title and clears the flag; when false it shows the title and
 * sets the flag, so successive taps alternate.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

class ToggleVisibilityListener implements View.OnClickListener {
    final RentImageViewActivity.ViewPagerAdapter adapter;


    ToggleVisibilityListener(RentImageViewActivity.ViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if(this.adapter.activity.isFirstLoad) {
            this.adapter.activity.titleText.setVisibility(View.GONE);
            this.adapter.activity.isFirstLoad = false;
        } else {
            this.adapter.activity.titleText.setVisibility(View.VISIBLE);
            this.adapter.activity.isFirstLoad = true;
        }

    }
}
