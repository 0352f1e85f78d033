package sys.com.shuoyishu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A text that drops down its list of choices when tapped. The chosen entry becomes the text and is
 * reported to the item-selected listener; until then the text is the prompt set in the layout.
 */
public class MySpinner extends TextView implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ArrayList<String> data;
    private AdapterView.OnItemSelectedListener listener;
    private ListPopupWindow popup;

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (data == null || data.size() == 0) return;
        popup = new ListPopupWindow(getContext());
        popup.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, data));
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(this);
        popup.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setText(data.get(position));
        if (listener != null) {
            listener.onItemSelected(parent, view, position, id);
        }
        popup.dismiss();
    }
}
