/*
 * Drives the lease and rent detail screens against the test server and checks both what they show
 * and what they send. Each test opens a screen with open(), which passes one string extra and
 * hands back the activity after settle(). It then compares the views with data the test fetches
 * itself through post() on the same server path. Taps are followed by settle() before
 * server.store() is read, and started screens are checked with next(). Collection and cart rows
 * are looked up by user id through rows(), collected() and cartRow().
 */
package sys.com.shuoyishu.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.ServerTest;
import sys.com.shuoyishu.activity.AssessmentActivity;
import sys.com.shuoyishu.activity.CreateOrderActivity;
import sys.com.shuoyishu.activity.LeaseDetailsActivity;
import sys.com.shuoyishu.activity.RentDetailsActivity;
import sys.com.shuoyishu.activity.RentHtmlActivity;
import sys.com.shuoyishu.app.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lease details (spec, vote, collect, cart, buy) and rent details (info, related, comments, praise, collect, cart, rent now, notes). */
public class DetailsTest extends ServerTest {

    /**
     * Builds the activity from an explicit intent carrying key=id and runs it through setup(), so
     * onCreate, onStart and onResume have run; settle() comes before the activity is returned, so
     * callers assert on the loaded screen.
     */
    private static <T extends Activity> T open(Class<T> type, String key, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra(key, id);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Takes the next started intent not yet read and fails unless one exists and targets expected;
     * it is returned so callers can check its extras.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * True when any of uid's collection rows has this goods_id; a user with no rows yields false
     * through rows().
     */
    private static boolean collected(String uid, String goodsId) {
        for (JsonObject c : rows(server.store().collections, uid)) {
            if (goodsId.equals(c.get("goods_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * First cart row of uid for goodsId, or null when there is none; callers assert it is non-null
     * before reading it.
     */
    private static JsonObject cartRow(String uid, String goodsId) {
        for (JsonObject row : rows(server.store().carts, uid)) {
            if (goodsId.equals(row.get("goods_id").getAsString())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Returns the user's list, or a fresh empty list when the map has no entry, so the scans above
     * never meet null.
     */
    private static List<JsonObject> rows(java.util.Map<String, List<JsonObject>> byUser, String uid) {
        List<JsonObject> rows = byUser.get(uid);
        return rows == null ? new java.util.ArrayList<JsonObject>() : rows;
    }

    @Test
    public void leaseDetailsPriceFollowsTheSpecAndVoteCollectCartBuyReachTheServer() {
        signIn();
        String uid = UserSession.session.uid;
        LeaseDetailsActivity activity = open(LeaseDetailsActivity.class, "goods_id", "2004");
        // Expected values come from the same path the screen loads, so the test follows whatever
        // the store holds.
        JsonObject data = post("rent/leaseDetail", "{\"goods_id\":\"2004\"}").getAsJsonObject("data");
        JsonArray specs = data.getAsJsonArray("specification");
        double shop = Double.parseDouble(data.get("shop_price").getAsString());
        assertEquals(data.get("goods_name").getAsString(), text(activity, R.id.goods_name));
        // The price label is shop_price plus the selected spec's price, formatted by
        // String.valueOf(double): with shop_price 100 and spec price 20 it must read "120.0"; spec
        // 0 is the selection on open.
        assertEquals(String.valueOf(shop + Double.parseDouble(specs.get(0).getAsJsonObject().get("price").getAsString())),
                text(activity, R.id.goods_price));

        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner);
        assertEquals(specs.size(), spinner.getAdapter().getCount());
        spinner.setSelection(1);
        // setSelection only queues the selection callback; idling the main looper runs it, so the
        // label is recomputed for spec 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(shop + Double.parseDouble(specs.get(1).getAsJsonObject().get("price").getAsString())),
                text(activity, R.id.goods_price));

        // A successful vote shows the success toast, records uid/2004 in the store and disables
        // the button.
        click(activity, R.id.goods_vote);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().votes.contains(uid + "/2004"));
        assertFalse(activity.findViewById(R.id.goods_vote).isEnabled());

        // The collect toggle is child 1 of the toolbar's third child; two taps must add the
        // collection and then remove it.
        ViewGroup right = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.toolbar)).getChildAt(2);
        right.getChildAt(1).performClick();
        settle();
        assertTrue(collected(uid, "2004"));
        right.getChildAt(1).performClick();
        settle();
        assertFalse(collected(uid, "2004"));

        click(activity, R.id.add_car);
        JsonObject row = cartRow(uid, "2004");
        assertNotNull("not in the cart", row);
        // The cart row carries the id of spec 1, the spinner's current choice, as goods_attr_id.
        assertEquals(specs.get(1).getAsJsonObject().get("id").getAsString(), row.get("goods_attr_id").getAsString());

        click(activity, R.id.buy);
        next(activity, CreateOrderActivity.class);
    }

    @Test
    public void leaseActionsSignedOutAskForSignInAndSendNothing() {
        // No signIn() here, so the vote must start another screen and leave the store unchanged.
        LeaseDetailsActivity activity = open(LeaseDetailsActivity.class, "goods_id", "2001");
        int before = server.store().votes.size();
        click(activity, R.id.goods_vote);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertNotNull(login);
        // Only checks that some other screen was started, not which one.
        assertFalse(login.getComponent().getClassName().equals(LeaseDetailsActivity.class.getName()));
        assertEquals(before, server.store().votes.size());
    }

    @Test
    public void rentDetailsShowTheGoodsRelatedAndLatestCommentAndOpenThem() {
        // A comment for goods 2003 is put in the store before the screen opens, so it is the one
        // shown as latest, with its reply.
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "c2003");
        comment.addProperty("goods_id", "2003");
        comment.addProperty("stars", "4");
        comment.addProperty("content", "挂在会议室很合适");
        comment.addProperty("create", "2026-12-01");
        comment.addProperty("reply", "谢谢惠顾");
        comment.addProperty("author", "someone");
        server.store().comments.add(comment);

        RentDetailsActivity activity = open(RentDetailsActivity.class, "id", "2003");
        JsonObject data = post("rent/detail", "{\"goods_id\":\"2003\"}").getAsJsonObject("data");
        assertEquals(data.get("goods_name").getAsString(), text(activity, R.id.Rent_goodsType));
        assertEquals(data.get("goods_sn").getAsString(), text(activity, R.id.Rent_goodsNumber));
        assertEquals(data.get("goods_brief").getAsString(), text(activity, R.id.rent_Introduce));
        assertEquals("挂在会议室很合适", text(activity, R.id.assent_textview));
        assertEquals("谢谢惠顾", text(activity, R.id.assent_reply));

        RecyclerView packages = (RecyclerView) activity.findViewById(R.id.RentRecyclerView);
        // The package list holds one item more than the server's packages array.
        assertEquals(data.getAsJsonArray("packages").size() + 1, packages.getAdapter().getItemCount());

        JsonArray related = post("rent/related", "{\"goods_id\":\"2003\"}").getAsJsonArray("data");
        RecyclerView relatedView = (RecyclerView) activity.findViewById(R.id.RentRecyclerView_Related);
        assertEquals(related.size(), relatedView.getAdapter().getItemCount());
        // Measuring and laying out at 720x400 binds view holders; without it
        // findViewHolderForAdapterPosition(0) returns null.
        relatedView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        relatedView.layout(0, 0, 720, 400);
        relatedView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rent_ralated_imageview).performClick();
        // A related item opens another rent details screen with the related goods_id under the
        // extra "id".
        assertEquals(related.get(0).getAsJsonObject().get("goods_id").getAsString(),
                next(activity, RentDetailsActivity.class).getStringExtra("id"));

        // Both the assessment and the notes screens receive the current goods id under "goods_id".
        activity.findViewById(R.id.Rent_Assessment).performClick();
        assertEquals("2003", next(activity, AssessmentActivity.class).getStringExtra("goods_id"));
        activity.findViewById(R.id.rent_Re).performClick();
        assertEquals("2003", next(activity, RentHtmlActivity.class).getStringExtra("goods_id"));
    }

    @Test
    public void rentPraiseCollectCartAndRentNowReachTheServer() {
        signIn();
        String uid = UserSession.session.uid;
        RentDetailsActivity activity = open(RentDetailsActivity.class, "id", "2004");
        RadioButton praise = (RadioButton) activity.findViewById(R.id.RentDetails_praise);
        // Praise starts unchecked for a signed-in user who has not voted on 2004.
        assertFalse(praise.isChecked());
        praise.performClick();
        settle();
        assertTrue(server.store().votes.contains(uid + "/2004"));

        CheckBox collect = (CheckBox) activity.findViewById(R.id.Rent_Collections_Button);
        // The collect CheckBox adds the collection on one tap and removes it on the next.
        collect.performClick();
        settle();
        assertTrue(collected(uid, "2004"));
        collect.performClick();
        settle();
        assertFalse(collected(uid, "2004"));

        click(activity, R.id.Rent_ShoppingCar_Button);
        assertNotNull("not in the cart", cartRow(uid, "2004"));

        click(activity, R.id.Rent_Buy_Button);
        next(activity, CreateOrderActivity.class);
    }

    /** The text of the app's own toast (CustomToast) shown last. */
    private static String customToast(Activity activity) {
        // Reads the window manager's added views rather than ShadowToast, scanning from newest to
        // oldest for the first ViewGroup whose child 0 is a TextView; null when none matches.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i) instanceof ViewGroup && ((ViewGroup) views.get(i)).getChildAt(0) instanceof TextView) {
                return ((TextView) ((ViewGroup) views.get(i)).getChildAt(0)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void praisingARentalTwiceSaysItIsAlreadyPraised() {
        signIn();
        RentDetailsActivity activity = open(RentDetailsActivity.class, "id", "2005");
        click(activity, R.id.RentDetails_praise);
        // The first praise shows the success text and the second the already-praised text, both
        // read from the app's own toast.
        assertEquals("点赞成功", customToast(activity));
        click(activity, R.id.RentDetails_praise);
        assertEquals("您已经点赞过该商品", customToast(activity));
    }
}
