/*
 * Click handler for one indicator of the guide pager, bound to a fixed index. It only toggles the
 * activity's experienceView: index 4 shows it, indexes 0 to 3 hide it, and any other index leaves
 * it as it is. This matches GuidePageChangeListener, which shows the same view only on page 4.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

class GuideDotClickListener implements View.OnClickListener {
    final GuideViewActivity.GuidePagerAdapter adapter;
    final int index;

    GuideDotClickListener(GuideViewActivity.GuidePagerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    public void onClick(View v) {
        switch (index) {
            case 0:
                adapter.activity.experienceView
                        .setVisibility(View.GONE);
                break;
            case 1:
                adapter.activity.experienceView
                        .setVisibility(View.GONE);
                break;
            case 2:
                adapter.activity.experienceView
                        .setVisibility(View.GONE);
                break;
            case 3:
                adapter.activity.experienceView
                        .setVisibility(View.GONE);
                break;
            case 4:
                adapter.activity.experienceView
                        .setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
}
