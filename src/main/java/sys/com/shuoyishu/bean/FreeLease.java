/*
 * Groups an id, a name and a picture path with a Recommend holding two lists. Both lists use the
 * Best type, so their entries share one shape.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

/**
  * 免费租赁
 */
public class FreeLease {

    public String id;
    public String name;
    public Recommend recommend;
    public String phoneadvpicture;



    public static class Recommend{
        /**
        * 精选商品
        */
        public List<Best> best;
        /**
         * 热门商品
        */
        public List<Best> hot;

    }


    public static class Best{
        public String id;//id
        public String name;//名字
        public String goods_img;//图片
    }
}
