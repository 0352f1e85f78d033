/*
 * error_code and error_desc sit beside succeed, all as Strings.
 */
package sys.com.shuoyishu.bean;

public class Status {
    /** 当前成功 1  失败 0*/
    public String succeed;
    public String error_code;
    public String error_desc;
}
