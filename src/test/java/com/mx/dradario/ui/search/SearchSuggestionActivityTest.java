/*
 * Tests SearchSuggestionActivity against TestBackend. The test checks the hot keywords, typing
 * that fills or empties the result list, and the error state. It also checks that clearing the
 * text brings back the keywords, that tapping a keyword searches it, and that tapping a result
 * opens CourseDetailActivity. awaitResults settles the backend, then waits through
 * TestBackend.await until the result names match.
 */
package com.mx.dradario.ui.search;

import static com.mx.dradario.ui.course.AllCourseDetailActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mx.dradario.R;
import com.mx.dradario.TestBackend;
import com.mx.dradario.ui.course.CourseDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionActivityTest {

    private SearchSuggestionActivity activity;

    private void awaitResults(String... names) {
        View root = activity.getWindow().getDecorView();
        TestBackend.settle();
        // The comparison is ordered, so the names must appear in the same sequence as the
        // arguments.
        TestBackend.await(() -> Arrays.asList(names).equals(texts(root, R.id.item_search_result_tv_name)));
    }

    @Test
    public void hotKeywordsTypingAKeywordTapAndOpeningAResult() {
        TestBackend.start();
        activity = Robolectric.setupActivity(SearchSuggestionActivity.class);
        TestBackend.settle();
        List<String> keywords = new ArrayList<>();
        // The keyword order is not fixed, so the test collects all texts. It uses containsAll here
        // and indexOf later to find the keyword to tap.
        for (int i = 0; i < activity.mPopularFlowLayout.getChildCount(); i++) {
            keywords.add(((TextView) activity.mPopularFlowLayout.getChildAt(i)).getText().toString());
        }
        assertTrue(keywords.containsAll(Arrays.asList("数学", "英语", "古诗", "拼音")));
        assertTrue(activity.mPopularFlowLayout.isShown());
        assertFalse(activity.mEmptyLayout.isShown());

        activity.mEtSearch.setText("乘法");
        awaitResults("乘法口诀");
        // 古 is typed under TestBackend.slowly and immediately replaced. The asserts below expect
        // the late reply for 古 not to add 古诗词精讲, and the empty layout to show the no-data tip for
        // the newer text.
        TestBackend.slowly(() -> activity.mEtSearch.setText("古"));
        activity.mEtSearch.setText("没有这门课");
        TestBackend.settle();
        assertFalse("the slower answer to the older text is not shown",
                texts(activity.getWindow().getDecorView(), R.id.item_search_result_tv_name).contains("古诗词精讲"));
        TestBackend.await(() -> activity.getString(R.string.empty_no_data)
                .equals(TestBackend.tips(activity.mEmptyLayout)));
        // A plain-text error reply is expected to show the network-error tip rather than the
        // no-data tip.
        TestBackend.withPlainTextErrors(() -> activity.mEtSearch.setText("数学"));
        assertEquals("an error page: the error state", activity.getString(R.string.empty_network_error),
                TestBackend.tips(activity.mEmptyLayout));
        // Clearing the text hides the empty layout and shows the hot keywords again.
        activity.mEtSearch.setText("");
        assertTrue(activity.mPopularFlowLayout.isShown());
        assertFalse(activity.mEmptyLayout.isShown());

        activity.mPopularFlowLayout.getChildAt(keywords.indexOf("古诗")).performClick();
        assertEquals("古诗", activity.mEtSearch.getText().toString());
        awaitResults("古诗词精讲");
        ((View) activity.findViewById(R.id.item_search_result_tv_name).getParent()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(103, next.getIntExtra("ClassID", 0));
    }
}
