/*
 * Public string fields id, stars, content, create and reply, with stars held as text.
 */
package sys.com.shuoyishu.bean;

public class AssmentBean {

    public  String id;
    public  String stars;
    public  String content;
    public  String create;
    public  String reply;
}
