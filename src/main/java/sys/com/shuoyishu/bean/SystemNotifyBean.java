/*
 * One notification item: link, delivery number, express name, title, text, thumbnail, id and time,
 * all Strings.
 */
package sys.com.shuoyishu.bean;

public class SystemNotifyBean {
    public String link;
    public String delivery_sn;
    public String express_name;
    public String title;
    public String description;
    public String thumb;
    public String id;
    public String time;
}
