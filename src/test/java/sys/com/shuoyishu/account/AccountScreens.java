package sys.com.shuoyishu.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.Robolectric;

import sys.com.shuoyishu.ServerTest;
import sys.com.shuoyishu.ui.CustomToolBar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the account screens' tests share: typing, toolbar taps and following the screen the app opens. */
abstract class AccountScreens extends ServerTest {

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Item index of a toolbar side ("left", "middle" or "right"), as CustomToolBar numbers them. */
    static View item(CustomToolBar bar, String side, int index) {
        try {
            java.lang.reflect.Field field = CustomToolBar.class.getDeclaredField(side + "Layout");
            field.setAccessible(true);
            return ((ViewGroup) field.get(bar)).getChildAt(index);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void toolbar(CustomToolBar bar, String side, int index) {
        item(bar, side, index).performClick();
        settle();
    }

    /** The screen this activity opened last, checked to be of the given class and built with the intent it was given. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return activity;
    }

    /** Hands an opened screen's result back to the screen that opened it. */
    static void answer(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }
}
