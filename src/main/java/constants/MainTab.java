/*
 * Defines the five main tabs, pairing each with a position index, an icon drawable, a title string
 * and the fragment class that tab shows. Getters read these values. Setters change the one shared
 * enum constant, so a change is seen by every user of that tab until the process ends.
 */
package constants;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.fragment.CarFragment;
import sys.com.shuoyishu.fragment.FreeLeaseFragment;
import sys.com.shuoyishu.fragment.HomeFragment;
import sys.com.shuoyishu.fragment.MallFragment;
import sys.com.shuoyishu.fragment.MineFragment;

/****
 * 首页标签
 */
public enum MainTab {
	HOME(0, R.drawable.maintab_home_bg, R.string.home,
            HomeFragment.class),
    LEASE(1, R.drawable.maintab_lease_bg, R.string.lease,
            FreeLeaseFragment.class),
    SHOP(2, R.drawable.maintab_shop_bg, R.string.shop,
            MallFragment.class),
	CAR(3, R.drawable.maintab_car_bg, R.string.car,
            CarFragment.class),
    MINE(4, R.drawable.maintab_mine_bg, R.string.mine,
            MineFragment.class);
	/**
	 * As declared, index equals the ordinal, 0 through 4, until setIndex changes it.
	 */
	private int index, iconRes, titleRes;

	private Class<?> fragmentClass;

	private MainTab(int index, int iconRes, int titleRes, Class<?> fragmentClass) {
		this.index = index;
		this.iconRes = iconRes;
		this.titleRes = titleRes;
		this.fragmentClass = fragmentClass;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public int getTitleRes() {
		return titleRes;
	}

	public void setTitleRes(int titleRes) {
		this.titleRes = titleRes;
	}

	public Class<?> getFragmentClass() {
		return fragmentClass;
	}

	public void setFragmentClass(Class<?> fragmentClass) {
		this.fragmentClass = fragmentClass;
	}

}
