/*
 * Robolectric tests for ProductionDetailsActivity and the screens it starts: size-dependent price,
 * the one-time guide, collect, praise, cart, buy, DIY, the picture pager, comments, the HTML page
 * and related goods. open() starts the screen for one goods id the way the goods list does and
 * settles. started() and shadowOf(...).getNextStartedActivity() report which screen a click
 * opened. Tests that need an account call the base class's signIn() first. Their effects are then
 * checked in the test server's store, keyed by UserSession.session.uid. Prices, names and counts
 * are written out against the seeded goods.
 */
package sys.com.shuoyishu.mall;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.ServerTest;
import sys.com.shuoyishu.activity.AssessmentActivity;
import sys.com.shuoyishu.activity.ProHtmlActivity;
import sys.com.shuoyishu.activity.ProductionDetailsActivity;
import sys.com.shuoyishu.activity.ProductionDetailsFristViewPagerActivity;
import sys.com.shuoyishu.activity.RegisterActivity;
import sys.com.shuoyishu.app.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product details screen as the goods list opens it, and the screens it opens. */
public class ProductionDetailsTest extends ServerTest {

    /**
     * Passes the goods id together with the "tag" extra "FP", then settles so the detail request
     * is answered before the test reads views.
     */
    static ProductionDetailsActivity open(String goodsId) {
        Intent intent = new Intent().putExtra("goods_id", goodsId).putExtra("tag", "FP");
        ProductionDetailsActivity details = Robolectric.buildActivity(ProductionDetailsActivity.class, intent)
                .setup().get();
        settle();
        return details;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the class name of the next started activity, or null when the click started nothing.
     * A missing navigation then fails as a plain mismatch.
     */
    static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsTheProductAndThePriceFollowsTheSize() {
        ProductionDetailsActivity details = open("1001");
        assertEquals("湖畔晨光", text(details, R.id.ProKind_Text));
        // Size index 0 prices goods 1001 at 380.0. Choosing size index 1 changes the shown price
        // to 580.0.
        assertEquals("380.0", text(details, R.id.pro_pricetext));
        ((Spinner) details.findViewById(R.id.spinner1)).setSelection(1);
        settle();
        assertEquals("580.0", text(details, R.id.pro_pricetext));
    }

    @Test
    public void productWithoutSizeChoicesShowsItsPrice() {
        stock("1003", "22", 1);
        // Takes the last goods entry in the seed and removes its sizes list. The screen must then
        // still show a price, 560.0, without any size choice.
        JsonArray goods = server.store().seed.getAsJsonArray("goods");
        JsonObject oneSize = goods.get(goods.size() - 1).getAsJsonObject();
        oneSize.remove("sizes");
        ProductionDetailsActivity details = open(oneSize.get("id").getAsString());
        assertEquals("560.0", text(details, R.id.pro_pricetext));
    }

    @Test
    public void firstVisitShowsTheGuideOnce() {
        Intent intent = new Intent().putExtra("goods_id", "1002");
        // This intent has no "tag" extra. The guide overlay shows on the first screen and stays
        // hidden on the second, so the first visit is remembered beyond the activity instance.
        ProductionDetailsActivity first = Robolectric.buildActivity(ProductionDetailsActivity.class, intent).setup().get();
        settle();
        assertEquals(View.VISIBLE, first.findViewById(R.id.productionGuideFrameLayout).getVisibility());
        ProductionDetailsActivity second = Robolectric.buildActivity(ProductionDetailsActivity.class, intent).setup().get();
        settle();
        assertEquals(View.GONE, second.findViewById(R.id.productionGuideFrameLayout).getVisibility());
    }

    @Test
    public void collectAndUncollect() {
        signIn();
        ProductionDetailsActivity details = open("1003");
        CheckBox collect = (CheckBox) details.findViewById(R.id.ProductionDetails_Collections_Button);
        // Each press is settled before checking the server's collection list for the signed-in
        // user. The first press adds 1003 and the second removes it.
        collect.performClick();
        settle();
        assertTrue(collected("1003"));
        collect.performClick();
        settle();
        assertFalse(collected("1003"));
    }

    private static boolean collected(String goodsId) {
        // A user with no collection list yet counts as having collected nothing.
        List<JsonObject> mine = server.store().collections.get(UserSession.session.uid);
        if (mine != null) {
            for (JsonObject c : mine) {
                if (goodsId.equals(c.get("goods_id").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void praiseAsksForLoginThenCountsOnce() {
        ProductionDetailsActivity details = open("1004");
        // Without a session, praise sends the user to RegisterActivity instead of voting.
        details.findViewById(R.id.ProductionDetails_praise).performClick();
        assertEquals(RegisterActivity.class.getName(), started(details));

        signIn();
        details = open("1004");
        CheckBox praise = (CheckBox) details.findViewById(R.id.ProductionDetails_praise);
        praise.performClick();
        settle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The vote is stored as uid + "/1004". The checkbox is then disabled, so the same user
        // cannot count a second vote from this screen.
        assertTrue(server.store().votes.contains(UserSession.session.uid + "/1004"));
        assertFalse(praise.isEnabled());
    }

    @Test
    public void addToCartWithTheChosenSize() {
        signIn();
        ProductionDetailsActivity details = open("1006");
        ((Spinner) details.findViewById(R.id.spinner1)).setSelection(1);
        settle();
        details.findViewById(R.id.ProductionDetails_ShopCars_Button).performClick();
        settle();
        List<JsonObject> cart = server.store().carts.get(UserSession.session.uid);
        assertEquals(1, cart.size());
        assertEquals("1006", cart.get(0).get("goods_id").getAsString());
    }

    @Test
    public void buyNowAsksToSignInFirst() {
        ProductionDetailsActivity details = open("1001");
        details.findViewById(R.id.ProductionDetails_Buy_Button).performClick();
        assertEquals(RegisterActivity.class.getName(), started(details));
    }

    @Test
    public void diyOnlyForFramableGoods() {
        ProductionDetailsActivity details = open("1007");
        details.findViewById(R.id.DIY).performClick();
        // Goods 1007 does not support DIY, so the button only shows a toast.
        assertEquals("该商品暂不支持DIY.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picturesOpenInThePagerWithThePageNumber() {
        ProductionDetailsActivity details = open("1002");
        details.findViewById(R.id.ProImageView).performClick();
        Intent pager = shadowOf(details).getNextStartedActivity();
        assertEquals(ProductionDetailsFristViewPagerActivity.class.getName(), pager.getComponent().getClassName());
        ArrayList<String> data = pager.getStringArrayListExtra("data");
        // Goods 1002 has four pictures, and the pager receives all of them in the "data" extra.
        assertEquals(4, data.size());

        ProductionDetailsFristViewPagerActivity viewer = Robolectric.buildActivity(
                ProductionDetailsFristViewPagerActivity.class, pager).setup().get();
        ViewPager pages = (ViewPager) viewer.findViewById(R.id.pro_viewpager);
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        // Page index 2 shows a counter starting with "3", because the counter is 1-based.
        assertTrue(text(viewer, R.id.pro_index).startsWith("3"));
        viewer.findViewById(R.id.pro_back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void commentsAndHtmlPage() {
        ProductionDetailsActivity details = open("1005");
        details.findViewById(R.id.AssessMent).performClick();
        Intent comments = shadowOf(details).getNextStartedActivity();
        assertEquals(AssessmentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1005", comments.getStringExtra("goods_id"));

        details.findViewById(R.id.pro_R).performClick();
        Intent html = shadowOf(details).getNextStartedActivity();
        assertEquals(ProHtmlActivity.class.getName(), html.getComponent().getClassName());
        ProHtmlActivity page = Robolectric.buildActivity(ProHtmlActivity.class, html).setup().get();
        settle();
        WebView web = (WebView) page.findViewById(R.id.htmlWebView);
        // The HTML page is filled through loadData, and its data must contain 牡丹 from goods 1005's
        // description.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("牡丹"));
    }

    @Test
    public void relatedGoodsOpenTheirDetails() {
        ProductionDetailsActivity details = open("1001");
        android.support.v7.widget.RecyclerView related =
                (android.support.v7.widget.RecyclerView) details.findViewById(R.id.ProRecyclerView_Related);
        // Measures and lays out the related-goods list so that it has child views to click.
        related.measure(0, 0);
        related.layout(0, 0, 2000, 400);
        // The picture on the first related card opens another details screen for goods 1002.
        related.getChildAt(0).findViewById(R.id.mImageView).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(ProductionDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("goods_id"));
    }
}
