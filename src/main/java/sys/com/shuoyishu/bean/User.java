/*
 * User profile with public String fields plus a nested Address and OrderNum, all null until
 * assigned.
 */
package sys.com.shuoyishu.bean;

public class User {
    public String id;
    public String name;
    public String rank_level;
    public String rank_name;
    public String avatar;
    public String sex;
    public String birthday;
    public String email;
    public String mobile;
    public String is_artist;
    /** 美术家ID*/
    public String author_id;
    /** 收藏书*/
    public String collection_num;
    /** 用户等级*/
    public String user_rank;
    /** 默认地址id*/
    private String default_addressid;
    /** 默认地址*/
    public Address default_address;
    /** 订单数*/
    public OrderNum order_num;
}
