/*
 * Holds the address-list reply as a data list of rows. Each row has a consignee, a phone, the
 * address text and a default flag, and is read only through getters.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

/**
 * The user's delivery addresses; default_address 1 marks the default one.
 */
public class AddresAntModel {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * default_address : 1
         * consignee : 张三
         * mobile : 13800000000
         * address : 人民路1号
         */
        private int default_address;
        /**
         * An int field that is never set stays 0, which is not the default mark 1.
         */
        private String consignee;
        private String mobile;
        private String address;

        public int getDefault_address() {
            return default_address;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }
}
