/*
 * Public-field holder for one goods item. Unlike CollectionModel's PackageGoodsListEntity, it
 * keeps shop_price as a String, and its attributes use the shared GoodsAttr pair type.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

public class DIYGoods {

    public  String goods_id;
    public  String goods_name;
    public String author_name;
    public String goods_number;
    public String promote_price;
    public String goods_cattype;
    public String shop_price;
    public String goods_thumb;
    public String is_on_sale;
    public String is_alone_sale;
    public String is_delete;
    public String product_number;
    public String product_id;
    public List<GoodsAttr> goods_attr;

}
