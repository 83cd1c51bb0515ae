/*
 * Robolectric tests of app start-up. Each test starts a fresh server through AppDriver and stops
 * it afterwards. The tests launch the app and check three things: which activity is on top, the
 * first-launch flag that MySharedPrefrenceUtil keeps in the application context, and the dialog
 * Robolectric last recorded. Time is moved forward with waitMs wherever the app moves on after a
 * delay.
 */
package com.cyriza.wanjia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyriza.wanjia.user.activity.GuidAty;
import com.cyriza.wanjia.user.activity.MainActivity;
import com.cyriza.wanjia.user.activity.SplashAty;
import com.cyriza.wanjia.user.dialog.PolicyConfirmDialog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: the launcher, the privacy dialog on a first launch, the guide, the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.startServer();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void firstLaunchAcceptsPolicyThenGuideThenMainTabs() {
        assertTrue(app.launch() instanceof SplashAty);
        // Accepting the policy clears the first-launch flag at once. The guide screen is checked
        // only after 600 ms have been allowed to pass.
        app.tap(R.id.tv_sure);
        assertFalse(MySharedPrefrenceUtil.isFirst(RuntimeEnvironment.getApplication()));
        app.waitMs(600);
        assertTrue(app.top() instanceof GuidAty);
        app.tap(R.id.ll_skip);
        assertTrue(app.top() instanceof MainActivity);
        // A stack of one means the splash and guide screens were finished on the way, not just
        // covered by the main screen.
        assertEquals(1, app.stack.size());
        assertNotNull(app.find(R.id.rb_me));
    }

    @Test
    public void declineShowsConfirmDialogAndKeepsFirstLaunch() {
        app.launch();
        app.tap(R.id.tv_cancell);
        // The cancel button does not end start-up: ShadowDialog's latest dialog must be the
        // confirm dialog, and it must still be showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PolicyConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(MySharedPrefrenceUtil.isFirst(RuntimeEnvironment.getApplication()));
        assertTrue(app.top() instanceof SplashAty);
    }

    @Test
    public void laterLaunchGoesToMainAfterTwoSeconds() {
        // Setting the flag to false before launch takes the returning-user path, with no policy
        // dialog. The splash must stay on top until the 2000 ms pass.
        MySharedPrefrenceUtil.setFirst(RuntimeEnvironment.getApplication(), false);
        app.launch();
        assertTrue(app.top() instanceof SplashAty);
        app.waitMs(2000);
        assertTrue(app.top() instanceof MainActivity);
    }
}
