package sys.com.shuoyishu.mall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import sys.com.shuoyishu.MainActivity;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.ServerTest;
import sys.com.shuoyishu.activity.CollectionActivity;
import sys.com.shuoyishu.activity.HistoryActivity;
import sys.com.shuoyishu.activity.ProductionDetailsActivity;
import sys.com.shuoyishu.activity.SearchActivity;
import sys.com.shuoyishu.activity.SearchResultActivity;
import sys.com.shuoyishu.app.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search (words kept, hot words, paged results), browsing history and my collection. */
public class SearchHistoryCollectionTest extends ServerTest {

    private static Intent next(android.app.Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 8000);
    }

    @Test
    public void searchWordIsKeptAndHotWordsSearch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("油画");
        MallTest.toolbarItem(search, 2, 0).performClick();
        assertEquals("油画", next(search, SearchResultActivity.class).getStringExtra("data"));
        controller.pause().resume();
        ListView words = (ListView) search.findViewById(R.id.HistorySearchListView);
        assertEquals(1, words.getAdapter().getCount());
        words.performItemClick(null, 0, 0);
        assertEquals("油画", next(search, SearchResultActivity.class).getStringExtra("data"));

        RecyclerView hot = (RecyclerView) search.findViewById(R.id.search_recylerview);
        layout(hot);
        hot.getChildAt(0).findViewById(R.id.search_hotwords).performClick();
        assertEquals("山水", next(search, SearchResultActivity.class).getStringExtra("data"));

        search.findViewById(R.id.searchButton).performClick();
        assertEquals(0, words.getAdapter().getCount());
    }

    @Test
    public void searchResultsArePagedAndOpenDetails() {
        Intent intent = new Intent().putExtra("data", "色");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        settle();
        ListView list = (ListView) results.findViewById(R.id.searchResultListView);
        java.util.List<String> log = server.store().requestLog;
        assertEquals(log.subList(Math.max(0, log.size() - 3), log.size()).toString(), 10, list.getAdapter().getCount());
        layout(list);
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        scroll.onScroll(list, 0, 10, 10);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
        assertEquals(12, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        assertEquals("1001", next(results, ProductionDetailsActivity.class).getStringExtra("goods_id"));
    }

    private static void viewed(String goodsId) {
        Robolectric.buildActivity(ProductionDetailsActivity.class,
                new Intent().putExtra("goods_id", goodsId).putExtra("tag", "FP")).setup();
        settle();
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void browsingHistoryOpensDeletesAndClears() {
        HistoryActivity none = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        MallTest.toolbarItem(none, 2, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertTrue(none.findViewById(R.id.hisRela).isShown());
        signIn();
        viewed("1001");
        viewed("1005");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = (ListView) history.findViewById(R.id.activity_history_lsitview);
        int before = rows(list);
        assertTrue(before >= 2);
        layout(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue("1001 1005".contains(next(history, ProductionDetailsActivity.class).getStringExtra("goods_id")));

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(before - 1, rows(list));

        MallTest.toolbarItem(history, 2, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(0, rows(list));
    }

    @Test
    public void collectionListsSelectsDeletesAndOpens() {
        signIn();
        post("collect/create", "{" + session() + ",\"goods_id\":\"1002\",\"goods_type\":\"1\"}");
        post("collect/create", "{" + session() + ",\"goods_id\":\"1004\",\"goods_type\":\"1\"}");
        CollectionActivity mine = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        settle();
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.activity_colection_recyclerview);
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView firstName = (TextView) list.getChildAt(0).findViewById(R.id.activity_collection_rcv_item_tv_name);
        assertEquals("远山云起", firstName.getText().toString());

        list.getChildAt(1).findViewById(R.id.activity_collection_rcv_item_linearLayout).performClick();
        assertEquals("1002", next(mine, ProductionDetailsActivity.class).getStringExtra("goods_id"));

        MallTest.toolbarItem(mine, 2, 0).performClick();
        layout(list);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.activity_collection_rcv_item_checkbox)).setChecked(true);
        mine.findViewById(R.id.activity_colection_linear_obt02).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, server.store().collections.get(UserSession.session.uid).size());
        assertEquals("1002", server.store().collections.get(UserSession.session.uid).get(0).get("goods_id").getAsString());
    }
}
