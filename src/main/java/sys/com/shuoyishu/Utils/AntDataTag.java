/*
 * Shares one Gson instance and two constants through an interface, so its fields are implicitly
 * public, static and final.
 */
package sys.com.shuoyishu.Utils;

import com.google.gson.Gson;

public interface AntDataTag {

    Gson gson = new Gson();

    String KEY_DATA2 = "data";

    String CODE_SUCCESS = "1";//服务器返回的成功代码
}
