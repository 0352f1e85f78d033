package sys.com.shuoyishu.diy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeSet;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.ServerTest;
import sys.com.shuoyishu.activity.PhotoWallActivity;
import sys.com.shuoyishu.activity.SignPainterActivity;
import sys.com.shuoyishu.activity.WriteSignPainterActivity;
import sys.com.shuoyishu.app.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed-painter status screen and its application form. */
public class SignPainterTest extends ServerTest {

    /** Photos on the device, as the picker hands them back: file:// URIs. */
    static ArrayList<String> photos(int count) throws IOException {
        // Each call makes new, uniquely named 40x30 JPEGs at quality 90, so repeated calls never
        // reuse files.
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            uris.add(Uri.fromFile(file).toString());
        }
        return uris;
    }

    /** Taps a picture slot of the form and answers the picker it opens as the picker does. */
    private static void pick(WriteSignPainterActivity form, int slot, String tag, int resultCode, int count) throws IOException {
        form.findViewById(slot).performClick();
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(PhotoWallActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(tag, picker.getStringExtra("tag"));
        // resultCode is returned as the picker's result code, and count photos fill selectList.
        // The tests use 1 for the idcard slot, 2 for certificate and 3 for artworks_1.
        shadowOf(form).receiveResult(picker, resultCode, new Intent().putStringArrayListExtra("selectList", photos(count)));
    }

    private static SignPainterActivity openStatus() {
        SignPainterActivity status = Robolectric.buildActivity(SignPainterActivity.class).setup().get();
        settle();
        return status;
    }

    @Test
    public void applicationIsUploadedAndThenShownAsSubmitted() throws IOException {
        signIn();
        SignPainterActivity status = openStatus();
        assertEquals("未提交审核", ((TextView) status.findViewById(R.id.sign_painter_textView)).getText().toString());
        click(status, R.id.SignNew);
        Intent formIntent = shadowOf(status).getNextStartedActivity();
        assertEquals(WriteSignPainterActivity.class.getName(), formIntent.getComponent().getClassName());

        WriteSignPainterActivity form = Robolectric.buildActivity(WriteSignPainterActivity.class, formIntent).setup().get();
        ((EditText) form.findViewById(R.id.SignName)).setText("王小画");
        form.findViewById(R.id.woman).performClick();
        ((EditText) form.findViewById(R.id.SignIDCard)).setText("11010119900101123X");
        // Two ID photos, three certificates and one artwork become the six image keys asserted
        // below. TreeSet sorts them, so the order is fixed.
        pick(form, R.id.FrontID_Image, "idcard", 1, 2);
        pick(form, R.id.Certificate_1, "certificate", 2, 3);
        pick(form, R.id.Product_1, "artworks_1", 3, 1);
        ((EditText) form.findViewById(R.id.SignProduction)).setText("山居图");
        DIYDesignerTest.withText(form.getWindow().getDecorView(), "提交").performClick();
        settle();

        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        JsonObject application = server.store().artistApplications.get(UserSession.session.uid);
        JsonObject info = application.getAsJsonObject("userinfo");
        assertEquals("王小画", info.get("name").getAsString());
        assertEquals("山居图", info.get("art1name").getAsString());
        assertEquals("[art1, cert1, cert2, cert3, iden1, iden2]",
                new TreeSet<>(application.getAsJsonObject("images").keySet()).toString());

        // A freshly opened status screen reads the stored application and now shows "提交审核".
        // Tapping SignNew only toasts a wait message.
        SignPainterActivity again = openStatus();
        assertEquals("提交审核", ((TextView) again.findViewById(R.id.sign_painter_textView)).getText().toString());
        click(again, R.id.SignNew);
        assertEquals("您已经申请过签约画家，正在审核，请您耐心等待..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rejectedPainterCanApplyAgain() {
        signIn();
        // A status of "4" is stored directly for the user before the screen opens, so the screen
        // shows "审核失败".
        JsonObject rejected = new JsonObject();
        rejected.addProperty("status", "4");
        server.store().artistApplications.put(UserSession.session.uid, rejected);
        SignPainterActivity status = openStatus();
        assertEquals("审核失败", ((TextView) status.findViewById(R.id.sign_painter_textView)).getText().toString());
        click(status, R.id.SignNew);
        Intent formIntent = shadowOf(status).getNextStartedActivity();
        // If nothing was started, the assertion compares against null instead of throwing a
        // NullPointerException.
        assertEquals(WriteSignPainterActivity.class.getName(), formIntent == null ? null : formIntent.getComponent().getClassName());
    }

    @Test
    public void removedArtworkIsNotSent() throws IOException {
        signIn();
        WriteSignPainterActivity form = Robolectric.buildActivity(WriteSignPainterActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.SignName)).setText("王小画");
        ((EditText) form.findViewById(R.id.SignIDCard)).setText("11010119900101123X");
        pick(form, R.id.FrontID_Image, "idcard", 1, 2);
        pick(form, R.id.Certificate_1, "certificate", 2, 3);
        pick(form, R.id.Product_1, "artworks_1", 3, 1);
        // Although an artwork was picked, after Product_Button is clicked the submission is
        // refused with "作品信息不完整" and nothing is stored.
        form.findViewById(R.id.Product_Button).performClick();
        ((EditText) form.findViewById(R.id.SignProduction)).setText("山居图");
        DIYDesignerTest.withText(form.getWindow().getDecorView(), "提交").performClick();
        settle();
        assertEquals("作品信息不完整", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.store().artistApplications.get(UserSession.session.uid));
    }

    @Test
    public void incompleteFormIsNotSent() throws IOException {
        signIn();
        WriteSignPainterActivity form = Robolectric.buildActivity(WriteSignPainterActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.SignName)).setText("王小画");
        ((EditText) form.findViewById(R.id.SignIDCard)).setText("1101011990");
        DIYDesignerTest.withText(form.getWindow().getDecorView(), "提交").performClick();
        assertEquals("请正确填写身份证信息", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.SignIDCard)).setText("110101199001011234");
        pick(form, R.id.FrontID_Image, "idcard", 1, 1);
        DIYDesignerTest.withText(form.getWindow().getDecorView(), "提交").performClick();
        assertEquals("身份证信息不完整", ShadowToast.getTextOfLatestToast());
        // The test settles before reading the store, so any request sent would already be
        // recorded.
        settle();
        assertEquals(null, server.store().artistApplications.get(UserSession.session.uid));
    }
}
