package sys.com.shuoyishu.bean;

/**
 * 记录搜索记录的实体
 */

public class LocalSearch {

    public String searchWords;//搜索的关键字
    /**
     * The time is kept as a String, so sorting by it sorts the text, not the moment.
     */
    public String time;//搜索时间
}
