package sys.com.shuoyishu.Utils;

import android.app.ProgressDialog;
import android.content.Context;

public class AntViewUtils {

    /**
     * One dialog is built per context and reused; showing with a different context builds a new one.
     */
    private static ProgressDialog progressDialog;

    private static Context dialogContext;

    /**
     *
     * @param context context
     * @param isShow true to show the dialog, false to dismiss it
     */
    public static void showProgress(Context context, boolean isShow) {
        // Errors from show or dismiss are caught and only logged.
        try {
            if (progressDialog == null || (isShow && dialogContext != context)) {
                progressDialog = new ProgressDialog(context);
                dialogContext = context;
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
