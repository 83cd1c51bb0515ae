/*
 * Robolectric tests of the account screens, driven through AppDriver against the server that setUp
 * starts and tearDown stops. Each test walks screens by tapping and typing, then checks the top
 * activity, toasts, shared-preference session values and rows in the server's store. The asserts
 * rely on seeded data: MOBILE with password 123456, name 测试用户, user id 1 and pay password 123456;
 * 13900000000 with password 654321 and name 小李; and one seeded feedback row. Tests that refuse
 * input also check that the store kept its old value.
 */
package com.cyriza.wanjia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.cyriza.wanjia.user.activity.AmountOutAty;
import com.cyriza.wanjia.user.activity.BindMobileAty;
import com.cyriza.wanjia.user.activity.ForgetPwdAty;
import com.cyriza.wanjia.user.activity.LoginActivity;
import com.cyriza.wanjia.user.activity.MainActivity;
import com.cyriza.wanjia.user.activity.MeAty;
import com.cyriza.wanjia.user.activity.PayPwdModifyAty;
import com.cyriza.wanjia.user.activity.PayPwdSetAty;
import com.cyriza.wanjia.user.activity.PwdModifyAty;
import com.cyriza.wanjia.user.activity.RegisteOneAty;
import com.cyriza.wanjia.user.activity.RegisteSecondAty;
import com.cyriza.wanjia.user.activity.SetNameAty;
import com.cyriza.wanjia.user.activity.SettingAty;
import com.cyriza.wanjia.user.activity.SuggestListAty;
import com.cyriza.wanjia.user.activity.UserInfoAty;
import com.cyriza.wanjia.user.activity.WebAty;
import com.cyriza.wanjia.user.activity.WebShareAty;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.Row;

