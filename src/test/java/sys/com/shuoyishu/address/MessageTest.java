/*
 * Robolectric tests that drive the message screens against the test server that `ServerTest`
 * supplies. The centre shows a summary for each of its four kinds of message, and each row starts
 * its own screen with a `type` extra from "1" to "4". The system-notice and service-message lists
 * are filled and then emptied through a confirm dialog. A shipped order's logistics row opens
 * parcel tracking, and promotions list under their own heading. The message board is refused until
 * it has a picture, fails while the session id is wrong, and then posts. The static `Gallery.path`
 * is the state the test and its content provider share: the test sets it before the picker's
 * answer is handled.
 */
package sys.com.shuoyishu.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.ServerTest;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.activity.CustomMessageActivity;
import sys.com.shuoyishu.activity.MessageBoardActivity;
import sys.com.shuoyishu.activity.MessageCenterActivity;
import sys.com.shuoyishu.activity.MessageCenterLogisticsActivity;
import sys.com.shuoyishu.activity.PhysicleActivity;
import sys.com.shuoyishu.activity.PromotionActivity;
import sys.com.shuoyishu.activity.RegisterActivity;
import sys.com.shuoyishu.activity.SystemNotificationActivity;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.SystemNoBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre, its four kinds of messages, and leaving a message with a picture. */
public class MessageTest extends ServerTest {

    /** Clearing either list stops both from loading for the rest of the process; each test starts fresh. */
    @After
    public void forgetCleared() {
        SystemNoBean.number = 0;
    }

