/*
 * Public-field detail record in which every scalar, including prices, dates and counts, is text.
 * Alongside these it holds one Img, a list of picture Imgs, and lists of LeaseSpecification,
 * Properties, Rank and Packages entries. Nothing is parsed or checked here, so callers convert the
 * text themselves.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

/**
 * 租赁详情
 */

public class LeaseDetails {
    public String id;
    public String cat_id;
    public String goods_sn;
    public String goods_name;
    public String goods_number;
    public String goods_weight;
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
    public String collectionnum;
    public String fittingcount;

    public Img img;
    public List<Img> pictures;

    public List<LeaseSpecification> specification;
    public List<Properties> properties;

    public List<Rank> rank_prices;
    public List<Packages> packages;


}
