package sys.com.shuoyishu.activity;

import android.os.Bundle;

/**
 * 促销活动: the message centre's fourth kind (extra "type" "4"), listed like the system notices.
 */
public class PromotionActivity extends SystemNotificationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setMiddleText("促销活动");
    }
}
