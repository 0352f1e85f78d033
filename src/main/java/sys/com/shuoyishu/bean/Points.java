/*
 * Serializable float box made of four edges plus width and height, with no check that they agree.
 */
package sys.com.shuoyishu.bean;

import java.io.Serializable;

public class Points implements Serializable {
    public float top;
    public float left;
    public float bottom;
    public float right;
    public float width;
    public float height;
}
