/*
 * Serializable option value: id, name, price, size and an isdefault flag, all Strings.
 */
package sys.com.shuoyishu.bean;

import java.io.Serializable;

public class Values implements Serializable{
    public String id;
    public String name;
    public String price;
    public String size;
    public String isdefault;
}
