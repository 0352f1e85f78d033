/*
 * Id, default flag, price and size, all held as text; isdefault is not a boolean.
 */
package sys.com.shuoyishu.bean;

/**
 * 购买价格实体类
 */
public class LeaseSpecification {

    public String id;
    public String isdefault;
    public String price;
    public String size;
}
