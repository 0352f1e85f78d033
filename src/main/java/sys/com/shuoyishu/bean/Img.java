/*
 * Three public path strings; being Serializable lets Goods and other Serializable holders include
 * it.
 */
package sys.com.shuoyishu.bean;

import java.io.Serializable;

/*
 这是商品图片路径
 */
public class Img implements Serializable{
    public String small;
    public String thumb;
    public String url;
}
