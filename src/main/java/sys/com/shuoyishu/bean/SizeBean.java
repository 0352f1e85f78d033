/*
 * Serializable size option: label, id and price, each a String.
 */
package sys.com.shuoyishu.bean;

import java.io.Serializable;

public class SizeBean implements Serializable{
    public String size;
    public String sizeId;
    public String price;
}
