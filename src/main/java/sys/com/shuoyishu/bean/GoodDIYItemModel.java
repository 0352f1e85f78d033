/*
 * Mutable holder for one goods item: text ids, counts and flags, an int shop_price, and a list of
 * name/value attribute pairs. Fields are protected, so subclasses and classes in the same package
 * can read them directly. Each setter stores exactly what it receives without checks, and each
 * getter returns the stored value or reference.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

public class GoodDIYItemModel {

    protected String goods_id;
    protected String goods_name;
    protected String author_name;
    protected String goods_number;
    protected String promote_price;
    protected String goods_cattype;
    /**
     * The only numeric field; every count and flag stays text, so a goods_number of "3" must be
     * parsed before any arithmetic.
     */
    protected int shop_price;
    protected String goods_thumb;
    /**
     * Flags are text, so an unset flag reads null and comparisons need equals rather than ==.
     */
    protected String is_on_sale;
    protected String is_alone_sale;
    protected String is_delete;
    protected String product_number;
    /**
     * product_id and product_number are independent text values, and nothing here ties them to
     * goods_id.
     */
    protected String product_id;
    protected List<GoodsAttrEntity> goods_attr;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public void setPromote_price(String promote_price) {
        this.promote_price = promote_price;
    }

    public void setGoods_cattype(String goods_cattype) {
        this.goods_cattype = goods_cattype;
    }

    public void setShop_price(int shop_price) {
        this.shop_price = shop_price;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public void setIs_on_sale(String is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public void setIs_alone_sale(String is_alone_sale) {
        this.is_alone_sale = is_alone_sale;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setProduct_number(String product_number) {
        this.product_number = product_number;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getGoods_attr; the field stays null when never set.
     */
    public void setGoods_attr(List<GoodsAttrEntity> goods_attr) {
        this.goods_attr = goods_attr;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public String getPromote_price() {
        return promote_price;
    }

    public String getGoods_cattype() {
        return goods_cattype;
    }

    public int getShop_price() {
        return shop_price;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getIs_on_sale() {
        return is_on_sale;
    }

    public String getIs_alone_sale() {
        return is_alone_sale;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getProduct_number() {
        return product_number;
    }

    public String getProduct_id() {
        return product_id;
    }

    public List<GoodsAttrEntity> getGoods_attr() {
        return goods_attr;
    }

    /**
     * Has the same name/value shape as GoodModel.GoodsAttrEntity and the nested class in
     * CollectionModel, but it is a separate type. A list of one cannot be assigned to a field
     * declared with another.
     */
    public static class GoodsAttrEntity {
        protected String name;
        protected String value;

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
