/*
 * Pairs a left and a right size String; no behavior.
 */
package sys.com.shuoyishu.bean;

public class ProductionDetailSize {
    public String sizeLeft;//左边尺寸
    public String sizeRight;

}
