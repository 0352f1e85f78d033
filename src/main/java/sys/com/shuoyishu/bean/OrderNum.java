/*
 * Holds four private String fields; the class declares no methods.
 */
package sys.com.shuoyishu.bean;

public class  OrderNum{
	private String await_pay;
	private String await_ship;
	private String shipped;
	private String finished;
}
