/*
 * Holds one package line as a plain data object: the top-level fields describe the package itself,
 * goods_attr carries name/value attribute pairs, and package_goods_list carries the member goods,
 * each with its own attribute list. Each setter stores its argument directly and each getter
 * returns the stored value, with no validation or copying. Unset String and List fields read back
 * as null and unset int fields as 0, so callers must null-check the lists before iterating.
 * Prices, quantities and most flags are kept as Strings, while is_on_sale, is_alone_sale,
 * is_delete, goods_stock and type are ints.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

public class PackageDetailsModel {

    private String rec_id;
    private String goods_id;
    private String add_time;
    private String goods_sn;
    private String goods_name;
    private String extension_code;
    /**
     * Quantity is text, so any arithmetic needs the caller to parse it first, and that parsing
     * fails on null or non-numeric content.
     */
    private String goods_number;
    /**
     * Price is also text; this class does no rounding or currency handling.
     */
    private String goods_price;
    private String is_real;
    private String is_gift;
    private String is_shipping;
    private String pid;
    /**
     * is_on_sale through goods_stock, and type, are ints and default to 0 when unset, while the
     * same sale and delete flags on PackageGoodsListEntity are Strings, so comparisons must match
     * the type at each level.
     */
    private int is_on_sale;
    private int is_alone_sale;
    private int is_delete;
    private int goods_stock;
    private String goods_img;
    private String goods_attr_id;
    private int type;
    /**
     * Stored as given; nothing here computes it from goods_price and goods_number, so it can
     * disagree with them.
     */
    private String subtotal;
    /**
     * Elements are the outer GoodsAttrEntity, which is a different type from the one inside
     * PackageGoodsListEntity despite the shared simple name.
     */
    private List<GoodsAttrEntity> goods_attr;
    /**
     * Each entry describes one member good; the list stays null until setPackage_goods_list is
     * called.
     */
    private List<PackageGoodsListEntity> package_goods_list;

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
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

    public void setGoods_attr_id(String goods_attr_id) {
        this.goods_attr_id = goods_attr_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getGoods_attr.
     */
    public void setGoods_attr(List<GoodsAttrEntity> goods_attr) {
        this.goods_attr = goods_attr;
    }

    /**
     * Same sharing as setGoods_attr: the passed list becomes this model's list.
     */
    public void setPackage_goods_list(List<PackageGoodsListEntity> package_goods_list) {
        this.package_goods_list = package_goods_list;
    }

    public String getRec_id() {
        return rec_id;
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

    public int getGoods_stock() {
        return goods_stock;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_attr_id() {
        return goods_attr_id;
    }

    public int getType() {
        return type;
    }

    public String getSubtotal() {
        return subtotal;
    }

    /**
     * Returns the stored list, so edits made by the caller change this model; it may be null.
     */
    public List<GoodsAttrEntity> getGoods_attr() {
        return goods_attr;
    }

    /**
     * May be null if never set, so callers should check before iterating.
     */
    public List<PackageGoodsListEntity> getPackage_goods_list() {
        return package_goods_list;
    }

    /**
     * One name/value attribute pair; nothing enforces unique names within a list or non-null
     * values.
     */
    public static class GoodsAttrEntity {

        private String name;
        private String value;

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

    /**
     * One member good of the package; its flags are Strings and shop_price is a double, unlike the
     * int flags of the outer model.
     */
    public static class PackageGoodsListEntity {

        private String goods_id;
        private String goods_name;
        private String author_name;
        private String goods_number;
        private String promote_price;
        private String goods_cattype;
        /**
         * The only numeric price field; an unset value reads back as 0.0 from getShop_price.
         */
        private double shop_price;
        private String goods_thumb;
        private String is_on_sale;
        private String is_alone_sale;
        private String is_delete;
        private String product_number;
        private String product_id;
        /**
         * Inside this class GoodsAttrEntity resolves to the nested
         * PackageGoodsListEntity.GoodsAttrEntity below, which shadows the outer class, so these
         * lists are not interchangeable with PackageDetailsModel.goods_attr.
         */
        private List<GoodsAttrEntity> goods_attr;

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
         * Stores the given list by reference, as the outer setters do.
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

        public double getShop_price() {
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
         * Has the same name and value fields as the outer GoodsAttrEntity but is a separate type,
         * used only by this entry's goods_attr.
         */
        public static class GoodsAttrEntity {

            private String name;
            private String value;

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
}
