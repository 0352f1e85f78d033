/*
 * Shows a package's goods in a list under a header row with a check box. The constructor inflates
 * the layout into this view, finds the check box, list and header, sets the adapter, then attaches
 * the header click and check box listeners. setData stores the model, which the adapter reads on
 * every call. It then drops some goods for one package type, refreshes the list and unchecks the
 * box.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.bean.PackageDetailsModel;

public class CustomerCarUI extends LinearLayout {
    private Context context;
    private LinearLayout headerLayout;
    /**
     * The adapter reads the list through this field on every call, so replacing it and calling
     * adapter.refresh updates the rows.
     */
    private PackageDetailsModel packageDetails;
    CheckBox checkBox;
    AntListView listView;
    CustomerCarAdapter adapter;

    public CustomerCarUI(Context context) {
        this(context, null);
    }

    public CustomerCarUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerCarUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // register all view
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_car_detailst_ant, this, true);
        checkBox = (CheckBox) findViewById(R.id.ui_car_details_checkbox);
        listView = (AntListView) findViewById(R.id.ui_car_details_listview);
        headerLayout = (LinearLayout) findViewById(R.id.ui_car_details_llt);
        // launch init process
        initAdapter();
        bindListeners();
    }

    /**
     * listView的适配器初始化
     */
    private void initAdapter() {
        adapter = new CustomerCarAdapter();
        listView.setAdapter(adapter);
    }


    /**
     * 绑定对应的事件
     */
    private void bindListeners() {
        // Both listeners get this view. bindListeners runs after initAdapter, so the adapter and
        // list already exist when they are attached.
        headerLayout.setOnClickListener(new CheckToggleListener(CustomerCarUI.this));
        checkBox.setOnCheckedChangeListener(new CheckedVisibilityListener(CustomerCarUI.this));
    }

    public void setData(PackageDetailsModel model) {
        // A null model or a null goods list is ignored, and the previous data stays shown.
        if (model != null && model.getPackage_goods_list() != null) {
            packageDetails = model;
            // For the package_diybuy extension code, goods whose goods_cattype is "1" are removed
            // from the list that getPackage_goods_list returns.
            if ("package_diybuy".equals(model.getExtension_code()) && packageDetails != null && packageDetails.getPackage_goods_list() != null) {
                List<PackageDetailsModel.PackageGoodsListEntity> list = packageDetails.getPackage_goods_list();
                for (int i = 0; i < list.size(); i++) {
                    PackageDetailsModel.PackageGoodsListEntity entity = list.get(i);
                    if (entity != null) {
                        if ("1".equals(entity.getGoods_cattype())) {
                            // For [A1, B1, C0], the loop removes A, re-checks index 0 and removes
                            // B, then keeps C.
                            list.remove(i);
                            // the next item moved into slot i
                            i--;
                        }
                    }
                }
            }
            adapter.refresh();
            // setChecked fires the check box listener only when the state actually changes, so
            // this notifies it only if the box was checked.
            checkBox.setChecked(false);
        }
    }

    /**
     * true shows this view but with the list hidden; false hides the whole view.
     */
    public void setVisible(boolean b) {
        if (b) {
            setVisibility(View.VISIBLE);
            listView.setVisibility(GONE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * 套餐商品列表的适配器
     */
    class CustomerCarAdapter extends BaseAdapter {
        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Zero rows while no data has been set, so the list asks for no rows before setData.
            return packageDetails != null && packageDetails.getPackage_goods_list() != null ?
                    packageDetails.getPackage_goods_list().size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // No null check here; it relies on getCount returning 0 until data exists.
            return packageDetails.getPackage_goods_list().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a row is inflated only when convertView is null, and its holder
            // is kept in the view's tag for reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.ui_car_details_ant_lvitem, null);
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.ui_car_details_item_image);
                holder.nameText = (TextView) convertView.findViewById(R.id.ui_car_details_item_name);
                holder.attrText = (TextView) convertView.findViewById(R.id.ui_car_details_item_auto);
                holder.priceText = (TextView) convertView.findViewById(R.id.ui_car_details_item_price);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A NullPointerException anywhere in binding is swallowed, and the row returns with
            // the fields set so far.
            try {
                PackageDetailsModel.PackageGoodsListEntity tempData = packageDetails.getPackage_goods_list().get(position);
                if (tempData == null) {
                    // A null entry clears every field, since a recycled row may still show another
                    // item's data.
                    holder.thumbnail.setImageDrawable(null);
                    holder.nameText.setText("");
                    holder.attrText.setText("");
                    holder.priceText.setText("");
                    return convertView;
                }
                ImagLoaderHelper.displayImage(tempData.getGoods_thumb(), holder.thumbnail);
                holder.nameText.setText(tempData.getGoods_name());

                List<PackageDetailsModel.PackageGoodsListEntity.GoodsAttrEntity> attrEntities = tempData.getGoods_attr();

                if (attrEntities != null && attrEntities.size() > 0) {
                    // Only the first attribute is shown, as "name:value", for example "Color:Red".
                    // If that first entry is null, attrText keeps whatever the row showed before.
                    PackageDetailsModel.PackageGoodsListEntity.GoodsAttrEntity userTemp = attrEntities.get(0);
                    if (userTemp != null) {
                        holder.attrText.setText(userTemp.getName() + ":" + userTemp.getValue());
                    }
                } else {
                    holder.attrText.setText("");
                }
                // The price is always blank in this list.
                holder.priceText.setText("");
            } catch (NullPointerException e) {

            }
            return convertView;
        }

        /**
         * 列表项的视图缓存
         */
        class ViewHolder {
            ImageView thumbnail;
            TextView nameText;
            TextView attrText;
            TextView priceText;
        }
    }
}
