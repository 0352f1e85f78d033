/*
 * Pairs a Session with a User; both are null until assigned.
 */
package sys.com.shuoyishu.bean;

public class UserData {
    public Session session;
    public User user;
}
