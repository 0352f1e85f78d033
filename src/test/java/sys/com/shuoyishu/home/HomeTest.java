/*
 * Exercises the home tab of MainActivity and the three paged "more" screens against the test
 * server. home() builds MainActivity, waits with settle() and clears started intents, so next()
 * only sees what the test's own taps start. Expected content is fetched with post() on the paths
 * the screens use, and grid cells are rendered straight from the adapter by text(). Paging is
 * driven by calling the grid's scroll listener as if the last item were on screen and the scroll
 * had stopped, as nextPage() and stopThrice() do. Offline tests flip the static
 * SysApplication.networkConnected and restore it in finally.
 */
package sys.com.shuoyishu.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sys.com.shuoyishu.MainActivity;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.ServerTest;
import sys.com.shuoyishu.activity.HistoryActivity;
import sys.com.shuoyishu.activity.HomeFragmentLatestMallActivity;
import sys.com.shuoyishu.activity.HomeFragmentLatestRentActivity;
import sys.com.shuoyishu.activity.HomeFragmentRecommendActivity;
import sys.com.shuoyishu.activity.LeaseDetailsActivity;
import sys.com.shuoyishu.activity.MyOrderrActivity;
import sys.com.shuoyishu.activity.ProductionDetailsActivity;
import sys.com.shuoyishu.activity.RegisterActivity;
import sys.com.shuoyishu.activity.RentDetailsActivity;
import sys.com.shuoyishu.activity.SearchActivity;
import sys.com.shuoyishu.activity.SettingHelpLoaderActivity;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.fragment.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: its page from home/data, the banner link, the grids, shortcuts, toolbar and the three "more" lists. */
public class HomeTest extends ServerTest {

