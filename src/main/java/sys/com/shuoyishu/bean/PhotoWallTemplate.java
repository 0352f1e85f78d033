/*
 * Named template whose childs list holds PhotoWall groups; PhotoWallData lists these.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

public class PhotoWallTemplate {
    public String name;
    public List<PhotoWall> childs;
}
