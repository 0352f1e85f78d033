/*
 * Holds the unused red packets reply as data.unusedbounds, a list of packets that each have an id,
 * a face value and a usable window. Every value is a string, including the amount and the dates in
 * seconds, so callers must parse them before doing arithmetic or date checks.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

/**
 * The user's unused red packets, offered on the confirm-order screen.
 */
public class RedPackageModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<UnusedboundsEntity> unusedbounds;

        public List<UnusedboundsEntity> getUnusedbounds() {
            return unusedbounds;
        }

        public static class UnusedboundsEntity {
            /**
             * bonus_id : 12
             * type_money : 10
             * use_start_date : 1451577600 (seconds)
             * use_end_date : 1483113600 (seconds)
             */
            private String bonus_id;
            private String type_money;
            private String use_start_date;
            /**
             * Example: the window from 1451577600 to 1483113600 spans 31536000 seconds, which is
             * 365 days. Multiply by 1000 to get Java's millisecond dates.
             */
            private String use_end_date;

            public String getBonus_id() {
                return bonus_id;
            }

            public String getType_money() {
                return type_money;
            }

            public String getUse_start_date() {
                return use_start_date;
            }

            public String getUse_end_date() {
                return use_end_date;
            }
        }
    }
}
