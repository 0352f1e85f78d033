/*
 * Wraps a plain Dialog whose content is inflated from dialog_layout, with no title bar and no
 * dismissal on outside touches; callers set the info text, then show and dismiss it.
 */
package sys.com.shuoyishu.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sys.com.shuoyishu.R;

/**
 * <p>
 * Description：Dialog封装类：可自行添加布局文件
 */
public class CustomDialog {

    public String tag = "CustomDialog";

    private final Dialog dialog;

    private final View contentView;

    private TextView infoView;
    public CustomDialog(Context context){


        dialog = new Dialog(context);

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_layout,null);


        // Kept so that setInfo can change the message after construction, including while the
        // dialog is showing.
        infoView=(TextView)contentView.findViewById(R.id.info);

        //窗口的大小
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.alignWithParent = true;

        //防止点击边际消失
        dialog.setCanceledOnTouchOutside(false);
        // The no-title feature has to be requested before setContentView, since Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView,layoutParams);
    }

    public void show(){
        if(null != dialog)  dialog.show();
    }

    public void dismiss(){
        if(null != dialog)  dialog.dismiss();
    }

    //设置属性
    public void setInfo(String info){
        if(null != infoView)  infoView.setText(info);
    }

}
