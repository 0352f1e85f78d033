package sys.com.shuoyishu.bean;

/**
 * 一级类别实体
 */
public class FrameFirst {
    /**
     * The id is a String, so compare it with equals rather than ==.
     */
    public String id;//一级类别的id
    public String name;//一级类别的名字
    public String thumb;//一级类别的图片
}
