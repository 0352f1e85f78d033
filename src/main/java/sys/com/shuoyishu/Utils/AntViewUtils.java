package sys.com.shuoyishu.Utils;

import android.app.ProgressDialog;
import android.content.Context;

public class AntViewUtils {

    /**
     * One dialog is built with the first context and reused; later contexts are ignored.
     */
    private static ProgressDialog progressDialog;

    /**
     *
     * @param context context
     * @param isShow true to show the dialog, false to dismiss it
     */
    public static void showProgress(Context context, boolean isShow) {
        // Errors from show or dismiss are caught and only logged.
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("拼命处理中......");
            }
            if (isShow) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }catch (Exception ex) {
            Ant.e("this show progressDialog error ant");
        }
    }
}
