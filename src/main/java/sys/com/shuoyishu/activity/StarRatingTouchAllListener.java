/*
 * Touch handler for a rating star in RentDetailsActivity. On press and on release it paints the
 * touched button selected. On press it also resets starButton2 to starButton5 to unselected. If
 * attached to starButton1, a tap leaves only star 1 selected; if attached to one of stars 2 to 5,
 * the press unselects it again and only the release selects it.
 */
package sys.com.shuoyishu.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import sys.com.shuoyishu.R;

class StarRatingTouchAllListener implements View.OnTouchListener {
    final RentDetailsActivity activity;

    StarRatingTouchAllListener(RentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Other actions, such as MOVE and CANCEL,
        // leave the images unchanged.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            ((ImageButton)view).setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_sel));
            // A star counts when it is focusable or clickable; if any one of the four is neither,
            // none of them is reset.
            if((this.activity.starButton2.isFocusable() || this.activity.starButton2.isClickable()) && (this.activity.starButton3.isFocusable() || this.activity.starButton3.isClickable()) && (this.activity.starButton4.isClickable() || this.activity.starButton4.isFocusable()) && (this.activity.starButton5.isFocusable() || this.activity.starButton5.isClickable())) {
                this.activity.starButton2.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_unsel));
                this.activity.starButton3.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_unsel));
                this.activity.starButton4.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_unsel));
                this.activity.starButton5.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_unsel));
            }
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            ((ImageButton)view).setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.star_sel));
        }

        // Returning false leaves the event unconsumed, so the button's click handling still runs.
        return false;
    }
}
