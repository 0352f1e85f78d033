package sys.com.shuoyishu.bean;

/**
 * Same fields as RentRelatedData plus shop_price and promote_price.
 */
public class ProdetailsRelated {
    public String goods_id; //商品id
    public String short_name;//短名字
    public String goods_name; //名字
    public String shop_price; //市场价
    public String promote_price; //促销价格
    public String goods_img;//商品图片
    public String goods_thumb;//商品相对路径
}
