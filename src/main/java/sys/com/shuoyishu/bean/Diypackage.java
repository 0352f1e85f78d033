/*
 * Public fields holding a goods id and count as text, plus a list of spec strings.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

/**
 * diy包实体
 */
public class Diypackage {
    public String goods_id;
    public String goods_number;
    public List<String> spec;
}
