/*
 * Tests the delivery-address list, its add and edit form, and its use from the order screen
 * against the shared test server. add() creates addresses through the server API so each test
 * starts from known rows, stored() reads back what the server holds for the signed-in uid, and
 * row() renders a list row through the adapter for checks. Screens are linked the way the app
 * links them: the list's started-for-result intent builds the form, and the form's result code and
 * intent are fed back with receiveResult. Several tests change the server behind an open screen,
 * fail the network or fake an expired sid to check how the list copes.
 */
package sys.com.shuoyishu.address;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sys.com.shuoyishu.MainActivity;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.ServerTest;
import sys.com.shuoyishu.activity.CreateOrderActivity;
import sys.com.shuoyishu.activity.NewConsigneeActivity;
import sys.com.shuoyishu.activity.ProductionDetailsActivity;
import sys.com.shuoyishu.activity.RegisterActivity;
import sys.com.shuoyishu.activity.UserAddressActivity;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My delivery addresses: list, default, delete, add with the region picker, edit, choose for an order. */
public class AddressTest extends ServerTest {

    /** Set-up: an address in 广东深圳南山区 made on the server. */
    private static String add(String consignee, String isDefault) {
        // Builds the address/add body by hand with the fields from session(); every address gets
        // the same mobile, region ids 6, 77 and 701, street, email, zip and best_time, so tests
        // differ only in consignee and the default flag "1" or "0". The new id is read from the
        // reply's data.id.
        return post("address/add", "{" + session() + ",\"address\":{\"consignee\":\"" + consignee
                + "\",\"mobile\":\"13812345678\",\"province\":\"6\",\"city\":\"77\",\"district\":\"701\","
                + "\"address\":\"科技园1号\",\"email\":\"a@b.cn\",\"zipcode\":\"518000\",\"best_time\":\"周末,全天\","
                + "\"default_address\":\"" + isDefault + "\"}}").getAsJsonObject("data").get("id").getAsString();
    }

