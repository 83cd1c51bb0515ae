/*
 * Covers the order list, order detail, paying, cancelling, reviewing, after-sale refunds, messages
 * and opened push notifications, all through AppDriver against a local test server. Each test logs
 * in as the seeded user and either uses the seeded orders or adds rows to the server's store
 * first. It then checks the screen reached and the store rows the app changed. The status codes
 * these tests rely on are 1 unpaid, 2 paid and awaiting the shop, 4 received, 5 reviewed and 6
 * cancelled. Helpers fake the camera result, the push broadcast, swipe gestures, picker choices
 * and pager tab changes.
 */
package com.cyriza.wanjia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyriza.wanjia.user.activity.AddCommentAty;
import com.cyriza.wanjia.user.activity.AfterCommitAty;
import com.cyriza.wanjia.user.activity.AfterDetaliAty;
import com.cyriza.wanjia.user.activity.AfterOrderAty;
import com.cyriza.wanjia.user.activity.DiliverlyMapAty;
import com.cyriza.wanjia.user.activity.LogisAty;
import com.cyriza.wanjia.user.activity.MsgAty;
import com.cyriza.wanjia.user.activity.MsgDetailAty;
import com.cyriza.wanjia.user.activity.MsgWebAty;
import com.cyriza.wanjia.user.activity.OrderDetailAty;
import com.cyriza.wanjia.user.activity.OrderListAty;
import com.cyriza.wanjia.user.activity.PayAty;
import com.cyriza.wanjia.user.activity.SystemMsgListAty;
import com.cyriza.wanjia.user.view.MyRatingBar;
import com.cyriza.wanjia.user.view.swipemenulistview.SwipeMenuListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import apiserver.Row;
import cn.jpush.android.api.JPushInterface;

