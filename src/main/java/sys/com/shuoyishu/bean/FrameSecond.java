/*
 * Holds an id, an int total and a Goods list; total is not derived from the list size.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

/**
 * 二级类实体
 */
public class FrameSecond {
    public String id;
    public int total;
    public List<Goods> goods;
}
