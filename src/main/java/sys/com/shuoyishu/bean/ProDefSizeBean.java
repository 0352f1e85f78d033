/*
 * Three String fields for a default size: the label, its id and a details text.
 */
package sys.com.shuoyishu.bean;

public class ProDefSizeBean {
    //默认尺寸
    public String DefSize;
    public String DefSizeId;
    public String DefsizeDetails;
}
