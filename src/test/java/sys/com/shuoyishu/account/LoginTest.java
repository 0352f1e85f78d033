package sys.com.shuoyishu.account;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sys.com.shuoyishu.MainActivity;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.RegularUtil;
import sys.com.shuoyishu.activity.AlterPwdActivity;
import sys.com.shuoyishu.activity.ForgetMimaActivity;
import sys.com.shuoyishu.activity.LogInActivity;
import sys.com.shuoyishu.activity.NewMimaActivity;
import sys.com.shuoyishu.activity.RegisterActivity;
import sys.com.shuoyishu.app.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in, signing up with an SMS code and resetting a forgotten password, signed out. */
public class LoginTest extends AccountScreens {

    private RegisterActivity login(Intent intent, String mobile, String password) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(activity, R.id.RegisterUserName, mobile);
        type(activity, R.id.RegisterUserMima, password);
        click(activity, R.id.RegisterButton);
        return activity;
    }

    @Test
    public void logInStoresTheSessionAndOpensTheMineTab() {
        String mobile = newMobile();
        String uid = server.createUser(mobile, PASSWORD);
        RegisterActivity activity = login(new Intent(), mobile, PASSWORD);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(uid, UserSession.session.uid);
        assertEquals(uid, server.store().sessions.get(UserSession.session.sid));
        assertEquals(mobile, UserSession.loadUser(activity).mobile);
        assertFalse(activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).contains("password"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("tag", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reloginAnswers100AndBadInputOrWrongPasswordKeepsTheUserOut() {
        String mobile = newMobile();
        server.createUser(mobile, PASSWORD);
        RegisterActivity relogin = login(new Intent().putExtra("relogin", true), mobile, PASSWORD);
        assertEquals(100, shadowOf(relogin).getResultCode());
        assertTrue(relogin.isFinishing());

        UserSession.clearSession();
        RegisterActivity wrong = login(new Intent(), mobile, "wrong99");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.hasValidSession());
        assertFalse(wrong.isFinishing());
        assertTrue(wrong.findViewById(R.id.RegisterButton).isEnabled());

        login(new Intent(), "12345", PASSWORD);
        assertEquals("请输入正确的号码", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.hasValidSession());
    }

    @Test
    public void thirdPartySignInStandInLeavesTheUserSignedOut() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(activity, R.id.RegisterWeiXin);
        click(activity, R.id.RegisterWeibo);
        click(activity, R.id.RegisterQQ);
        assertFalse(UserSession.hasValidSession());
        assertNull(UserSession.loadUser(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        RegisterActivity loginScreen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(loginScreen, R.id.LoginNow);
        Intent open = shadowOf(loginScreen).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), open.getComponent().getClassName());

        String mobile = newMobile();
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class, open).setup().get();
        type(activity, R.id.userPhoneNumer, mobile);
        type(activity, R.id.userMima, PASSWORD);
        type(activity, R.id.userMima2, PASSWORD);
        click(activity, R.id.ValidationButton);
        String code = server.lastSmsCode(mobile);
        type(activity, R.id.ValidationEdit, code + "9");
        click(activity, R.id.LogInButton);
        assertFalse(activity.isFinishing());
        type(activity, R.id.ValidationEdit, code);
        click(activity, R.id.LogInButton);
        assertTrue(activity.isFinishing());

        login(new Intent(), mobile, PASSWORD);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        LogInActivity again = Robolectric.buildActivity(LogInActivity.class, open).setup().get();
        type(again, R.id.userPhoneNumer, mobile);
        type(again, R.id.userMima, PASSWORD);
        type(again, R.id.userMima2, PASSWORD);
        type(again, R.id.ValidationEdit, code);
        click(again, R.id.LogInButton);
        assertEquals("手机号码已被注册", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetByMobile() {
        String mobile = newMobile();
        String uid = server.createUser(mobile, PASSWORD);
        RegisterActivity loginScreen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(loginScreen, R.id.RegisterForgetMima);
        Intent open = shadowOf(loginScreen).getNextStartedActivity();
        ForgetMimaActivity forget = Robolectric.buildActivity(ForgetMimaActivity.class, open).setup().get();
        type(forget, R.id.ForgetPhone, mobile);
        click(forget, R.id.ForgetMimaVerificationButton);
        type(forget, R.id.EditVerifivation, server.lastSmsCode(mobile));
        click(forget, R.id.ForgetMimaNextButton);
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(mobile, next.getStringExtra("mobile"));

        NewMimaActivity reset = Robolectric.buildActivity(NewMimaActivity.class, next).setup().get();
        type(reset, R.id.NewPwd, "fresh88");
        type(reset, R.id.AffirmPwd, "fresh88");
        click(reset, R.id.NewPwdOverBtn);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(RegularUtil.encryptPassword("fresh88"), server.store().passwords.get(uid));
    }

    @Test
    public void alteredPasswordIsSetAfterTheSmsCode() {
        String mobile = newMobile();
        String uid = server.createUser(mobile, PASSWORD);
        AlterPwdActivity alter = Robolectric.buildActivity(AlterPwdActivity.class).setup().get();
        type(alter, R.id.alterEditPhone, mobile);
        click(alter, R.id.AlterVerificationButton);
        type(alter, R.id.EditVerifivation, server.lastSmsCode(mobile) + "9");
        click(alter, R.id.AlterNextButton);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(alter, R.id.EditVerifivation, server.lastSmsCode(mobile));
        click(alter, R.id.AlterNextButton);
        assertTrue(alter.isFinishing());

        NewMimaActivity reset = follow(alter, NewMimaActivity.class);
        type(reset, R.id.NewPwd, "alter77");
        type(reset, R.id.AffirmPwd, "alter77");
        click(reset, R.id.NewPwdOverBtn);
        assertEquals(RegularUtil.encryptPassword("alter77"), server.store().passwords.get(uid));
    }
}
