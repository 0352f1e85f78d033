/*
 * When a tab in the radio group is checked, finds its index, shows that filter's values in the
 * options list through a new OptionsListAdapter, and restores the selection remembered for that
 * tab.
 */
package sys.com.shuoyishu.ui;

import android.widget.RadioGroup;

import java.util.List;

import sys.com.shuoyishu.adapter.OptionsListAdapter;
import sys.com.shuoyishu.bean.ListOptions;

class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final CustomOptions options;
    final List list;

    RadioCheckedListener(CustomOptions customOptions, List list) {
        this.options = customOptions;
        this.list = list;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        options.tabGroup.check(checkedId);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (options.tabGroup.getChildAt(i).getId() != checkedId) continue;
            options.groupIndex = i;
            //更换Adapter
            options.optionAdapter = new OptionsListAdapter(options.getContext(), ((ListOptions.filter_attr) list.get(i)).value);
            options.listView.setAdapter(options.optionAdapter);
            // The saved map is keyed by tab index: a tab with an entry gets its stored row back, a
            // tab without one gets -1 instead of a stale row, and a null map skips restoring
            // altogether.
            if (null != options.selectedPositions) {
                if (options.selectedPositions.containsKey(i)) {
                    options.selectedIndex = options.selectedPositions.get(i);
                    options.optionAdapter.setSelectedPosition(options.selectedIndex);
                } else {
                    options.optionAdapter.setSelectedPosition(-1);
                }
            }
            break;
        }
    }
}
