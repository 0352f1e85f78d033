/*
 * Wraps a title-less Dialog around an inflated layout; callers get it from create, then fill in
 * the message and the two buttons' labels and listeners before showing it.
 */
package sys.com.shuoyishu.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import sys.com.shuoyishu.R;

/**
 * Message dialog with a positive and a negative button; each button's listener closes the dialog
 * itself. It uses the same layout as HistoryDialog.
 */
public class ConfirmDialog extends Dialog {

    private TextView messageText;
    private TextView positiveButton;
    private TextView negativeButton;

    private ConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView; requesting a window feature after content is set makes
        // the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.ac_history_dialog, null);
        setContentView(view);
        // R.id.title holds the message, confirm is the positive button and cancel the negative
        // one.
        messageText = (TextView) view.findViewById(R.id.title);
        positiveButton = (TextView) view.findViewById(R.id.confirm);
        negativeButton = (TextView) view.findViewById(R.id.cancel);
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        // Replaces any listener set earlier on this button.
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
    }
}
