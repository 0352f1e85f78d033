/*
 * List and grid layout modes; getValue returns 1 for LIST and 2 for GRID.
 */
package constants;

/****
 * LayoutMode.LIST 适当的布局以线性方式展现内容
 * LayoutMode.GRID 布局要求以网格的形式展现内容
 */
public enum LayoutMode {
    LIST(1), GRID(2);
    private int value;

    LayoutMode(int v) {
        this.value = v;
    }

    public int getValue() {
        return value;
    }
}
