/*
 * Lets the user choose between two payment options, shown as a pair of check boxes that the row
 * clicks keep mutually exclusive. A row click writes the choice into the shared AntData fields,
 * defaultPayWay and defaultId "0" or "3". It also saves "left" or "right" under SHARE_KEY, which
 * onRefresh reads back to restore the boxes. The confirm button only closes the screen, leaving
 * the AntData values in place.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;

/**
 * <p>
 * 支付方式选择UI界面，作为前置界面
 * <p/>
 */
public class PayWayActivity extends AntBaseActivity implements View.OnClickListener {
    /**
     * 当前选择的支付方式操作
     */
	public static String SHARE_KEY="paywayShareKey";
	/**
	 * Index 0 marks the first option and index 1 the second. These are the only values saved or
	 * recognised.
	 */
	public static String[] CHOICE_VALUES={"left","right"};
    private CheckBox onlinePayBox;
    private CheckBox laterPayBox;
    private LinearLayout onlinePayLayout;
    private LinearLayout laterPayLayout;
    private Button confirmButton;
	
	
	@Override
	protected int getLayoutId() {
		// resources is assigned here so onClick can read the option labels from it.
		resources=getResources();
		return R.layout.activity_payway_layout;
	}
	
	@Override
	public void onReady() {
		title = "\u652f\u4ed8\u65b9\u5f0f";
		onlinePayBox =(CheckBox) findViewById(R.id.ac_pay_way_checkbox1);
		laterPayBox =(CheckBox) findViewById(R.id.ac_pay_way_checkbox2);
		onlinePayBox.setChecked(true);
		laterPayBox.setChecked(false);
		
		onlinePayLayout=(LinearLayout)findViewById(R.id.ac_pay_way_ln01);
		laterPayLayout=(LinearLayout)findViewById(R.id.ac_pay_way_ln02);
		confirmButton=(Button) findViewById(R.id.activity_payway_buton_ok);
	}
	
	@Override
	public void onRefresh() {
            //按保存的选择恢复支付方式[在线支付或货到付款]
			String saveChoiceValue=getPreference(SHARE_KEY);
			// With no saved value, or any other text, the boxes stay as onReady set them, with the
			// first option checked.
			if(CHOICE_VALUES[0].equals(saveChoiceValue)){
				this.onlinePayBox.setChecked(true);
				this.laterPayBox.setChecked(false);
			}else if(CHOICE_VALUES[1].equals(saveChoiceValue)){
				this.onlinePayBox.setChecked(false);
			    this.laterPayBox.setChecked(true);
			}
	}

	@Override
	public void onRetry() {
		confirmButton.setOnClickListener(this);
		onlinePayLayout.setOnClickListener(this);
		laterPayLayout.setOnClickListener(this);
		onlinePayBox.setOnCheckedChangeListener(new PayLineCheckListener(this));
		laterPayBox.setOnCheckedChangeListener(new PayLaterCheckListener(this));
	}

	@Override
	public void onRelease() {
		//当前为前置加载界面，只加载控件，暂时无需加载后端数据
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ac_pay_way_ln01:
			this.onlinePayBox.setChecked(true);
			this.laterPayBox.setChecked(false);
			//更新全局信息
			AntData.defaultPayWay = resources.getString(R.string.activity_payway_payLine);
			AntData.defaultId = "0";
			Ant.i("this is pryway payid=====>"+AntData.defaultId);
			//需要单独存储信息到share-preference
			putPreference(SHARE_KEY, CHOICE_VALUES[0]);
			break;
		case R.id.ac_pay_way_ln02:
			this.onlinePayBox.setChecked(false);
			this.laterPayBox.setChecked(true);
			AntData.defaultPayWay = resources.getString(R.string.activity_payway_payLater);
			// "3" is the pay_id value that OrderDetailActivity checks when an order has no pay
			// time.
			AntData.defaultId = "3";
			Ant.i("this is pryway payid=====>"+AntData.defaultId);
			putPreference(SHARE_KEY, CHOICE_VALUES[1]);
			break;
		case R.id.activity_payway_buton_ok:
			finish();
			break;
	    default:
	    	break;
		}
	}
}
