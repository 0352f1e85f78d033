/*
 * Placement for one picture: frame and image offsets as ints, sizes as floats, proportionality as
 * a String, plus a template_id.
 */
package sys.com.shuoyishu.bean;

public class PhotoWallImage {
    public int template_id;
    public int frame_top;
    public int frame_left;
    public float frame_width;
    public float frame_height;
    public int image_top;
    public int image_left;
    public float image_width;
    public float image_height;
    public String proportionality;
}
