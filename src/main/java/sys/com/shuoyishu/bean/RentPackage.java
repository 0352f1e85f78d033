/*
 * Same six String fields as Packages; it is the element type of RentData.packages.
 */
package sys.com.shuoyishu.bean;

public class RentPackage {
    public String id;
    public String name;
    public String goods_thumb;
    public String goods_small;
    public String goods_brief;
    public String size;
}
