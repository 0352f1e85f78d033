package sys.com.shuoyishu.bean;

/**
 * 消息中心对象
 */
public class MessageCenterBean {
    public String title;//消息内容
    /**
     * type is a String, so matching on it is done by text rather than by number.
     */
    public String type;//消息种类
}
