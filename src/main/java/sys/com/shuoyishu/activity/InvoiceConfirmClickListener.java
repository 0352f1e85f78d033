/*
 * Validates the invoice form when the user confirms. If it passes, the typed title is saved and
 * the screen closes.
 */
package sys.com.shuoyishu.activity;

import android.text.TextUtils;
import android.view.View;

import sys.com.shuoyishu.Utils.AntData;

class InvoiceConfirmClickListener implements View.OnClickListener{

    final InvoisActivity activity;

    InvoiceConfirmClickListener(InvoisActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String text = activity.customInput.getText().toString();

        // The title is checked before the category. TextUtils treats a whitespace-only title as
        // not empty, so it passes this check.
        if(TextUtils.isEmpty(text)){

            activity.showToast("请填写发票抬头");

        }else if(TextUtils.isEmpty(AntData.invoiceContent)){

            activity.showToast("请选择发票类型");

        }else {

            // This overwrites the label that the type listener stored in the same field.
            AntData.noInvoiceText = text;
            activity.finish();
        }
    }
}
