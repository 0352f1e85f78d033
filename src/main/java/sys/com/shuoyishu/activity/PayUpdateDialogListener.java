/*
 * Dialog button handler that, for whichever button it is attached to, opens a fixed web address
 * with an ACTION_VIEW intent and lets the system choose an app to show it.
 */
package sys.com.shuoyishu.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PayUpdateDialogListener implements DialogInterface.OnClickListener {

    final PaywayOrderActivity activity;

    PayUpdateDialogListener(PaywayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("http://wap.sogou.com/app/apkdetail.jsp?pid=34&cid=49&docid=8271386494777466339&e=1394");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
