/*
 * Opens the address edit screen for the tapped row. The row index comes from the clicked view's
 * tag, and the address at that index supplies consignee, mobile, email, zipcode, best time, street
 * detail, id, province and city as intent extras. The district name is added only when the city
 * name matches none of sixteen listed names. The screen is started for a result with request code
 * 2, so its reply arrives in the address activity's result handling under that code.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.view.View;


class AddressEditClickListener implements View.OnClickListener {

    final PersonAddressActivity.AddressAdapter adapter;

    AddressEditClickListener(PersonAddressActivity.AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is read again and cast to Integer for every extra; a tag that is not an Integer
        // throws ClassCastException before the screen starts.
        Intent intent = new Intent(adapter.activity,
                PersonAddressCompileActivity.class);

        // Extra keys stand as spelled, such as "emalis" and "addessDetails"; the receiving screen
        // has to read these exact strings.
        intent.putExtra("name", adapter.activity.addresses.get((Integer) v
                .getTag()).consignee);
        // 获取电话号码
        intent.putExtra("phone", adapter.activity.addresses.get((Integer) v
                .getTag()).mobile);
        // 获取邮箱
        intent.putExtra("emalis", adapter.activity.addresses.get((Integer) v
                .getTag()).email);
        // 获取邮政编码
        intent.putExtra("zipcode", adapter.activity.addresses.get((Integer) v
                .getTag()).zipcode);
        intent.putExtra("best_time", adapter.activity.addresses.get((Integer) v
                .getTag()).best_time);
        // 地址详情
        intent.putExtra("addessDetails", adapter.activity.addresses.get((Integer) v
                .getTag()).address);
        intent.putExtra("id", adapter.activity.addresses.get((Integer) v
                .getTag()).id);

        // Province and city names are always passed, and city_name must be non-null because the
        // check below calls equals on it.
        intent.putExtra("provinceName", adapter.activity.addresses.get((Integer) v.getTag()).province_name);
        intent.putExtra("cityName", adapter.activity.addresses.get((Integer) v.getTag()).city_name);
        // these cities are passed on without a district
        if (!adapter.activity.addresses.get(
                (Integer) v
                        .getTag()).city_name.equals("琼海") &&
                !adapter.activity.addresses.get(
                        (Integer) v
                                .getTag()).city_name.equals("三亚") &&
                !adapter.activity.addresses.get(
                        (Integer) v
                                .getTag()).city_name.equals("白沙") &&
                !adapter.activity.addresses.get(
                        (Integer) v
                                .getTag()).city_name.equals("保亭") &&
                !adapter.activity.addresses.get(
                        (Integer) v
                                .getTag()).city_name.equals("昌江") &&
                !adapter.activity.addresses.get(
                        (Integer) v
                                .getTag()).city_name.equals("澄迈县") &&
                !adapter.activity.addresses.get(
                        (Integer) v
                                .getTag()).city_name.equals("定安县") &&
                !adapter.activity.addresses.get(
                        (Integer) v
                                .getTag()).city_name.equals("东方") &&
                !adapter.activity.addresses.get(
                        (Integer) v
                                .getTag()).city_name.equals("乐东") &&
                !adapter.activity.addresses.get(
                        (Integer) v
                                .getTag()).city_name.equals("临高县") &&
                !adapter.activity.addresses.get(
                        (Integer) v
                                .getTag()).city_name.equals("陵水") &&
                !adapter.activity.addresses.get(
                        (Integer) v
                                .getTag()).city_name.equals("琼中") &&
                !adapter.activity.addresses.get(
                        (Integer) v
                                .getTag()).city_name.equals("屯昌县") &&
                !adapter.activity.addresses.get(
                        (Integer) v
                                .getTag()).city_name.equals("万宁") &&
                !adapter.activity.addresses.get(
                        (Integer) v
                                .getTag()).city_name.equals("文昌") &&
                !adapter.activity.addresses.get(
                        (Integer) v
                                .getTag()).city_name.equals("五指山")) {
            // 获取地区
            intent.putExtra("district_name", adapter.activity.addresses.get((Integer) v
                    .getTag()).district_name);
        }
        adapter.activity.startActivityForResult(intent, 2);
    }

}