    /**
     * Every screen is opened with a `type` extra, and a null `type` puts a null extra, which is
     * how the centre is opened. `settle()` runs after `setup()` and before the activity is
     * returned, so each caller asserts on the screen as it stands after start-up.
     */
    private static <T extends Activity> T open(Class<T> screen, String type) {
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("type", type)).setup().get();
        settle();
        return activity;
    }

    /** The titles of the rows a list shows. */
    private static List<String> titles(Activity activity, int listId, int titleId) {
        ListView list = activity.findViewById(listId);
        List<String> out = new ArrayList<>();
        // The adapter is checked for null on each pass, so a list with no adapter gives an empty
        // result instead of throwing. Each row is built fresh by `getView(i, null, list)` with no
        // recycled view, so titles come from the adapter's data even for rows not laid out on
        // screen. For example, a count of 1 yields a single title.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(titleId)).getText().toString());
        }
        return out;
    }

    /**
     * This is a depth-first, pre-order search for the first `TextView` whose text equals `text`
     * exactly. Buttons are `TextView`s, so they match too. It returns null when nothing matches,
     * and `promotionsList` relies on that null to prove a heading is absent.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // For a view that is not a `ViewGroup`, the condition fails at once, so a leaf only checks
        // itself.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void centreShowsItsFourKindsAndOpensEach() {
        // The first sign-in's session is kept in `other`, and a second sign-in follows. The two
        // posted messages therefore belong to different sessions, and the centre must show the
        // title from the current session's message, not the other one.
        signIn();
        String other = session();
        signIn();
        post("message/create", "{" + session() + ",\"msg_title\":\"装裱咨询\",\"msg_content\":\"能装金色画框吗？\"}");
        post("message/create", "{" + other + ",\"msg_title\":\"画框尺寸\",\"msg_content\":\"有没有更大的画框？\"}");
        MessageCenterActivity centre = open(MessageCenterActivity.class, null);

        // The notice and promotion summaries come from data the test never posts. The logistics
        // summary shows its empty text because no order exists in this test.
        assertEquals("欢迎注册", ((TextView) centre.findViewById(R.id.SystemNotifyText)).getText().toString());
        assertEquals("装裱咨询", ((TextView) centre.findViewById(R.id.CustomMessageText)).getText().toString());
        assertEquals("暂无消息", ((TextView) centre.findViewById(R.id.LogisticsText)).getText().toString());
        assertEquals("春季新品八折", ((TextView) centre.findViewById(R.id.PromotionsText)).getText().toString());
        int[] rows = {R.id.Notification, R.id.Message, R.id.Logistics, R.id.Promotions};
        Class<?>[] screens = {SystemNotificationActivity.class, CustomMessageActivity.class,
                MessageCenterLogisticsActivity.class, PromotionActivity.class};
        // Row i must start `screens[i]` with `type` equal to i + 1. For example, i = 2 clicks
        // `R.id.Logistics` and expects `MessageCenterLogisticsActivity` with "3".
        // `getNextStartedActivity()` takes the intent off the queue, so each pass sees only the
        // screen its own click started.
        for (int i = 0; i < rows.length; i++) {
            centre.findViewById(rows[i]).performClick();
            Intent started = shadowOf(centre).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), started.getStringExtra("type"));
        }
    }

    @Test
    public void systemNoticesListAndClear() {
        signIn();
        SystemNotificationActivity notices = open(SystemNotificationActivity.class, "1");
        assertEquals(1, titles(notices, R.id.systemNotifyList, R.id.titleItem).size());
        assertEquals("欢迎注册", titles(notices, R.id.systemNotifyList, R.id.titleItem).get(0));

        // The clear button and the dialog's confirm button are found by their text, not by id.
        // After confirming, the list is empty and the dialog has been dismissed.
        withText(notices.getWindow().getDecorView(), "清空").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), "确定").performClick();

        assertTrue(titles(notices, R.id.systemNotifyList, R.id.titleItem).isEmpty());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void serviceMessagesListAndClear() {
        signIn();
        // Only one message is posted for this session, so exactly one row is expected.
        post("message/create", "{" + session() + ",\"msg_title\":\"画框尺寸\",\"msg_content\":\"有没有更大的画框？\"}");
        CustomMessageActivity messages = open(CustomMessageActivity.class, "2");

        assertEquals(1, titles(messages, R.id.customMsgListView, R.id.titleItem).size());
        assertEquals("画框尺寸", titles(messages, R.id.customMsgListView, R.id.titleItem).get(0));

        withText(messages.getWindow().getDecorView(), "清空").performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(titles(messages, R.id.customMsgListView, R.id.titleItem).isEmpty());
    }

    @Test
    public void logisticsMessageOpensTheParcelTracking() {
        signIn();
        // An address must exist before an order can be placed. `cart/create` returns the `rec_id`
        // that `flow/done` takes in an array, and `flow/done` returns the `order_id`.
        post("address/add", "{" + session() + ",\"address\":{\"consignee\":\"张三\",\"mobile\":\"13812345678\","
                + "\"province\":\"2\",\"city\":\"52\",\"district\":\"500\",\"address\":\"长安街1号\"}}");
        String recId = post("cart/create", "{" + session() + ",\"goods_id\":\"1001\",\"goods_type\":\"1\",\"goods_number\":\"1\"}")
                .getAsJsonObject("data").get("rec_id").getAsString();
        String orderId = post("flow/done", "{" + session() + ",\"rec_id\":[\"" + recId + "\"],\"pay_id\":1}")
                .getAsJsonObject("data").get("order_id").getAsString();
        // The order is marked paid and then shipped before the screen opens, and one logistics row
        // is then expected.
        server.markPaid(orderId);
        server.markShipped(orderId);
        MessageCenterLogisticsActivity logistics = open(MessageCenterLogisticsActivity.class, "3");

        ListView list = logistics.findViewById(R.id.logisticsListView);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("订单已发货", ((TextView) row.findViewById(R.id.LogisticsTitle)).getText().toString());
        // The tracking number must begin with "SF". The time must have the form four digits, two
        // digits, two digits joined by slashes, for example 2024/03/05.
        assertTrue(((TextView) row.findViewById(R.id.logisticsNum)).getText().toString().startsWith("SF"));
        assertTrue(((TextView) row.findViewById(R.id.LogisticsTime)).getText().toString().matches("\\d{4}/\\d{2}/\\d{2}"));

        // A tap on the row starts `PhysicleActivity`. The order id is checked in the static
        // `AntData.cachedString`, not in the started intent.
        list.performItemClick(row, 0, 0);
        assertEquals(PhysicleActivity.class.getName(), shadowOf(logistics).getNextStartedActivity().getComponent().getClassName());
        assertEquals(orderId, AntData.cachedString);
    }

    @Test
    public void promotionsList() {
        signIn();
        PromotionActivity promotions = open(PromotionActivity.class, "4");

        // Promotions use the same list and row ids as system notices. The two heading checks are
        // what tell the screens apart.
        assertEquals("春季新品八折", titles(promotions, R.id.systemNotifyList, R.id.titleItem).get(0));
        assertTrue(withText(promotions.getWindow().getDecorView(), "促销活动") != null);
        assertNull(withText(promotions.getWindow().getDecorView(), "系统通知"));
    }

    /** The gallery the picker answers from: one picture, its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * The field is static so the test can set it before Robolectric creates the provider. It
         * has to be set before the pick result is delivered.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes store nothing: insert gives no URI, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void leavesAMessageWithAPicture() throws IOException {
        signIn();
        MessageBoardActivity board = Robolectric.buildActivity(MessageBoardActivity.class).setup().get();
        ((TextView) board.findViewById(R.id.MessageBoard_Theme)).setText("装裱咨询");
        ((TextView) board.findViewById(R.id.MessageBoard_Text)).setText("这幅画能装金色画框吗？");
        // The theme and text are filled in, but no picture or type has been chosen yet, so the
        // submit is refused with a toast and nothing is sent.
        click(board, R.id.MessageBoard_Submit);
        assertEquals("请完善相应信息", ShadowToast.getTextOfLatestToast());

        // A real 40×30 PNG is written into the cache directory, so the path handed out by
        // `Gallery` points at a file that decodes as an image.
        File picture = new File(board.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(board.getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(picture));
        click(board, R.id.PhotoImage);
        // The photo tap must start an `ACTION_PICK` for a result. `receiveResult` then answers it
        // with `RESULT_OK` and the picked URI, as a gallery would.
        Intent pick = shadowOf(board).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(board).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        settle();

        RadioGroup type = board.findViewById(R.id.MessageBoard_Type);
        // The second button (index 1) is picked. Its value is what later turns up as the stored
        // `msg_type`.
        type.check(type.getChildAt(1).getId());
        // The real session id is saved, then replaced so the server refuses the submit. The board
        // must show the failure toast and stay open. The id is restored before the second submit,
        // which then succeeds.
        String sid = UserSession.session.sid;
        UserSession.session.sid = "expired";
        click(board, R.id.MessageBoard_Submit);
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(board.isFinishing());
        UserSession.session.sid = sid;
        click(board, R.id.MessageBoard_Submit);

        assertEquals("成功提交留言，我们会尽快处理！", ShadowToast.getTextOfLatestToast());
        assertTrue(board.isFinishing());
        // The message is the first one stored under the signed-in user's uid. Its `thumb` must be
        // a key in the server's uploads, which shows the picture was uploaded and linked to the
        // message.
        JsonObject message = server.store().messages.get(UserSession.session.uid).get(0);
        assertEquals("装裱咨询", message.get("title").getAsString());
        assertEquals("这幅画能装金色画框吗？", message.get("description").getAsString());
        assertEquals("建议", message.get("msg_type").getAsString());
        String image = message.get("thumb").getAsString();
        assertTrue(server.store().uploads.containsKey(image));
    }

    @Test
    public void boardSendsASignedOutUserToSignIn() {
        // No one has signed in, so setup alone starts `RegisterActivity` and finishes the board.
        MessageBoardActivity board = Robolectric.buildActivity(MessageBoardActivity.class).setup().get();

        assertEquals(RegisterActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        assertTrue(board.isFinishing());
    }
}
