package sys.com.shuoyishu.bean;

/**
 * A reply of which only the status is read (the cart's quantity update).
 */
public class AntBackModel {

    private StatusEntity status;

    public StatusEntity getStatus() {
        return status;
    }

    public static class StatusEntity {
        /**
         * succeed : 1
         */
        private int succeed;

        public int getSucceed() {
            return succeed;
        }
    }
}
