/*
 * Tests PayCenterActivity. Each scenario logs in a new user on TestBackend, places an order
 * through DradaRioApi.confirmOrder and opens the pay centre with that order in the GoodsOrderBean
 * extra. Paying means tapping a pay row, tapping pay and settling the backend. The result screen
 * is then built from the captured intent and checked for its RESULT_CODE and state text.
 * HftpayPlugin's paid flag is static, so tearDown resets it after each test. PayResultActivityTest
 * imports the click and text helpers.
 */
package com.mx.dradario.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hftpay.plugin.HftpayPlugin;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.TestBackend;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.bean.ConfirmOrderRequestBean;
import com.mx.dradario.bean.GoodsOrderBean;
import com.mx.dradario.bean.GoodsOrderTotalBean;
import com.mx.dradario.ui.result.PayResultActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pay centre, the hftpay plug-in stand-in and phone-bill pay, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayCenterActivityTest {
    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        // setPaid is static, so a test that sets it true would carry into later tests without this
        // reset.
        HftpayPlugin.setPaid(false);
    }

    /** Places an order for the logged-in user through the Order endpoint. */
    public static GoodsOrderBean order(int productType, int productId) {
        ConfirmOrderRequestBean request = new ConfirmOrderRequestBean();
        request.setUserID(AppContext.getInstance().getLoginUid());
        request.setProductType(productType);
        request.setProductID(productId);
        // A one-element array lets the anonymous handler pass its result out. If onSuccess never
        // runs, the slot stays null and order returns null.
        final GoodsOrderBean[] order = new GoodsOrderBean[1];
        DradaRioApi.confirmOrder(request, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Only the data part of the parsed GoodsOrderTotalBean is kept, and that part is
                // what the pay centre receives.
                order[0] = new Gson().fromJson(response.toString(), GoodsOrderTotalBean.class).getData();
            }
        });
        // order[0] is read only after settle, which is the point by which the test expects the
        // handler to have run.
        TestBackend.settle();
        return order[0];
    }

    /** A tap, then the looper runs (ButterKnife's binders take one tap per looper turn). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static PayCenterActivity payCentre(int productType, int productId) {
        // A new user is logged in first because order reads AppContext's login uid into the
        // request.
        TestBackend.loginNewUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayCenterActivity.class);
        intent.putExtra("GoodsOrderBean", order(productType, productId));
        return Robolectric.buildActivity(PayCenterActivity.class, intent).setup().get();
    }

    private static void pay(Activity centre, int row) {
        click(centre.findViewById(row));
        // The row is tapped first to choose a pay type. Without one, pay only shows the toast
        // 请选择一种支付方式, as showsTheOrderAndAsksForAPayType checks.
        click(centre.findViewById(R.id.activity_pay_center_btn_pay));
        TestBackend.settle();
    }

    /** The result screen that was started, with its code and order. */
    private static View result(Activity from, int code) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call returns
        // the next started screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        // getIntExtra defaults to 0, so a missing RESULT_CODE fails against the expected 1 or 2.
        assertEquals(code, next.getIntExtra("RESULT_CODE", 0));
        return Robolectric.buildActivity(PayResultActivity.class, next).setup().get().getWindow().getDecorView();
    }

    @Test
    public void showsTheOrderAndAsksForAPayType() {
        PayCenterActivity centre = payCentre(1, 202);
        assertEquals("乘法口诀", text(centre.getWindow().getDecorView(), R.id.activity_pay_center_tv_goods_name));
        assertEquals("¥29.90", text(centre.getWindow().getDecorView(), R.id.activity_pay_center_tv_order_price));
        click(centre.findViewById(R.id.activity_pay_center_btn_pay));
        assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pluginAnswersUnpaidUnlessATestSetsItPaid() {
        PayCenterActivity centre = payCentre(1, 202);
        // The plug-in flag is still false here, so the test expects a failed WeChat payment. The
        // centre finishes, the result screen gets code 2 and no broadcast is sent.
        pay(centre, R.id.activity_pay_center_ll_wechat);
        assertTrue(centre.isFinishing());
        assertEquals("支付失败", text(result(centre, 2), R.id.activity_pay_result_tv_pay_state));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        centre = payCentre(1, 204);
        // Both the backend's billing flag and the plug-in flag are set before product 204 is paid.
        // Because the first payment broadcast nothing, get(0) below is this payment's PAY_SUCESS
        // broadcast.
        TestBackend.server().setBillingPaid(true);
        HftpayPlugin.setPaid(true);
        pay(centre, R.id.activity_pay_center_cb_alipay);
        assertEquals("com.miaoxun.action.PAY_SUCESS",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertEquals("支付成功", text(result(centre, 1), R.id.activity_pay_result_tv_pay_state));
    }

    @Test
    public void phoneBillPaysWithTheSmsCode() {
        PayCenterActivity centre = payCentre(1, 102);
        pay(centre, R.id.activity_pay_center_ll_huafei);
        // The phone-bill row opens a dialog, and the latest dialog is the one whose fields are
        // used below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_phone_pay_cet_phone)).setText("13912345678");
        click(dialog.findViewById(R.id.dialog_phone_pay_tv_get_captcha));
        TestBackend.settle();
        // Requesting a code starts the same 60-second countdown on the dialog's button.
        assertEquals("60秒", text(dialog.getWindow().getDecorView(), R.id.dialog_phone_pay_tv_get_captcha));
        ((EditText) dialog.findViewById(R.id.dialog_phone_pay_cet_captcha)).setText(TestBackend.server().lastSmsCode("13912345678"));
        // Billing is marked paid before tapping pay, so the expected outcome is a closed dialog
        // and a result screen with code 1.
        TestBackend.server().setBillingPaid(true);
        click(dialog.findViewById(R.id.dialog_phone_pay_btn_pay));
        TestBackend.settle();
        assertFalse(dialog.isShowing());
        assertEquals("支付成功", text(result(centre, 1), R.id.activity_pay_result_tv_pay_state));
    }

    @Test
    public void phoneBillChecksPhoneAndCodeAndAnswersUnpaid() {
        PayCenterActivity centre = payCentre(1, 202);
        pay(centre, R.id.activity_pay_center_ll_huafei);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText phone = (EditText) dialog.findViewById(R.id.dialog_phone_pay_cet_phone);
        View getCode = dialog.findViewById(R.id.dialog_phone_pay_tv_get_captcha);
        View payButton = dialog.findViewById(R.id.dialog_phone_pay_btn_pay);
        // Validation runs in order. An empty phone shows 请输入手机号码, and a 10-digit phone shows
        // 该手机号码错误或暂不支持. Paying before any code request shows 请先获取验证码.
        click(getCode);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("1391234567");
        click(getCode);
        assertEquals("该手机号码错误或暂不支持", ShadowToast.getTextOfLatestToast());
        click(payButton);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        phone.setText("13912345679");
        // With the backend answering in plain text, the code request fails. The button is expected
        // to read 重新获取 at once instead of counting down.
        TestBackend.withPlainTextErrors(() -> click(getCode));
        assertEquals("an error page leaves the button usable", "重新获取", ((TextView) getCode).getText().toString());
        click(getCode);
        TestBackend.settle();
        // A code has now been requested but the field is empty, so pay shows 请输入验证码.
        click(payButton);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_phone_pay_cet_captcha)).setText(TestBackend.server().lastSmsCode("13912345679"));
        click(payButton);
        TestBackend.settle();
        // This test never calls setBillingPaid. It expects the backend to report the bill unpaid,
        // giving the toast and a result screen with code 2.
        assertEquals("话费支付未成功", ShadowToast.getTextOfLatestToast());
        assertEquals("支付失败", text(result(centre, 2), R.id.activity_pay_result_tv_pay_state));
    }
}
