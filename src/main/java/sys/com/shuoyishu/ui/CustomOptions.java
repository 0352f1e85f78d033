/*
 * Shows a filter panel: a row of tabs, one per filter attribute, above a list of that attribute's
 * values, and records at most one picked value per tab. setOptionData builds the whole view tree
 * and must run before the panel shows anything; with null or empty data it adds no views. A row
 * click stores the row position and an id/value map under the current groupIndex. getSelectData
 * collects those maps and resetSelection clears them. Tab switching is handed to a
 * RadioCheckedListener, which receives this panel and the data.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.DisplayUtil;
import sys.com.shuoyishu.adapter.OptionsListAdapter;
import sys.com.shuoyishu.bean.ListOptions;
import sys.com.shuoyishu.net.OnOptionSelectListener;

/**
 * 描    述:自定义列表选项
 */
public class CustomOptions extends LinearLayout implements AdapterView.OnItemClickListener {

    private static final String TAG = "CustomOptions";
    private final Context context;
    /**
     * Set by setOptionData; onItemClick does nothing while this is null or empty.
     */
    private List<ListOptions.filter_attr> options;

    RadioGroup tabGroup;
    ListView listView;

    OptionsListAdapter optionAdapter;

    private String selectedId;

    private Map<String, String> selection;

    private  LayoutParams groupParams  ;
    private  LayoutParams dividerParams ;
    private  RadioGroup.LayoutParams buttonParams ;
    private  LayoutParams listParams ;
    private  LayoutParams rowParams;
    private  LayoutParams spacerParams;

    private int[] textIds = {R.id.list_option_text1, R.id.list_option_text2, R.id.list_option_text3, R.id.list_option_text4, R.id.list_option_text5, R.id.list_option_text6};

    /**
     * Index into options of the attribute whose values the list shows. onItemClick reads it to
     * decide which attribute a clicked row belongs to, so it must match the adapter's current
     * values.
     */
    int groupIndex;

    /**
     * Picked row position per tab index; -1 after resetSelection marks that tab as having no pick.
     */
    Map<Integer, Integer> selectedPositions = new HashMap<Integer, Integer>();

    int selectedIndex = -1;
    private List<Map<String, String>> selectedList = new ArrayList<Map<String, String>>();
    private ColorStateList textColors;
    private OnOptionSelectListener listener;


    public CustomOptions(Context context) {
        this(context, null);
    }

    public CustomOptions(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomOptions(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }


    /**
     * Holds one map with keys "id" and "value" per tab index. A later pick in the same tab
     * replaces the earlier one, so each tab contributes at most one entry.
     */
    private Map<Integer, Map<String, String>> selectionByGroup = new HashMap<Integer, Map<String, String>>();


    public void setOptionData(List<ListOptions.filter_attr> data) {
        this.options = data;
        if (options != null && options.size() >0) {
            textColors = getResources().getColorStateList(R.color.color_text_bg);
            listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            groupParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(getContext(), 44));
            dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(getContext(), 1));
            // Every tab gets width weight 1, so the tabs split the 44dp row equally.
            buttonParams = new RadioGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
            tabGroup = new RadioGroup(getContext());
            tabGroup.setOrientation(RadioGroup.HORIZONTAL);
            tabGroup.setGravity(Gravity.CENTER_VERTICAL);

            listView = new ListView(getContext());
            listView.setDivider(new ColorDrawable(getResources().getColor(R.color.toolbar_bottom_divider)));
            listView.setDividerHeight(DisplayUtil.dp2px(getContext(), 1));
            for (int i = 0; i < options.size(); i++) {
                RadioButton button = new RadioButton(getContext());
                button.setText(options.get(i).name);
                button.setTextColor(textColors);
                button.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
                button.setGravity(Gravity.CENTER);
                tabGroup.addView(button, buttonParams);
            }
            addView(tabGroup, groupParams);

            View lineDiv = new View(context);
            lineDiv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 1)));
            lineDiv.setBackgroundColor(Color.parseColor("#e2e2e2"));
            addView(lineDiv);

            addView(listView, listParams);

            // The list starts on the first attribute's values, matching the first tab checked
            // below. Position -1 leaves every row unhighlighted.
            optionAdapter = new OptionsListAdapter(getContext(), options.get(0).value);
            listView.setAdapter(optionAdapter);
            optionAdapter.setSelectedPosition(-1);
            listView.setOnItemClickListener(this);

            RadioButton button = (RadioButton) tabGroup.getChildAt(0);
            tabGroup.check(button.getId());
            // The listener is registered only after the first tab is checked, so that initial
            // check is not reported to it.
            tabGroup.setOnCheckedChangeListener(new RadioCheckedListener(this, data));
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (options != null && options.size() > 0) {
            if(selectedPositions!=null)
                selectedPositions.put(groupIndex, position);
            optionAdapter.setSelectedPosition(position);

            // For example, groupIndex 1 and position 2 store attribute 1's id with the third
            // string of its value list.
            ListOptions.filter_attr attr = options.get(groupIndex);
            selectedId = attr.id;
            String value = attr.value.get(position);

            Map<String,String> map = new HashMap<String, String>();
            map.put("id", selectedId);
            map.put("value",value);
            selectionByGroup.put(groupIndex, map);
        }
    }


    /**
     * Refills the same selectedList object on each call, so a list kept from an earlier call
     * changes too. Entry order follows HashMap key iteration, not tab order. Returns null when
     * nothing is picked, as right after resetSelection.
     */
    public List<Map<String, String>> getSelectData() {
        selectedList.clear();
        if (selectionByGroup != null&&selectionByGroup.size()>0) {
            for (Integer groupIndex : selectionByGroup.keySet()) {
                selectedList.add(selectionByGroup.get(groupIndex));
            }
            return selectedList;
        }
        return null;
    }

    /**
     * Keeps the tab keys but sets their positions to -1, drops every stored id/value map and
     * clears the list highlight. The options and the views built from them stay as they are.
     */
    public void resetSelection() {
        if (selectedPositions != null && selectedPositions.size() > 0) {
            for (Integer groupIndex : selectedPositions.keySet()) {
                selectedPositions.put(groupIndex, -1);
            }
        }
        if(selectionByGroup!=null&&selectionByGroup.size()>0){
            selectionByGroup.clear();
        }
        if(optionAdapter!=null){
            optionAdapter.setSelectedPosition(-1);
        }
    }
}
