/*
 * Exercises the settings screen, the help pages it links to, the service hotline and the
 * installation guide under Robolectric, with no user signed in. Values that must outlive a screen,
 * the push switch and the cache size, are checked by building a second SettingActivity after the
 * first has changed them. Screens that open others are followed with follow(), and their targets
 * are checked from the started intent, the WebView's loaded URL or the toolbar title.
 */
package sys.com.shuoyishu.account;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.activity.InstallationGuideActivity;
import sys.com.shuoyishu.activity.RentHtmlActivity;
import sys.com.shuoyishu.activity.ServieceHotline;
import sys.com.shuoyishu.activity.SettingActivity;
import sys.com.shuoyishu.activity.SettingHelpActivity;
import sys.com.shuoyishu.activity.SettingHelpLoaderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (push switch, cache, version, logout only when signed in), the help pages, the hotline and the installation guide. */
public class SettingsTest extends AccountScreens {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pushSwitchIsKeptCacheIsClearedAndVersionShown() {
        // The cache size is seeded as "3.5" under the app's cache key, and the screen shows it
        // with two decimals and an M suffix as "3.50M".
        AntData.saveString(org.robolectric.RuntimeEnvironment.getApplication(), "thisisappcatchData", "3.5");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前版本 1.0", text(settings, R.id.activity_setting_item_versionName));
        assertEquals("3.50M", text(settings, R.id.setting_ac_lt_textview));
        // This test never signs in, so the exit row must be disabled.
        assertFalse(settings.findViewById(R.id.activity_setting_item_exit).isEnabled());

        CheckBox push = (CheckBox) settings.findViewById(R.id.activity_setting_item_checkbox);
        push.setChecked(true);
        // Switching on then off leaves the box unchecked, and the second screen below shows that
        // final state was saved, not only drawn.
        push.setChecked(false);
        click(settings, R.id.activity_setting_item_clear);
        // The cache is cleared only after the confirm dialog's positive button, and the label then
        // reads "0.00M".
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("0.00M", text(settings, R.id.setting_ac_lt_textview));

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.activity_setting_item_checkbox)).isChecked());
        assertEquals("0.00M", text(again, R.id.setting_ac_lt_textview));
    }

    @Test
    public void everyHelpPageLoadsItsAssetPage() throws IOException {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.activity_setting_item_help);
        SettingHelpActivity help = follow(settings, SettingHelpActivity.class);
        // rows and pages are paired by index, so each help row must load the asset page at the
        // same position.
        int[] rows = {R.id.setting_help_layout_about, R.id.setting_help_layout_gouwu, R.id.setting_help_layout_way,
                R.id.setting_help_layout_payway, R.id.setting_help_layout_question};
        String[] pages = {"aboutus.html", "guide.html", "dispatching.html", "payhelp.html", "FAQ.html"};
        for (int i = 0; i < rows.length; i++) {
            click(help, rows[i]);
            SettingHelpLoaderActivity page = follow(help, SettingHelpLoaderActivity.class);
            WebView web = (WebView) page.findViewById(R.id.ac_setting_help_loader_webView);
            assertEquals("file:///android_asset/html/" + pages[i], shadowOf(web).getLastLoadedUrl());
            // Opening the asset throws IOException if the file is not packaged, so the URL checked
            // above points at a page that exists.
            page.getAssets().open("html/" + pages[i]).close();
        }
    }

    @Test
    public void hotlineDialsTheServiceNumber() {
        ServieceHotline hotline = Robolectric.buildActivity(ServieceHotline.class).setup().get();
        click(hotline, R.id.acitvity_service_hotline_obt_call);
        Intent dial = shadowOf(hotline).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: Uri built from the service_hotline string fills in the dialler
        // without placing the call.
        assertEquals(Uri.parse("tel:" + hotline.getString(R.string.service_hotline)), dial.getData());
    }

    @Test
    public void installationGuideOpensFromTheRentPage() {
        RentHtmlActivity rent = Robolectric.buildActivity(RentHtmlActivity.class,
                new Intent().putExtra("goods_id", "1")).setup().get();
        settle();
        // The rent page's right toolbar item 0 opens the guide and finishes the rent page.
        toolbar(rent.toolBar, "right", 0);
        assertTrue(rent.isFinishing());
        InstallationGuideActivity guide = follow(rent, InstallationGuideActivity.class);
        assertFalse(guide.isFinishing());
        // The guide's middle toolbar item carries its title, "安装指南".
        assertEquals("安装指南", ((TextView) item(guide.toolBar, "middle", 0)).getText().toString());
    }
}
