/*
 * Static slots for the chosen province, city and district ids, shared by the whole process.
 */
package sys.com.shuoyishu.bean;

public class AddressId {
    public static String provinceId;
    public static String cityId;
    public static String distrctionId;

}
