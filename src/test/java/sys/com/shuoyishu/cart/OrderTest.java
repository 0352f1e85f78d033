/*
 * Places orders through the app's own screens, reached either from cart checkout or from buy-now
 * on a goods page. Each order passes through CreateOrderActivity, where the pay way, red packet,
 * points and invoice are chosen. The test then reads the newest order of the signed-in user from
 * the server's store. open returns the activity controller, not the bare activity. After a child
 * screen has closed, the test calls pause() and resume() on CreateOrderActivity so the screen can
 * take up the choice made there.
 */
package sys.com.shuoyishu.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sys.com.shuoyishu.MainActivity;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.activity.ActivityConstants;
import sys.com.shuoyishu.activity.CarOrderList;
import sys.com.shuoyishu.activity.CreateOrderActivity;
import sys.com.shuoyishu.activity.MyOrderrActivity;
import sys.com.shuoyishu.activity.OrderFinishActivity;
import sys.com.shuoyishu.activity.PayWayActivity;
import sys.com.shuoyishu.activity.PaywayOrderActivity;
import sys.com.shuoyishu.activity.ProductionDetailsActivity;
import sys.com.shuoyishu.activity.InvoisActivity;
import sys.com.shuoyishu.activity.RedPacketActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends CartServerTest {

    /** Checks the cart's first row and taps 结算; returns the confirm-order screen the cart opens. */
    private static ActivityController<CreateOrderActivity> checkOutFromCart() {
        // The cart is opened with tab 3 and row 0 is laid out and checked the same way as in the
        // cart tests, so only that row is carried into the order.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(ActivityConstants.KEY_TAG, 3)).setup().get();
        settle();
        android.widget.ListView list = (android.widget.ListView) main.findViewById(R.id.fragment_car_listview_01);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).findViewById(R.id.fragment_car_listVidew_checkbox).performClick();
        main.findViewById(R.id.fragment_car_botton_payAll).performClick();
        // 结算 starts CreateOrderActivity, and it is built from exactly the intent the cart started,
        // so any extras it carries reach the order screen.
        return open(CreateOrderActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    /** Taps the pay-way row, picks a way (the row id) on the screen it opens, confirms and comes back. */
    private static void choosePayWay(ActivityController<CreateOrderActivity> order, int row) {
        click(order.get(), R.id.activity_create_layout_payway);
        PayWayActivity payWay = open(PayWayActivity.class, shadowOf(order.get()).getNextStartedActivity()).get();
        // The row id selects the way of paying: ac_pay_way_ln01 leads to pay_id 0 on the placed
        // order and ac_pay_way_ln02 leads to pay_id 3.
        click(payWay, row);
        click(payWay, R.id.activity_payway_buton_ok);
        // The order screen is re-resumed, as after a real return from the pay-way screen, so it
        // can show the way just chosen.
        order.pause().resume();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cartCheckoutPaidLaterFinishes() {
        signInWithAddress();
        addToCart("1005", 2);
        ActivityController<CreateOrderActivity> order = checkOutFromCart();
        // Two units of goods 1005 make 600.00, that is 300.00 a unit.
        assertEquals("￥600.00", text(order.get(), R.id.activity_create_layout_price_all_001));
        click(order.get(), R.id.activity_create_order_goodlist_ant);
        // started() skips any other activities launched before the goods list and returns the
        // intent that opens it.
        CarOrderList goods = open(CarOrderList.class, started(order.get(), CarOrderList.class)).get();
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                goods.findViewById(R.id.fragment_my_order_listview01)).getRefreshableView();
        // Item 1 is the first goods row, because the pull-to-refresh header takes position 0.
        assertEquals("牡丹", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.ac_car_order_list_item_title)).getText().toString());

        choosePayWay(order, R.id.ac_pay_way_ln02);
        click(order.get(), R.id.activity_create_layout_inoies_jiesuan);

        JsonObject placed = lastOrder();
        // Pay-later places the order with pay_id 3 and status 2, empties the cart on the server
        // and opens the finish screen instead of a payment screen.
        assertEquals("3", placed.get("pay_id").getAsString());
        assertEquals(2, placed.get("order_status").getAsInt());
        assertEquals(0, cart().size());
        OrderFinishActivity finish = open(OrderFinishActivity.class, shadowOf(order.get()).getNextStartedActivity()).get();
        // The finish screen's see button leads on to the order list.
        finish.findViewById(R.id.ac_order_finish_obt_see).performClick();
        Intent orders = shadowOf(finish).getNextStartedActivity();
        assertEquals(MyOrderrActivity.class.getName(), orders.getComponent().getClassName());
    }

    @Test
    public void buyNowPaidWithWeChatStaysUnpaid() {
        signInWithAddress();
        Bundle extras = new Bundle();
        extras.putString("goods_id", "1002");
        ProductionDetailsActivity details = open(ProductionDetailsActivity.class,
                new Intent().setClassName("sys.com.shuoyishu", ProductionDetailsActivity.class.getName()).putExtras(extras)).get();
        ((android.widget.Spinner) details.findViewById(R.id.spinner1)).setSelection(1);
        ((android.widget.Spinner) details.findViewById(R.id.spinner2)).setSelection(1);
        settle();
        click(details, R.id.ProductionDetails_Buy_Button);
        ActivityController<CreateOrderActivity> order = open(CreateOrderActivity.class, shadowOf(details).getNextStartedActivity());
        assertEquals("￥640.00", text(order.get(), R.id.activity_create_layout_price_all_001));

        choosePayWay(order, R.id.ac_pay_way_ln01);
        click(order.get(), R.id.activity_create_layout_inoies_jiesuan);
        JsonObject placed = lastOrder();
        assertEquals("0", placed.get("pay_id").getAsString());
        // The server stores order_amount as a two-decimal string, matching the on-screen total
        // without its currency sign.
        assertEquals("640.00", placed.get("order_amount").getAsString());

        PaywayOrderActivity pay = open(PaywayOrderActivity.class, shadowOf(order.get()).getNextStartedActivity()).get();
        click(pay, R.id.ac_payway_order_button_pay);
        // The newest payment request on the server must name the order just placed, while that
        // order keeps status 1.
        JsonObject asked = server.store().payRequests.get(server.store().payRequests.size() - 1);
        assertEquals(placed.get("order_id").getAsString(), asked.get("order_id").getAsString());
        assertEquals(1, placed.get("order_status").getAsInt());
    }

    @Test
    public void submitNeedsAnAddress() {
        // A plain sign-in, unlike signInWithAddress, leaves the user with no default address.
        signIn();
        addToCart("1006", 1);
        ActivityController<CreateOrderActivity> order = checkOutFromCart();
        click(order.get(), R.id.activity_create_layout_inoies_jiesuan);
        assertEquals("亲，您还没有填写收货地址", ShadowToast.getTextOfLatestToast());
        // lastOrder only looks at the current user's orders, so null shows that submitting without
        // an address placed nothing.
        assertNull(lastOrder());
    }

    @Test
    public void redPacketPointsAndInvoiceGoIntoTheOrder() {
        signInWithAddress();
        // 520 points are given to the user on the server before checkout, so the order screen can
        // read them and the order can carry them.
        server.store().users.get(sys.com.shuoyishu.app.UserSession.session.uid).addProperty("integral", "520");
        addToCart("1004", 1);
        ActivityController<CreateOrderActivity> order = checkOutFromCart();

        click(order.get(), R.id.activity_create_layout_rad_packging);
        Intent asked = shadowOf(order.get()).getNextStartedActivity();
        RedPacketActivity packets = open(RedPacketActivity.class, asked).get();
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                packets.findViewById(R.id.ac_red_paackage1_listview)).getRefreshableView();
        // The packet is picked at position 1, after the header, and the packet screen then sets
        // its result.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        // The packet screen was built apart from the order screen, so its result code and intent
        // are handed to the order screen by hand, under the same intent that opened it.
        shadowOf(order.get()).receiveResult(asked, shadowOf(packets).getResultCode(), shadowOf(packets).getResultIntent());
        click(order.get(), R.id.activity_create_layout_jifen);
        // With the red packet and the points both applied, the total shown is 245.00, and the
        // placed order's order_amount must match it.
        assertEquals("￥245.00", text(order.get(), R.id.activity_create_layout_price_all_001));

        click(order.get(), R.id.activity_create_layout_inoies_infor);
        InvoisActivity invoice = open(InvoisActivity.class, shadowOf(order.get()).getNextStartedActivity()).get();
        ((android.widget.RadioButton) invoice.findViewById(R.id.ant_inoies_radiogroup_001)).performClick();
        ((android.widget.EditText) invoice.findViewById(R.id.activity_inoies_rdiogroup_style_editext)).setText("李雷");
        // The 103 option must be visible, which isShown reports only when the view and all its
        // parents are visible, before it is tapped.
        assertTrue(invoice.findViewById(R.id.ant_inoies_radiogroup_103).isShown());
        ((android.widget.RadioButton) invoice.findViewById(R.id.ant_inoies_radiogroup_103)).performClick();
        click(invoice, R.id.activity_inoies_button_obtok);
        // Resuming lets the order screen pick up the invoice choices made on the invoice screen.
        order.pause().resume();

        click(order.get(), R.id.activity_create_layout_inoies_jiesuan);
        JsonObject placed = lastOrder();
        assertEquals("245.00", placed.get("order_amount").getAsString());
        assertEquals("520", placed.get("integral").getAsString());
        // The invoice content and the payee typed on the invoice screen both end up in the order's
        // payee object on the server.
        assertEquals("艺术品", placed.getAsJsonObject("payee").get("inv_content").getAsString());
        assertEquals("李雷", placed.getAsJsonObject("payee").get("inv_payee").getAsString());
    }
}
