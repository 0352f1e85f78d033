package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.view.View;

import sys.com.shuoyishu.bean.PersonAddress;

class AddressEditClickListener implements View.OnClickListener {

    final PersonAddressActivity.AddressAdapter adapter;

    AddressEditClickListener(PersonAddressActivity.AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The row comes from the clicked view's tag, which must be an Integer index into
        // addresses. Every extra below rereads that same entry.
        Intent intent = new Intent(adapter.activity,
                PersonAddressCompileActivity.class);

        // Keys such as emalis and addessDetails are used as written. Changing one requires the
        // same change where PersonAddressCompileActivity reads it.
        intent.putExtra("name", ((PersonAddress) adapter.activity.addresses.get((Integer) v
                .getTag())).consignee);
        // 获取电话号码
        intent.putExtra("phone", ((PersonAddress) adapter.activity.addresses.get((Integer) v
                .getTag())).mobile);
        // 获取邮箱
        intent.putExtra("emalis", ((PersonAddress) adapter.activity.addresses.get((Integer) v
                .getTag())).email);
        // 获取邮政编码
        intent.putExtra("zipcode", ((PersonAddress) adapter.activity.addresses.get((Integer) v
                .getTag())).zipcode);
        intent.putExtra("best_time", ((PersonAddress) adapter.activity.addresses.get((Integer) v
                .getTag())).best_time);
        // 地址详情
        intent.putExtra("addessDetails", ((PersonAddress) adapter.activity.addresses.get((Integer) v
                .getTag())).address);
        intent.putExtra("id", ((PersonAddress) adapter.activity.addresses.get((Integer) v
                .getTag())).id);

        // Province and city names are always passed. Only district_name depends on the city check
        // below.
        intent.putExtra("provinceName", ((PersonAddress) adapter.activity.addresses.get((Integer) v.getTag())).province_name);
        // city_name must not be null, or the equals calls below throw before the edit screen
        // opens.
        intent.putExtra("cityName", ((PersonAddress) adapter.activity.addresses.get((Integer) v.getTag())).city_name);
        // these cities are passed on without a district
        if (!((PersonAddress) adapter.activity.addresses.get(
                (Integer) v
                        .getTag())).city_name.equals("琼海") &&
                !((PersonAddress) adapter.activity.addresses.get(
                        (Integer) v
                                .getTag())).city_name.equals("三亚") &&
                !((PersonAddress) adapter.activity.addresses.get(
                        (Integer) v
                                .getTag())).city_name.equals("白沙") &&
                !((PersonAddress) adapter.activity.addresses.get(
                        (Integer) v
                                .getTag())).city_name.equals("保亭") &&
                !((PersonAddress) adapter.activity.addresses.get(
                        (Integer) v
                                .getTag())).city_name.equals("昌江") &&
                !((PersonAddress) adapter.activity.addresses.get(
                        (Integer) v
                                .getTag())).city_name.equals("澄迈县") &&
                !((PersonAddress) adapter.activity.addresses.get(
                        (Integer) v
                                .getTag())).city_name.equals("定安县") &&
                !((PersonAddress) adapter.activity.addresses.get(
                        (Integer) v
                                .getTag())).city_name.equals("东方") &&
                !((PersonAddress) adapter.activity.addresses.get(
                        (Integer) v
                                .getTag())).city_name.equals("乐东") &&
                !((PersonAddress) adapter.activity.addresses.get(
                        (Integer) v
                                .getTag())).city_name.equals("临高县") &&
                !((PersonAddress) adapter.activity.addresses.get(
                        (Integer) v
                                .getTag())).city_name.equals("陵水") &&
                !((PersonAddress) adapter.activity.addresses.get(
                        (Integer) v
                                .getTag())).city_name.equals("琼中") &&
                !((PersonAddress) adapter.activity.addresses.get(
                        (Integer) v
                                .getTag())).city_name.equals("屯昌县") &&
                !((PersonAddress) adapter.activity.addresses.get(
                        (Integer) v
                                .getTag())).city_name.equals("万宁") &&
                !((PersonAddress) adapter.activity.addresses.get(
                        (Integer) v
                                .getTag())).city_name.equals("文昌") &&
                !((PersonAddress) adapter.activity.addresses.get(
                        (Integer) v
                                .getTag())).city_name.equals("五指山")) {
            // 获取地区
            intent.putExtra("district_name", ((PersonAddress) adapter.activity.addresses.get((Integer) v
                    .getTag())).district_name);
        }
        // Request code 2 marks this edit when the result comes back to the activity.
        adapter.activity.startActivityForResult(intent, 2);
    }

}