    /**
     * Clearing started activities drops anything MainActivity launches while opening, so the first
     * next() sees a tap's result.
     */
    private MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /**
     * Intents are taken in launch order, so a test that taps several times must call next() once
     * per tap or later checks read the wrong intent.
     */
    private static Intent next(android.app.Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds the cell with a null convertView, so it renders the adapter's current data without a
     * layout pass, and reads its text label.
     */
    private static String text(GridView grid, int position) {
        View row = grid.getAdapter().getView(position, null, grid);
        return ((TextView) row.findViewById(R.id.itemHomeDesignerText)).getText().toString();
    }

    @Test
    public void homePageShowsBannersHotWordsAndTheThreeGrids() {
        MainActivity activity = home();
        JsonObject data = post("home/data", "{}").getAsJsonObject("data");

        GridView designers = (GridView) activity.findViewById(R.id.Home_Recommend);
        GridView mall = (GridView) activity.findViewById(R.id.Home_Hot);
        GridView rent = (GridView) activity.findViewById(R.id.Home_Sort);
        // Home_Recommend, Home_Hot and Home_Sort show designer_goods, latest_mall_goods and
        // latest_rent_goods, in that pairing.
        assertEquals(data.getAsJsonArray("designer_goods").size(), designers.getAdapter().getCount());
        assertEquals(data.getAsJsonArray("latest_mall_goods").size(), mall.getAdapter().getCount());
        assertEquals(data.getAsJsonArray("latest_rent_goods").size(), rent.getAdapter().getCount());
        assertEquals(name(data, "latest_rent_goods", 0), text(rent, 0));
        assertEquals(name(data, "designer_goods", 1), text(designers, 1));

        JsonArray keywords = data.getAsJsonArray("hot_keywords");
        // Hot keywords and banner urls land in HomeFragment's static lists, so they are checked
        // there rather than in views.
        assertEquals(keywords.size(), HomeFragment.photoUrls.size());
        assertEquals(keywords.get(0).getAsString(), HomeFragment.photoUrls.get(0));
        assertEquals(data.getAsJsonArray("banner").size(), HomeFragment.bannerUrls.size());
        // Five dots exist, and only as many as there are banners are visible: with 3 banners, dots
        // 0 to 2 are VISIBLE and dots 3 and 4 are GONE.
        int[] dots = {R.id.dot_0, R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.dot_4};
        for (int i = 0; i < dots.length; i++) {
            assertEquals(i < HomeFragment.bannerUrls.size() ? View.VISIBLE : View.GONE,
                    activity.findViewById(dots[i]).getVisibility());
        }
        // The state view that carries the offline notice stays hidden after a successful load.
        assertEquals(View.GONE, activity.findViewById(R.id.state).getVisibility());
    }

    /**
     * Name of item i in one of home/data's arrays.
     */
    private static String name(JsonObject data, String list, int i) {
        return data.getAsJsonArray(list).get(i).getAsJsonObject().get("name").getAsString();
    }

    @Test
    public void tappingTheShownBannerOpensItsLink() {
        MainActivity activity = home();
        JsonArray banners = post("home/data", "{}").getAsJsonObject("data").getAsJsonArray("banner");
        ViewPager pager = (ViewPager) activity.findViewById(R.id.Home_ViewPager);
        // each page the pager asks its adapter for opens the banner shown on it (the pager is endless)
        for (int position = 0; position <= banners.size(); position++) {
            // instantiateItem is called directly, so no layout is needed; position runs one past
            // the last banner to check the wrap: with 3 banners, position 3 must open banner 0
            // through the modulo.
            View page = (View) pager.getAdapter().instantiateItem(pager, position);
            page.performClick();
            String url = banners.get(position % banners.size()).getAsJsonObject().get("url").getAsString();
            assertEquals(url, next(activity, SettingHelpLoaderActivity.class).getStringExtra("url"));
        }
    }

    @Test
    public void gridTapsOpenTheGoodsDetails() {
        MainActivity activity = home();
        JsonObject data = post("home/data", "{}").getAsJsonObject("data");
        GridView designers = (GridView) activity.findViewById(R.id.Home_Recommend);
        // performItemClick with a null view passes only position and id; designer works open the
        // production screen tagged "FP".
        designers.performItemClick(null, 1, 1);
        Intent intent = next(activity, ProductionDetailsActivity.class);
        assertEquals(data.getAsJsonArray("designer_goods").get(1).getAsJsonObject().get("id").getAsString(),
                intent.getStringExtra("goods_id"));
        assertEquals("FP", intent.getStringExtra("tag"));

        GridView mall = (GridView) activity.findViewById(R.id.Home_Hot);
        mall.performItemClick(null, 0, 0);
        assertEquals(data.getAsJsonArray("latest_mall_goods").get(0).getAsJsonObject().get("id").getAsString(),
                next(activity, ProductionDetailsActivity.class).getStringExtra("goods_id"));

        GridView rent = (GridView) activity.findViewById(R.id.Home_Sort);
        // Rent goods open the lease details screen, not the production one, with the item's id as
        // goods_id.
        rent.performItemClick(null, 2, 2);
        assertEquals(data.getAsJsonArray("latest_rent_goods").get(2).getAsJsonObject().get("id").getAsString(),
                next(activity, LeaseDetailsActivity.class).getStringExtra("goods_id"));
    }

    @Test
    public void shortcutsAndToolbarOpenTheirScreensOrAskToSignIn() {
        MainActivity activity = home();
        activity.findViewById(R.id.Home_Recommend_Rl).performClick();
        next(activity, HomeFragmentRecommendActivity.class);
        activity.findViewById(R.id.Home_Latest_Mall).performClick();
        next(activity, HomeFragmentLatestMallActivity.class);
        activity.findViewById(R.id.Home_Latest_Rent).performClick();
        next(activity, HomeFragmentLatestRentActivity.class);

        // Signed out, the order shortcut opens the register screen; after signIn() the same tap
        // opens the orders.
        activity.findViewById(R.id.Home_OrderForm).performClick();
        next(activity, RegisterActivity.class);
        signIn();
        activity.findViewById(R.id.Home_OrderForm).performClick();
        next(activity, MyOrderrActivity.class);

        // Search is child 0 of the toolbar's second child, and history is child 0 of its third
        // child.
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.toolbar);
        ((ViewGroup) toolbar.getChildAt(1)).getChildAt(0).performClick();
        next(activity, SearchActivity.class);
        ((ViewGroup) toolbar.getChildAt(2)).getChildAt(0).performClick();
        next(activity, HistoryActivity.class);
    }

