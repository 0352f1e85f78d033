/*
 * Mutable holder for one goods line: ids, time, quantity, price and subtotal as text, and sale,
 * delete and stock values as ints, plus name/value attribute pairs. Setters store their input
 * unchecked and getters return it. subtotal is stored as given rather than computed from
 * goods_price and goods_number, so a caller that changes one must update the others itself.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

public class GoodModel {

    /**
     * 购物车中的id
     */
    protected String rec_id;
    /**
     * An int code that stays 0 until setType runs; no allowed values are defined here.
     */
    protected int type;
    protected String goods_id;
    /**
     * 加入购物车时间
     */
    protected String add_time;
    protected String goods_sn;
    protected String goods_name;
    protected String extension_code;
    /**
     * goods_attr_id is a single text value while goods_attr is a list, and nothing here links the
     * two.
     */
    protected String goods_attr_id;
    /**
     * 数量
     */
    protected String goods_number;
    /**
     * 价格
     */
    protected String goods_price;
    /**
     * These four flags are text, unlike the int flags below, so the two groups are compared in
     * different ways.
     */
    protected String is_real;
    protected String is_gift;
    protected String is_shipping;
    protected String pid;

    /**
     * The int flags and goods_stock default to 0 when never set, so an unset stock reads as zero.
     */
    protected int is_on_sale;
    protected int is_alone_sale;
    protected int is_delete;
    /**
     * goods_stock is an int while goods_number is text, so comparing them needs a parse first,
     * e.g. Integer.parseInt("2") <= 5.
     */
    protected int goods_stock;
    protected String goods_img;
    /**
     * Stored independently: setting price "10.00" and number "3" leaves subtotal unchanged rather
     * than making it "30.00".
     */
    protected String subtotal;

    /**
     * Attribute list stored by reference, null until setGoods_attr runs.
     */
    protected List<GoodsAttrEntity> goods_attr;

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setExtension_code(String extension_code) {
        this.extension_code = extension_code;
    }

    public void setGoods_attr_id(String goods_attr_id) {
        this.goods_attr_id = goods_attr_id;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setIs_real(String is_real) {
        this.is_real = is_real;
    }

    public void setIs_gift(String is_gift) {
        this.is_gift = is_gift;
    }

    public void setIs_shipping(String is_shipping) {
        this.is_shipping = is_shipping;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setIs_on_sale(int is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public void setIs_alone_sale(int is_alone_sale) {
        this.is_alone_sale = is_alone_sale;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public void setGoods_stock(int goods_stock) {
        this.goods_stock = goods_stock;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setGoods_attr(List<GoodsAttrEntity> goods_attr) {
        this.goods_attr = goods_attr;
    }

    public String getRec_id() {
        return rec_id;
    }

    public int getType() {
        return type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getExtension_code() {
        return extension_code;
    }

    public String getGoods_attr_id() {
        return goods_attr_id;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getIs_real() {
        return is_real;
    }

    public String getIs_gift() {
        return is_gift;
    }

    public String getIs_shipping() {
        return is_shipping;
    }

    public String getPid() {
        return pid;
    }

    public int getIs_on_sale() {
        return is_on_sale;
    }

    public int getIs_alone_sale() {
        return is_alone_sale;
    }

    public int getIs_delete() {
        return is_delete;
    }

    /**
     * Returns the int stock, which is separate from the text quantity in goods_number.
     */
    public int getGoods_stock() {
        return goods_stock;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public List<GoodsAttrEntity> getGoods_attr() {
        return goods_attr;
    }

    /**
     * A separate type from the other GoodsAttrEntity classes despite having the same fields, so
     * their lists are not interchangeable.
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
