/*
 * Handles a tap on an address row's default radio button. It posts the session's sid and uid and
 * the row's address id to the change-default endpoint with tag "c", and sets a RefreshCallback on
 * the activity's shared request helper. It then sets every entry in the adapter's checkedStates
 * map to false, stores this button's checked state under the row's position string, and redraws
 * the list.
 */
package sys.com.shuoyishu.activity;

import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import java.util.HashMap;
import java.util.Map;

import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.app.UserSession;

class AddressDefaultCheckListener implements View.OnClickListener {

    final PersonAddressActivity.AddressAdapter adapter;

    final int position;

    final RadioButton button;

    AddressDefaultCheckListener(PersonAddressActivity.AddressAdapter adapter,
                                int position, RadioButton button) {
        this.adapter = adapter;
        this.position = position;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        Log.i(adapter.activity.logTag, "1111111111111111111111111111111111111111111111111111111");
        Map<String, Object> map = new HashMap<String, Object>();
        Map<String, Object> session = new HashMap<String, Object>();
        session.put("sid", UserSession.session.sid);
        session.put("uid", UserSession.session.uid);
        map.put("session", session);
        // Here position indexes activity.addresses directly, with no header offset.
        map.put("address_id", adapter.activity.addresses.get(position).id);
        adapter.activity.request.postJson(adapter.activity, UrlUtils.CHANGE_DEFAULT_ADDRESS, "c", map);
        adapter.activity.request.setListener(new RefreshCallback(this));
        for (String key : adapter.checkedStates.keySet()) {
            adapter.checkedStates.put(key, false);
        }
        // Only this row can keep a true entry; keys are position strings, so row 3 is stored under
        // "3".
        adapter.checkedStates.put(String.valueOf(position),
                button.isChecked());
        adapter.notifyDataSetChanged();
    }

}
