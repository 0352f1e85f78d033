/*
 * Id and name held as public strings, null until assigned.
 */
package sys.com.shuoyishu.bean;

/**
 * 二级区
 */
public class District {
    public String id;
    public String name;
}
