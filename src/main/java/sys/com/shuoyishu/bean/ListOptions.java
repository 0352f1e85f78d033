/*
 * Holds an id and a list of filter groups, each with an id, a name and a list of text values.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

/**
 * 列表筛选项
 */
public class ListOptions {
    public String  id;
    public List<filter_attr>  filter_attr;
    public static class  filter_attr{
        public String id;
        public String name;
        public List<String> value;
    }
}