    private static UserAddressActivity open(Intent intent) {
        // settle() after setup() lets the list request answer before the caller reads rows or
        // toasts.
        UserAddressActivity activity = Robolectric.buildActivity(UserAddressActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Row i as the list draws it. */
    private static View row(Activity activity, int i) {
        ListView list = activity.findViewById(R.id.listview);
        // Passing null as convertView makes the adapter build a new row from its current data, so
        // checks never see a stale recycled view; the returned row is not attached to the list.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<JsonObject> stored() {
        List<JsonObject> mine = server.store().addresses.get(UserSession.session.uid);
        // A user with no addresses has no entry in the store, so an empty list is returned and
        // callers can use isEmpty() or get(0) without a null check.
        return mine == null ? new java.util.ArrayList<JsonObject>() : mine;
    }

    private static JsonObject stored(String id) {
        for (JsonObject a : stored()) {
            // A linear search by id; null means the server no longer holds the address, which
            // deletesAnAddress relies on.
            if (a.get("id").getAsString().equals(id)) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void listsMyAddressesWithTheDefaultUndeletable() {
        signIn();
        add("张三", "1");
        add("李四", "0");
        UserAddressActivity activity = open(new Intent());

        assertEquals(2, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
        View first = row(activity, 0);
        assertEquals("张三", text(first, R.id.user_name));
        assertEquals("13812345678", text(first, R.id.phone));
        // The list joins the region names and the street with five spaces, while the order screen
        // further down joins them with none.
        assertEquals("广东深圳南山区     科技园1号", text(first, R.id.address));
        assertTrue(first.findViewById(R.id.default_address).isSelected());
        // The default row hides its delete button, while the other row keeps it.
        assertEquals(View.GONE, first.findViewById(R.id.del).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.del).getVisibility());
    }

    @Test
    public void setsAnotherAddressAsDefault() {
        signIn();
        String first = add("张三", "1");
        String second = add("李四", "0");
        UserAddressActivity activity = open(new Intent());

        // Tapping the second row's default mark must move the default both on the server and in
        // the list, turning second to "1" and first to "0".
        row(activity, 1).findViewById(R.id.default_address).performClick();
        settle();

        assertEquals("1", stored(second).get("default_address").getAsString());
        assertEquals("0", stored(first).get("default_address").getAsString());
        assertTrue(row(activity, 1).findViewById(R.id.default_address).isSelected());
        assertFalse(row(activity, 0).findViewById(R.id.default_address).isSelected());
    }

    /** The address was removed elsewhere meanwhile: the server refuses, and the list keeps its default. */
    @Test
    public void keepsTheDefaultWhenTheServerRefusesAnother() {
        signIn();
        add("张三", "1");
        String second = add("李四", "0");
        UserAddressActivity activity = open(new Intent());
        // The second address is deleted on the server behind the open list, so the tap below sends
        // a default change the server refuses.
        post("address/delete", "{" + session() + ",\"address_id\":\"" + second + "\"}");

        row(activity, 1).findViewById(R.id.default_address).performClick();
        settle();

        assertTrue(row(activity, 0).findViewById(R.id.default_address).isSelected());
        assertFalse(row(activity, 1).findViewById(R.id.default_address).isSelected());
    }

    @Test
    public void deletesAnAddress() {
        signIn();
        add("张三", "1");
        String second = add("李四", "0");
        UserAddressActivity activity = open(new Intent());

        row(activity, 1).findViewById(R.id.del).performClick();
        settle();

        // After settle() the server no longer has the address and the list shrinks from 2 rows to
        // 1, leaving 张三.
        assertNull(stored(second));
        assertEquals(1, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("张三", text(row(activity, 0), R.id.user_name));
    }

    /** Adding the very first address, with the region picked from the tree the home screen loaded. */
    @Test
    public void addsAnAddressPickingItsRegion() {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        signIn();
        UserAddressActivity list = open(new Intent());
        click(list, R.id.relative_add_address);
        // The form is built from the very intent the list started for result, so it sees the
        // extras the list put on it.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        NewConsigneeActivity form = Robolectric.buildActivity(NewConsigneeActivity.class, request.intent).setup().get();

        ((TextView) form.findViewById(R.id.consignee)).setText("王五");
        ((TextView) form.findViewById(R.id.contact)).setText("13912345678");
        ((TextView) form.findViewById(R.id.address)).setText("科技园2号");
        ((TextView) form.findViewById(R.id.email)).setText("w@x.cn");
        ((TextView) form.findViewById(R.id.zip_code)).setText("518000");
        click(form, R.id.area);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.view.ViewGroup areas = popup.findViewById(R.id.provincialAreas);
        // The popup holds three ListViews, children 0 to 2, for province, city and district; each
        // pick fills the next column, so the order of the picks matters.
        pick((ListView) areas.getChildAt(0), "广东");
        pick((ListView) areas.getChildAt(1), "深圳");
        pick((ListView) areas.getChildAt(2), "南山区");
        // Picking all three levels writes their names, joined without spaces, into the area field.
        assertEquals("广东深圳南山区", ((TextView) form.findViewById(R.id.area)).getText().toString());
        click(form, R.id.save);

        JsonObject saved = stored().get(0);
        assertEquals("王五", saved.get("consignee").getAsString());
        assertEquals("701", saved.get("district_id").getAsString());
        // best_time was never set in this form, so its default "工作日,上午" is saved; the edit test
        // below keeps "周末,全天" from the existing address instead.
        assertEquals("工作日,上午", saved.get("best_time").getAsString());
        assertTrue(form.isFinishing());
        // The form's result is passed back to the list by hand, and the very first address then
        // shows as default though no default box was ticked.
        shadowOf(list).receiveResult(request.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        View row = row(list, 0);
        assertEquals("王五", text(row, R.id.user_name));
        assertTrue(row.findViewById(R.id.default_address).isSelected());
    }

    private static void pick(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, list);
            if (name.equals(((TextView) item.findViewById(R.id.text)).getText().toString())) {
                // Position and id are both i; if no row's R.id.text matches, the loop ends and an
                // AssertionError names the missing entry.
                list.performItemClick(item, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void editsAnAddressAndMakesItDefault() {
        signIn();
        add("张三", "1");
        String second = add("李四", "0");
        UserAddressActivity list = open(new Intent());
        row(list, 1).findViewById(R.id.editor).performClick();
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        NewConsigneeActivity form = Robolectric.buildActivity(NewConsigneeActivity.class, request.intent).setup().get();

        assertEquals("李四", ((TextView) form.findViewById(R.id.consignee)).getText().toString());
        // Opening the editor fills the form from the row, including the region names for its
        // stored ids.
        assertEquals("广东深圳南山区", ((TextView) form.findViewById(R.id.area)).getText().toString());
        ((TextView) form.findViewById(R.id.consignee)).setText("李四光");
        ((CheckBox) form.findViewById(R.id.set_default_address)).setChecked(true);
        click(form, R.id.save);

        assertEquals("李四光", stored(second).get("consignee").getAsString());
        assertEquals("周末,全天", stored(second).get("best_time").getAsString());
        assertEquals("1", stored(second).get("default_address").getAsString());
        shadowOf(list).receiveResult(request.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("李四光", text(row(list, 1), R.id.user_name));
        assertTrue(row(list, 1).findViewById(R.id.default_address).isSelected());
        assertFalse(row(list, 0).findViewById(R.id.default_address).isSelected());
    }

    @Test
    public void formSendsOnlyAValidMobile() {
        signIn();
        // The "new" extra opens the form for adding, and the area is typed in directly instead of
        // picked.
        Intent intent = new Intent().putExtra("new", true);
        NewConsigneeActivity form = Robolectric.buildActivity(NewConsigneeActivity.class, intent).setup().get();
        ((TextView) form.findViewById(R.id.consignee)).setText("王五");
        ((TextView) form.findViewById(R.id.contact)).setText("12345");
        ((TextView) form.findViewById(R.id.area)).setText("广东深圳南山区");
        ((TextView) form.findViewById(R.id.address)).setText("科技园2号");
        ((TextView) form.findViewById(R.id.email)).setText("w@x.cn");
        ((TextView) form.findViewById(R.id.zip_code)).setText("518000");
        // A five-digit mobile is refused before any request: the toast "请正确填写信息" shows, nothing is
        // stored and the form stays open.
        click(form, R.id.save);

        assertEquals("请正确填写信息", ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
        assertFalse(form.isFinishing());

        ((TextView) form.findViewById(R.id.contact)).setText("17712345678");
        // The same form with an 11-digit mobile starting 177 is accepted, saved and finished.
        click(form, R.id.save);
        assertEquals("17712345678", stored().get(0).get("mobile").getAsString());
        assertTrue(form.isFinishing());
    }

    /** Buying a painting now: the order screen opens the list in order mode and keeps the tapped address after other screens. */
    @Test
    public void choosesAnAddressForAnOrder() {
        signIn();
        add("张三", "1");
        String second = add("李四", "0");
        ProductionDetailsActivity details = Robolectric.buildActivity(ProductionDetailsActivity.class,
                new Intent().putExtra("goods_id", "1001")).setup().get();
        settle();
        click(details, R.id.ProductionDetails_Buy_Button);
        ActivityController<CreateOrderActivity> screen = Robolectric.buildActivity(CreateOrderActivity.class,
                shadowOf(details).getNextStartedActivity()).setup();
        CreateOrderActivity order = screen.get();
        settle();
        click(order, R.id.ant_create_order_address_lineat_layout);
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        UserAddressActivity activity = open(request.intent);

        ListView list = activity.findViewById(R.id.listview);
        // Opened from the order screen, the list treats a row tap as a choice and finishes instead
        // of opening an editor.
        list.performItemClick(row(activity, 1), 1, 1);
        assertTrue(activity.isFinishing());
        shadowOf(order).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // Pausing and resuming, here and after the payment-way screen below, checks the chosen
        // address is still shown after each resume.
        screen.pause().resume();
        settle();
        click(order, R.id.activity_create_layout_payway);
        screen.pause().resume();

        // The server records the chosen address for this uid, and it must be second, the tapped 李四
        // row.
        assertEquals(second, server.store().orderAddress.get(UserSession.session.uid));
        // The order screen shows name and mobile with three spaces between them, and region and
        // street with no gap.
        assertEquals("李四   13812345678",
                ((TextView) order.findViewById(R.id.activity_create_order_address_people)).getText().toString());
        assertEquals("广东深圳南山区科技园1号",
                ((TextView) order.findViewById(R.id.activity_create_order_address_address)).getText().toString());

        // Placing the order sends the chosen consignee, so the newest server order, the last in
        // the list, must name 李四.
        click(order, R.id.activity_create_layout_inoies_jiesuan);
        List<JsonObject> orders = server.store().orders;
        assertEquals("李四", orders.get(orders.size() - 1).getAsJsonObject("consignee").get("consignee").getAsString());
    }

    @Test
    public void backRemembersTheDefaultForTheOrderScreen() throws InterruptedException {
        signIn();
        add("张三", "0");
        add("李四", "1");
        UserAddressActivity activity = open(new Intent());

        // Back is sent through onKeyDown directly, with 李四 as the default this time.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The test polls up to 200 times 10 ms, two seconds, since the default is stored after
        // Back without a settle() here; the loop stops as soon as it appears.
        for (int i = 0; i < 200 && UserSession.getDefaultAddress(activity) == null; i++) {
            Thread.sleep(10);
        }

        assertNotNull(UserSession.getDefaultAddress(activity));
        assertEquals("李四", UserSession.getDefaultAddress(activity).consignee);
        assertTrue(activity.isFinishing());
    }

    /** The network fails: the loading dialog goes and the user is told. */
    @Test
    public void saysSoWhenTheListCannotBeLoaded() {
        signIn();
        // offline() runs the open while the network fails, so the list request ends in an error.
        offline(() -> open(new Intent()));

        // On failure the loading dialog must be dismissed, not left showing, and the failure toast
        // must appear.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /** The last row made default and deleted before either answer came: Back stores the address left. */
    @Test
    public void backAfterTheDefaultLastRowIsDeletedStoresTheOneLeft() throws InterruptedException {
        signIn();
        add("张三", "1");
        add("李四", "0");
        UserAddressActivity activity = open(new Intent());
        View last = row(activity, 1);
        last.findViewById(R.id.default_address).performClick();
        // Waiting until the api client has no running calls lets the server handle the set-default
        // request before the delete is sent.
        while (SysApplication.apiClient.getDispatcher().getRunningCallCount() > 0) {
            Thread.sleep(10);
        }
        // The same row view, built before the default tap, is used for the delete.
        last.findViewById(R.id.del).performClick();
        settle();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        for (int i = 0; i < 200 && UserSession.getDefaultAddress(activity) == null; i++) {
            Thread.sleep(10);
        }

        assertNotNull(UserSession.getDefaultAddress(activity));
        // With 李四 deleted, 张三 is the one address left, and it is what Back stores even though 李四
        // was made default last.
        assertEquals("张三", UserSession.getDefaultAddress(activity).consignee);
    }

    @Test
    public void anExpiredSessionAsksToSignInAgain() {
        signIn();
        // An sid the server does not know makes the list request fail as an expired session.
        UserSession.session.sid = "expired";
        UserAddressActivity activity = open(new Intent());

        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login screen must be started for result, with request code 101.
        assertEquals(101, login.requestCode);
    }
}
