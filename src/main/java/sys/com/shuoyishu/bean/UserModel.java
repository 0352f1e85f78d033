package sys.com.shuoyishu.bean;

/**
 * The whole login reply: the status block and the session and user under "data".
 */
public class UserModel {
    public Status status;
    public UserData data;
}
