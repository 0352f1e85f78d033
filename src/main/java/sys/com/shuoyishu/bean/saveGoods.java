/*
 * Snapshot of one goods item's name, id, price, size, texture and author, plus a list of spec
 * Strings.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

public class saveGoods {
    public String goods_name;
    public String goods_id;
    public String goods_price;
    public String goods_size;
    public String texture;
    public String author;
    public List<String> spec;
}
