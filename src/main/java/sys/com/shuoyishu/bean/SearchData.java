/*
 * Flat holder of eight Strings for one search hit, including price and id, so any numbers need
 * parsing.
 */
package sys.com.shuoyishu.bean;

public class SearchData {
    public String searchgoods_brief;
    public String searchImagethumb;
    public String searchauthor_name;
    public String searchshop_price;
    public String searchpromote_price;
    public String searchgoods_id;
    public String searchname;
    public String searchgoods_type;

}
