/*
 * Sets only the screen title; it supplies layout id 0 and binds no views, data or listeners.
 */
package sys.com.shuoyishu.activity;

/**
 * Description: <br>
 * <p>
 *     单独显示商品明细
 * <p/>
 */
public class OrderGoodListActivity extends AntBaseActivity{
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onReady() {
        title="\u5546\u54c1\u8be6\u60c5";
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
