/*
 * First-level entry with a children list. Each Children item holds id, name and thumb as text, and
 * the list stays null until assigned.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

/**
 * 商城一级分类实体类
 */
public class Mall {
    public String id;//一级分类的id
    public String name;//一级分类的名字
    public String phoneadvpicture;
    public String phoneadvurl;

    public List<Children> children;

    public static class Children {
        public String id;
        public String name;
        public String thumb;
    }
}