    /** Scrolls a "more" grid to its end, as a finger does, and sees the server's next page appended. */
    private static void nextPage(GridView grid, String path, String body) {
        // Reporting first visible 0 and a visible count equal to the total tells the listener the
        // last item is on screen; the idle state then asks for more, as a fling ending at the
        // bottom does.
        int shown = grid.getAdapter().getCount();
        AbsListView.OnScrollListener scroll = shadowOf(grid).getOnScrollListener();
        scroll.onScroll(grid, 0, shown, shown);
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
        // body is spliced in before pagination, so it must be empty or end with a comma; page 2 of
        // 8 must be appended after the items already shown, with its first name at index shown.
        JsonArray page2 = post(path, "{" + body + "\"pagination\":{\"page\":\"2\",\"count\":\"8\"}}").getAsJsonArray("data");
        assertEquals(shown + page2.size(), grid.getAdapter().getCount());
        assertEquals(page2.get(0).getAsJsonObject().get("name").getAsString(), text(grid, shown));
    }

    @Test
    public void moreListsPageTheServersGoodsAndOpenThem() {
        stock("1001", "21", 6); // for sale and a designer's work: 9 designer works, 13 goods for sale
        stock("2001", "61", 4); // for rent: 9
        // The rent list uses type 0 and the mall list type 1 of home/latestGoods; each screen's
        // first page must match page 1 of 8.
        HomeFragmentLatestRentActivity rent = Robolectric.buildActivity(HomeFragmentLatestRentActivity.class).setup().get();
        settle();
        JsonArray page1 = post("home/latestGoods", "{\"type\":\"0\",\"pagination\":{\"page\":\"1\",\"count\":\"8\"}}")
                .getAsJsonArray("data");
        GridView grid = ((PullToRefreshGridView) rent.findViewById(R.id.home_FragmentRent_GridView)).getRefreshableView();
        assertEquals(page1.size(), grid.getAdapter().getCount());
        nextPage(grid, "home/latestGoods", "\"type\":\"0\",");
        // The rent list passes the id under "id", while the designer and mall lists use
        // "goods_id".
        grid.performItemClick(null, 1, 1);
        assertEquals(page1.get(1).getAsJsonObject().get("id").getAsString(),
                next(rent, RentDetailsActivity.class).getStringExtra("id"));

        HomeFragmentRecommendActivity designers = Robolectric.buildActivity(HomeFragmentRecommendActivity.class).setup().get();
        settle();
        JsonArray works = post("home/designers", "{\"pagination\":{\"page\":\"1\",\"count\":\"8\"}}").getAsJsonArray("data");
        grid = ((PullToRefreshGridView) designers.findViewById(R.id.home_FragmentRecommend_GridView)).getRefreshableView();
        assertEquals(works.size(), grid.getAdapter().getCount());
        nextPage(grid, "home/designers", "");
        grid.performItemClick(null, 0, 0);
        Intent intent = next(designers, ProductionDetailsActivity.class);
        assertEquals(works.get(0).getAsJsonObject().get("id").getAsString(), intent.getStringExtra("goods_id"));

        HomeFragmentLatestMallActivity mall = Robolectric.buildActivity(HomeFragmentLatestMallActivity.class).setup().get();
        settle();
        JsonArray goods = post("home/latestGoods", "{\"type\":\"1\",\"pagination\":{\"page\":\"1\",\"count\":\"8\"}}")
                .getAsJsonArray("data");
        grid = ((PullToRefreshGridView) mall.findViewById(R.id.home_FragmentMall_GridView)).getRefreshableView();
        assertEquals(goods.size(), grid.getAdapter().getCount());
        nextPage(grid, "home/latestGoods", "\"type\":\"1\",");
        grid.performItemClick(null, 0, 0);
        assertEquals(goods.get(0).getAsJsonObject().get("id").getAsString(),
                next(mall, ProductionDetailsActivity.class).getStringExtra("goods_id"));
    }

    @Test
    public void stopsAtTheEndOfAMoreListAskEachPageOnce() {
        stock("1001", "21", 6); // 9 designer works, 13 goods for sale: a full page and one more
        stock("2001", "61", 4); // 9 for rent
        HomeFragmentRecommendActivity designers = Robolectric.buildActivity(HomeFragmentRecommendActivity.class).setup().get();
        settle();
        // Designers and rent each hold 9 items, one full page of 8 plus 1; the mall holds 13, 8
        // plus 5.
        stopThrice(((PullToRefreshGridView) designers.findViewById(R.id.home_FragmentRecommend_GridView)).getRefreshableView(),
                "POST /home/designers", 9);
        HomeFragmentLatestRentActivity rent = Robolectric.buildActivity(HomeFragmentLatestRentActivity.class).setup().get();
        settle();
        stopThrice(((PullToRefreshGridView) rent.findViewById(R.id.home_FragmentRent_GridView)).getRefreshableView(),
                "POST /home/latestGoods", 9);
        HomeFragmentLatestMallActivity mall = Robolectric.buildActivity(HomeFragmentLatestMallActivity.class).setup().get();
        settle();
        stopThrice(((PullToRefreshGridView) mall.findViewById(R.id.home_FragmentMall_GridView)).getRefreshableView(),
                "POST /home/latestGoods", 13);
    }

