package sys.com.shuoyishu.bean;

/**
 * One home banner ("data.banner[i]" of the home reply): the link it opens. Its picture is read
 * from the reply as "photo.small".
 */
public class HomeBannerModel {

    private String url;

    public String getUrl() {
        return url;
    }
}
