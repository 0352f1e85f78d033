/*
 * Robolectric tests of the after-sales screens against the server that `CartServerTest` supplies.
 * They cover asking to return goods from an order's detail screen, a return the server refuses, a
 * return sent before its type is chosen, reading a product's reviews, and showing points and red
 * packets, including when their reply arrives late. Orders are placed, shipped or received through
 * helpers and posts, and outcomes are checked in the server store. A screen reached from another
 * is opened from the intent the earlier screen actually started, after checking that intent names
 * the expected class.
 */
package sys.com.shuoyishu.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.activity.AssessmentActivity;
import sys.com.shuoyishu.activity.AssetsActivity;
import sys.com.shuoyishu.activity.BackgoodsActivity;
import sys.com.shuoyishu.activity.OrderDetailActivity;
import sys.com.shuoyishu.app.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AfterSaleTest extends CartServerTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The component check fails the test if a screen started the wrong activity. An intent
        // with no component would throw here, so every caller sets one.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void asksToReturnGoodsFromTheOrderDetail() {
        signInWithAddress();
        String orderId = placeOrder("1002", 3);
        server.markShipped(orderId);
        // The detail intent carries no order id. The id is placed in `AntData.cachedString` before
        // the screen is built.
        AntData.cachedString = orderId;
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().setClassName("sys.com.shuoyishu", OrderDetailActivity.class.getName()));
        detail.findViewById(R.id.ac_order_details_txt_backgood).performClick();
        BackgoodsActivity back = open(BackgoodsActivity.class, started(detail, BackgoodsActivity.class));

        ((RadioButton) back.findViewById(R.id.ac_backgoods_readionbutton_01)).performClick();
        // The reason list is a popup window, so it is taken from the application's latest popup.
        // Its first row is chosen, and the stored reason must equal the first entry of the string
        // array resource.
        back.findViewById(R.id.back_Edit).performClick();
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) reasons.getContentView().findViewById(R.id.ant_popwind_list_listView);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ((EditText) back.findViewById(R.id.back_edit)).setText("画框有裂纹");
        click(back, R.id.activity_payway_buton_ok_009);

        // The newest return request is the last one in the store's list.
        JsonObject asked = server.store().returns.get(server.store().returns.size() - 1);
        assertEquals(orderId, asked.get("order_id").getAsString());
        assertEquals("1002", asked.get("goods_id").getAsString());
        assertEquals("我要退货", asked.get("type").getAsString());
        assertEquals(back.getResources().getStringArray(R.array.ant_popwindows_listview_items)[0], asked.get("reason").getAsString());
        assertEquals("画框有裂纹", asked.get("refund_explain").getAsString());
        // The order's status is checked to have become 6 once the request is stored.
        assertEquals(6, order(orderId).get("order_status").getAsInt());
    }

    @Test
    public void aReturnTheServerRefusesLeavesTheFormOpen() {
        signInWithAddress();
        String orderId = placeOrder("1002", 3);
        server.markShipped(orderId);
        BackgoodsActivity back = open(BackgoodsActivity.class, new Intent().setClassName("sys.com.shuoyishu", BackgoodsActivity.class.getName())
                .putExtra("GRorder_id", orderId).putExtra("GRgoods_id", "1002").putExtra("GRextension_code", ""));
        // The session is removed while holding the server's lock, so no request is answered during
        // the change. Without that session, the submit must fail, show the toast, and leave the
        // form open.
        synchronized (server) {
            server.store().sessions.remove(UserSession.session.sid);
        }
        ((RadioButton) back.findViewById(R.id.ac_backgoods_readionbutton_01)).performClick();
        click(back, R.id.activity_payway_buton_ok_009);

        assertFalse(back.isFinishing());
        assertEquals("申请退/换货失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReturnSentBeforeChoosingItsTypeReachesTheServer() {
        signInWithAddress();
        String orderId = placeOrder("1002", 3);
        server.markShipped(orderId);
        BackgoodsActivity back = open(BackgoodsActivity.class, new Intent().setClassName("sys.com.shuoyishu", BackgoodsActivity.class.getName())
                .putExtra("GRorder_id", orderId).putExtra("GRgoods_id", "1002").putExtra("GRextension_code", ""));
        ((EditText) back.findViewById(R.id.back_edit)).setText("尺寸不对");
        // No type radio button was clicked, yet the request must still be stored with the order id
        // and the explanation.
        click(back, R.id.activity_payway_buton_ok_009);

        JsonObject asked = server.store().returns.get(server.store().returns.size() - 1);
        assertEquals(orderId, asked.get("order_id").getAsString());
        assertEquals("尺寸不对", asked.get("refund_explain").getAsString());
    }

    @Test
    public void readsAGoodsReviews() {
        signInWithAddress();
        String orderId = placeOrder("1005", 3);
        server.markShipped(orderId);
        // The order is confirmed received before the review is posted. The review text includes
        // the order id, so the row that matches can only be this review.
        post("order/affirmReceived", "{" + session() + ",\"order_id\":\"" + orderId + "\"}");
        String words = "色彩温润 " + orderId;
        post("comment/create", "{" + session() + ",\"order_id\":\"" + orderId + "\",\"goods_id\":\"1005\","
                + "\"comment_rank\":\"4\",\"content\":\"" + words + "\"}");
        AssessmentActivity reviews = open(AssessmentActivity.class,
                new Intent().setClassName("sys.com.shuoyishu", AssessmentActivity.class.getName()).putExtra("goods_id", "1005"));
        ListView list = (ListView) reviews.findViewById(R.id.assessment_listview);
        assertEquals(words, text(list.getAdapter().getView(0, null, list), R.id.assment_text));
    }

    @Test
    public void showsPointsAndRedPackets() {
        signIn();
        // Points are set on the stored user after sign-in, so the screen must read them from the
        // server, not from sign-in data.
        server.store().users.get(UserSession.session.uid).addProperty("integral", "320");
        AssetsActivity assets = open(AssetsActivity.class,
                new Intent().setClassName("sys.com.shuoyishu", AssetsActivity.class.getName()));
        // Advancing the main looper by 300 ms runs whatever the screen posted for that window
        // before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("320", text(assets.getWindow().getDecorView(), R.id.assetsintegralTextView));
        assertEquals("未使用(1)", text(assets.getWindow().getDecorView(), R.id.assetsUnRbt));
        ListView list = (ListView) assets.findViewById(R.id.assetsListView);
        // Every non-digit is stripped, so only the amount is compared. For example, "¥10元" becomes
        // "10".
        assertEquals("10", text(list.getAdapter().getView(0, null, list), R.id.redpacketTextView).replaceAll("[^0-9]", ""));
    }

    /** On a slow network the empty list shows first; the red packets fill it when the reply comes. */
    @Test
    public void redPacketsThatArriveLateFillTheShownList() {
        signIn();
        AssetsActivity assets;
        synchronized (server) { // the server answers no request while a test holds it
            assets = Robolectric.buildActivity(AssetsActivity.class, new Intent()).setup().get();
            // Holding the lock through setup and the first 300 ms makes the screen show its list
            // before any reply arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        // Once the lock is released, the reply is handled, and a further 100 ms lets the list lay
        // out.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView list = (ListView) assets.findViewById(R.id.assetsListView);
        // Laid-out children are counted, not the adapter's count, so the late red packet must
        // appear in the list actually shown.
        assertEquals(1, list.getChildCount());
        assertEquals("10", text(list.getChildAt(0), R.id.redpacketTextView).replaceAll("[^0-9]", ""));
    }
}
