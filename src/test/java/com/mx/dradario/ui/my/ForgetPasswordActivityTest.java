/*
 * Exercises ForgetPasswordActivity against TestBackend by filling its phone, code and password
 * fields and tapping reset. One test registers a fresh phone, requests a reset code and resets
 * with it. The other shows that the field checks stop a reset and that a wrong code is refused.
 * SMS codes are read back from the test server through code.
 */
package com.mx.dradario.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.R;
import com.mx.dradario.TestBackend;
import com.mx.dradario.api.remote.DradaRioApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    private ForgetPasswordActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        activity = Robolectric.setupActivity(ForgetPasswordActivity.class);
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    /**
     * Fills all three fields and taps reset, so every call replaces whatever the previous one
     * entered.
     */
    private void reset(String phone, String code, String password) {
        field(R.id.activity_forget_password_et_phone).setText(phone);
        field(R.id.activity_forget_password_et_captcha).setText(code);
        field(R.id.activity_forget_password_et_password).setText(password);
        activity.findViewById(R.id.activity_forget_password_btn_reset).performClick();
        TestBackend.settle();
    }

    @Test
    public void resetPasswordWithSmsCode() {
        // The account is created first: a code of type 1 is requested and used to register this
        // phone, so the reset has a user to act on.
        String phone = "13912340002";
        DradaRioApi.GetCode(phone, 1, new JsonHttpResponseHandler());
        TestBackend.settle();
        DradaRioApi.register("111111", phone, null, code(phone), "1", new JsonHttpResponseHandler());
        TestBackend.settle();

        field(R.id.activity_forget_password_et_phone).setText(phone);
        TextView getCode = (TextView) activity.findViewById(R.id.activity_forget_password_tv_get_code);
        // The first request gets an error page and must leave the retry label on the button. The
        // second request succeeds and starts the 60-second countdown.
        TestBackend.withPlainTextErrors(getCode::performClick);
        assertEquals("an error page leaves the button usable", "重新获取", getCode.getText().toString());
        getCode.performClick();
        TestBackend.settle();
        assertEquals("60秒", getCode.getText().toString());
        // code(phone) now returns the code sent by the second request, which is the one the reset
        // must match.
        reset(phone, code(phone), "222222");
        assertEquals("重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortCodeOrPasswordAndWrongCodeAreRefused() {
        reset(TestBackend.PHONE, "", "654321");
        assertEquals("请输入6位验证码", String.valueOf(field(R.id.activity_forget_password_et_captcha).getError()));
        reset(TestBackend.PHONE, "123456", "65432");
        assertEquals("请输入至少6位密码", String.valueOf(field(R.id.activity_forget_password_et_password).getError()));
        // No toast after the two refusals shows the field checks stopped them before any request
        // was answered.
        assertEquals(0, ShadowToast.shownToastCount());
        // Chooses a code that is sure to differ from the real one: 000000, or 000001 when the
        // server's code is 000000.
        reset(TestBackend.PHONE, "000000".equals(code(TestBackend.PHONE)) ? "000001" : "000000", "654321");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Returns the last SMS code the test server holds for the phone. It is static and
     * package-visible, so other tests here can read codes the same way.
     */
    static String code(String phone) {
        return TestBackend.server().lastSmsCode(phone);
    }
}
