/*
 * Serializable product detail record: mostly String fields for ids, prices, sizes and mate or
 * frame category ids, plus an Img, a Specification list and a nested DIY image set. Java
 * serialization of an instance succeeds only if every non-null referenced object is serializable
 * too; Specification and Diypaintingimg are, so a non-null img needs Img to be as well.
 */
package sys.com.shuoyishu.bean;

import java.io.Serializable;
import java.util.List;

public class ProData implements Serializable{
    /**
     * Image Strings for a DIY painting: two frame entries and the three mate layers; being static
     * and Serializable, it needs no outer instance and serializes with ProData.
     */
    public static class Diypaintingimg implements Serializable {
        public String frame;
        public String frame1;
        public String topmate;
        public String middlemate;
        public String bottommate;
    }
    public Img img;
    public List<Specification> specification;
    public String id;
    public String goods_name;
    public String collected;
    public String spec_price;
    public String click_count;
    public String goods_brief;
    /**
     * Prices are Strings, so callers must parse them before doing arithmetic.
     */
    public String shop_price;
    public String market_price;
    public String promote_price;
    public String formated_promote_price;
    public String goods_width;
    public String goods_long;
    //畫框材質
    public String top_mate_cat_id;
    public String middle_mate_cat_id;
    public String bottom_mate_cat_id;
    public String goods_thinkness;
    //畫框尺寸
    public String frame_width;
    public String frame_px_long;
    public String frame_px_width;
    public String goods_sn;
    public String integral;
    public String frame_price;
    public String goods_number;
    public String is_shipping;
    public String author_id;
    public String author_name;
    public String voteflag;
    public String frame_cat_id;

    public Diypaintingimg diypaintingimg;

}
