/*
 * Robolectric tests of AppContext's login state, kept in its stored properties, and of AppConfig's
 * property store. A second onCreate stands in for the app being started again. The tests cover a
 * stored user logging in at start, invalid stored users being wiped, logout clearing the user and
 * cookie and sending a broadcast, and AppConfig keeping, removing and copying values.
 */
package com.mx.dradario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mx.dradario.bean.Login;
import com.mx.dradario.bean.LoginInfoBean;
import com.mx.dradario.bean.User;

import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    /**
     * The Application Robolectric builds from the manifest, cast because that is AppContext.
     */
    private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

    @Test
    public void startLogsInAStoredUserAndClearsAnInvalidOne() {
        // The singleton accessor must return this same object.
        assertSame(app, AppContext.getInstance());
        assertFalse(app.isLogin());

        // The uid is stored as the string "7" and must come back as the int 7.
        app.setProperty("user.uid", "7");
        app.setProperty("user.name", "张三");
        app.onCreate(); // the next start reads the stored user
        assertTrue(app.isLogin());
        assertEquals(7, app.getLoginUid());
        assertEquals("张三", app.getLoginUser().getUserName());

        // Two invalid cases, uid "0" and no uid at all. In both, a name and mobile are still
        // stored, so the start must neither log in nor leave any "user." key behind.
        for (String uid : new String[]{"0", null}) {
            app.setProperty("user.name", "张三");
            app.setProperty("user.mobile", "13800000000");
            if (uid == null) {
                app.removeProperty("user.uid");
            } else {
                app.setProperty("user.uid", uid);
            }
            app.onCreate();
            assertFalse(app.isLogin());
            assertEquals(0, app.getLoginUid());
            for (Object key : app.getProperties().keySet()) {
                assertFalse(key.toString(), key.toString().startsWith("user."));
            }
        }
    }

    @Test
    public void logoutClearsTheUserAndBroadcasts() {
        Login login = new Login();
        login.setUserID(5);
        login.setMobile("13800000000");
        login.setRegType(1);
        login.setRegInviteCode("A1");
        LoginInfoBean info = new LoginInfoBean();
        info.setData(login);
        app.saveLoginInfo(info);
        // Set so the test can check that logout also drops the cookie.
        app.setProperty("cookie", "sid=1");
        assertTrue(app.isLogin());
        assertEquals("13800000000", app.getLoginUser().getMobile());

        app.Logout();
        assertFalse(app.isLogin());
        assertEquals(0, app.getLoginUid());
        assertEquals(0, app.getLoginUser().getUserID());
        assertNull(app.getProperty("user.mobile"));
        assertNull("the next user gets no registration data of this one", app.getLoginUser().getRegType());
        assertNull(app.getLoginUser().getRegInviteCode());
        assertNull(app.getProperty("cookie"));
        // Only the last broadcast sent is checked, and it must carry the logout action.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.miaoxun.action.LOGOUT", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void updateUserInfoSavesAUserWithoutRankOrName() {
        User user = new User();
        user.setUserID(5);
        user.setMobile("13800000000");
        app.updateUserInfo(user);
        assertEquals("13800000000", app.getLoginUser().getMobile());
        // A user whose rank and name were never set reads both back as empty strings.
        assertEquals("", app.getLoginUser().getRank());
        assertEquals("", app.getLoginUser().getUserName());
    }

    @Test
    public void appConfigKeepsRemovesAndCopies() {
        AppConfig config = AppConfig.getAppConfig(app);
        config.set("a", "1");
        Properties ps = new Properties();
        ps.setProperty("b", "2");
        ps.setProperty("c", "3");
        config.set(ps);

        // A second AppConfig over the same app sees the first one's writes, and removals through
        // it show in the first.
        AppConfig reopened = new AppConfig(app);
        assertEquals("1", reopened.get("a"));
        assertEquals("2", reopened.get("b"));
        reopened.remove("a", "b");
        assertNull(config.get("a"));
        assertNull(config.get("b"));
        assertEquals("3", config.get("c"));

        // get() with no key returns a copy, so changing it leaves the stored value alone.
        Properties copy = config.get();
        copy.setProperty("c", "changed");
        assertEquals("3", config.get("c"));
    }
}
