/*
 * Dialog that shows one message with confirm and cancel buttons whose labels come from the
 * constructor, and reports taps to a ConfirmCancelListener. The layout is built in onCreate, which
 * Dialog runs on the first show, so the text given at construction is applied then. setListener
 * has to be called before a button is pressed, since each tap calls the listener directly.
 */
package sys.com.shuoyishu.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import sys.com.shuoyishu.R;

/**
 * Dialog with a message and confirm / cancel buttons.
 */

public  class HistoryDialog extends Dialog
{
    private ConfirmCancelListener listener;
    private Context context;
    private String title,message,confirmText,cancelText;
    public HistoryDialog(Context context,String title,String message,String confirmText,String cancelText)
    {
        super(context);
        this.title = title;
        this.context = context;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.ac_history_dialog,null);
        setContentView(view);
        TextView tv_title = (TextView) view.findViewById(R.id.title);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        tv_title.setText(message);
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        confirm.setOnClickListener(new ButtonClickListener());
        cancel.setOnClickListener(new ButtonClickListener());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is sized to 80 percent of the screen width, so a 1080-pixel screen gives 864,
        // while the height stays as the window attributes had it.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels*0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * One class serves both buttons and tells them apart by view id; any other id is ignored.
     */
    private class ButtonClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.confirm:
                    listener.onConfirm();
                    break;
                case R.id.cancel:
                    listener.onCancel();
                    break;
                default:
                    break;
            }
        }
    }

    public void setListener(ConfirmCancelListener listener)
    {
        this.listener = listener;
    }

    /**
     * Receives one callback per button tap; neither method dismisses the dialog, so
     * implementations do that if they need it.
     */
    public interface ConfirmCancelListener{
        void onConfirm();
        void onCancel();
    }

}