    /** Stops at the end of a two-page grid twice while page 2 is on its way and once after it came: page 2 is asked once. */
    private static void stopThrice(GridView grid, String request, int all) {
        // Counting requests before scrolling isolates the page-2 requests.
        int requests = requests(request);
        AbsListView.OnScrollListener scroll = shadowOf(grid).getOnScrollListener();
        // Stops 0 and 1 both happen before any settle, so stop 1 arrives while page 2 is pending;
        // the settle after stop 1 delivers it, and stop 2 then runs with every item shown.
        for (int stop = 0; stop < 3; stop++) {
            int shown = grid.getAdapter().getCount();
            scroll.onScroll(grid, 0, shown, shown);
            scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            if (stop == 1) {
                settle();
            }
        }
        settle();
        // Exactly one new request plus the full count, e.g. 9 = 8 + 1 for designers, shows page 2
        // was asked for once and appended once.
        assertEquals(requests + 1, requests(request));
        assertEquals(all, grid.getAdapter().getCount());
    }

    @Test
    public void reloadAfterAnOfflineScrollShowsTheFirstPageAgain() {
        stock("1001", "21", 6); // 13 goods for sale: two pages
        HomeFragmentLatestMallActivity mall = Robolectric.buildActivity(HomeFragmentLatestMallActivity.class).setup().get();
        settle();
        GridView grid = ((PullToRefreshGridView) mall.findViewById(R.id.home_FragmentMall_GridView)).getRefreshableView();
        nextPage(grid, "home/latestGoods", "\"type\":\"1\",");
        // The flag is static and shared by every test, so finally restores it even if the scroll
        // throws.
        SysApplication.networkConnected = false;
        try {
            // This offline scroll to the end of 13 items cannot fetch; reload is then taken from
            // the state view.
            int shown = grid.getAdapter().getCount();
            shadowOf(grid).getOnScrollListener().onScroll(grid, 0, shown, shown);
            shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        } finally {
            SysApplication.networkConnected = true;
        }
        // Reload must start over from page 1: the grid ends with page 1's 8 items, not 13, and its
        // first cell shows page 1's first name.
        mall.findViewById(R.id.state).findViewById(R.id.reload).performClick();
        settle();
        JsonArray page1 = post("home/latestGoods", "{\"type\":\"1\",\"pagination\":{\"page\":\"1\",\"count\":\"8\"}}")
                .getAsJsonArray("data");
        assertEquals(page1.size(), grid.getAdapter().getCount());
        assertEquals(page1.get(0).getAsJsonObject().get("name").getAsString(), text(grid, 0));
    }

    @Test
    public void withoutNetworkTheHomeTabOffersReloadWhichLoadsThePage() {
        // home() runs with the flag off so the tab opens offline; the flag is back on before
        // reload is tapped.
        SysApplication.networkConnected = false;
        MainActivity activity;
        try {
            activity = home();
        } finally {
            SysApplication.networkConnected = true;
        }
        View state = activity.findViewById(R.id.state);
        assertEquals(View.VISIBLE, state.getVisibility());
        // Offline, the state view shows its network notice and the grids stay empty.
        assertEquals(View.VISIBLE, state.findViewById(R.id.network).getVisibility());
        GridView rent = (GridView) activity.findViewById(R.id.Home_Sort);
        assertEquals(0, rent.getAdapter().getCount());

        // Reload, now online, hides the state view and fills the rent grid from home/data.
        state.findViewById(R.id.reload).performClick();
        settle();
        assertEquals(View.GONE, state.getVisibility());
        assertEquals(post("home/data", "{}").getAsJsonObject("data").getAsJsonArray("latest_rent_goods").size(),
                rent.getAdapter().getCount());
    }
}
