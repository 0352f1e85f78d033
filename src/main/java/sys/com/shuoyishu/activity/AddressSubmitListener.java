/*
 * Validates the address form on the edit screen and, only when every check passes, posts it as
 * JSON to the edit-address URL. onClick reads the activity's text fields and the selectedCode,
 * selectedZip and selectedTag codes that the spinner listeners store. It nests them under
 * "address" beside a "session" map of sid and uid from UserSession, and adds the intent's "id"
 * extra as address_id.
 */
package sys.com.shuoyishu.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.app.UserSession;

/**
 * Checks the form, builds the edit-address request body and sends it. AddressSubmitCallback sets
 * result code 2 and closes the screen once the server has saved it.
 */
class AddressSubmitListener implements View.OnClickListener {
    final PersonAddressCompileActivity activity;

    AddressSubmitListener(PersonAddressCompileActivity a1) {
        this.activity = a1;
    }

    @Override
    public void onClick(View v) {
        // Only mobile, email, region text and name must be non-empty here. Detail address and best
        // time are never checked, and the postcode is checked only by format further down.
        if (TextUtils.isEmpty(this.activity.mobileEdit.getText().toString())
                || TextUtils.isEmpty(this.activity.emailEdit.getText().toString())
                || TextUtils.isEmpty(this.activity.addressText.getText().toString())
                || TextUtils.isEmpty(this.activity.nameEdit.getText().toString())) {
            Toast.makeText(this.activity, "请完善信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // The body takes the shape {session:{sid,uid}, address:{...}, address_id}.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> session = new HashMap<>();
        session.put("sid", UserSession.session.sid);
        session.put("uid", UserSession.session.uid);
        map.put("session", session);
        Map<String, Object> mapAddress = new HashMap<>();
        // The inner id is always "0". The address being edited is named only by address_id, which
        // comes from the intent.
        mapAddress.put("id", "0");
        mapAddress.put("consignee", this.activity.nameEdit.getText().toString());
        // A bad email only shows a toast and leaves the key out. The request is still held back by
        // the combined check at the end.
        if (this.activity.isValidEmail(this.activity.emailEdit.getText().toString())) {
            mapAddress.put("email", this.activity.emailEdit.getText().toString());
        } else {
            Toast.makeText(this.activity, "请输入正确的邮箱格式", Toast.LENGTH_SHORT).show();
        }
        mapAddress.put("country", "1");
        // With no province picked, a fixed fallback code is sent. City and district below do the
        // same, each with its own fallback.
        if (TextUtils.isEmpty(this.activity.selectedCode)) {
            mapAddress.put("province", "2");
        } else {
            mapAddress.put("province", this.activity.selectedCode);
        }
        if (TextUtils.isEmpty(this.activity.selectedZip)) {
            mapAddress.put("city", "52");
        } else {
            mapAddress.put("city", this.activity.selectedZip);
        }
        if (TextUtils.isEmpty(this.activity.selectedTag)) {
            mapAddress.put("district", "500");
        } else {
            mapAddress.put("district", this.activity.selectedTag);
        }
        mapAddress.put("best_time", this.activity.timeEdit.getText().toString());
        if (PersonAddressCompileActivity.isValidPostcode(this.activity.postcodeEdit.getText().toString())) {
            mapAddress.put("zipcode", this.activity.postcodeEdit.getText().toString());
        } else {
            Toast.makeText(this.activity, "请输入正确的邮编", Toast.LENGTH_SHORT).show();
        }
        mapAddress.put("address", this.activity.detailsEdit.getText().toString());
        if (this.activity.isValidMobile(this.activity.mobileEdit.getText().toString())) {
            mapAddress.put("mobile", this.activity.mobileEdit.getText().toString());
        } else {
            Toast.makeText(this.activity, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
        }
        // When the radio is unchecked the key is left out entirely rather than sent as "0".
        if (this.activity.defaultRadio.isChecked()) {
            mapAddress.put("default_address", "1");
        }
        map.put("address", mapAddress);
        // If the intent has no "id" extra, getStringExtra gives null and that null is stored as
        // is.
        map.put("address_id", this.activity.getIntent().getStringExtra("id"));
        // Repeats the three format checks, so any failure sends nothing. Example: a bad email with
        // a good postcode and mobile shows one toast and makes no request.
        if (this.activity.isValidMobile(this.activity.mobileEdit.getText().toString()) && PersonAddressCompileActivity.isValidPostcode(this.activity.postcodeEdit.getText().toString()) && this.activity.isValidEmail(this.activity.emailEdit.getText().toString())) {
            this.activity.request.postJson(this.activity, UrlUtils.EDIT_ADDRESS, "h", map);
            this.activity.request.setListener(new AddressSubmitCallback(this));
        }
    }
}
