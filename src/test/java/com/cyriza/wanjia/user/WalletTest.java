package com.cyriza.wanjia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;

import com.alipay.sdk.app.PayTask;
import com.cyriza.wanjia.user.activity.AddressAddAty;
import com.cyriza.wanjia.user.activity.AddressAty;
import com.cyriza.wanjia.user.activity.AmountAty;
import com.cyriza.wanjia.user.activity.AmountInAty;
import com.cyriza.wanjia.user.activity.AmountOutAty;
import com.cyriza.wanjia.user.activity.BankAddAty;
import com.cyriza.wanjia.user.activity.BankAty;
import com.cyriza.wanjia.user.activity.CollectAty;
import com.cyriza.wanjia.user.activity.FindDetailAty;
import com.cyriza.wanjia.user.activity.HomeAty;
import com.cyriza.wanjia.user.activity.InResultAty;
import com.cyriza.wanjia.user.activity.IncomeAty;
import com.cyriza.wanjia.user.activity.OutResultAty;
import com.cyriza.wanjia.user.activity.ShopDetailAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import apiserver.Row;

/** Wallet, cards, red packets and coupons, addresses and favourites, from the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * A fixed location, as one comma-separated string, for screens that need the user's position.
     * Tests put it in the location.fix system property before opening such screens.
     */
    static final String HANGZHOU = "30.2741,120.1551,杭州市,西湖区,文三路,浙江省杭州市西湖区文三路";
    AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.startServer();
    }

    @After
    public void tearDown() {
        app.stop();
        // System properties last for the whole JVM, so without this line a fix set by one test
        // would still be there in the next.
        System.clearProperty("location.fix");
    }

    // ---- helpers ----

    /** From the start, logged in as the seeded user, to the "me" tab. */
    void toMe() {
        app.startMain();
        app.logIn("13800000000", "123456");
        app.tap(R.id.rb_me);
    }

    /**
     * The seeded user's row, read again from the server on each call, so balance asserts see what
     * the server holds after the taps.
     */
    Row user() {
        return app.server.store.find("users", "mobile", "13800000000");
    }

    List<Row> mine(String table) {
        // Store values are compared as strings, so the user id is passed as "1".
        return app.server.store.where(table, "user_id", "1");
    }

    /** The text of a view by id on the top window. */

    boolean shows(String text) {
        return app.findText(text) != null;
    }

    /** Lets work off the main thread (the billing call) post its answer, then settles. */
    void waitForToast(String text) {
        // The wait polls until the toast appears. The assert after it turns a timed-out wait into
        // a failure message that shows the toast actually on screen.
        app.waitUntil(() -> text.equals(app.toast()));
        assertEquals(text, app.toast());
    }

    /** The list row showing the text. */
    View row(String text) {
        // The assert names the current screen, so a missing text points at the page the test is
        // on.
        View v = app.findText(text);
        assertNotNull("no row " + text + " on " + app.screen(), v);
        // The climb stops at the direct child of the AdapterView, which is the item view.
        // swipeLeft and the findViewById calls in the address tests both need that item view.
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A finger drags the row to the left, opening its swipe menu. */
    void swipeLeft(View row) {
        View list = (View) row.getParent();
        // The centre height is in the list's coordinates, because the row's parent is the list.
        float y = row.getTop() + row.getHeight() / 2f;
        // For a list 1080 px wide, the finger goes down at x=1070, moves to 990, 910, 830, 750 and
        // 670 at 10 ms steps, and lifts at 670 after 60 ms. That is a 400 px drag to the left.
        float x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 80, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 400, y, 0));
        // Settling lets the swipe menu finish opening, so its delete label can then be found and
        // tapped by text.
        app.settle();
    }

    /** Scrolls the year and month wheels of the shown picker, as a finger would, and confirms. */
    void pickMonth(int year, int month) {
        List<NumberPicker> wheels = new ArrayList<>();
        // collect walks the tree in pre-order, so the pickers come in layout order. This takes the
        // first wheel as the year and the second as the month.
        collect(app.root(), NumberPicker.class, wheels);
        scroll(wheels.get(0), year);
        scroll(wheels.get(1), month);
        // The picker is confirmed by tapping the button whose text is 确定.
        app.tap("确定");
    }

    static void scroll(NumberPicker wheel, int value) {
        // The public setValue does not notify the listener. The private setValueInternal with true
        // does call the OnValueChangeListener, as a finger scroll would, so the dialog sees the
        // new value.
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, value),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    static <T> void collect(View v, Class<T> type, List<T> out) {
        // The view itself is checked before its children, so a parent of the wanted type comes
        // ahead of its descendants in out.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    // ---- 1. wallet ----

    @Test
    public void walletShowsBalanceAndLogThenIncomeByMonth() {
        toMe();
        app.tap(R.id.ll_amount);
        assertTrue(app.top() instanceof AmountAty);
        // The seeded balance of 500 is shown without formatting, as "500.0". The log lists amounts
        // signed and with two decimals.
        assertEquals("500.0", app.text(R.id.tv_amount));
        assertTrue(shows("订单支付"));
        assertTrue(shows("-35.50"));
        assertTrue(shows("+300.00"));

        // The income page shows additions only. +12.00 appears there while the -35.50 payment does
        // not.
        app.tap(R.id.ll_today);
        assertTrue(app.top() instanceof IncomeAty);
        assertTrue(shows("+12.00"));
        assertFalse("income leaves out spending", shows("-35.50"));

        app.tap(R.id.tv_month);
        // The seed has no records in 2025-11, so the page shows its empty text. Both income lines
        // belong to 2025-12.
        pickMonth(2025, 11);
        assertEquals("2025-11", app.text(R.id.tv_month));
        assertTrue(shows("暂无余额记录！"));
        assertFalse(shows("+300.00"));

        // The month view now shows "2025-11", so tapping that text reopens the same picker.
        app.tap("2025-11");
        pickMonth(2025, 12);
        assertTrue(shows("+300.00"));
        assertTrue(shows("+12.00"));
        assertFalse(shows("暂无余额记录！"));
    }

    // ---- 2. top up ----

    @Test
    public void topUpByAlipayOrWechatStaysUnpaidAndSaysSo() {
        toMe();
        app.tap(R.id.ll_amount);
        app.tap(R.id.tv_in);
        assertTrue(app.top() instanceof AmountInAty);
        assertEquals("当前余额:￥500.0", app.text(R.id.tv_amount));

        app.type(R.id.edt_number, "50");
        // img_ali picks Alipay. The commit below asks the pay SDK, and this test waits for the
        // cancel answer it gets here.
        app.tap(R.id.img_ali);
        app.tap(R.id.tv_commit);
        waitForToast("支付已取消，请重新支付");
        assertTrue(app.top() instanceof AmountInAty);

        // The WeChat attempt leaves the page in place. No toast is checked for it.
        app.tap(R.id.img_wechat);
        app.tap(R.id.tv_commit);
        assertTrue(app.top() instanceof AmountInAty);

        // Rows come back in the order they were inserted. pay_type 3 is the Alipay attempt and 2
        // the WeChat one, and both carry the typed 50.
        List<Row> pays = app.server.store.where("payments", "kind", "recharge");
        assertEquals(2, pays.size());
        assertEquals(3, pays.get(0).num("pay_type"));
        assertEquals(2, pays.get(1).num("pay_type"));
        assertEquals(50.0, pays.get(1).dbl("amount"), 0.001);
        assertEquals(0, pays.get(0).num("paid") + pays.get(1).num("paid"));
        // Neither attempt is paid, so the balance stays at the seeded 500.
        assertEquals(500.0, user().dbl("balance"), 0.001);
    }

    @Test
    public void topUpAmountMustBeAboveZeroAndAtMostOneThousand() {
        toMe();
        app.tap(R.id.ll_amount);
        app.tap(R.id.tv_in);
        app.tap(R.id.tv_commit);
        // Both an empty field and a lone "." count as no amount.
        assertEquals("请输入充值金额", app.toast());
        app.type(R.id.edt_number, ".");
        app.tap(R.id.tv_commit);
        assertEquals("请输入充值金额", app.toast());
        app.type(R.id.edt_number, "0");
        app.tap(R.id.tv_commit);
        assertEquals("充值金额必须大于0", app.toast());
        // One cent over 1000 is refused.
        app.type(R.id.edt_number, "1000.01");
        app.tap(R.id.tv_commit);
        assertEquals("单笔充值订单金额不得大于1000元", app.toast());
        // Exactly 1000 is accepted, so the upper limit is inclusive. The single recharge row
        // proves that none of the refused inputs reached the server.
        app.type(R.id.edt_number, "1000");
        app.tap(R.id.tv_commit);
        assertEquals(1, app.server.store.where("payments", "kind", "recharge").size());
        assertEquals(1000.0, app.server.store.where("payments", "kind", "recharge").get(0).dbl("amount"), 0.001);
    }

    /** The billing service answering a failure (not a cancel) opens the result page. */
    @Implements(PayTask.class)
    public static class FailingPayTask {
        @Implementation
        protected String pay(String orderInfo, boolean showLoading) {
            return "resultStatus={4000};result={};memo={订单支付失败}";
        }
    }

    @Test
    @Config(shadows = FailingPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void failedAlipayTopUpOpensResultPageThatLeadsBack() {
        toMe();
        app.tap(R.id.ll_amount);
        app.tap(R.id.tv_in);
        app.type(R.id.edt_number, "20");
        app.tap(R.id.img_ali);
        app.tap(R.id.tv_commit);
        // The pay answer is posted from off the main thread, so the result page opens only after a
        // wait.
        app.waitUntil(() -> app.top() instanceof InResultAty);
        assertTrue(app.top() instanceof InResultAty);
        assertEquals("充值失败", app.text(R.id.tv_result));
        // The retry button returns to the top-up form, and a failed top-up leaves the balance at
        // 500.
        app.tap(R.id.tv_refresh);
        assertTrue(app.top() instanceof AmountInAty);
        assertEquals(500.0, user().dbl("balance"), 0.001);
    }

    // ---- 3. withdraw ----

    @Test
    public void withdrawToPickedAlipayAccountTakesTheBalance() {
        toMe();
        app.tap(R.id.ll_amount);
        app.tap(R.id.tv_out);
        assertTrue(app.top() instanceof AmountOutAty);
        app.tap(R.id.ll_bank);
        assertTrue(app.top() instanceof BankAty);
        // tv_ali switches the card list to Alipay accounts. Tapping an account returns it to the
        // withdraw form as the chosen target.
        app.tap(R.id.tv_ali);
        app.tap("zhangsan@example.com");
        assertTrue(app.top() instanceof AmountOutAty);
        assertEquals("zhangsan@example.com", app.text(R.id.tv_code));

        app.type(R.id.edt_number, "20");
        app.tap(R.id.tv_commit);
        // A six-digit password, 123456, is the seeded user's pay password. tv_pay then submits.
        app.type(R.id.edt_pwd, "123456");
        app.tap(R.id.tv_pay);
        assertTrue(app.top() instanceof OutResultAty);
        // 500 minus the 20 withdrawn gives 480. The withdrawal row keeps card id 2, the account
        // picked above, with pay_type 3 for Alipay.
        assertEquals(480.0, user().dbl("balance"), 0.001);
        Row w = app.server.store.table("withdrawals").get(0);
        assertEquals("2", w.str("card_id"));
        assertEquals(3, w.num("pay_type"));

        // Back from the result page lands on the wallet, not on the withdraw form. The wallet
        // shows the new balance and a -20.00 log line.
        app.tap(R.id.img_back);
        assertTrue(app.top() instanceof AmountAty);
        assertEquals("480.0", app.text(R.id.tv_amount));
        assertTrue(shows("-20.00"));
    }

    @Test
    public void withdrawNeedsAmountWithinBalanceACardAndTheRightPassword() {
        toMe();
        app.tap(R.id.ll_amount);
        app.tap(R.id.tv_out);
        app.tap(R.id.tv_commit);
        assertEquals("请输入提现金额", app.toast());
        app.type(R.id.edt_number, ".");
        app.tap(R.id.tv_commit);
        // Unlike top-up, a lone "." gets its own message here.
        assertEquals("请输入正确的提现金额", app.toast());
        app.type(R.id.edt_number, "500.01");
        app.tap(R.id.tv_commit);
        // 500.01 is one cent above the seeded balance of 500.
        assertEquals("余额不足", app.toast());
        app.type(R.id.edt_number, "100");
        app.tap(R.id.tv_commit);
        // The account is asked for only after the amount has passed its checks.
        assertEquals("请选择提现的银行卡或支付宝账户", app.toast());

        app.tap(R.id.ll_bank);
        // Tapping the bank card number picks it, and the form reopens with that card.
        app.tap("6222020200001234567");
        app.tap(R.id.tv_commit);
        app.type(R.id.edt_pwd, "123456");
        app.type(R.id.edt_pwd, "12345"); // one digit deleted after the six were complete
        app.tap(R.id.tv_pay);
        assertEquals("请输入支付密码", app.toast());
        // 654321 is not this user's pay password, so the server answers with the wrong-password
        // toast.
        app.type(R.id.edt_pwd, "654321");
        app.tap(R.id.tv_pay);
        assertEquals("支付密码错误", app.toast());
        assertTrue(app.top() instanceof AmountOutAty);
        assertEquals(500.0, user().dbl("balance"), 0.001);
        // No failed attempt may touch the balance or write a withdrawal row.
        assertTrue(app.server.store.table("withdrawals").isEmpty());
    }

    // ---- 4. cards ----

    @Test
    public void addBankCardAndAlipayAccountThenSwipeToDelete() {
        toMe();
        app.tap(R.id.ll_amount);
        app.tap(R.id.tv_bank);
        assertTrue(app.top() instanceof BankAty);
        // 中国工商银行 is the seeded bank card.
        assertTrue(shows("中国工商银行"));

        app.tap(R.id.ll_add);
        assertTrue(app.top() instanceof BankAddAty);
        // The bank is chosen from a list opened by tv_bank_name. Tapping a bank name writes it
        // back into that view.
        app.tap(R.id.tv_bank_name);
        app.tap("招商银行");
        assertEquals("招商银行", app.text(R.id.tv_bank_name));
        app.type(R.id.edt_code, "6225880000001111");
        app.type(R.id.edt_user_name, "张三");
        app.type(R.id.edt_mobile, "13800000000");
        app.tap(R.id.tv_commit);
        assertTrue(app.top() instanceof BankAty);
        assertTrue(shows("招商银行"));
        assertTrue(shows("6225880000001111"));

        // Switching to the Alipay tab first makes ll_add open the account form. That form needs
        // only the account and the name.
        app.tap(R.id.tv_ali);
        app.tap(R.id.ll_add);
        app.type(R.id.edt_code, "zs2@example.com");
        app.type(R.id.edt_user_name, "张三");
        app.tap(R.id.tv_commit);
        assertTrue(app.top() instanceof BankAty);
        assertTrue(shows("zs2@example.com"));
        // Two seeded cards plus the two added give 4.
        assertEquals(4, mine("cards").size());

        swipeLeft(row("zhangsan@example.com"));
        // The swipe menu's label has two spaces, 删  除. The favourites list uses 删除 without them.
        app.tap("删  除");
        assertEquals("是否删除该支付宝账号？", app.text(R.id.tv_content));
        app.tap(R.id.tv_sure);
        assertFalse(shows("zhangsan@example.com"));
        assertTrue(shows("zs2@example.com"));
        // The account must be gone from the server's store, not just hidden from the list.
        assertNull(app.server.store.find("cards", "account_number", "zhangsan@example.com"));
    }

    @Test
    public void cardFormsAskForEachEmptyFieldAndTheServerChecksTheNumber() {
        toMe();
        app.tap(R.id.ll_amount);
        app.tap(R.id.tv_bank);
        app.tap(R.id.ll_add);
        app.tap(R.id.tv_commit);
        // Empty fields are asked for in this order: card number, holder name, holder phone, then
        // bank.
        assertEquals("请输入银行卡号", app.toast());
        app.type(R.id.edt_code, "12345");
        app.tap(R.id.tv_commit);
        assertEquals("请输入持卡人姓名", app.toast());
        app.type(R.id.edt_user_name, "张三");
        app.tap(R.id.tv_commit);
        assertEquals("请输入持卡人电话", app.toast());
        app.type(R.id.edt_mobile, "13800000000");
        app.tap(R.id.tv_commit);
        assertEquals("请选择开户行", app.toast());
        app.tap(R.id.tv_bank_name);
        app.tap("中国农业银行");
        app.tap(R.id.tv_commit);
        // Only after all four fields are filled does the short number 12345 reach the check that
        // refuses it. The card count stays at the two seeded cards.
        assertEquals("银行卡号格式不正确", app.toast());
        assertTrue(app.top() instanceof BankAddAty);
        assertEquals(2, mine("cards").size());

        // Going back returns to the card list, whose Alipay tab leads to the account form.
        app.back();
        app.tap(R.id.tv_ali);
        app.tap(R.id.ll_add);
        app.tap(R.id.tv_commit);
        assertEquals("请输入支付宝账号", app.toast());
        app.type(R.id.edt_code, "zhangsan@example.com");
        app.tap(R.id.tv_commit);
        assertEquals("请输入支付宝用户名", app.toast());
        app.type(R.id.edt_user_name, "张三");
        app.tap(R.id.tv_commit);
        assertEquals("该支付宝账号已添加", app.toast());
        assertEquals(2, mine("cards").size());
    }

    // ---- 5. red packets, vouchers, service cards ----

    @Test
    public void redPacketsVouchersAndServiceCardsByStatus() {
        toMe();
        app.tap(R.id.ll_red_bag);
        // The tab labels carry their counts: two unused red packets and one expired.
        assertEquals("未使用(2)", app.text(R.id.tv_normal));
        assertEquals("已过期(1)", app.text(R.id.tv_inval));
        assertTrue(shows("新人红包"));
        assertTrue(shows("满20元可用"));
        // The expired tab is reached by tapping its label text. Only the expired packet is then
        // listed.
        app.tap("已过期(1)");
        assertTrue(shows("周末红包"));
        assertFalse(shows("新人红包"));
        app.tap(R.id.img_back);

        app.tap(R.id.ll_ticket);
        assertTrue(shows("鲜果时光"));
        // An unused voucher opens its shop's detail page. Two steps back return to the "me" tab.
        app.tap("鲜果时光");
        assertTrue(app.top() instanceof ShopDetailAty);
        assertTrue(shows("学院路20号"));
        app.back();
        app.tap(R.id.img_back);

        app.tap(R.id.ll_post_card);
        // In the service cards the used tab counts one card. The unused list shows 配送费立减卡, and the
        // used tab shows 免配送费卡 in its place.
        assertEquals("已使用(1)", app.text(R.id.tv_used));
        assertTrue(shows("配送费立减卡"));
        app.tap(R.id.tv_used);
        assertTrue(shows("免配送费卡"));
        assertFalse(shows("配送费立减卡"));
    }

    @Test
    public void onlyAnUnusedVoucherOpensItsShopAndEmptyTabsKeepTheTabs() {
        toMe();
        app.tap(R.id.ll_ticket);
        app.tap(R.id.tv_used);
        // An empty tab shows its placeholder text, but the tab bar stays, so the expired tab can
        // still be opened.
        assertTrue(shows("主人还没有可用优惠券哦！"));
        app.tap("已过期(1)");
        assertTrue(shows("老街快餐"));
        app.tap("老街快餐");
        // Tapping an expired voucher does not open its shop.
        assertFalse(app.top() instanceof ShopDetailAty);
    }

    // ---- 6. addresses ----

    @Test
    public void addSetDefaultEditAndDeleteAnAddress() {
        toMe();
        app.tap(R.id.ll_address);
        assertTrue(app.top() instanceof AddressAty);
        app.tap(R.id.tv_commit);
        assertTrue(app.top() instanceof AddressAddAty);
        app.type(R.id.edt_name, "王五");
        app.tap(R.id.radio_women);
        app.type(R.id.edt_mobile, "13712345678");
        app.tap(R.id.tv_area);
        // The area is picked as a cascade of province, then city, then district. The view shows
        // the three joined by single spaces.
        app.tap("浙江省");
        app.tap("杭州市");
        app.tap("西湖区");
        assertEquals("浙江省 杭州市 西湖区", app.text(R.id.tv_area));
        // The fix is set just before the address search opens, since the search screen is where it
        // is needed.
        System.setProperty("location.fix", HANGZHOU);
        app.tap(R.id.tv_address);
        app.type(R.id.edt_keyword, "西湖");
        app.tap("西湖断桥");
        assertEquals("西湖断桥", app.text(R.id.tv_address));
        app.type(R.id.edt_door, "1号楼");
        app.tap(R.id.tv_commit);
        assertTrue(app.top() instanceof AddressAty);
        // The list masks the middle four digits of the phone: 13712345678 becomes 137****5678.
        assertTrue(shows("王五  女士        137****5678"));
        Row added = app.server.store.find("addresses", "mobile", "13712345678");
        assertEquals("330106", added.str("county"));
        // The stored latitude differs from the fix's 30.2741, so it belongs to the picked place,
        // not to the device's position.
        assertEquals(30.2647, added.dbl("latitude"), 0.0001);

        // The click goes through the item view's own child, because every row carries the same
        // button ids. The confirm dialog's tv_sure then applies the change.
        row("王五  女士        137****5678").findViewById(R.id.ll_default).performClick();
        app.settle();
        app.tap(R.id.tv_sure);
        assertEquals(1, added.num("is_default"));
        // Only one address stays default: the former default, id 1, loses the flag.
        assertEquals(0, app.server.store.find("addresses", "id", "1").num("is_default"));

        row("王五  女士        137****5678").findViewById(R.id.tv_edit).performClick();
        app.settle();
        assertEquals("编辑我的地址", app.text(R.id.tv_title));
        app.type(R.id.edt_door, "2号楼");
        app.tap(R.id.tv_commit);
        // The list shows the address and the door joined, so the edited door appears as 西湖断桥2号楼.
        assertTrue(shows("西湖断桥2号楼"));
        // Editing changed the row and added none, so the user still has 4 addresses.
        assertEquals(4, mine("addresses").size());

        row("王五  女士        137****5678").findViewById(R.id.tv_delete).performClick();
        app.settle();
        app.tap(R.id.tv_sure);
        assertFalse(shows("王五  女士        137****5678"));
        assertNull(app.server.store.find("addresses", "mobile", "13712345678"));
        // Deleting the default address gives the flag back to address id 1.
        assertEquals(1, app.server.store.find("addresses", "id", "1").num("is_default"));
    }

    @Test
    public void lastAddressDeletedLeavesAddButtonAndFormAsksForEachEmptyField() {
        app.startMain();
        // The second seeded user, user id 2, has a single address. Deleting it empties the list.
        app.logIn("13900000000", "654321");
        app.tap(R.id.rb_me);
        app.tap(R.id.ll_address);
        row("李四  女士        139****0000").findViewById(R.id.tv_delete).performClick();
        app.settle();
        app.tap(R.id.tv_sure);
        assertTrue(shows("主人！您还没填我的地址呢！"));
        app.tap("添加");
        assertTrue(app.top() instanceof AddressAddAty);
        app.tap(R.id.tv_commit);
        // Empty fields are asked for in this order: name, phone, area, then detailed address.
        assertEquals("请输入收货人姓名", app.toast());
        app.type(R.id.edt_name, "王五");
        app.tap(R.id.tv_commit);
        assertEquals("请输入收货人联系电话", app.toast());
        app.type(R.id.edt_mobile, "13712345678");
        app.tap(R.id.tv_commit);
        assertEquals("请选择地区", app.toast());
        app.tap(R.id.tv_area);
        app.tap("广东省");
        app.tap("广州市");
        app.tap("天河区");
        app.tap(R.id.tv_commit);
        assertEquals("请选择详细地址", app.toast());
        // None of the refused submits left an address on the server.
        assertTrue(app.server.store.where("addresses", "user_id", "2").isEmpty());
    }

    @Test
    public void homeAddressPicksOneOfMyAddresses() {
        // The home screen needs a location, so the fix is set before the app starts.
        System.setProperty("location.fix", HANGZHOU);
        app.startMain();
        app.logIn("13800000000", "123456");
        app.tap(R.id.tv_address);
        app.tap(R.id.tv_edit);
        assertTrue(app.top() instanceof AddressAty);
        app.tap("湖墅南路88号公司前台");
        assertTrue(app.current() instanceof HomeAty);
        // The list item reads 湖墅南路88号公司前台, while the home header shows only 湖墅南路88号.
        assertEquals("湖墅南路88号", app.text(R.id.tv_address));
    }

    // ---- 7. favourites ----

    @Test
    public void favouriteShopAndPostThenSwipeOneAway() {
        System.setProperty("location.fix", HANGZHOU);
        app.startMain();
        app.logIn("13800000000", "123456");
        // The shop is opened from the home list, and the post from the 发现 tab. Each is favourited
        // from its detail page.
        app.tap("鲜果时光");
        app.tap(R.id.img_collete);
        assertEquals("收藏成功", app.toast());
        app.back();
        app.tap("发现");
        app.tap("儿童书桌低价出");
        assertTrue(app.top() instanceof FindDetailAty);
        app.tap(R.id.img_collect);
        assertEquals("收藏成功", app.toast());
        app.back();
        app.back();

        app.tap(R.id.rb_me);
        app.tap(R.id.ll_collect);
        assertTrue(app.top() instanceof CollectAty);
        assertTrue(shows("鲜果时光"));
        // 老街快餐 and 九成新自行车转让 were already favourites in the seed, next to the two just added.
        assertTrue(shows("老街快餐"));
        // Inside the favourites page, the 发现 and 商家 tabs switch between favourite posts and
        // favourite shops.
        app.tap("发现");
        assertTrue(shows("儿童书桌低价出"));
        assertTrue(shows("九成新自行车转让"));

        swipeLeft(row("九成新自行车转让"));
        app.tap("删除");
        app.tap(R.id.tv_sure);
        assertFalse(shows("九成新自行车转让"));
        assertTrue(shows("儿童书桌低价出"));
        app.tap("商家");
        app.tap("鲜果时光");
        // A favourite shop opens its detail page.
        assertTrue(app.top() instanceof ShopDetailAty);
    }
}
