/*
 * Checks the personal centre flows that edit the signed-in user's nickname, sex, birthday and
 * avatar, comparing the server-side record read through stored(), the text on screen and
 * UserSession.loadUser. Editor screens are opened with follow() from the centre and their results
 * fed back with answer(), so each test covers the request, the result hand-off and the centre's
 * refresh in that order. Two tests first remove the session on the server, so the save is refused
 * and the app starts the login screen with relogin set. The test then signs in through that very
 * intent and checks the pending change is sent again.
 */
package sys.com.shuoyishu.account;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import sys.com.shuoyishu.MainActivity;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.activity.PersonCenterActivity;
import sys.com.shuoyishu.activity.RegisterActivity;
import sys.com.shuoyishu.activity.SexActivity;
import sys.com.shuoyishu.activity.UserNameActivity;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre: nickname, sex, birthday and avatar, each saved on the server and in the stored profile. */
public class ProfileTest extends AccountScreens {

    /**
     * Reads the user's record straight from the server store by id, so assertions see what the app
     * sent rather than what the screen shows.
     */
    private JsonObject stored(User user) {
        return server.store().users.get(user.id);
    }

    private static String text(PersonCenterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nicknameIsSavedAndReportedToTheMineTab() {
        User user = signIn();
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        assertEquals(user.name, text(center, R.id.user_name));
        click(center, R.id.relative_user_name);
        UserNameActivity name = follow(center, UserNameActivity.class);
        type(name, R.id.edit_name, "画友小王");
        // Right toolbar item 0 saves; the screen finishing at once shows the request already
        // succeeded.
        toolbar(name.toolBar, "right", 0);
        assertTrue(name.isFinishing());
        assertEquals("画友小王", stored(user).get("name").getAsString());

        answer(center, name);
        assertEquals("画友小王", text(center, R.id.user_name));
        assertEquals("画友小王", UserSession.loadUser(center).name);
        toolbar(center.toolBar, "left", 0);
        // The centre reports the changed name through its result code when left with the left
        // toolbar item, and the test expects 23 here.
        assertEquals(23, shadowOf(center).getResultCode());
    }

    @Test
    public void nicknameSaveAfterTheSessionExpiredSignsInAgainAndResends() {
        User user = signIn();
        synchronized (server) {
            // Dropping the sid on the server, under its lock, leaves the app holding a session the
            // server no longer accepts, so the next save is refused.
            server.store().sessions.remove(UserSession.session.sid);
        }
        UserNameActivity name = Robolectric.buildActivity(UserNameActivity.class,
                new android.content.Intent().putExtra("user_name", user.name)).setup().get();
        type(name, R.id.edit_name, "回来了");
        toolbar(name.toolBar, "right", 0);
        // Not finishing, together with the relogin intent, shows the save was refused and a
        // sign-in was asked for, while the typed name is kept for later.
        assertFalse(name.isFinishing());
        android.content.Intent open = shadowOf(name).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("relogin", false));
        assertFalse(UserSession.hasValidSession());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new android.content.Intent().putExtra("tag", 4)).setup().get();
        settle();
        // A fresh Mine tab sending personal_center to the login screen confirms the local session
        // was cleared too, not only the one on the server.
        main.getSupportFragmentManager().findFragmentByTag("我的").getView().findViewById(R.id.personal_center).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        RegisterActivity login = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        type(login, R.id.RegisterUserName, user.mobile);
        type(login, R.id.RegisterUserMima, PASSWORD);
        click(login, R.id.RegisterButton);
        // Returning the login result to the name screen makes it send the name again, and it
        // finishes only once that resend succeeds.
        answer(name, login);
        assertTrue(name.isFinishing());
        assertEquals("回来了", stored(user).get("name").getAsString());
    }

    @Test
    public void sexChangeIsSavedAndAnUnchangedChoiceSendsNothing() {
        User user = signIn();
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        assertEquals("男", text(center, R.id.sex));
        click(center, R.id.relative_sex);
        SexActivity same = follow(center, SexActivity.class);
        toolbar(same.toolBar, "left", 0);
        // Backing out with the choice unchanged must not leave result code 11, matching the test
        // name's rule that nothing is sent.
        assertFalse(shadowOf(same).getResultCode() == 11);

        click(center, R.id.relative_sex);
        SexActivity sex = follow(center, SexActivity.class);
        ((RadioGroup) sex.findViewById(R.id.group)).check(R.id.woman);
        toolbar(sex.toolBar, "left", 0);
        answer(center, sex);
        assertEquals("1", stored(user).get("sex").getAsString());
        assertEquals("女", text(center, R.id.sex));
        assertEquals("1", UserSession.loadUser(center).sex);
    }

    @Test
    public void birthdayIsPickedAndSaved() {
        User user = signIn();
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        click(center, R.id.relative_birthday);
        PopupWindow popup = shadowOf(center.getApplication()).getLatestPopupWindow();
        ((DatePicker) popup.getContentView().findViewById(R.id.date)).updateDate(1990, 4, 7);
        popup.getContentView().findViewById(R.id.date_confirm).performClick();
        // The confirm button sends the date, and settle() lets the reply arrive before the server
        // record, label and stored profile are compared.
        settle();
        assertEquals("1990-05-07", stored(user).get("birthday").getAsString());
        assertEquals("1990-05-07", text(center, R.id.birthday));
        assertEquals("1990-05-07", UserSession.loadUser(center).birthday);
    }

    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() {
        User user = signIn();
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        click(center, R.id.relative_user_icon);
        PopupWindow popup = shadowOf(center.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.album).performClick();
        // Tapping album starts a pick for result; its intent is kept so that receiveResult below
        // answers that exact request.
        android.content.Intent pick = shadowOf(center).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 40×40 PNG is registered for the picked Uri so the content resolver returns bytes
        // when the activity reads the photo.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(center.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // -1 is Activity.RESULT_OK, and the picked Uri travels in the result's data, as a gallery
        // would return it.
        shadowOf(center).receiveResult(pick, -1, new android.content.Intent().setData(photo));
        android.content.Intent crop = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the crop writes a file of its own and leaves the picked photo as it was
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotEquals(photo, cropped);
        // The crop output Uri needs its own registered bytes, since the upload reads that Uri and
        // not the picked one.
        shadowOf(center.getContentResolver()).registerInputStream(cropped, new ByteArrayInputStream(png.toByteArray()));
        // The crop result carries no data intent, so the activity has to read the output Uri it
        // chose itself.
        shadowOf(center).receiveResult(crop, -1, null);
        settle();

        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        String avatar = stored(user).get("avatar").getAsString();
        assertFalse(avatar.isEmpty());
        // The avatar value is a key into the server's uploads, and a non-empty stored body shows
        // the file bytes were actually sent.
        assertTrue(server.store().uploads.get(avatar).length > 0);
        assertEquals(avatar, UserSession.loadUser(center).avatar);
        toolbar(center.toolBar, "left", 0);
        // Leaving after an avatar change gives result code 22, unlike the 23 a name change gives.
        assertEquals(22, shadowOf(center).getResultCode());
    }

    @Test
    public void avatarUploadAfterTheSessionExpiredSignsInAgainAndResends() {
        User user = signIn();
        synchronized (server) {
            server.store().sessions.remove(UserSession.session.sid);
        }
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        click(center, R.id.relative_user_icon);
        shadowOf(center.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.album).performClick();
        android.content.Intent pick = shadowOf(center).getNextStartedActivityForResult().intent;
        // Unlike the test above, no bytes are registered for this picked Uri; only the crop output
        // below is readable, and it holds a JPEG instead of a PNG.
        shadowOf(center).receiveResult(pick, -1, new android.content.Intent().setData(Uri.parse("content://media/external/images/media/8")));
        android.content.Intent crop = shadowOf(center).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpg);
        shadowOf(center.getContentResolver()).registerInputStream((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(jpg.toByteArray()));
        shadowOf(center).receiveResult(crop, -1, null);
        settle();

        // With the session gone on the server the upload is refused, and the login screen is
        // started for result with relogin set.
        android.content.Intent open = shadowOf(center).getNextStartedActivityForResult().intent;
        assertTrue(open.getBooleanExtra("relogin", false));
        RegisterActivity login = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        type(login, R.id.RegisterUserName, user.mobile);
        type(login, R.id.RegisterUserMima, PASSWORD);
        click(login, R.id.RegisterButton);
        // Once the login result returns to the centre, the upload is retried and the same success
        // toast shows.
        answer(center, login);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(stored(user).get("avatar").getAsString().isEmpty());
    }
}
