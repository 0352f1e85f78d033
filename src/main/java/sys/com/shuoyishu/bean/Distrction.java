package sys.com.shuoyishu.bean;

/**
 * 三级区
 */
public class Distrction {
    /**
     * Fields carry the distrction prefix, unlike District, which uses plain id and name.
     */
    public String distrctionId;//id
    public String distrctionName;//名字
}
