/*
 * Robolectric tests of AllCourseDetailActivity for the subject 数学, ID 2. open puts the subject and
 * any grade extras into a bundle, sends it through a Parcel, starts the activity and settles.
 * views, texts and find walk the view tree for shown views with an id, and assertCourses waits
 * until the list shows exactly the given names in order. The tests tap the grade, term, free or
 * paid, and sort filters and check each reloaded list, that a course opens its detail, the error
 * state, and which grade is shown as chosen.
 */
package com.mx.dradario.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mx.dradario.R;
import com.mx.dradario.TestBackend;
import com.mx.dradario.bean.AllCourseData;
import com.mx.dradario.bean.AllGradeData;
import com.mx.dradario.bean.AllGradeListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllCourseDetailActivityTest {

    private AllCourseDetailActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private void open(Bundle extras) {
        AllCourseData math = new AllCourseData();
        math.setSubjectID(2);
        math.setSubjectName("数学");
        extras.putSerializable("AllCourseData", math);
        // Extras cross a parcel when an activity starts, as they do on a device.
        Parcel parcel = Parcel.obtain();
        // setDataPosition(0) rewinds the parcel so createFromParcel reads from the start;
        // serializable extras come back as new objects, not the ones this test holds.
        extras.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        activity = Robolectric.buildActivity(AllCourseDetailActivity.class,
                new Intent().putExtras(Bundle.CREATOR.createFromParcel(parcel))).setup().get();
        TestBackend.settle();
    }

    /** The shown views with this id, in screen order. */
    public static List<View> views(View v, int id, List<View> out) {
        // A parent is visited before its children, which gives screen order here; hidden views are
        // left out.
        if (v.getId() == id && v.isShown()) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            views(((ViewGroup) v).getChildAt(i), id, out);
        }
        return out;
    }

    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, id, new ArrayList<>())) {
            // A view with this id that is not a TextView throws ClassCastException.
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    public static TextView find(View root, int id, String text) {
        for (View v : views(root, id, new ArrayList<>())) {
            if (((TextView) v).getText().toString().equals(text)) {
                return (TextView) v;
            }
        }
        // Fails the test, naming the text that no shown view had.
        throw new AssertionError("no " + text);
    }

    private void tap(int id, String text) {
        find(activity.getWindow().getDecorView(), id, text).performClick();
        TestBackend.settle();
    }

    private void assertCourses(String... names) {
        // Replies are parsed on a thread of their own; wait until the list shows them.
        TestBackend.await(() -> Arrays.asList(names).equals(texts(activity.getWindow().getDecorView(), R.id.item_course_detail_tv_name)));
    }

    @Test
    public void eachFilterReloadsTheSubjectsCoursesAndACourseOpensItsDetail() {
        open(new Bundle());
        assertEquals("数学", activity.mTvTitle.getText().toString());
        // With no grade passed in, all grades and terms are chosen and the four math courses show.
        assertCourses("10以内加减法", "乘法口诀", "分数应用题", "图形与面积");
        // Filters combine: the second grade with the second term leaves nothing, and the empty
        // layout shows.
        tap(R.id.item_grade_tv_name, "二年级");
        assertCourses("乘法口诀");
        tap(R.id.item_course_term_tv_name, "下册");
        assertCourses();
        assertTrue(activity.findViewById(R.id.layout_course_sort_empty_layout).isShown());
        // Going back to all grades keeps the second-term filter, so only one course remains.
        tap(R.id.item_grade_tv_name, "全年级");
        assertCourses("图形与面积");
        tap(R.id.item_course_term_tv_name, "全部");
        // The free filter leaves one course and the paid filter the other three.
        tap(R.id.layout_course_sort_tv_free, "免费");
        assertCourses("10以内加减法");
        tap(R.id.layout_course_sort_tv_charge, "收费");
        assertCourses("乘法口诀", "分数应用题", "图形与面积");
        tap(R.id.layout_course_sort_tv_all, "全部");
        // Sorting by newest changes the order of all four courses.
        tap(R.id.layout_course_sort_tv_new, "最新");
        assertCourses("图形与面积", "分数应用题", "10以内加减法", "乘法口诀");

        ((View) find(activity.getWindow().getDecorView(), R.id.item_course_detail_tv_name, "图形与面积").getParent().getParent()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(203, next.getIntExtra("ClassID", 0));

        // With plain-text errors the hot-sort reload fails, and the empty layout shows the network
        // error tip.
        TestBackend.withPlainTextErrors(() -> activity.findViewById(R.id.layout_course_sort_tv_hot).performClick());
        assertEquals("an error page: the error state", activity.getString(R.string.empty_network_error),
                TestBackend.tips(activity.findViewById(R.id.layout_course_sort_empty_layout)));
    }

    @Test
    public void theGradePassedInOrElseAllGradesIsShownAsChosen() {
        AllGradeListBean grades = new AllGradeListBean();
        grades.setData(new ArrayList<AllGradeData>());
        // Grade IDs run from 1 to 6; index 1 is the second grade, the only one given its real
        // name.
        for (int i = 1; i <= 6; i++) {
            AllGradeData grade = new AllGradeData();
            grade.setGradeID(i);
            grade.setGradeName(i == 2 ? "二年级" : "年级" + i);
            grades.getData().add(grade);
        }
        Bundle extras = new Bundle();
        extras.putSerializable("AllGradeListBean", grades);
        extras.putSerializable("AllGradeData", grades.getData().get(1));
        open(extras);
        assertCourses("乘法口诀");
        View root = activity.getWindow().getDecorView();
        // The passed-in grade gets the chosen colour and all grades the unchosen 0xff333333.
        assertEquals(Color.parseColor("#2bc27a"), find(root, R.id.item_grade_tv_name, "二年级").getCurrentTextColor());
        assertEquals(0xff333333, find(root, R.id.item_grade_tv_name, "全年级").getCurrentTextColor());

        Bundle noGrade = new Bundle();
        noGrade.putSerializable("AllGradeListBean", grades);
        // Without an AllGradeData extra, all grades is shown as chosen.
        open(noGrade);
        assertEquals(Color.parseColor("#2bc27a"),
                find(activity.getWindow().getDecorView(), R.id.item_grade_tv_name, "全年级").getCurrentTextColor());
    }
}
