/*
 * Runs the points mall end to end through AppDriver against a local test server, reading results
 * both from the screens and from the server's store tables. Each test starts the server in setUp
 * and logs in as the seeded user, whose balance is 1200 points. Taps, typing and back presses go
 * through the driver. Helpers fake the gestures the app listens for: pullUp for paging, pickMonth
 * for the month wheels and collect for walking the view tree. Asserts on store rows show what each
 * redemption changed or left alone.
 */
package com.cyriza.wanjia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyriza.wanjia.user.activity.IntegralBuyAty;
import com.cyriza.wanjia.user.activity.IntegralDetailAty;
import com.cyriza.wanjia.user.activity.MyPointAty;
import com.cyriza.wanjia.user.activity.OrderSuccessAty;
import com.cyriza.wanjia.user.activity.PointOrderAty;
import com.cyriza.wanjia.user.activity.PointOrderDetailAty;
import com.cyriza.wanjia.user.activity.PointRecordAty;
import com.cyriza.wanjia.user.activity.WebAty;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.view.PullableScrollview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import apiserver.Row;

/** The points mall: the item list and an item, redeeming, my points and the ledger, points orders. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    /**
     * A new driver comes with each test instance, because JUnit builds one instance per test
     * method.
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

    @Test
    public void mallFromHomeTabListsSortsAndOpensItem() {
        openMall();
        assertEquals("测试用户，你好", app.text(R.id.tv_name));
        assertEquals("1200", app.text(R.id.tv_intergal));
        // The first page holds 10 items, and more only arrive through pullUp.
        assertEquals(10, list().getCount());
        app.tap(R.id.tv_record);
        assertTrue(app.top() instanceof PointOrderAty);
        app.back();
        // The low and high buttons reorder by points price, ascending and descending. The titles
        // are read from laid-out rows, so the check covers the order shown and not only the data.
        app.tap(R.id.tv_low);
        assertEquals("[定制钥匙扣, 环保购物袋, 帆布包, 5元现金红包]", titles().subList(0, 4).toString());
        app.tap(R.id.tv_high);
        assertEquals("[30元话费充值, 生肖纪念邮票, 20元话费充值, 保温杯]", titles().subList(0, 4).toString());

        app.tap("生肖纪念邮票");
        assertTrue(app.top() instanceof IntegralDetailAty);
        assertEquals("生肖纪念邮票", app.text(R.id.tv_name));
        assertEquals("2000分", app.text(R.id.tv_price));
        assertEquals("热度：47", app.text(R.id.tv_hot));
        assertEquals("快递包邮，7日内发货", app.text(R.id.tv_hint));
        assertEquals("3", app.text(R.id.tv_total));
        WebView web = app.find(R.id.web_info);
        assertEquals("<p>限量生肖纪念邮票一枚，附收藏册。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void mallPagesAppendAndSortChangeRestartsAtFirstPage() {
        openMall();
        app.tap(R.id.tv_low);
        pullUp();
        // One pull adds the remaining 2 items to the first 10, giving 12. In ascending order the
        // last two are the most expensive items.
        assertEquals(12, list().getCount());
        assertEquals("[生肖纪念邮票, 30元话费充值]", titles().subList(10, 12).toString());
        app.tap(R.id.tv_high);
        // Changing the sort drops the appended rows and starts again at 10 items, with the dearest
        // item first.
        assertEquals(10, list().getCount());
        assertEquals("30元话费充值", titles().get(0));
        pullUp();
        pullUp();
        // A second pull after the list is complete leaves the count at 12, so an empty next page
        // appends no duplicate rows.
        assertEquals(12, list().getCount());
        assertEquals("定制钥匙扣", titles().get(11));
    }

    @Test
    public void redeemTakesPointsAndShowsSuccess() {
        openMall();
        app.tap("5元现金红包");
        app.tap(R.id.tv_buy);
        assertTrue(app.top() instanceof IntegralBuyAty);
        app.tap(R.id.ll_hint);
        app.tap("湖墅南路88号公司前台");
        assertEquals("浙江省杭州市拱墅区湖墅南路88号公司前台", app.text(R.id.tv_address));
        // The quantity starts at 1 and one tap raises it to 2. At 500 points each the total shows
        // 1000.
        app.tap(R.id.tv_add);
        assertEquals("1000", app.text(R.id.tv_total));
        app.tap(R.id.tv_commit);
        assertEquals("确定使用1000积分兑换？", app.text(R.id.tv_content));
        app.tap(R.id.tv_sure);

        assertTrue(app.top() instanceof OrderSuccessAty);
        assertEquals("兑换成功！", app.text(R.id.tv_success));
        // The balance drops from 1200 to 200, which is 1200 − 1000. The order row records quantity
        // 2, the 1000 points and the chosen address, and the ledger gets a −1000 entry.
        assertEquals(200, user().num("integral"));
        Row order = last("mall_orders");
        assertEquals("5元现金红包", order.str("title"));
        assertEquals(2, order.num("number"));
        assertEquals(1000, order.num("integral"));
        assertEquals("浙江省杭州市拱墅区湖墅南路88号公司前台", ((Row) order.get("address_param")).str("address"));
        assertEquals(-1000, last("integral_log").num("integral"));
    }

    @Test
    public void redeemRefusedWithoutAddressOrEnoughPoints() {
        // The order count is taken before anything happens, so the final check proves no order row
        // was written by either refusal.
        int orders = app.server.store.table("mall_orders").size();
        openMall();
        app.tap("5元现金红包");
        app.tap(R.id.tv_buy);
        assertTrue(app.find(R.id.tv_hint).isShown());
        app.tap(R.id.tv_commit);
        assertEquals("请选择我的地址", ShadowToast.getTextOfLatestToast());
        // A refusal by toast opens no confirmation dialog. The latest dialog can be null here, and
        // instanceof is false for null.
        assertFalse(ShadowDialog.getLatestDialog() instanceof HintDialog);

        app.tap(R.id.ll_hint);
        app.tap("天河路385号2号楼");
        app.tap(R.id.tv_add);
        // Two taps make quantity 3, which is 1500 points and more than the 1200 held. The error
        // line replaces the buy row and the total.
        app.tap(R.id.tv_add);
        assertTrue(app.find(R.id.tv_error).isShown());
        assertFalse(app.find(R.id.ll_buy).isShown());
        assertFalse(app.find(R.id.tv_total).isShown());
        app.tap(R.id.tv_commit);
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof HintDialog);
        // Going back down to 2 (1000 points) hides the error again. The refusals changed neither
        // the balance nor the orders table.
        app.tap(R.id.tv_jian);
        assertFalse(app.find(R.id.tv_error).isShown());
        assertEquals("1000", app.text(R.id.tv_total));
        assertEquals(1200, user().num("integral"));
        assertEquals(orders, app.server.store.table("mall_orders").size());
    }

    @Test
    public void redeemRefusedByServerStaysOnBuyScreen() {
        openMall();
        app.tap("环保购物袋");
        app.tap(R.id.tv_buy);
        app.tap(R.id.ll_hint);
        app.tap("文三路120号3幢502室");
        app.tap(R.id.tv_commit);
        app.tap(R.id.tv_sure);
        // The server refuses this item at confirmation time. The screen keeps the user on the buy
        // page and no points are taken.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof IntegralBuyAty);
        assertEquals(1200, user().num("integral"));
    }

    @Test
    public void myPointsShowTodayAndLedgerByMonth() {
        // An extra ledger row of +58 is inserted with no time set. It then shows up in the points
        // screen's short list, and is absent from the month picked later.
        app.server.store.insert("integral_log", Row.of("user_id", "1", "type_desc", "消费赠送", "integral", 58));
        app.startMain();
        app.logIn("13800000000", "123456");
        app.tap(R.id.rb_me);
        app.tap(R.id.ll_point);
        assertTrue(app.top() instanceof MyPointAty);
        assertEquals("1200", app.text(R.id.tv_amount));
        // The points screen lists 1 entry, the inserted +58 row. The full ledger is on the record
        // screen.
        assertEquals(1, list().getCount());
        assertTrue(app.screen().contains("消费赠送\n收入\n"));
        assertTrue(app.screen().contains("+58"));
        app.tap(R.id.img_question);
        assertTrue(app.top() instanceof WebAty);
        assertTrue(app.screen().contains("积分说明"));
        app.back();

        app.tap(R.id.ll_record);
        assertTrue(app.top() instanceof PointRecordAty);
        assertEquals(4, list().getCount());
        // Picking a month reloads the ledger for that month only. This one has 3 entries, among
        // them the −200 redemption and not the +58 row.
        pickMonth(2025, 12);
        assertEquals("2025-12", app.text(R.id.tv_month));
        assertEquals(3, list().getCount());
        assertFalse(app.screen().contains("+58"));
        assertTrue(app.screen().contains("-200"));
        pickMonth(2025, 11);
        // A month with no entries shows the empty-state block instead of the list.
        assertTrue(app.find(R.id.ll_no_data).isShown());
        assertEquals("暂无积分明细！", app.text(R.id.tv_no_data));
    }

    @Test
    public void pointOrdersByStatusAndOneOrder() {
        openMall();
        app.tap("10元话费充值");
        app.tap(R.id.ll_address);
        app.tap("天河路385号2号楼");
        app.tap(R.id.tv_buy);
        app.tap(R.id.tv_commit);
        app.tap(R.id.tv_sure);
        // The success screen's order button opens the points orders list.
        app.tap(R.id.tv_order);

        assertTrue(app.top() instanceof PointOrderAty);
        // Only the main screen and the orders list remain on the stack, so the item, buy and
        // success screens were closed on the way.
        assertEquals(2, app.stack.size());
        assertEquals(1, list().getCount());
        app.tap("10元话费充值 x1");
        assertTrue(app.top() instanceof PointOrderDetailAty);
        assertEquals("待发货", app.text(R.id.tv_status));
        assertEquals("广东省广州市天河区天河路385号2号楼", app.text(R.id.tv_address));
        assertEquals("合计：1000分", app.text(R.id.tv_total));
        app.back();

        // The status tabs filter the orders. The seeded shipped order appears under this tab, and
        // the other tab has no orders at all.
        app.tap(R.id.tv_used);
        assertEquals(1, list().getCount());
        app.tap("环保购物袋 x1");
        assertEquals("已发货", app.text(R.id.tv_status));
        assertEquals("200分", app.text(R.id.tv_price));
        app.back();
        app.tap(R.id.tv_inval);
        assertTrue(app.find(R.id.ll_no_data).isShown());
    }

    /**
     * Logs in as the seeded user and opens the mall from the home tab's points entry. The mall
     * tests begin here.
     */
    private void openMall() {
        app.startMain();
        app.logIn("13800000000", "123456");
        app.tap(R.id.img_jifen);
    }

    /** Opens the month picker, turns its wheels to the month and confirms. */
    private void pickMonth(int year, int month) {
        app.tap(R.id.tv_month);
        List<NumberPicker> wheels = new ArrayList<>();
        // collect walks the tree depth first, so the year wheel comes before the month wheel.
        collect(app.root(), NumberPicker.class, wheels);
        for (int i = 0; i < 2; i++) {
            // setValueInternal is called with notify set to true so the picker's value-change
            // listener fires. NumberPicker.setValue passes false and would leave the screen's
            // chosen month unchanged.
            ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal",
                    ClassParameter.from(int.class, i == 0 ? year : month), ClassParameter.from(boolean.class, true));
        }
        app.tap("确定");
    }

    /** A person scrolls to the bottom and drags the content up past the load threshold. */
    private void pullUp() {
        PullableScrollview scroll = app.find(R.id.scrollView);
        // Scrolling the inner content to its full height puts the view at the bottom, where an
        // upward drag is treated as a load-more pull.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        View layout = app.find(R.id.refreshView);
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // A 200 dp drag converted to pixels. At density 1 that is 200 px, so the moves go to y −
        // 100 and y − 200.
        float d = 200 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The up event repeats the last position so the release happens at full pull distance, and
        // the events are spaced 10 ms apart.
        float[] ys = {y, y - d / 2, y - d, y - d};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + 10 * i, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        // Lets the page request and its list update complete before the caller reads the list.
        app.settle();
    }

    private AdapterView<?> list() {
        return app.find(R.id.listView);
    }

    /** The titles the mall grid shows, in order. */
    private List<String> titles() {
        List<String> out = new ArrayList<>();
        ViewGroup g = (ViewGroup) list();
        // It reads child views and not adapter items, so it holds only the rows laid out at that
        // moment.
        for (int i = 0; i < g.getChildCount(); i++) {
            out.add(((TextView) g.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    private Row user() {
        return app.server.store.find("users", "id", "1");
    }

    private Row last(String table) {
        List<Row> rows = app.server.store.table(table);
        // Throws when the table is empty. Callers use it only after a step that writes a row.
        return rows.get(rows.size() - 1);
    }

    /**
     * Pre-order, depth-first collection of every view in the tree that is an instance of type, the
     * root included.
     */
    private static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }
}
