/*
 * Tests the lease tab inside MainActivity and the ListActivity goods list it opens, against the
 * test server. The tab test switches the static AntData.tabHost to tab 1, finds the fragment by
 * its lease string tag, and compares the category list and sub-category grid with rent/category.
 * List tests open ListActivity with a category id through list(). shown() then lays the
 * RecyclerView out tall enough to read every goods title, for comparison with goods/list bodies
 * the test builds itself. As the assertions require, the adapter count minus 2 is the goods count,
 * and position i+1 holds goods i.
 */
package sys.com.shuoyishu.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.MainActivity;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.ServerTest;
import sys.com.shuoyishu.activity.LeaseDetailsActivity;
import sys.com.shuoyishu.activity.ListActivity;
import sys.com.shuoyishu.activity.SettingHelpLoaderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The lease tab (categories, sub-categories, advert) and the rental goods list it opens (sort, filter, grid/list, open). */
public class LeaseTest extends ServerTest {

    private static Intent next(android.app.Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Names of each item in order, so whole title lists compare in one assertion.
     */
    private static List<String> names(JsonArray items) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            out.add(items.get(i).getAsJsonObject().get("name").getAsString());
        }
        return out;
    }

    @Test
    public void leaseTabShowsCategoriesTheirSubCategoriesAdvertAndOpensAGoodsList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Tab 1 is the lease tab; the switch gets its own settle() before the fragment's view is
        // read.
        AntData.tabHost.setCurrentTab(1);
        settle();
        // Clears launches made while opening, so next() sees only the advert and grid taps.
        shadowOf(activity).clearNextStartedActivities();
        Fragment lease = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.lease));
        View root = lease.getView();
        JsonArray categories = post("rent/category", "{\"id\":\"59\"}").getAsJsonArray("data");

        ListView left = (ListView) root.findViewById(R.id.left_listveiw);
        GridView grid = (GridView) root.findViewById(R.id.gridview);
        assertEquals(categories.size(), left.getAdapter().getCount());
        // Before any tap, the grid shows the first category's children.
        assertEquals(names(categories.get(0).getAsJsonObject().getAsJsonArray("children")), gridNames(grid));

        // Picking category 1 swaps the grid to its children and makes its phoneadvurl the advert's
        // link.
        left.performItemClick(null, 1, 1);
        JsonObject second = categories.get(1).getAsJsonObject();
        JsonArray children = second.getAsJsonArray("children");
        assertEquals(names(children), gridNames(grid));

        root.findViewById(R.id.title_advertisement).performClick();
        assertEquals(second.get("phoneadvurl").getAsString(),
                next(activity, SettingHelpLoaderActivity.class).getStringExtra("url"));

        grid.performItemClick(null, 1, 1);
        assertEquals(children.get(1).getAsJsonObject().get("id").getAsString(),
                next(activity, ListActivity.class).getStringExtra("goods_id"));
    }

    private static List<String> gridNames(GridView grid) {
        List<String> out = new ArrayList<>();
        // Renders each cell with a null convertView and reads its text label.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            out.add(((TextView) cell.findViewById(R.id.text)).getText().toString());
        }
        return out;
    }

    private static ListActivity list(String category) {
        // Opens the goods list with the category under "goods_id" and returns it after settle().
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class);
        intent.putExtra("goods_id", category);
        ListActivity activity = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** The titles the list shows, in order, after laying it out as on a screen. */
    private static List<String> shown(ListActivity activity) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.gridview);
        // 4000 px of height binds a holder for every position of a short list; positions with no
        // holder or no goods_title are skipped, so non-goods rows never enter the result.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            TextView title = holder == null ? null : (TextView) holder.itemView.findViewById(R.id.goods_title);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    private static JsonArray goods(String body) {
        // The goods array the screen should show for a given request body.
        return post("goods/list", body).getAsJsonObject("data").getAsJsonArray("goods");
    }

    @Test
    public void goodsListShowsTheCategorySortsByPriceAndOpensAnItem() {
        ListActivity activity = list("60");
        // Page 1 of 10; the screen opens with sort 0.
        String page = "\"id\":\"60\",\"pagination\":{\"page\":\"1\",\"count\":\"10\"}";
        assertEquals(names(goods("{" + page + ",\"sort\":0}")), shown(activity));

        // custom_buttom3 steps the sort: the first tap must match sort 2 and the second sort 3.
        activity.findViewById(R.id.custom_buttom3).performClick();
        settle();
        assertEquals(names(goods("{" + page + ",\"sort\":2}")), shown(activity));
        activity.findViewById(R.id.custom_buttom3).performClick();
        settle();
        JsonArray descending = goods("{" + page + ",\"sort\":3}");
        assertEquals(names(descending), shown(activity));

        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.gridview);
        // Adapter position 2 holds goods 1 because position 0 is not a goods row.
        recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(descending.get(1).getAsJsonObject().get("id").getAsString(),
                next(activity, LeaseDetailsActivity.class).getStringExtra("goods_id"));
    }

    @Test
    public void goodsListFiltersByTheDrawersChoiceAndSwitchesGridAndList() {
        ListActivity activity = list("60");
        JsonArray filters = post("rent/filter", "{\"id\":\"60\"}").getAsJsonObject("data").getAsJsonArray("filter_attr");
        JsonObject first = filters.get(0).getAsJsonObject();
        ListView values = filterValues(activity);
        assertEquals(first.getAsJsonArray("value").size(), values.getAdapter().getCount());
        // The fourth value of the first filter group is picked; confirm must request it as a
        // filter on that group's id with sort 0 and page 1.
        int abstractOne = 3;
        values.performItemClick(null, abstractOne, abstractOne);
        activity.findViewById(R.id.confirm).performClick();
        settle();
        String value = first.getAsJsonArray("value").get(abstractOne).getAsString();
        assertEquals(names(goods("{\"id\":\"60\",\"pagination\":{\"page\":\"1\",\"count\":\"10\"},\"sort\":0,"
                + "\"filter\":[{\"id\":\"" + first.get("id").getAsString() + "\",\"value\":\"" + value + "\"}]}")),
                shown(activity));

        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.gridview);
        // The grid starts with 2 columns; the toolbar toggle, child 0 of its third child, switches
        // to 1 column and back.
        assertEquals(2, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.toolbar);
        ((ViewGroup) toolbar.getChildAt(2)).getChildAt(0).performClick();
        assertEquals(1, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals(1, shown(activity).size());
        ((ViewGroup) toolbar.getChildAt(2)).getChildAt(0).performClick();
        assertEquals(2, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
    }

    /** The drawer's values of its first filter group (题材). */
    private static ListView filterValues(ListActivity activity) {
        // Keeps the last ListView among the option drawer's children and fails when there is none.
        ViewGroup options = (ViewGroup) activity.findViewById(R.id.option);
        ListView values = null;
        for (int i = 0; i < options.getChildCount(); i++) {
            if (options.getChildAt(i) instanceof ListView) {
                values = (ListView) options.getChildAt(i);
            }
        }
        assertNotNull("no filter values shown", values);
        return values;
    }

    @Test
    public void filterAfterLoadingMoreShowsEveryMatch() {
        // Category 62 gets 11 extra goods so it spans two pages; after loadMore the list holds 12
        // goods, the two non-goods rows excluded.
        stock("2002", "62", 11);
        ListActivity activity = list("62");
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.gridview);
        loadMore(recycler);
        assertEquals(12, recycler.getAdapter().getItemCount() - 2);
        // Filtering after paging must reach all 11 matches once loadMore runs again, not only
        // those on page 1.
        filterValues(activity).performItemClick(null, 3, 3);
        click(activity, R.id.confirm);
        loadMore(recycler);
        assertEquals(11, recycler.getAdapter().getItemCount() - 2);
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPageAndSaysWhenAllAreLoaded() {
        ListActivity activity = list("60");
        int shownBefore = shown(activity).size();
        int requests = requests("POST /goods/list");
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.gridview);
        // A 300 px viewport makes the list scrollable, and scrolling 5000 px down reaches its end,
        // which must send exactly one more request.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 300);
        recycler.scrollBy(0, 5000);
        settle();
        assertEquals(requests + 1, requests("POST /goods/list"));
        // The goods count is unchanged, so that page added nothing.
        assertEquals(shownBefore, recycler.getAdapter().getItemCount() - 2);
        int last = recycler.getAdapter().getItemCount() - 1;
        recycler.scrollToPosition(last);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 300);
        // The last position is the footer, a bare TextView, which now reads the all-loaded text.
        TextView footer = (TextView) recycler.findViewHolderForAdapterPosition(last).itemView;
        assertEquals("已全部加载", footer.getText().toString());
        // Scrolling up and back down after everything has loaded must not send another request.
        recycler.scrollBy(0, -5000);
        recycler.scrollBy(0, 5000);
        settle();
        assertEquals(requests + 1, requests("POST /goods/list"));
    }
}
