/*
 * Checks that UIHelper.showLearningRecordActivity starts LearningRecordActivity. A plain Activity
 * makes the call, and the intent it started is taken from Robolectric to build the record screen.
 * AllCourseDetailActivityTest's texts helper then collects the grade, term and detail row names in
 * order.
 */
package com.mx.dradario.ui.record;

import static com.mx.dradario.ui.course.AllCourseDetailActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.mx.dradario.R;
import com.mx.dradario.utils.UIHelper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearningRecordActivityTest {

    @Test
    public void opensThroughUIHelperAndShowsItsRows() {
        Activity from = Robolectric.setupActivity(Activity.class);
        UIHelper.showLearningRecordActivity(from);
        // Building the screen from the started intent means any extras UIHelper set reach the
        // activity.
        View root = Robolectric.buildActivity(LearningRecordActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        assertEquals(Arrays.asList("年级", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级"),
                texts(root, R.id.item_learning_record_grade_tv_name));
        assertEquals(Arrays.asList("学期", "全部", "上册", "下册"), texts(root, R.id.item_learning_record_term_tv_name));
        // The detail list is expected to hold four rows, all with the same name.
        assertEquals(Collections.nCopies(4, "阅读专题之标点符号"), texts(root, R.id.item_learning_record_detail_tv_name));
    }
}
