/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package sys.com.shuoyishu.bean;

public class ProDefFrameBean {

}
