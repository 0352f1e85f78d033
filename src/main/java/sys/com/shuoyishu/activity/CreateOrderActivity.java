/*
 * Drives the order confirmation screen. It reads the chosen goods from the shared AntData holder,
 * shows them, posts a check-order request, and later posts a submit-order request built on
 * UserSession's session parameters. The payable amount is held in the static discountAmount:
 * refreshPriceInfo sets it from the goods total, and the integral toggle and the red packet result
 * shift it by differences, each through updateDiscount. Address display depends on the
 * isAddressPicking flag, onActivityResult and refreshAddress. AntData fields such as hasAddress,
 * usableIntegral, payType and defaultId carry state into submitOrder, and onDestroy resets several
 * of them.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.AddresAntModel;
import sys.com.shuoyishu.bean.Address;
import sys.com.shuoyishu.bean.CarItemModel;
import sys.com.shuoyishu.bean.CreateOrderModel;

/**
 * Fields hold the views bound in onReady, the state that submitOrder sends, and the bookkeeping
 * behind the payable amount.
 */
public class CreateOrderActivity extends AntBaseActivity implements View.OnClickListener{
    /**
     * Request codes matched in onActivityResult. An address result counts as a pick only with
     * result code 2, and a red packet result only with result code 66.
     */
    public final static int REQUEST_ADDRESS=123;
    public static final int REQUEST_PAYWAY = 124;
    //解析购物车传过来的list对象数据
    private List<CarItemModel.DataEntity.GoodsListEntity> goodsList;


    private FrameLayout goodsListLayout;
    //数量、金额
    private TextView goodsCountView;
    private TextView goodsAmountView;
    //配送费用
    private TextView shippingFeeView;
    /**
     * Both total views always show the same amount, written by updateDiscount and floored at zero.
     */
    private TextView totalFeeView;
    private TextView payTotalView;
    //积分
    private TextView integralView;
    /**
     * Its checked state decides whether refreshPriceInfo subtracts the integral amount and whether
     * submitOrder sends the integral field.
     */
    private CheckBox integralCheckBox;
    //发票模块 详细内容、发票抬头
    private FrameLayout invoiceLayout;
    private TextView invoiceStyleView;
    private TextView invoicePeopleView;
    private TextView invoiceContentView;
    //红包模块
    private ImageView redPacketImageView;
    /**
     * Shows how many red packets are usable; refreshPriceInfo makes its layout visible only when
     * the check-order data lists at least one.
     */
    private TextView redPacketView;
    private static final int REQUEST_RED_PACKET = 1285;
    //店铺信息
    private ImageView shopImageView;
    private TextView shopNameView;
    private TextView shopAddressView;
    AddresAntModel addressModel;
    /**
     * 用户选择的商品数量
     */
    private int goodsCount = 0;

    /**
     * 可用积分
     */
    private int maxIntegral = 0;

    /**
     * 订单类型
     */
    private int orderType = 0;

    /**
     * 红包ID
     */
    private String redPacketId = "";
    /**
     * 红包金额
     */
    private int redPacketValue = 0;
    /**
     * 用户上一次选择的红包
     */
    private int lastRedPacketValue = 0;
    /**
     * 商品金额
     */
    private double goodsTotal;

    /**
     * Action：使用用户选择地址进行下单.
     */
    private boolean isAddressPicking = false;
    //图片、姓名和地址布局
    private LinearLayout addressLayout;
    //下单的控件
    Button  checkoutButton;
    //红包的显示
    private LinearLayout redPacketLayout;
    //预装车的显示隐藏
    private LinearLayout carPackedLayout;
    //支付方式
    TextView paywayView;

    private LinearLayout paywayLayout;
    private LinearLayout integralLayout;
    //收货人和收货地址
    TextView consigneeView;
    TextView addressView;
    /**
     * Check-order response read by refreshPriceInfo; while it or its data is null, that method
     * changes nothing.
     */
    CreateOrderModel orderModel;
    String orderTip;
    /**
     * submitOrder refuses to submit while paywayView shows exactly this text.
     */
    String defaultPaywayText="支付配送";

