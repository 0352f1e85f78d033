/*
 * Basic profile fields for one user, all Strings, including birthday and phone.
 */
package sys.com.shuoyishu.bean;

public class UserInfo {
    public String user_id;
    public String user_name;
    public String sex;
    public String email;
    public String mobile_phone;
    public String birthday;
    public String qq;

}
