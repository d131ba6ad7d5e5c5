/*
 * Robolectric tests of MainActivity's Home, Course, Record and My tabs against TestBackend. setUp
 * starts the backend. A test may then log in and record watches, and start builds the activity and
 * settles. tab and click perform a click and then settle, so replies are on screen before anything
 * is asserted. The static click and text helpers are shared with other test classes. The tests
 * cover tab switching, the double-back exit, the home grids and what they open, the grades per
 * subject, record filters and states, and the My tab both logged in and logged out.
 */
package com.mx.dradario.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.TestBackend;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.bean.AllCourseData;
import com.mx.dradario.bean.AllGradeData;
import com.mx.dradario.ui.course.AllCourseDetailActivity;
import com.mx.dradario.ui.course.CourseDetailActivity;
import com.mx.dradario.ui.my.LoginActivity;
import com.mx.dradario.ui.my.PersonalInfoActivity;
import com.mx.dradario.ui.my.RegisterActivity;
import com.mx.dradario.ui.search.SearchSuggestionActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;


/** The main screen: its tabs, and Home, Course, Record and My against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so a test can drive the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Logins and watch records meant to appear on first load must come before this call; the
     * record tab test instead logs in later and sends the user-change broadcast.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TestBackend.settle();
    }

    private void tab(int id) {
        activity.findViewById(id).performClick();
        TestBackend.settle();
    }

    /** Clicks and settles; returns the activity the click started, or null. */
    static Intent click(Activity a, View v) {
        v.performClick();
        TestBackend.settle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The first shown TextView under root with exactly this text, or null. */
    static TextView text(View root, String s) {
        if (root instanceof TextView && root.isShown() && s.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private TextView text(String s) {
        return text(activity.getWindow().getDecorView(), s);
    }

    private void assertOpens(Class<?> target, Intent intent) {
        assertNotNull(intent);
        assertEquals(target.getName(), intent.getComponent().getClassName());
    }

    /**
     * Records a watch of periodId in classId through the real API call and settles, so the record
     * exists before the screen loads it.
     */
    private static void watch(int classId, int periodId) {
        DradaRioApi.updateUserWatchRecord(1, classId, periodId, new JsonHttpResponseHandler());
        TestBackend.settle();
    }

    @Test
    public void startsOnHomeTabsKeepTheirStateAndBackTwiceExits() {
        start();
        // Kept to check that coming back to Home shows the same view instance, not a rebuilt one.
        View home = activity.findViewById(R.id.fragmnet_home_rv_main);
        assertTrue(home.isShown());
        tab(R.id.main_tab_rb_course);
        assertFalse(home.isShown());
        assertTrue(activity.findViewById(R.id.fragmnet_course_rv_main).isShown());
        tab(R.id.main_tab_rb_user);
        assertTrue(activity.findViewById(R.id.fragment_my_ll_login_view).isShown());
        tab(R.id.main_tab_rb_home);
        assertSame(home, activity.findViewById(R.id.fragmnet_home_rv_main));
        assertTrue(home.isShown());
        assertNotNull(text("识字写字"));

        // The first press comes well after startup and only shows the toast; a press 4 s after it
        // does not exit, while one 2 s after that does.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        activity.onBackPressed();
        assertEquals("再次点击退出微课堂", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        activity.onBackPressed();
        assertFalse("a press after 3 s only shows the toast again", activity.isFinishing());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeListsFromTheServerAndOpensSubjectCourseAndSearch() {
        start();
        RecyclerView discount = (RecyclerView) activity.findViewById(R.id.layout_home_time_discount_rv);
        // The time-discount grid shows five items from the server.
        assertEquals(5, discount.getChildCount());
        assertNotNull(text(discount, "¥19.9"));
        assertNotNull(text(activity.findViewById(R.id.layout_home_excellent_course_rv), "320人在学"));
        RecyclerView free = (RecyclerView) activity.findViewById(R.id.layout_home_free_recommend_rv);
        assertNotNull(text(free, "字母与发音"));
        assertNull("paid courses are not in the free grid", text(free, "识字写字"));

        // Item 0 of the discount grid is course 102.
        Intent course = click(activity, discount.getChildAt(0));
        assertOpens(CourseDetailActivity.class, course);
        assertEquals(102, course.getIntExtra("ClassID", -1));
        // The click listener sits on the item, the parent of the subject's name.
        Intent subject = click(activity, (View) text("数学").getParent());
        assertOpens(AllCourseDetailActivity.class, subject);
        assertEquals("数学", ((AllCourseData) subject.getSerializableExtra("AllCourseData")).getSubjectName());
        Intent secondPage = click(activity, (View) text("美术").getParent());
        assertOpens(AllCourseDetailActivity.class, secondPage);
        assertEquals("美术", ((AllCourseData) secondPage.getSerializableExtra("AllCourseData")).getSubjectName());
        assertOpens(SearchSuggestionActivity.class, click(activity, activity.findViewById(R.id.fragment_home_iv_search)));

        // A different view at position 0 after the drag shows the grid was rebuilt by the reload.
        View before = discount.getChildAt(0);
        View list = activity.findViewById(R.id.fragmnet_home_rv_main);
        // Each pair is an action and a y coordinate: a drag at x 50 from y 10 down to y 200.
        for (int[] ev : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40},
                {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            // The arguments are downTime, eventTime, action, x, y and metaState.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, ev[0], 50, ev[1], 0));
        }
        TestBackend.settle();
        assertTrue("pull down reloads the grids", before != discount.getChildAt(0));
        assertEquals(5, discount.getChildCount());
    }

    @Test
    public void courseTabShowsGradesPerSubjectAndAGradeOpensItsCourses() {
        start();
        tab(R.id.main_tab_rb_course);
        RecyclerView subjects = (RecyclerView) activity.findViewById(R.id.layout_course_list_rv);
        // Five subjects; child 1 is math, whose grade list has six items with the second grade at
        // index 1.
        assertEquals(5, subjects.getChildCount());
        View math = subjects.getChildAt(1);
        assertNotNull(text(math, "数学"));
        RecyclerView grades = (RecyclerView) math.findViewById(R.id.item_course_list_rv_grade);
        assertEquals(6, grades.getChildCount());
        // The tips badge stays hidden here because nothing has been bought.
        assertFalse("no badge for a grade not bought", grades.getChildAt(1).findViewById(R.id.item_course_sort_iv_tips).isShown());

        Intent open = click(activity, grades.getChildAt(1));
        assertOpens(AllCourseDetailActivity.class, open);
        assertEquals("数学", ((AllCourseData) open.getSerializableExtra("AllCourseData")).getSubjectName());
        assertEquals("二年级", ((AllGradeData) open.getSerializableExtra("AllGradeData")).getGradeName());
        assertNotNull(open.getSerializableExtra("AllGradeListBean"));
    }

    @Test
    public void recordTabLoggedOutSendsToLoginAndFollowsTheLoginBroadcasts() {
        start();
        tab(R.id.main_tab_rb_record);
        // While logged out, this empty layout also acts as the login entry.
        View notLoggedIn = activity.findViewById(R.id.fragment_learning_record_empty_layout);
        assertTrue(notLoggedIn.isShown());
        assertOpens(LoginActivity.class, click(activity, notLoggedIn));

        // Logging in alone does not change the tab; the USER_CHANGE broadcast makes it reload and
        // show the watched course.
        TestBackend.login();
        watch(301, 3011);
        activity.sendBroadcast(new Intent("com.miaoxun.action.USER_CHANGE"));
        TestBackend.settle();
        assertFalse(notLoggedIn.isShown());
        assertNotNull(text("字母与发音"));
        // Logout brings the logged-out layout back without the test sending any broadcast.
        AppContext.getInstance().Logout();
        TestBackend.settle();
        assertTrue(notLoggedIn.isShown());

        // Destroying the activity must unregister every receiver its tabs registered.
        controller.pause().stop().destroy();
        assertEquals("the closed screen's tabs listen no more", 0,
                shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void recordTabListsTheUsersRecordsWithGradeTermAndStateFilters() {
        TestBackend.login();
        watch(301, 3011);
        watch(301, 3012); // both periods of 301 (grade 3): finished
        watch(103, 1031); // grade 3, one of two: unfinished
        watch(101, 1011); // grade 1, term 0
        watch(102, 1021); // grade 1, term 1
        start();
        tab(R.id.main_tab_rb_record);
        // Only grade 3 records show at first, so the grade 1 course is absent.
        assertNotNull("the user's grade (3) is the first filter", text("字母与发音"));
        assertNotNull(text("古诗词精讲"));
        assertNull(text("拼音入门"));

        // The finished filter keeps 301 and drops 103, of which one period of two was watched.
        click(activity, activity.findViewById(R.id.layout_learning_record_sort_tv_has));
        assertNotNull(text("字母与发音"));
        assertNull(text("古诗词精讲"));
        // The unfinished filter keeps 103 and shows its progress as one finished lesson.
        click(activity, activity.findViewById(R.id.layout_learning_record_sort_tv_not));
        assertNotNull(text("古诗词精讲"));
        assertNotNull(text("已完成1课"));
        assertNull(text("字母与发音"));
        // All grades brings in the grade 1 courses; choosing the second term then drops the term 0
        // course 101.
        click(activity, text("全年级"));
        assertNotNull(text("拼音入门"));
        click(activity, text("下册"));
        assertNull(text("拼音入门"));

        // The row two levels above the name is clickable, and it opens course 102 for the user
        // whose records these are.
        Intent open = click(activity, (View) text("识字写字").getParent().getParent());
        assertOpens(CourseDetailActivity.class, open);
        assertEquals(102, open.getIntExtra("ClassID", -1));
        assertEquals(1, open.getIntExtra("UserID", -1));
    }

    @Test
    public void recordListShowsEmptyAndErrorStatesAndATapRetries() {
        TestBackend.loginNewUser();
        start();
        tab(R.id.main_tab_rb_record);
        View state = activity.findViewById(R.id.layout_learning_record_sort_empty_layout);
        assertNotNull("no records: the empty state", text(state, "暂无数据"));

        // The URL is read from this property when a request is made, so a changed value affects
        // only the next click; the finally block restores it even if the click throws.
        String url = System.getProperty("dradario.api.url");
        System.setProperty("dradario.api.url", url + "missing/"); // the stand-in answers 404
        try {
            click(activity, activity.findViewById(R.id.layout_learning_record_sort_tv_all));
        } finally {
            System.setProperty("dradario.api.url", url);
        }
        TextView error = text(state, activity.getString(R.string.empty_network_error));
        assertNotNull("a failed request: the error state", error);
        // Tapping the state layout retries with the restored URL, and the user's empty list brings
        // back the empty state.
        click(activity, state);
        assertNull(text(state, activity.getString(R.string.empty_network_error)));
        assertNotNull(text(state, "暂无数据"));
        // A plain-text error page is treated as a failure, just as the 404 above was.
        TestBackend.withPlainTextErrors(() -> activity.findViewById(R.id.layout_learning_record_sort_tv_all).performClick());
        assertNotNull("an error page: the error state too", text(state, activity.getString(R.string.empty_network_error)));
    }

    @Test
    public void myTabLoggedOutOffersLoginAndRegisterAndSendsLoginEntriesToLogin() {
        start();
        tab(R.id.main_tab_rb_user);
        assertFalse(activity.findViewById(R.id.fragment_my_ll_normal_view).isShown());
        // While logged out, login and register each open their own screen.
        assertOpens(LoginActivity.class, click(activity, activity.findViewById(R.id.fragment_my_tv_login)));
        assertOpens(RegisterActivity.class, click(activity, activity.findViewById(R.id.fragment_my_tv_register)));
        // Collection and buy record both need a login: each opens the login screen and shows the
        // login prompt toast.
        for (int id : new int[]{R.id.fragment_my_ll_my_collect, R.id.fragment_my_ll_buy_record}) {
            assertOpens(LoginActivity.class, click(activity, activity.findViewById(id)));
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        Intent setting = click(activity, activity.findViewById(R.id.fragment_my_ll_my_setting));
        assertOpens(SimpleBackActivity.class, setting);
        // SimpleBackActivity learns its page from the int value of a SimpleBackPage in
        // BUNDLE_KEY_PAGE.
        assertEquals(SimpleBackPage.SETTING.getValue(), setting.getIntExtra("BUNDLE_KEY_PAGE", 0));
        Intent feedback = click(activity, activity.findViewById(R.id.fragment_my_ll_feedback));
        assertEquals(SimpleBackPage.FEEDBACK.getValue(), feedback.getIntExtra("BUNDLE_KEY_PAGE", 0));
    }

    @Test
    public void myTabLoggedInShowsTheHeaderAndOpensItsEntries() {
        TestBackend.login();
        start();
        tab(R.id.main_tab_rb_user);
        assertFalse(activity.findViewById(R.id.fragment_my_ll_login_view).isShown());
        // The header shows the logged-in user's name and grade from the backend.
        assertNotNull(text("小明"));
        assertNotNull(text("三年级"));
        // The header opens personal info; collection and buy record now open their
        // SimpleBackActivity pages.
        assertOpens(PersonalInfoActivity.class, click(activity, activity.findViewById(R.id.fragment_my_ll_normal_view)));
        Intent collect = click(activity, activity.findViewById(R.id.fragment_my_ll_my_collect));
        assertEquals(SimpleBackPage.MYCOLLECTION.getValue(), collect.getIntExtra("BUNDLE_KEY_PAGE", 0));
        Intent buy = click(activity, activity.findViewById(R.id.fragment_my_ll_buy_record));
        assertEquals(SimpleBackPage.BUYRECORD.getValue(), buy.getIntExtra("BUNDLE_KEY_PAGE", 0));
    }

    @Test
    public void myTabAsksAUserWithoutAGradeForOneAndSavesIt() {
        // A new user has no grade, so opening the My tab shows the choose-grade dialog.
        TestBackend.loginNewUser();
        start();
        tab(R.id.main_tab_rb_user);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView grades = (RecyclerView) dialog.findViewById(R.id.dialog_choose_grade_rv);
        // Tapping the name of item 1 chooses the second grade, which confirm saves as grade number
        // 2.
        grades.getChildAt(1).findViewById(R.id.item_choose_grade_tv_name).performClick();
        dialog.findViewById(R.id.dialog_choose_grade_btn_confirm).performClick();
        TestBackend.settle();
        assertFalse(dialog.isShowing());
        assertNotNull(text("二年级"));
        assertEquals(2, AppContext.getInstance().getLoginUser().getGradeNum());
    }
}
