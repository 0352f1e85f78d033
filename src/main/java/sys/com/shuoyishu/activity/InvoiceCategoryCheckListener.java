/*
 * Records which invoice content category the user picked. It stores both the radio button id and
 * its resource label in the shared AntData fields, which the confirm button checks later.
 */
package sys.com.shuoyishu.activity;

import android.widget.RadioGroup;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.AntData;

class InvoiceCategoryCheckListener implements RadioGroup.OnCheckedChangeListener {

    final InvoisActivity activity;

    InvoiceCategoryCheckListener(InvoisActivity activity){

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Each case keeps the id and the label in step. An id outside these four cases leaves the
        // previous choice untouched.
        switch (checkedId){

            case R.id.ant_inoies_radiogroup_101:

                AntData.invoiceContentId = R.id.ant_inoies_radiogroup_101;
                // Labels come from resources, so invoiceContent holds the displayed text rather
                // than a code.
                AntData.invoiceContent = activity.resources.getString(R.string.activity_invois_txt_fa_diannao);
                break;

            case R.id.ant_inoies_radiogroup_102:

                AntData.invoiceContentId = R.id.ant_inoies_radiogroup_102;
                AntData.invoiceContent= activity.resources.getString(R.string.activity_invois_txt_fa_haocai);
                break;

            case R.id.ant_inoies_radiogroup_103:

                AntData.invoiceContentId = R.id.ant_inoies_radiogroup_103;
                AntData.invoiceContent = activity.resources.getString(R.string.activity_invois_txt_fa_yishuping);
                break;

            case R.id.ant_inoies_radiogroup_104:

                AntData.invoiceContentId = R.id.ant_inoies_radiogroup_104;
                AntData.invoiceContent = activity.resources.getString(R.string.activity_invois_txt_fa_bangon);
                break;
        }
    }
}
