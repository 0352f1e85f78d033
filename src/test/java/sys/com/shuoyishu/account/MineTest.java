/*
 * Drives the Mine tab of MainActivity under Robolectric against the shared test server from
 * AccountScreens. mine() builds a fresh MainActivity opened on that tab and keeps it in main, so
 * later shadowOf(main) checks read the intents that tab started. order() seeds orders on the
 * server before the tab loads, so the badges have something to count. Each test keeps the same tab
 * view after a sign-in or logout screen answers back to main, checking that the tab refreshes in
 * place rather than being rebuilt.
 */
package sys.com.shuoyishu.account;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import sys.com.shuoyishu.MainActivity;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.activity.PersonCenterActivity;
import sys.com.shuoyishu.activity.RegisterActivity;
import sys.com.shuoyishu.activity.ServieceHotline;
import sys.com.shuoyishu.activity.SettingActivity;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.User;
import sys.com.shuoyishu.ui.CustomToolBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: signed out it sends every entry but the hotline to the login screen; signed in it shows the user and the order badges. */
public class MineTest extends AccountScreens {

    private MainActivity main;

    private View mine() {
        // The tag extra 4 opens MainActivity on the Mine tab; each call replaces main, so a test
        // must call mine() before any shadowOf(main) check.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", 4)).setup().get();
        settle();
        // The fragment is found by its tag "我的", and its view is read only after setup() and
        // settle() above have run.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("我的");
        return fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void order(String uid, int status) {
        JsonObject order = new JsonObject();
        order.addProperty("uid", uid);
        order.addProperty("order_status", status);
        // The store is changed under the server's lock, the same lock the profile tests take when
        // they drop sessions, because the store is shared with the server that answers the app's
        // requests.
        synchronized (server) {
            server.store().orders.add(order);
        }
    }

    @Test
    public void signingInFromTheTabShowsTheUserAndOrderBadges() {
        String mobile = newMobile();
        String uid = server.createUser(mobile, PASSWORD);
        // Two orders with status 1 and one with status 3 should show as payment_num "2" and
        // receipt_num "1", while delivery_num and assessment_num, which have no matching orders,
        // stay hidden.
        order(uid, 1);
        order(uid, 1);
        order(uid, 3);
        View tab = mine();
        assertEquals("未登录", text(tab, R.id.user_name));
        assertEquals(View.GONE, tab.findViewById(R.id.payment_num).getVisibility());
        tab.findViewById(R.id.customer_service_phone).performClick();
        assertEquals(ServieceHotline.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tab.findViewById(R.id.personal_center).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), open.getComponent().getClassName());
        // Signed out, the personal centre entry opens the login screen with relogin set instead of
        // the profile, unlike the hotline entry above.
        assertTrue(open.getBooleanExtra("relogin", false));
        RegisterActivity login = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        type(login, R.id.RegisterUserName, mobile);
        type(login, R.id.RegisterUserMima, PASSWORD);
        click(login, R.id.RegisterButton);
        // answer() hands the login screen's result back to main; the same tab view must then show
        // the user without calling mine() again.
        answer(main, login);

        // The default name is "用户" plus the mobile from index 7 on, so "13812345678" would give
        // "用户5678".
        assertEquals("用户" + mobile.substring(7), text(tab, R.id.user_name));
        assertEquals("2", text(tab, R.id.payment_num));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.payment_num).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.delivery_num).getVisibility());
        assertEquals("1", text(tab, R.id.receipt_num));
        assertEquals(View.GONE, tab.findViewById(R.id.assessment_num).getVisibility());
    }

    @Test
    public void loggingOutInSettingsResetsTheTab() {
        User user = signIn();
        order(user.id, 2);
        View tab = mine();
        assertEquals(user.name, text(tab, R.id.user_name));
        assertEquals("1", text(tab, R.id.delivery_num));
        tab.findViewById(R.id.personal_center).performClick();
        assertEquals(PersonCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The second right-hand toolbar item, index 1, is the one that opens settings.
        toolbar((CustomToolBar) tab.findViewById(R.id.toolbar), "right", 1);
        SettingActivity settings = follow(main, SettingActivity.class);
        click(settings, R.id.activity_setting_item_exit);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Logout happens only after the confirm dialog's positive button, and settle() lets it
        // finish before the session is checked.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(UserSession.hasValidSession());
        assertEquals(null, UserSession.loadUser(settings));
        // The tab resets only once settings answer back to main, which is why the name is read
        // again after answer().
        answer(main, settings);
        assertEquals("未登录", text(tab, R.id.user_name));
        assertEquals(View.GONE, tab.findViewById(R.id.delivery_num).getVisibility());
    }
}