/** Orders, after-sale and messages, through the app's screens against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * One driver per test instance. setUp starts its server before each test and tearDown stops
     * it.
     */
    AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.startServer();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Main tabs, logged in as the seeded user, on the orders tab. */
    void ordersTab() {
        app.startMain();
        app.logIn("13800000000", "123456");
        app.tap(R.id.rb_order);
    }

    Row order(String id) {
        return app.server.store.find("orders", "id", id);
    }

    /** A copy of seeded order 2 (one delivery item, 23.8) in the given state, placed now. */
    Row placed(int status, String code) {
        // The id is fixed at 9 so tests can look the row up with order("9"). The time is in
        // seconds, matching the other stored timestamps.
        Row o = order("2").copy().set("id", "9").set("code", code).set("status", status)
                .set("addtime", (int) (System.currentTimeMillis() / 1000));
        // An unpaid order carries no payment type or time, so the list offers payment for it.
        if (status == 1) {
            o.set("pay_type", 0).set("pay_time", 0);
        }
        // The row is appended straight to the table and is visible the next time the app loads the
        // order list.
        app.server.store.table("orders").add(o);
        return o;
    }

    String web(int id) {
        WebView w = app.find(id);
        // This is the HTML the screen last passed to loadDataWithBaseURL, not a rendered page.
        return shadowOf(w).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void orderListTracksAndConfirmsReceipt() {
        ordersTab();
        assertTrue(app.current() instanceof OrderListAty);
        assertNotNull(app.findText("配送中"));
        app.tap("查看物流");
        assertTrue(app.top() instanceof LogisAty);
        assertTrue(web(R.id.webView).contains("D20240601100001"));
        assertTrue(web(R.id.webView).contains("骑手配送中"));
        app.back();
        app.tap("确认收货");
        app.tap(R.id.tv_sure);
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        // Confirming receipt moves order 1 from delivering to status 4, and the delivering label
        // leaves the list.
        assertEquals(4, order("1").num("status"));
        assertNull(app.findText("配送中"));
    }

    @Test
    public void payFromListThenUrgeOnceOnly() {
        // Order 9 is unpaid at 23.8 and appears on the list with a pay button.
        placed(1, "D20990101000009");
        ordersTab();
        app.tap("立即支付");
        assertTrue(app.top() instanceof PayAty);
        app.tap(R.id.ll_amount);
        app.tap(R.id.tv_commit);
        app.type(R.id.edt_pwd, "123456");
        app.tap(R.id.tv_pay);
        assertEquals(2, order("9").num("status"));
        // Paying from balance moves the order to status 2 and takes 23.8 from a balance of 500,
        // leaving 476.2.
        assertEquals(476.2, app.server.store.find("users", "id", "1").dbl("balance"), 1e-9);
        app.back();
        app.tap("催  一  下");
        assertEquals("已提醒商家尽快处理", ShadowToast.getTextOfLatestToast());
        // The server accepts one reminder per order. A second tap gets the refusal toast instead
        // of another reminder.
        app.tap("催  一  下");
        assertEquals("您已催过单了，请稍后再试", ShadowToast.getTextOfLatestToast());
        app.tap(R.id.rb_me);
        app.tap(R.id.img_msg);
        // The message screen's order count rises from 2 to 3.
        assertEquals("3", app.text(R.id.tv_order)); // the payment's order message joins the two seeded ones
    }

    @Test
    public void orderDetailShowsCourierAndDeliveryMap() {
        ordersTab();
        app.tap("配送中");
        assertTrue(app.top() instanceof OrderDetailAty);
        assertNotNull(app.findText("李师傅"));
        assertNotNull(app.findText("总计：￥53"));
        assertEquals("查看物流", app.text(R.id.btn_left));
        assertTrue(app.find(R.id.btn_left).isShown() && app.find(R.id.btn_right).isShown());
        app.tap("查看地图");
        assertTrue(app.top() instanceof DiliverlyMapAty);
        String page = web(R.id.webView);
        assertTrue(page.contains("老街快餐") && page.contains("文三路88号 3幢201"));
    }

    @Test
    public void cancelPaidOrderRefundsBalanceThenDeleteIt() {
        // A paid order awaiting the shop, which can still be cancelled.
        placed(2, "D20990101000009");
        ordersTab();
        app.tap("待接单");
        app.tap("取消订单");
        app.tap(R.id.tv_sure);
        assertEquals("订单已取消，款项已退回余额", ShadowToast.getTextOfLatestToast());
        assertEquals(6, order("9").num("status"));
        // Cancelling a paid order sets status 6 and refunds 23.8 to the balance: 500 + 23.8 =
        // 523.8.
        assertEquals(523.8, app.server.store.find("users", "id", "1").dbl("balance"), 1e-9);
        assertTrue(app.current() instanceof OrderListAty);
        app.tap("删除订单");
        app.tap(R.id.tv_sure);
        // Deleting only flags the row as deleted. It stays in the store but no longer shows on the
        // list.
        assertEquals(1, order("9").num("deleted"));
        assertNull(app.findText("已取消"));
    }

    @Test
    public void reviewOrderWithTagsStarsTextAndPhoto() throws Exception {
        ordersTab();
        app.tap("立即评价");
        assertTrue(app.top() instanceof AddCommentAty);
        app.tap("分量足");
        app.tap("准时");
        ((MyRatingBar) app.find(R.id.star_goods)).setStarMark(4);
        app.type(R.id.edt_remark, "苹果很甜");
        app.tap(R.id.img_pic);
        app.tap(R.id.tv_camara);
        // Stands in for the camera returning. The screen's temp file is filled and the result
        // delivered to it under its own camera request code.
        photo(app.top(), AddCommentAty.IMG_ITEM_CAMERA);
        app.settle();
        app.tap(R.id.tv_commit);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        Row c = app.server.store.find("comments", "order_id", "2");
        assertEquals(4, c.num("score"));
        assertEquals("苹果很甜", c.str("content"));
        // Tags are stored per group: goods tags and courier tags go into separate fields, each
        // holding only the tag tapped for it.
        assertEquals("[分量足]", c.str("tags"));
        assertEquals("[准时]", c.str("deliveryman_tags"));
        assertEquals(1, ((java.util.List<?>) c.get("imgs")).size());
        assertEquals(5, order("2").num("status"));
        assertNotNull(app.findText("已完成"));
    }

    @Test
    public void inStoreOrderReviewedWithDefaultsHasNoCourierPart() {
        // Order 3 is picked up in store. Setting status 4 on the stored row makes it reviewable
        // without going through the app.
        order("3").set("status", 4); // the shop has checked the code
        ordersTab();
        app.tap(R.id.tv_right);
        app.tap("立即评价");
        // An in-store order has no courier, so the review screen hides the courier rating section.
        assertEquals(View.GONE, app.find(R.id.ll_man).getVisibility());
        app.tap(R.id.tv_commit);
        Row c = app.server.store.find("comments", "order_id", "3");
        assertEquals(5, c.num("score"));
        assertEquals(5, c.num("service_score"));
        assertEquals("用户未填写内容", c.str("content"));
        // With nothing filled in, the goods and service scores default to 5 and a default text is
        // stored. The courier score is 0 because there was no courier part to rate.
        assertEquals(0, c.num("deliveryman_score"));
        assertEquals(5, order("3").num("status"));
        assertNotNull(app.findText("已完成"));
    }

    @Test
    public void applyForRefundThenFollowItInAfterSaleList() throws Exception {
        ordersTab();
        app.tap("红富士苹果");
        app.tap("申请售后");
        assertTrue(app.top() instanceof AfterCommitAty);
        app.tap(R.id.tv_reason);
        // Reason index 2 is the reason the assertions expect on the stored row.
        pick(2);
        app.type(R.id.edt_amount, "10");
        app.type(R.id.edt_remark, "少了一个");
        app.tap(R.id.img_pic);
        app.tap(R.id.tv_camara);
        photo(app.top(), AfterCommitAty.IMG_ITEM_CAMERA);
        app.settle();
        app.tap(R.id.tv_commit);
        assertEquals("提交成功，请等待商家处理", ShadowToast.getTextOfLatestToast());
        Row sv = app.server.store.find("services", "order_id", "2");
        assertEquals("少送或漏送", sv.str("reason"));
        // The 10 typed is within what order 2 was paid, so the request is accepted and stored with
        // one picture.
        assertEquals(10, sv.dbl("amount"), 1e-9);
        assertEquals(1, ((java.util.List<?>) sv.get("pics")).size());
        assertNotNull(app.findText("售后中"));
        assertNull(app.findText("申请售后"));
        app.back();
        app.tap(R.id.rb_me);
        app.tap(R.id.ll_after);
        assertTrue(app.top() instanceof AfterOrderAty);
        assertNotNull(app.findText("￥10"));
        app.tap(sv.str("code"));
        assertTrue(app.top() instanceof AfterDetaliAty);
        // The detail screen shows the reason and the remark run together in one text.
        assertEquals("少送或漏送少了一个", ((TextView) app.find(R.id.tv_reason)).getText().toString());
        assertNotNull(app.findText("处理中"));
    }

    @Test
    public void refusedRefundIsListedAndCanBeAppliedAgain() {
        // A refund already refused by the shop (status 4), with the shop's note, so it belongs
        // only under the refused tab.
        app.server.store.insert("services", Row.of("user_id", "1", "order_id", "2", "code", "S1", "reason", "不想要了",
                "remark", "", "amount", 5, "status", 4, "complete_remark", "已签收，不予退款", "pics", new ArrayList<>()));
        app.startMain();
        app.logIn("13800000000", "123456");
        app.tap(R.id.rb_me);
        app.tap(R.id.ll_after);
        tab("处理中");
        // seen ignores text on pager pages outside the screen, so this proves the refused entry is
        // not on the in-progress page.
        assertNull(seen("S1"));
        tab("已拒绝");
        app.tap(seen("S1"));
        assertNotNull(app.findText("已签收，不予退款"));
        app.tap("再次申请");
        assertTrue(app.top() instanceof AfterCommitAty);
        app.tap(R.id.tv_reason);
        pick(3);
        app.tap(R.id.tv_commit);
        assertTrue(app.top() instanceof AfterDetaliAty);
        // Reapplying adds a second request for order 2 rather than changing the refused one.
        assertEquals(2, app.server.store.where("services", "order_id", "2").size());
        // The new request is the only row with status 3. It keeps the refused request's amount of
        // 5, because no amount was typed this time.
        assertEquals("5", app.server.store.find("services", "status", 3).str("amount"));
    }

    @Test
    public void refundFormNeedsReasonAndAmountWithinPaid() {
        ordersTab();
        app.tap("红富士苹果");
        app.tap("申请售后");
        app.tap(R.id.tv_commit);
        assertEquals("请选择售后原因", ShadowToast.getTextOfLatestToast());
        app.tap(R.id.tv_reason);
        pick(0);
        // 30 is more than the order's 23.8, so the screen refuses it and nothing reaches the
        // services table.
        app.type(R.id.edt_amount, "30");
        app.tap(R.id.tv_commit);
        assertEquals("退款金额不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof AfterCommitAty);
        assertTrue(app.server.store.table("services").isEmpty());
    }

    @Test
    public void messagesCountsDetailSwipeDeleteAndSystemPage() {
        app.startMain();
        app.logIn("13800000000", "123456");
        app.tap(R.id.rb_me);
        app.tap(R.id.img_msg);
        assertTrue(app.top() instanceof MsgAty);
        // Badges show 2 unread order messages and 1 unread system message from the seed data.
        assertEquals("2", app.text(R.id.tv_order));
        assertEquals("1", app.text(R.id.tv_sys));
        app.tap(R.id.ll_order);
        app.tap("通知");
        assertTrue(app.top() instanceof MsgDetailAty);
        assertNotNull(app.findText("即日起夜间配送延长至21:00。"));
        app.back();
        // The delete button lives in the row's swipe menu, which only appears after a left drag.
        swipeLeft("配送中");
        app.tap("删除");
        app.tap(R.id.tv_sure);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The message row is removed from the store, not just hidden.
        assertNull(app.server.store.find("messages", "id", "2"));
        assertNull(app.findText("配送中"));
        app.back();
        // With the remaining order message read, the unread count reaches zero and the badge is
        // hidden.
        assertEquals(View.GONE, app.find(R.id.tv_order).getVisibility());
        app.tap(R.id.ll_sys);
        app.tap("欢迎使用");
        assertTrue(app.top() instanceof MsgWebAty);
        assertTrue(web(R.id.webView).contains("欢迎加入，祝您购物愉快。"));
        // Opening a system message marks it read, with is_read going from 1 to 2.
        assertEquals(2, app.server.store.find("messages", "id", "1").num("is_read"));
    }

    @Test
    public void orderMessagesOpenOrderAfterSaleAndOtherKinds() {
        Row sv = app.server.store.insert("services", Row.of("user_id", "1", "order_id", "2", "code", "S1",
                "reason", "不想要了", "remark", "", "amount", 5, "status", 3, "complete_remark", "", "pics", new ArrayList<>()));
        // An after-sale message (type 4) carries the service id in order_id, so opening it leads
        // to the after-sale detail.
        Row afterMsg = app.server.store.insert("messages", Row.of("user_id", "1", "box", 3, "type", 4, "order_id", sv.str("id"),
                "title", "售后申请已提交", "content", "", "status", "售后处理中", "amount", "5", "tips", "", "is_read", 1));
        // A message of another type opens the plain message detail screen.
        Row otherMsg = app.server.store.insert("messages", Row.of("user_id", "1", "box", 3, "type", 2, "order_id", "",
                "title", "积分到账", "content", "订单赠送积分已到账。", "status", "积分", "amount", "", "tips", "", "is_read", 1));
        app.startMain();
        app.logIn("13800000000", "123456");
        app.tap(R.id.rb_me);
        app.tap(R.id.img_msg);
        // Two seeded order messages plus the two inserted here give 4 unread.
        assertEquals("4", app.text(R.id.tv_order));
        app.tap(R.id.ll_order);
        app.tap("配送中");
        assertTrue(app.top() instanceof OrderDetailAty);
        assertNotNull(app.findText("老街快餐"));
        app.back();
        app.tap("售后处理中");
        assertTrue(app.top() instanceof AfterDetaliAty);
        assertNotNull(app.findText("S1"));
        app.back();
        app.tap("积分");
        assertTrue(app.top() instanceof MsgDetailAty);
        assertNotNull(app.findText("订单赠送积分已到账。"));
        app.back();
        app.back();
        // These rows are the ones held in the store, so the read flag set by opening them is
        // visible without a new lookup.
        assertEquals(2, afterMsg.num("is_read"));
        assertEquals(2, otherMsg.num("is_read"));
        // Three of the 4 were opened and marked read, leaving 1 unread.
        assertEquals("1", app.text(R.id.tv_order));
    }

    @Test
    public void openedPushNotificationShowsTheOrder() {
        app.startMain();
        app.logIn("13800000000", "123456");
        // Type 3 opens the order with that relation_id. Order 1 is the one being delivered.
        push("{\"type\":3,\"relation_id\":\"1\"}");
        assertTrue(app.top() instanceof OrderDetailAty);
        assertNotNull(app.findText("老街快餐"));
        assertNotNull(app.findText("配送中"));
    }

    @Test
    public void openedPushNotificationShowsAfterSaleOrMessagesOrSaysOrderIsGone() {
        Row sv = app.server.store.insert("services", Row.of("user_id", "1", "order_id", "2", "code", "S1",
                "reason", "不想要了", "remark", "", "amount", 5, "status", 3, "complete_remark", "", "pics", new ArrayList<>()));
        app.startMain();
        app.logIn("13800000000", "123456");
        // Type 4 opens the after-sale request whose id is given, and type 1 opens the system
        // message list.
        push("{\"type\":4,\"relation_id\":\"" + sv.str("id") + "\"}");
        assertTrue(app.top() instanceof AfterDetaliAty);
        assertNotNull(app.findText("S1"));
        push("{\"type\":1,\"relation_id\":\"1\"}");
        assertTrue(app.top() instanceof SystemMsgListAty);
        assertNotNull(app.findText("欢迎使用"));
        // Order 99 does not exist. The detail screen still opens and shows the not-found toast.
        push("{\"type\":3,\"relation_id\":\"99\"}");
        assertTrue(app.top() instanceof OrderDetailAty);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    /** JPush opening a notification: its broadcast with the message's extra. */
    void push(String extra) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Addressing the broadcast to the app's package, with the package as its category, lets
        // the app's receiver for this JPush action pick it up.
        Intent i = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(pkg).setPackage(pkg);
        i.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        app.settle();
    }

    /** Drags a list row to the left, as a finger does to show its swipe menu. */
    void swipeLeft(String text) {
        View row = app.findText(text);
        // Climbs from the text view to the row that is a direct child of the list, because the
        // list tracks touches by row.
        while (!(row.getParent() instanceof SwipeMenuListView)) {
            row = (View) row.getParent();
        }
        SwipeMenuListView list = (SwipeMenuListView) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f;
        // The drag starts 10 px from the right edge. Five moves of x/6 each end at x/6, so a 480
        // px list goes from 470 to about 78.
        float x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves are 20 ms apart, and the up event comes after the last move at the same point.
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * x / 6, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 5 * x / 6, y, 0));
        app.settle();
    }

    /** A view showing the text within the screen (not on a pager's page off to the side), or null. */
    View seen(String text) {
        ArrayDeque<View> todo = new ArrayDeque<>();
        todo.add(app.root());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()
                    && v.getGlobalVisibleRect(new Rect())) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    todo.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }

    /** Taps a pager tab and lets its page slide in. */
    void tab(String title) {
        app.tap(title);
        // Advancing the clock by a second and calling computeScroll applies the pager's scroll
        // position for that time, so the new page sits on screen.
        app.waitMs(1000);
        ViewPager pager = app.find(R.id.viewpager);
        pager.computeScroll();
        pager.computeScroll();
    }

    /** Chooses an option in the shown picker and confirms. */
    void pick(int index) {
        ArrayDeque<View> todo = new ArrayDeque<>();
        todo.add(app.root());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            // Breadth-first, so the first picker found is the one nearest the root.
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(index);
                break;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    todo.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        app.tap("确定");
    }

    /** The camera writes a picture where the screen asked and returns OK. */
    static void photo(Activity a, int requestCode) throws Exception {
        // The screen's private file field is read by reflection, since the camera would write its
        // picture to that path.
        File f = ReflectionHelpers.getField(a, "tempFile");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the screen must take the picture from the file
        // written above.
        shadowOf(a).callOnActivityResult(requestCode, Activity.RESULT_OK, null);
    }
}
