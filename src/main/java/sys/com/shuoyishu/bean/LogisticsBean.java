/*
 * Six public text fields for one entry, time included, all null until set.
 */
package sys.com.shuoyishu.bean;

/**
 * 物流实体
 */

public class LogisticsBean {
    public String id;
    public String description;
    public String time;
    public String title;
    public String order_id;
    public String delivery_sn;

}
