/*
 * One static int shared by every user of the class, starting at 0.
 */
package sys.com.shuoyishu.bean;

public class SystemNoBean {
    public static int number = 0;
}
