/*
 * Closes the guide overlay of ProductionDetailsActivity, which it reaches through the GuideAdapter
 * it belongs to, by hiding both the guide frame and its view pager.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

class GuideCloseClickListener implements android.view.View.OnClickListener {

    final  ProductionDetailsActivity.GuideAdapter guideAdapter;

    GuideCloseClickListener(ProductionDetailsActivity.GuideAdapter guideadapter) {
        guideAdapter = guideadapter;
    }

    @Override
    public void onClick(View view)
    {
        // GONE is used so the views also stop taking layout space.
        guideAdapter.activity.guideFrame.setVisibility(View.GONE);
        guideAdapter.activity.guideViewPager.setVisibility(View.GONE);
    }
}
