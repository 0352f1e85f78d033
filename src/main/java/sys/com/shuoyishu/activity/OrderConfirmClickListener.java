/*
 * When a dialog button is pressed in ProductionDetailsActivity, checks that both the size and the
 * kind choices have been made by comparing each label's text with its prompt string. If either
 * label still shows its prompt, a short toast is shown and nothing is committed. When both are
 * set, it copies the chosen spec and size beans into the activity's selected ids and texts and
 * sets isLoaded.
 */
package sys.com.shuoyishu.activity;

import android.content.DialogInterface;
import android.widget.Toast;

class OrderConfirmClickListener implements DialogInterface.OnClickListener {
    final  ProductionDetailsActivity activity;
    OrderConfirmClickListener(ProductionDetailsActivity productiondetailsactivity) { activity = productiondetailsactivity; }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The four conditions cover each pair of prompt and non-prompt states exactly once, so one
        // press either shows a single toast or commits the choice, never both.
        if(activity.sizeSpinner.getText().toString().equals("\u8BF7\u9009\u62E9\u89C4\u683C\u4FE1\u606F") && activity.normsSpinner.getText().toString().equals("\u8BF7\u9009\u62E9\u79CD\u7C7B\u4FE1\u606F"))
            Toast.makeText(activity, "\u8BF7\u9009\u62E9\u79CD\u7C7B\u548C\u89C4\u683C", Toast.LENGTH_SHORT).show();
        if(activity.sizeSpinner.getText().toString().equals("\u8BF7\u9009\u62E9\u89C4\u683C\u4FE1\u606F") && !activity.normsSpinner.getText().toString().equals("\u8BF7\u9009\u62E9\u79CD\u7C7B\u4FE1\u606F"))
            Toast.makeText(activity, "\u8BF7\u9009\u62E9\u89C4\u683C\u4FE1\u606F", Toast.LENGTH_SHORT).show();
        if(activity.normsSpinner.getText().toString().equals("\u8BF7\u9009\u62E9\u79CD\u7C7B\u4FE1\u606F") && !activity.sizeSpinner.getText().toString().equals("\u8BF7\u9009\u62E9\u89C4\u683C\u4FE1\u606F"))
            Toast.makeText(activity, "\u8BF7\u9009\u62E9\u79CD\u7C7B\u4FE1\u606F", Toast.LENGTH_SHORT).show();
        if(!activity.sizeSpinner.getText().toString().equals("\u8BF7\u9009\u62E9\u89C4\u683C\u4FE1\u606F") && !activity.normsSpinner.getText().toString().equals("\u8BF7\u9009\u62E9\u79CD\u7C7B\u4FE1\u606F"))
        {
            // pendingText takes the spec's size id before the swap below, so the id the user
            // picked is kept even when it is replaced.
            activity.pendingText = activity.specBean.sizeId;
            // A framed work is ordered as the bare painting with the second size id
            if(activity.specBean.size.equals("\u6709\u6846\u4F5C\u54C1"))
            {
                activity.specBean.size = "\u753B\u82AF";
                activity.specBean.sizeId = activity.secondSizeId;
            }
            // These reads come after the swap, so a framed choice commits secondSizeId and the
            // replaced label. selectedSize comes from specBean and selectedNorms from sizeBean.
            activity.selectedSize = activity.specBean.sizeId;
            activity.selectedNorms = activity.sizeBean.sizeId;
            activity.normText = activity.specBean.size;
            activity.sizeText = activity.sizeBean.size;
            activity.isLoaded = true;
        }
    }
}
