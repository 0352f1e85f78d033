package sys.com.shuoyishu.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 要传递的参数
 */
public class Params {

    //字符串参数
    Map<String, String> stringParams;

    //文件参数
    Map<String, File> fileParams;

    //byte[]类型的参数
    Map<String, byte[]> bytesParams;

    /**
     * Constructor with default initial parameters.
     */
    public Params() {
        stringParams = new HashMap<String, String>();
        fileParams = new HashMap<String, File>();
        bytesParams = new HashMap<String, byte[]>();
    }


    /**
     * 添加字符串参数
     *
     * @param key   参数名
     * @param value 参数值
     */
    public void addStringParam(String key, String value) {
        // A repeated key replaces the earlier value.
        if (stringParams != null)
            stringParams.put(key, value);
    }
    /**
     * 添加文件参数
     *
     * @param key     文件参数的参数名
     * @param content 文件参数对应的文件描述
     */
    public void addFileParam(String key, File content) {
        if (fileParams != null)
            fileParams.put(key, content);
    }
    /**
     * 获取文件参数的键值对
     *
     * @return 键值对
     */
    public Map<String, File> getFileParams() {
        // Returns the live map, so changes made by the caller show up in this Params.
        return fileParams;
    }

    /**
     * 获取字符串参数的键值对
     *
     * @return 键值对
     */
    public Map<String, String> getStringParams() {
        return stringParams;
    }

    /**
     * 添加byte[]类型的参数
     *
     * @param key   参数名字
     * @param bytes byte数组
     */
    public void addBytesParam(String key, byte[] bytes) {
        if (bytesParams != null) {
            bytesParams.put(key, bytes);
        }
    }
    /**
     * 获取byte[]类型参数的键值对
     */
    public Map<String, byte[]> getBytesParams() {
        return bytesParams;
    }


    /**
     * 如果fileParams或stringParams中有一个数量大于0，就可以认为不为空
     */
    public boolean isEmpty() {
        // bytesParams is not counted, so a Params holding only byte arrays still reports true.
        return !(stringParams != null && stringParams.size() > 0) && !(fileParams != null && fileParams.size() > 0);
    }
}
