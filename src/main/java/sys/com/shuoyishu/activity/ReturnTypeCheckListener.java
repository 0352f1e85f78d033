/*
 * Tracks the return option picked in BackgoodsActivity's radio group. It sets the activity's type
 * text and shows the check icon of the chosen button while hiding the other one.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.RadioGroup;

import sys.com.shuoyishu.R;

class ReturnTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final BackgoodsActivity activity;

    ReturnTypeCheckListener(BackgoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checked) {
        // Any other checked id, including -1 when the group is cleared, leaves type and both icons
        // unchanged.
        switch(checked) {
            case R.id.ac_backgoods_readionbutton_01:
                this.activity.type = "我要退货";
                this.activity.checkedIcon1.setVisibility(View.VISIBLE);
                this.activity.checkedIcon2.setVisibility(View.INVISIBLE);
                break;
            case R.id.ac_backgoods_readionbutton_02:
                this.activity.type = "我要换货";
                this.activity.checkedIcon1.setVisibility(View.INVISIBLE);
                this.activity.checkedIcon2.setVisibility(View.VISIBLE);
        }

    }
}
