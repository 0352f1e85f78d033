/*
 * Holds no fields or methods; it is an empty marker type.
 */
package sys.com.shuoyishu.ui;

class EmptyHolder{}
