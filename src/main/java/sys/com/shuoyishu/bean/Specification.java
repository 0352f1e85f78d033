/*
 * Serializable spec group with both a values list and a value list of the same Values type; either
 * can be null.
 */
package sys.com.shuoyishu.bean;

import java.io.Serializable;
import java.util.List;

/**商品规格
 */
public class Specification implements Serializable {
    public String id;
    public String name;
    public String attr_type;
    public List<Values> values;
    public List<Values> value;

}
