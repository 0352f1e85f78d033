/*
 * Album name, a URL string, and an int count that defaults to 0.
 */
package sys.com.shuoyishu.bean;

/**
 * 本地相册实体
 */

public class LocalAlbum {
    public String name;
    public String url;
    public int number;

}
