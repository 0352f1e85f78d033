/*
 * Top of the nesting: a template list, each template holding PhotoWall groups.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

public class PhotoWallData {
    public List<PhotoWallTemplate> template;
}
