/*
 * Shows one order in a list: a header with order number, status, item count and total, plus one
 * AntOrderlv02 row per goods entry, all built from a MyOrderListModel.DataEntity. setData stores
 * the order and then runs the steps in a fixed order: header, clearing old rows, adding new rows,
 * then binding the delete area. Goods type "1" is shown as a purchase and "0" as a rental, and
 * order status 4 adds per-row comment buttons. setOrderViewListener keeps the caller's callback
 * and hooks both action buttons to listener objects built with this view.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.bean.MyOrderListModel;
import loader.HttpHelper;

/**
 * 蚂蚁个人中心订单的UI
 */
public class AntOrderView extends LinearLayout {

    private static final String DEBUG_MESSAGE = "this is antOrder View ant sheep sheep sheep sheep whale";
    private View rootView;
    private static String GOODS_TYPE_BUY = "1";// 购买
    private static String GOODS_TYPE_RENT = "0";// 租赁
    private static String DIY_EXTENSION_CODE = "package_diybuy";// diy标识
    private MyOrderListModel.DataEntity orderData;
    /**
     * Index 0 formats the order number, 1 the total item count and 2 the total price; for example,
     * 5 items gives "共5件商品".
     */
    private String[] messageFormats = {"订单编号：%s", "共%s件商品", "￥%s",};


    Context context;
    public TextView orderSnText;
    public TextView totalCountText;
    public TextView totalPriceText;
    public TextView firstActionButton;
    public TextView secondActionButton;
    public LinearLayout goodsContainer;
    public LinearLayout deleteLayout;
    OrderViewListener orderViewListener;
    public TextView statusText;
    HttpHelper orderActionListener;


    public AntOrderView(Context context) {
        this(context, null);
    }

