/*
 * Exercises the registration screen against the test server: requesting a code, with its checks
 * and countdown; registering a phone account whose result hands the number back to the login
 * screen; and the form checks, then an e-mail registration as a foreigner that needs no code and
 * ends in a dialog. Each phone number is made new per call so the server never sees a duplicate
 * account.
 */
package com.meltavan.immigrationwh.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.login_register.ui.LoginActivity;
import com.meltavan.immigrationwh.function.login_register.ui.RegisterActivity;
import com.meltavan.immigrationwh.tools.utils.MD5Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RegisterActivity: the verification code (msg 202) and the registration (msg 201). */
public class RegisterTest extends AccountTestBase {

    /**
     * Counter added in newPhone so two numbers made within the same microsecond still differ.
     */
    private static int numbers = 0;

    /**
     * "137" plus eight digits of microseconds plus counter, modulo 10^8: a sum of 123456789 gives
     * "13723456789"; the "137" prefix keeps these apart from loginNewUser's "139" accounts.
     */
    private static String newPhone() {
        return "137" + String.format("%08d", (System.nanoTime() / 1000 + ++numbers) % 100000000L);
    }

    private static RegisterActivity openRegister(LoginActivity login) {
        return open(login, R.id.registerBtn);
    }

    @Test
    public void getCodeSendsACodeToThePhoneAndCountsDown() {
        RegisterActivity register = openRegister(openLogin(startOnMineTab()));
        TextView getCode = register.findViewById(R.id.getIdentifyingCodeBtn);

        // An empty number, then the five-digit "12345", are each refused and the button stays
        // enabled.
        tapUntilToast(register, R.id.getIdentifyingCodeBtn, register.getString(R.string.need_phone_num));
        type(register, R.id.editUserId, "12345");
        tapUntilToast(register, R.id.getIdentifyingCodeBtn, register.getString(R.string.need_right_user_id));
        assertTrue(getCode.isEnabled());

        String phone = newPhone();
        type(register, R.id.editUserId, phone);
        // Reset right before the tap so the wait below can only match this tap's toast.
        ShadowToast.reset();
        tap(register, R.id.getIdentifyingCodeBtn);
        // The countdown label and disabled state are in place right after the tap, before the
        // server's reply toast arrives.
        assertFalse(getCode.isEnabled());
        assertEquals("100秒后重新获取", getCode.getText().toString());
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.codeFor(phone));
        idle(1000);
        // The label is parsed back to its number; after one idle second it must lie strictly
        // between 80 and 100, leaving slack for how far the countdown has run.
        int left = Integer.parseInt(getCode.getText().toString().replace("秒后重新获取", ""));
        assertTrue(left < 100 && left > 80);
        assertFalse(getCode.isEnabled());
    }

    @Test
    public void registersAPhoneAccountAndHandsItToTheLoginScreen() {
        LoginActivity login = openLogin(startOnMineTab());
        RegisterActivity register = openRegister(login);
        String phone = newPhone();
        type(register, R.id.editUserId, phone);
        tapUntilToast(register, R.id.getIdentifyingCodeBtn, "验证码已发送");
        // The real code is read from the server's record for this number.
        type(register, R.id.editIdentifyingCode, server.codeFor(phone));
        type(register, R.id.editPassword, "abc123");
        tap(register, R.id.registerBtn);
        waitUntil(register::isFinishing);

        Map<String, String> user = server.userByAccount(phone);
        assertEquals("1", user.get("type"));
        assertEquals("1", user.get("account_type"));
        assertEquals(MD5Util.toMd5Code("abc123").toUpperCase(), user.get("password"));
        assertEquals(110, shadowOf(register).getResultCode());
        // Hands the register result to the login screen by hand, which then fills its account
        // field from the returned intent.
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), 110, shadowOf(register).getResultIntent());
        assertEquals(phone, text(login, R.id.editUserId));
    }

    @Test
    public void checksTheFormAndRegistersAForeignerByEmailWithoutACode() {
        RegisterActivity register = openRegister(openLogin(startOnMineTab()));

        tapUntilToast(register, R.id.registerBtn, register.getString(R.string.need_user_id));
        String phone = newPhone();
        type(register, R.id.editUserId, phone);
        tapUntilToast(register, R.id.registerBtn, register.getString(R.string.need_identifying_dode));
        // No code was requested for this number, so "000000" cannot match; "abcdefg" and the
        // five-character "abc12" are both refused with the password hint, and only "abc123"
        // reaches the server, which refuses the code and creates no user.
        type(register, R.id.editIdentifyingCode, "000000");
        type(register, R.id.editPassword, "abcdefg");
        tapUntilToast(register, R.id.registerBtn, register.getString(R.string.need_password_hint));
        type(register, R.id.editPassword, "abc12");
        tapUntilToast(register, R.id.registerBtn, register.getString(R.string.need_password_hint));
        type(register, R.id.editPassword, "abc123");
        tapUntilToast(register, R.id.registerBtn, "验证码错误");
        assertNull(server.userByAccount(phone));

        String mail = "m" + newPhone() + "@example.com";
        type(register, R.id.editUserId, mail);
        // Typing an e-mail address hides the code row.
        assertEquals(View.GONE, register.findViewById(R.id.llidentifyingCode).getVisibility());
        // Choosing the foreigner option makes the server record type and account_type "2".
        tap(register, R.id.rbForeigners);
        tapUntilToast(register, R.id.registerBtn, "注册成功，请使用邮箱账号和密码登录");
        assertEquals("2", server.userByAccount(mail).get("type"));
        assertEquals("2", server.userByAccount(mail).get("account_type"));
        // the e-mail registration shows its message in a dialog before going back
        assertFalse(register.isFinishing());
        // Tapping the dialog's single button is what finishes the screen, returning the address
        // under the phoneNum extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSingle).performClick();
        assertTrue(register.isFinishing());
        assertEquals(mail, shadowOf(register).getResultIntent().getStringExtra("phoneNum"));
    }
}
