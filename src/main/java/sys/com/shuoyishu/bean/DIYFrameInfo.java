/*
 * Public-field holder for one package: ids, price and time as text, plus attribute pairs and a
 * list of member goods.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

public class DIYFrameInfo {
    public String goods_id;
    public String create_time;
    public String price;
    public String package_id;
    public String package_img;
    public List<GoodsAttr> goods_attr;
    public List<DIYGoods> goods_list;
    public String goods_name;

}
