/*
 * A named group whose child list holds the individual PhotoWallImage placements.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

public class PhotoWall {
    public String name;
    public List<PhotoWallImage> child;
}
