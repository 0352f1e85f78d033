/*
 * Holds the unified-order endpoint address for the payment service as a private constant.
 */
package sys.com.shuoyishu.Utils;

/**
 * 获取微信统一订单
 */
public class WeixinPay {
    private static String unifiedOrderUrl = "https://api.mch.weixin.qq.com/pay/unifiedorder";
}