    /**
     * submitOrder reads data.rec_id from it only when no goods item has a rec_id; if it is null,
     * the resulting exception is caught and logged there.
     */
    JSONObject orderJson;

    /**
     * Payable amount before flooring; both total views show it floored at 0. It is static, so
     * every instance of this class shares it.
     */
    private static double discountAmount=0.00d;

    String    orderSn;

    boolean submitted = false;

    @Override
    protected int getLayoutId() {
        // Resets the shared payway and invoice texts that refreshInvoiceText shows, and takes the
        // goods list from AntData. showGoodsList, calcGoodsTotal and onRefresh call size() on that
        // list, so it must not be null when they run.
        resources = getResources();

        AntData.defaultPayWay="在线支付";
        AntData.noInvoiceText="不开发票";
        AntData.invoiceContent="";

        goodsList = AntData.goodsList;
        Ant.i("this is car crate good rec_id="+GSON.toJson(goodsList));

        return R.layout.activity_create_order_ant;
    }

    @Override
    public void onReady() {
        title="生成订单";
        // Stored from the intent extra "type", with 0 when the extra is absent.
        orderType=getIntent().getIntExtra("type",0);
        paywayLayout= (LinearLayout) findViewById(R.id.activity_create_layout_payway);
        invoiceLayout= (FrameLayout) findViewById(R.id.activity_create_layout_inoies_infor);
        // The invoice row gets its listener here; the other rows get theirs in onRetry.
        invoiceLayout.setOnClickListener(this);
        consigneeView= (TextView) findViewById(R.id.activity_create_order_address_people);
        addressView= (TextView) findViewById(R.id.activity_create_order_address_address);

        //供应商信息
        shopImageView= (ImageView) findViewById(R.id.ac_create_order_top_image);
        shopNameView= (TextView) findViewById(R.id.ac_create_order_top_tname);
        shopAddressView= (TextView) findViewById(R.id.ac_create_order_top_tadd);

        //地址
        addressLayout= (LinearLayout) findViewById(R.id.ant_create_order_address_lineat_layout);

        //发票
        invoiceStyleView= (TextView) findViewById(R.id.activity_create_layout_inoies_style);
        invoicePeopleView= (TextView) findViewById(R.id.activity_create_layout_inoies_people);
        invoiceContentView= (TextView) findViewById(R.id.activity_create_layout_inoies_type);

        //支付方式
        paywayView= (TextView) findViewById(R.id.activity_create_layout_inoies_payway);
        //下单
        checkoutButton = (Button) findViewById(R.id.activity_create_layout_inoies_jiesuan);
        //红包
        redPacketLayout= (LinearLayout) findViewById(R.id.activity_create_layout_rad_packging);
        // Kept hidden until refreshPriceInfo finds red packets in the check-order data.
        redPacketLayout.setVisibility(View.GONE);
        //预装车
        carPackedLayout = (LinearLayout) findViewById(R.id.activity_create_layout_car_packed);
        carPackedLayout.setVisibility(View.GONE);
        //积分
        integralLayout= (LinearLayout) findViewById(R.id.activity_create_layout_jifen);
        //商品列表  //数量、金额  //配送费用  //商品总金额  //实付款  //积分模块  //红包
        goodsListLayout= (FrameLayout) findViewById(R.id.activity_create_order_goodlist_ant);
        goodsCountView= (TextView) findViewById(R.id.activity_create_order_ant_priceall_message);
        goodsAmountView= (TextView) findViewById(R.id.activity_create_order_ant_priceall_message1);
        shippingFeeView= (TextView) findViewById(R.id.activity_create_order_pay_all_running_fee_ant);
        totalFeeView= (TextView) findViewById(R.id.activity_create_order_pay_all_running_fee_all);
        payTotalView= (TextView) findViewById(R.id.activity_create_layout_price_all_001);

        integralView = (TextView) findViewById(R.id.fragment_car_listVidew_txt_redpackage);
        integralCheckBox = (CheckBox) findViewById(R.id.fragment_car_listVidew_checkbox_redpackge);

        redPacketView = (TextView) findViewById(R.id.activity_create_layout_rad_packging_message);
        redPacketImageView = (ImageView) findViewById(R.id.activity_create_layout_rad_packging_message_image);

        payLaterLabel = getResources().getString(R.string.activity_payway_payLater);
        onlinePayLabel = getResources().getString(R.string.activity_payway_payLine);
        // Draws the goods summary from the list taken in getLayoutId, before any server data
        // arrives.
        showGoodsList();//显示商品列表
    }

