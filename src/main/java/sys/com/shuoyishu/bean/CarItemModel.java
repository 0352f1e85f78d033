/*
 * Nests the reply's data and status objects: a totals block, a goods list whose items carry
 * attribute name and value pairs, and an integer succeed flag. Every field is private behind a
 * plain setter and getter, and field names follow the keys in the sample comments. Nothing here
 * runs logic beyond storing values.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

/**
 * Cloneable only lets Object.clone run without CloneNotSupportedException. Because clone is not
 * overridden, it stays protected and would copy data and status by reference.
 */
public class CarItemModel implements Cloneable{

    /**
     * Null until setData, so callers chaining getData().getGoods_list() must expect null when the
     * reply lacks it.
     */
    private DataEntity data;
    private StatusEntity status;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public StatusEntity getStatus() {
        return status;
    }

    /**
     * Holds one totals block plus the list of goods entries.
     */
    public static class DataEntity {

        private TotalEntity total;
        /**
         * Stays null, not empty, until setGoods_list is called.
         */
        private List<GoodsListEntity> goods_list;

        public void setTotal(TotalEntity total) {
            this.total = total;
        }

        public void setGoods_list(List<GoodsListEntity> goods_list) {
            this.goods_list = goods_list;
        }

        public TotalEntity getTotal() {
            return total;
        }

        public List<GoodsListEntity> getGoods_list() {
            return goods_list;
        }

        /**
         * Mixes numeric types: counts are int, goods_price is a String and goods_amount is a
         * double, matching the sample, where the price keeps four decimals (176.0000) and the
         * amount two (176.00).
         */
        public static class TotalEntity {
            /**
             * total : 3
             * real_goods_count : 2
             * virtual_goods_count : 1
             * goods_price : 176.0000
             * goods_amount : 176.00
             */

            private int total;
            /**
             * In the sample, real_goods_count 2 plus virtual_goods_count 1 equals total 3.
             */
            private int real_goods_count;
            /**
             * Held as text, so "176.0000" stays exactly as written.
             */
            private String goods_price;
            private int virtual_goods_count;
            /**
             * As a double, the sample "176.00" is held as 176.0, so trailing zeros must be
             * restored when formatting.
             */
            private double goods_amount;

            /**
             * Stores an int count, whereas DataEntity.setTotal takes the whole TotalEntity, so the
             * two share a name but not a type.
             */
            public void setTotal(int total) {
                this.total = total;
            }

            public void setReal_goods_count(int real_goods_count) {
                this.real_goods_count = real_goods_count;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public void setVirtual_goods_count(int virtual_goods_count) {
                this.virtual_goods_count = virtual_goods_count;
            }

            public void setGoods_amount(double goods_amount) {
                this.goods_amount = goods_amount;
            }

            /**
             * Returns 0 when never set.
             */
            public int getTotal() {
                return total;
            }

            public int getReal_goods_count() {
                return real_goods_count;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public int getVirtual_goods_count() {
                return virtual_goods_count;
            }

            public double getGoods_amount() {
                return goods_amount;
            }
        }

        /**
         * One goods line whose scalar fields are all Strings, including numbers such as
         * goods_number, subtotal and goods_price, so arithmetic needs parsing first.
         */
        public static class GoodsListEntity {

            private String goods_id;
            private String goods_name;
            private String subtotal;
            private String pid;
            private String type;
            /**
             * Compare goods_number and goods_stock only after parsing them, since as strings "10"
             * sorts before "9".
             */
            private String goods_number;
            private String goods_img;
            /**
             * is_real, is_shipping, is_on_sale, is_delete, is_alone_sale and is_gift are flags
             * held as strings; their values are not interpreted here.
             */
            private String is_real;
            private String extension_code;
            private String rec_id;
            private String is_shipping;
            private String goods_price;
            private String goods_sn;
            private String is_on_sale;
            private String is_delete;
            private String goods_stock;
            private String is_alone_sale;
            private String is_gift;
            /**
             * Null until set; each entry is one name and value attribute pair.
             */
            private List<GoodsAttrEntity> goods_attr;

            /**
             * The setters and getters below only store and return fields; none validates input.
             */
            public void setGoods_sn(String goods_sn) {
                this.goods_sn = goods_sn;
            }

            public void setIs_gift(String is_gift) {
                this.is_gift = is_gift;
            }

            public void setIs_real(String is_real) {
                this.is_real = is_real;
            }

            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setSubtotal(String subtotal) {
                this.subtotal = subtotal;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public void setIs_on_sale(String is_on_sale) {
                this.is_on_sale = is_on_sale;
            }

            public void setGoods_stock(String goods_stock) {
                this.goods_stock = goods_stock;
            }

            public void setIs_shipping(String is_shipping) {
                this.is_shipping = is_shipping;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setExtension_code(String extension_code) {
                this.extension_code = extension_code;
            }

            public void setIs_alone_sale(String is_alone_sale) {
                this.is_alone_sale = is_alone_sale;
            }

            public void setRec_id(String rec_id) {
                this.rec_id = rec_id;
            }

            public void setGoods_attr(List<GoodsAttrEntity> goods_attr) {
                this.goods_attr = goods_attr;
            }

            public String getGoods_sn() {
                return goods_sn;
            }

            public String getIs_gift() {
                return is_gift;
            }

            public String getIs_real() {
                return is_real;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getIs_delete() {
                return is_delete;
            }

            public String getPid() {
                return pid;
            }

            public String getSubtotal() {
                return subtotal;
            }

            public String getType() {
                return type;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getIs_on_sale() {
                return is_on_sale;
            }

            public String getGoods_stock() {
                return goods_stock;
            }

            public String getIs_shipping() {
                return is_shipping;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getExtension_code() {
                return extension_code;
            }

            public String getIs_alone_sale() {
                return is_alone_sale;
            }

            public String getRec_id() {
                return rec_id;
            }

            /**
             * Returns the stored list itself, so changes the caller makes show up in this object.
             */
            public List<GoodsAttrEntity> getGoods_attr() {
                return goods_attr;
            }

            /**
             * One attribute of a goods line, held as a name string and a value string.
             */
            public static class GoodsAttrEntity {

                private String name;
                private String value;

                public void setValue(String value) {
                    this.value = value;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }

    /**
     * Holds the reply's status as a single int succeed flag; the sample shows 1.
     */
    public static class StatusEntity {
        /**
         * succeed : 1
         */

        private int succeed;

        public void setSucceed(int succeed) {
            this.succeed = succeed;
        }

        public int getSucceed() {
            return succeed;
        }
    }

}
