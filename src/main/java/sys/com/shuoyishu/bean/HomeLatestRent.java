/*
 * Four public text fields sharing the latestRent prefix, null until assigned.
 */
package sys.com.shuoyishu.bean;

/**
  *文件名：HomeLatestRent
 *租赁首页新品
 */
public class HomeLatestRent {
    public String latestRentId;
    public String latestRentName;
    public String latestRentBrife;
    public String latestRentSmall;
}
