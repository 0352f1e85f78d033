/*
 * Holds an order list as a tree of plain mutable objects: a top-level holder with a status block,
 * a paging block and a list of orders, where each order nests a payment-info object and its own
 * list of goods lines. Every class stores exactly what its setters receive and hands back the same
 * reference from its getters, with no checks, copying or defaults beyond Java's own. Nothing here
 * fills the objects; whatever builds the tree calls the setters, and readers then walk down from
 * getData to each order and its goods. The status and paging blocks have no link to the list
 * beyond sharing the holder.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

/**
 * A new holder has all three references null until their setters run, so callers must check each
 * before walking into status, paging or orders.
 */
public  class MyOrderListModel {

    private StatusEntity status;
    private PaginatedEntity paginated;
    /**
     * Kept as the caller's own List instance, not a copy, so later changes to that list are seen
     * through getData, and changes made through getData reach the caller's list.
     */
    private List<DataEntity> data;

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public void setPaginated(PaginatedEntity paginated) {
        this.paginated = paginated;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public StatusEntity getStatus() {
        return status;
    }

    public PaginatedEntity getPaginated() {
        return paginated;
    }

    /**
     * Returns null when setData was never called, and an empty list passes through unchanged, so
     * loops over the result need a null check first.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Wraps a single int flag; the class gives no meaning to its values, and a flag that was never
     * set reads as 0.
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
     * Paging values held as three independent ints; nothing ties total, count and more together,
     * so any relation between them comes only from whoever sets them.
     */
    public static class PaginatedEntity {

        private int total;
        private int count;
        private int more;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setMore(int more) {
            this.more = more;
        }

        public int getTotal() {
            return total;
        }

        public int getCount() {
            return count;
        }

        public int getMore() {
            return more;
        }

        /**
         * Builds a one-line debug string from the three ints, for example total 25, count 10 and
         * more 1 give PaginatedEntity{total=25, count=10, more=1}.
         */
        @Override
        public String toString() {
            return "PaginatedEntity{" +
                    "total=" + total +
                    ", count=" + count +
                    ", more=" + more +
                    '}';
        }
    }

    /**
     * One order in the list; it carries its own goods list and a nested payment-info object, both
     * null until their setters are called.
     */
    public static class DataEntity {

        private String add_time;
        private String express_no;
        /**
         * These three fields are typed Object, so they accept any value; readers must test the
         * runtime type before casting, or a ClassCastException follows.
         */
        private Object formated_bonus;
        private Object formated_integral_money;
        private Object formated_shipping_fee;
        private String order_id;
        private OrderInfoEntity order_info;
        private String order_sn;
        /**
         * order_status is an int, unlike the String fields around it, and reads as 0 when unset,
         * which cannot be told apart from a stored 0.
         */
        private int order_status;
        private String order_time;
        /**
         * total_fee and the time fields are kept as text, so any arithmetic or date handling needs
         * parsing by the caller and must cope with null or non-numeric content.
         */
        private String total_fee;
        private List<GoodsListEntity> goods_list;

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public void setFormated_integral_money(Object formated_integral_money) {
            this.formated_integral_money = formated_integral_money;
        }

        public void setFormated_bonus(Object formated_bonus) {
            this.formated_bonus = formated_bonus;
        }

        public void setFormated_shipping_fee(Object formated_shipping_fee) {
            this.formated_shipping_fee = formated_shipping_fee;
        }

        public void setOrder_info(OrderInfoEntity order_info) {
            this.order_info = order_info;
        }

        /**
         * Stores the list reference as given; passing null clears it, and getGoods_list then
         * returns null.
         */
        public void setGoods_list(List<GoodsListEntity> goods_list) {
            this.goods_list = goods_list;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_time() {
            return order_time;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getExpress_no() {
            return express_no;
        }

        public int getOrder_status() {
            return order_status;
        }

        public Object getFormated_integral_money() {
            return formated_integral_money;
        }

        public Object getFormated_bonus() {
            return formated_bonus;
        }

        public Object getFormated_shipping_fee() {
            return formated_shipping_fee;
        }

        public OrderInfoEntity getOrder_info() {
            return order_info;
        }

        public List<GoodsListEntity> getGoods_list() {
            return goods_list;
        }

        /**
         * Nested payment-info object; it repeats order_id and order_sn from the enclosing order as
         * separate fields, and no code keeps the two copies in step.
         */
        public static class OrderInfoEntity {

            private String order_id;
            private String order_sn;
            private String pay_code;
            private String order_amount;
            private String subject;
            private String desc;

            public void setPay_code(String pay_code) {
                this.pay_code = pay_code;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getPay_code() {
                return pay_code;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getSubject() {
                return subject;
            }

            public String getDesc() {
                return desc;
            }

            public String getOrder_sn() {
                return order_sn;
            }
        }

        /**
         * One goods line of an order; every field, including goods_number, shop_price and
         * subtotal, is a String, so subtotal cannot be checked against shop_price times
         * goods_number without first parsing all three.
         */
        public static class GoodsListEntity {

            private String author_name;
            private String extension_code;
            private String goods_id;
            private String goods_number;
            private String goods_small;
            private String goods_type;
            private String is_comment;
            private String name;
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
        }
    }
}
