/*
 * Declares the single callback through which ProvincialAreas reports the chosen province, city and
 * district together.
 */
package sys.com.shuoyishu.net;

import sys.com.shuoyishu.bean.City;
import sys.com.shuoyishu.bean.District;
import sys.com.shuoyishu.bean.Province;

/**
 * The region picker's listener.
 */
public interface AreaSelectListener {
    void onAreaSelected(Province province, City city, District district);
}
