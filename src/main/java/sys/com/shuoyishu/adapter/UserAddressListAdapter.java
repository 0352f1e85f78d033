/*
 * Adapter for the user's shipping addresses. Each row shows the consignee, phone and full address,
 * plus default, delete and edit controls. getView inflates user_address_list_item when nothing is
 * recycled, and bindItem fills the row and attaches one listener each to the default, delete and
 * edit views. Those listeners read the package-visible addressListener only when clicked. A
 * listener set through setAddressListener after binding therefore still receives the "default",
 * "del" or "editor" action with the row position.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.bean.Address;
import sys.com.shuoyishu.net.AddressActionListener;

/**
 * 用户收货地址列表适配器
 */
public class UserAddressListAdapter extends BaseAdapter {

    private String logTag = "UserAddressListAdapter";
    private Context context;
    private List<Address> addresses;

    /**
     * Package-visible so the click listener classes in this package can reach it at click time;
     * while null, every row click is ignored.
     */
    AddressActionListener addressListener;

    public UserAddressListAdapter(Context context, List<Address> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        // addresses must be non-null; an empty list gives no rows.
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_address_list_item, parent, false);
        }
        bindItem(convertView, position);
        return convertView;
    }

    public void setAddressListener(AddressActionListener addressListener) {
        this.addressListener = addressListener;
    }



    class AddressViewHolder {
        TextView userNameView;
        TextView phoneView;
        TextView addressView;
        TextView defaultView;
        TextView deleteView;
        TextView editView;
    }

    private void bindItem(View view, final int position) {
        // 填充address数据,初始化布局数据
        AddressViewHolder holder = new AddressViewHolder();

        holder.addressView = (TextView) view.findViewById(R.id.address);
        holder.userNameView = (TextView) view.findViewById(R.id.user_name);
        holder.phoneView = (TextView) view.findViewById(R.id.phone);
        holder.defaultView = (TextView) view.findViewById(R.id.default_address);
        holder.editView = (TextView) view.findViewById(R.id.editor);
        holder.deleteView = (TextView) view.findViewById(R.id.del);


        Address address = addresses.get(position);
        StringBuffer buffer = new StringBuffer();
        // Province, city and district are joined with no separator, and the street address follows
        // after five spaces: for example, province A, city B, district C and street D give "ABC
        // D". A null field is appended as the text "null".
        buffer.append(address.province_name).append(address.city_name).append(address.district_name).append("     ").append(address.address);
        holder.addressView.setText(buffer.toString());
        holder.phoneView.setText(address.mobile);
        holder.userNameView.setText(address.consignee);


        String default_address = address.default_address; // 是否为默认地址:（1：默认；0:否）
        // Only the trimmed values "0" and "1" change the row. "0" marks it not default and shows
        // delete; "1" marks it default and hides delete, so the default address offers no delete
        // button.
        if (default_address != null) {
            if (default_address.trim().equals("0")) {
                holder.defaultView.setSelected(false);
                holder.deleteView.setVisibility(View.VISIBLE);

            } else if (default_address.trim().equals("1")) {
                holder.defaultView.setSelected(true);
                holder.deleteView.setVisibility(View.GONE);
            }
        }

        //为控件们设置点击事件.
        holder.defaultView.setOnClickListener(new DefaultAddressClickListener(this, default_address, position));

        // New listeners replace those from the row's previous position on every bind, so each
        // click reports the position of this bind.
        holder.deleteView.setOnClickListener(new DeleteAddressClickListener(this, position));
        holder.editView.setOnClickListener(new EditAddressClickListener(this, position));

    }


}
