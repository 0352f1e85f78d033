package sys.com.shuoyishu.bean;

/**
 * Same as ProdetailsRelated without the two price fields.
 */
public class RentRelatedData {
    public String goods_id; //商品id
    public String goods_name; //名字
    public String short_name;//短名字
    public String goods_img;//商品图片
    public String goods_thumb;//商品相对路径
}
