/*
 * A rank entry with id, price and rank name, all Strings.
 */
package sys.com.shuoyishu.bean;

public class Rank {
    public String id;
    public String price;
    public String rank_name;
}
