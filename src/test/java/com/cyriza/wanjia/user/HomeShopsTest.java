/*
 * Drives the app through Robolectric across its home tab, location picker, search, category shop
 * lists, shop pages, goods pages, shop comments, merchants under review and merchants' red
 * packets, against a local server. The tests read and change that server's Store directly. setUp
 * zeroes HomeAty's static coordinates, publishes a fixed location as a system property and starts
 * the server, and tearDown undoes all three. Tests act only through AppDriver taps, typing and
 * back presses. They then read the visible screen through the texts, text, row and shown helpers,
 * and check server rows through the Store. Several tests change Store rows in the middle of a run
 * and expect the next screen or request to reflect the change.
 */
package com.cyriza.wanjia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyriza.wanjia.user.activity.GoodsCommentAty;
import com.cyriza.wanjia.user.activity.GoodsInfoAty;
import com.cyriza.wanjia.user.activity.GoodsSearchAty;
import com.cyriza.wanjia.user.activity.HomeAty;
import com.cyriza.wanjia.user.activity.LoginActivity;
import com.cyriza.wanjia.user.activity.OpenShopAty;
import com.cyriza.wanjia.user.activity.PicActivity;
import com.cyriza.wanjia.user.activity.ShangmengBagAty;
import com.cyriza.wanjia.user.activity.ShopDetailAty;
import com.cyriza.wanjia.user.activity.ShopGoodsSearchAty;
import com.cyriza.wanjia.user.activity.ShopHomeAty;
import com.cyriza.wanjia.user.activity.ZhengfuFirstAty;
import com.cyriza.wanjia.user.activity.ShopListAty;
import com.cyriza.wanjia.user.activity.ShopWaitAty;
import com.cyriza.wanjia.user.activity.TitleWebAty;
import com.cyriza.wanjia.user.bdaddress.BaiduMapActivity;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.Row;
import apiserver.Store;

