package sys.com.shuoyishu.bean;

import java.util.List;

/**
 * The check-order reply: the user's points, the points this order may use, the usable red
 * packets and the consignee.
 */
public class CreateOrderModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * your_integral : 520
         * order_max_integral : 300 (100 points are one yuan)
         */
        private Object your_integral;
        private int order_max_integral;
        private List<Object> bonus;
        private ConsigneeEntity consignee;
        private List<InvContentListEntity> inv_content_list;

        public Object getYour_integral() {
            return your_integral;
        }

        public int getOrder_max_integral() {
            return order_max_integral;
        }

        public List<Object> getBonus() {
            return bonus;
        }

        public void setConsignee(ConsigneeEntity consignee) {
            this.consignee = consignee;
        }

        public static class ConsigneeEntity {
        }

        public static class InvContentListEntity {
        }
    }
}
