/*
 * Two item view types, POINT and IMG, tagged with ints 2 and 3.
 */
package constants;

/****
 * 这是一些由Integer表现出来的类型的集合
 */
public enum ItemViewType {
    POINT(2), IMG(3);
    private int value;
    ItemViewType(int v) {
        this.value = v;
    }
}
