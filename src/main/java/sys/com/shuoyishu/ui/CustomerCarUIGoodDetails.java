/*
 * Shows the goods of a DIY package in a list under a header row with a check box, using the same
 * layout and row views as CustomerCarUI but reading an AntDIYModel. The constructor inflates the
 * layout into this view, finds its parts, sets the adapter and then attaches the header and check
 * box listeners. setData stores the model and drops some goods for one package type. It then hides
 * toggleLayout, shows the list, refreshes it and unchecks the box.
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
import sys.com.shuoyishu.bean.AntDIYModel;
import sys.com.shuoyishu.bean.GoodDIYItemModel;

/**
 * 支持DIY的购物车详情
 */
public class CustomerCarUIGoodDetails extends LinearLayout {
    private LinearLayout toggleLayout;
    private Context context;
    private LinearLayout headerLayout;
    /**
     * The adapter reads goods through this field on each call. It stays null until setData
     * receives a model with a goods list.
     */
    private AntDIYModel detailsModel = null;
    CheckBox checkBox;
    AntListView listView;
    GoodDetailsAdapter adapter;

    public CustomerCarUIGoodDetails(Context context) {
        this(context, null);
    }

    public CustomerCarUIGoodDetails(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerCarUIGoodDetails(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // register all view
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_car_detailst_ant, this, true);
        checkBox = (CheckBox) findViewById(R.id.ui_car_details_checkbox);
        listView = (AntListView) findViewById(R.id.ui_car_details_listview);
        headerLayout = (LinearLayout) findViewById(R.id.ui_car_details_llt);
        toggleLayout= (LinearLayout) findViewById(R.id.ui_car_details_linearLayout_toggleItem);
        // launch init process
        initAdapter();
        bindListeners();
    }


    private void initAdapter(){
        adapter=new GoodDetailsAdapter();
        listView.setAdapter(adapter);
    }
    /**
     * 绑定对应的事件
     */
    private void bindListeners() {
        headerLayout.setOnClickListener(new DetailsCheckToggleListener(CustomerCarUIGoodDetails.this));
        checkBox.setOnCheckedChangeListener(new DetailsCheckedListener(CustomerCarUIGoodDetails.this));
    }

    public void setData(AntDIYModel model) {
        // A null model or null goods list is ignored, leaving the earlier data and visibility as
        // they were.
        if (model != null && model.getPackage_goods_list() != null) {
            detailsModel = model;
            // For package_diybuy, goods whose goods_cattype is "1" are removed from the list that
            // getPackage_goods_list returns.
            if ("package_diybuy".equals(model.getExtension_code()) && detailsModel != null && detailsModel.getPackage_goods_list() != null) {
                List<GoodDIYItemModel> list = detailsModel.getPackage_goods_list();
                for (int i = 0; i < list.size(); i++) {
                    GoodDIYItemModel entity = list.get(i);
                    if (entity != null) {
                        if ("1".equals(entity.getGoods_cattype())) {
                            // For [A1, B0, C1], the loop removes A, re-checks index 0 and keeps B,
                            // then removes C, leaving [B].
                            list.remove(i);
                            // the next item moved into slot i
                            i--;
                        }
                    }
                }
            }
            // setVisible(true) hides the list, while this shows it and hides toggleLayout, so
            // whichever of the two runs last decides whether rows are visible.
            toggleLayout.setVisibility(View.GONE);
            listView.setVisibility(VISIBLE);
            adapter.refresh();
            // Unchecking fires the check box listener only if the box was checked.
            checkBox.setChecked(false);
        }
    }

    public void setVisible(boolean b) {
        if (b) {
            this.setVisibility(VISIBLE);
            listView.setVisibility(GONE);
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * 商品详情加载数据适配器
     */
    class GoodDetailsAdapter extends BaseAdapter {

        public void refresh() {
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Zero rows until a model with goods is set, so the list asks for no rows before then.
            return detailsModel != null && detailsModel.getPackage_goods_list() != null ?
                    detailsModel.getPackage_goods_list().size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // No null check here; it relies on getCount returning 0 while there is no model.
            return detailsModel.getPackage_goods_list().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a row is inflated only when convertView is null, and its holder
            // is kept in the view's tag.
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
            // Any NullPointerException during binding is swallowed, and the row is returned partly
            // filled.
            try {
                GoodDIYItemModel tempData = detailsModel.getPackage_goods_list().get(position);
                // Null entries blank every field, so a recycled row does not keep another item's
                // data.
                if (tempData == null) {
                    holder.thumbnail.setImageDrawable(null);
                    holder.nameText.setText("");
                    holder.attrText.setText("");
                    holder.priceText.setText("");
                    return convertView;
                }
                ImagLoaderHelper.displayImage(tempData.getGoods_thumb(), holder.thumbnail);
                holder.nameText.setText(tempData.getGoods_name());
                List<GoodDIYItemModel.GoodsAttrEntity> userModel = tempData.getGoods_attr();
                if (userModel != null && userModel.size() > 0) {
                    // Shows only the first attribute as "name:value", for example "Size:L"; a null
                    // first entry leaves attrText as it was.
                    GoodDIYItemModel.GoodsAttrEntity userData = userModel.get(0);
                    if (userData != null) {
                        holder.attrText.setText(userData.getName() + ":" + userData.getValue());
                    }
                } else {
                    holder.attrText.setText("");
                }
                // The price is left blank for every row.
                holder.priceText.setText("");
            } catch (NullPointerException e) {

            }
            return convertView;
        }
        class ViewHolder {
            ImageView thumbnail;
            TextView nameText;
            TextView attrText;
            TextView priceText;
        }
    }

}
