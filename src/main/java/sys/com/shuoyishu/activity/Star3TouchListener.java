/*
 * Shows a three-star rating when the third star of ProductionDetailsActivity is touched. Press
 * lights star 3 and dims stars 4 and 5, and release lights stars 1 to 3. Returning false leaves
 * the event to the button's own handling.
 */
package sys.com.shuoyishu.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import sys.com.shuoyishu.R;

class Star3TouchListener
        implements android.view.View.OnTouchListener {

    final  ProductionDetailsActivity activity;


    Star3TouchListener(ProductionDetailsActivity productiondetailsactivity) {
        activity = productiondetailsactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            ((ImageButton)view).setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
            // Both star 4 and star 5 must be focusable or clickable for either to be dimmed.
            if((activity.star4Button.isClickable() || activity.star4Button.isFocusable()) && (activity.star5Button.isFocusable() || activity.star5Button.isClickable()))
            {
                activity.star4Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_unsel));
                activity.star5Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_unsel));
            }
        } else
        if(motionevent.getAction() == MotionEvent.ACTION_UP)
        {
            ((ImageButton)view).setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
            // Stars 1 and 2 are lit only on release, so during the press only star 3 changes among
            // the lower stars.
            activity.star1Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
            activity.star2Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
        }
        return false;
    }
}
