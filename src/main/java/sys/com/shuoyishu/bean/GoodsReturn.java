/*
 * Serializable holder of three text ids whose public field names carry a shared prefix.
 */
package sys.com.shuoyishu.bean;

import java.io.Serializable;

/**
 * 退货订单中的商品实体
 */
public class GoodsReturn implements Serializable {
    public String GRextension_code;
    public String GRgoods_id;
    public String GRorder_id;
}
