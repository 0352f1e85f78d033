/*
 * Plain holder of four Strings: the frame plus the top, middle and bottom mates.
 */
package sys.com.shuoyishu.bean;

public class PaintingImg {
    public String frame;
    public String middlemate;
    public String topmate;
    public String bottommate;
}
