/*
 * Drives the password-reset screen against the test server: each test registers and logs in a
 * fresh account through the base class, then starts at home logged out and opens login and the
 * reset screen from it. One test completes a reset and proves the old password is refused and the
 * new one accepted; the other walks the validation messages in the order the screen checks them.
 */
package com.meltavan.immigrationwh.account;

import android.widget.ViewFlipper;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.login_register.ui.ForgetPasswordActivity;
import com.meltavan.immigrationwh.function.login_register.ui.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** ForgetPasswordActivity: the code (msg 202), its check (msg 222) and the new password (msg 223). */
public class ForgetPasswordTest extends AccountTestBase {

    /**
     * The reset screen is opened from the login screen's forgot button; open pauses the login
     * screen before starting the new one.
     */
    private static ForgetPasswordActivity openForget(LoginActivity login) {
        return open(login, R.id.forgetPasswordBtn);
    }

    /**
     * Index of the flipper's shown child: 0 is the account-and-code page, 1 the new-password page
     * reached after a good code.
     */
    private static int page(ForgetPasswordActivity forget) {
        return ((ViewFlipper) forget.findViewById(R.id.viewFlipper)).getDisplayedChild();
    }

    @Test
    public void setsANewPasswordThatLogsInWhereTheOldOneNoLongerDoes() {
        // loginNewUser stores USER_INFO, but startOnMineTab removes it, so the screens start
        // logged out while the account exists with password abc123.
        String account = loginNewUser();
        LoginActivity login = openLogin(startOnMineTab());
        ForgetPasswordActivity forget = openForget(login);
        type(forget, R.id.moblePhone, account);
        tapUntilToast(forget, R.id.getIdentifyingCodeBtn, "验证码已发送");
        // The code button is disabled as soon as a code has been sent.
        assertFalse(forget.findViewById(R.id.getIdentifyingCodeBtn).isEnabled());
        type(forget, R.id.vCode, server.codeFor(account));
        tapUntilToast(forget, R.id.next, forget.getString(R.string.check_vcode_true));
        assertEquals(1, page(forget));
        type(forget, R.id.newPwd, "xyz789");
        type(forget, R.id.confirmNewPwd, "xyz789");
        tap(forget, R.id.confirm);
        waitUntil(forget::isFinishing);
        // backTo resumes the login screen with the reset screen's result and destroys the reset
        // screen, so login is live again before typing into it.
        backTo(login, forget);

        type(login, R.id.editUserId, account);
        type(login, R.id.editPassword, "abc123");
        tapUntilToast(login, R.id.loginBtn, "密码错误");
        type(login, R.id.editPassword, "xyz789");
        tap(login, R.id.loginBtn);
        waitUntil(login::isFinishing);
        // 110 is the result code the login screen finishes with on success, as LoginTest also
        // checks.
        assertEquals(110, shadowOf(login).getResultCode());
    }

    @Test
    public void checksTheAccountTheCodeAndTheNewPassword() {
        String account = loginNewUser();
        ForgetPasswordActivity forget = openForget(openLogin(startOnMineTab()));

        tapUntilToast(forget, R.id.getIdentifyingCodeBtn, forget.getString(R.string.need_user_id1));
        tapUntilToast(forget, R.id.next, forget.getString(R.string.need_user_id1));
        type(forget, R.id.moblePhone, "abc@");
        tapUntilToast(forget, R.id.next, forget.getString(R.string.need_right_user_id));
        type(forget, R.id.moblePhone, account);
        tapUntilToast(forget, R.id.getIdentifyingCodeBtn, "验证码已发送");
        String code = server.codeFor(account);
        // Types a code sure to differ from the real one: if the server's code happens to be
        // "000000", "111111" is used instead.
        type(forget, R.id.vCode, code.equals("000000") ? "111111" : "000000");
        tapUntilToast(forget, R.id.next, "验证码错误");
        // A wrong code keeps the flipper on the first page.
        assertEquals(0, page(forget));
        type(forget, R.id.vCode, code);
        tapUntilToast(forget, R.id.next, forget.getString(R.string.check_vcode_true));

        // The new-password checks come in this order: empty, then a confirmation that differs,
        // then the password hint for the three-character "xy7".
        tapUntilToast(forget, R.id.confirm, forget.getString(R.string.need_new_password));
        type(forget, R.id.newPwd, "xyz789");
        type(forget, R.id.confirmNewPwd, "xyz788");
        tapUntilToast(forget, R.id.confirm, forget.getString(R.string.need_to_same));
        type(forget, R.id.newPwd, "xy7");
        type(forget, R.id.confirmNewPwd, "xy7");
        tapUntilToast(forget, R.id.confirm, forget.getString(R.string.need_password_hint));
        // After every refusal the screen is still open.
        assertFalse(forget.isFinishing());
    }
}
