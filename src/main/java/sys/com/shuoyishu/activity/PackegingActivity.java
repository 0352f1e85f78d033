/*
 * Screen with a fixed layout whose only setup is its title, set in onReady. Its refresh, retry and
 * release hooks are left empty.
 */
package sys.com.shuoyishu.activity;

import sys.com.shuoyishu.R;

/**
 * 预装车：the confirm-order screen's pre-packed cart row opens it.
 */
public class PackegingActivity extends AntBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ac_packeging_layout;
    }

    @Override
    public void onReady() {
        title = "预装车";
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
