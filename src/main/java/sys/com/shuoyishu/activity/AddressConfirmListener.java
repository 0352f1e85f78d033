/*
 * Builds the address text shown in RentDetailsActivity's distributionText when a dialog button is
 * pressed. It joins the province, city and district names that the spinner listeners stored in
 * pendingText, pendingText2 and pendingText3.
 */
package sys.com.shuoyishu.activity;

import android.content.DialogInterface;

class AddressConfirmListener implements DialogInterface.OnClickListener {
    final RentDetailsActivity activity;

    AddressConfirmListener(RentDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * The which argument is ignored, so every button that uses this listener writes the same text.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For these cities the district is left out of the address text
        if(!this.activity.pendingText2.equals("琼海") && !this.activity.pendingText2.equals("三亚") && !this.activity.pendingText2.equals("白沙") && !this.activity.pendingText2.equals("保亭") && !this.activity.pendingText2.equals("昌江") && !this.activity.pendingText2.equals("澄迈县") && !this.activity.pendingText2.equals("定安县") && !this.activity.pendingText2.equals("东方") && !this.activity.pendingText2.equals("乐东") && !this.activity.pendingText2.equals("临高县") && !this.activity.pendingText2.equals("陵水") && !this.activity.pendingText2.equals("琼中") && !this.activity.pendingText2.equals("屯昌县") && !this.activity.pendingText2.equals("万宁") && !this.activity.pendingText2.equals("文昌") && !this.activity.pendingText2.equals("五指山")) {
            // Any other city gets all three parts: with pendingText "广东", pendingText2 "广州" and
            // pendingText3 "天河区", the text is "广东省广州市天河区".
            this.activity.distributionText.setText(this.activity.pendingText + "省" + this.activity.pendingText2 + "市" + this.activity.pendingText3);
        } else {
            // For a listed city the text ends at the city, and a name already ending in 县 gets no
            // 市: with pendingText "海南", "澄迈县" gives "海南省澄迈县" and "三亚" gives "海南省三亚市".
            this.activity.distributionText.setText(this.activity.pendingText + "省" + this.activity.pendingText2 + (this.activity.pendingText2.endsWith("县") ? "" : "市"));
        }

    }
}
