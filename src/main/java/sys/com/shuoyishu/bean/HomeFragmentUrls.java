/*
 * Holds a single image path string in a public field.
 */
package sys.com.shuoyishu.bean;

/**
 * 这个实体是获取首页的图片的实体
 */
public class HomeFragmentUrls {

    public  String imagepath;

}
