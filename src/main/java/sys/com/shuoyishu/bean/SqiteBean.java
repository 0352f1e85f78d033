/*
 * Flat goods record plus DATE and TIME Strings; only HistoryType is numeric, and it is 0 when
 * unset.
 */
package sys.com.shuoyishu.bean;

public class SqiteBean {
    public String GoodsName;
    public String OriginalPrice;
    public String SpecialPrice;
    public String ImagePath;
    public String introduce;
    public String GoodsType;
    public String DbGoods_id;
    public String DATE;
    public String TIME;
    public int HistoryType;

}
