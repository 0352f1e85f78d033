/*
 * Pairs a uid and a sid String; UserData holds one of these alongside a User.
 */
package sys.com.shuoyishu.bean;

public class Session {
    public String uid;
    public String sid;
}
