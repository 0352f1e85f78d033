package sys.com.shuoyishu.account;

import android.content.Context;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.RegularUtil;
import sys.com.shuoyishu.activity.AccountSecurityActivity;
import sys.com.shuoyishu.activity.CanReceiveActivity;
import sys.com.shuoyishu.activity.CannotReceiveActivity;
import sys.com.shuoyishu.activity.ChangesPhonesActivity;
import sys.com.shuoyishu.activity.NewPasswordActivity;
import sys.com.shuoyishu.activity.NewTelephoneActivity;
import sys.com.shuoyishu.activity.PersonCenterActivity;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account security, signed in: a new password after an SMS code, and a new bound phone after the password. */
public class AccountSecurityTest extends AccountScreens {

    private AccountSecurityActivity security() {
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        click(center, R.id.relative_account_security);
        return follow(center, AccountSecurityActivity.class);
    }

    @Test
    public void passwordIsChangedAfterTheSmsCode() {
        User user = signIn();
        AccountSecurityActivity security = security();
        click(security, R.id.login_password);
        CanReceiveActivity code = follow(security, CanReceiveActivity.class);
        click(code, R.id.captcha_time);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        type(code, R.id.captcha, server.lastSmsCode(user.mobile) + "9");
        click(code, R.id.next);
        assertNull(shadowOf(code).getNextStartedActivity());
        type(code, R.id.captcha, server.lastSmsCode(user.mobile));
        click(code, R.id.next);

        NewPasswordActivity password = follow(code, NewPasswordActivity.class);
        type(password, R.id.password, "newpw22");
        type(password, R.id.confirm_password, "newpw22");
        click(password, R.id.commit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, shadowOf(password).getResultCode());
        assertEquals(RegularUtil.encryptPassword("newpw22"), server.store().passwords.get(user.id));
        assertFalse(password.getSharedPreferences("userInfo", Context.MODE_PRIVATE).contains("password"));
        answer(code, password);
        assertTrue(code.isFinishing());
        assertEquals(10, shadowOf(code).getResultCode());
    }

    @Test
    public void boundPhoneStaysWithAWrongSmsCode() {
        User user = signIn();
        NewTelephoneActivity phone = Robolectric.buildActivity(NewTelephoneActivity.class).setup().get();
        String mobile = newMobile();
        type(phone, R.id.new_phone, mobile);
        click(phone, R.id.captcha_time);
        type(phone, R.id.captcha, server.lastSmsCode(mobile) + "9");
        click(phone, R.id.commit);
        assertEquals("请正确填写信息", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
        assertEquals(user.mobile, server.store().users.get(user.id).get("mobile").getAsString());
    }

    @Test
    public void boundPhoneIsChangedAfterThePassword() {
        User user = signIn();
        AccountSecurityActivity security = security();
        click(security, R.id.mobile_phone_binding);
        ChangesPhonesActivity phones = follow(security, ChangesPhonesActivity.class);
        click(phones, R.id.can_receive);
        CanReceiveActivity code = follow(phones, CanReceiveActivity.class);
        click(code, R.id.captcha_time);
        type(code, R.id.captcha, server.lastSmsCode(user.mobile));
        click(code, R.id.next);
        follow(code, NewTelephoneActivity.class);

        click(phones, R.id.cannot_receive);
        CannotReceiveActivity check = follow(phones, CannotReceiveActivity.class);
        type(check, R.id.password, "wrong12");
        click(check, R.id.next);
        assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
        type(check, R.id.password, PASSWORD);
        click(check, R.id.next);
        assertTrue(check.isFinishing());

        NewTelephoneActivity phone = follow(check, NewTelephoneActivity.class);
        String taken = signInElsewhere();
        type(phone, R.id.new_phone, taken);
        click(phone, R.id.captcha_time);
        type(phone, R.id.captcha, server.lastSmsCode(taken));
        click(phone, R.id.commit);
        assertEquals("手机号已被注册", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());

        String mobile = newMobile();
        type(phone, R.id.new_phone, mobile);
        click(phone, R.id.captcha_time);
        type(phone, R.id.captcha, server.lastSmsCode(mobile));
        click(phone, R.id.commit);
        assertTrue(phone.isFinishing());
        assertEquals(10, shadowOf(phone).getResultCode());
        assertEquals(mobile, server.store().users.get(user.id).get("mobile").getAsString());
        assertEquals(mobile, UserSession.loadUser(phone).mobile);
    }

    /** A number another user holds. */
    private static String signInElsewhere() {
        String mobile = newMobile();
        server.createUser(mobile, PASSWORD);
        return mobile;
    }
}
