/*
 * Opens the favourites page through SimpleBackActivity, selected by the BUNDLE_KEY_PAGE extra.
 * While logged out, the page must show the login toast and start LoginActivity. Once logged in
 * with course 301 added, the page must list it, and tapping its row must start
 * CourseDetailActivity for that course. A second test checks that an error page shows the error
 * state.
 */
package com.mx.dradario.ui.my;

import static com.mx.dradario.ui.course.AllCourseDetailActivityTest.find;
import static com.mx.dradario.ui.course.AllCourseDetailActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.R;
import com.mx.dradario.TestBackend;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.ui.SimpleBackActivity;
import com.mx.dradario.ui.SimpleBackPage;
import com.mx.dradario.ui.course.CourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionFragmentTest {

    private Activity open() {
        Activity activity = Robolectric.buildActivity(SimpleBackActivity.class, new Intent()
                .putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.MYCOLLECTION.getValue())).setup().get();
        TestBackend.settle();
        return activity;
    }

    @Test
    public void listsTheUsersFavouritesOnceLoggedInAndARowOpensItsCourse() {
        TestBackend.start();
        // The first open happens before any login, to check the redirect.
        Activity activity = open();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestBackend.login();
        // Course 301 is added to user 1's favourites through the API directly, so the list has a
        // known row.
        DradaRioApi.favoriteAdd(1, 301, new JsonHttpResponseHandler());
        TestBackend.settle();
        Activity list = open();
        // The list may bind after the settle, so the test waits until the course name appears
        // among the rows.
        TestBackend.await(() -> texts(list.getWindow().getDecorView(), R.id.item_my_collection_tv_name).contains("字母与发音"));
        ((android.view.View) find(list.getWindow().getDecorView(), R.id.item_my_collection_tv_name, "字母与发音")
                .getParent().getParent()).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(301, next.getIntExtra("ClassID", 0));
    }

    @Test
    public void anErrorPageFromTheServerShowsTheErrorState() {
        TestBackend.start();
        TestBackend.login();
        // The array lets the lambda hand the opened page back to the test.
        Activity[] page = new Activity[1];
        TestBackend.withPlainTextErrors(() -> page[0] = open());
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        assertEquals(page[0].getString(R.string.empty_network_error), TestBackend.tips(page[0].findViewById(R.id.fragment_my_collection_empty_layout)));
    }
}
