/*
 * Plain holder of one package's id, name, image paths, brief and size, all Strings.
 */
package sys.com.shuoyishu.bean;

public class Packages {
    public String id;
    public String name;
    public String goods_thumb;
    public String goods_small;
    public String goods_brief;
    public String size;

}
