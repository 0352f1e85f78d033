/*
 * Shows the detail screen for one lease item. onCreate reads goods_id from the launching intent
 * and posts a detail request, and onSuccess fills the image pager, name, code and price, plus
 * either package labels or a size spinner. All four server calls share one HttpHelper, and each
 * reply comes back through onSuccess or onFailure keyed by a REQUEST_* type string. The shown
 * price is shopPrice plus the chosen size's specPrice. When a reply carries error code 100, or the
 * vote button is tapped without a session, a login screen opens with request code 10 to 13, and
 * onActivityResult replays the matching call when login returns result code 100.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.AntPayNow;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.ToolsToCollection;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import sys.com.shuoyishu.adapter.LeaseViewPagerAdapter;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.Img;
import sys.com.shuoyishu.bean.LeaseDetails;
import sys.com.shuoyishu.bean.LeaseSpecification;
import sys.com.shuoyishu.bean.Packages;
import sys.com.shuoyishu.bean.Status;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomDialog;
import sys.com.shuoyishu.ui.CustomGoodsNum;
import sys.com.shuoyishu.ui.CustomViewState;

/**
 * Acts as the listener for the pager, clicks, the spinner, the toolbar and network replies, so
 * every callback below runs on this one instance.
 */
public class LeaseDetailsActivity extends ToolBarActivity implements 
ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemSelectedListener, ToolbarListener, ResponseListener {
	
	@ViewId(viewId = R.id.viewpager)
	private ViewPager viewPager;
	@ViewId(viewId = R.id.goods_price)
	private TextView priceText;
	private TextView extraText;
	@ViewId(viewId = R.id.spinner)
	private Spinner specSpinner;
	@ViewId(viewId = R.id.goods_name)
	private TextView nameText;
	@ViewId(viewId = R.id.goods_code)
	private TextView codeText;
	@ViewId(viewId = R.id.combo)
	private TextView comboText;
	@ViewId(viewId = R.id.single)
	private LinearLayout singleLayout;
	@ViewId(viewId = R.id.pager_num)
	private TextView pageNumText;
	@ViewId(viewId = R.id.add_car)
	private TextView addCartText;
	@ViewId(viewId = R.id.buy)
	private TextView buyText;
	@ViewId(viewId = R.id.goods_number)
	private CustomGoodsNum goodsNumber;
	@ViewId(viewId = R.id.add_car_img)
	private ImageView addCartImage;
	@ViewId(viewId = R.id.goods_vote)
	private CheckBox voteCheckBox;
	@ViewId(viewId = R.id.state)
	private CustomViewState stateView;
	@ViewId(viewId = R.id.line)
	private LinearLayout lineLayout;
	
	/**
	 * Binds specSizes to the spinner; it is created only for single items that have
	 * specifications.
	 */
	private ArrayAdapter<String> specAdapter;
	private List<String> specSizes = new ArrayList<String>();
	/**
	 * A value of "1" means the item is in favorites, and an empty value or "0" means it is not. It
	 * sets the toolbar heart icon and decides which request a heart tap sends.
	 */
	private String collectedFlag;
	/**
	 * Shown by the vote and favorite requests, then dismissed by each of their replies and by
	 * onFailure.
	 */
	private CustomDialog loadingDialog;
	private LeaseViewPagerAdapter pagerAdapter;
	private ToolsToCollection cartTool;
	/**
	 * These values are the requestType echoed back to onSuccess, so each one must stay unique.
	 */
	private static final String REQUEST_DETAIL = "1"; //租赁商品详情请求
	private static final String REQUEST_VOTE = "2"; //赞
	private static final String REQUEST_COLLECT = "3"; //收藏商品
	private static final String REQUEST_UNCOLLECT = "4"; //取消收藏
	private HttpHelper requester;
	private LeaseDetails detail;
	//商品id
	private String goodsId;
	/**
	 * Set from detail.id and used as the cart item id, while goodsId from the intent keys the
	 * detail, buy and favorite calls.
	 */
	private String leaseId;
	/**
	 * Base price parsed from detail.shop_price; every shown price adds specPrice to it.
	 */
	private double shopPrice;
	//商品规格价格
	private double specPrice;
	//存放商品图片的地址的容器
	private List<String> imageUrls = new ArrayList<String>();
	//保存套餐商品的列表
	private List<Packages> packages;
	/**
	 * Set only for items without packages, so it stays null for package items, and buyNow and
	 * addToCart check for that.
	 */
	private List<LeaseSpecification> specifications;
	private List<Img> pictures;
	/**
	 * Shared index into specifications and the spinner. It starts at the spec marked default and
	 * then follows the user's spinner choice.
	 */
	private int selectedIndex;
	private String TAG = "LeaseDetailsActivity";
	/**
	 * Chooses package or single-item behaviour in onPageSelected, buyNow and addToCart.
	 */
	private boolean hasPackages;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run first, because readIntent and loadDetail already use injected views such as
		// stateView.
		ViewHelp.injectViews(this, null);
		if(requester == null){
			requester = new HttpHelper();
			// Registers this activity so every reply arrives in onSuccess or onFailure with its
			// request type.
			requester.setListener(this);
		}
		loadingDialog = new CustomDialog(this);
		//获得访问租赁详情Activity时候的intent里的值
		readIntent();
		//向服务器发送请求
		loadDetail();
		// The order of these calls sets the toolbar indexes that onToolbarClick uses: left 0 is
		// back and left 1 is home, right 0 is history and right 1 is the heart that
		// replaceRightImage(..., 1) swaps.
		toolBar.addLeftImage(R.mipmap.art_ic_left);
		toolBar.addLeftImage(R.mipmap.lease_home);
		toolBar.addRightImage(R.mipmap.lease_time);
		//收藏按钮
		toolBar.addRightImage(R.mipmap.like_unsel);
		//自定义toolbar里面的监听事件
		toolBar.setToolbarListener(this);
		//设置点击事件
		bindListeners();
		
	}
	
	private void readIntent() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Expects a goods_id string extra, which every later request is keyed on.
		goodsId = bundle.getString("goods_id");
	}
	
	private void bindListeners() {
		//赞按钮点击事件
		voteCheckBox.setOnClickListener(this);
		//规格选择器的点击事件
		specSpinner.setOnItemSelectedListener(this);
		//立即购买的点击
		buyText.setOnClickListener(this);
		addCartText.setOnClickListener(this);
		
	}

	/**
	 * When offline it only shows the network state and sends nothing. It is also rerun after a
	 * login started with request code 12.
	 */
	public void loadDetail() {
		if(!SysApplication.networkConnected){
			stateView.setState(CustomViewState.STATE_NETWORK);
			return;
		}
		stateView.setState(CustomViewState.STATE_LOAD);
		Map<String, Object> params = UserSession.buildSessionParams();
		params.put("goods_id", goodsId);
		requester.postJson(this, UrlUtils.LEASE_DETAILS, REQUEST_DETAIL, params);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_lease_details;
	}
	
	@Override
	public void onSuccess(JSONObject jsonObject, String requestType) {
		// The detail reply fills the whole screen. Packages and specifications are handled as
		// separate cases, so only one of comboText and singleLayout is made visible.
		if(requestType.equals(REQUEST_DETAIL)){
			Status status = JsonUtils.getObject("status", jsonObject, Status.class);
			if(status == null){
				return;
			}
			String succeed = status.succeed;
			if(succeed.trim().equals("1")){
				detail = JsonUtils.getObject("data", jsonObject, LeaseDetails.class);
				if(detail != null){
					leaseId = detail.id;
					collectedFlag = detail.collected;
					
					// The heart switches to the selected icon only when the flag is exactly "1";
					// any other value keeps the unselected icon.
					if(!TextUtils.isEmpty(collectedFlag) && !collectedFlag.trim().equals("0")
							&& collectedFlag.trim().equals("1")){
						toolBar.replaceRightImage(R.mipmap.like_sel, 1);
					}
					//先将封面图保存起来
					Img cover = detail.img;
					if(cover != null){
						// Added first so the cover is page 0, and onPageSelected relies on that
						// order.
						imageUrls.add(cover.thumb);
					}
					packages = detail.packages;
					//判断是否有此商品的套装
					//如果有,就显示套装的视图
					if (packages != null && packages.size() > 0) {
						comboText.setVisibility(View.VISIBLE);
						hasPackages = true;
						for (int i = 0; i < packages.size(); i++) {
							//将混合商品的图片地址取出来放进容器
							imageUrls.add(packages.get(i).goods_thumb);
						}
						//初始化滑动界面
						initPager(imageUrls);
						
					} else{
						//如果只有单品的话,就显示单装下面的规格信息
						singleLayout.setVisibility(View.VISIBLE);
						//显示规格相关信息
						specifications = detail.specification;
						if(specifications != null && specifications.size() > 0){
							for(int i=0; i<specifications.size(); i++){
								LeaseSpecification specification = specifications.get(i);
								// If more than one spec is marked default, the last one wins both
								// selectedIndex and specPrice.
								if(specification.isdefault.trim().equals("1")){
									selectedIndex = i;
									specPrice = Double.valueOf(specification.price);
								}
								String size = specification.size;
								//拼接尺寸,获得完整的尺寸数据
								String fullSize = size + "cm";
								//将尺寸数据存入容器
								specSizes.add(fullSize);
							}
							// This label is later reset by initPager once the pictures have been
							// appended.
							pageNumText.setText("1" + "/" + imageUrls.size());
							specAdapter = new ArrayAdapter<String>(this,
									R.layout.spinner_item, specSizes);
							//设置spinner样式
							specAdapter
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							specSpinner.setAdapter(specAdapter);
							// Selecting the default makes the spinner call onItemSelected, which
							// recalculates the price from that spec.
							specSpinner.setSelection(selectedIndex);
						}
						//在显示完规格的相关信息之后再将图片相关信息添加到容器
						//放在else里,意思是如果有套餐的话,就不添加商品的图片了
						pictures = detail.pictures;
						//将单品图片地址添加到容器
						if(pictures != null){
							for (int i = 0; i < pictures.size(); i++) {
								imageUrls.add(pictures.get(i).thumb);
							}
							initPager(imageUrls);
						}
					}
					String goodsName = detail.goods_name;
					nameText.setText(goodsName);
					String sn = detail.goods_sn;
					codeText.setText(sn);
					String voteflag = detail.voteflag;
					// With shop_price "100" and a spec price of "20", the label shows "120.0". For
					// package items specPrice stays 0.
					shopPrice = Double.valueOf(detail.shop_price);
					priceText.setText(String.valueOf(shopPrice + specPrice));
					// A non-empty voteflag other than "0" means the user has already voted, so the
					// button is disabled.
					if(!TextUtils.isEmpty( voteflag) && !voteflag.trim().equals("0")){
						voteCheckBox.setEnabled(false);
					}else{
						voteCheckBox.setEnabled(true);
					}
				}
			}else if(succeed.trim().equals("0") && status.error_code != null
					&& status.error_code.trim().equals("100")){
				// Request code 12 makes onActivityResult reload the details after login.
				UserSession.startLoginForResult(this, true, 12);
			}
			// Runs for every detail reply that has a status, failures included. Because lineLayout
			// becomes visible here, heart taps are accepted from this point on.
			lineLayout.setVisibility(View.VISIBLE);
			stateView.setState(CustomViewState.STATE_HIDDEN);
		}else if(requestType.equals(REQUEST_VOTE)){
			Status status = JsonUtils.getObject("status", jsonObject, Status.class);
			if(status != null){
				String succeed = status.succeed;
				if(succeed.trim().equals("1")){
					voteCheckBox.setEnabled(false);
					Toast.makeText(this, "点赞成功", Toast.LENGTH_SHORT).show();
				}else if(succeed.trim().equals("0") && status.error_code != null){
					if(status.error_code.trim().equals("100")){
						UserSession.startLoginForResult(this, true, 13);
						voteCheckBox.setEnabled(true);
					}else if(status.error_code.trim().equals("10019")){
						voteCheckBox.setEnabled(false);
					}
				}
			}
			// Dismissed whatever the outcome, matching the show() in voteGoods.
			loadingDialog.dismiss();
		}else if(requestType.equals(REQUEST_COLLECT)){
			Status status = JsonUtils.getObject("status", jsonObject, Status.class);
			if(status != null){
				String succeed = status.succeed;
				if(succeed.trim().equals("1")){
					// Updating the flag makes the next heart tap send the opposite request.
					collectedFlag = "1";
					toolBar.replaceRightImage(R.mipmap.like_sel, 1);
					Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
				}else if(succeed.trim().equals("0") && status.error_code != null){
					if(status.error_code.trim().equals("100")){
						UserSession.startLoginForResult(this, true, 10);
					}
				}
			}
			loadingDialog.dismiss();
		}else if(requestType.equals(REQUEST_UNCOLLECT)){
			Status status = JsonUtils.getObject("status", jsonObject, Status.class);
			if(status != null){
				String succeed = status.succeed;
				if (succeed.trim().equals("1")) {
					// Resetting the flag makes the next heart tap send the favorite request again.
					collectedFlag = "0";
					toolBar.replaceRightImage(R.mipmap.like_unsel, 1);
					Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
				} else if (succeed.trim().equals("0") && status.error_code != null) {
					if (status.error_code.trim().equals("100")) {
						UserSession.startLoginForResult(this, true, 11);
					}
				}
			}
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onFailure(Request t, String requestType) throws IOException {
		// Dismissing the dialog here also covers detail failures, where it was never shown. Only a
		// detail failure switches the screen to the network state.
		loadingDialog.dismiss();
		if(requestType.equals(REQUEST_DETAIL)){
			stateView.setState(CustomViewState.STATE_NETWORK);
		}
	}
	
	/**
	 * The adapter and page listener are created only on the first call; later calls only reset the
	 * label to 1/N.
	 */
	private void initPager(List<String> imageUrls) {
		if(pagerAdapter == null){
			pagerAdapter = new LeaseViewPagerAdapter(imageUrls, this);
			//设置适配器
			viewPager.setAdapter(pagerAdapter);
			//给ViewPager设置滑动监听
			viewPager.addOnPageChangeListener(this);
		}
		//设置初始化显示的页数
		pageNumText.setText("1" + "/" + imageUrls.size());
	}

	private void voteGoods(){
		if(!SysApplication.networkConnected){
			Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, Object> params = UserSession.buildSessionParams();
		// Does nothing, and shows no dialog, while the details have not loaded yet.
		if(detail != null){
			loadingDialog.show();
			params.put("goods_id", detail.id);
			requester.postJson(this, UrlUtils.GOODS_VOTE, REQUEST_VOTE, params);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		//当页面改变时改变页数提示
		pageNumText.setText( (arg0+1) +"/"+  imageUrls.size());
		//arg0表示的是pager的Index，从0开始
		//当arg0=0时，为主商品，这是需要将套装商品的提示清除
		//每当arg0不为0的时候就显示规格数据
		if(hasPackages){
			if(arg0 != 0){
				// Page n shows packages entry n-1, because the cover was put before the package
				// images.
				Packages pack = packages.get(arg0-1);
				String size = pack.size;
				String fullSize = size + "cm";
				comboText.setText(fullSize);
			}else{
				comboText.setText("");
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_vote:
			if(UserSession.hasValidSession()){
				voteGoods();
			}else{
				// Voting uses request code 13 so the vote is replayed after login. Buy and cart
				// open login without any replay.
				UserSession.startLoginForResult(this, true, 13);
			}
			break;
		case R.id.buy:
			//立即购买
			if(UserSession.hasValidSession()){
				buyNow();
			}else{
				UserSession.startLogin(this, true);
			}
			break;
		case R.id.add_car:
			//加入购物车
			if(UserSession.hasValidSession()){
				addToCart();
			}else{
				UserSession.startLogin(this, true);
			}
			break;
		default:
		}
	}
	/**
	 * 点击立即购买
	 */
	private void buyNow() {
		if(!SysApplication.networkConnected){
			Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
			return;
		}
		if(detail == null){
			return;
		}
		String id = detail.id;
		AntPayNow forPayment = new AntPayNow(this);
		String goodsName = detail.goods_name;
		// Stays null when the item has no cover image.
		String imgSmall = detail.img != null ? detail.img.small : null;
		// A single item sends the chosen spec id and shopPrice+specPrice with a true flag. A
		// package item sends shopPrice only, a false flag and no spec ids. A single item without
		// specifications sends nothing.
		if(!hasPackages){
			if(specifications != null){
				String specId = specifications.get(selectedIndex).id;
				List<String>specIds = new ArrayList<String>();
				specIds.add(specId);
				forPayment.payNowSingle(goodsId, "", goodsName, imgSmall, true
						, String.valueOf(shopPrice+specPrice), goodsNumber.getNumber(), specIds);
			}
		}else{
			forPayment.payNowSingle(goodsId, "", goodsName, imgSmall, false
					, String.valueOf(shopPrice), goodsNumber.getNumber(), null);
		}
	}
	/**
	 * 将商品添加到购物车
	 */
	private void addToCart() {
		if(!SysApplication.networkConnected){
			Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
			return;
		}
		if(cartTool == null){
			cartTool = new ToolsToCollection(this);
		}
		//如果有套餐的话就这样
		if(hasPackages){
			cartTool.addToCart(leaseId, "0",
							goodsNumber.getNumber(), null);
		}
		//如果没有就按这样子
		else if(specifications != null){
			List<String>specIds = new ArrayList<String>();
			specIds.add(specifications.get(selectedIndex).id);
			cartTool.addToCart(leaseId, "0", 
							goodsNumber.getNumber(), specIds);
		}
	}
	/**
	 * 如果没有登录,跳转到登录页面,对登录返回数据做处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100 marks a finished login. Request codes 10 and 11 replay favorite and
		// unfavorite, 12 reloads details and 13 repeats the vote.
		if(resultCode == 100 && requestCode == 10){
			sendRequest(UrlUtils.COLLECT_GOODS, REQUEST_COLLECT);
		}else if(resultCode == 100 && requestCode == 11){
			sendRequest(UrlUtils.CANCEL_COLLECT, REQUEST_UNCOLLECT);
		}else if(resultCode == 100 && requestCode == 12){
			loadDetail();
		}else if(resultCode == 100 && requestCode == 13){
			voteGoods();
		}
	}

	private void sendRequest(String url, String type){
		// Unlike the other actions it returns silently when offline, with no toast.
		if(!SysApplication.networkConnected){
			return;
		}
		loadingDialog.show();
		Map<String, Object> params = UserSession.buildSessionParams();
		params.put("goods_id", goodsId);
		// The goods_type is always "0" here, the same value addToCart passes.
		params.put("goods_type", "0");
		requester.postJson(this, url, type, params);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		//用户每选择一种规格,让价格数据更新
		selectedIndex = position;
		if(specifications != null && specifications.size() > 0){
			// Choosing a spec priced "35" on a shop price of 100 changes the label to "135.0".
			specPrice = Double.valueOf(specifications.get(selectedIndex).price);
			priceText.setText(String.valueOf(shopPrice + specPrice));
		}
	}

	@Override
	public void onToolbarClick(View leftFirst, View leftSecond, int index, String position) {
		// The index follows the order in which images were added in onCreate.
		if(position.equals("right")){
			switch (index) {
			case 0:
				//跳转到租赁历史页面
				Intent intent = new Intent(this, HistoryActivity.class);
				startActivity(intent);
				break;
			case 1:
				// Ignored until a detail reply has made lineLayout visible.
				if(lineLayout.getVisibility() == View.VISIBLE){
					// An empty or "0" flag sends a favorite request and "1" sends an unfavorite
					// request; any other value does nothing.
					if(TextUtils.isEmpty(collectedFlag) || collectedFlag.trim().equals("0")){
						sendRequest(UrlUtils.COLLECT_GOODS, REQUEST_COLLECT);
					}else if(collectedFlag.trim().equals("1")){
						sendRequest(UrlUtils.CANCEL_COLLECT, REQUEST_UNCOLLECT);
					}
				}
				break;
			default:
			}
		}else if(position.equals("left")){
			switch (index) {
			case 0:
				finish();
				break;
			case 1:
				SysApplication.openMainWithTag(this, 0);
				break;
			default:
			}
		}
	}
	
}
