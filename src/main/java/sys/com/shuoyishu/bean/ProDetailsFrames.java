package sys.com.shuoyishu.bean;

/**
 * One frame item: goods id, name, thumbnail and three price Strings, with no behavior.
 */
public class ProDetailsFrames {

    public String goods_id;
    public String goods_name;
    public String goods_thumb;
    public String shop_price;
    public String promote_price;
    public String formated_promote_price;
}
