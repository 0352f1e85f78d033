/*
 * A five-star rating control made of five radio buttons from a fixed layout, kept in order in
 * starButtons. setRating(n) checks stars 1 to n, unchecks the rest and stores n as a float, which
 * getRating returns; it is 0 until a valid call. Out-of-range values return false and change
 * nothing. Only setRating changes rating; taps on the buttons are not tracked here.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.R;

/***
 * @desc 星星等级选择器
 */
public class CustonStar extends LinearLayout {

	private RadioButton star1;
	private RadioButton star2;
	private RadioButton star3;
	private RadioButton star4;
	private RadioButton star5;

	/*** 保存的结果数量，外部调用 */
	private float rating = 0.0f;

	/**
	 * Index 0 is the first star; setdata relies on this order to check a prefix of the stars.
	 */
	private List<RadioButton> starButtons;

	public CustonStar(Context context) {
		this(context, null);
	}

	public CustonStar(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	public CustonStar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ui_rartingbar_ant, this, true);
		this.starButtons = new ArrayList<RadioButton>();
		initStars();
	}

	private void initStars() {
		this.star1 = (RadioButton) this.findViewById(R.id.ui_ant_ratingbar_01);
		this.star2 = (RadioButton) this.findViewById(R.id.ui_ant_ratingbar_02);
		this.star3 = (RadioButton) this.findViewById(R.id.ui_ant_ratingbar_03);
		this.star4 = (RadioButton) this.findViewById(R.id.ui_ant_ratingbar_04);
		this.star5 = (RadioButton) this.findViewById(R.id.ui_ant_ratingbar_05);
		this.starButtons.add(star1);
		this.starButtons.add(star2);
		this.starButtons.add(star3);
		this.starButtons.add(star4);
		this.starButtons.add(star5);
	}

	/*** 返回当前的rating */
	public float getRating() {
		return this.rating;
	}

	/***
	 * @desc 根据传过来的比值选择星星,记住从1开始为分数的选择
	 * @param target
	 */
	public boolean setRating(int target) {
		boolean isContain = true;
		// Valid targets run from 1 to 5. For example, 3 calls setdata(2), which checks indexes 0
		// to 2 and sets rating to 3.0.
		if (target >= 1 && target <= starButtons.size()) {
			setdata(target - 1);
		} else {
			isContain = false;
		}
		return isContain;
	}

	/***
	 * @desc 这里从零计数的
	 * @param fromData
	 */
	private void setdata(int fromData) {
		// Every button gets an explicit checked state, so lowering the rating unchecks stars that
		// an earlier, higher rating had checked.
		for (int i = 0; i < starButtons.size(); i++) {
			if (i <= fromData) {
				(starButtons.get(i)).setChecked(true);
			} else {
				(starButtons.get(i)).setChecked(false);
			}
		}
		rating = (float) fromData + 1.0f;
	}
}
