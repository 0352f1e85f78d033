/*
 * A province with two id/name pairs and a nested list of City entries.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

public class Province {
    public String id;
    public String name;
    public String provinceId;
    public String provinceName;
    public List<City> city;
}
