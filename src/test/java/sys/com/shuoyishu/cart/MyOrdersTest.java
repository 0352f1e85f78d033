/*
 * Places orders through the server, then drives MyOrderrActivity on the tab chosen by INDEX_EXTRA
 * and taps the buttons of the first order row: cancelling, paying, confirming receipt, logistics,
 * deleting, details and reviews. The result is checked in the server's stored orders, payment
 * requests and comments, or in the next activity started, which open builds only after asserting
 * that the intent targets the expected class. Rows are read through the list adapter at position
 * 1, because position 0 is the pull-to-refresh header.
 */
package sys.com.shuoyishu.cart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Interceptor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.activity.EvaluateActivity;
import sys.com.shuoyishu.activity.MyOrderrActivity;
import sys.com.shuoyishu.activity.OrderDetailActivity;
import sys.com.shuoyishu.activity.PaywayOrderActivity;
import sys.com.shuoyishu.activity.PhysicleActivity;
import sys.com.shuoyishu.app.SysApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyOrdersTest extends CartServerTest {

    private static MyOrderrActivity openOrders(int tab) {
        MyOrderrActivity orders = Robolectric.buildActivity(MyOrderrActivity.class,
                new Intent().putExtra(MyOrderrActivity.INDEX_EXTRA, tab)).setup().get();
        settle();
        return orders;
    }

    private static ListView list(Activity orders) {
        // The pull-to-refresh widget wraps a plain ListView; the adapter and item clicks belong to
        // that inner view.
        return ((PullToRefreshListView) orders.findViewById(R.id.fragment_my_order_listview01)).getRefreshableView();
    }

    /** The first order row (after the pull-to-refresh header), as the list draws it. */
    private static View firstRow(Activity orders) {
        ListView list = list(orders);
        // Building the row straight from the adapter needs no layout pass and reflects the
        // adapter's data at the moment of the call.
        return list.getAdapter().getView(1, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void allTabCancelsAnUnpaidOrder() {
        signInWithAddress();
        String orderId = placeOrder("1001", 0);
        MyOrderrActivity orders = openOrders(0);
        View row = firstRow(orders);
        // A freshly placed order with pay_id 0 shows as waiting for payment.
        assertEquals("待付款", text(row, R.id.ac_ui_layout_order_statuesText));
        // On an unpaid row, obt_01 cancels; the server then stores order_status 5 and a row
        // rebuilt from the adapter shows the cancelled label.
        row.findViewById(R.id.ac_ui_layout_order_obt_01).performClick();
        settle();
        assertEquals(5, order(orderId).get("order_status").getAsInt());
        assertEquals("已取消", text(firstRow(orders), R.id.ac_ui_layout_order_statuesText));
    }

    @Test
    public void waitPayTabOpensPaymentOfTheOrder() {
        signInWithAddress();
        String orderId = placeOrder("1002", 0);
        MyOrderrActivity orders = openOrders(1);
        // On the waiting-for-payment tab, obt_02 opens the payment screen and hands it the order
        // id as the "orderid" extra.
        firstRow(orders).findViewById(R.id.ac_ui_layout_order_obt_02).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PaywayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("orderid"));
    }

    @Test
    public void payingAnOrderCancelledMeanwhileSendsNoPayment() {
        signInWithAddress();
        String orderId = placeOrder("1002", 0);
        MyOrderrActivity orders = openOrders(1);
        firstRow(orders).findViewById(R.id.ac_ui_layout_order_obt_02).performClick();
        PaywayOrderActivity pay = open(PaywayOrderActivity.class, shadowOf(orders).getNextStartedActivity());
        // The cancel goes straight to the server after the payment screen has loaded, so that
        // screen still holds the order as unpaid.
        post("order/cancel", "{" + session() + ",\"order_id\":\"" + orderId + "\"}");
        // The number of payment requests is taken before the tap; seeing the same number
        // afterwards proves no new payment request reached the server.
        int asked = server.store().payRequests.size();
        click(pay, R.id.ac_payway_order_button_pay);
        assertEquals(asked, server.store().payRequests.size());
        // The payment screen stays open, its progress dialog is gone and the toast reports that
        // the order is no longer waiting for payment.
        assertFalse(pay.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("订单不是待付款状态", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payingWhenTheConnectionDropsTakesDownTheProgressAndSaysSo() {
        signInWithAddress();
        placeOrder("1002", 0);
        MyOrderrActivity orders = openOrders(1);
        firstRow(orders).findViewById(R.id.ac_ui_layout_order_obt_02).performClick();
        PaywayOrderActivity pay = open(PaywayOrderActivity.class, shadowOf(orders).getNextStartedActivity());
        // The request still reaches the server and is handled there; only the answer is lost,
        // since the IOException is thrown after proceed returns.
        Interceptor dropped = chain -> {
            chain.proceed(chain.request());
            throw new IOException("connection lost before the answer");
        };
        // The interceptor goes onto the application's shared static client, so it is removed in
        // the finally block; otherwise it would make every later request fail.
        SysApplication.apiClient.interceptors().add(dropped);
        try {
            synchronized (server) { // the server answers no request while a test holds it
                pay.findViewById(R.id.ac_payway_order_button_pay).performClick();
            }
            // settle runs only after the lock is released, when the server can answer and the
            // interceptor then throws.
            settle();
        } finally {
            SysApplication.apiClient.interceptors().remove(dropped);
        }
        // After the failure, the progress dialog must be gone and the toast must show the network
        // error text.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shippedTabConfirmsReceipt() {
        signInWithAddress();
        // pay_id 3 places an order that is not paid online, which the server can then mark as
        // shipped.
        String orderId = placeOrder("1004", 3);
        server.markShipped(orderId);
        MyOrderrActivity orders = openOrders(3);
        // On the shipped tab, obt_02 confirms receipt: the stored status moves to 4 and a
        // thank-you toast appears.
        firstRow(orders).findViewById(R.id.ac_ui_layout_order_obt_02).performClick();
        settle();
        assertEquals(4, order(orderId).get("order_status").getAsInt());
        assertEquals("确认收货 ，谢谢惠顾", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logisticsShowsTheParcelSteps() {
        signInWithAddress();
        String orderId = placeOrder("1005", 3);
        server.markShipped(orderId);
        MyOrderrActivity orders = openOrders(0);
        // On a shipped order in the all-orders tab, the same obt_01 button that cancels an unpaid
        // order opens the logistics screen instead.
        firstRow(orders).findViewById(R.id.ac_ui_layout_order_obt_01).performClick();
        PhysicleActivity logistics = open(PhysicleActivity.class, shadowOf(orders).getNextStartedActivity());
        assertEquals("物流状态：运输中", text(logistics.getWindow().getDecorView(), R.id.ac_logistics_state));
        assertEquals("运单号：" + order(orderId).get("express_no").getAsString(),
                text(logistics.getWindow().getDecorView(), R.id.ac_logistics_express_no));
        ListView steps = (ListView) logistics.findViewById(R.id.ac_logistics_listview);
        // Two steps are listed, newest first, so position 0 is the shipping step that carries the
        // waybill number.
        assertEquals(2, steps.getAdapter().getCount());
        View newest = steps.getAdapter().getView(0, null, steps);
        assertEquals("已发货，运单号 " + order(orderId).get("express_no").getAsString(), text(newest, R.id.ui_physical_right_bar_top));
        // The step time must be a full date and time, for example 2024-01-31 09:05:00.
        assertTrue(text(newest, R.id.ui_physical_right_bar_bottom).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void deletesACancelledOrderFromTheList() {
        signInWithAddress();
        String orderId = placeOrder("1006", 0);
        post("order/cancel", "{" + session() + ",\"order_id\":\"" + orderId + "\"}");
        MyOrderrActivity orders = openOrders(0);
        firstRow(orders).findViewById(R.id.ac_ui_layout_order_delete).performClick();
        // The new user had only this one order, so a count of 2 means only the list's own
        // non-order views remain in the wrapping adapter.
        assertEquals(2, list(orders).getAdapter().getCount());
    }

    @Test
    public void detailShowsTheOrder() {
        signInWithAddress();
        String orderId = placeOrder("1007", 3);
        MyOrderrActivity orders = openOrders(0);
        ListView list = list(orders);
        // Position 1 is passed because the header takes position 0, the same offset firstRow uses.
        list.performItemClick(firstRow(orders), 1, 0);
        OrderDetailActivity detail = open(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        assertEquals("收货人：李雷    13900001111", text(detail.getWindow().getDecorView(), R.id.ac_order_details_order_person));
        // For a pay_id 3 order, the detail screen shows the cash-on-delivery label in this view.
        assertEquals("货到付款", text(detail.getWindow().getDecorView(), R.id.ac_order_details_order_time_create));
    }

    @Test
    public void reviewsAFinishedOrdersGoods() {
        signInWithAddress();
        String orderId = placeOrder("1003", 3);
        server.markShipped(orderId);
        // Confirming receipt finishes the order, which places it on tab 4, where the review button
        // is shown.
        post("order/affirmReceived", "{" + session() + ",\"order_id\":\"" + orderId + "\"}");
        MyOrderrActivity orders = openOrders(4);
        firstRow(orders).findViewById(R.id.ac_order_ant_seal_02_txt_rent_rent_evaual).performClick();
        EvaluateActivity review = open(EvaluateActivity.class, shadowOf(orders).getNextStartedActivity());
        ((sys.com.shuoyishu.ui.AntRatingBar) review.findViewById(R.id.ratingbar01)).setRatingValue(4);
        ((sys.com.shuoyishu.ui.AntRatingBar) review.findViewById(R.id.ratingbar02)).setRatingValue(5);
        ((sys.com.shuoyishu.ui.AntRatingBar) review.findViewById(R.id.ratingbar03)).setRatingValue(3);
        ((sys.com.shuoyishu.ui.AntRatingBar) review.findViewById(R.id.ratingbar04)).setRatingValue(4);
        ((TextView) review.findViewById(R.id.ratingbar01_text_mess)).setText("画很好看");
        click(review, R.id.ratingbar01_button_01);
        com.google.gson.JsonObject comment = server.store().comments.get(server.store().comments.size() - 1);
        assertEquals(orderId, comment.get("order_id").getAsString());
        // The stored stars value is 5, the rating given to ratingbar02, not the 4 set on the first
        // bar.
        assertEquals("5", comment.get("stars").getAsString());
        assertEquals("画很好看", comment.get("content").getAsString());
    }
}
