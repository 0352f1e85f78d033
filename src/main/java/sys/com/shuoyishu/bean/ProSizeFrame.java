package sys.com.shuoyishu.bean;

/**
 * Size option holder: the size label, its id and its price, all Strings.
 */
public class ProSizeFrame {
    public String prosize;
    public String prosizeId;
    public String proprice;
}
