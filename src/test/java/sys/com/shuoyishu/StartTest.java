package sys.com.shuoyishu;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.activity.GuideViewActivity;
import sys.com.shuoyishu.activity.LaunchActivity;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.fragment.CarFragment;
import sys.com.shuoyishu.fragment.HomeFragment;
import sys.com.shuoyishu.fragment.MallFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, the first-run guide, the main screen's five tabs and their switching. */
public class StartTest extends ServerTest {

    private static Intent launch(int launches) {
        RuntimeEnvironment.getApplication().getSharedPreferences("count", Context.MODE_PRIVATE)
                .edit().putInt("count", launches).commit();
        ActivityController<LaunchActivity> splash = Robolectric.buildActivity(LaunchActivity.class).create();
        // as on a device, a screen that finishes in onCreate is not resumed
        if (!splash.get().isFinishing()) {
            splash.start().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void splashOpensTheMainScreenWithFiveTabs() {
        Intent next = launch(1);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();

        assertEquals(5, AntData.tabHost.getTabWidget().getTabCount());
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.home));
        assertTrue(home instanceof HomeFragment && home.isVisible());
    }

    @Test
    public void firstRunShowsTheGuideWhoseSkipOpensTheMainScreen() {
        Intent next = launch(0);
        assertEquals(GuideViewActivity.class.getName(), next.getComponent().getClassName());
        GuideViewActivity guide = Robolectric.buildActivity(GuideViewActivity.class, next).setup().get();
        View experience = guide.findViewById(R.id.Experience);
        assertEquals(View.GONE, experience.getVisibility());
        guide.findViewById(R.id.dot_04).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, experience.getVisibility());

        guide.findViewById(R.id.jump).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void tabsSwitchByClickAndByOpenMainWithTag() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        FragmentManager fragments = main.getSupportFragmentManager();

        AntData.tabHost.getTabWidget().getChildTabViewAt(2).performClick();
        settle();
        assertTrue(fragments.findFragmentByTag(main.getString(R.string.shop)) instanceof MallFragment);
        assertTrue(fragments.findFragmentByTag(main.getString(R.string.shop)).isVisible());
        assertTrue(fragments.findFragmentByTag(main.getString(R.string.home)).isHidden());

        SysApplication.openMainWithTag(main, 3);
        Intent reopen = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());
        main.onNewIntent(reopen);
        settle();
        assertTrue(fragments.findFragmentByTag(main.getString(R.string.car)) instanceof CarFragment);
        assertTrue(fragments.findFragmentByTag(main.getString(R.string.shop)).isHidden());

        main.onNewIntent(new Intent().putExtra("tag", 100));
        assertEquals(3, AntData.tabHost.getCurrentTab());
    }
}