/** Account, profile and settings: logins, registration, password reset, profile, pay password, settings, feedback, the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The seeded account that loggedIn() and most tests sign in as.
     */
    static final String MOBILE = "13800000000";
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh driver and server.
     */
    AppDriver app = new AppDriver();
    Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        app.startServer();
    }

    @After
    public void tearDown() {
        app.stop();
        // The sign-in uid property is cleared so a value set by one test does not reach the next.
        System.clearProperty("umeng.uid");
    }

    /**
     * Returns null when no user has that mobile, which the registration test relies on.
     */
    Row user(String mobile) {
        return app.server.store.find("users", "mobile", mobile);
    }

    /** From the start to the login screen through the Me tab. */
    void toLogin() {
        app.startMain();
        app.tap(R.id.rb_me);
        app.tap(R.id.tv_name);
        // Tapping the name while logged out leads to the login screen.
        assertTrue(app.top() instanceof LoginActivity);
    }

    void loggedIn() {
        app.startMain();
        app.tap(R.id.rb_me);
        // Uses MOBILE's seeded password, 123456.
        app.logIn(MOBILE, "123456");
        assertTrue(app.current() instanceof MeAty);
    }

    /** The SMS code the stand-in made for the mobile just now. */
    void requestCode(String mobile, int codeField) {
        app.tap(R.id.tv_code);
        // A refused code request fails here rather than at a later step.
        assertNotNull(app.server.lastCode(mobile));
        app.type(codeField, app.server.lastCode(mobile));
    }

    void pwdMode() {
        app.tap(R.id.tv_change);
        // The toggle's label names the other mode, so this text shows the screen is now in
        // password mode.
        assertEquals("验证码登录", app.text(R.id.tv_change));
    }

    // ---- job 1: log in with an SMS code ----
    @Test
    public void smsCodeLoginStoresTheSessionAndMeShowsTheUser() {
        toLogin();
        app.type(R.id.edt_mobile, MOBILE);
        // In code mode the login screen takes the SMS code in edt_pwd.
        requestCode(MOBILE, R.id.edt_pwd);
        app.tap(R.id.tv_login);
        assertTrue(app.current() instanceof MeAty);
        assertTrue(MySharedPrefrenceUtil.isLogin(ctx));
        assertFalse(MySharedPrefrenceUtil.getSSId(ctx).isEmpty());
        assertEquals("1", MySharedPrefrenceUtil.getUserId(ctx));
        assertEquals("测试用户", MySharedPrefrenceUtil.getUserName(ctx));
        assertEquals(MOBILE, MySharedPrefrenceUtil.getMobile(ctx));
        // The session fields stored after login; the alias is "user_" followed by the user id.
        assertEquals("user_1", MySharedPrefrenceUtil.getJpushAlais(ctx));
        assertEquals("测试用户", app.text(R.id.tv_name));
        assertEquals(MOBILE + " >", app.text(R.id.tv_mobile));
    }

    // ---- job 2: log in with mobile and password ----
    @Test
    public void passwordLoginFromAnEntryThatNeedsLogin() {
        app.startMain();
        app.tap(R.id.rb_me);
        app.tap(R.id.ll_amount);
        // An entry that needs a session opens the login screen first.
        assertTrue(app.top() instanceof LoginActivity);
        pwdMode();
        app.type(R.id.edt_mobile, "13900000000");
        app.type(R.id.edt_pwd, "654321");
        app.tap(R.id.tv_login);
        assertTrue(app.current() instanceof MeAty);
        assertEquals("小李", app.text(R.id.tv_name));
        assertEquals("20.0", app.text(R.id.tv_amount));
        assertEquals("2", MySharedPrefrenceUtil.getUserId(ctx));
        // The typed password must not be stored as any value in the userInfo preferences.
        assertFalse(ctx.getSharedPreferences("userInfo", 0).getAll().containsValue("654321"));
    }

    // ---- job 3: QQ sign-in, unbound, binds a mobile ----
    @Test
    public void qqSignInBindsAMobileThenLogsIn() {
        // Without this property the sign-in reports cancellation, as the test at 984 shows.
        System.setProperty("umeng.uid", "qq-777");
        toLogin();
        app.tap(R.id.img_QQ);
        assertTrue(app.top() instanceof BindMobileAty);
        app.type(R.id.edt_mobile, "13900000000");
        requestCode("13900000000", R.id.edt_code);
        // Commit is refused until the agreement box is ticked.
        app.tap(R.id.cb_xieyi);
        app.tap(R.id.tv_commit);
        assertTrue(app.current() instanceof MeAty);
        // Binding writes the sign-in uid into the mobile's third_qq column and logs in as that
        // existing user.
        assertEquals("qq-777", user("13900000000").str("third_qq"));
        assertEquals("小李", app.text(R.id.tv_name));
        assertTrue(MySharedPrefrenceUtil.isLogin(ctx));
    }

    // ---- job 4: register, then logged in ----
    @Test
    public void registerFromTheLoginScreenThenTheNewUserIsLoggedIn() {
        String mobile = "13711112222";
        toLogin();
        app.tap(R.id.tv_registe);
        assertTrue(app.top() instanceof RegisteOneAty);
        app.tap(R.id.tv_xieyi);
        assertTrue(app.top() instanceof WebAty);
        assertEquals("注册协议", app.text(R.id.tv_title));
        // The agreement link opens WebAty on the agreement page.
        assertTrue(loadedUrl().endsWith("/consumer/app/home/agreement"));
        app.back();
        app.type(R.id.edt_mobile, mobile);
        requestCode(mobile, R.id.edt_code);
        app.tap(R.id.cb_xieyi);
        app.tap(R.id.tv_commit);
        assertTrue(app.top() instanceof RegisteSecondAty);
        app.type(R.id.edt_pwd, "abc123");
        app.type(R.id.edt_confirm, "abc123");
        app.tap(R.id.tv_commit);
        assertEquals("abc123", user(mobile).str("password"));
        assertTrue(app.current() instanceof MeAty);
        // A new user is named 用户 plus the last four digits of the mobile: 13711112222 gives
        // 用户2222.
        assertEquals("用户2222", app.text(R.id.tv_name));
        assertEquals(mobile, MySharedPrefrenceUtil.getMobile(ctx));
    }

    // ---- job 5: reset a forgotten password; the new one logs in ----
    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        toLogin();
        // The forget-password link is reached from password mode.
        pwdMode();
        app.tap(R.id.tv_forget);
        assertTrue(app.top() instanceof ForgetPwdAty);
        app.type(R.id.edt_mobile, "13900000000");
        requestCode("13900000000", R.id.edt_code);
        app.type(R.id.edt_pwd, "newpass1");
        app.tap(R.id.tv_commit);
        assertEquals("newpass1", user("13900000000").str("password"));
        assertTrue(app.current() instanceof MeAty);
        assertEquals("小李", app.text(R.id.tv_name));
    }

    // ---- job 6: profile: names, login password (then logged out) ----
    @Test
    public void profileSetsNamesAndChangesThePassword() {
        loggedIn();
        // With a session, tapping the name opens the profile instead of login.
        app.tap(R.id.tv_name);
        assertTrue(app.top() instanceof UserInfoAty);
        assertEquals("测试用户", app.text(R.id.tv_nickname));
        assertEquals("张三", app.text(R.id.tv_realname));
        app.tap(R.id.ll_nickname);
        assertEquals("修改用户名", app.text(R.id.tv_title));
        app.type(R.id.edt_name, "老张");
        app.tap(R.id.tv_commit);
        app.tap(R.id.ll_realname);
        assertEquals("修改真实姓名", app.text(R.id.tv_title));
        app.type(R.id.edt_name, "张三丰");
        app.tap(R.id.tv_commit);
        assertTrue(app.top() instanceof UserInfoAty);
        assertEquals("老张", app.text(R.id.tv_nickname));
        assertEquals("张三丰", app.text(R.id.tv_realname));
        assertEquals("老张", user(MOBILE).str("name"));
        // Nickname and real name land in the name and truename columns.
        assertEquals("张三丰", user(MOBILE).str("truename"));

        app.tap(R.id.ll_pwd);
        assertTrue(app.top() instanceof PwdModifyAty);
        app.type(R.id.edt_old, "123456");
        app.type(R.id.edt_new, "qwe789");
        app.tap(R.id.tv_commit);
        assertEquals("qwe789", user(MOBILE).str("password"));
        // A password change ends the session: only MainActivity stays on the stack and the new
        // password is needed to log in again.
        assertEquals(1, app.stack.size());
        assertTrue(app.top() instanceof MainActivity);
        assertFalse(MySharedPrefrenceUtil.isLogin(ctx));
        app.tap(R.id.rb_me);
        app.logIn(MOBILE, "qwe789");
        assertEquals("老张", app.text(R.id.tv_name));
    }

    // ---- job 7: pay password, set with a code and changed, from the withdrawal screen ----
    @Test
    public void payPasswordIsSetWithACodeThenChanged() {
        // An empty pay password makes the withdrawal commit open the set screen.
        user(MOBILE).set("pay_passwd", "");
        loggedIn();
        app.tap(R.id.ll_amount);
        app.tap(R.id.tv_out);
        assertTrue(app.top() instanceof AmountOutAty);
        app.type(R.id.edt_number, "10");
        app.tap(R.id.ll_bank);
        // The bank card is chosen by its displayed number.
        app.tap("6222020200001234567");
        app.tap(R.id.tv_commit);
        assertTrue(app.top() instanceof PayPwdSetAty);
        // The set screen fills in the logged-in mobile.
        assertEquals(MOBILE, app.text(R.id.edt_mobile));
        requestCode(MOBILE, R.id.edt_code);
        app.type(R.id.edt_pwd, "112233");
        app.type(R.id.edt_confirm, "112233");
        app.tap(R.id.tv_commit);
        assertEquals("112233", user(MOBILE).str("pay_passwd"));
        assertTrue(MySharedPrefrenceUtil.hasPwd(ctx));
        assertTrue(app.top() instanceof AmountOutAty);

        app.tap(R.id.tv_commit); // now the pay password dialog
        app.tap(R.id.tv_forget);
        assertTrue(app.top() instanceof PayPwdModifyAty);
        // On the modify screen edt_code takes the old pay password, not an SMS code.
        app.type(R.id.edt_code, "112233");
        app.type(R.id.edt_pwd, "445566");
        app.type(R.id.edt_confirm, "445566");
        app.tap(R.id.tv_commit);
        assertEquals("支付密码已修改", app.toast());
        assertEquals("445566", user(MOBILE).str("pay_passwd"));
        assertTrue(app.top() instanceof AmountOutAty);
    }

    // ---- job 8: settings ----
    @Test
    public void settingsPagesServiceNumbersAndCache() throws Exception {
        app.startMain();
        // 4096 bytes are written to the cache before Settings opens, so the cache size shown is
        // not 0B.
        try (FileOutputStream out = new FileOutputStream(new File(ctx.getCacheDir(), "img.cache"))) {
            out.write(new byte[4096]);
        }
        app.tap(R.id.rb_me);
        app.tap(R.id.ll_setting);
        assertTrue(app.top() instanceof SettingAty);
        // Parallel arrays: row i opens a page titled titles[i] at paths[i].
        int[] rows = {R.id.tv_help, R.id.tv_about, R.id.tv_policy, R.id.tv_agreement};
        String[] titles = {"帮助中心", "关于我们", "隐私政策", "注册协议"};
        String[] paths = {"home/helpUs", "home/aboutUs", "home/getIntegralDesc", "home/agreement"};
        for (int i = 0; i < rows.length; i++) {
            app.tap(rows[i]);
            assertTrue(app.top() instanceof WebAty);
            assertEquals(titles[i], app.text(R.id.tv_title));
            assertTrue(loadedUrl().endsWith("/consumer/app/" + paths[i]));
            app.back();
        }
        // Both service numbers come from the store's config row.
        assertEquals(app.server.store.config().str("web_service_tel"), app.text(R.id.tv_mobile));
        assertEquals(app.server.store.config().str("web_service_qq"), app.text(R.id.tv_chat));
        app.tap(R.id.tv_mobile);
        app.tap(R.id.tv_sure);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Confirming the dialog starts a call intent to the service number.
        assertEquals("tel:400-000-0000", call.getDataString());

        String before = app.text(R.id.tv_cache);
        assertNotEquals("当前占用0B", before);
        app.tap(R.id.ll_cache);
        app.tap(R.id.tv_sure);
        // The pause gives the clearing time before the toast and size are read.
        app.waitMs(100);
        assertEquals("清除缓存成功", app.toast());
        assertEquals("当前占用0B", app.text(R.id.tv_cache));
        assertFalse(new File(ctx.getCacheDir(), "img.cache").exists());
    }

    // ---- job 9: feedback and its history with replies ----
    @Test
    public void feedbackIsSentAndItsReplyIsRead() {
        loggedIn();
        app.tap(R.id.ll_setting);
        app.tap(R.id.tv_suggest);
        app.type(R.id.edt_content, "希望增加夜间配送服务");
        app.tap(R.id.tv_commit);
        assertTrue(app.top() instanceof SettingAty);
        Row fb = app.server.store.find("feedback", "content", "希望增加夜间配送服务");
        assertEquals("希望增加夜间配送服务", fb.str("content"));
        // Status 2 shows as 已处理 in the history list.
        fb.set("reply", "已安排，下月上线").set("status", 2); // the operator answers

        app.tap(R.id.tv_suggest);
        // The title bar's right button on the feedback screen opens the history list.
        app.tap(R.id.tv_right);
        assertTrue(app.top() instanceof SuggestListAty);
        assertEquals("已处理", app.text(R.id.tv_status).trim());
        // Tapping the entry opens its detail with the question and the reply.
        app.tap(app.find(R.id.tv_status));
        assertEquals("希望增加夜间配送服务", app.text(R.id.tv_content));
        assertEquals("已安排，下月上线", app.text(R.id.tv_answer));
    }

    // ---- job 10: the Me tab ----
    @Test
    public void meTabShowsTheAccountAndSharesTheApp() throws Exception {
        app.startMain();
        app.tap(R.id.rb_me);
        assertEquals("登录/注册", app.text(R.id.tv_name));
        app.tap(R.id.ll_collect);
        assertTrue(app.top() instanceof LoginActivity);
        app.back();
        app.logIn(MOBILE, "123456");
        assertEquals("测试用户", app.text(R.id.tv_name));
        assertEquals("500.0", app.text(R.id.tv_amount));
        assertEquals("2", app.text(R.id.tv_red_count));
        // Seeded counts of red packets and tickets for MOBILE.
        assertEquals("2", app.text(R.id.tv_ticket_count));
        assertEquals(View.VISIBLE, app.find(R.id.tv_new_msg).getVisibility());

        user(MOBILE).set("balance", 88.5);
        app.tap(R.id.ll_setting);
        app.back();
        // Returning to the Me tab reloads the balance from the server.
        assertEquals("88.5", app.text(R.id.tv_amount));

        app.tap(R.id.ll_share);
        assertTrue(app.top() instanceof WebShareAty);
    }

    @Test
    public void logOutFromTheProfile() {
        loggedIn();
        app.tap(R.id.tv_name);
        app.tap(R.id.tv_logout);
        app.tap(R.id.tv_sure);
        // Logging out leaves only MainActivity on the stack and clears the session id to "".
        assertEquals(1, app.stack.size());
        assertTrue(app.top() instanceof MainActivity);
        assertFalse(MySharedPrefrenceUtil.isLogin(ctx));
        assertEquals("", MySharedPrefrenceUtil.getSSId(ctx));
        app.tap(R.id.rb_me);
        assertEquals("登录/注册", app.text(R.id.tv_name));
    }

    // ---- rules and error paths ----
    @Test
    public void loginRejectsAWrongCodeOrPasswordAndShortInput() {
        toLogin();
        // Seven digits keep the code button off; the full 11 turn it on.
        app.type(R.id.edt_mobile, "1380000");
        assertFalse(app.find(R.id.tv_code).isEnabled());
        app.type(R.id.edt_mobile, MOBILE);
        assertTrue(app.find(R.id.tv_code).isEnabled());
        // No code was requested, so any entry is wrong.
        app.type(R.id.edt_pwd, "1234");
        app.tap(R.id.tv_login);
        assertEquals("验证码错误", app.toast());
        pwdMode();
        // A password of three characters keeps the login button off.
        app.type(R.id.edt_pwd, "123");
        assertFalse(app.find(R.id.tv_login).isEnabled());
        app.type(R.id.edt_pwd, "000000");
        app.tap(R.id.tv_login);
        assertEquals("手机号或密码错误", app.toast());
        assertTrue(app.top() instanceof LoginActivity);
        assertFalse(MySharedPrefrenceUtil.isLogin(ctx));
    }

    @Test
    public void thirdPartySignInCancelledUnagreedWrongCodeOrAlreadyBound() {
        toLogin();
        // With no uid property set, sign-in reports that authorisation was cancelled.
        app.tap(R.id.img_QQ);
        assertEquals("已取消授权", app.toast());
        assertTrue(app.top() instanceof LoginActivity);

        System.setProperty("umeng.uid", "qq-1");
        app.tap(R.id.img_QQ);
        assertTrue(app.top() instanceof BindMobileAty);
        app.type(R.id.edt_mobile, "13900000000");
        requestCode("13900000000", R.id.edt_code);
        app.tap(R.id.tv_commit);
        assertTrue(app.toast().startsWith("请先阅读并同意"));
        app.tap(R.id.cb_xieyi);
        // Types a code sure to differ from the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        app.type(R.id.edt_code, "000000".equals(app.server.lastCode("13900000000")) ? "111111" : "000000");
        app.tap(R.id.tv_commit);
        assertEquals("验证码错误", app.toast());
        // A failed bind leaves the third_qq column empty.
        assertEquals("", user("13900000000").str("third_qq"));
        app.tap(R.id.img_back);

        user("13900000000").set("third_wx", "wx-9");
        System.setProperty("umeng.uid", "wx-9");
        // A uid already bound to a user skips the bind screen and logs in directly.
        app.tap(R.id.img_wechat);
        assertTrue(app.current() instanceof MeAty);
        assertEquals("小李", app.text(R.id.tv_name));
    }

    @Test
    public void registrationRefusesAKnownMobileNoAgreementAWrongCodeAndUnequalPasswords() {
        toLogin();
        app.tap(R.id.tv_registe);
        app.type(R.id.edt_mobile, MOBILE);
        app.tap(R.id.tv_code);
        assertEquals("该手机号已注册", app.toast());
        // A registered mobile is refused before any code is issued.
        assertEquals(null, app.server.lastCode(MOBILE));

        String mobile = "13711113333";
        app.type(R.id.edt_mobile, mobile);
        app.tap(R.id.tv_code);
        String code = app.server.lastCode(mobile);
        app.type(R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        app.tap(R.id.tv_commit);
        // The agreement is checked before the code, so a wrong code with the box unticked still
        // gives the agreement message.
        assertTrue(app.toast().startsWith("请先阅读并同意"));
        app.tap(R.id.cb_xieyi);
        app.tap(R.id.tv_commit);
        assertEquals("验证码错误", app.toast());
        assertTrue(app.top() instanceof RegisteOneAty);

        app.type(R.id.edt_code, code);
        app.tap(R.id.tv_commit);
        app.type(R.id.edt_pwd, "abc12");
        app.type(R.id.edt_confirm, "abc12");
        // A five-character password keeps commit off.
        assertFalse(app.find(R.id.tv_commit).isEnabled());
        app.type(R.id.edt_pwd, "abc123");
        app.type(R.id.edt_confirm, "abc124");
        app.tap(R.id.tv_commit);
        assertEquals("两次输入的密码不一致", app.toast());
        assertTrue(app.top() instanceof RegisteSecondAty);
        // No user is created until the second step succeeds.
        assertEquals(null, user(mobile));
    }

    @Test
    public void passwordResetRefusesAnUnknownMobileAndAWrongCode() {
        toLogin();
        pwdMode();
        app.tap(R.id.tv_forget);
        app.type(R.id.edt_mobile, "13711114444");
        app.tap(R.id.tv_code);
        assertEquals("该手机号未注册", app.toast());
        app.type(R.id.edt_mobile, MOBILE);
        app.tap(R.id.tv_code);
        app.type(R.id.edt_code, "000000".equals(app.server.lastCode(MOBILE)) ? "111111" : "000000");
        app.type(R.id.edt_pwd, "newpass1");
        app.tap(R.id.tv_commit);
        assertEquals("验证码错误", app.toast());
        assertTrue(app.top() instanceof ForgetPwdAty);
        // A failed reset keeps the seeded password.
        assertEquals("123456", user(MOBILE).str("password"));
    }

    /** Each screen's own check of an empty field: a toast, no request, the screen stays. */
    @Test
    public void emptyFieldsAreCaughtOnTheScreens() {
        loggedIn();
        app.tap(R.id.tv_name);
        app.tap(R.id.ll_nickname);
        app.tap(R.id.tv_commit);
        assertEquals("请输入用户名", app.toast());
        app.back();
        app.tap(R.id.ll_realname);
        app.tap(R.id.tv_commit);
        assertEquals("请输入真实姓名", app.toast());
        assertTrue(app.top() instanceof SetNameAty);
        app.back();
        app.tap(R.id.ll_pwd);
        app.tap(R.id.tv_commit);
        assertEquals("请输入原密码", app.toast());
        app.type(R.id.edt_old, "123456");
        app.tap(R.id.tv_commit);
        assertEquals("请输入新密码", app.toast());
        assertTrue(app.top() instanceof PwdModifyAty);
        app.back();
        app.back();

        app.tap(R.id.ll_setting);
        app.tap(R.id.tv_suggest);
        app.type(R.id.edt_content, "   ");
        app.tap(R.id.tv_commit);
        assertEquals("请输入反馈内容", app.toast());
        // A whitespace-only message is refused, so the table keeps only its seeded row.
        assertEquals(1, app.server.store.table("feedback").size()); // the seeded one only
        app.back();
        app.back();

        // Started directly by intent, without a withdrawal first.
        app.start(new Intent(ctx, PayPwdSetAty.class));
        app.type(R.id.edt_mobile, "");
        app.tap(R.id.tv_code);
        assertEquals("请输入手机号", app.toast());
        // Ten digits give the format error rather than the empty-field error.
        app.type(R.id.edt_mobile, "1380000000");
        app.tap(R.id.tv_code);
        assertEquals("手机号格式不正确", app.toast());
        assertEquals(null, app.server.lastCode(MOBILE));
        app.tap(R.id.tv_commit);
        assertEquals("请输入短信验证码", app.toast());
        // Fields are checked in order: code, then password, then confirmation.
        app.type(R.id.edt_code, "123456");
        app.tap(R.id.tv_commit);
        assertEquals("请输入密码", app.toast());
        app.type(R.id.edt_pwd, "112233");
        app.tap(R.id.tv_commit);
        assertEquals("请确认密码", app.toast());
        app.back();

        app.start(new Intent(ctx, PayPwdModifyAty.class));
        app.tap(R.id.tv_commit);
        assertEquals("请输入原支付密码", app.toast());
        app.type(R.id.edt_code, "123456");
        app.tap(R.id.tv_commit);
        assertEquals("请输入新支付密码", app.toast());
        app.type(R.id.edt_pwd, "112233");
        app.tap(R.id.tv_commit);
        assertEquals("请确认新支付密码", app.toast());
        assertEquals("123456", user(MOBILE).str("pay_passwd"));
    }

    /** What the stand-in refuses: the screen shows its message, the state and the login stay. */
    @Test
    public void wrongOldPasswordsAndBadPayPasswordsAreRefused() {
        loggedIn();
        app.tap(R.id.tv_name);
        app.tap(R.id.ll_pwd);
        app.type(R.id.edt_old, "999999");
        app.type(R.id.edt_new, "qwe789");
        app.tap(R.id.tv_commit);
        assertEquals("原密码错误", app.toast());
        assertTrue(app.top() instanceof PwdModifyAty);
        // Unlike a successful change, a refused one keeps the session.
        assertTrue(MySharedPrefrenceUtil.isLogin(ctx));
        assertEquals("123456", user(MOBILE).str("password"));
        app.back();
        app.back();

        app.start(new Intent(ctx, PayPwdModifyAty.class));
        // 654321 is not the seeded pay password, so the change is refused.
        app.type(R.id.edt_code, "654321");
        app.type(R.id.edt_pwd, "445566");
        app.type(R.id.edt_confirm, "445566");
        app.tap(R.id.tv_commit);
        assertEquals("原支付密码错误", app.toast());
        assertTrue(app.top() instanceof PayPwdModifyAty);
        app.back();

        app.start(new Intent(ctx, PayPwdSetAty.class));
        app.tap(R.id.tv_code);
        String code = app.server.lastCode(MOBILE);
        app.type(R.id.edt_code, code);
        app.type(R.id.edt_pwd, "12ab56");
        app.type(R.id.edt_confirm, "12ab56");
        app.tap(R.id.tv_commit);
        // Letters fail the six-digit rule even with the correct code.
        assertEquals("支付密码须为6位数字", app.toast());
        app.type(R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        app.type(R.id.edt_pwd, "778899");
        app.type(R.id.edt_confirm, "778899");
        app.tap(R.id.tv_commit);
        assertEquals("验证码错误", app.toast());
        assertTrue(app.top() instanceof PayPwdSetAty);
        assertEquals("123456", user(MOBILE).str("pay_passwd"));
    }

    String loadedUrl() {
        // Robolectric's WebView shadow gives the last URL the top screen loaded.
        return shadowOf((WebView) app.top().findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
