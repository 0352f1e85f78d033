/*
 * Two String fields, small and thumb, with no behavior.
 */
package sys.com.shuoyishu.bean;

/**图片
 */
public class Pictures {
    public String small;
    public String thumb;
}
