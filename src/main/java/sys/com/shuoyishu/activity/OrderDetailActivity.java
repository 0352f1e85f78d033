/*
 * Shows one order's details. The order id is read from AntData.cachedString when the layout is
 * requested. onReady checks the network and binds the views, then onRelease posts the session
 * parameters plus order_id to the order detail endpoint and passes the reply to
 * OrderDetailCallback. bindOrderData fills the status, consignee, address, goods (through
 * CustomerOrderUi), times and invoice from orderModel, and updateActionButtons then picks the
 * bottom toolbar actions from the numeric status. The views bound in onReady must exist before
 * bindOrderData, onRetry or onClick run.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.OrderDetailModel;
import sys.com.shuoyishu.ui.CustomerOrderUi;

/**
 * <p>
 * 为客户端提供用于显示订单详细数据的UI界面
 */
public class OrderDetailActivity extends AntBaseActivity
	implements View.OnClickListener, ActivityActions {
	// 界面按钮1
    private TextView seeGoodsText;
	// 界面按钮2
	TextView finishGoodsText;
	// 底部工具栏，根据订单状态显示或隐藏
	LinearLayout bottomToolbar;
	// 查看更多物流按钮，线性布局容器
	private LinearLayout packageLayout;
	// 发票
	private LinearLayout invoiceLayout;
	private FrameLayout orderContainer;
	/**
	 * Parsed order reply. It is null until loaded, and bindOrderData does nothing while it or its
	 * data is null; the return-goods case in onClick reads it too.
	 */
	OrderDetailModel orderModel;
	/**
	 * Raw order JSON handed to CustomerOrderUi.bindOrder together with orderModel. It is static,
	 * so every instance of this activity shares it.
	 */
	static JSONObject orderJson;
	// 客服热线
	private LinearLayout hotlineLayout;
	String orderId = null;
	private int orderStatus = 0;
	private TextView orderStatusText;
	private TextView consigneeText;
	private TextView addressText;
	private TextView addTimeText;
	private TextView payTimeText;
	private TextView createTimeText;
	private TextView shipTimeText;
	private TextView invoiceTypeText;
	private TextView invoiceNoneText;
	private TextView invoiceContentText;
	
    private static final String INFO_LOG_TAG="this is order infor response";
	private static final String PACKAGE_DIY_KEY= "package_diybuy";
	private static final String EMPTY_STRING= "";
	
	@Override
	protected int getLayoutId() {
		// The order id must be in AntData.cachedString before this activity opens. The
		// return-goods case in onClick reads that same field again.
		orderId = AntData.cachedString;
		return R.layout.ac_order_detail;
	}

	@Override
	public void onReady() {
		// 获取当前网络连接状态，如果未连接，则提示客户端连接后再重新打开
		final boolean netWorkContected = SysApplication.networkConnected;
		Ant.e("this is netWorkContected..........>" + netWorkContected);
		// Without a connection the screen shows a toast and closes at once, so no views are bound
		// and no request is sent.
		if (!netWorkContected) {
			showToast("\u7f51\u7edc\u5df2\u65ad\u5f00\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
			finish();
		} else {
			title = "\u8ba2\u5355\u8be6\u60c5";
            seeGoodsText = (TextView) findViewById(R.id.ac_order_details_txt_seegood);
			// 完成收货按钮
			finishGoodsText = (TextView) findViewById(R.id.ac_order_details_txt_goodfinish);
			packageLayout = (LinearLayout) findViewById(R.id.ac_order_details_order_linear_package);
			//默认隐藏包装组件
			packageLayout.setVisibility(View.GONE);
			invoiceLayout = (LinearLayout) findViewById(R.id.ac_order_details_order_linear_invois);
			orderStatusText = (TextView) findViewById(R.id.ac_order_details_tip);
			consigneeText = (TextView) findViewById(R.id.ac_order_details_order_person);
			addressText = (TextView) findViewById(R.id.ac_order_details_order_person_address);

			orderContainer = (FrameLayout) findViewById(R.id.ac_order_details_order_framlayout);
			addTimeText = (TextView) findViewById(R.id.ac_order_details_order_time_add);
			payTimeText = (TextView) findViewById(R.id.ac_order_details_order_time_create);

			//运单信息记录
			shipTimeText = (TextView) findViewById(R.id.ac_order_details_order_time_fahuo11);
			createTimeText = (TextView) findViewById(R.id.ac_order_details_order_time_create);

			hotlineLayout = (LinearLayout) findViewById(R.id.ant_order_hotLine_call);
			bottomToolbar = (LinearLayout) findViewById(R.id.ac_order_details_bottom_toolbar);

			//发票信息
			invoiceTypeText = (TextView) findViewById(R.id.order_details_inv_type);
			invoiceNoneText = (TextView) findViewById(R.id.order_details_inv_none);
			invoiceContentText= (TextView) findViewById(R.id.order_details_inv_content);

			//请求订单数据
			onRelease();
		}
	}

	//设置包装组件
	public void setPackageVisible(boolean visible){
		// The package row and the invoice row always get the same visibility here. Only the
		// package row is set to GONE in onReady; the invoice row keeps its layout default until
		// this is called.
		if(visible){
			packageLayout.setVisibility(View.VISIBLE);
			invoiceLayout.setVisibility(View.VISIBLE);
		}else{
			packageLayout.setVisibility(View.GONE);
			invoiceLayout.setVisibility(View.GONE);
		}
	}

	//显示订单商品明细以及订单金额信息
	final void bindOrderData() {
		//先判断当前的OrderModel是否为空
		if(orderModel!=null&&orderModel.getData()!=null){
			OrderDetailModel.DataEntity.ConsigneeEntity consigner = orderModel.getData().getConsignee();
			// order_status is used directly as an index into AntData.orderStatusNames, so it must
			// lie within that array's bounds. The same text is set again below once the status is
			// stored.
			orderStatusText.setText(AntData.orderStatusNames[orderModel.getData().getOrder_status()]);
			consigneeText.setText("\u6536\u8d27\u4eba\uff1a" + consigner.getConsignee() + "    " + consigner.getMobile());
			String str = consigner.getCountry()
					+ consigner.getProvince() + consigner.getCity()
					+ consigner.getDistrict();
			addressText.setText(String.format("\u6536\u8d27\u5730\u5740\uff1a%s", str + consigner.getAddress()));

			orderStatus = orderModel.getData().getOrder_status();
			Ant.e("this is order type =====>" + AntData.orderStatusNames[orderStatus] + "    " + orderStatus);

			orderStatusText.setText(AntData.orderStatusNames[orderStatus]);
			String expressNo=orderModel.getData().getExpress_no();

			// A non-empty express number is appended to the status line; a null or empty one
			// leaves just the status name.
			if(!TextUtils.isEmpty(expressNo)){
				orderStatusText.setText(AntData.orderStatusNames[orderStatus] + "     (\u5b85\u6025\u9001)\u8fd0\u5355\u53f7\uff1a"+expressNo);
			}

			// Each call adds a new CustomerOrderUi to orderContainer, and its return-goods button
			// is routed to this activity's onClick.
			CustomerOrderUi customerOrderUi = new CustomerOrderUi(this);
			customerOrderUi.bindOrder(orderModel, orderJson);
			orderContainer.addView(customerOrderUi);
			customerOrderUi.findViewById(R.id.ac_order_details_txt_backgood).setOnClickListener(this);

			//日期相关，确认时间目前未显示
			String add_time=orderModel.getData().getAdd_time().trim();
			String confirm_time=orderModel.getData().getConfirm_time().trim();
			String shipping_time=orderModel.getData().getShipping_time().trim();
			String pay_time=orderModel.getData().getPay_time().trim();
			//创建时间
			if (formatTimestamp(add_time)) {
				addTimeText.setVisibility(View.VISIBLE);
				addTimeText.setText("\u521b\u5efa\u65f6\u95f4\uff1a" + timeText);
			} else {
				addTimeText.setVisibility(View.GONE);
			}

			//支付时间；货到付款顶替支付时间，当且仅当状态不等于1(代付款)
			if (formatTimestamp(pay_time)) {
				//如果状态为代付款，则不显示支付时间
				boolean notpaid=("1".equals(""+orderModel.getData().getOrder_status()))?true:false;
				payTimeText.setVisibility(View.GONE);
				Ant.i("this is orders state =>>"+orderStatus+" "+orderModel.getData().getOrder_status()+"    "+notpaid);
				if(!notpaid) {
					payTimeText.setVisibility(View.VISIBLE);
					payTimeText.setText("\u4ed8\u6b3e\u65f6\u95f4\uff1a" + timeText);
				}
			}else{
			   //如果是货到付款，且pay_time为空，则顶替显示货到付款字样
			  if ("3".equals(orderModel.getData().getPay_id())) {
				   payTimeText.setVisibility(View.VISIBLE);
           		payTimeText.setText("\u8d27\u5230\u4ed8\u6b3e");
             }else{
				payTimeText.setVisibility(View.GONE);
			  }
		 }

            //显示发货时间
           if (formatTimestamp(shipping_time)) {
				shipTimeText.setVisibility(View.VISIBLE);
				shipTimeText.setText("\u53d1\u8d27\u65f6\u95f4\uff1a" + timeText);
			} else {
				shipTimeText.setVisibility(View.GONE);
			}

			//发票，当且仅当invoice数据不为空时
			OrderDetailModel.DataEntity.PayeeEntity payee=orderModel.getData().getPayee();
			// With no payee object the invoice texts are left untouched. A payee missing either
			// its name or its content clears both texts and shows the none label.
			if(payee!=null){
				if(TextUtils.isEmpty(payee.getInv_payee())
						||TextUtils.isEmpty(payee.getInv_content())){
					invoiceTypeText.setText("");
					invoiceContentText.setText("");
					invoiceNoneText.setVisibility(View.VISIBLE);
				}else{
					//发票
					invoiceTypeText.setText(payee.getInv_payee());
					invoiceContentText.setText(payee.getInv_content());
					invoiceNoneText.setVisibility(View.GONE);
				}
			}

			// Runs last so the toolbar reflects the status stored above.
			updateActionButtons(orderStatus);
		}
	}

	//根据状态更新底部按钮
	private void updateActionButtons(int status) {
		//响应的监听事件即可
		switch (status) {
			// Status 1 turns the two buttons into cancel and pay. Each click goes to a listener
			// that holds this activity.
			case 1:
				bottomToolbar.setVisibility(View.VISIBLE);
				//设置取消订单按钮显示
				seeGoodsText.setText(resources.getString(R.string.fg_order_obt_message_cancle));
				finishGoodsText.setText(resources.getString(R.string.fg_order_obt_message_topay));
				seeGoodsText.setOnClickListener( new OrderCancelClickListener(this));
				finishGoodsText.setOnClickListener(new OrderPayClickListener(this));
				break;
			// Status 3 turns the buttons into view-logistics and confirm-receipt. The toolbar's
			// own click handler is cleared so only the buttons respond.
			case 3:
				bottomToolbar.setVisibility(View.VISIBLE);
				bottomToolbar.setOnClickListener(null);
				seeGoodsText.setText("\u67e5\u770b\u7269\u6d41");
				finishGoodsText.setText("\u786e\u8ba4\u6536\u8d27");
			    seeGoodsText.setOnClickListener(new OrderLogisticsClickListener(this));
				finishGoodsText.setOnClickListener(new OrderReceiveClickListener(this));
				break;
			// Any other status hides the whole toolbar. Listeners set by an earlier call stay
			// attached to the hidden buttons.
			default:
				bottomToolbar.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * 订单时间（秒级时间戳）格式化为本地时间，结果保存在timeText中
	 */
	private String timeText = "";
	/**
	 * One formatter instance serves every call; its pattern puts two spaces between the date and
	 * the time.
	 */
	private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
	/**
	 * The input is seconds since the epoch, multiplied by 1000 for Date's milliseconds and
	 * rendered in the default time zone. The result goes into the shared timeText field, so
	 * callers read that field right after a true return. Null or blank input returns false with
	 * timeText empty. "abc" makes parseLong throw, which is caught below, so it also returns false
	 * with timeText empty.
	 */
	public boolean formatTimestamp(String time) {
		boolean ret = true;
		timeText = "";
		if (time == null || time.trim().length() < 1) {
			return false;
		}
		try {
			timeText = dateFormat.format(new Date(Long.parseLong(time) * 1000));
		} catch (final Exception ex) {
			ret = false;
		}
		return ret;
	}

	@Override
	public void onRefresh() {}

	@Override
	public void onRetry() {
		// Clicks on the hotline row are enabled only here, not in onReady.
		hotlineLayout.setOnClickListener(this);
	}

	@Override
	public void onRelease() {
		//请求数据，传递数据(服务端获取数据)
		Map<String, Object> params = UserSession.buildSessionParams();
		params.put("order_id", orderId);
		httpHelper.postJson(this, UrlUtils.ORDER_DETAIL_URL, INFO_LOG_TAG, params);
		//注册回调，收到数据后填充订单详情
		httpHelper.setListener(new OrderDetailCallback(this));
	}

	/**
	 * 点击事件监听:
	 * @param v
	 */
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.ant_order_hotLine_call:
				openActivity(ServieceHotline.class);
				break;
			// Return goods uses only the first entry of goods_list, so the order must be loaded
			// and the list non-empty. The order id comes from AntData.cachedString, the same
			// source as orderId.
			case R.id.ac_order_details_txt_backgood:
				Intent intent = new Intent(OrderDetailActivity.this,
						BackgoodsActivity.class);
				intent.putExtra("GRorder_id", AntData.cachedString);
				intent.putExtra("GRgoods_id", orderModel.getData().getGoods_list().get(0).getGoods_id());
				intent.putExtra("GRextension_code", orderModel.getData().getGoods_list().get(0).getExtension_code());
				startActivity(intent);
				break;
			default:
				break;
		}
	}
}
