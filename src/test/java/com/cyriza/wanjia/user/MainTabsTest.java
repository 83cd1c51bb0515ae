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

import apiserver.Row;

/** The main tabs on the API stand-in: its data shown, and its refusals reaching the app's error path. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    AppDriver app = new AppDriver();
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        System.setProperty("location.fix", "30.274,120.155,杭州市,西湖区,文三路,杭州市西湖区文三路1号");
        app.startServer();
    }

    @After
    public void tearDown() {
        app.stop();
        System.clearProperty("location.fix");
    }

    @Test
    public void homeTabListsTheSeededShopsAroundTheFix() {
        app.startMain();
        assertTrue(app.current() instanceof HomeAty);
        assertEquals("西湖区文三路", ((android.widget.TextView) app.find(R.id.tv_address)).getText().toString());
        for (Row shop : app.server.store.table("shops")) {
            // a shop still under review is not listed
            assertEquals(shop.str("shop_name"), shop.num("review") != 1, app.findText(shop.str("shop_name")) != null);
        }
    }

    @Test
    public void ordersTabSendsALoggedOutUserToLogIn() {
        app.startMain();
        app.tap(R.id.rb_order);
        assertTrue(app.top() instanceof LoginActivity);
        app.back();
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(app.current() instanceof HomeAty);
    }

    @Test
    public void aSessionTheStandInRejectsLogsTheUserOut() {
        MySharedPrefrenceUtil.setLogin(context, true);
        MySharedPrefrenceUtil.setSSId(context, "no-such-session");
        app.startMain();
        assertTrue(app.top() instanceof LoginActivity);
        assertFalse(MySharedPrefrenceUtil.isLogin(context));
        assertEquals("您未登录或登录已失效，请登录", ShadowToast.getTextOfLatestToast());
    }
}
