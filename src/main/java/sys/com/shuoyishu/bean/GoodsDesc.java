/*
 * An id with a list of Goods, both public and null until assigned.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

/**
 * 二级分类实体类
 */
public class GoodsDesc {

    public String id;
    public List<Goods> goods;
}
