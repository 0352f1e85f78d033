/*
 * Public-field detail record mixing text scalars for prices, sizes and promotion dates with an
 * Img, lists of Specification, Pictures and Properties, and a PaintingImg. Sizes appear in two
 * forms, goods_long and goods_width versus frame_px_long and frame_px_width, alongside several
 * mate and frame category ids. All are text, so numeric use needs a parse, e.g.
 * Integer.parseInt(frame_px_width).
 */
package sys.com.shuoyishu.bean;

import java.util.List;

/**
 * 商店的商品详清页实体类
 */
public class MallDetails {

    public String id;
    public String cat_id;
    public String goods_sn;
    public String goods_name;
    public String goods_number;
    public String goods_weight;
    public String goods_long;
    public String goods_width;
    public String goods_thinkness;
    public String market_price;
    public String author_id;
    public String shop_price;
    public String promote_start_date;
    public String promote_end_date;
    public String promote_price;
    public String is_shipping;
    public String integral;
    public String goods_brief;
    public String click_count;
    public String session_expired;
    public String voteflag;
    public String collected;

    public Img img;

    public List<Specification> specification;
    public List<Pictures> pictures;
    public List<Properties> properties;
    public String spec_price;
    public String top_mate_cat_id;
    public String bottom_mate_cat_id;
    public String middle_mate_cat_id;
    public String frame_width;
    public String frame_cat_id;
    public String frame_price;
    public String frame_px_long;
    public String frame_px_width;
    public String author_name;

    public PaintingImg diypaintingimg;

}
