/*
 * Holds five public String fields that callers read and assign directly.
 */
package sys.com.shuoyishu.bean;

public class OrderState {
    public String all;
    public String awaitpay;
    public String awaitship;
    public String shipped;
    public String finished;
}
