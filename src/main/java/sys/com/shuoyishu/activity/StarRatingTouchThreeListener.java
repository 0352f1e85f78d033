/*
 * Touch handler for a rating star. A press selects the touched button and unselects starButton3 to
 * starButton5. The release selects the touched button and starButton1.
 */
package sys.com.shuoyishu.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import sys.com.shuoyishu.R;

class StarRatingTouchThreeListener implements View.OnTouchListener {
    final RentDetailsActivity activity;

    StarRatingTouchThreeListener(RentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            ((ImageButton)view).setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_sel));
            // Each of stars 3 to 5 must be focusable or clickable; if any one is neither, none of
            // them is reset.
            if((this.activity.starButton3.isFocusable() || this.activity.starButton3.isClickable()) && (this.activity.starButton4.isClickable() || this.activity.starButton4.isFocusable()) && (this.activity.starButton5.isFocusable() || this.activity.starButton5.isClickable())) {
                this.activity.starButton3.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_unsel));
                this.activity.starButton4.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_unsel));
                this.activity.starButton5.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_unsel));
            }
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            ((ImageButton)view).setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_sel));
            // Example: attached to starButton2, a tap ends with stars 1 and 2 selected and 3 to 5
            // unselected.
            this.activity.starButton1.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_sel));
        }

        // Returning false does not consume the event, so clicks still reach the button.
        return false;
    }
}
