/*
 * Turns a named child object of a Gson JsonObject into an instance of the given class.
 */
package sys.com.shuoyishu.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class AntJsonUtils {

    public static Gson gson = new Gson();

    public static<T> T getObject(String key, JsonObject jsonObject,Class<T> tClass) {
        T t = null;
        // A failure is printed and the method returns null. This covers a missing key, a key that
        // is not an object, or JSON that does not fit tClass.
        try {
            final JsonObject jsonObject_data = jsonObject.getAsJsonObject(key);
            t = gson.fromJson(jsonObject_data.toString(), tClass);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return t;
    }
}
