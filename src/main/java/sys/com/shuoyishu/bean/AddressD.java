/*
 * Mirrors the three-level region reply as nested static classes: provinces hold cities and cities
 * hold districts. Every level carries an id and a name as strings. Only getters exist, so callers
 * cannot change the tree, and any list stays null unless it is filled.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

/**
 * The region reply: {"data":{"province":[{"id","name","city":[{"id","name","district":[{"id","name"}]}]}]}}.
 */
public class AddressD {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<ProvinceEntity> province;

        public List<ProvinceEntity> getProvince() {
            return province;
        }

        /**
         * These are static nested classes, not inner ones, so an instance needs no enclosing
         * object.
         */
        public static class ProvinceEntity {
            /**
             * Ids are strings at every level, so compare them with equals, not as numbers.
             */
            private String id;
            private String name;
            private List<CityEntity> city;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<CityEntity> getCity() {
                return city;
            }

            public static class CityEntity {
                private String id;
                private String name;
                private List<DistrictEntity> district;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public List<DistrictEntity> getDistrict() {
                    return district;
                }

                public static class DistrictEntity {
                    private String id;
                    private String name;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
