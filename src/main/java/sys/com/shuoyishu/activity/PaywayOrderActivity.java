/*
 * Pays one order. The pay id, price and order id arrive as intent extras, and the order id and
 * price are also copied into AntData. onReady sets up three radio rows with only the first visible
 * and checked; the rows, not the radio buttons, change the selection through selectPayItem.
 * Pressing pay with the first option posts the order id and a fixed wxpay code, and
 * PayOrderCallback handles the reply. startWeixinPay needs payModel filled from that reply to
 * build and send a PayReq. Leaving by the toolbar or the back key reopens the order list.
 */
package sys.com.shuoyishu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.app.SocialLoginHelper;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.WPayModel;

/**
 * <p>
 *  支付订单界面
 * <p/>
 */
public class PaywayOrderActivity extends AntBaseActivity implements View.OnClickListener {
    private static final int FIRST_PAY_INDEX=1;
    public static final String EMPTY_TEXT_A="";
    public static final String EMPTY_TEXT_B="";
    public static final String EMPTY_TEXT_C="";
    public static final String EMPTY_TEXT_D="";
    private Button payButton;
    private static final String SOGOU_LINK="http://wap.sogou.com/app/apkdetail.jsp?pid=34&cid=49&docid=8271386494777466339&e=1394";
    private static final String ORDER_LOG_TAG = "this is order get data ";
    WPayModel payModel;
    private IWXAPI wxApi;

    //组件位置信息
    private List<RadioButton> radioButtons;
    private RadioGroup payRadioGroup;
    private RadioButton wxRadio;
    private RadioButton aliRadio;
    private RadioButton unionRadio;
    //线性布局
    private LinearLayout wxLayout;
    private LinearLayout aliLayout;
    private LinearLayout unionLayout;

    private String payId;
    private String price;
    private String orderId;

    private TextView snNumberText;//订单号
    private TextView snPriceText; //金额

    @Override
    protected int getLayoutId() {
        title="\u652f\u4ed8\u8ba2\u5355";
        Intent intent = getIntent();
        payId=intent.getStringExtra("payid");
        price=intent.getStringExtra("price");
        orderId=intent.getStringExtra("orderid");
        AntData.payOrderId=orderId;
        AntData.payOrderPrice=price;
        return R.layout.ac_payway_order;
    }

