/*
 * Touch handler for a rating star that resets no other star. A press selects the touched button,
 * and the release selects it along with starButton1 to starButton4.
 */
package sys.com.shuoyishu.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import sys.com.shuoyishu.R;

class StarRatingTouchZeroListener implements View.OnTouchListener {
    final RentDetailsActivity activity;

    StarRatingTouchZeroListener(RentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            ((ImageButton)view).setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_sel));
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            ((ImageButton)view).setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_sel));
            // Example: attached to starButton5, a tap leaves all five stars selected.
            this.activity.starButton1.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_sel));
            this.activity.starButton2.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_sel));
            this.activity.starButton3.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_sel));
            this.activity.starButton4.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_sel));
        }

        // Returning false does not consume the event, so the button's click handling still runs.
        return false;
    }
}
