package sys.com.shuoyishu.bean;

import java.util.List;

/**
 * An order's parcel tracking: the steps so far (newest first) and whether it is signed for.
 */
public class WuLiuModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * issign : "0" in transit, "1" signed for
         */
        private List<ResultEntity> result;
        private String issign;

        public List<ResultEntity> getResult() {
            return result;
        }

        public String getIssign() {
            return issign;
        }

        public static class ResultEntity {
            /**
             * time : 2016-03-08 10:21:36
             * status : 已签收
             */
            private String time;
            private String status;

            public String getTime() {
                return time;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
