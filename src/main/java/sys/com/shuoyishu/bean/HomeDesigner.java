package sys.com.shuoyishu.bean;

/**
 * 首页的设计师。文件名：HomeDesigner
 */
public class HomeDesigner {
    /**
     * thumb and small are two separate image paths. Either may be null.
     */
    public  String  designername;//设计师名字
    public  String  designerid;//设计师id
    public  String  brief;//设计师描述
    public  String  thumb;//设计师图片
    public  String  small;//设计师简单图片
}
