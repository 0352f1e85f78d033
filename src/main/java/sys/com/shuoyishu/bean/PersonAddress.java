/*
 * Carries one address as public String fields, with a toString for readable output.
 */
package sys.com.shuoyishu.bean;

public class PersonAddress {
    public String id;
    public String city_name;
    public String province_name;
    public String district_name;
    public String address;
    public String consignee;
    public String country_name;
    public String email;
    public String mobile;
    public String zipcode;
    public String best_time;
    public String default_address;
    @Override
    public String toString() {
        // Builds the text by concatenating each field inside quotes; a null field prints as null,
        // and email, zipcode and best_time are left out of the output.
        return "PersonAddress{" +
                "id='" + id + '\'' +
                ", city_name='" + city_name + '\'' +
                ", province_name='" + province_name + '\'' +
                ", district_name='" + district_name + '\'' +
                ", address='" + address + '\'' +
                ", consignee='" + consignee + '\'' +
                ", country_name='" + country_name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", default_address='" + default_address + '\'' +
                '}';
    }
}
