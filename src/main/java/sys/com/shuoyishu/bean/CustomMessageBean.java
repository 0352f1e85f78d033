/*
 * Public text fields for one message, read and written directly without accessors.
 */
package sys.com.shuoyishu.bean;

/**
 * 这个实体是为了收集消息而存在
 */
public class CustomMessageBean {

    public String id;
    public String title;
    public String description;
}
