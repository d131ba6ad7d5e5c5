/*
 * Opens PayResultActivity directly with a hand-built order (ID D1, amount 29.90) and a given
 * RESULT_CODE, then reads what the screen shows. shown packs the state text, amount and button
 * text into one pipe-joined string, so each case needs a single equality check. Taps use
 * PayCenterActivityTest.click, which also idles the main looper.
 */
package com.mx.dradario.ui.result;

import static com.mx.dradario.ui.pay.PayCenterActivityTest.click;
import static com.mx.dradario.ui.pay.PayCenterActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mx.dradario.R;
import com.mx.dradario.bean.GoodsOrderBean;
import com.mx.dradario.ui.pay.PayCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    private static PayResultActivity open(int code) {
        GoodsOrderBean order = new GoodsOrderBean();
        order.OrderID = "D1";
        order.PayAmount = "29.90";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class);
        // putExtra returns the same Intent, so both extras are chained onto it.
        intent.putExtra("RESULT_CODE", code).putExtra("GoodsOrderBean", order);
        return Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
    }

    /** State text, amount, button text, or "-" for what is hidden. */
    private static String shown(PayResultActivity screen) {
        View root = screen.getWindow().getDecorView();
        View amount = root.findViewById(R.id.activity_pay_result_tv_pay_amount);
        View button = root.findViewById(R.id.activity_pay_result_btn_pay);
        // For code 1 this gives 支付成功|¥ 29.90|马上学习. A hidden view contributes "-" instead of its
        // text.
        return text(root, R.id.activity_pay_result_tv_pay_state)
                + "|" + (amount.getVisibility() == View.VISIBLE ? text(root, R.id.activity_pay_result_tv_pay_amount) : "-")
                + "|" + (button.getVisibility() == View.VISIBLE ? text(root, R.id.activity_pay_result_btn_pay) : "-");
    }

    @Test
    public void showsSuccessFailureAndUnknown() {
        assertEquals("支付成功|¥ 29.90|马上学习", shown(open(1)));
        // Codes 2 and 3 both read as failure with a retry button. Code 4 shows only the unknown
        // state, with amount and button hidden.
        assertEquals("支付失败|-|重新支付", shown(open(2)));
        assertEquals("支付失败|-|重新支付", shown(open(3)));
        assertEquals("支付结果未知|-|-", shown(open(4)));
    }

    @Test
    public void studyClosesAndRetryReopensThePayCentreWithTheSameOrder() {
        PayResultActivity success = open(1);
        // On success the button only closes the screen.
        click(success.findViewById(R.id.activity_pay_result_btn_pay));
        assertTrue(success.isFinishing());

        PayResultActivity failure = open(2);
        click(failure.findViewById(R.id.activity_pay_result_btn_pay));
        Intent next = shadowOf(failure).getNextStartedActivity();
        assertEquals(PayCenterActivity.class.getName(), next.getComponent().getClassName());
        // On failure the order goes back as a Serializable extra, and the reopened pay centre must
        // receive the same order ID, D1.
        assertEquals("D1", ((GoodsOrderBean) next.getSerializableExtra("GoodsOrderBean")).getOrderID());
        assertTrue(failure.isFinishing());
    }
}
