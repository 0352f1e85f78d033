/*
 * Holds one order's detail as nested mutable objects: a holder with a status block and a single
 * data object, where the data object carries consignee contact fields, an invoice pair and a list
 * of goods lines. Each setter stores the value it gets and each getter returns that same
 * reference, with no checks, copying or derived values. Readers go from getData into the order,
 * then into getConsignee, getPayee or getGoods_list, and each step may yield null if the builder
 * skipped that setter. Unlike the list model, data here is a single object rather than a list.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

/**
 * A fresh holder has both data and status null, so callers reading it must check both before use.
 */
public class OrderDetailModel {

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
     * Same single-int flag shape as the list model's status block but a separate class, so an
     * instance of one cannot be assigned to a variable of the other.
     */
    public static class StatusEntity {

        private int succeed;

        public void setSucceed(int succeed) {
            this.succeed = succeed;
        }

        public int getSucceed() {
            return succeed;
        }
    }

    /**
     * Full record of one order; amounts and times are Strings while order_bonus and order_status
     * are ints, so mixing them in arithmetic needs explicit parsing of the String values.
     */
    public static class DataEntity {

        private String add_time;
        private String confirm_time;
        private ConsigneeEntity consignee;
        private String express_no;
        private String extension_code;
        private String goods_amount;
        private String order_amount;
        /**
         * order_bonus is an int and reads as 0 when never set, which cannot be told apart from a
         * real 0.
         */
        private int order_bonus;
        private String order_sn;
        /**
         * The same holds for order_status: an unset value and a stored 0 look identical to
         * readers.
         */
        private int order_status;
        private PayeeEntity payee;
        /**
         * pay_id is a String, so comparisons against it must use equals rather than == to match by
         * content.
         */
        private String pay_id;
        private String pay_time;
        private String shipping_fee;
        private String shipping_time;
        /**
         * The goods list is kept by reference; outside changes to the passed list show through
         * getGoods_list, and it stays null until set.
         */
        private List<GoodsListEntity> goods_list;

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public void setConsignee(ConsigneeEntity consignee) {
            this.consignee = consignee;
        }

        public void setPayee(PayeeEntity payee) {
            this.payee = payee;
        }

        public void setGoods_amount(String goods_amount) {
            this.goods_amount = goods_amount;
        }

        public void setExtension_code(String extension_code) {
            this.extension_code = extension_code;
        }

        public void setOrder_bonus(int order_bonus) {
            this.order_bonus = order_bonus;
        }

        public int getOrder_bonus() {
            return order_bonus;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setConfirm_time(String confirm_time) {
            this.confirm_time = confirm_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setPay_id(String pay_id) {
            this.pay_id = pay_id;
        }

        public String getPay_id() {
            return pay_id;
        }

        public void setShipping_time(String shipping_time) {
            this.shipping_time = shipping_time;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }

        public void setGoods_list(List<GoodsListEntity> goods_list) {
            this.goods_list = goods_list;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_status() {
            return order_status;
        }

        public ConsigneeEntity getConsignee() {
            return consignee;
        }

        public PayeeEntity getPayee() {
            return payee;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public String getExtension_code() {
            return extension_code;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getShipping_time() {
            return shipping_time;
        }

        public String getExpress_no() {
            return express_no;
        }

        public List<GoodsListEntity> getGoods_list() {
            return goods_list;
        }

        /**
         * Consignee contact block of thirteen independent String fields with no format checks, so
         * tel, mobile, zipcode and email hold whatever the builder set, possibly null or empty.
         */
        public static class ConsigneeEntity {

            private String address;
            private String best_time;
            private String city;
            /**
             * A String field sharing its name with the enclosing DataEntity.consignee object, so
             * getConsignee returns a ConsigneeEntity on the order but a String one level down, as
             * in getData().getConsignee().getConsignee().
             */
            private String consignee;
            private String country;
            private String district;
            private String email;
            private String mobile;
            private String postscript;
            private String province;
            private String sign_building;
            private String tel;
            private String zipcode;

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setZipcode(String zipcode) {
                this.zipcode = zipcode;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setBest_time(String best_time) {
                this.best_time = best_time;
            }

            public void setSign_building(String sign_building) {
                this.sign_building = sign_building;
            }

            public void setPostscript(String postscript) {
                this.postscript = postscript;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getCountry() {
                return country;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getAddress() {
                return address;
            }

            public String getZipcode() {
                return zipcode;
            }

            public String getTel() {
                return tel;
            }

            public String getMobile() {
                return mobile;
            }

            public String getEmail() {
                return email;
            }

            public String getBest_time() {
                return best_time;
            }

            public String getSign_building() {
                return sign_building;
            }

            public String getPostscript() {
                return postscript;
            }
        }

        /**
         * Holds the two invoice Strings inv_payee and inv_content; either may be null
         * independently of the other.
         */
        public static class PayeeEntity {

            private String inv_content;
            private String inv_payee;

            public void setInv_payee(String inv_payee) {
                this.inv_payee = inv_payee;
            }

            public void setInv_content(String inv_content) {
                this.inv_content = inv_content;
            }

            public String getInv_payee() {
                return inv_payee;
            }

            public String getInv_content() {
                return inv_content;
            }
        }

        /**
         * Goods line for the detail view with the same String-typed fields as the list model's
         * goods line plus goods_attr and package_list, but a separate class, so values must be
         * copied field by field to move between the two.
         */
        public static class GoodsListEntity {

            private String author_name;
            private String extension_code;
            private String goods_attr;
            private String goods_id;
            private String goods_number;
            private String goods_small;
            private String goods_type;
            private String is_comment;
            private String name;
            /**
             * package_list is typed Object, so it may hold any value the builder set; readers must
             * check its runtime type, for example with instanceof List, before treating it as a
             * list.
             */
            private Object package_list;
            private String shop_price;
            private String subtotal;

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setGoods_type(String goods_type) {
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

            public void setPackage_list(Object package_list) {
                this.package_list = package_list;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getName() {
                return name;
            }

            public String getGoods_type() {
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

            /**
             * Returns the stored Object as-is; a cast without a type check throws
             * ClassCastException on a mismatched value.
             */
            public Object getPackage_list() {
                return package_list;
            }
        }
    }
}
