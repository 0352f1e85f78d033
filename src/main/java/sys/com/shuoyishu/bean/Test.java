package sys.com.shuoyishu.bean;

/**
 * DIYActivity2 declares a field of this type and never uses it.
 */
public class Test {
}
