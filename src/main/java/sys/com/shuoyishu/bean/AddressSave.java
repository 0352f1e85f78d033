/*
 * Process-wide static caches of region data for provinces, cities and districts: object lists,
 * parallel name lists, parent-to-children maps and name-to-id lookups.
 */
package sys.com.shuoyishu.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressSave {

    /**
     * These static lists live until the process ends and are shared by every caller, so adding to
     * them without clearing first leaves the earlier entries in place.
     */
    public static ArrayList<Province>provinceList=new ArrayList<Province>();
    public static ArrayList<City> cityList=new ArrayList<City>();
    public static ArrayList<Distrction> distrctionList=new ArrayList<Distrction>();

    public static ArrayList<String> provinceNameList=new ArrayList<String>();
    public static ArrayList<String> cityNameList=new ArrayList<String>();
    public static ArrayList<String> distrctionNameList=new ArrayList<String>();

    /**
     * Raw List values under Object keys, so element types are not checked at compile time.
     */
    public static Map<Object, List> cityMap=new HashMap<Object, List>();
    public static Map<Object, List> districtMap=new HashMap<Object, List>();

    /**
     * Keyed by display name, so two regions with the same name map to one id, and the later put
     * wins.
     */
    public static Map<String,String> provinceMapNameId=new HashMap<String, String>();
    public static Map<String,String> cityMapNameId=new HashMap<String, String>();
    public static Map<String,String> distritionMapNameId=new HashMap<String, String>();

}
