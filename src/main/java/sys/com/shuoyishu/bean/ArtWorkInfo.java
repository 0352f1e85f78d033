/*
 * Holds an artwork's name and image as two public strings.
 */
package sys.com.shuoyishu.bean;

public class ArtWorkInfo {
    /**
     * "art_name": "艺术无价",
     "art_img":
     */

    public  String art_name;
    public  String art_img;
}
