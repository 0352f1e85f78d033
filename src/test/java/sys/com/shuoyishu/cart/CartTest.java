/*
 * Drives the cart tab of MainActivity against the test server: goods are put into the server's
 * cart first, then the test taps rows, check boxes, the quantity picker and the bottom buttons,
 * and compares the screen with the server's stored cart, collections and totals. Each test signs
 * in a new user, so the cart starts empty, and the signed-out test skips that step to reach the
 * sign-in prompt.
 */
package sys.com.shuoyishu.cart;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import sys.com.shuoyishu.MainActivity;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.activity.ActivityConstants;
import sys.com.shuoyishu.activity.CreateOrderActivity;
import sys.com.shuoyishu.activity.ProductionDetailsActivity;
import sys.com.shuoyishu.activity.RegisterActivity;
import sys.com.shuoyishu.app.UserSession;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends CartServerTest {

    private MainActivity openCart() {
        // KEY_TAG 3 makes MainActivity open on the tab that holds the fragment_car_ views the
        // tests read.
        Intent intent = new Intent().putExtra(ActivityConstants.KEY_TAG, 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return main;
    }

    /**
     * A ListView creates no child rows until it has been measured and laid out, so without this
     * pass getChildAt returns null; 4000 pixels of height leaves room for every row these tests
     * add.
     */
    private static View row(MainActivity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.fragment_car_listview_01);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    @Test
    public void listsChangesQuantityAndChecksOut() {
        signIn();
        addToCart("1001", 1);
        addToCart("1007", 2);
        MainActivity main = openCart();
        // Rows come back in the order the goods were added, so row 0 is goods 1001.
        View first = row(main, 0);
        assertEquals("湖畔晨光", ((TextView) first.findViewById(R.id.fragment_car_listVidew_item_name)).getText().toString());

        first.findViewById(R.id.fragment_car_listVidew_linearLayout).performClick();
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductionDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1001", goods.getExtras().getString("goods_id"));

        // The right-hand picker button adds one unit and sends the change to the server, so the
        // stored goods_number goes from 1 to 2.
        first.findViewById(R.id.ant_customer_numnber_picker_right).performClick();
        settle();
        assertEquals("2", cart().get(0).get("goods_number").getAsString());

        ((CheckBox) first.findViewById(R.id.fragment_car_listVidew_checkbox)).performClick();
        settle();
        assertEquals("￥760.00", ((TextView) main.findViewById(R.id.fragment_car_text_all_prices)).getText().toString());
        main.findViewById(R.id.fragment_car_botton_payAll).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateOrderActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * findViewsWithText matches any view whose text contains the given string, ignoring case, and
     * the first match is clicked; if nothing matches, get(0) throws.
     */
    private static void tapText(MainActivity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        settle();
    }

    @Test
    public void editModeDeletesAndMovesToFavourites() {
        signIn();
        addToCart("1002", 1);
        String kept = addToCart("1003", 1);
        MainActivity main = openCart();
        // Edit mode swaps the bottom bar for the delete and favourite buttons used below.
        tapText(main, "编辑");
        row(main, 0).findViewById(R.id.fragment_car_listVidew_checkbox).performClick();
        main.findViewById(R.id.fragment_car_botton_delete).performClick();
        // Deleting only happens after the positive button of the confirm dialog is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, cart().size());
        assertEquals(kept, cart().get(0).get("rec_id").getAsString());
        assertEquals(1, ((ListView) main.findViewById(R.id.fragment_car_listview_01)).getAdapter().getCount());

        // After the delete the list holds just the kept row, so position 0 is goods 1003.
        row(main, 0).findViewById(R.id.fragment_car_listVidew_checkbox).performClick();
        main.findViewById(R.id.fragment_car_botton_shoucang).performClick();
        settle();
        assertEquals("恭喜您，收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cart().size());
        // Moving to favourites takes the row out of the cart and adds its goods to the user's
        // collections on the server.
        assertEquals("1003", server.store().collections.get(UserSession.session.uid).get(0).get("goods_id").getAsString());
        assertEquals(0, ((ListView) main.findViewById(R.id.fragment_car_listview_01)).getAdapter().getCount());
    }

    @Test
    public void signedOutCartAsksToSignIn() {
        MainActivity main = openCart();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("抱歉，您还没有登录，亲，先登录后浏览", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(true, started(main, RegisterActivity.class).getBooleanExtra("relogin", false));
    }

    @Test
    public void selectAllTotalsEveryRowAndClearsAgain() {
        signIn();
        addToCart("2001", 1);
        addToCart("2002", 2);
        MainActivity main = openCart();
        TextView total = (TextView) main.findViewById(R.id.fragment_car_text_all_prices);
        double sum = 0;
        // The expected sum is built from the server's own subtotal strings, so it stays right
        // whatever the goods cost.
        for (com.google.gson.JsonObject row : cart()) {
            sum += Double.parseDouble(row.get("subtotal").getAsString());
        }
        main.findViewById(R.id.ant_radionbutton_all).performClick();
        settle();
        assertEquals(String.format("￥%.2f", sum), total.getText().toString());
        // The same button clears every check on its second press, so the total drops back to 0.00.
        main.findViewById(R.id.ant_radionbutton_all).performClick();
        settle();
        assertEquals("￥0.00", total.getText().toString());
    }

    @Test
    public void typedQuantityTooLongIsCutToFit() {
        signIn();
        addToCart("1006", 1);
        MainActivity main = openCart();
        row(main, 0).findViewById(R.id.ant_customer_numnber_picker_center).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.ui_car_number_text)).setText("10000000000");
        dialog.findViewById(R.id.ui_car_number_ok).performClick();
        settle();
        assertEquals("100", ((TextView) row(main, 0).findViewById(R.id.ant_customer_numnber_picker_center)).getText().toString());
        assertEquals("100", cart().get(0).get("goods_number").getAsString());
    }

    @Test
    public void restockedRowCountsInTheTotalAgain() {
        signIn();
        addToCart("1004", 1);
        // Stock is set to zero in the server's cart before the screen opens, so the row is first
        // drawn as out of stock.
        cart().get(0).addProperty("goods_stock", "0");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(ActivityConstants.KEY_TAG, 3)).setup();
        settle();
        MainActivity main = controller.get();
        row(main, 0);
        // pause() and resume() run onPause and onResume, giving the screen the chance to reload
        // the cart and see the restored stock of 30.
        cart().get(0).addProperty("goods_stock", "30");
        controller.pause().resume();
        settle();
        row(main, 0).findViewById(R.id.fragment_car_listVidew_checkbox).performClick();
        settle();
        // One unit of goods 1004 makes 260.00, which is counted only if the row is treated as in
        // stock again.
        assertEquals("￥260.00", ((TextView) main.findViewById(R.id.fragment_car_text_all_prices)).getText().toString());
    }

    @Test
    public void editModeLeftAfterTheCartShrankElsewhere() {
        signIn();
        addToCart("1004", 1);
        String gone = addToCart("1005", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(ActivityConstants.KEY_TAG, 3)).setup();
        settle();
        MainActivity main = controller.get();
        tapText(main, "编辑");
        // Goods 1005 is removed on the server only, while the screen is still in edit mode and
        // still showing two rows.
        post("cart/delete", "{" + session() + ",\"goods_type\":\"1\",\"rec_id\":\"" + gone + "\"}");
        controller.pause().resume();
        settle();
        // Leaving edit mode with the cart now one row shorter must leave row 0 usable, and
        // checking it gives the 260.00 of the single remaining goods 1004.
        tapText(main, "确定");
        row(main, 0).findViewById(R.id.fragment_car_listVidew_checkbox).performClick();
        settle();
        assertEquals("￥260.00", ((TextView) main.findViewById(R.id.fragment_car_text_all_prices)).getText().toString());
    }
}
