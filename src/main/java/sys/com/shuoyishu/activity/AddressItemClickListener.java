/*
 * Handles taps on address rows only when the activity's tag is "createOrder"; in any other mode a
 * tap does nothing. It marks the chosen address as default on the server through a new HttpHelper
 * stored in activity.request, with SetDefaultCallback receiving the reply. Without waiting for
 * that reply, it passes id, consignee, mobile and a joined address back through returnAddress.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.PersonAddress;
import loader.HttpHelper;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

    final PersonAddressActivity activity;

    AddressItemClickListener(PersonAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ("createOrder".equals(activity.tag)) {
            // the list has a header row, so item positions start at 1
            PersonAddress bean = activity.addresses.get(position - 1);
            Ant.i(bean.toString());
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> session = new HashMap<String, Object>();
            session.put("sid", UserSession.session.sid);
            session.put("uid", UserSession.session.uid);
            map.put("session", session);
            map.put("address_id", bean.id);
            activity.request = new HttpHelper();
            activity.request.postJson(activity, UrlUtils.SET_DEFAULT_ADDRESS,
                    "setDefault", map);
            activity.request.setListener(new SetDefaultCallback(this));
            // Province, city and district are joined with no separator and the street detail is
            // appended after them, so "P", "C", "D" and "No. 5" become "PCDNo. 5".
            String address = bean.province_name + bean.city_name + bean.district_name;
            activity.returnAddress(bean.id, bean.consignee, bean.mobile, address + bean.address);
        }
    }

}
