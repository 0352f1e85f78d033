/*
 * Draws the rating stars of ProductionDetailsActivity when the first star is touched. On press it
 * lights star 1 and dims stars 2 to 5 if each is focusable or clickable, so the rating shows one
 * star. On release it lights star 1 again. It returns false so the touch is not consumed and the
 * button's own touch handling still runs.
 */
package sys.com.shuoyishu.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import sys.com.shuoyishu.R;

class Star1TouchListener implements View.OnTouchListener {

    final  ProductionDetailsActivity activity;


    Star1TouchListener(ProductionDetailsActivity productiondetailsactivity) {
        activity = productiondetailsactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            ((ImageButton)view).setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
            // All four of stars 2 to 5 must be focusable or clickable; if any one is neither, none
            // of them is dimmed.
            if((activity.star2Button.isFocusable() || activity.star2Button.isClickable()) && (activity.star3Button.isFocusable() || activity.star3Button.isClickable()) && (activity.star4Button.isClickable() || activity.star4Button.isFocusable()) && (activity.star5Button.isFocusable() || activity.star5Button.isClickable()))
            {
                activity.star2Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_unsel));
                activity.star3Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_unsel));
                activity.star4Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_unsel));
                activity.star5Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_unsel));
            }
        } else
        if(motionevent.getAction() == MotionEvent.ACTION_UP)
        {
            ((ImageButton)view).setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
        }
        // Every path ends here with false, including actions other than down and up, which change
        // nothing.
        return false;
    }
}
