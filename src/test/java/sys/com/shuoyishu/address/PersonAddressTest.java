/*
 * Robolectric tests of the older address screens against the test server. Addresses are posted
 * with `address/add` and kept in the server store per uid. `stored(i)` reads the store by index,
 * and `row(i)` reads the on-screen list past its header rows. Add and edit forms are started for a
 * result and built from the intent the list started. `answer` hands each form's result back to the
 * list and waits for the reload. `after` lets a reply be handled, advances the main looper's clock
 * by the screen's own delay, then settles again so the reload's request is handled too.
 */
package sys.com.shuoyishu.address;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import sys.com.shuoyishu.MainActivity;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.ServerTest;
import sys.com.shuoyishu.activity.PersonAddressActivity;
import sys.com.shuoyishu.activity.PersonAddressCompileActivity;
import sys.com.shuoyishu.activity.PersonIncreaseActivity;
import sys.com.shuoyishu.app.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older address screens, opened from Mine: list, default, delete, add with the region dialog, edit. */
public class PersonAddressTest extends ServerTest {

    private static JsonObject stored(int i) {
        // Index order follows the store. After the first row is deleted, index 0 is the second
        // address, and a new address lands at index 1.
        return server.store().addresses.get(UserSession.session.uid).get(i);
    }

    /** Row i as the pull-to-refresh list draws it below its header. */
    private static View row(Activity activity, int i) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_to_refresh_listView)).getRefreshableView();
        // The refreshable view's adapter counts header views before the data rows. Adding
        // `getHeaderViewsCount()` makes `i = 0` the first address, not a header.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static String name(Activity activity, int i) {
        return ((TextView) row(activity, i).findViewById(R.id.itemName)).getText().toString();
    }

    /** The reply handled, then the screen's own delay before it reloads. */
    private static void after(long millis) {
        settle();
        // `idleFor` runs whatever the screen posted with a delay falling inside the window.
        // Callers pass 100 ms after a default change or a delete, and `answer` passes 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void pick(AlertDialog dialog, int id, int position) {
        ((Spinner) dialog.findViewById(id)).setSelection(position);
        // Settling after each selection lets what that selection triggers run before the next
        // spinner is picked.
        settle();
    }

    /** Hands a form's result back to the list, which reloads a second later. */
    private static void answer(Activity list, ShadowActivity.IntentForResult request, Activity form) {
        // The form must already have finished itself. Its own result code and intent are delivered
        // to the list as the answer to the original request.
        assertTrue(form.isFinishing());
        shadowOf(list).receiveResult(request.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        after(1000);
    }

    @Test
    public void listSetDefaultDeleteAddAndEdit() {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        signIn();
        // Both addresses share the region ids 6/77/701. They are listed in posting order.
        for (String consignee : new String[]{"张三", "李四"}) {
            post("address/add", "{" + session() + ",\"address\":{\"consignee\":\"" + consignee + "\",\"mobile\":\"13812345678\","
                    + "\"province\":\"6\",\"city\":\"77\",\"district\":\"701\",\"address\":\"科技园1号\",\"email\":\"a@b.cn\","
                    + "\"zipcode\":\"518000\",\"best_time\":\"周末\"}}");
        }
        PersonAddressActivity list = Robolectric.buildActivity(PersonAddressActivity.class,
                new Intent().putExtra("tag", "mine")).setup().get();
        settle();
        assertEquals("张三", name(list, 0));
        assertEquals("李四", name(list, 1));

        // Tapping row 1's radio button makes the second stored address the default. After the
        // reload, only that row's button is checked.
        row(list, 1).findViewById(R.id.itemRadioButton).performClick();
        after(100);
        assertEquals("1", stored(1).get("default_address").getAsString());
        assertTrue(((RadioButton) row(list, 1).findViewById(R.id.itemRadioButton)).isChecked());
        assertFalse(((RadioButton) row(list, 0).findViewById(R.id.itemRadioButton)).isChecked());

        // The delete asks for confirmation first. Once confirmed, the store holds one address and
        // the second address moves to row 0.
        row(list, 0).findViewById(R.id.itemTextDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        after(100);
        assertEquals(1, server.store().addresses.get(UserSession.session.uid).size());
        assertEquals("李四", name(list, 0));

        click(list, R.id.PersonIncreaseText);
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        PersonIncreaseActivity add = Robolectric.buildActivity(PersonIncreaseActivity.class, request.intent).setup().get();
        type(add, R.id.PersonIncreaseName, "王五");
        type(add, R.id.PersonIncreaseMobile, "13912345678");
        type(add, R.id.PersonIncreaseDetailsAddress, "西湖路2号");
        type(add, R.id.PersonIncreaseEmail, "w@x.cn");
        type(add, R.id.PersonIncreasePostcode, "310000");
        // The region dialog's spinners are picked at positions 3, 0 and 1. Those picks fill the
        // address field with the joined region text asserted below, and the new address is saved
        // with district id "3230".
        click(add, R.id.PersonIncreaseLayout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        pick(dialog, R.id.province_spinner, 3);
        pick(dialog, R.id.city_spinner, 0);
        pick(dialog, R.id.county_spinner, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("浙江省杭州市上城区", ((TextView) add.findViewById(R.id.PersonIncreaseAddress)).getText().toString());
        click(add, R.id.PersonIncreaseButton);
        answer(list, request, add);
        assertEquals("3230", stored(1).get("district").getAsString());
        assertEquals("王五", name(list, 1));

        // Only the name is changed in the edit form. The region ids are checked to be unchanged at
        // 6/77/701, so the form carries the existing region through the save.
        row(list, 0).findViewById(R.id.itemTextCompile).performClick();
        request = shadowOf(list).getNextStartedActivityForResult();
        PersonAddressCompileActivity edit = Robolectric.buildActivity(PersonAddressCompileActivity.class, request.intent).setup().get();
        type(edit, R.id.PersonCompileName, "李四光");
        click(edit, R.id.PersonCompileButton);
        answer(list, request, edit);
        assertEquals("李四光", stored(0).get("consignee").getAsString());
        assertEquals("6/77/701", stored(0).get("province").getAsString() + "/" + stored(0).get("city").getAsString()
                + "/" + stored(0).get("district").getAsString());
        assertEquals("李四光", name(list, 0));
    }

    /** The server refuses the new address (the session ran out): the form stays open with what was typed. */
    @Test
    public void newAddressFormStaysOpenWhenTheSaveFails() {
        signIn();
        // The session id is broken before the form opens. The region text is typed straight into
        // the address field, which skips the dialog.
        UserSession.session.sid = "expired";
        PersonIncreaseActivity add = Robolectric.buildActivity(PersonIncreaseActivity.class).setup().get();
        type(add, R.id.PersonIncreaseName, "王五");
        type(add, R.id.PersonIncreaseMobile, "13912345678");
        type(add, R.id.PersonIncreaseAddress, "浙江省杭州市上城区");
        type(add, R.id.PersonIncreaseDetailsAddress, "西湖路2号");
        type(add, R.id.PersonIncreaseEmail, "w@x.cn");
        type(add, R.id.PersonIncreasePostcode, "310000");
        click(add, R.id.PersonIncreaseButton);

        assertFalse(add.isFinishing());
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /** The server refuses the edit (the session ran out): the form stays open with what was typed. */
    @Test
    public void editFormStaysOpenWhenTheSaveFails() {
        signIn();
        post("address/add", "{" + session() + ",\"address\":{\"consignee\":\"李四\",\"mobile\":\"13812345678\","
                + "\"province\":\"6\",\"city\":\"77\",\"district\":\"701\",\"address\":\"科技园1号\",\"email\":\"a@b.cn\","
                + "\"zipcode\":\"518000\",\"best_time\":\"周末\"}}");
        PersonAddressActivity list = Robolectric.buildActivity(PersonAddressActivity.class,
                new Intent().putExtra("tag", "mine")).setup().get();
        settle();
        row(list, 0).findViewById(R.id.itemTextCompile).performClick();
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        // The id is broken after the list has loaded and the edit has been requested, so only the
        // save fails.
        UserSession.session.sid = "expired";
        PersonAddressCompileActivity edit = Robolectric.buildActivity(PersonAddressCompileActivity.class, request).setup().get();
        type(edit, R.id.PersonCompileName, "李四光");
        click(edit, R.id.PersonCompileButton);

        assertFalse(edit.isFinishing());
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /** A list longer than the screen: tapping the default's button chooses it. */
    @Test
    public void choosesTheDefaultOfALongList() {
        signIn();
        // Twelve addresses give a list longer than the screen.
        for (int i = 0; i < 12; i++) {
            post("address/add", "{" + session() + ",\"address\":{\"consignee\":\"张三" + i + "\",\"mobile\":\"13812345678\","
                    + "\"province\":\"6\",\"city\":\"77\",\"district\":\"701\",\"address\":\"科技园1号\",\"email\":\"a@b.cn\","
                    + "\"zipcode\":\"518000\",\"best_time\":\"周末\"}}");
        }
        PersonAddressActivity list = Robolectric.buildActivity(PersonAddressActivity.class,
                new Intent().putExtra("tag", "mine")).setup().get();
        settle();

        row(list, 0).findViewById(R.id.itemRadioButton).performClick();
        // Tapping the first row's radio button sets a result on the list. The result joins
        // consignee, mobile, and the region names plus street, each part separated by "#$".
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("张三0#$13812345678#$广东深圳南山区科技园1号", shadowOf(list).getResultIntent().getStringExtra("selectedAddressInfo"));
    }
}
