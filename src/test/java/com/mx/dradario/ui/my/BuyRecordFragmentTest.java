/*
 * Opens the purchase record page through SimpleBackActivity, selected by the BUNDLE_KEY_PAGE
 * extra, and checks three cases: only paid orders are listed, a logged-out user is sent to login,
 * and an error page shows the error state. The order and text helpers come from
 * PayCenterActivityTest.
 */
package com.mx.dradario.ui.my;

import static com.mx.dradario.ui.pay.PayCenterActivityTest.order;
import static com.mx.dradario.ui.pay.PayCenterActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.TestBackend;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.ui.SimpleBackActivity;
import com.mx.dradario.ui.SimpleBackPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuyRecordFragmentTest {

    /**
     * Settling after setup lets the page's list request finish before the caller reads the
     * RecyclerView.
     */
    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.BUYRECORD.getValue());
        Activity activity = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    @Test
    public void listsWhatTheUserPaidFor() {
        TestBackend.start();
        TestBackend.loginNewUser();
        order(1, 202); // not paid: not listed
        // Billing is switched to paid before coursePay, so only order 2 becomes paid. The call
        // passes the login uid, that order's ID, pay type 3 and an empty string.
        TestBackend.server().setBillingPaid(true);
        DradaRioApi.coursePay(AppContext.getInstance().getLoginUid(), order(2, 5).getOrderID(), 3, "", new JsonHttpResponseHandler());
        TestBackend.settle();
        ViewGroup list = (ViewGroup) open().findViewById(R.id.fragment_buy_record_rv);
        // One row only: order 1 was created but never paid.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("六年级数学终身|支付宝支付|199.0", text(row, R.id.item_buy_record_tv_goods) + "|"
                + text(row, R.id.item_buy_record_tv_pay_type) + "|" + text(row, R.id.item_buy_record_tv_money));
        // The time is only checked as non-empty, because the test does not fix its value.
        assertTrue(text(row, R.id.item_buy_record_tv_time).length() > 0);
    }

    @Test
    public void needsLogin() {
        TestBackend.start();
        // Logging out first makes sure the page opens without a session.
        AppContext.getInstance().Logout();
        Activity activity = open();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anErrorPageFromTheServerShowsTheErrorState() {
        TestBackend.start();
        TestBackend.login();
        // A one-element array lets the lambda hand the opened activity back, since a lambda cannot
        // assign a local variable.
        Activity[] page = new Activity[1];
        TestBackend.withPlainTextErrors(() -> page[0] = open());
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        assertEquals(page[0].getString(R.string.empty_network_error), TestBackend.tips(page[0].findViewById(R.id.fragment_buy_record_empty_layout)));
    }
}
