/*
 * Rental goods detail record built from public fields: Strings for ids, prices, promotion dates
 * and mate or frame category ids, plus lists of pictures, fittings, DIY painting images and
 * RentPackage entries. The nested static classes Pictures, Img, Fittings and Diypaintingimg serve
 * as element and field types, and inside this class their names take precedence over any
 * same-named class in the package, so img and pictures use these nested versions.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

public class RentData {
    public Img img;
    public String goods_name;
    public String collected;
    /**
     * Adds url beside small and thumb, unlike the package-level Pictures class; the pictures list
     * below holds this nested type because it shadows that class.
     */
    public static class Pictures {
        public String url;
        public String small;
        public String thumb;
    }
    public static class Img {
        public String url;
        public String small;
        public String thumb;
    }
    public static class Fittings {
        public String goods_brief;
        public String goods_img;
        public String goods_thumb;
    }
    public static class Diypaintingimg {
        public String frame;
        public String topmate;
        public String middlemate;
        public String bottommate;
    }

    public String click_count;
    public String goods_id;
    public String cat_id;
    public String goods_sn;
    public String goods_brief;
    public String goods_number;
    public String top_mate_cat_id;
    public String middle_mate_cat_id;
    public String bottom_mate_cat_id;
    public String frame_cat_id;
    public String goods_weight;
    public String voteflag;
    public String author_id;
    public String author_name;
    public String is_shipping;
    public List<Pictures> pictures;
    public String fittingcount;
    public List<Fittings> fittings;
    public String formated_promote_price;
    public String market_price;
    public String shop_price;
    public String integral;
    public String promote_price;
    public String collectionnum;
    public String promote_start_date;
    public String promote_end_date;
    /**
     * A list here, whereas ProData holds a single Diypaintingimg object.
     */
    public List<Diypaintingimg> diypaintingimg;
    public List<RentPackage> packages;
}
