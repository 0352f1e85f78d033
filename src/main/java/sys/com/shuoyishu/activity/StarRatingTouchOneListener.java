/*
 * Touch handler for a rating star. A press selects the touched button and unselects starButton5.
 * The release selects the touched button together with starButton1 to starButton3.
 */
package sys.com.shuoyishu.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import sys.com.shuoyishu.R;

class StarRatingTouchOneListener implements View.OnTouchListener {
    final RentDetailsActivity activity;

    StarRatingTouchOneListener(RentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            ((ImageButton)view).setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_sel));
            // starButton5 is reset only when it is focusable or clickable.
            if(this.activity.starButton5.isFocusable() || this.activity.starButton5.isClickable()) {
                this.activity.starButton5.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_unsel));
            }
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            ((ImageButton)view).setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_sel));
            // Example: attached to starButton4, a full tap leaves stars 1 to 4 selected and star 5
            // unselected.
            this.activity.starButton1.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_sel));
            this.activity.starButton2.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_sel));
            this.activity.starButton3.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_sel));
        }

        // false leaves the event for the button's own click handling.
        return false;
    }
}
