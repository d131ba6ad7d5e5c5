/*
 * Drives RegisterActivity under Robolectric against TestBackend. Each test starts the backend,
 * sets up a fresh activity, fills the phone, password and code fields, taps register and then
 * settles the backend. It then checks the latest toast, a field's error text or whether the
 * activity is finishing.
 */
package com.mx.dradario.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mx.dradario.R;
import com.mx.dradario.TestBackend;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        activity = Robolectric.setupActivity(RegisterActivity.class);
    }

    private void fill(String phone, String password, String code) {
        ((EditText) activity.findViewById(R.id.activity_register_et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.activity_register_et_password)).setText(password);
        ((EditText) activity.findViewById(R.id.activity_register_et_captcha)).setText(code);
    }

    private void register(String phone, String password, String code) {
        fill(phone, password, code);
        activity.findViewById(R.id.activity_register_btn_register).performClick();
        // Every caller checks the outcome right after register, so the backend is settled here
        // before returning.
        TestBackend.settle();
    }

    @Test
    public void registerWithSmsCode() {
        String phone = "13912340001";
        fill(phone, "", "");
        TextView getCode = (TextView) activity.findViewById(R.id.activity_register_tv_get_code);
        getCode.performClick();
        TestBackend.settle();
        // Once a code is requested, the button counts down from 60 seconds and stays disabled.
        // Idling the main looper for 61 seconds takes it past zero, and the test expects 重新获取 and
        // an enabled button again.
        assertEquals("60秒", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // The test picks a code that must differ from the one sent: 000001 if the sent code is
        // 000000, otherwise 000000. That way the first attempt is always rejected.
        register(phone, "111111", "000000".equals(code(phone)) ? "000001" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code keeps the screen open so the user can retry; the right code then finishes
        // it.
        assertFalse(activity.isFinishing());
        register(phone, "111111", code(phone));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void existingPhoneIsSentToLogin() {
        register(TestBackend.PHONE, "111111", "123456");
        assertEquals("您已经注册，请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fieldChecksStopTheRegistration() {
        register("", "111111", "123456");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        register("1391234", "111111", "123456");
        assertEquals("该手机号码错误或暂不支持", ShadowToast.getTextOfLatestToast());
        register("13912340009", "11111", "123456");
        assertEquals("请输入6位以上密码", String.valueOf(((EditText) activity.findViewById(R.id.activity_register_et_password)).getError()));
        register("13912340009", "111111", "12345");
        assertEquals("请输入正确的验证码", String.valueOf(((EditText) activity.findViewById(R.id.activity_register_et_captcha)).getError()));
        // Only the empty phone and the 7-digit phone show toasts. The 5-character password and the
        // 5-digit code set field errors instead, so exactly two toasts are counted.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /**
     * Reads the last SMS code the backend recorded for this phone, so the test can enter the code
     * the screen requested.
     */
    private static String code(String phone) {
        return TestBackend.server().lastSmsCode(phone);
    }
}
