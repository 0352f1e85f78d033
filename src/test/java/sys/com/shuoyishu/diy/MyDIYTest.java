/*
 * Tests the saved-designs screen. saveDesign posts a design straight to diy/save for the signed-in
 * user, and open builds MyDIYActivity. list and group reach the pull-to-refresh expandable list
 * and render a group row through its adapter. Tests expand a design to read its frame and price,
 * add it to the cart, delete it through a confirm dialog down to the empty view, and check that a
 * signed-out launch finishes at once.
 */
package sys.com.shuoyishu.diy;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sys.com.shuoyishu.MainActivity;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.ServerTest;
import sys.com.shuoyishu.activity.MyDIYActivity;
import sys.com.shuoyishu.app.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My DIY: the saved designs, added to the cart or deleted. */
public class MyDIYTest extends ServerTest {

    /** Saves one design of painting 1001 in a walnut frame for the signed-in user. */
    private static void saveDesign() {
        // The package holds one painting 1001 and one frame 3001. status.succeed must be "1", or
        // the test stops before the screen is opened.
        JsonObject reply = post("diy/save", "{" + session() + ",\"goods_id\":\"1001\",\"goods_name\":\"湖畔晨光\","
                + "\"diypackage\":[{\"goods_id\":\"1001\",\"goods_number\":\"1\"},{\"goods_id\":\"3001\",\"goods_number\":\"1\"}]}");
        assertEquals("1", reply.getAsJsonObject("status").get("succeed").getAsString());
    }

    private static MyDIYActivity open() {
        MyDIYActivity activity = Robolectric.buildActivity(MyDIYActivity.class).setup().get();
        settle();
        return activity;
    }

    private static ExpandableListView list(MyDIYActivity activity) {
        return ((PullToRefreshExpandableListView) activity.findViewById(R.id.expand_listview)).getRefreshableView();
    }

    /**
     * Builds a fresh group view from the adapter, with no convertView, instead of looking for an
     * on-screen child. This works without a layout pass, and clicks reach the listeners the
     * adapter sets on that view.
     */
    private static View group(MyDIYActivity activity, int position) {
        return list(activity).getExpandableListAdapter().getGroupView(position, false, null, list(activity));
    }

    @Test
    public void savedDesignIsListedAndAddedToCart() {
        signIn();
        saveDesign();
        MyDIYActivity activity = open();
        View row = group(activity, 0);
        assertEquals("湖畔晨光", ((TextView) row.findViewById(R.id.goods_name)).getText().toString());
        row.findViewById(R.id.down).performClick();
        ExpandableListView list = list(activity);
        assertTrue(list.isGroupExpanded(0));
        // Child 0 of group 0 is the frame row, expected to be the walnut frame 胡桃木框 priced 90.
        View frame = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("胡桃木框", ((TextView) frame.findViewById(R.id.art)).getText().toString());
        assertEquals("90", ((TextView) frame.findViewById(R.id.price)).getText().toString());
        row.findViewById(R.id.img_car).performClick();
        settle();

        assertEquals(activity.getString(R.string.add_car_success), ShadowToast.getTextOfLatestToast());
        JsonObject cartRow = server.store().carts.get(UserSession.session.uid).get(0);
        assertEquals("package_diybuy", cartRow.get("extension_code").getAsString());
    }

    @Test
    public void deletingTheLastDesignShowsTheEmptyViewThatLeadsToTheShop() {
        signIn();
        saveDesign();
        MyDIYActivity activity = open();
        group(activity, 0).findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.confirm).performClick();
        settle();

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After deletion the user's stored list is empty, and the screen must show relative_empty,
        // whose go_diy button starts MainActivity.
        assertTrue(server.store().diyPackages.get(UserSession.session.uid).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_empty).getVisibility());
        click(activity, R.id.go_diy);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void signedOutUserIsSentToSignIn() {
        MyDIYActivity activity = open();
        // No signIn here, so the screen must be finishing right after setup.
        assertTrue(activity.isFinishing());
    }
}