    @Override
    public void onRelease() {
        // Each release re-posts the check-order request, so the price and red packet data come
        // from the server again.
        onRefresh();
    }

    /**
     * The address picker's result arrives before onResume. Once an address is picked the flag
     * stays true, so refreshAddress leaves the picked address alone on every later return too;
     * leaving the picker without a pick clears it and shows the default address again.
     */
    @Override protected void onResume() {
        super.onResume();
        refreshInvoiceText();
        refreshAddress();
    }

    /**
     * The true branch clears the consignee text so the caller can fill it. The false branch shows
     * a prompt and hides the address and shop views.
     */
    private void setAddressVisible(boolean status){
        if (status){
            consigneeView.setText("");
            consigneeView.setGravity(2);
            addressView.setVisibility(View.VISIBLE);
            shopImageView.setVisibility(View.VISIBLE);
            shopNameView.setVisibility(View.VISIBLE);
            shopAddressView.setVisibility(View.VISIBLE);
            Ant.e("这是设置地址栏的设置选项---true");
        }else {
            consigneeView.setText("请添加收货说地址");
            consigneeView.setGravity(4);
            addressView.setVisibility(View.GONE);
            shopImageView.setVisibility(View.GONE);
            shopNameView.setVisibility(View.GONE);
            shopAddressView.setVisibility(View.GONE);
            Ant.e("这是设置地址栏的设置选项---false");
        }
    }
    /**
     * Runs on every resume, so values placed in AntData while another screen was on top show when
     * this screen returns.
     */
    public void refreshInvoiceText(){
        invoiceStyleView.setText(AntData.invoiceStyle);
        invoicePeopleView.setText(AntData.noInvoiceText);
        invoiceContentView.setText(AntData.invoiceContent);
        // Replaces the style set above: blank when there is no invoice content, "纸质发票" otherwise.
        // submitOrder reads the content and title views to fill the invoice fields.
        if (TextUtils.isEmpty(AntData.invoiceContent)){
            invoiceStyleView.setText("");
        }else {
            invoiceStyleView.setText("纸质发票");
        }
        // Shows AntData.defaultPayWay, which submitOrder compares against defaultPaywayText before
        // it allows an order.
        paywayView.setText(AntData.defaultPayWay);

    }

