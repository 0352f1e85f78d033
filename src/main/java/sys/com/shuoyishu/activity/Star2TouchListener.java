/*
 * Sets the rating display to two stars when the second star of ProductionDetailsActivity is
 * touched. On press it lights star 2 and dims stars 3 to 5, and on release it also lights star 1.
 * Like the other star listeners, it returns false, so the button's own touch handling still runs.
 */
package sys.com.shuoyishu.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import sys.com.shuoyishu.R;

class Star2TouchListener implements View.OnTouchListener {

    final  ProductionDetailsActivity activity;


    Star2TouchListener(ProductionDetailsActivity productiondetailsactivity) {
        activity = productiondetailsactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            ((ImageButton)view).setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
            // Stars 3, 4 and 5 are dimmed together and only if each is focusable or clickable; one
            // that is neither keeps all three unchanged.
            if((activity.star3Button.isFocusable() || activity.star3Button.isClickable()) && (activity.star4Button.isClickable() || activity.star4Button.isFocusable()) && (activity.star5Button.isFocusable() || activity.star5Button.isClickable()))
            {
                activity.star3Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_unsel));
                activity.star4Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_unsel));
                activity.star5Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_unsel));
            }
        } else
        if(motionevent.getAction() == MotionEvent.ACTION_UP)
        {
            ((ImageButton)view).setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
            activity.star1Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
        }
        // ACTION_UP relights the touched star and star 1. Every path returns false.
        return false;
    }
}
