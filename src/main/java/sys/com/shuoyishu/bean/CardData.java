/*
 * One page of Goods, with the current page number and the total page count.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

public class CardData {
    public int page;

    public int totalpage;
    public List<Goods> list;

}
