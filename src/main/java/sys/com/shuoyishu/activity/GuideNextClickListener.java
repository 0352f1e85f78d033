/*
 * Moves the guide view pager of ProductionDetailsActivity, which it reaches through its
 * GuideAdapter, to index 1, the second page, whatever page is showing.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

class GuideNextClickListener implements android.view.View.OnClickListener{

    final  ProductionDetailsActivity.GuideAdapter guideAdapter;

    GuideNextClickListener(ProductionDetailsActivity.GuideAdapter guideadapter) {
        guideAdapter = guideadapter;
    }

    @Override
    public void onClick(View view)
    {
        guideAdapter.activity.guideViewPager.setCurrentItem(1);
    }
}
