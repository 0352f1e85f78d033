/*
 * Hosts the user's orders as five tabs, each a fragment swapped into one frame. getLayoutId also
 * reads the starting tab from the fgIndexant extra and builds the tab-to-button id map. onReady
 * finds the views, onRefresh selects the starting tab and onRetry attaches the tab listener. Back,
 * the left toolbar item and onStop all set result code 10 with the incoming intent, and back and
 * the toolbar item also open MainActivity before finishing.
 */
package sys.com.shuoyishu.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import sys.com.shuoyishu.MainActivity;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.fragment.CustomerLazyFragment;
import sys.com.shuoyishu.fragment.MyOrderFragmentAll;
import sys.com.shuoyishu.fragment.MyOrderFragmentConsignee;
import sys.com.shuoyishu.fragment.MyOrderFragmentEvaluate;
import sys.com.shuoyishu.fragment.MyOrderFragmentShipments;
import sys.com.shuoyishu.fragment.MyOrderFragmentWaitpay;

public class MyOrderrActivity extends AntBaseActivity {
	/**
	 * The result code that finishWithResult passes to setResult.
	 */
	public static final int RESULT_CODE = 10;
	public static final String INDEX_EXTRA = "fgIndexant";
	/**
	 * The tab constants index both tabIds and AntData.orderStatusKeys, so all three must stay in
	 * the same order.
	 */
	public static final int TAB_ALL = 0;
	public static final int TAB_WAITPAY = 1;
	public static final int TAB_SHIPMENTS = 2;
	public static final int TAB_CONSIGNEE = 3;
	public static final int TAB_EVALUATE = 4;
	private RadioGroup topRadioGroup;
	private RadioGroup tabRadioGroup;
	private FrameLayout contentFrame;

	private FragmentManager fragmentManager;
	/**
	 * Radio button ids in tab order: entry i is the button for tab constant i.
	 */
	int[] tabIds;
	private int currentIndex = 0;

	@Override
	protected int getLayoutId() {
		title = "我的订单";

		// Defaults to TAB_ALL when no extra is given. selectTab later uses this value as an index
		// into tabIds, so it must be between 0 and 4.
		currentIndex = getIntent().getIntExtra(INDEX_EXTRA, TAB_ALL);
		fragmentManager = getSupportFragmentManager();

		// 添加映射
		tabIds = new int[] { R.id.ant_order01_top_01, R.id.ant_order01_top_02, R.id.ant_order01_top_03,
				R.id.ant_order01_top_04, R.id.ant_order01_top_05 };
		return R.layout.activity_my01_order;
	}

	@Override
	public void onToolbarClick(View leftView, View rightView, int index, String toolbarPosition) {
		Ant.d(index + "   " + toolbarPosition);
		switch (index) {
		case 0:
			// Only the left item at index 0 acts. It sets the result, opens MainActivity and
			// finishes.
			if ("left".equals(toolbarPosition)) {
				finishWithResult();
				openActivity(MainActivity.class);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called. Leaving the screen is done by opening MainActivity
		// and finishing.
		openActivity(MainActivity.class);
		finishWithResult();
		finish();
	}

	@Override
	public void onReady() {
		topRadioGroup = (RadioGroup) findViewById(R.id.activity_my_order01_radiongroup);
		contentFrame = (FrameLayout) findViewById(R.id.activity_my_order01_viewpager01);
	}

	@Override
	public void onRefresh() {
		selectTab(currentIndex);// 加载当前选中的fragment
	}

	@Override
	public void onRetry() {
		topRadioGroup.setOnCheckedChangeListener(new OrderTabCheckListener(this));// 指示器点击事件监听
	}

	public void selectTab(int position) {
		// Checks the tab's button first and then swaps the fragment. A position outside 0 to 4
		// throws ArrayIndexOutOfBoundsException here.
		RadioButton tabbtn = (RadioButton) topRadioGroup.findViewById(tabIds[position]);
		tabbtn.setChecked(true);
		showFragment(position);
	}

	public void showFragment(int index) {
		Fragment fragment = createFragment(index);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace removes whatever fragment is in the frame and adds a freshly built one, so
		// fragments are not kept between tab switches.
		transaction.replace(R.id.activity_my_order01_viewpager01, fragment);
		transaction.commit();
	}

	public Fragment createFragment(int position) {
		CustomerLazyFragment fr = null;
		// Each tab's fragment gets the order-status key at the same index. A position outside 0 to
		// 4 returns null.
		if (position <= TAB_EVALUATE && position >= TAB_ALL) {
			switch (position) {
			case TAB_ALL:
				fr = new MyOrderFragmentAll(AntData.orderStatusKeys[TAB_ALL]);
				break;
			case TAB_WAITPAY:
				fr = new MyOrderFragmentWaitpay(AntData.orderStatusKeys[TAB_WAITPAY]);
				break;
			case TAB_SHIPMENTS:
				fr = new MyOrderFragmentShipments(AntData.orderStatusKeys[TAB_SHIPMENTS]);
				break;
			case TAB_CONSIGNEE:
				fr = new MyOrderFragmentConsignee(AntData.orderStatusKeys[TAB_CONSIGNEE]);
				break;
			case TAB_EVALUATE:
				fr = new MyOrderFragmentEvaluate(AntData.orderStatusKeys[TAB_EVALUATE]);
				break;
			default:
				break;
			}
			return fr;
		}

		return fr;
	}

	@Override
	public void onRelease() {

	}

	@Override
	protected void onStop() {
		super.onStop();
		finishWithResult();
	}

	// 设置返回结果
	public void finishWithResult() {
		// Returns the intent this activity was started with, unchanged, as the result data.
		setResult(RESULT_CODE, getIntent());
	}
}
