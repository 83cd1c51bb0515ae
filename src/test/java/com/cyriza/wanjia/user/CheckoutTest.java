/*
 * Drives the user app under Robolectric through cart, order sheet, checkout and payment, against a
 * local API server that each test starts fresh. Tests seed cart rows into the server's store,
 * reach a screen by tapping from the launcher, and assert both on the shown text and on the order,
 * cart and user rows the server then holds. The cart and order sheet are web views, so js() calls
 * their jsCxsm bridge the way page script would. page() and lastJs() read back the HTML and the
 * javascript: calls the app sent into the page. The server must be started before any helper
 * touches app.server.store.
 */
package com.cyriza.wanjia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.cyriza.wanjia.user.activity.GoodsInfoAty;
import com.cyriza.wanjia.user.activity.OrderInfoAty;
import com.cyriza.wanjia.user.activity.OrderSuccessAty;
import com.cyriza.wanjia.user.activity.OrderpreviewAty;
import com.cyriza.wanjia.user.activity.PayAty;
import com.cyriza.wanjia.user.activity.PayPwdSetAty;
import com.cyriza.wanjia.user.activity.ShopCarAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.Row;

/** Cart, checkout and payment: ShopCarAty, OrderpreviewAty, OrderInfoAty, PayAty. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    static final String API = "http://www.shop.example/consumer/app/";
    /**
     * JUnit builds a new instance for each test method, so every test gets its own driver and
     * server.
     */
    AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        // Starts before any test body so that cart() and the other store helpers have rows to
        // write and read before the app is launched.
        app.startServer();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** A line the person put in the cart earlier (shop 1 老街快餐, 2 鲜果时光, 4 邻里超市). */
    Row cart(String shop, String product, String sort, String tags, int qty) {
        // The rows belong to user 1, the same row user() reads, so these lines show in the
        // logged-in person's cart. The returned Row is the stored row itself: tests read it again
        // after the app edits it (for example dumplings.str("sort") becoming "102").
        return app.server.store.insert("carts", Row.of("user_id", "1", "merchant_id", shop, "product_id", product,
                "sort", sort, "tags", tags, "quantity", qty));
    }

    void lunchCart() {
        // With the rice at 25, the goods come to 36 + 25 = 61, the base the price comments in the
        // tests start from.
        cart("1", "3", "102", "", 2); // 煎饺 大份 18 ×2
        cart("1", "1", "", "|微辣|", 1); // 红烧牛肉饭 25, lunch box 1
    }

    /** Launcher → home → the food mall home (ShopHomeAty) → its cart. */
    void openCart() {
        app.startMain();
        // Logging in after startMain puts the session in place before the mall and cart screens
        // load.
        app.logIn("13800000000", "123456");
        app.tap("美食外卖");
        app.tap(R.id.img_right);
        assertTrue(app.top() instanceof ShopCarAty);
    }

    /** Launcher → home → search → the goods (GoodsInfoAty of shop 1) → 去结算 (OrderpreviewAty). */
    void openPreview() {
        app.startMain();
        app.logIn("13800000000", "123456");
        app.tap(R.id.img_search);
        app.type(R.id.edt_keyword, "牛肉饭");
        app.tap("红烧牛肉饭");
        assertTrue(app.top() instanceof GoodsInfoAty);
        // tv_add on the goods screen leads to the order preview, which shows the shop's cart
        // lines, so the cart must already be seeded.
        app.tap(R.id.tv_add);
        assertTrue(app.top() instanceof OrderpreviewAty);
    }

    /** As openPreview, then 提交 with the default address: PayAty for a new order. */
    Row openPay() {
        // The cart is seeded before navigation so the preview and the order it creates contain
        // these two lines.
        lunchCart();
        openPreview();
        app.tap(R.id.tv_commit);
        assertTrue(app.top() instanceof PayAty);
        // The order that 提交 created is the newest row of the orders table.
        return lastOrder();
    }

    /** The page's side of a web view (X5 wraps an android WebView). */
    static WebView web(View v) {
        // If the view is not itself a WebView, its first child is cast to WebView, so a container
        // of any other shape throws ClassCastException.
        return v instanceof WebView ? (WebView) v : (WebView) ((ViewGroup) v).getChildAt(0);
    }

    /** Calls the page bridge jsCxsm of the web view as the page's script would. */
    void js(View webView, String method, Object... args) throws Exception {
        // The bridge is the object the app registered under the name jsCxsm. The loop takes the
        // first public method with the given name, whatever its parameter count, and invoke
        // unboxes arguments such as the int passed to showType.
        Object bridge = shadowOf(web(webView)).getJavascriptInterface("jsCxsm");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.invoke(bridge, args);
                // Runs after the call so UI work the bridge posts is done before the test asserts.
                app.settle();
                return;
            }
        }
        throw new AssertionError("no bridge method " + method);
    }

    String page(View webView) {
        // The HTML string the app last handed to loadDataWithBaseURL, the page it built for this
        // web view.
        return shadowOf(web(webView)).getLastLoadDataWithBaseURL().data;
    }

    String lastJs(View webView) {
        // For calls into the page this is the javascript: URL the app last loaded, which is why
        // tests check prefixes such as "javascript:done(".
        return shadowOf(web(webView)).getLastLoadedUrl();
    }

    /** Picks a row of a list by its text, tapping the view with the id inside that row. */
    void tapIn(String text, int id) {
        // The id must lie directly inside the text view's parent, the row that holds the text.
        app.tap(((View) app.findText(text).getParent()).findViewById(id));
    }

    Row lastOrder() {
        List<Row> orders = app.server.store.table("orders");
        // Throws if the table is empty. Callers use it only after an order has been created.
        return orders.get(orders.size() - 1);
    }

    Row user() {
        return app.server.store.find("users", "id", "1");
    }

    List<Row> carts(String shop) {
        return app.server.store.where("carts", "merchant_id", shop);
    }

    /** The date the app sends for "明日" (device calendar, not zero-padded). */
    static String tomorrow() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        // Calendar.MONTH counts from zero, hence the +1. Month and day are not padded, so a
        // single-digit month or day stays one digit.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void cartPageChangesSpecAndAmountDeletesAndChecksOut() throws Exception {
        Row dumplings = cart("1", "3", "101", "", 2); // 煎饺 小份 12 ×2
        Row rice = cart("1", "1", "", "|微辣|", 1);
        Row banana = cart("2", "5", "", "", 1);
        openCart();
        View web = app.find(R.id.webView);
        assertTrue(page(web).contains("老街快餐") && page(web).contains("鲜果时光") && page(web).contains("香蕉"));

        // 规格 on the dumplings line: SpecHtmlPop shows product/getProperty's variants; the person picks three,
        // then 大份, of which only two are left, so the count comes down to two.
        ((Row) ((List<?>) app.server.store.find("goods", "id", "3").get("variants")).get(1)).set("quantity", "2");
        js(web, "showspec", "3", "101");
        View specWeb = app.find(R.id.webView);
        // Captures the JSON string literal passed to jsCxsm.commit just before the link text 大份,
        // allowing escaped quotes inside. Gson then turns that literal into the plain string the
        // page would pass.
        Matcher pick = Pattern.compile("jsCxsm\\.commit\\((\"(?:[^\"\\\\]|\\\\.)*\")\\)'>大份").matcher(page(specWeb));
        assertTrue(pick.find());
        // Two taps raise the count from one to three before the variant is changed.
        app.tap(R.id.img_add);
        app.tap(R.id.img_add);
        js(specWeb, "commit", new Gson().fromJson(pick.group(1), String.class));
        assertEquals("18", app.text(R.id.tv_price));
        assertEquals("2", app.text(R.id.tv_count));
        // Saves the new variant into the cart line and calls setChangeVariant in the cart page.
        app.tap(R.id.tv_commit);
        assertEquals("102", dumplings.str("sort"));
        assertEquals(2, dumplings.num("quantity"));
        assertTrue(lastJs(web).startsWith("javascript:setChangeVariant("));

        // + on the rice line, 删除 on the banana line (cart/edit, cart/delete through deal).
        js(web, "deal", API + "cart/edit", "{\"cart_id\":\"" + rice.str("id")
                + "\",\"product_id\":\"1\",\"sort\":\"\",\"type\":\"2\",\"quantity\":\"2\"}", "done");
        assertEquals(2, rice.num("quantity"));
        assertTrue(lastJs(web).startsWith("javascript:done("));
        js(web, "deal", API + "cart/delete", "{\"cart_id\":\"" + banana.str("id") + "\"}", "done");
        assertTrue(carts("2").isEmpty());

        // 去结算 of the lunch place: the order sheet opens with the stand-in's preview of those lines.
        js(web, "previewOrder", "{\"product\":\"[{\\\"product_id\\\":\\\"3\\\",\\\"sort\\\":\\\"102\\\",\\\"tags\\\":\\\"\\\","
                + "\\\"quantity\\\":\\\"2\\\"},{\\\"product_id\\\":\\\"1\\\",\\\"sort\\\":\\\"\\\",\\\"tags\\\":\\\"|微辣|\\\","
                + "\\\"quantity\\\":\\\"2\\\"}]\"}");
        assertTrue(app.top() instanceof OrderInfoAty);
        assertEquals("老街快餐", app.text(R.id.tv_shop_name));
        assertTrue(page(app.find(R.id.webView)).contains("商品金额 ￥86"));
        // 36 + 50 + lunch boxes 2 + delivery 4 − 满30减5
        assertEquals("￥87.00", app.text(R.id.tv_total));
    }

    @Test
    public void shopCheckoutWithPickersCreatesOrderAndOpensPay() {
        lunchCart();
        openPreview();
        assertEquals("老街快餐", app.text(R.id.tv_title));
        // Picks a second saved address in place of the default, which the order row later holds.
        app.tap(R.id.ll_address);
        app.tap("湖墅南路88号公司前台");
        assertTrue(app.text(R.id.tv_address).contains("湖墅南路88号"));
        app.tap(R.id.tv_red_bag);
        app.tap("新人红包");
        app.tap(R.id.tv_ticket);
        app.tap("满30元可用");
        app.tap(R.id.ll_post_card);
        app.tap("免配送费卡");
        app.tap(R.id.tv_ship_fee);
        assertEquals("￥4.00", app.text(R.id.tv_total)); // the fee dialog: base fee, distance in metres
        assertEquals("1.2km", app.text(R.id.tv_distance_bottom));
        app.tap(R.id.tv_sure);
        app.tap(R.id.tv_time_show);
        app.tap("确定");
        app.tap(R.id.tv_stock);
        // Of the two shortage options, this one is saved as shortage value 2. The other test's
        // 缺货时联系我 gives 3.
        tapIn("缺货时剔除商品", R.id.img_checked);
        app.type(R.id.edt_remark, "先打电话");
        app.tap(R.id.tv_sure);
        app.type(R.id.edt_shop, "少放辣");
        // 61 + lunch box 1 + delivery 4 − 满减 5 − red bag 5 − voucher 5 − service card 4
        assertEquals("￥47.00", app.text(R.id.tv_total));
        app.tap(R.id.tv_commit);

        assertTrue(app.top() instanceof PayAty);
        assertEquals("待支付：￥47.00", app.text(R.id.tv_money));
        Row o = lastOrder();
        assertEquals(47.0, o.dbl("total_amount"), 0.001);
        assertEquals(1, o.num("status"));
        assertTrue(((Row) o.get("address")).str("address").contains("湖墅南路88号"));
        assertEquals("1", o.str("bonus_id"));
        assertEquals("1", o.str("coupon_id"));
        assertEquals("1", o.str("postal_card_id"));
        assertEquals("少放辣", o.str("remark"));
        assertEquals("2", ((Row) o.get("shortage")).str("value"));
        assertEquals("先打电话", ((Row) o.get("shortage")).str("remark"));
        // The arrival time is an unpadded date followed by a two-digit hour and minute.
        assertTrue(o.str("expect_arrive_time").matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d\\d:\\d\\d"));
        // Creating the order clears that shop's cart lines.
        assertTrue(carts("1").isEmpty());
    }

    @Test
    public void orderSheetFromCartCreatesOrderAndOpensPay() throws Exception {
        lunchCart();
        openCart();
        js(app.find(R.id.webView), "previewOrder", "{\"product\":\"[{\\\"product_id\\\":\\\"3\\\",\\\"sort\\\":\\\"102\\\","
                + "\\\"tags\\\":\\\"\\\",\\\"quantity\\\":\\\"2\\\"},{\\\"product_id\\\":\\\"1\\\",\\\"sort\\\":\\\"\\\","
                + "\\\"tags\\\":\\\"|微辣|\\\",\\\"quantity\\\":\\\"1\\\"}]\"}");
        assertTrue(app.top() instanceof OrderInfoAty);
        View sheet = app.find(R.id.webView);
        // Right after opening, the sheet already got the delivery fee for the default address.
        assertTrue(lastJs(sheet).startsWith("javascript:setShippingFee(")); // the default address's fee
        // showType takes a type number, the shop id and a text. Each call here is followed by the
        // choice that its dialog offers.
        js(sheet, "showType", 2, "1", "");
        app.tap("无门槛红包");
        js(sheet, "showType", 3, "1", "");
        app.tap("满30元可用");
        js(sheet, "showType", 8, "1", "");
        app.tap("配送费立减卡");
        // The chosen card's saving is pushed into the page as a JSON text through setValue: 配送费立减卡
        // takes 2 off the fee.
        assertEquals("javascript:setValue(\"{\\\"text\\\":\\\"-2.00\\\"}\")", lastJs(sheet));
        js(sheet, "showType", 6, "1", "");
        app.tap("确定");
        // Type 4 takes the remark straight from its third argument, which is why the order row
        // holds 不要葱.
        js(sheet, "showType", 4, "1", "不要葱");
        js(sheet, "showType", 5, "1", "");
        tapIn("缺货时联系我", R.id.img_checked);
        app.tap(R.id.tv_sure);
        js(sheet, "showType", 7, "1", "");
        app.tap(R.id.tv_sure);
        // 61 + lunch box 1 + delivery 4 − 满减 5 − red bag 2 − voucher 5 − service card 2
        assertEquals("￥52.00", app.text(R.id.tv_total));
        app.tap(R.id.tv_commit);

        assertTrue(app.top() instanceof PayAty);
        assertEquals("待支付：￥52.00", app.text(R.id.tv_money));
        Row o = lastOrder();
        assertEquals(52.0, o.dbl("total_amount"), 0.001);
        assertEquals("2", o.str("bonus_id"));
        assertEquals("不要葱", o.str("remark"));
        assertEquals("3", ((Row) o.get("shortage")).str("value"));
        assertTrue(o.str("expect_arrive_time").matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d\\d:\\d\\d"));
        assertTrue(carts("1").isEmpty());
    }

    @Test
    public void payByBalanceMarksOrderPaid() {
        Row o = openPay();
        // ll_amount selects paying from the balance.
        app.tap(R.id.ll_amount);
        app.tap(R.id.tv_commit);
        app.type(R.id.edt_pwd, "123456");
        app.tap(R.id.tv_pay);
        assertTrue(app.top() instanceof OrderSuccessAty);
        assertEquals("支付成功！", app.text(R.id.tv_success));
        assertEquals(2, o.num("status"));
        assertEquals(1, o.num("pay_type"));
        // The user starts with 500, so the balance drops by exactly the order total.
        assertEquals(500 - o.dbl("total_amount"), user().dbl("balance"), 0.001);
    }

    @Test
    public void minimumOrderIsRefused() throws Exception {
        cart("1", "3", "101", "", 1); // 12, under the shop's 15
        openCart();
        js(app.find(R.id.webView), "previewOrder", "{\"product\":\"[{\\\"product_id\\\":\\\"3\\\",\\\"sort\\\":\\\"101\\\","
                + "\\\"tags\\\":\\\"\\\",\\\"quantity\\\":\\\"1\\\"}]\"}");
        // Counted before the tap so the test can show that no order row was added.
        int orders = app.server.store.table("orders").size();
        app.tap(R.id.tv_commit);
        assertEquals("未达到起送价￥15", app.toast());
        assertTrue(app.top() instanceof OrderInfoAty);
        assertEquals(orders, app.server.store.table("orders").size());
    }

    @Test
    public void closedShopTakesOnlyALaterTime() throws Exception {
        cart("4", "9", "", "", 1); // 邻里超市 is closed: 抽纸 15.8
        cart("4", "10", "", "", 1); // 薯片 7.5
        openCart();
        assertTrue(page(app.find(R.id.webView)).contains("休息中"));
        js(app.find(R.id.webView), "previewOrder", "{\"product\":\"[{\\\"product_id\\\":\\\"9\\\",\\\"sort\\\":\\\"\\\","
                + "\\\"tags\\\":\\\"\\\",\\\"quantity\\\":\\\"1\\\"},{\\\"product_id\\\":\\\"10\\\",\\\"sort\\\":\\\"\\\","
                + "\\\"tags\\\":\\\"\\\",\\\"quantity\\\":\\\"1\\\"}]\"}");
        int orders = app.server.store.table("orders").size();
        app.tap(R.id.tv_commit);
        assertEquals("店铺休息中，请预约营业时间", app.toast());
        assertEquals(orders, app.server.store.table("orders").size());

        js(app.find(R.id.webView), "showType", 6, "4", "");
        // The time picker's default choice, taken as is, gives 09:30 on the next day.
        app.tap("确定"); // only 明日 is offered
        app.tap(R.id.tv_commit);
        assertTrue(app.top() instanceof PayAty);
        assertEquals(tomorrow() + " 09:30", lastOrder().str("expect_arrive_time"));
    }

    @Test
    public void emptyAddressBlocksDeliveryButNotPickup() {
        // With no default address, the preview opens with none selected and shows tv_hint.
        app.server.store.find("addresses", "id", "1").set("is_default", 0);
        lunchCart();
        openPreview();
        assertTrue(app.find(R.id.tv_hint).isShown());
        int orders = app.server.store.table("orders").size();
        app.tap(R.id.tv_commit);
        assertEquals("请选择我的地址", app.toast());
        assertEquals(orders, app.server.store.table("orders").size());

        app.tap(R.id.tv_to_shop);
        // 61 of goods + lunch box 1 − 满30减5 = 57. Pickup drops the 4 of delivery.
        assertEquals("￥57.00", app.text(R.id.tv_total)); // no delivery fee
        app.tap(R.id.tv_commit);
        assertTrue(app.top() instanceof PayAty);
        Row o = lastOrder();
        assertEquals(2, o.num("expense_type"));
        assertEquals(0.0, o.dbl("shipping_fee"), 0.001);
        assertEquals(57.0, o.dbl("total_amount"), 0.001);
    }

    @Test
    public void zeroTotalFinishesWithoutPaying() {
        // The red bag is worth 100 against an 18 pickup order, so the total is held at 0 rather
        // than going negative.
        app.server.store.find("bonus", "id", "2").set("money", 100); // 无门槛红包 worth more than the order
        cart("1", "3", "102", "", 1); // 18
        openPreview();
        app.tap(R.id.tv_to_shop);
        app.tap(R.id.tv_red_bag);
        app.tap("无门槛红包");
        assertEquals("￥0", app.text(R.id.tv_total));
        app.tap(R.id.tv_commit);
        // With nothing to pay, no PayAty opens. The app goes back to the goods screen and the
        // order becomes status 3.
        assertEquals("订单支付成功", app.toast());
        assertTrue(app.top() instanceof GoodsInfoAty);
        Row o = lastOrder();
        assertEquals(0.0, o.dbl("total_amount"), 0.001);
        assertEquals(3, o.num("status")); // paid, to be picked up
    }

    @Test
    public void wrongPasswordAndShortBalanceLeaveOrderUnpaid() {
        Row o = openPay();
        app.tap(R.id.ll_amount);
        app.tap(R.id.tv_commit);
        app.type(R.id.edt_pwd, "111111");
        app.tap(R.id.tv_pay);
        assertEquals("支付密码错误", app.toast());
        assertTrue(app.top() instanceof PayAty);
        assertEquals(1, o.num("status"));
        assertEquals(500.0, user().dbl("balance"), 0.001);

        // Drops the balance below the order total for the second attempt on the same PayAty.
        user().set("balance", 10);
        app.tap(R.id.tv_commit);
        app.type(R.id.edt_pwd, "123456");
        app.tap(R.id.tv_pay);
        assertEquals("余额不足", app.toast());
        assertTrue(app.top() instanceof PayAty);
        assertEquals(1, o.num("status"));
        assertEquals(10.0, user().dbl("balance"), 0.001);
    }

    @Test
    public void noPayPasswordLeadsToSettingItThenPays() {
        user().set("pay_passwd", "");
        Row o = openPay();
        app.tap(R.id.ll_amount);
        app.tap(R.id.tv_commit);
        // With the pay password empty, paying from the balance first shows a hint dialog, and its
        // confirm leads to setting the password.
        app.tap(R.id.tv_sure); // the hint dialog: go and set it
        assertTrue(app.top() instanceof PayPwdSetAty);
        app.tap(R.id.tv_code);
        // Reads the code the server issued to that number after tv_code was tapped.
        app.type(R.id.edt_code, app.server.lastCode("13800000000"));
        app.type(R.id.edt_pwd, "654321");
        app.type(R.id.edt_confirm, "654321");
        app.tap(R.id.tv_commit);
        assertTrue(app.top() instanceof PayAty);

        app.tap(R.id.tv_commit);
        app.type(R.id.edt_pwd, "654321");
        app.tap(R.id.tv_pay);
        assertTrue(app.top() instanceof OrderSuccessAty);
        assertEquals(2, o.num("status"));
    }

    @Test
    public void alipayAndWechatAnswerUnpaid() throws Exception {
        Row o = openPay();
        app.tap(R.id.ll_ali);
        app.tap(R.id.tv_commit);
        app.waitUntil(() -> "支付已取消，请重新支付".equals(app.toast())); // the billing call runs on its own thread
        assertEquals("支付已取消，请重新支付", app.toast());
        // After the Alipay attempt, WeChat is tried on the same screen. It also leaves the order
        // unpaid and the screen open.
        app.tap(R.id.ll_wechat);
        app.tap(R.id.tv_commit);
        assertTrue(app.top() instanceof PayAty);
        assertEquals(1, o.num("status"));
        assertEquals(500.0, user().dbl("balance"), 0.001);
    }
}
