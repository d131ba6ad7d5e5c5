/*
 * Drives CourseDetailActivity under Robolectric against TestBackend. It checks what a course
 * screen shows and starts for a logged-out user, for a logged-in user, and when the course request
 * gets an error page. Most tests go through open, which builds the activity with a ClassID extra
 * and UserID 0, waits for the course bean to load, and selects the catalogue tab. The tap,
 * assertPayDialogOpens and reloadedAfter helpers then act on views and wait on the bean. The find,
 * texts and views helpers from AllCourseDetailActivityTest look views up under the window's decor
 * view.
 */
package com.mx.dradario.ui.course;

import static com.mx.dradario.ui.course.AllCourseDetailActivityTest.find;
import static com.mx.dradario.ui.course.AllCourseDetailActivityTest.texts;
import static com.mx.dradario.ui.course.AllCourseDetailActivityTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mx.dradario.R;
import com.mx.dradario.TestBackend;
import com.mx.dradario.dialog.CoursePayDialog;
import com.mx.dradario.ui.my.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    /**
     * Stays null in a test that never builds the activity, which is why tearDown checks it before
     * destroying anything.
     */
    private ActivityController<CourseDetailActivity> controller;
    private CourseDetailActivity activity;
    private View root;

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        // The tab fragments are shared instances: let the next screen take them over.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup() takes the activity through create, start and resume. The await then holds until the
     * course bean has a ClassID, so no check reads the screen before the course has loaded. Only
     * after that is the catalogue tab selected.
     */
    private void open(int classId) {
        controller = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("ClassID", classId).putExtra("UserID", 0)).setup();
        activity = controller.get();
        // The helpers search from the decor view, so they reach every view in the window whichever
        // fragment holds it.
        root = activity.getWindow().getDecorView();
        TestBackend.await(() -> activity.mCourseDetailDataBean.getClassID() != null);
        activity.mRbCatelog.performClick();
    }

    /**
     * Settling after each click lets the work the click started finish before the caller checks
     * the result.
     */
    private void tap(View view) {
        view.performClick();
        TestBackend.settle();
    }

    /**
     * The dialog is dismissed once checked, so it is not left showing over the later steps of the
     * test.
     */
    private void assertPayDialogOpens(View view) {
        tap(view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CoursePayDialog && dialog.isShowing());
        dialog.dismiss();
    }

    /**
     * Waits until the reloaded bean reports the expected LastPeriodID. Comparing through
     * Integer.equals lets a null from the getter count as not yet reloaded instead of throwing.
     */
    private void reloadedAfter(String action, int lastPeriodId) {
        activity.sendBroadcast(new Intent(action));
        TestBackend.await(() -> Integer.valueOf(lastPeriodId).equals(activity.mCourseDetailDataBean.getLastPeriodID()));
    }

    @Test
    public void loggedOutAPaidCourseShowsItsIntroAndCatalogueOffersTrialAndPurchase() {
        open(202);
        assertEquals(Arrays.asList("乘法口诀"), texts(root, R.id.fragment_introduce_tv_title));
        assertEquals(Arrays.asList("¥29.9"), texts(root, R.id.fragment_introduce_tv_price));
        assertEquals(Arrays.asList("第1课 2到5的口诀", "第2课 6到9的口诀", "第3课 练习"),
                texts(root, R.id.item_course_catelog_tv_title));
        assertEquals(Arrays.asList("可试看", "购买", "购买"), texts(root, R.id.item_course_catelog_tv_playstate));
        assertPayDialogOpens(activity.findViewById(R.id.fragment_introduce_ll_study));
        assertPayDialogOpens(find(root, R.id.item_course_catelog_tv_playstate, "购买"));

        // The trial row plays in place: the player replaces the banner, and its text carries the
        // video path.
        tap(find(root, R.id.item_course_catelog_tv_playstate, "可试看"));
        assertTrue(activity.player.isShown());
        assertFalse(activity.mIvBanner.isShown());
        assertTrue(activity.player.getText().toString().contains("video/2021_hd.mp4"));

        tap(activity.mIvCollect);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCourseThatFailsToLoadShowsTheErrorAndTheStudyButtonWaits() {
        // open() is not used here, because its await for a ClassID can never be met once the
        // course request gets an error page.
        TestBackend.withPlainTextErrors(() -> controller = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("ClassID", 202).putExtra("UserID", 0)).setup());
        activity = controller.get();
        assertEquals(activity.getString(R.string.empty_network_error),
                TestBackend.tips(activity.mEmptyLayout));
        // With no course loaded, the study button does nothing: no pay dialog appears and no
        // activity starts.
        tap(activity.findViewById(R.id.fragment_introduce_ll_study));
        assertFalse(ShadowDialog.getLatestDialog() instanceof CoursePayDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loggedInCollectOnceAndPlaySendsTheWatchRecord() {
        TestBackend.login();
        open(201);
        tap(activity.mIvCollect);
        // The second tap waits for the icon to switch first, so it reaches the already-collected
        // case.
        TestBackend.await(() -> shadowOf(activity.mIvCollect.getDrawable()).getCreatedFromResId() == R.mipmap.ic_collect);
        tap(activity.mIvCollect);
        assertEquals("该课程已收藏", ShadowToast.getTextOfLatestToast());

        // Playing the second row sends a watch record, and the USER_CHANGE reload must then report
        // LastPeriodID 2012. Playing the first row and then broadcasting PAY_SUCESS must give
        // 2011.
        tap(views(root, R.id.item_course_catelog_iv_play, new ArrayList<>()).get(1));
        assertTrue(activity.player.getText().toString().startsWith("第2课 凑十法"));
        reloadedAfter("com.miaoxun.action.USER_CHANGE", 2012);
        tap(views(root, R.id.item_course_catelog_iv_play, new ArrayList<>()).get(0));
        reloadedAfter("com.miaoxun.action.PAY_SUCESS", 2011);
    }
}
