/*
 * Extends GoodModel with a list of GoodDIYItemModel entries, read and written through plain
 * accessors.
 */
package sys.com.shuoyishu.bean;

import java.util.List;

public class AntDIYModel extends GoodModel {
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<GoodDIYItemModel> package_goods_list;

    public void setPackage_goods_list(List<GoodDIYItemModel> package_goods_list) {
        this.package_goods_list = package_goods_list;
    }

    public List<GoodDIYItemModel> getPackage_goods_list() {
        return package_goods_list;
    }
}
