/*
 * Holds one paged list response as plain mutable objects: a status flag, paging counters, and a
 * list of goods entries. Each goods entry can carry an image set and a list of bundled goods, and
 * those bundled goods have their own name/value attributes. Nothing is computed here: each setter
 * stores the value or reference it receives without checks, and each getter returns that same
 * value. A caller that changes a returned list therefore changes the model. Fields stay null or 0
 * until their setter runs.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

/**
 * Top-level container whose three fields are independent, so any one of them may be null while the
 * others are set.
 */
public class CollectionModel {

    private StatusEntity status;
    /**
     * Null until setPaginated runs; getPaginated never creates a default object.
     */
    private PaginatedEntity paginated;
    /**
     * Stored by reference, and both null and empty lists are accepted, so callers must check for
     * null before iterating.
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

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Wraps a single int result flag, which reads 0 if setSucceed is never called.
     */
    public static class StatusEntity {
        /**
         * 记录用户操作是否成功.
         */
        private int succeed;

        public void setSucceed(int succeed) {
            this.succeed = succeed;
        }

        public int getSucceed() {
            return succeed;
        }
    }

    /**
     * Paging counters where total is kept as text while count and more are ints. Arithmetic on
     * total needs a parse first, e.g. Integer.parseInt("42") gives 42. A null or non-numeric total
     * would make such a parse throw.
     */
    public static class PaginatedEntity {
        /**
         * 分页参数.
         */
        private String total;
        /**
         * count and more default to 0 when never set, so a real 0 cannot be told apart from an
         * unset value.
         */
        private int count;
        private int more;

        public void setTotal(String total) {
            this.total = total;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setMore(int more) {
            this.more = more;
        }

        public String getTotal() {
            return total;
        }

        public int getCount() {
            return count;
        }

        public int getMore() {
            return more;
        }
    }

    /**
     * One goods entry with mixed price types: market_price and promote_price are text and
     * shop_price is a double. Comparing them means converting the text first.
     */
    public static class DataEntity {
        /**
         * 商品id
         */
        private String goods_id;
        /**
         * 商品名
         */
        private String name;
        /**
         * 市场价
         */
        private String market_price;
        /**
         * 本站价
         */
        private double shop_price;
        /**
         * 商品库存
         */
        private Object goods_number;
        /**
         * 是否上架
         */
        private int is_on_sale;
        /**
         * 是否单独出售
         */
        private int is_alone_sale;
        /**
         * 是否已删除
         */
        private int is_delete;
        /**
         * 商品简单描述
         */
        private String goods_brief;
        /**
         * 商品促销价
         */
        private String promote_price;
        private String goods_type;
        /**
         * 商品详情路径
         */
        private String goods_url;
        private String extension_code;
        /**
         * 商品图片信息
         */
        private ImgEntity img;
        private String rec_id;
        /**
         * 套餐中的商品列表
         */
        private List<PackageGoodsListEntity> package_goods_list;

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        /**
         * Takes an int, which Java widens into the double field, so passing 120 stores 120.0 and
         * getShop_price then returns 120.0.
         */
        public void setShop_price(int shop_price) {
            this.shop_price = shop_price;
        }

        /**
         * Accepts any object, so getGoods_number may return a String, a boxed number or null.
         * Callers must check the runtime type before casting.
         */
        public void setGoods_number(Object goods_number) {
            this.goods_number = goods_number;
        }

        /**
         * The sale and delete flags are ints in this entity but Strings in PackageGoodsListEntity.
         * A check here compares ints with ==, while the nested entity needs equals on text.
         */
        public void setIs_on_sale(int is_on_sale) {
            this.is_on_sale = is_on_sale;
        }

        public void setIs_alone_sale(int is_alone_sale) {
            this.is_alone_sale = is_alone_sale;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public void setGoods_brief(String goods_brief) {
            this.goods_brief = goods_brief;
        }

        public void setPromote_price(String promote_price) {
            this.promote_price = promote_price;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public void setGoods_url(String goods_url) {
            this.goods_url = goods_url;
        }

        public void setExtension_code(String extension_code) {
            this.extension_code = extension_code;
        }

        public void setImg(ImgEntity img) {
            this.img = img;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }

        /**
         * Stores the list reference as given; with no call, getPackage_goods_list returns null
         * rather than an empty list.
         */
        public void setPackage_goods_list(List<PackageGoodsListEntity> package_goods_list) {
            this.package_goods_list = package_goods_list;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public String getMarket_price() {
            return market_price;
        }

        /**
         * Returns the double field, so any value stored through setShop_price has a zero
         * fractional part.
         */
        public double getShop_price() {
            return shop_price;
        }

        public Object getGoods_number() {
            return goods_number;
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

        public String getGoods_brief() {
            return goods_brief;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getGoods_url() {
            return goods_url;
        }

        public String getExtension_code() {
            return extension_code;
        }

        public ImgEntity getImg() {
            return img;
        }

        public String getRec_id() {
            return rec_id;
        }

        public List<PackageGoodsListEntity> getPackage_goods_list() {
            return package_goods_list;
        }

        /**
         * Three image path strings, each set separately and null until its setter runs.
         */
        public static class ImgEntity {
            /**
             * 缩略图路径
             */
            private String thumb;
            /**
             * 原图路径
             */
            private String url;
            /**
             * 小图路径
             */
            private String small;

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setSmall(String small) {
                this.small = small;
            }

            public String getThumb() {
                return thumb;
            }

            public String getUrl() {
                return url;
            }

            public String getSmall() {
                return small;
            }
        }

        /**
         * A bundled goods item nested under DataEntity. Unlike its parent, it keeps the sale and
         * delete flags as strings and shop_price as an int, so values copied between the two need
         * converting.
         */
        public static class PackageGoodsListEntity {
            private String goods_id;
            private String goods_name;
            private String author_name;
            private String goods_number;
            private String promote_price;
            private String goods_cattype;
            private String goods_brief;
            /**
             * An int here, while DataEntity.shop_price is a double; assigning this value to the
             * parent widens it, e.g. 80 becomes 80.0.
             */
            private int shop_price;
            private String goods_thumb;
            /**
             * These three flags are text, so an unset flag reads null rather than 0.
             */
            private String is_on_sale;
            private String is_alone_sale;
            private String is_delete;
            private String product_number;
            private String product_id;
            /**
             * Per-item attribute pairs, stored by reference and null until setGoods_attr runs.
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

            /**
             * The quantity is a String here, whereas DataEntity keeps its goods_number as an
             * Object.
             */
            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public void setPromote_price(String promote_price) {
                this.promote_price = promote_price;
            }

            public void setGoods_cattype(String goods_cattype) {
                this.goods_cattype = goods_cattype;
            }

            public void setGoods_brief(String goods_brief) {
                this.goods_brief = goods_brief;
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

            public String getGoods_brief() {
                return goods_brief;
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
             * One name/value pair of text. Neither part is checked, so a list can hold duplicate
             * names, and a lookup by name returns whichever match the caller reaches first.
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
}
