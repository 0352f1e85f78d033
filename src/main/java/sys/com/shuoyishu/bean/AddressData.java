/*
 * Holds a province, city and district tree in which each level has an id, a name and a list of the
 * next level down.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

public class AddressData {


    public List<Province> provinceList;

    /**
     * Inside this class, Province, City and District resolve to these nested types, not to
     * same-named classes elsewhere in the package.
     */
    public static class City {


        public String id;
        public String name;

        public List<District> districtList;

    }

    public static class Province {


        public String id;
        public String name;

        public List<City> cityList;
    }

    public static class District {
        public String id;
        public String name;
    }
}
