/*
 * Robolectric tests for the shop tab of MainActivity and for MallListActivity, the goods list of
 * one sub-category. The list tests open the list through openList(). They press the sort buttons,
 * the size popup, the filter drawer and the toolbar grid/list toggle, and read the visible goods
 * names back through names(). The expected orders and counts are written out against the test
 * server's seeded goods. One test edits the shared seed and restores it in a finally block.
 * openList(), toolbarItem() and names() are package-private statics that other tests in this
 * package can call.
 */
package sys.com.shuoyishu.mall;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sys.com.shuoyishu.MainActivity;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.ServerTest;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.activity.MallDetailsActivity;
import sys.com.shuoyishu.activity.MallListActivity;
import sys.com.shuoyishu.activity.ProductionDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shop tab and the goods list of a sub-category. */
public class MallTest extends ServerTest {

    @Test
    public void shopTabShowsCategoriesAndOpensSubCategoryList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to tab index 2 through the static tab host that MainActivity registers in
        // AntData, then settles so the category requests are answered.
        AntData.tabHost.setCurrentTab(2);
        settle();
        ListView left = (ListView) main.findViewById(R.id.left_listveiw);
        assertEquals(3, left.getAdapter().getCount());
        // Picks the second top-level category. The advertisement banner must then carry that
        // category's phoneadvurl in the "url" extra of the intent it starts.
        left.performItemClick(left.getChildAt(1), 1, 1);
        main.findViewById(R.id.title_advertisement).performClick();
        assertEquals(post("mall/category", "{\"id\":\"1\"}").getAsJsonArray("data").get(1).getAsJsonObject()
                .get("phoneadvurl").getAsString(), shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // The second sub-category in the grid opens the goods list with its id "32" in the
        // "goods_id" extra.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MallListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("32", next.getStringExtra("goods_id"));
    }

