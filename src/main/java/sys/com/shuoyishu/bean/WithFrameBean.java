/*
 * Serializable pair of a frame price and a frame size id, both Strings.
 */
package sys.com.shuoyishu.bean;

import java.io.Serializable;

public class WithFrameBean implements Serializable{
    public String frameprice;
    public String framesizeid;
}
