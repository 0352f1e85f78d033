/*
 * One name/value text pair with public fields.
 */
package sys.com.shuoyishu.bean;

public class GoodsAttr {
    public String name;
    public String value;
}
