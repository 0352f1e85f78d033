/*
 * Models a single goods line together with the packaged items it contains, each of which carries
 * its own list of name/value attribute pairs. The structure nests three levels, this goods line,
 * then its package_list entries, then each entry's goods_attr pairs, all held as plain fields
 * behind setters and getters with no checks or copying. Unlike the goods lines inside the order
 * detail model, package_list here is typed as a list of entries and goods_type is an int.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

public class OrderDetailsModel {

    private String goods_id;
    private String name;
    /**
     * goods_type is an int here, so an unset value reads as 0 and cannot be told apart from a
     * stored 0.
     */
    private int goods_type;
    private String goods_number;
    private String author_name;
    private String is_comment;
    /**
     * goods_attr is a single String at this level, while each package entry holds goods_attr as a
     * list of pairs, so the same name carries two shapes at two levels.
     */
    private String goods_attr;
    private String extension_code;
    private String subtotal;
    private String shop_price;
    private String goods_small;
    /**
     * Stored by reference; null when unset, and changes to the passed list show through the
     * getter.
     */
    private List<PackageListEntity> package_list;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public void setExtension_code(String extension_code) {
        this.extension_code = extension_code;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public void setGoods_small(String goods_small) {
        this.goods_small = goods_small;
    }

    public void setPackage_list(List<PackageListEntity> package_list) {
        this.package_list = package_list;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public String getExtension_code() {
        return extension_code;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getGoods_small() {
        return goods_small;
    }

    public List<PackageListEntity> getPackage_list() {
        return package_list;
    }

    /**
     * One item inside the goods line's package; its goods_id, author_name and goods_number are its
     * own values and are not linked to the outer line's fields of the same names.
     */
    public static class PackageListEntity {

        private String goods_id;
        private String goods_name;
        private String author_name;
        private String goods_number;
        private String promote_price;
        private String goods_cattype;
        /**
         * shop_price is an int in this entry while the outer line's shop_price is a String, so
         * comparing the two needs a conversion, such as parsing the outer text to an int first.
         */
        private int shop_price;
        private String goods_thumb;
        private String goods_diy_frame;
        private String product_id;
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

        public void setGoods_diy_frame(String goods_diy_frame) {
            this.goods_diy_frame = goods_diy_frame;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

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

        public String getGoods_diy_frame() {
            return goods_diy_frame;
        }

        public String getProduct_id() {
            return product_id;
        }

        public List<GoodsAttrEntity> getGoods_attr() {
            return goods_attr;
        }

        /**
         * A single name/value pair of Strings; a list of these keeps repeated names as given,
         * since nothing checks for duplicates.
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
