/*
 * Drives the main tabs through AppDriver against a local test server that is started before each
 * test and stopped after it. It checks that the orders tab needs a login, and that a session the
 * server refuses ends on the login screen with the stored login flag cleared.
 */
package com.cyriza.wanjia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyriza.wanjia.user.activity.HomeAty;
import com.cyriza.wanjia.user.activity.LoginActivity;
import com.cyriza.wanjia.user.activity.MainActivity;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The main tabs on the API stand-in (the home list: HomeShopsTest): logging in first, and its refusals reaching the app's error path. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    AppDriver app = new AppDriver();
    /**
     * Preferences are read and written through this context, so values set here before startMain
     * are already in place when the main screen starts.
     */
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        app.startServer();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void ordersTabSendsALoggedOutUserToLogIn() {
        app.startMain();
        app.tap(R.id.rb_order);
        assertTrue(app.top() instanceof LoginActivity);
        // Back from login returns to the main screen with the home tab still current, so a refused
        // orders tab leaves the tab selection as it was.
        app.back();
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(app.current() instanceof HomeAty);
    }

    @Test
    public void aSessionTheStandInRejectsLogsTheUserOut() {
        // The login flag is set together with a session id the server has no record of, so the app
        // starts as logged in until the server's refusal sends it through the error path.
        MySharedPrefrenceUtil.setLogin(context, true);
        MySharedPrefrenceUtil.setSSId(context, "no-such-session");
        app.startMain();
        assertTrue(app.top() instanceof LoginActivity);
        assertFalse(MySharedPrefrenceUtil.isLogin(context));
        assertEquals("您未登录或登录已失效，请登录", ShadowToast.getTextOfLatestToast());
    }
}
