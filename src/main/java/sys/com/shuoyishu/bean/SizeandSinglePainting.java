/*
 * Serializable record joining a size id, details and price with the frameless painting's name,
 * price and id, all Strings.
 */
package sys.com.shuoyishu.bean;

import java.io.Serializable;

public class SizeandSinglePainting implements Serializable {
    public String sizeId;
    public String sizeDetails;//右边详情

    public String singlesize;//无框画尺寸（名字）
    public String singleprice;//无框画（价格）
    public String singlesizeid;//无框画（尺寸id）
    public String sizePrice;

}