    public AntOrderView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public AntOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i("ant", "*************  this is antUi createView() ant *********************");

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ant_ui_listview_item, this, true);

        orderSnText = (TextView) AntOrderView.this.findViewById(R.id.ac_ui_layout_order_sn);
        totalCountText = (TextView) AntOrderView.this.findViewById(R.id.ac_ui_layout_order_sum);
        totalPriceText = (TextView) AntOrderView.this.findViewById(R.id.ac_ui_layout_order_price);
        firstActionButton = (TextView) AntOrderView.this.findViewById(R.id.ac_ui_layout_order_obt_01);
        secondActionButton = (TextView) AntOrderView.this.findViewById(R.id.ac_ui_layout_order_obt_02);
        goodsContainer = (LinearLayout) AntOrderView.this.findViewById(R.id.ac_ui_layout_order_layout);
        deleteLayout = (LinearLayout) AntOrderView.this.findViewById(R.id.ac_ui_layout_order_delete);
        // The delete area starts hidden and is shown only through setDeleteVisible(true).
        deleteLayout.setVisibility(GONE);
        statusText = (TextView) AntOrderView.this.findViewById(R.id.ac_ui_layout_order_statuesText);

    }


    /**
     * 绑定按钮事件
     *
     * @param l 按钮点击的回调
     */
    public void setOrderViewListener(AntOrderView.OrderViewListener l) {
        // Call this before the buttons are tapped; until then neither action button has a click
        // handler from this class.
        this.orderViewListener = l;
        firstActionButton.setOnClickListener(new FirstButtonClickListener(AntOrderView.this));
        secondActionButton.setOnClickListener(new SecondButtonClickListener(AntOrderView.this));
    }


    /**
     * 按钮点击接口定义
     */
    public interface OrderViewListener {
        void onPrimaryAction(boolean flag);

        void onSecondaryAction(boolean flag);

        void onTertiaryAction(boolean flag);
    }

    /**
     * 设置删除布局的可视状态
     *
     * @param flag Boolean
     */
    public void setDeleteVisible(Boolean flag) {
        // A null Boolean counts as false and hides the delete area.
        if (flag != null && flag) {
            deleteLayout.setVisibility(VISIBLE);
        } else {
            deleteLayout.setVisibility(GONE);
        }
    }

    public void setData(MyOrderListModel.DataEntity orderData) {
        // With a null order or a null goods list nothing changes, so the view keeps whatever order
        // it showed before.
        if (orderData != null && orderData.getGoods_list() != null) {
            // orderData is stored first because refreshHeader and addGoodsViews read the field,
            // not the argument. Old rows are removed before new ones are added, so a reused view
            // does not stack the previous order's goods.
            this.orderData = orderData;
            // 设置订单头
            refreshHeader();

            // 清空原有订单
            goodsContainer.removeAllViews();

            // 根据订单数据添加商品
            addGoodsViews();

            // 绑定删除事件
            bindDeleteClick();

        }
    }

    /**
     * 设置订单状态文字
     * @param text 状态文字
     */
    public void setStatusText(String text){
        statusText.setText(text);
    }

    /**
     * 绑定删除事件
     */
    private void bindDeleteClick() {
        deleteLayout.setOnClickListener(new DeleteClickListener(AntOrderView.this));
    }

    /**
     * 订单添加Views
     */
    private void addGoodsViews() {
        if (orderData != null && orderData.getGoods_list() != null) {
            // 订单内商品的循环,创建item
            for (int index = 0; index < orderData.getGoods_list().size(); index++) {
                // Each goods entry gets a new row. An entry whose goods_type is neither "1" nor
                // "0" is still added, with only the layout's defaults and the comment setting
                // below. For order statuses other than 4, setCommentVisible is not called, so the
                // comment button keeps the layout's default visibility.
                AntOrderlv02 orderlv = new AntOrderlv02(context);
                MyOrderListModel.DataEntity.GoodsListEntity entity = orderData.getGoods_list().get(index);

                // 购买商品的类型添加(Buy)
                if (GOODS_TYPE_BUY.equals(entity.getGoods_type())) {
                    // For purchases the rent label is reused: it shows "(DIY)" when extension_code
                    // is package_diybuy, with the author name made invisible so its space is kept,
                    // and it is hidden otherwise.
                    orderlv.setRentMode(false);
                    // 考虑到如果商品是购买商品则上面的租金可以用来显示diy标识

                    if (DIY_EXTENSION_CODE.equals(entity.getExtension_code())) {
                        //设置DIY标识
                        orderlv.rentText.setVisibility(View.VISIBLE);
                        // 修改diy标识的字
                        orderlv.setRent("(DIY)");
                        // 隐藏作者的名字
                        orderlv.nameText.setVisibility(INVISIBLE);
                    } else {
                        // 不是diy就隐藏标识
                        orderlv.rentText.setVisibility(View.GONE);
                    }
                    orderlv.setImage(entity.getGoods_small());
                    //设置商品的名称
                    orderlv.setTitle(entity.getName());
                    //设置商品的作者的名字
                    orderlv.setName(entity.getAuthor_name());
                    //价格的设置
                    orderlv.setPrice(entity.getShop_price());
                    // 设置商品件数
                    orderlv.setNumber(entity.getGoods_number());
                }

                // 出租商品
                if (GOODS_TYPE_RENT.equals(entity.getGoods_type())) {
                    // Rental rows show a fixed term of half a year and an emptied deposit text,
                    // and shop_price is shown as the rent.
                    orderlv.setRentMode(true);
                    // 显示(出租)的标识
                    orderlv.rentText.setVisibility(View.VISIBLE);
                    //设置显示租赁的字样
                    orderlv.setRent("(租赁)");
                    //设置商品的图像
                    orderlv.setImage(entity.getGoods_small());
                    // 设置商品的名称
                    orderlv.setTitle(entity.getName());
                    // 设置租赁的价格
                    orderlv.setRentPrice(entity.getShop_price());

                    // 设置押金_为0的样式
                    orderlv.setPledgePrice("0.00");

                    // 设置租赁商品的件数
                    orderlv.setNumber(entity.getGoods_number());

                    // 设置时间
                    orderlv.setTime("半年");

                }

                // 如果订单状态是4的话 那么要显示评论的按钮
                if (4 == orderData.getOrder_status()) {
                    // 是否已评论过(0否 1是)
                    if ("1".equals(entity.getIs_comment())) {
                        // 隐藏评论按钮 隐藏商品的评论状态
                        orderlv.setCommentVisible(false, "", "");
                    } else {
                        // 未评论 显示评论按钮
                        orderlv.setCommentVisible(true, entity.getGoods_id(), orderData.getOrder_id());

                    }
                }

                // 向总的UI添加View
                goodsContainer.addView(orderlv);
            }
        }
    }

    /**
     * 设置订单头部的信息
     */
    public void refreshHeader() {
        // 订单号
        orderSnText.setText(String.format(messageFormats[0], orderData.getOrder_sn()));

        // 设置订单状态的文字
        statusText.setText(AntData.orderStatusNames[orderData.getOrder_status()]);
        //订单的件数在每个整单中的商品的数量
        int totalComdityNumber = 0;
        // refreshHeader reads orderData, so it must run only after setData has stored an order.
        // The status name is looked up using order_status as an array index, which must be within
        // AntData.orderStatusNames.
        for (int index = 0; index < orderData.getGoods_list().size(); index++) {
            // Each goods_number is parsed as an int, so a non-numeric value throws
            // NumberFormatException; for example, entries "2" and "3" give 5.
            totalComdityNumber += Integer.parseInt(orderData.getGoods_list().get(index).getGoods_number());
        }
        totalCountText.setText(String.format(messageFormats[1], totalComdityNumber + ""));
        // The price shown is total_fee from the order, not a sum of the rows' prices.
        totalPriceText.setText(String.format(messageFormats[2], orderData.getTotal_fee()));
    }


}
