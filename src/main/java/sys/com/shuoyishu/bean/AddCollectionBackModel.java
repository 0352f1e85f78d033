package sys.com.shuoyishu.bean;

/**
 * The reply to moving cart goods into the collection: succeed 1, or the server's error_desc.
 */
public class AddCollectionBackModel {

    private StatusEntity status;

    public StatusEntity getStatus() {
        return status;
    }

    public static class StatusEntity {
        /**
         * succeed : 1
         * error_desc : 收藏失败
         */
        private int succeed;
        private String error_desc;

        public int getSucceed() {
            return succeed;
        }

        public String getError_desc() {
            return error_desc;
        }
    }
}