    //设置监听
    @Override
    public void onRetry() {
        // Listeners for the remaining rows and the checkout button; onRefresh is not called here.
        paywayLayout.setOnClickListener(this);
        checkoutButton.setOnClickListener(this);
        redPacketLayout.setOnClickListener(this);
        carPackedLayout.setOnClickListener(this);
        redPacketView.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        goodsListLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    @Deprecated
    public void requestPayInfo(){
        Map<String, Object> param = UserSession.buildSessionParams();
        httpHelper.postJson(this, UrlUtils.PAY_INFO_URL, "tag", param);
        httpHelper.setListener(new AddressCallback(this));
    }
    String    onlinePayLabel;
    String    payLaterLabel;
    /**
     * A single item gets a detail row. Two or more items get up to three thumbnails plus a "more"
     * image when there are more than three; for example, five items show images 0 to 2 and
     * image04. An empty list leaves the layout untouched.
     */
    public void showGoodsList(){
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                       ViewGroup.LayoutParams.MATCH_PARENT);
        if (goodsList.size() == 1) {
            CarItemModel.DataEntity.GoodsListEntity goods = goodsList.get(0);
            View inflate = LayoutInflater.from(this).inflate(R.layout.ac_create_order_item_001, null);
            goodsListLayout.removeAllViews();
            inflate.setLayoutParams(params);
            goodsListLayout.addView(inflate);
            ImageView onlyImage = (ImageView) inflate.findViewById(R.id.ac_create_order_item_001_image);
            ImagLoaderHelper.displayImage(goods.getGoods_img(),onlyImage);
            TextView itemOnlyName = (TextView) inflate.findViewById(R.id.ac_create_order_item_001_textview01);
            itemOnlyName.setText(goods.getGoods_name());
            // A null price or one of at most one character is shown as it is, for example "0"
            // gives "价格：￥0". Longer strings such as "12.5" are parsed and formatted, and a
            // non-numeric value there throws.
            if (goods.getGoods_price()==null||goods.getGoods_price().length() <= 1) {
                TextView itemPrice = (TextView) inflate.findViewById(R.id.ac_create_order_item_001_textview02);
                itemPrice.setText("价格：￥" + goods.getGoods_price());
            }else {
                TextView itemPrice = (TextView) inflate.findViewById(R.id.ac_create_order_item_001_textview02);
                itemPrice.setText("价格：￥" + sys.com.shuoyishu.Utils.TextUtils.formatPrice(Double.parseDouble(goods.getGoods_price())));
            }
            TextView goodCount = (TextView) inflate.findViewById(R.id.ac_create_order_item_001_textview03);
            goodCount.setText("数量：" + goods.getGoods_number());
        }
        if (goodsList.size() > 1) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.ac_create_order_item_002,null);
            inflate.setLayoutParams(params);
            TextView totalCount = (TextView) inflate.findViewById(R.id.ac_create_order_item_goodcount);
            goodsListLayout.removeAllViews();
            goodsListLayout.addView(inflate);
            if(goodsList.size() > 3){
                inflate.findViewById(R.id.ac_create_order_item_image04).setVisibility(View.VISIBLE);
            }
            ImageView images[] = new ImageView[3];
            images[0]= (ImageView) inflate.findViewById(R.id.ac_create_order_item_image01);
            images[1]= (ImageView) inflate.findViewById(R.id.ac_create_order_item_image02);
            images[2]= (ImageView) inflate.findViewById(R.id.ac_create_order_item_image03);
            // With exactly two items, only the first two thumbnails are filled and the third stays
            // empty.
            if (goodsList.size()<3) {
                ImagLoaderHelper.displayImage(goodsList.get(0).getGoods_img(),images[0]);
                ImagLoaderHelper.displayImage(goodsList.get(1).getGoods_img(),images[1]);
            }else{
                for (int i = 0; i <3 ; i++) {
                    ImagLoaderHelper.displayImage(goodsList.get(i).getGoods_img(),images[i]);
                }
            }
            // Sums the quantities for the "共N件" label, for example "2" and "3" give 共5件;
            // submitOrder sends this sum as goods_number. A non-numeric quantity is logged, the
            // label is not updated, and the sum keeps its partial value.
            try {
                totalGoodsNumber=0;
                for (int j = 0; j <goodsList.size() ; j++) {
                    String s = goodsList.get(j).getGoods_number();
                    totalGoodsNumber +=Integer.parseInt(s);
                }
                totalCount.setText("共" +totalGoodsNumber+ "件");
            }catch (Exception e){
                e.printStackTrace();
                Ant.i("calculater ");
            }
        }
    }
   @Override
   public void onRefresh() {
       // payType 1 means a direct purchase of the first AntData item. Goods type "1" sends the
       // quantity and spec, and type "0" also sends rent_simple "1". payType 0 sends the cart
       // rec_ids. Any other payType sends neither, and only direct_shopping tells the server which
       // case applies.
       Map<String, Object> param = UserSession.buildSessionParams();
       //当从商品详情页过来直接购买直接加下面
       if (1==AntData.payType) {
           CarItemModel.DataEntity.GoodsListEntity singleObj = AntData.goodsList.get(0);
           String    goodsType=singleObj.getType();
           if ("1".equals(goodsType)) {
               param.put("number", singleObj.getGoods_number());
               param.put("collectionnum", "");
               param.put("spec", AntData.selectedList);
               param.put("goods_type", singleObj.getType());
               param.put("goods_id", singleObj.getGoods_id());
           }
               if ("0".equals(goodsType)) {
                   param.put("number", singleObj.getGoods_number());
                   param.put("collectionnum", "");
                   param.put("rent_simple", "1");
                   param.put("goods_type", singleObj.getType());
                   param.put("goods_id", singleObj.getGoods_id());
                   param.put("spec", AntData.selectedList);
               }
       }
       if(AntData.payType == 0){//如果为从购物车进入到确认订单页
           List<String> rec = new ArrayList<>();
           for (int i = 0; i <goodsList.size() ; i++) {
               rec.add(goodsList.get(i).getRec_id());
           }
           param.put("rec_id", rec);
       }
       param.put("direct_shopping", AntData.payType+"");
       httpHelper.postJson(this, UrlUtils.CHECK_ORDER_URL, CHECK_ORDER_TAG, param);
       // The listener is attached right after postJson, as in every request posted here.
       httpHelper.setListener(new CheckOrderCallback(this));
   }

    private static final String CHECK_ORDER_TAG="this is checkorder message back";
    /**
     * 更新价格信息：用户可用积分、商品金额、红包、地址
     */
    public void refreshPriceInfo(){
        // The integral is usable only when your_integral is present and at least 100 points are
        // allowed. Every 100 points count as one yuan by integer division, so 250 points give
        // 可抵￥2.00.
        if (orderModel != null && orderModel.getData() != null) {
            Object pointNumber = orderModel.getData().getYour_integral();
            maxIntegral = orderModel.getData().getOrder_max_integral();

            if (pointNumber != null && maxIntegral >= 100) {
                int kayMountIntegral = maxIntegral / 100;
                String integralMessage = String.format("共%s积分 可用%s积分,可抵￥%s", pointNumber == null ? 0 : pointNumber,
                        maxIntegral,kayMountIntegral+".00");
                // usableIntegral is written only in this branch, so below 100 points it keeps its
                // earlier value; submitOrder also checks the checkbox before sending it.
                AntData.usableIntegral = maxIntegral;
                integralView.setText(integralMessage);
            }else {
                // Removing the row listener and hiding the checkbox stops the integral toggle in
                // onClick from running for this order.
                integralLayout.setOnClickListener(null);
                integralView.setText("积分小于100，本次订单不可用");
                integralCheckBox.setVisibility(View.GONE);
            }
            // calcGoodsTotal also refreshes goodsCount, so the count label below must come after
            // this call.
            goodsTotal = calcGoodsTotal();
            goodsCountView.setText("共 "+goodsCount+" 件商品  商品金额：");
            goodsAmountView.setTextColor(Color.RED);
            goodsAmountView.setText("￥ "+  sys.com.shuoyishu.Utils.TextUtils.formatPrice(goodsTotal));
            // The payable amount starts at the goods total less the selected integral and red
            // packet. Later changes are applied as differences from the current amount.
            double payableTotal = goodsTotal - lastRedPacketValue;
            if (integralCheckBox.isChecked()) {
                // For example, goods worth 300.00, a 20 red packet and 250 allowed points checked
                // give 300 − 20 − 2 = 278.
                payableTotal -= maxIntegral / 100;
            }
            updateDiscount(payableTotal);

            List packetItem = orderModel.getData().getBonus();
            Ant.e("this is bonus size--->"+(packetItem==null));

            if (packetItem != null && packetItem.size() != 0) {
                redPacketLayout.setVisibility(View.VISIBLE);
                String   redPacketNumber=Integer.toString(packetItem.size());
                redPacketView.setText(redPacketNumber+"个红包可用");
            }else{
                redPacketLayout.setVisibility(View.GONE);
            }
            // Re-applies the default address unless the user has picked one, as decided by
            // isAddressPicking.
            refreshAddress();
        }
    }

    /** 如果是选择了地址返回的话,就不重新刷新地址的内容*/
    public void refreshAddress(){
        // Shows the default address from UserSession and sets AntData.hasAddress, which
        // submitOrder requires. With no default address, it shows the prompt and clears the flag.
        if (!isAddressPicking) {
            Address defaultAddress = UserSession.getDefaultAddress(this);
            boolean  isok;
            if( defaultAddress==null){

                AntData.hasAddress=false;
                isok=false;

            }else{
                    isok=true;
            }
            Ant.i("this is isok==="+isok);
            if (isok) {
                setAddressVisible(true);
                consigneeView.setText(defaultAddress.consignee + "    " + defaultAddress.mobile);
                String  address = defaultAddress.province_name + defaultAddress.city_name + defaultAddress.district_name;
                addressView.setText(address + defaultAddress.address);
                AntData.hasAddress=true;
            }else{
                setAddressVisible(false);
                AntData.hasAddress=false;
            }
        }
    }


    /**
     * Multiplies each quantity by its price as doubles. For example, ("2", "15.5") and ("1", "9")
     * give a total of 40.0 and a goodsCount of 3. goodsCount takes each quantity through a
     * narrowing compound assignment. A null or non-numeric value throws, and nothing here catches
     * it.
     */
    public double calcGoodsTotal(){
        double totalMonery=0;
        goodsCount = 0;
        for (int i = 0; i <goodsList.size() ; i++) {
            double  number = Double.parseDouble(goodsList.get(i).getGoods_number());
            goodsCount+=number;
            double   goodPrice=Double.parseDouble(goodsList.get(i).getGoods_price());
            totalMonery +=number*goodPrice;
        }
        return totalMonery;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.ant_create_order_address_lineat_layout:
                Intent intent = new Intent(this,UserAddressActivity.class);
                // The flag is set before launching the picker; onActivityResult then sets it from
                // the result code.
                isAddressPicking = true;
                intent.putExtra("isorder", true);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;

            //商品列表跳转
            case R.id.activity_create_order_goodlist_ant:
                openActivity(CarOrderList.class);
                break;
            //支付方式
            case R.id.activity_create_layout_payway:
                openActivityForResult(PayWayActivity.class, REQUEST_PAYWAY);
                break;

            //预装车跳转
            case R.id.activity_create_layout_car_packed:
                openActivity(PackegingActivity.class);
                break;

            //红包
            case R.id.activity_create_layout_rad_packging:
                intent = new Intent(this, RedPacketActivity.class);
                // Passes the currently chosen red packet id, which is empty until a packet has
                // been picked.
                intent.putExtra("id", redPacketId);
                startActivityForResult(intent, REQUEST_RED_PACKET);
                break;

            //积分
            case R.id.activity_create_layout_jifen:
                // Toggling moves the current payable amount by maxIntegral / 100. For example,
                // with 250 points, 278 becomes 280 when unchecked and 278 again when checked.
                // Checking applies the change only when maxIntegral is positive.
                if (!integralCheckBox.isChecked()) {
                    integralCheckBox.setChecked(true);
                    if(maxIntegral > 0){
                        int kayMountIntegral = maxIntegral / 100;
                        updateDiscount(getDiscount() - kayMountIntegral);//来自积分的折扣
                    }
                } else {
                    integralCheckBox.setChecked(false);
                    int kayMountIntegral = maxIntegral / 100;
                    updateDiscount(getDiscount() + kayMountIntegral);//来自积分的折扣
                }
                break;
            case R.id.activity_create_layout_inoies_infor:
            Ant.i("this is invoisActivity clicked ant");
                openActivity(InvoisActivity.class);

                break;
            //下单
            case R.id.activity_create_layout_inoies_jiesuan:
               submitOrder();
                break;

        }
    }

    //显示折后的价格
    public void updateDiscount(double discount){
        // The raw value is stored even when negative, and only the shown amount is floored. For
        // example, −5 is stored, 0.00 is displayed, and a later +2 yields −3, which still shows
        // 0.00.
        discountAmount = discount;
        double shownAmount;
        if (discount <= 0){
            shownAmount = 0;
        }else{
            shownAmount = discount;
        }
        payTotalView.setText("￥"+sys.com.shuoyishu.Utils.TextUtils.formatPrice(shownAmount));
        totalFeeView.setText("￥"+sys.com.shuoyishu.Utils.TextUtils.formatPrice(shownAmount));
    }
    //返回已经折扣后的价格
    public double getDiscount(){
        return discountAmount;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            //地址返回
            case REQUEST_ADDRESS:
                // Result code 2 marks a picked address; any other code clears the flag so onResume
                // shows the default address. With code 2, data must carry a Serializable "address"
                // extra, or this method throws.
                isAddressPicking = 2 == resultCode;
                if(2 == resultCode){
                    Ant.e("this is result back");
                    setAddressVisible(true);
                   Address addressA= (Address) data.getSerializableExtra("address");
                    Ant.i(" this is back address===>"+addressA.toString());
                    String addressId=addressA.id;
                    Ant.i("this is back address ant ......>"+addressId);
                    //返回了地址的id后在设置订单的地址
                    setOrderAddress(addressId);
                    consigneeView.setText( addressA.consignee+"   "+addressA.mobile);
                    String addressB=addressA.province_name + addressA.city_name+addressA.district_name+addressA.address;
                    Ant.e("this is back address value==="+addressB);
                    addressView.setText(addressB);
                    AntData.hasAddress=true;
                }
                break;
            //红包
            case REQUEST_RED_PACKET:
                if (resultCode == 66) {
                    Bundle bundle = data.getExtras();
                    this.redPacketValue = bundle.getInt("value", 0);
                    this.redPacketId = bundle.getString("id");
                    Ant.i("this is create value="+redPacketValue+"  id="+redPacketId);
                    // Applies only the change from the last packet. For example, at 280 picking 20
                    // gives 260, and switching to 30 gives 260 − (30 − 20) = 250.
                    double discountA = discountAmount - (redPacketValue - lastRedPacketValue);
                    updateDiscount(discountA);
                    lastRedPacketValue = redPacketValue;
                }
                break;
        }
    }
    //设置订单的配送地址
    public void setOrderAddress(String addressId) {
              // A null or empty id posts nothing. Otherwise the address id is sent with the
              // session parameters, and this method sets no listener of its own.
              if (!TextUtils.isEmpty(addressId)) {
                  Map<String, Object> map = UserSession.buildSessionParams();
                  map.put("address_id", addressId);
                  httpHelper.postJson(this, UrlUtils.SET_ORDER_ADDRESS_URL, "this is set OrderAddresss", map);
              }
          }
    /**
     * Filled only by showGoodsList's branch for two or more items; submitOrder sends it as
     * goods_number.
     */
    private int  totalGoodsNumber=0;
    //发送下单的网络请求
    public void submitOrder(){
        //下单前判断显示数据的合法性
        if (goodsList==null){
        }else {
            //非法一:地址栏设置判断是否有地址
            if (!AntData.hasAddress) {
                // hasAddress comes from refreshAddress or the address result, so this check
                // follows the shown address.
                showToast("亲，您还没有填写收货地址");
            } else {
                //非法二:支付方式判断
                String defaultText = paywayView.getText().toString();
                if (defaultPaywayText.equals(defaultText)) {
                    showToast("请选择您的支付方式");
                } else {
                    //先判断生成数据可用否

                        List<String> rec = new ArrayList<>();
                        for (int i = 0; i < goodsList.size(); i++) {
                            String spec = goodsList.get(i).getRec_id();
                            // Blank rec_ids are skipped. If none are left, data.rec_id from
                            // orderJson is used when it is not empty. Any
                            // exception in that lookup is logged and rec stays empty.
                            if (spec == null || "".equals(spec.trim())) {
                            } else {
                                rec.add(goodsList.get(i).getRec_id());
                            }
                        }
                        Ant.i("this is rec_di.length==" + rec.toString() + "*********" + rec.size());
                        if (rec.size() < 1) {
                            try {
                                String spec = orderJson.getJSONObject("data").getString("rec_id");
                                if (spec != null && spec.length() > 0) {
                                    rec.add(spec);
                                }

                            } catch (Exception e) {
                                Ant.e("在生成订单页面解析json数据出现异常");
                                e.printStackTrace();
                            }
                        }
                        Map<String, Object> map = UserSession.buildSessionParams();
                        // The button is disabled before the request is posted, so repeated taps
                        // cannot send the order twice.
                        checkoutButton.setEnabled(false);

                        map.put("rec_id", rec);
                        Ant.i("this is order payId===..." + AntData.defaultId);
                        // defaultId must be a decimal integer string, or parseInt throws here;
                        // onDestroy resets it to "0".
                        map.put("pay_id", Integer.parseInt(AntData.defaultId));
                        map.put("shipping_id", 8);
                        //红包逻辑判断
                        if (TextUtils.isEmpty(redPacketId)) {
                            map.put("bonus", "");
                        } else {
                            map.put("bonus", redPacketId);
                        }
                        //积分逻辑判断
                        map.put("integral", "");
                        // The integral is sent only when the checkbox is ticked and
                        // refreshPriceInfo found at least 100 usable points; otherwise an empty
                        // string is sent.
                        if (AntData.usableIntegral != 0&&integralCheckBox.isChecked()) {
                            map.put("integral", AntData.usableIntegral+"");
                        }

                        //发票判断
                        String str = invoiceContentView.getText().toString();
                        // Empty invoice content sends all three invoice fields empty. Otherwise
                        // type "1" is sent, and the payee is the invoice title in invoicePeopleView.
                        if (TextUtils.isEmpty(str)) {
                            map.put("inv_type", "");
                            map.put("inv_content", "");
                            map.put("inv_payee","");
                        } else {
                            //需要开发票
                            map.put("inv_type", "1");
                            map.put("inv_content", str);//发票内容
                            String str2 = invoicePeopleView.getText().toString();//发票抬头
                            map.put("inv_payee", str2);
                        }
                        //数量
                        map.put("goods_number", totalGoodsNumber);
                        //是否从商品直接购买的数据传递过去.值为0说明是从购物车直接过去的
                        map.put("direct_shopping", AntData.payType);

                        if (AntData.payType==1){
                            // A direct purchase replaces the summed count with the single item's
                            // quantity string.
                            map.put("goods_number",AntData.goodsList.get(0).getGoods_number());
                        }

                        httpHelper.postJson(this, UrlUtils.SUBMIT_ORDER_URL, "submit", map);
                        Ant.e("this is pay map---->" + AntData.gson.toJson(map));
                        httpHelper.setListener(new OrderSubmitCallback(this));
                    }
                }
            }
        }
    @Override
    protected void onDestroy() {
        // Resets the shared payment selection so the next checkout starts from the defaults, and
        // stores the first PayWayActivity choice under its preference key.
        super.onDestroy();
        //当消耗完后就要重置属性为初始属性
        AntData.defaultId = "0";
        AntData.cachedText="";
        AntData.selectedIndex=-21;
        //支付方式恢复默认值
        putPreference( PayWayActivity.SHARE_KEY,PayWayActivity.CHOICE_VALUES[0]);
    }

}
