/*
 * One goods attribute as id, name and value Strings.
 */
package sys.com.shuoyishu.bean;

/**商品属性
 */
public class Properties {
    public String id;
    public String name;
    public String value;
}
