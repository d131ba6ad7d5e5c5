/*
 * Drives LoginActivity under Robolectric in four cases: phone and password login, the field
 * checks, QQ login after a denied phone-state permission, and WeChat login after a granted one.
 * The login helper fills both fields and taps the button. The third-party cases feed the
 * permission result straight into onRequestPermissionsResult with request code 1. After each
 * login, the checks read AppContext, the toasts, the broadcasts and the stored preferences.
 */
package com.mx.dradario.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.TestBackend;
import com.mx.dradario.utils.PrefUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    /** Types and taps login, with the phone-state permission granted (the button reads the IMEI first). */
    private void login(String phone, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE_STATE);
        ((EditText) activity.findViewById(R.id.activity_login_et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.activity_login_et_password)).setText(password);
        activity.findViewById(R.id.activity_login_btn_login).performClick();
        TestBackend.settle();
    }

    @Test
    public void loginWithPhoneAndPassword() {
        // A fixed device ID is set so the test can later find that same value stored under the
        // "imei" preference.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        // A wrong password shows a toast and leaves the user logged out.
        login(TestBackend.PHONE, "999999");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppContext.getInstance().isLogin());

        login(TestBackend.PHONE, TestBackend.PASSWORD);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppContext.getInstance().getLoginUid());
        assertEquals("com.miaoxun.action.USER_CHANGE",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertEquals("the IMEI push registers with", "860000000000001", PrefUtil.getInstance(activity).getString("imei", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fieldChecksStopTheLogin() {
        EditText phone = (EditText) activity.findViewById(R.id.activity_login_et_phone);
        EditText password = (EditText) activity.findViewById(R.id.activity_login_et_password);
        // The checks run in this order: an empty phone, a phone the app refuses, then a short
        // password. Each error is set on the field it concerns.
        login("", "123456");
        assertEquals("请输入手机号码", String.valueOf(phone.getError()));
        login("12345", "123456");
        assertEquals("该手机号码错误或暂不支持", String.valueOf(phone.getError()));
        login(TestBackend.PHONE, "12345");
        assertEquals("请输入至少6位密码", String.valueOf(password.getError()));
        // The error is cleared so the next assert proves the trailing-space case sets it again,
        // rather than reading the one left from the previous attempt.
        password.setError(null);
        login(TestBackend.PHONE, "12345 ");
        assertEquals("spaces are not password characters", "请输入至少6位密码", String.valueOf(password.getError()));
        // No toast across the four attempts means none of them reached a server answer.
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    /** The buttons ask for the phone-state permission first; on denial the login still starts. */
    @Test
    public void qqLoginIsRefusedBySignInServiceAfterPermissionDenied() {
        activity.findViewById(R.id.qq_login_view).performClick();
        // With the permission not granted, the click asks for it with request code 1 instead of
        // logging in.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(1, PHONE_STATE, new int[]{PackageManager.PERMISSION_DENIED});
        TestBackend.settle();
        // The permission toast is shown, and the QQ service error comes after it as the latest
        // toast.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.permissions_phone_state)));
        assertEquals("错误信息：QQ 登录服务在此不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(AppContext.getInstance().isLogin());
    }

    @Test
    public void weChatLoginCompletedBySignInGoesThroughThirdLoginAfterPermissionGranted() {
        // The WeChat sign-in result is prepared before the click, so the flow receives this openid
        // and name. The name becomes the user name checked below.
        Map<String, String> data = new HashMap<String, String>();
        data.put("accessToken", "token");
        data.put("openid", "wx-open-1");
        data.put("name", "微信用户");
        data.put("iconurl", "");
        UMShareAPI.completeSignIn(SHARE_MEDIA.WEIXIN, data);
        activity.findViewById(R.id.wx_login_view).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE_STATE);
        activity.onRequestPermissionsResult(1, PHONE_STATE, new int[]{PackageManager.PERMISSION_GRANTED});
        TestBackend.settle();
        assertEquals("微信用户", AppContext.getInstance().getLoginUser().getUserName());
        assertTrue(activity.isFinishing());
    }

    /**
     * A single array serves both for granting the permission and for the permissions passed to
     * onRequestPermissionsResult.
     */
    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};
}
