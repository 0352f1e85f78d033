/*
 * Serializable and made only of Strings, so instances serialize with no other types involved.
 */
package sys.com.shuoyishu.bean;

import java.io.Serializable;

//无框画 投入适用的大小画，布局id，布局价格
public class SinglePaintingBean implements Serializable{
    public String singlePrice;
    public String singleId;
}
