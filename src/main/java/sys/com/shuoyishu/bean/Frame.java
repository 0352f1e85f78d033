/*
 * Pairs a URL and a Goods object with two int positions that default to 0.
 */
package sys.com.shuoyishu.bean;

/*
 这是画框列表的实体类
 */
public class Frame {
    public String url;
    public Goods goods;
    public int frame_img_position;
    public int frame_text_position;
}
