/*
 * Shows a four-star rating when the fourth star of ProductionDetailsActivity is touched. Press
 * lights star 4 and dims star 5, and release lights stars 1 to 4.
 */
package sys.com.shuoyishu.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import sys.com.shuoyishu.R;

class Star4TouchListener
        implements android.view.View.OnTouchListener {

    final  ProductionDetailsActivity activity;


    Star4TouchListener(ProductionDetailsActivity productiondetailsactivity) {
        activity = productiondetailsactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            ((ImageButton)view).setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
            // Star 5 is dimmed only if it is focusable or clickable.
            if(activity.star5Button.isFocusable() || activity.star5Button.isClickable())
            {
                activity.star5Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_unsel));
                // The early returns give false just as the last line does, so every path leaves
                // the touch unconsumed.
                return false;
            }
        } else
        if(motionevent.getAction() == MotionEvent.ACTION_UP)
        {
            ((ImageButton)view).setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
            activity.star1Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
            activity.star2Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
            activity.star3Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
            return false;
        }
        // Other actions, such as a move or a cancel, change no star.
        return false;
    }
}
