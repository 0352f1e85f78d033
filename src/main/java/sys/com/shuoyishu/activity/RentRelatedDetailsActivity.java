/*
 * Supplies the related-details layout id to ToolBarActivity; onCreate only calls super and adds no
 * behaviour.
 */
package sys.com.shuoyishu.activity;

import android.os.Bundle;

import sys.com.shuoyishu.R;

public class RentRelatedDetailsActivity extends ToolBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rent_related_details;
    }
}
