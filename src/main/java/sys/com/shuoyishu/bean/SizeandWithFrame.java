/*
 * Serializable String-only holder, with the same three values as SizeBean under framed-size
 * naming.
 */
package sys.com.shuoyishu.bean;

import java.io.Serializable;

public class SizeandWithFrame implements Serializable {
    public String sizeId;//有画框尺寸id
    public String size;//有画框尺寸
    public String price;//有画框价格
}
