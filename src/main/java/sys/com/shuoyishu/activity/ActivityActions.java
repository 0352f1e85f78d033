/*
 * Declares four no-argument hooks for an activity, which also inherits ActivityConstants' values.
 */
package sys.com.shuoyishu.activity;

public abstract interface ActivityActions extends ActivityConstants {

	public abstract void onReady();

	public abstract void onRefresh();

	public abstract void onRetry();

	public abstract void onRelease();

}
