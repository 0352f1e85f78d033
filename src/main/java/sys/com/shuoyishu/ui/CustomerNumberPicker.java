/*
 * A quantity stepper: a minus button, a read-only number field and a plus button, with two dialogs
 * for typing a quantity. The value lives in number, starting at 1, and the buttons move it one
 * step at a time between MIN_QUANTITY and limitNumber (999 unless changed). setNumber and
 * applyInput call the ValueChangeListener with the new value and this view's tag, while
 * setOnlyNumber updates the value without calling it. Dialog buttons, the text watcher and the
 * handler are separate helper classes that receive this picker. showInputDialog casts the context
 * to Activity, so that path needs an Activity context.
 */
package sys.com.shuoyishu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;

/***
 * 单数字选择器
 * 
 */
public class CustomerNumberPicker extends FrameLayout implements View.OnClickListener {

	/** 单数字选择器控件上集成的左按钮 */
	public ImageView leftButton;
	/** 单数字选择器控件上集成的显示控件 */
	private EditText numberText;
	/** 单数字选择器控件上集成的右按钮 */
	public ImageView rightButton;

	/** 标准构造器 */
	public CustomerNumberPicker(Context context, AttributeSet attrs, int defStyle) {
		// The layout is inflated without a parent and then added as this view's single child,
		// using wrap-content size.
		super(context, attrs, defStyle);
		this.context = context;
		View rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.ant_customer_layout, null);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		leftButton = (ImageView) rootView
				.findViewById(R.id.ant_customer_numnber_picker_left);
		numberText = (EditText) rootView
				.findViewById(R.id.ant_customer_numnber_picker_center);
		rightButton = (ImageView) rootView
				.findViewById(R.id.ant_customer_numnber_picker_right);
		// The number field cannot take focus, so no keyboard opens on it; typed input goes through
		// the dialogs instead.
		numberText.setFocusable(false);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		addView(rootView, params1);
		setupInputClick();
	}

	public CustomerNumberPicker(Context context) {
		this(context, null, 0);
	}

	public CustomerNumberPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public static final int MIN_QUANTITY = 1;
	/** 这里不再使能上下文参数，直接声明一个上下文引用作为全局使用的上下文 */
	private Context context;
	/** 这里定义了一个监听器 */
	private ValueChangeListener listener;
	/** 首先得到键盘管理对象 */
	InputMethodManager inputMethodManager;

	/** 数量限制，初始化最大数量 */
	int limitNumber = 999;

	/**
	 * Sent to the handler 1500 ms after the empty-input toast in applyInput.
	 */
	private int MSG_EMPTY_WARNING = 456;
	private int reservedMessage = 457;

	/***
	 * 设置输入框的点击监听
	 */
	private void setupInputClick() {
		numberText.setOnClickListener(new InputFieldClickListener(this));
	}

	/**
	 * Field initializers run after super() returns and before the rest of the constructor body, so
	 * the handler exists before any dialog can be opened.
	 */
	private Handler handler = new NumberPickerHandler(this);

	/***
	 * @desc 弹出数量选择对话框，单数字选择器
	 */
	public void showInputDialog() {
		
		/*** This is setting an alert ***/
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		// Throws ClassCastException if the picker was created with a context that is not an
		// Activity.
		View internalView = ((Activity)context).getLayoutInflater().inflate(R.layout.ui_alert_numberpicker,
				null);
		
		
		final Button cancleButton = (Button) internalView.findViewById(R.id.ui_car_number_cancle);
		final Button octButton = (Button) internalView.findViewById(R.id.ui_car_number_ok);
		final EditText editText = (EditText) internalView.findViewById(R.id.ui_car_number_text);
		
		dialogBuilder.setView(internalView);
		
		final AlertDialog dialog = dialogBuilder.create();
		// The dialog starts with the current number, and the cursor is placed after its last
		// digit.
		final String initString = "" + number;
		
		editText.setText(initString);
		inputMethodManager = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		editText.setSelection(initString.length());
		
		dialog.show();
		// 延时弹出键盘
		handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 200);
		
		cancleButton.setOnClickListener(new DialogCancelClickListener(this, dialog));
		octButton.setOnClickListener(new DialogOkClickListener(this, dialog, editText));
		
		internalView.setOnClickListener(new DialogViewClickListener(this));
	}

	/**
	 * An instance field, so showInputDialog can read it even though it is declared further down.
	 */
	int MSG_SHOW_KEYBOARD = 1232;

	/***
	 * @desc 弹出输入商品数量的对话框
	 */
	public void showQuantityDialog() {

		final EditText editText = new EditText(context);
		// Only digits can be typed. A value beyond int range, such as 3000000000, is handled in
		// applyInput the same way as any other value above limitNumber.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setText("" + number);
		editText.addTextChangedListener(new QuantityTextWatcher(this, editText));
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("输入商品数量").setView(editText);
		// Not cancelable, so only the two buttons close the dialog; the negative button has no
		// listener and only dismisses.
		builder.setCancelable(false);
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new QuantityConfirmClickListener(this, editText));
		builder.show();

	}

	/**
	 * Validates typed text and, only when the value is between 1 and limitNumber, stores it, shows
	 * it and notifies the listener. Over-limit or unparsable text loses its last character and is
	 * checked again, one character per call. With limit 999, "1234" becomes 123; "3000000000"
	 * fails to parse, then "300000000" is too large, and so on down to 300. Text that never parses
	 * shrinks to empty and ends at the empty-input toast.
	 */
	void applyInput(String value) {

		Ant.i("this is customerNumberPicker value:" + value);
		// Empty or blank text leaves number unchanged; it only shows a toast and schedules
		// MSG_EMPTY_WARNING.
		if (value == null || value.trim().length() < 1) {
			/*** 代表文本框为空 ***/
			Toast.makeText(context, "最少选择一件商品", Toast.LENGTH_SHORT).show();
			handler.sendEmptyMessageDelayed(MSG_EMPTY_WARNING, 1500);
		} else {
			int newValue;
			try {
				newValue = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				// Beyond int range: drop the last digit, as for a value above limitNumber.
				applyInput(value.substring(0, value.length() - 1));
				return;
			}
			// Zero or negative values, such as "0", leave number unchanged and only show a toast.
			if (newValue < 1) {
				Toast.makeText(context, "最少选择一件商品", Toast.LENGTH_SHORT).show();
			} else if (newValue > limitNumber) {
				// 这里的做法是，删除掉最后一位，这样产品能够满足需要
				applyInput(value.substring(0, value.length() - 1));
			} else {
				Ant.i("setValue successful ------->" + newValue);
				number = newValue;
				numberText.setText("" + number);
				if (listener != null) {
					listener.onValueChanged(number, this.getTag());
				}
			}
		}
	}

	/** 数量变化监听器 */
	public interface ValueChangeListener {
		/**
		 * The tag is passed along so one listener can tell several pickers apart.
		 */
		public void onValueChanged(Integer number, Object tag);
	}

	public void setListener(ValueChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Set to 1 before the constructor body runs, because field initializers run first whatever
	 * their position in the class.
	 */
	private int number = 1;

	@Override
	public void onClick(View position) {

		// Each click first resets the minus button's background; it switches to the
		// ant_activity_font_cccc color only when minus is pressed at the minimum.
		leftButton.setBackgroundResource(R.color.ant_activity_font_0fff);
		switch (position.getId()) {
		case R.id.ant_customer_numnber_picker_left:
			if (number > MIN_QUANTITY) {
				// The pre-decrement changes the field first, and setNumber then stores the same
				// value again and notifies the listener.
				setNumber(--number);
			} else {
				leftButton
						.setBackgroundResource(R.color.ant_activity_font_cccc);
			}
			break;
		case R.id.ant_customer_numnber_picker_right:
			// At the limit, plus only shows a toast and number stays the same.
			if (number < limitNumber) {
				setNumber(++number);
			} else {
				showMessage("已经没有更多宝贝了");
			}
			break;
		default:
			break;
		}
	}

	public int getNumber() {
		return number;
	}

	/**
	 * Negative values are ignored. There is no check against limitNumber here, so callers can set
	 * a value above the limit.
	 */
	public void setNumber(int number) {
		if (number >= 0) {
			this.number = number;
			numberText.setText("" + number);
			if (listener != null) {
				listener.onValueChanged(this.number, this.getTag());
			}
		}
	}

	/**
	 * Same as setNumber, but the listener is not called.
	 */
	public void setOnlyNumber(int number) {
		if (number >= 0) {
			this.number = number;
			numberText.setText("" + number);
		}
	}

	/**
	 * Does not change number. If number is already above the new limit, plus only shows the toast,
	 * and each minus tap still steps it down by one.
	 */
	public void setLimitNumber(int number) {
		if (number < 0) {
			limitNumber = 0;
		} else {
			limitNumber = number;
		}
	}

	public void showMessage(String message) {
		Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
	}
}
