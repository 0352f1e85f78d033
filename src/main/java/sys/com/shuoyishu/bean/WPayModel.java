/*
 * Carries the five fields the server returns for starting WeChat app payment on one order. All of
 * them are strings under data and are exposed only through getters.
 */
package sys.com.shuoyishu.bean;

/**
 * The server's WeChat app-pay data for one order.
 */
public class WPayModel {

    /**
     * Stays null unless it is filled, so check it before calling its getters.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * partnerid : 1900000109
         * prepayid : wx201410272009395522657a690389285100
         * noncestr : 5K8264ILTKCH16CQ2502SI8ZNMTM67VS
         * timestamp : 1412000000
         * sign : C380BEC2BFD727A4B6845133519F3AD6
         */
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * The example holds ten digits, which is seconds, not milliseconds.
         */
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
