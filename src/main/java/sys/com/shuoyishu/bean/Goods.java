/*
 * Public-field goods record implementing Serializable, with prices and sizes all held as text. Its
 * Img field is Serializable too. The Specification list serializes only if that type is also
 * Serializable.
 */
package sys.com.shuoyishu.bean;

import java.io.Serializable;
import java.util.List;

/*
 这是每个画框商品的实体类
 */
public class Goods implements Serializable {
    public String id;
    public String is_best;
    public String is_hot;
    public String is_new;
    public String market_price;
    public String shop_price;
    public String promote_price;
    public String name;
    public String salesnum;
    public String author;
    public String vote;
    public String width;
    public String isPainting;
    public Img img;
    public String goods_width;//画框宽度
    public String goods_innerwidth;//画框内径宽度
    public String goods_inwidth;//画框内径尺寸
    public String goods_long;//画框长度
    public String goods_sn;//商品货号
    public String goods_thinkness;//画框厚度
    public List<Specification> specification;
    public String brief;
}
