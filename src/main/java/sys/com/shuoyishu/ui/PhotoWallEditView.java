package sys.com.shuoyishu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import sys.com.shuoyishu.R;

/**
 * The photo puzzle's caption: a text field with a delete handle (R.id.del) at its top left and a
 * rotate-and-scale handle (R.id.rotate) at its bottom right. While it is not being edited the
 * handles, the border and the cursor are hidden, so a capture of the puzzle shows the text alone;
 * touching the text again brings them back.
 */
public class PhotoWallEditView extends RelativeLayout {

    private EditText text;
    private View del;
    private View rotate;

    public PhotoWallEditView(Context context) {
        this(context, null);
    }

    public PhotoWallEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.photo_wall_edit_view, this, true);
        text = (EditText) findViewById(R.id.photo_wall_text);
        del = findViewById(R.id.del);
        rotate = findViewById(R.id.rotate);
        text.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resumeEditing();
                }
            }
        });
    }

    public EditText getText() {
        return text;
    }

    public View getDel() {
        return del;
    }

    public View getRotate() {
        return rotate;
    }

    public void finishEditing() {
        text.clearFocus();
        text.setCursorVisible(false);
        text.setBackgroundResource(android.R.color.transparent);
        del.setVisibility(INVISIBLE);
        rotate.setVisibility(INVISIBLE);
    }

    public void resumeEditing() {
        text.setCursorVisible(true);
        text.setBackgroundResource(R.drawable.photo_wall_text_border);
        del.setVisibility(VISIBLE);
        rotate.setVisibility(VISIBLE);
    }
}
