/*
 * Package-level city with id and name, separate cityId and cityName fields, and a list of
 * District.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

public class City {


        public String id;
        public String name;

        public String cityId;
        public String cityName;
        public List<District> district;
}