    @Override
    public void onReady() {
        // The order of this list fixes the 1-based positions that selectPayItem uses: 1 is the
        // first radio, 2 the second, 3 the third.
        radioButtons= new ArrayList<RadioButton>();
        wxRadio = ((RadioButton) findViewById(R.id.ac_payway_order_rb_01));
        aliRadio = ((RadioButton) findViewById(R.id.ac_payway_order_rb_02));
        unionRadio = ((RadioButton) findViewById(R.id.ac_payway_order_rb_03));
        radioButtons.add(wxRadio);
        radioButtons.add(aliRadio);
        radioButtons.add(unionRadio);
        // The radios ignore direct taps, so only the row clicks in onClick change which one is
        // checked.
        wxRadio.setClickable(false);
        aliRadio.setClickable(false);
        unionRadio.setClickable(false);
        wxRadio.setChecked(true);
        //获取被点击的View，用以响应事件
        wxLayout = (LinearLayout) findViewById(R.id.ac_payway_order_linear_01);
        aliLayout = (LinearLayout) findViewById(R.id.ac_payway_order_linear_02);
        // The second and third rows start hidden, leaving only the first payment option visible.
        aliLayout.setVisibility(View.GONE);
        unionLayout=(LinearLayout) findViewById(R.id.ac_payway_order_linear_03);
        unionLayout.setVisibility(View.GONE);
        //单独隐藏支付宝
        aliLayout.setVisibility(View.GONE);
        snNumberText = (TextView) findViewById(R.id.ac_payway_order_sn_number);
        snPriceText = (TextView) findViewById(R.id.ac_payway_order_sn_price);
        // The number field shows the payid extra, not orderid.
        snNumberText.setText(payId);
        snPriceText.setText("\uffe5"+price);
        payButton = (Button) findViewById(R.id.ac_payway_order_button_pay);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * Checks the radio at the 1-based position and unchecks the rest. For example, position 2
     * checks radioButtons index 1 and clears indexes 0 and 2. A position outside 1 to 3 unchecks
     * all three.
     */
    public void selectPayItem(int position){
    	for (int i = 1; i <= radioButtons.size(); i++) {
    		if(i==position){
    		   radioButtons.get(i - 1).setChecked(true);
    		}else{
    		   radioButtons.get(i - 1).setChecked(false); 	
    		}
    	}
    }

    /**
     * Opens MyOrderrActivity with fgIndexant set to 1 and finishes this screen.
     */
    public void returnToMyOrders() {
        Intent intent = new Intent(this, MyOrderrActivity.class);
        intent.putExtra("fgIndexant", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onToolbarClick(View v, View vs, int i, String s) {
        Ant.d(i+"   "+s);
        // Only the left action at index 0 returns to the order list; other toolbar events are just
        // logged.
        switch (i){
            case 0:
                if ("left".equals(s)) {
                    returnToMyOrders();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnToMyOrders();
    }

    @Override
    public void onRetry() {
        wxLayout.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
		unionLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    public void onRelease() {
        // The progress indicator shown here is hidden again in onStop.
        showProgress(true);
        Map<String, Object> params = UserSession.buildSessionParams();
        params.put("orderid", orderId);
        // The pay code is fixed because only the first option reaches this method from a click.
        params.put("pay_code", "wxpay");
        // 请求支付数据，向服务端传递订单ID以及支付方式
        httpHelper.postJson(this, UrlUtils.PAY_ORDER_URL, ORDER_LOG_TAG, params);
        // 注册回调，处理服务端返回的支付数据
        httpHelper.setListener(new PayOrderCallback(this));
    }

    /**
     * 选择支付方式
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ac_payway_order_linear_01:
                	Ant.i("wxPay");
                	selectPayItem(1);
                    break;
                case R.id.ac_payway_order_linear_02:
                	Ant.i("alipay");
                	selectPayItem(2);
                    break;
                case R.id.ac_payway_order_linear_03:
                	Ant.i("yinlanPay");
                    selectPayItem(3);
                	break;
                case R.id.ac_payway_order_button_pay:
                    // These are separate ifs, but selectPayItem keeps at most one radio checked,
                    // so at most one branch runs. The first branch logs payModel and requests the
                    // pay data again.
                    if (wxRadio.isChecked()) {
                    	Ant.i("this is request data.......>"+GSON.toJson(payModel));
                    	onRelease();
                    }if (aliRadio.isChecked()) {
                        startAlipay();
                    }if (unionRadio.isChecked()) {
                    	showToast("\u62b1\u6b49\uff0c\u7cfb\u7edf\u5f53\u524d\u53ea\u652f\u6301\u5fae\u4fe1\u652f\u4ed8");
                    }
                    break;
            }
        } catch (Exception e) {
            Ant.d("this is order error");
        }
    }

    /**
     * description: 发起微信支付
     */
    public void startWeixinPay() {
    	Ant.e("this is weixin pay message ant ");
    	// Each call creates a new API object using the app id from SocialLoginHelper.
    	wxApi = WXAPIFactory.createWXAPI(this, SocialLoginHelper.WEIXIN_APP_ID, false);
		
		//如果没有安装微信
    	if(!wxApi.isWXAppInstalled()||!wxApi.isWXAppSupportAPI()){
    	   showInstallWeixinDialog();
    	}else{
    		  wxApi.registerApp(SocialLoginHelper.WEIXIN_APP_ID);
    		  
    		  // payModel must already hold the server's pay data; without it no request is
    		  // sent.
    		  if (payModel == null || payModel.getData() == null) {
    		      return;
    		  }
    		  final WPayModel.DataEntity data = payModel.getData();
    		  
    		  // Every field except packageValue and extData is copied from the server's pay data;
    		  // packageValue is the fixed text Sign=WXPay.
    		  final PayReq req = new PayReq();
    		  
    		  req.appId = UserSession.WECHAT_APP_ID;
    		  
    		  req.partnerId = data.getPartnerid();
    		  req.partnerId = data.getPartnerid();
    		  req.prepayId = data.getPrepayid();
    		  req.nonceStr = data.getNoncestr();
    		  req.timeStamp = data.getTimestamp();
    		  req.packageValue = "Sign=WXPay";
    		  req.sign = data.getSign();
    		  req.extData = "app data"; // optional
    		  wxApi.sendReq(req);
    		  Ant.i("****************\u652f\u4ed8\u63a5\u53e3\u5df2\u7ecf\u8c03\u7528************************"+data.toString());
    		  Ant.e("this is weixin pay message ant ");
    	}
    }

    /**
     * description: 弹出必须要安装微信的对话框
     */
    private void showInstallWeixinDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("\u7cfb\u7edf\u63d0\u793a");
        dialog.setMessage("\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef \u662f\u5426\u53bb\u5b89\u88c5\uff1f");
        //设置回调接口
        dialog.setPositiveButton("\u53bb\u4e0b\u8f7d", new PayUpdateDialogListener(this));
        dialog.setNegativeButton("\u53d6\u6d88", null);
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Hides the progress started in onRelease once the screen stops, whether or not the pay
        // reply has arrived.
        showProgress(false);
    }

     //支付宝支付功能，暂不支持
    private void startAlipay() {
    	Ant.i("this is alipay \u652f\u4ed8\u5b9d\u652f\u4ed8 clicked ant ");
    }

}
