/*
 * Four public text fields sharing the HomeLate prefix, all null until assigned.
 */
package sys.com.shuoyishu.bean;

/**
 *商店首页新品
 */
public class HomeLatestMall {
    public String HomeLateid;
    public String HomeLatename;
    public String HomeLateBrief;
    public String HomeLatesmall;
}
