/*
 * Stores the chosen invoice type, from two radio buttons, in the shared AntData fields. It sets
 * noInvoiceText to that type's label and hides the invoice fields.
 */
package sys.com.shuoyishu.activity;

import android.widget.RadioGroup;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;

class InvoiceTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final InvoisActivity activity;

    InvoiceTypeCheckListener(InvoisActivity activity){

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        Ant.i("this is checked id--------->"+checkedId+" this is id===>2131624380");

        switch (checkedId) {

            case R.id.ant_inoies_radiogroup_001:

                // The first type also clears the content choice. Confirming after that asks for a
                // category again until one is picked.
                AntData.invoiceTypeId = R.id.ant_inoies_radiogroup_001;
                AntData.noInvoiceText = activity.resources.getString(R.string.activity_invois_txt_fa_genren);
                AntData.invoiceContent = "";
                AntData.invoiceContentId = -1;
                Ant.i(AntData.noInvoiceText);
                activity.setInvoiceFieldsVisible(false);
                break;

            case R.id.ant_inoies_radiogroup_002:

                // The second type keeps any content category that was already chosen.
                AntData.invoiceTypeId = R.id.ant_inoies_radiogroup_002;
                AntData.noInvoiceText = activity.resources.getString(R.string.activity_invois_txt_fa_gonsi);
                activity.setInvoiceFieldsVisible(false);
                break;
        }
    }
}
