/*
 * Public string fields for one entry: type name, id and money, start and end dates, and a
 * bonus_id.
 */
package sys.com.shuoyishu.bean;

public class AssetsRedPacket {

    /**
     * type_name : 哈
     */

    public  String type_name;
    public  String type_id;
    public  String type_money;
    public  String startdate;
    public  String enddate;
    public  String bonus_id;
}
