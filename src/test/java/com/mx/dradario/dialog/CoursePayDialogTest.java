/*
 * Robolectric tests of the pay dialog that opens from course 202's detail screen. setUp starts
 * TestBackend, logs in a new user, opens CourseDetailActivity for that course and user, taps the
 * study button and keeps the latest dialog; each TestBackend.settle() lets pending work finish
 * before views are read. row and label read a pack list's first item and the pay button's text,
 * and placeOrder taps pay and returns the GoodsOrderBean handed to PayCenterActivity. The tests
 * check the pack prices, that one pack at a time can be chosen, and that the order carries the
 * chosen amount or the course itself.
 */
package com.mx.dradario.dialog;

import static com.mx.dradario.ui.pay.PayCenterActivityTest.click;
import static com.mx.dradario.ui.pay.PayCenterActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.TestBackend;
import com.mx.dradario.bean.GoodsOrderBean;
import com.mx.dradario.ui.course.CourseDetailActivity;
import com.mx.dradario.ui.pay.PayCenterActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The pay dialog, opened from course 202's detail (数学 二年级: monthly pack 25, lifetime pack 129). */
@RunWith(RobolectricTestRunner.class)
public class CoursePayDialogTest {
    /**
     * Kept so placeOrder can read the intents this activity started.
     */
    private CourseDetailActivity detail;
    /**
     * Taken from ShadowDialog only after settling, so it is the dialog the study tap produced.
     */
    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginNewUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class);
        intent.putExtra("ClassID", 202).putExtra("UserID", AppContext.getInstance().getLoginUid());
        detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        TestBackend.settle();
        // Settling first lets any pending work that shows the dialog finish before getLatestDialog
        // is read.
        click(detail.findViewById(R.id.fragment_introduce_ll_study));
        TestBackend.settle();
        dialog = ShadowDialog.getLatestDialog();
    }

    /**
     * Returns child 0 of the given list, which is null if the list has laid out no item yet.
     */
    private View row(int list) {
        return ((ViewGroup) dialog.findViewById(list)).getChildAt(0);
    }

    private String label() {
        // The shared text helper searches from a root view, so the dialog's decor view is passed
        // in.
        return text(dialog.getWindow().getDecorView(), R.id.dialog_course_pay_tv_pay);
    }

    /** Pays in the dialog and returns the order the pay centre was opened with. */
    private GoodsOrderBean placeOrder() {
        click(dialog.findViewById(R.id.dialog_course_pay_ll_study));
        TestBackend.settle();
        // getNextStartedActivity takes the intent off Robolectric's queue, so a later call does
        // not see the same one again.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayCenterActivity.class.getName(), next.getComponent().getClassName());
        return (GoodsOrderBean) next.getSerializableExtra("GoodsOrderBean");
    }

    @Test
    public void listsThePacksAndOrdersTheOneChosen() {
        // Prices are shown with one decimal, so the monthly pack's 25 reads "25.0".
        assertEquals("25.0元/月", text(row(R.id.dialog_course_pay_rv_baoyue), R.id.item_baoyue_vip_tv_price));
        assertEquals("原价：199.0元", text(row(R.id.dialog_course_pay_rv_zhongshen), R.id.item_zhongshen_vip_tv_original_price));
        click(row(R.id.dialog_course_pay_rv_zhongshen));
        assertEquals("购买终身VIP立即支付¥129.0", label());
        // The order carries the amount with two decimals: 129 becomes "129.00".
        assertEquals("129.00", placeOrder().getPayAmount());

        // With plain-text errors the reload behind the loading layout fails, and the layout must
        // then show the network error tip.
        TestBackend.withPlainTextErrors(() -> click(dialog.findViewById(R.id.dialog_course_pay_el_loading)));
        assertEquals("an error page: the error state", detail.getString(R.string.empty_network_error),
                TestBackend.tips(dialog.findViewById(R.id.dialog_course_pay_el_loading)));
    }

    @Test
    public void choosingAPackUnchoosesTheOtherAndASecondTapBringsBackTheCourse() {
        // With no pack chosen the button prices the course itself at 29.9.
        assertEquals("购买本课程立即支付¥29.9", label());
        click(row(R.id.dialog_course_pay_rv_baoyue));
        assertEquals("购买包月VIP立即支付¥25.0", label());
        // Ticking the lifetime item's checkbox chooses that pack and clears the monthly one, as
        // the next assertion checks.
        click(row(R.id.dialog_course_pay_rv_zhongshen).findViewById(R.id.item_zhongshen_vip_cb));
        assertEquals("购买终身VIP立即支付¥129.0", label());
        assertFalse(((CheckBox) row(R.id.dialog_course_pay_rv_baoyue).findViewById(R.id.item_baoyue_vip_cb)).isChecked());
        // A second tap on the chosen row unchooses it, so both the label and the order fall back
        // to the course.
        click(row(R.id.dialog_course_pay_rv_zhongshen));
        assertEquals("购买本课程立即支付¥29.9", label());
        assertEquals("乘法口诀", placeOrder().getProductName());
    }
}