/** Home, shops and goods: the home tab, location, search, shop lists, a shop, goods, red packets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp") // tall enough for a shop's goods, cart bar and tabs
public class HomeShopsTest {
    /**
     * Comma-separated location: latitude, longitude, city, district, road and full address. The
     * home address 西湖区文三路, the 132m distances and the latitude 30.2741 asserted below all rest on
     * it.
     */
    static final String FIX = "30.2741,120.1551,杭州市,西湖区,文三路,浙江省杭州市西湖区文三路";
    /**
     * JUnit builds a fresh test instance for each test, so each test gets its own driver and no
     * driver state carries over.
     */
    AppDriver app = new AppDriver();
    /**
     * Assigned in setUp from the running server. Tests seed rows and inspect results through it.
     */
    Store store;

    @Before
    public void setUp() throws Exception {
        // HomeAty holds the chosen coordinates in static fields, which outlive an activity and a
        // test. Zeroing them stops a place picked in an earlier test from moving this test's
        // distances.
        HomeAty.latitude = 0;
        HomeAty.longitude = 0;
        // Set before the server or app is started, so anything started afterwards can already read
        // it.
        System.setProperty("location.fix", FIX);
        app.startServer();
        // Read only after startServer, once the driver has a server to take the store from.
        store = app.server.store;
    }

    @After
    public void tearDown() {
        // The app and server are stopped before the property and coordinates are reset, so nothing
        // still running reads them half-cleared.
        app.stop();
        System.clearProperty("location.fix");
        HomeAty.latitude = 0;
        HomeAty.longitude = 0;
    }

    // ---- helpers -------------------------------------------------------------------------

    void startLoggedIn() {
        // Starts at the main screen and logs in the seeded account. The store rows with user_id 1
        // used below (collections, bonus) belong to it.
        app.startMain();
        app.logIn("13800000000", "123456");
    }

    /** Opens a shop from the home list; a packet offer (logged in) is closed. */
    void openShop(String name) {
        // A shop row opens ShopDetailAty. For a logged-in user, a red packet offer with a 查看
        // button may cover the page. Tapping img_close dismisses it so that later taps reach the
        // shop itself.
        app.tap(name);
        assertTrue(app.top() instanceof ShopDetailAty);
        if (app.findText("查看") != null) app.tap(R.id.img_close);
    }

    /** Texts of the shown TextViews with that id, in screen order. */
    List<String> texts(int id) {
        List<String> out = new ArrayList<>();
        for (View v : shown(app.root(), id)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /**
     * Depth-first, a parent before its children. isShown checks every ancestor, so returning early
     * for a view that is not shown also skips children that could not be shown either.
     */
    static List<View> shown(View v, int id) {
        List<View> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(shown(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    /**
     * Takes the first match in screen order. When nothing matches, it fails with the id's name and
     * the current screen, so the message says where the lookup happened.
     */
    String text(int id) {
        List<String> t = texts(id);
        if (t.isEmpty()) throw new AssertionError("no " + AppDriver.name(id) + " on " + app.screen());
        return t.get(0);
    }

    /** The list row that shows the text. */
    View row(String text) {
        // Climbs from the text's view until its parent is an AdapterView, which gives the list row
        // itself. findText returns null when the text is absent (openShop checks for that), and
        // the loop then fails with a NullPointerException.
        View v = app.findText(text);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    /** Taps "+" (2) or "-" (0) of a quantity stepper. */
    void step(View stepper, int button) {
        // Indexes follow the stepper's child order. Tapping child 2 twice and then child 0 once
        // leaves a cart quantity of 1, as the shop test checks.
        app.tap(((ViewGroup) stepper).getChildAt(button));
    }

    /** Chooses an entry of the shown option picker. */
    void pick(int index) {
        // Sets the first NumberPicker found in depth-first order. setValue does not notify an
        // OnValueChangeListener, so the test relies on the picker's value being read when 确定 is
        // tapped.
        find(app.root(), NumberPicker.class).setValue(index);
        app.tap("确定");
    }

    /**
     * Unlike shown, this does not skip hidden views, and it stops at the first match in
     * depth-first order. It returns null when no view of the class exists.
     */
    static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    /** A 200 dp drag on the shown pull-to-refresh layout: down at the top refreshes, up at the bottom loads more. */
    void pull(boolean down) {
        // Uses the first shown refresh layout and treats its child 1 as the scrolled content. That
        // child goes to offset 0 for a pull down, or to a far offset for a pull up, so the drag
        // starts at the matching edge.
        ViewGroup layout = (ViewGroup) shown(app.root(), R.id.refreshView).get(0);
        layout.getChildAt(1).scrollTo(0, down ? 0 : Integer.MAX_VALUE / 2);
        // Converts 200 dp to pixels: 200 px at density 1.0 and 400 px at 2.0, so the drag covers
        // the same distance on any screen. The sign picks the direction.
        float dy = (down ? 200 : -200) * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share one timestamp and start at (10, 400). The move jumps straight to
        // the end point with no points in between, and settle runs before any result is read.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
        app.settle();
    }

    /** Taps the banner page at that position. */
    void tapBanner(int position) {
        // Jumps to the page without animation, then settles so the pager lays out that page before
        // it is searched for.
        ViewPager pager = (ViewPager) shown(app.root(), R.id.viewPager).get(0);
        pager.setCurrentItem(position, false);
        app.settle();
        // ViewPager children are not kept in page order and cover only pages near the current one.
        // Each page is therefore matched by the position field of its ViewPager.LayoutParams,
        // which is not public and is read by reflection.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if ((int) ReflectionHelpers.getField(page.getLayoutParams(), "position") == position) {
                app.tap(page);
                return;
            }
        }
        // Reached when no laid-out page has that position, for example a position past the last
        // banner.
        throw new AssertionError("no banner page " + position);
    }

    String extra(String key) {
        // Reads a string extra from the intent that started the topmost activity, for example id
        // "2" for 鲜果时光 opened from the home list.
        return app.top().getIntent().getStringExtra(key);
    }

    /** A copy of shop 1 under another name, selling that much. */
    Row addShop(String name, int sale, int category) {
        // Copies shop 1's row, so every other column (location, business state and so on) matches
        // shop 1. The id is blanked before insert. The subcategory test sets latitude on the
        // returned row and relies on that change reaching the stored shop.
        Row r = store.find("shops", "id", "1").copy().set("id", "").set("shop_name", name).set("sale", sale)
                .set("sub_category_id", category);
        return store.insert("shops", r);
    }

    boolean favourite(String shop) {
        // A favourite shop is a collections row of user 1 with type 1 whose relation_id equals the
        // shop id as a string.
        return store.where("collections", "user_id", "1").stream()
                .anyMatch(c -> c.num("type") == 1 && c.str("relation_id").equals(shop));
    }

    List<Row> carts() {
        // Holds every user's cart rows. Tests that read get(0) depend on their line being the only
        // one.
        return store.table("carts");
    }

    // ---- 1. home tab -------------------------------------------------------------------

    @Test
    public void homeListsNearbyShopsBySalesAndSortTabsReorderThem() {
        // Logged out, the home list comes in the seeded sales order. The distance, score and type
        // tabs each reorder or filter it.
        app.startMain();
        assertEquals("西湖区文三路", text(R.id.tv_address));
        assertNotNull(app.findText("美食外卖"));
        assertEquals(Arrays.asList("茶语时光", "老街快餐", "鲜果时光", "邻里超市", "欢唱时光KTV"), texts(R.id.tv_shop_name));
        app.tap(R.id.tv_distance);
        assertEquals(Arrays.asList("老街快餐", "鲜果时光", "茶语时光", "邻里超市", "欢唱时光KTV"), texts(R.id.tv_shop_name));
        assertEquals("132m", texts(R.id.tv_distance).get(1)); // [0] is the sort tab
        // Raising shop 5's score in the store just before tapping the score tab puts it first,
        // which shows the tab requests the list again.
        store.find("shops", "id", "5").set("score", 5.0);
        app.tap(R.id.tv_score);
        assertEquals("欢唱时光KTV", texts(R.id.tv_shop_name).get(0));
        app.tap(R.id.tv_type);
        // Index 1 of the type picker is 生鲜果蔬, which leaves only 鲜果时光.
        pick(1); // 生鲜果蔬
        assertEquals(Arrays.asList("鲜果时光"), texts(R.id.tv_shop_name));
        app.tap("鲜果时光");
        assertTrue(app.top() instanceof ShopDetailAty);
        // The shop detail receives the shop's id as a string extra.
        assertEquals("2", extra("id"));
    }

    @Test
    public void homeListLoadsMoreOnlyAfterFullPagesAndPullDownStartsOver() {
        // Adds six copies of shop 1 in subcategory 41 with sales 99 down to 94, giving 11 listed
        // shops with the five seeded ones.
        for (int i = 1; i <= 6; i++) addShop("分店" + i, 100 - i, 41);
        app.startMain();
        // The first page holds 8 rows.
        assertEquals(8, texts(R.id.tv_shop_name).size());
        pull(false);
        List<String> all = texts(R.id.tv_shop_name);
        // Page two brings the remaining 3. That is fewer than 8, so it is a short page. 分店6, with
        // the lowest copy sales of 94, ends the list at index 10.
        assertEquals(11, all.size());
        assertEquals("分店6", all.get(10));
        addShop("分店7", 1, 41); // a page 3 now exists, but page 2 was short: no more loading
        pull(false);
        assertEquals(11, texts(R.id.tv_shop_name).size());
        addShop("新开旺店", 9999, 41);
        // Pulling down reloads from page one: 8 rows again, now led by the shop with sales of
        // 9999.
        pull(true);
        List<String> first = texts(R.id.tv_shop_name);
        assertEquals(8, first.size());
        assertEquals("新开旺店", first.get(0));
    }

    @Test
    public void bannersOpenWebPageShopAndGoodsByType() {
        app.startMain();
        // The banner's type decides the screen: banner 0 opens a web page with its url extra, 1
        // opens a shop, and 2 opens a goods page whose merchant_id is 3.
        tapBanner(0);
        assertTrue(app.top() instanceof TitleWebAty);
        assertEquals("http://share.example.com/event", extra("url"));
        app.back();
        tapBanner(1);
        assertTrue(app.screen(), app.top() instanceof ShopDetailAty);
        assertEquals("老街快餐", text(R.id.tv_name));
        app.back();
        tapBanner(2);
        assertTrue(app.top() instanceof GoodsInfoAty);
        assertEquals("珍珠奶茶", text(R.id.tv_detail_name));
        assertEquals("3", extra("merchant_id"));
    }

    @Test
    public void tilesOpenCategoryMallAndUnsetTilesTheirOwnScreens() {
        app.startMain();
        app.tap(R.id.img_zhengfu); // no target set: the government services
        assertTrue(app.top() instanceof ZhengfuFirstAty);
        app.back();
        app.tap(R.id.img_top); // type 4, category 5
        assertTrue(app.top() instanceof ShopHomeAty);
        assertEquals(Arrays.asList("鲜果时光"), texts(R.id.tv_shop_name));
        app.back();
        app.tap(R.id.img_hongbao); // the merchants' red packets, after a login
        assertTrue(app.top() instanceof LoginActivity);
        app.back();
        app.tap(R.id.img_jifen); // the points mall, after a login
        assertTrue(app.top() instanceof LoginActivity);
    }

    // ---- 2. location ---------------------------------------------------------------------

    @Test
    public void homeListFollowsSavedAddressPickedPlaceAndCurrentFix() {
        // Logged in, the address screen lists saved addresses. Picking one moves HomeAty's static
        // coordinates, and every distance follows.
        startLoggedIn();
        app.tap(R.id.tv_address);
        app.tap("湖墅南路88号公司前台");
        assertEquals("湖墅南路88号", text(R.id.tv_address));
        assertEquals(30.2856, HomeAty.latitude, 1e-6);
        assertEquals("417m", texts(R.id.tv_distance).get(4)); // 邻里超市, the 4th shop
        app.tap(R.id.tv_address);
        app.tap(R.id.tv_address); // 选择地址
        assertTrue(app.top() instanceof BaiduMapActivity);
        app.type(R.id.edt_keyword, "广场");
        // A map search result replaces the home address, and distances now count from 武林广场.
        app.tap("武林广场");
        assertEquals("武林广场", text(R.id.tv_address));
        assertEquals("858m", texts(R.id.tv_distance).get(1)); // 茶语时光
        app.tap(R.id.tv_address);
        // tv_current returns to the fixed location, so the 132m distance from setUp comes back.
        app.tap(R.id.tv_current);
        assertEquals("西湖区文三路", text(R.id.tv_address));
        assertEquals("132m", texts(R.id.tv_distance).get(2)); // 老街快餐
    }

    @Test
    public void cityPickerGoesProvinceCityDistrictAndBack() {
        // The area picker goes from province to city to district, and tv_pro steps back to the
        // provinces. The final choice is joined with spaces into tv_area.
        startLoggedIn();
        app.tap(R.id.tv_address);
        app.tap(R.id.tv_edit);
        app.tap(R.id.tv_add);
        app.tap(R.id.tv_area);
        assertNotNull(app.findText("广东省"));
        app.tap("浙江省");
        assertNotNull(app.findText("宁波市"));
        app.tap(R.id.tv_pro); // back to the provinces
        app.tap("广东省");
        app.tap("广州市");
        assertNotNull(app.findText("越秀区"));
        app.tap("天河区");
        assertEquals("广东省 广州市 天河区", text(R.id.tv_area));
    }

    @Test
    public void loggedOutPickerOffersNoSavedAddressesButTheMapsCurrentPlace() {
        app.startMain();
        app.tap(R.id.tv_address);
        // Logged out, the saved-address list stays hidden. The map screen still offers the fixed
        // place, and choosing it uses FIX's full address string and its latitude.
        assertFalse(app.find(R.id.list_address).isShown());
        app.tap(R.id.tv_address);
        assertEquals("西湖区文三路", text(R.id.chooseAddress_curaddress));
        app.tap(R.id.chooseAddress_curaddress);
        assertEquals("浙江省杭州市西湖区文三路", text(R.id.tv_address));
        assertEquals(30.2741, HomeAty.latitude, 1e-6);
    }

    // ---- 3. search -------------------------------------------------------------------------

    @Test
    public void searchOffersHotWordsOpensResultsAndKeepsHistory() {
        // Only opened results reach the history, newest first. The tapped hot word and the typed
        // keyword do not appear.
        app.startMain();
        app.tap(R.id.img_search);
        assertTrue(app.top() instanceof GoodsSearchAty);
        assertEquals(Arrays.asList("奶茶", "水果", "快餐", "超市"), texts(app.find(R.id.list_hot), R.id.tv_title));
        app.tap("奶茶");
        assertEquals(Arrays.asList("珍珠奶茶"), texts(app.find(R.id.list_result), R.id.tv_title));
        app.tap(row("珍珠奶茶"));
        assertEquals("珍珠奶茶", text(R.id.tv_detail_name));
        app.back();
        app.type(R.id.edt_keyword, "时光");
        // Typing 时光 matches shop names, so the result list holds shops as well as goods.
        assertEquals(Arrays.asList("鲜果时光", "茶语时光", "欢唱时光KTV"), texts(app.find(R.id.list_result), R.id.tv_title));
        app.tap(row("鲜果时光"));
        assertEquals("鲜果时光", text(R.id.tv_name));
        app.back();
        // Two backs leave the shop and then the search screen, so reopening search shows the kept
        // history.
        app.back();
        app.tap(R.id.img_search);
        assertEquals(Arrays.asList("鲜果时光", "珍珠奶茶"), texts(app.find(R.id.list_history), R.id.tv_title));
    }

    /**
     * Same walk as texts(int) but starting from the given view. Hot words, results and history all
     * use tv_title, so each is read from its own list only.
     */
    List<String> texts(View scope, int id) {
        List<String> out = new ArrayList<>();
        for (View v : shown(scope, id)) out.add(((TextView) v).getText().toString());
        return out;
    }

    @Test
    public void searchWithoutMatchShowsEmptyPanelAndHistoryClears() {
        app.startMain();
        app.tap(R.id.img_search);
        // Deleting an empty history only warns. With history present, tv_sure confirms the delete
        // and clears both the list and the goods history kept in shared preferences.
        app.tap(R.id.img_delete);
        assertEquals("您最近还没有搜索哦~", app.toast());
        app.type(R.id.edt_keyword, "火锅");
        // A keyword with no match shows the empty panel's text.
        assertEquals("主人！暂无搜索结果", text(R.id.tv_no_data));
        app.type(R.id.edt_keyword, "柠檬");
        app.tap(row("柠檬茶"));
        app.back();
        app.tap(R.id.img_delete);
        app.tap(R.id.tv_sure);
        assertTrue(texts(app.find(R.id.list_history), R.id.tv_title).isEmpty());
        assertEquals("", MySharedPrefrenceUtil.getGoodsHistory(RuntimeEnvironment.getApplication()));
    }

    // ---- 4, 5. category mall and its shop lists --------------------------------------------

    @Test
    public void categoryMallShowsSubcategoriesPromosSortedShopsAndCartBadge() {
        startLoggedIn();
        // A cart line of 2 for merchant 3's product 8, inserted straight into the store, so the
        // category page's cart badge shows 2 without any tap.
        store.insert("carts", Row.of("user_id", "1", "merchant_id", "3", "product_id", "8", "sort", "", "tags", "", "quantity", 2));
        app.tap("美食外卖");
        assertTrue(app.top() instanceof ShopHomeAty);
        assertEquals("美食外卖", text(R.id.tv_title));
        assertNotNull(app.findText("快餐简餐"));
        assertNotNull(app.findText("奶茶饮品"));
        assertEquals(Arrays.asList("老街快餐", "茶语时光"), texts(R.id.tv_shop_name)); // by distance
        List<String> counts = texts(R.id.tv_count); // the rows' counts come first
        // The badge is the last tv_count in screen order.
        assertEquals("2", counts.get(counts.size() - 1));
        // tv_deal orders by sales, which puts 茶语时光 first.
        app.tap(R.id.tv_deal);
        assertEquals(Arrays.asList("茶语时光", "老街快餐"), texts(R.id.tv_shop_name));
        app.tap(R.id.tv_type);
        pick(0); // 快餐简餐
        assertEquals(Arrays.asList("老街快餐"), texts(R.id.tv_shop_name));
        app.tap(R.id.img_zhengfu); // promo of the category's first shop
        app.tap(R.id.img_close); // its red packet offer
        assertEquals("老街快餐", text(R.id.tv_name));
    }

    @Test
    public void subcategoryListSortsAndItsPickerOffersTheSiblings() {
        // A second fast-food shop with more sales but latitude 30.29, farther from the fix than
        // 老街快餐. Sales and distance therefore order the two shops differently.
        addShop("快餐二店", 5000, 41).set("latitude", 30.29);
        app.startMain();
        app.tap("美食外卖");
        app.tap("快餐简餐");
        assertTrue(app.top() instanceof ShopListAty);
        // ShopListAty names its subcategory in tv_type and lists by sales until a sort tab is
        // tapped.
        assertEquals("快餐简餐", text(R.id.tv_type));
        assertEquals(Arrays.asList("快餐二店", "老街快餐"), texts(R.id.tv_shop_name));
        app.tap(R.id.tv_distance);
        assertEquals(Arrays.asList("老街快餐", "快餐二店"), texts(R.id.tv_shop_name));
        app.tap(R.id.tv_type);
        // The picker offers the sibling subcategories of 美食外卖, and index 1 switches the list in
        // place.
        pick(1); // 奶茶饮品
        assertEquals("奶茶饮品", text(R.id.tv_type));
        assertEquals(Arrays.asList("茶语时光"), texts(R.id.tv_shop_name));
    }

    // ---- 6. a shop -------------------------------------------------------------------------

    @Test
    public void shopPageFavouritesAndChangesItsCart() {
        // Each tap on img_collete toggles user 1's collections row. The favourite helper reads the
        // store after each tap.
        startLoggedIn();
        openShop("老街快餐");
        assertEquals("共3件商品", text(R.id.tv_count));
        assertTrue(favourite("1")); // seeded
        app.tap(R.id.img_collete);
        assertFalse(favourite("1"));
        app.tap(R.id.img_collete);
        assertTrue(favourite("1"));
        // Each plus adds one unit. At 2 units the cart bar shows 2 and ￥46.00, which is 23.00 per
        // 宫保鸡丁饭.
        View stepper = row("宫保鸡丁饭").findViewById(R.id.item_goods_add);
        step(stepper, 2);
        step(stepper, 2);
        assertEquals(2, carts().get(0).num("quantity"));
        assertEquals("2", text(R.id.shopGoods_tv_carNum));
        assertEquals("￥46.00", text(R.id.shopGoods_tv_priceSum));
        step(row("宫保鸡丁饭").findViewById(R.id.item_goods_add), 0);
        assertEquals(1, carts().get(0).num("quantity"));
        // Opening the cart popup and clearing it deletes the server's lines, and the bar returns
        // to its empty text.
        app.tap(R.id.shopGoods_relative_car);
        app.tap(R.id.shoppingCart_clear);
        assertTrue(carts().isEmpty());
        assertEquals("您的购物车是空的", text(R.id.shopGoods_tv_priceSum));
    }

    @Test
    public void shopTabsShowDescriptionPhotosSupervisionAndComments() {
        app.startMain();
        openShop("老街快餐");
        // The description tab shows opening hours. img_zz opens PicActivity with one picture in
        // the pics extra.
        app.tap(R.id.tv_des);
        assertEquals("09:00-21:00", text(R.id.tv_time));
        app.tap(R.id.img_zz);
        assertTrue(app.top() instanceof PicActivity);
        assertEquals(1, app.top().getIntent().getStringArrayListExtra("pics").size());
        app.back();
        app.tap(R.id.tv_card);
        assertNotNull(app.findText("王监督"));
        // The comments tab shows the 4.5 average, one count per tag and the comment texts.
        app.tap(R.id.tv_comment);
        assertEquals("4.5", text(R.id.tv_all_score));
        assertEquals(Arrays.asList("性价比高(1)", "味道好(1)", "分量足(1)"), texts(app.find(R.id.list_marks), R.id.tv_title));
        assertEquals(Arrays.asList("煎饺还行。", "牛肉很嫩，分量足。"), texts(R.id.tv_content));
    }

    @Test
    public void commentsLoadMoreOnlyAfterFullPagesOfTen() {
        // Twelve extra comments for shop 2, all tagged 新鲜 and with addtime rising by one each,
        // join the seeded one to make 13.
        for (int i = 0; i < 12; i++) {
            store.insert("comments", Row.of("shop_id", "2", "product_id", "5", "name", "小王", "content", "好吃" + i,
                    "tags", Arrays.asList("新鲜"), "score", 4, "service_score", 4, "addtime", 1718000000 + i));
        }
        app.startMain();
        openShop("鲜果时光");
        app.tap(R.id.tv_comment);
        // The first page holds 10 comments, yet the tag reads 新鲜(12), so tag counts cover all
        // comments, not just the page.
        assertEquals(10, texts(R.id.tv_content).size());
        assertEquals("新鲜(12)", texts(app.find(R.id.list_marks), R.id.tv_title).get(0));
        pull(false);
        List<String> all = texts(R.id.tv_content);
        // Loading more adds the seeded 苹果很甜。 as the 13th. Three is fewer than 10, so a further
        // pull adds nothing.
        assertEquals(13, all.size());
        assertEquals("苹果很甜。", all.get(12));
        pull(false);
        assertEquals(13, texts(R.id.tv_content).size());
    }

    @Test
    public void shopRedPacketIsOfferedToLoggedInUsersWhoHaveNotReceivedIt() {
        app.startMain();
        app.tap("老街快餐");
        assertNull(app.findText("查看")); // logged out: no offer
        app.back();
        app.logIn("13800000000", "123456");
        // With campaign 1 marked as received by user 1, 老街快餐's offer stays hidden.
        store.insert("bonus_received", Row.of("user_id", "1", "campaign_id", "1"));
        app.tap("老街快餐");
        assertNull(app.findText("查看"));
        app.back();
        Row camp = store.find("bonus_campaigns", "id", "2");
        // When receive_number equals number, the offer is still shown, but receiving fails with
        // 红包已领完 and no bonus row is written for merchant 3.
        camp.set("receive_number", camp.str("number")); // 茶语时光's are all taken
        app.tap("茶语时光");
        app.tap("查看");
        app.tap(R.id.tv_circle);
        assertEquals("红包已领完", app.toast());
        assertTrue(store.where("bonus", "merchant_id", "3").isEmpty());
    }

    @Test
    public void soldOutCartLineIsDroppedAndClosedShopTakesNoOrder() {
        startLoggedIn();
        openShop("老街快餐");
        step(row("宫保鸡丁饭").findViewById(R.id.item_goods_add), 2);
        // With goods 2's stock at 0, the next plus fails with 商品已售罄 and the cart line is gone.
        store.find("goods", "id", "2").set("stock", 0);
        step(row("宫保鸡丁饭").findViewById(R.id.item_goods_add), 2);
        assertEquals("商品已售罄", app.toast());
        assertTrue(carts().isEmpty());
        app.back();
        openShop("邻里超市"); // business 1: resting
        step(row("抽纸").findViewById(R.id.item_goods_add), 2);
        assertEquals(1, carts().size());
        // Submitting with a line in the cart reaches the business check, which refuses a resting
        // shop.
        app.tap(R.id.shopGoods_tv_submit);
        assertEquals("商家休息中，暂时无法接单", app.toast());
    }

    // ---- 7. search in a shop ---------------------------------------------------------------

    @Test
    public void shopSearchFindsOnlyThisShopsGoodsAsYouType() {
        app.startMain();
        openShop("老街快餐");
        app.tap(R.id.img_search);
        assertTrue(app.top() instanceof ShopGoodsSearchAty);
        // The list updates as you type and covers this shop's goods only. 奶茶 exists elsewhere, so
        // the list is empty and ll_no_data shows.
        app.type(R.id.edt_keyword, "饭");
        assertEquals(Arrays.asList("红烧牛肉饭", "宫保鸡丁饭"), texts(app.find(R.id.list_result), R.id.tv_title));
        app.type(R.id.edt_keyword, "奶茶"); // sold by another shop only
        assertTrue(texts(app.find(R.id.list_result), R.id.tv_title).isEmpty());
        assertTrue(app.find(R.id.ll_no_data).isShown());
        app.type(R.id.edt_keyword, "煎");
        app.tap(row("煎饺"));
        assertEquals("煎饺", text(R.id.tv_detail_name));
    }

    // ---- 8. a goods page --------------------------------------------------------------------

    @Test
    public void goodsPageAddsChangesAndRemovesItsCartLine() {
        startLoggedIn();
        openShop("茶语时光");
        app.tap("柠檬茶");
        assertTrue(app.top() instanceof GoodsInfoAty);
        assertEquals("￥10", text(R.id.tv_price));
        // 柠檬茶 costs ￥10, so two units make ￥20.00. Minus at quantity 1 removes the line entirely.
        step(app.find(R.id.item_goods_add), 2);
        step(app.find(R.id.item_goods_add), 2);
        assertEquals(2, carts().get(0).num("quantity"));
        assertEquals("￥20.00", text(R.id.tv_amount));
        step(app.find(R.id.item_goods_add), 0);
        assertEquals(1, carts().get(0).num("quantity"));
        step(app.find(R.id.item_goods_add), 0);
        assertTrue(carts().isEmpty());
    }

    @Test
    public void specPopupNeedsEverySpecAndTagAndAddsTheVariant() {
        startLoggedIn();
        openShop("茶语时光");
        app.tap("珍珠奶茶");
        assertEquals("商品评价（1）", text(R.id.tv_comment_count));
        assertEquals(Arrays.asList("大杯很划算。"), texts(R.id.tv_content));
        // The popup needs a choice in each group before commit, cup size first and then sweetness.
        // img_add is refused before any variant is chosen.
        app.tap(R.id.item_goods_select);
        app.tap(R.id.img_add);
        assertEquals("超出可购买数量", app.toast()); // no variant chosen yet
        app.tap(R.id.tv_commit);
        assertEquals("请选择杯型", app.toast());
        app.tap("大杯");
        // Choosing 大杯 shows that variant's price of 15.
        assertEquals("15", text(R.id.tv_price));
        app.tap(R.id.tv_commit);
        assertEquals("请选择甜度", app.toast());
        app.tap("半糖");
        // One plus takes the quantity from 1 to 2.
        app.tap(R.id.img_add);
        app.tap(R.id.tv_commit);
        Row line = carts().get(0);
        // The cart line keeps the chosen variant in sort and the chosen tags between bars.
        assertEquals("302", line.str("sort"));
        assertEquals("|半糖|", line.str("tags"));
        assertEquals(2, line.num("quantity"));
        // tv_comment_all opens GoodsCommentAty with the goods' comments.
        app.tap(R.id.tv_comment_all);
        assertTrue(app.top() instanceof GoodsCommentAty);
        assertEquals(Arrays.asList("大杯很划算。"), texts(R.id.tv_content));
    }

    // ---- 9. merchants under review, opening a shop -----------------------------------------

    @Test
    public void merchantsUnderReviewAndOpenShopAdsFromMeTab() {
        startLoggedIn();
        app.tap(R.id.rb_me);
        // Reached from the me tab. It lists merchants still under review with their review state.
        app.tap("审核中的商家");
        assertTrue(app.top() instanceof ShopWaitAty);
        assertNotNull(app.findText("新开小馆"));
        assertNotNull(app.findText("资料审核中"));
        app.back();
        app.tap(R.id.ll_open_shop);
        assertTrue(app.top() instanceof OpenShopAty);
        // read under the loading dialog, which stays until Glide gives up on the first ad's picture
        assertEquals("1", app.text(R.id.tv_now_page));
        assertEquals("/2", app.text(R.id.tv_page_all));
        // Clicked directly on the view while the loading dialog is still up. The resulting
        // ACTION_VIEW intent is read from the shadow application's record of started activities.
        app.find(R.id.tv_commit).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://share.example.com/openshop", view.getDataString());
    }

    // ---- 10. merchants' red packets ---------------------------------------------------------

    @Test
    public void merchantsRedPacketsListReceiveInTheShopAndCount() {
        startLoggedIn();
        // img_hongbao lists the merchants' campaigns. Index 1 of tv_number is 茶语时光's campaign,
        // with 8 of 50 received.
        app.tap(R.id.img_hongbao);
        assertTrue(app.top() instanceof ShangmengBagAty);
        assertEquals(Arrays.asList("老街快餐", "茶语时光"), texts(R.id.tv_name));
        assertEquals("共50个红包，已领8个", texts(R.id.tv_number).get(1));
        app.tap("茶语时光");
        app.tap("查看");
        // Receiving shows ￥3 and stores a bonus row for user 1 and merchant 3 with that money.
        app.tap(R.id.tv_wechat);
        assertEquals("￥3", text(R.id.tv_money));
        Row bonus = store.where("bonus", "merchant_id", "3").get(0);
        assertEquals("1", bonus.str("user_id"));
        assertEquals("3", bonus.str("money"));
        app.tap(R.id.img_close);
        assertEquals("茶语时光", text(R.id.tv_name));
        app.back();
        // Back on the list, a pull down refetches it, and the received count rises from 8 to 9.
        pull(true);
        assertEquals("共50个红包，已领9个", texts(R.id.tv_number).get(1));
    }
}