    @Test
    public void shopWithoutCategoriesOpensEmpty() {
        // Empties the children of the first shop category in the server's seed. server is
        // reachable from static code, so the seed outlives a single test. The finally block puts
        // the original array back for the other tests.
        JsonObject shop = server.store().seed.getAsJsonArray("mall_categories").get(0).getAsJsonObject();
        JsonArray categories = shop.getAsJsonArray("children");
        shop.add("children", new JsonArray());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AntData.tabHost.setCurrentTab(2);
            settle();
            assertEquals(0, ((ListView) main.findViewById(R.id.left_listveiw)).getAdapter().getCount());
        } finally {
            shop.add("children", categories);
        }
    }

    /**
     * Starts the goods list for one sub-category id and settles, so the first page of goods is
     * loaded before the caller reads it.
     */
    static MallListActivity openList(String subCategory) {
        Intent intent = new Intent().putExtra("goods_id", subCategory);
        MallListActivity list = Robolectric.buildActivity(MallListActivity.class, intent).setup().get();
        settle();
        return list;
    }

    /** An item of the screen's CustomToolBar: side 0 left, 1 middle, 2 right. */
    static View toolbarItem(android.app.Activity activity, int side, int index) {
        // Some screens use the id toolbar11 for their bar, so the lookup falls back to it when
        // R.id.toolbar is absent.
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.toolbar);
        if (bar == null) {
            bar = (ViewGroup) activity.findViewById(R.id.toolbar11);
        }
        return ((ViewGroup) bar.getChildAt(side)).getChildAt(index);
    }

    /** The goods names on the cards the screen shows, as the activity lays it out. */
    static List<String> names(RecyclerView view) {
        // Only rows laid out at the moment are read. Rows without a goods_name view are skipped,
        // so the result holds just the goods cards in their screen order.
        settle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView name = (TextView) view.getChildAt(i).findViewById(R.id.goods_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void goodsListSortsByPriceBothWaysAndBySales() {
        MallListActivity list = openList("21");
        RecyclerView goods = (RecyclerView) list.findViewById(R.id.gridview);
        assertEquals(Arrays.asList("湖畔晨光", "金色麦田"), names(goods));
        // The first press on custom_buttom3 keeps the default order and the second reverses it;
        // between them the two price orders are covered. custom_buttom1 then restores the first
        // order and custom_buttom2 reverses it again.
        click(list, R.id.custom_buttom3);
        assertEquals(Arrays.asList("湖畔晨光", "金色麦田"), names(goods));
        click(list, R.id.custom_buttom3);
        assertEquals(Arrays.asList("金色麦田", "湖畔晨光"), names(goods));
        click(list, R.id.custom_buttom1);
        assertEquals(Arrays.asList("湖畔晨光", "金色麦田"), names(goods));
        click(list, R.id.custom_buttom2);
        assertEquals(Arrays.asList("金色麦田", "湖畔晨光"), names(goods));
    }

    @Test
    public void sizeSortFromThePopup() {
        MallListActivity list = openList("21");
        RecyclerView goods = (RecyclerView) list.findViewById(R.id.gridview);
        click(list, R.id.custom_buttom4);
        // The size choices live in the most recent popup window. The same ListView instance is
        // reused when the popup is opened a second time.
        ListView sizes = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        // Size choice 0 puts 金色麦田 first. Choice 2 later restores the default order.
        sizes.performItemClick(null, 0, 0);
        settle();
        assertEquals(Arrays.asList("金色麦田", "湖畔晨光"), names(goods));
        click(list, R.id.custom_buttom4);
        sizes.performItemClick(null, 2, 2);
        settle();
        assertEquals(Arrays.asList("湖畔晨光", "金色麦田"), names(goods));
    }

    @Test
    public void filterNarrowsTheListAndTapOpensDetails() {
        MallListActivity list = openList("21");
        RecyclerView goods = (RecyclerView) list.findViewById(R.id.gridview);
        // Opens the filter drawer. Value 0 of the second filter group, confirmed, leaves only
        // 金色麦田.
        list.findViewById(R.id.custom_title_text_right).performClick();
        toneValues(list).performItemClick(null, 0, 0);
        click(list, R.id.confirm);
        assertEquals(Arrays.asList("金色麦田"), names(goods));

        // Child 0 of the list is not a goods card, so the one remaining card sits at child 1.
        // Tapping it opens the product details for goods 1002.
        goods.getChildAt(1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductionDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("goods_id"));

        MallListActivity other = openList("32");
        other.findViewById(R.id.custom_title_text_right).performClick();
        // In sub-category 32 the drawer builds its groups from that category's own data, so the
        // second group tab reads 技法.
        RadioGroup groups = (RadioGroup) ((ViewGroup) other.findViewById(R.id.option)).getChildAt(0);
        assertEquals("技法", ((TextView) groups.getChildAt(1)).getText().toString());
    }

    /** The drawer's values of its second filter group (色调). */
    private static ListView toneValues(MallListActivity list) {
        // Child 0 of the options view is the RadioGroup of group tabs, and child 2 is the value
        // list of the checked group. Checking the tab at index 1 switches that list to the second
        // group.
        ViewGroup options = (ViewGroup) list.findViewById(R.id.option);
        RadioGroup groups = (RadioGroup) options.getChildAt(0);
        groups.check(groups.getChildAt(1).getId());
        return (ListView) options.getChildAt(2);
    }

    @Test
    public void filterAfterLoadingMoreShowsEveryMatch() {
        stock("1001", "22", 1);
        stock("1002", "22", 10);
        MallListActivity list = openList("22");
        RecyclerView goods = (RecyclerView) list.findViewById(R.id.gridview);
        loadMore(goods);
        // The adapter count includes two rows that are not goods, hence the minus 2. After loading
        // more, the list holds 12 goods.
        assertEquals(12, goods.getAdapter().getItemCount() - 2);
        toneValues(list).performItemClick(null, 0, 0);
        click(list, R.id.confirm);
        loadMore(goods);
        // Applying the filter and loading more again must leave 11 goods, counting matches from
        // every page.
        assertEquals(11, goods.getAdapter().getItemCount() - 2);
    }

    @Test
    public void toolbarSwitchesBetweenGridAndList() {
        MallListActivity list = openList("21");
        RecyclerView goods = (RecyclerView) list.findViewById(R.id.gridview);
        // The grid starts with two columns. The first item of the toolbar's right group switches
        // to one column and back, keeping the same goods order.
        assertEquals(2, ((GridLayoutManager) goods.getLayoutManager()).getSpanCount());
        toolbarItem(list, 2, 0).performClick();
        assertEquals(1, ((GridLayoutManager) goods.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("湖畔晨光", "金色麦田"), names(goods));
        toolbarItem(list, 2, 0).performClick();
        assertEquals(2, ((GridLayoutManager) goods.getLayoutManager()).getSpanCount());
    }

    @Test
    public void olderDetailsScreenShowsNamePriceAndGoodsCode() {
        MallDetailsActivity details = Robolectric.buildActivity(MallDetailsActivity.class,
                new Intent().putExtra("goods_id", "1002")).setup().get();
        settle();
        // Compares name, price and goods code with the goods/mallDetail record for 1002.
        JsonObject data = post("goods/mallDetail", "{\"goods_id\":\"1002\"}").getAsJsonObject("data");
        assertEquals(data.get("goods_name").getAsString(), text(details, R.id.goods_name));
        assertEquals(data.get("shop_price").getAsString(), text(details, R.id.shop_parice));
        assertEquals(data.get("goods_sn").getAsString(), text(details, R.id.goods_code));
    }

    /**
     * Reads the text of the TextView with the given id as a plain String.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
