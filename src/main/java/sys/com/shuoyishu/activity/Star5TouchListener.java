/*
 * Changes star images on the ProductionDetailsActivity passed in at construction. Drawables are
 * looked up from its resources on every touch, and the touched view must be an ImageButton for the
 * cast to work.
 */
package sys.com.shuoyishu.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import sys.com.shuoyishu.R;

/**
 * Touch handler for a star button. Nothing is dimmed on ACTION_DOWN.
 */
class Star5TouchListener implements View.OnTouchListener {

    final  ProductionDetailsActivity activity;


    Star5TouchListener(ProductionDetailsActivity productiondetailsactivity) {
        activity = productiondetailsactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // getAction is compared without masking, so ACTION_MOVE and ACTION_CANCEL match neither
        // branch. A cancelled press leaves the star lit from ACTION_DOWN.
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            ((ImageButton)view).setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
        } else
        if(motionevent.getAction() == MotionEvent.ACTION_UP)
        {
            ((ImageButton)view).setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
            // ACTION_UP lights the touched star plus stars 1 to 4. The event is never consumed.
            activity.star1Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
            // star1Button to star4Button must already be set on the activity, because they are
            // used here without null checks.
            activity.star2Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
            activity.star3Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
            activity.star4Button.setImageDrawable(activity.getResources().getDrawable(R.mipmap.star_sel));
        }
        return false;
    }
}
