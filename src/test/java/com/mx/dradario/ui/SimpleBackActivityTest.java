/*
 * Robolectric tests of SimpleBackActivity, which picks its fragment from the int BUNDLE_KEY_PAGE
 * extra. open builds the activity for one SimpleBackPage and settles. The tests check each page's
 * fragment, the settings page's cache size, cache clearing and logout, and the feedback page's
 * input checks and sending, including a reply that arrives after the screen is destroyed. Clicks
 * go through MainActivityTest.click, which settles and pops the started intent.
 */
package com.mx.dradario.ui;

import static com.mx.dradario.ui.MainActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.TestBackend;
import com.mx.dradario.ui.my.BuyRecordFragment;
import com.mx.dradario.ui.my.MyCollectionFragment;
import com.mx.dradario.ui.setting.FeedBackFragment;
import com.mx.dradario.ui.setting.SettingsFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The pages SimpleBackActivity hosts, and what the settings and feedback pages do. */
@RunWith(RobolectricTestRunner.class)
public class SimpleBackActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Settling before returning lets the hosted fragment's first requests answer.
     */
    private static SimpleBackActivity open(SimpleBackPage page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class)
                .putExtra("BUNDLE_KEY_PAGE", page.getValue());
        SimpleBackActivity activity = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    @Test
    public void eachPageHostsItsFragment() {
        TestBackend.login();
        // Indexed by ordinal, so this array must follow SimpleBackPage's declaration order; a new
        // page without an entry here throws ArrayIndexOutOfBoundsException.
        Class<?>[] fragments = {MyCollectionFragment.class, BuyRecordFragment.class, SettingsFragment.class,
                FeedBackFragment.class};
        for (SimpleBackPage page : SimpleBackPage.values()) {
            SimpleBackActivity activity = open(page);
            assertEquals(fragments[page.ordinal()],
                    activity.getSupportFragmentManager().findFragmentById(R.id.simple_back_container).getClass());
        }
    }

    @Test
    public void settingsShowsAndClearsTheCacheAfterConfirming() throws Exception {
        // A 2048-byte file in the cache directory shows as "2KB", since 2048 / 1024 = 2.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SimpleBackActivity activity = open(SimpleBackPage.SETTING);
        TextView size = (TextView) activity.findViewById(R.id.fragment_settings_tv_cache);
        assertEquals("2KB", size.getText().toString());
        // The logout button is hidden while no one is logged in.
        assertFalse("no logout when logged out", activity.findViewById(R.id.fragment_settings_btn_logout).isShown());

        activity.findViewById(R.id.fragment_settings_ll_cache).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel leaves the file in place; only the positive button deletes it and resets the
        // label to "0KB".
        click(activity, confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue("cancel keeps the cache", cached.exists());
        activity.findViewById(R.id.fragment_settings_ll_cache).performClick();
        click(activity, ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(cached.exists());
        assertEquals("0KB", size.getText().toString());
    }

    @Test
    public void settingsLogsOut() {
        TestBackend.login();
        SimpleBackActivity activity = open(SimpleBackPage.SETTING);
        // Logout shows a toast, clears the login and finishes the page.
        click(activity, activity.findViewById(R.id.fragment_settings_btn_logout));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppContext.getInstance().isLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackRefusesEmptyContentAndContactThenSends() {
        SimpleBackActivity activity = open(SimpleBackPage.FEEDBACK);
        EditText content = (EditText) activity.findViewById(R.id.fragment_feedback_et_content);
        EditText contact = (EditText) activity.findViewById(R.id.fragment_feedback_et_contact_number);
        TextView submit = (TextView) activity.findViewById(R.id.fragment_feedback_tv_submit);

        // An empty content field gets an error and nothing is sent.
        click(activity, submit);
        assertEquals("请输入内容", content.getError().toString());
        // Content with spaces around it passes; the empty contact field is checked next, and no
        // toast proves nothing was sent.
        content.setText("  视频能不能倍速播放？ ");
        click(activity, submit);
        assertEquals("请输入联系方式", contact.getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        // With both fields filled, sending succeeds, shows a toast and closes the page.
        contact.setText("13900000000");
        click(activity, submit);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackAnsweredAfterItsScreenClosedOnlyTellsTheUser() {
        ActivityController<SimpleBackActivity> page = Robolectric.buildActivity(SimpleBackActivity.class,
                new Intent().putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.FEEDBACK.getValue())).setup();
        SimpleBackActivity activity = page.get();
        ((EditText) activity.findViewById(R.id.fragment_feedback_et_content)).setText("字幕太小");
        ((EditText) activity.findViewById(R.id.fragment_feedback_et_contact_number)).setText("13900000000");
        // TestBackend.slowly wraps the submit so its reply comes only after the destroy below; the
        // settle after that delivers it, and the toast must still appear.
        TestBackend.slowly(activity.findViewById(R.id.fragment_feedback_tv_submit)::performClick);
        page.pause().stop().destroy();
        TestBackend.settle();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }
}
