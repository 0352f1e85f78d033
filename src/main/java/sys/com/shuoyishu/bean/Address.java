/*
 * Holds one address as public string fields, Serializable so it can be written with Java
 * serialization, with a toString that prints every field.
 */
package sys.com.shuoyishu.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming fields changes it, and earlier serialized copies then fail to load.
 */
public class Address implements Serializable{

    public String id;
    public String name;
    public String email;
    public String country;
    /**
     * The region fields come in name and id pairs for province, city and district.
     */
    public String province_name;
    public String province_id;
    public String city_name;
    public String city_id;
    public String district_name;
    public String district_id;
    public String address;
    public String zipcode;
    public String tel;
    public String mobile;
    public String sign_building;
    public String best_time;
    /**
     * Kept as a string; its values are not interpreted in this class.
     */
    public String default_address;
    public String consignee;

    @Override public String toString() {
        // Concatenation prints unset fields as null; for example, id "7" with no name gives
        // Address{id='7', name='null', ...}.
        return "Address{"
            + "id='"
            + id
            + '\''
            + ", name='"
            + name
            + '\''
            + ", email='"
            + email
            + '\''
            + ", country='"
            + country
            + '\''
            + ", province_name='"
            + province_name
            + '\''
            + ", province_id='"
            + province_id
            + '\''
            + ", city_name='"
            + city_name
            + '\''
            + ", city_id='"
            + city_id
            + '\''
            + ", district_name='"
            + district_name
            + '\''
            + ", district_id='"
            + district_id
            + '\''
            + ", address='"
            + address
            + '\''
            + ", zipcode='"
            + zipcode
            + '\''
            + ", tel='"
            + tel
            + '\''
            + ", mobile='"
            + mobile
            + '\''
            + ", sign_building='"
            + sign_building
            + '\''
            + ", best_time='"
            + best_time
            + '\''
            + ", default_address='"
            + default_address
            + '\''
            + ", consignee='"
            + consignee
            + '\''
            + '}';
    }
}
