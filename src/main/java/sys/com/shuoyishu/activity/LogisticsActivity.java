/*
 * Logistics details page: it supplies ac_logistics_layout as its layout and sets the inherited
 * title in onReady; refresh, retry and release do nothing.
 */
package sys.com.shuoyishu.activity;

import sys.com.shuoyishu.R;

/**
 * 物流信息Activity
 *
 */
public class LogisticsActivity extends AntBaseActivity implements ActivityActions {

    @Override
    protected int getLayoutId() {
        return R.layout.ac_logistics_layout;
    }

    @Override
    public void onReady() {
        title = "物流详情";
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRelease() {

    }
}
