/*
 * Holds an inner Status with only succeed, a type separate from the package-level Status class.
 */
package sys.com.shuoyishu.bean;

public class UserStatus {
    public Status status;
    public class Status{
        public String succeed;

    }
}
