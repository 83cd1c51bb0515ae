/*
 * Drives the app's news, daily recipe, government service and share pages end to end under
 * Robolectric, against a fresh API server for each test that setUp starts and tearDown stops. Each
 * test taps through screens via AppDriver and checks what is shown against rows of the server's
 * in-memory store. Afterwards it checks the store for side effects such as favourites in the
 * collections table. Helpers synthesise the drag gestures the pull-to-refresh lists need, type and
 * submit searches, call the web page's JavaScript bridge by reflection, and read back the HTML
 * loaded into the WebView.
 */
package com.cyriza.wanjia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import com.cyriza.wanjia.user.activity.CookMenuDetailAty;
import com.cyriza.wanjia.user.activity.LoginActivity;
import com.cyriza.wanjia.user.activity.NewsDetailAty;
import com.cyriza.wanjia.user.activity.NewsSearchListAty;
import com.cyriza.wanjia.user.activity.WebShareAty;
import com.cyriza.wanjia.user.activity.ZhengfuDetailAty;
import com.cyriza.wanjia.user.activity.ZhengfuFirstAty;
import com.cyriza.wanjia.user.activity.ZhengfuSecondAty;
import com.cyriza.wanjia.user.dialog.PicDialog;
import com.dingwei.pulltorefresh_lib.Pullable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.Row;

/** News, daily recipes, government services and the web pages, on the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
    /**
     * Credentials passed to logIn by the tests that need a signed-in user.
     */
    static final String MOBILE = "13800000000";
    static final String PWD = "123456";
    /**
     * JUnit creates a new instance for each test, so every test gets its own driver and server.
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

    // ---- jobs

    @Test
    public void newsOfATypeOpenAnArticleThatIsFavourited() {
        app.startMain();
        app.logIn(MOBILE, PWD);
        app.tap(R.id.ll_news);
        app.tap("民生");
        // Each stored article must be listed exactly when its type_id is 2, the type just tapped;
        // the title serves as the assertion message.
        for (Row n : app.server.store.table("news")) {
            assertEquals(n.str("title"), n.str("type_id").equals("2"), app.findText(n.str("title")) != null);
        }
        assertEquals("社区食堂正式开放", app.text(R.id.tv_news_title)); // the type's top article in the carousel
        app.tap(R.id.img_all_type);
        app.tap("美食");
        assertNotNull(app.findText("冬季暖身美食推荐"));
        assertNull(app.findText("老旧小区改造进展顺利"));
        // The carousel title is hidden when the chosen type has no top article.
        assertFalse(app.find(R.id.tv_news_title).isShown()); // no top article of this type

        app.tap("冬季暖身美食推荐");
        assertTrue(app.top() instanceof NewsDetailAty);
        Row n = app.server.store.find("news", "id", "105");
        // The detail page renders its article as HTML in the WebView, so content is checked in the
        // loaded markup.
        String html = webData();
        assertTrue(html, html.contains("<h3>冬季暖身美食推荐</h3>") && html.contains(n.str("content")));
        assertTrue(html, html.contains("阅读 " + n.num("read_number")));
        app.tap(R.id.img_collete);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // favourites counts collections rows of type 3 for this article, so exactly 1 means the
        // tap stored one row, not zero or a duplicate.
        assertEquals(1, favourites(3, "105"));
        app.tap(R.id.img_share);
        app.tap(R.id.tv_wechat);
        // Choosing a share target dismisses the share dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dailyRecipesListAndOneRecipe() {
        app.startMain();
        app.tap("每日菜谱");
        for (Row m : app.server.store.table("recipes")) {
            assertNotNull(m.str("title"), app.findText(m.str("title")));
            assertNotNull(m.str("desc"), app.findText(m.str("desc")));
        }
        app.tap("红烧肉");
        assertTrue(app.top() instanceof CookMenuDetailAty);
        String html = webData();
        assertTrue(html, html.contains("<h3>红烧肉</h3>")
                && html.contains(app.server.store.find("recipes", "id", "2").str("content")));
    }

    @Test
    public void governmentBodyItsDeclarationsOfficesAndOneDeclaration() {
        openGovernment();
        assertNotNull(app.findText("拱墅区人民政府"));
        app.tap("西湖区人民政府");
        assertTrue(app.top() instanceof ZhengfuSecondAty);
        assertEquals("杭州市西湖区文二西路", app.text(R.id.tv_address));
        assertEquals("0571-87000000", app.text(R.id.tv_mobile));
        assertNotNull(app.findText("营业执照申请"));
        assertNull(app.findText("社保卡办理")); // another body's declaration
        app.tap(R.id.tv_six);
        assertNotNull(app.findText("北山街道"));
        assertNotNull(app.findText("北山街道办事处"));
        assertNull(app.findText("米市巷街道"));
        app.tap(R.id.tv_part);
        assertNotNull(app.findText("区民政局"));
        assertNotNull(app.findText("0571-87000003"));
        app.tap(R.id.tv_info);

        app.logIn(MOBILE, PWD);
        app.tap("居住证办理");
        assertTrue(app.top() instanceof ZhengfuDetailAty);
        assertEquals("居住证办理", app.text(R.id.tv_name));
        assertEquals("文二西路行政服务中心", app.text(R.id.tv_address));
        // The declaration's body comes from the gov_branches row with id 1 and is shown in the
        // WebView.
        assertTrue(webData().contains(app.server.store.find("gov_branches", "id", "1").str("content")));
        app.tap(R.id.img_collete);
        // Government declarations are stored as favourites of type 4.
        assertEquals(1, favourites(4, "1"));
        app.tap(R.id.tv_daohang);
        assertNotNull(app.findText("百度地图"));
    }

    @Test
    public void shareToEarnPageSharesItsLinkOrShowsTheCode() throws Exception {
        app.startMain();
        app.tap("分享有礼");
        // Without a login the share page opens the login screen instead.
        assertTrue(app.top() instanceof LoginActivity);
        app.back();
        app.logIn(MOBILE, PWD);
        app.tap("分享有礼");
        assertTrue(app.top() instanceof WebShareAty);
        String html = webData();
        assertTrue(html, html.contains("http://share.example.com/invite?pid=1"));
        // the page's buttons call the app's bridge as the page's script would
        Object bridge = shadowOf((WebView) app.find(R.id.webView)).getJavascriptInterface("jsGebi");
        // The regex finds each call such as jsGebi.onShare(1,'...') in the page: group 1 is the
        // one-digit kind and group 2 the quoted argument. The first match shares a link, and the
        // second, found by calling find again, opens the code dialog.
        Matcher m = Pattern.compile("jsGebi\\.onShare\\((\\d),'([^']*)'\\)").matcher(html);
        assertTrue(m.find());
        press(bridge, m);
        app.tap(R.id.tv_wechat);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(m.find());
        press(bridge, m);
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code instanceof PicDialog && code.isShowing());
    }

    // ---- rules and error paths

    @Test
    public void newsLoadsMorePagesKeepingTheCarouselUntilAnEmptyPage() {
        // Twelve extra type 1 articles are inserted before the app starts, so the first page is
        // full at 10 rows and a second page exists.
        for (int i = 0; i < 12; i++) {
            app.server.store.insert("news", Row.of("id", "" + (300 + i), "type_id", "1", "title", "旧闻" + i,
                    "source", "档案", "imgs", new ArrayList<String>(), "is_top", 0, "read_number", 1,
                    "content", "<p>旧闻</p>", "addtime", 1000 + i));
        }
        app.startMain();
        app.tap(R.id.ll_news);
        assertEquals(10, rows(R.id.listView));
        assertNull(app.findText("旧闻0"));
        pullUp();
        // The second page appends the rest, giving 18 rows, while the carousel stays visible.
        assertEquals(18, rows(R.id.listView));
        assertNotNull(app.findText("旧闻0"));
        assertTrue(app.find(R.id.tv_news_title).isShown());
        pullUp();
        // A further pull returns an empty page, and the count stays at 18.
        assertEquals(18, rows(R.id.listView));
    }

    @Test
    public void newsSearchListsMatchesAndKeepsAHistoryNewestFirst() {
        app.startMain();
        app.tap(R.id.ll_news);
        app.tap(R.id.img_search);
        search("美食");
        assertTrue(app.top() instanceof NewsSearchListAty);
        for (Row n : app.server.store.table("news")) {
            // Each stored article must be listed exactly when its title contains the keyword.
            assertEquals(n.str("title"), n.str("title").contains("美食"), app.findText(n.str("title")) != null);
        }
        app.back();
        search("火星");
        assertNotNull(app.findText("主人！暂无搜索结果！"));
        app.back();
        app.back();
        app.tap(R.id.img_search);
        // The history lists the newest search first.
        assertEquals("[火星, 美食]", history().toString());
        app.tap("美食");
        assertNotNull(app.findText("冬季暖身美食推荐"));
        app.back();
        app.back();
        app.tap(R.id.img_search);
        // Searching again by tapping a history entry moves that entry to the front.
        assertEquals("[美食, 火星]", history().toString());
        app.tap(R.id.img_delete);
        app.tap(R.id.tv_sure);
        assertEquals(0, history().size());
        app.back();
        app.tap(R.id.img_search);
        // The history is still empty after reopening the page, so clearing it is persisted, not
        // just removed from the screen.
        assertEquals(0, history().size());
    }

    @Test
    public void favouritingNeedsALoginAndASecondTapTakesItBack() {
        app.startMain();
        app.tap(R.id.ll_news);
        app.tap("老旧小区改造进展顺利");
        app.tap(R.id.img_collete);
        assertTrue(app.top() instanceof LoginActivity);
        // The tap is refused with a login prompt and the login screen opens on top of the article.
        assertEquals("您未登录或登录已失效，请登录", ShadowToast.getTextOfLatestToast());
        app.back();
        assertTrue(app.top() instanceof NewsDetailAty);
        app.logIn(MOBILE, PWD);
        app.tap(R.id.img_collete);
        assertEquals(1, favourites(3, "104"));
        // A second tap on an already favourited article removes its row again.
        app.tap(R.id.img_collete);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favourites(3, "104"));
    }

    @Test
    public void aRemovedArticleOrRecipeShowsTheStandInsMessage() {
        app.startMain();
        app.tap(R.id.ll_news);
        // The row is removed after the list has loaded, so the list still shows the article but
        // the detail request gets the server's deleted message.
        app.server.store.remove("news", "id", "104");
        app.tap("老旧小区改造进展顺利");
        assertEquals("该资讯已删除", ShadowToast.getTextOfLatestToast());
        app.back();
        app.back();
        app.tap("每日菜谱");
        app.server.store.remove("recipes", "id", "2");
        app.tap("红烧肉");
        assertEquals("该菜谱已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void governmentSearchNoMatchCallsAndMissingCoordinates() {
        openGovernment();
        search(R.id.edt_keyword, "火星");
        assertTrue(app.find(R.id.ll_no_data).isShown());
        search(R.id.edt_keyword, "拱墅");
        assertNull(app.findText("西湖区人民政府"));
        app.tap("0571-88000000");
        app.tap(R.id.tv_sure);
        // The confirmed dial starts an ACTION_CALL intent, which is read back from the shadow
        // application without running it.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-88000000", call.getDataString());

        // Zero latitude and longitude count as missing coordinates for the navigation button.
        app.server.store.find("gov_branches", "id", "5").set("latitude", 0).set("longitude", 0);
        app.tap("拱墅区人民政府");
        app.tap("社保卡办理");
        app.tap(R.id.tv_daohang);
        assertEquals("经纬度为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recipesStopOfferingMoreAfterAnEmptyPageAndSayWhenThereAreNone() {
        // Eight more recipes make a full first page of 10 rows and a second page of 2, giving 12
        // in all.
        for (int i = 0; i < 8; i++) {
            app.server.store.insert("recipes", Row.of("id", "" + (10 + i), "title", "老菜" + i, "pic", "",
                    "desc", "旧", "content", "<p>旧</p>", "addtime", 1000 + i));
        }
        app.startMain();
        app.tap("每日菜谱");
        assertEquals(10, rows(R.id.listView));
        pullUp();
        assertEquals(12, rows(R.id.listView));
        assertTrue(canPullMore());
        pullUp();
        assertEquals(12, rows(R.id.listView));
        // Only after a pull that returned an empty page does the list stop offering to load more.
        assertFalse(canPullMore());
        app.server.store.table("recipes").clear();
        pull(1); // refresh from the top: nothing left
        assertNotNull(app.findText("暂无推荐菜谱"));
    }

    // ---- helpers

    void openGovernment() {
        app.startMain();
        app.tap(R.id.img_zhengfu);
        assertTrue(app.top() instanceof ZhengfuFirstAty);
    }

    void search(String keyword) {
        search(R.id.edt_keyword, keyword);
    }

    /** Types into the field and presses the keyboard's search key. */
    void search(int field, String keyword) {
        app.type(field, keyword);
        ((EditText) app.find(field)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // settle lets the request and its response reach the screen before the caller checks it.
        app.settle();
    }

    /** Flicks the list to its end, then drags it up past the load-more distance. */
    void pullUp() {
        pull(-1);
    }

    /** Drags the list down at its top (1) or up at its end (-1) past the trigger distance. */
    void pull(int direction) {
        // Scrolls the inner scroll view to the end the pull starts from, the top for 1 and the
        // bottom for -1.
        ScrollView scroll = app.find(R.id.scrollView);
        scroll.scrollTo(0, direction > 0 ? 0 : scroll.getChildAt(0).getHeight());
        View layout = app.find(R.id.refreshView);
        // d is 200 dp in pixels, negative for a downward pull: at density 1 with direction 1, d is
        // -200 and the finger moves from y 400 to 500 to 600.
        float d = -direction * 200 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // The last move and the release happen at the same y, so the release lands beyond the
        // trigger distance.
        float[] ys = {400, 400 - d / 2, 400 - d, 400 - d};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // The events are spaced 10 ms apart from a single down time, as one continuous
            // gesture.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], 100, ys[i], 0));
        }
        app.settle();
    }

    /** At the list's end, whether a drag up would load more. */
    boolean canPullMore() {
        ScrollView scroll = app.find(R.id.scrollView);
        // The scroll view is scrolled to its end first, because canPullUp is asked at the list's
        // bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // This cast requires the scroll view with id scrollView to implement Pullable.
        return ((Pullable) scroll).canPullUp();
    }

    void press(Object bridge, Matcher button) throws Exception {
        // onShare(int, String) is called by reflection on the bridge object. The page's &quot;
        // entities are turned back into double quotes, as the browser would before running the
        // call.
        bridge.getClass().getMethod("onShare", int.class, String.class)
                .invoke(bridge, Integer.parseInt(button.group(1)), button.group(2).replace("&quot;", "\""));
        app.settle();
    }

    List<String> history() {
        ListView list = app.find(R.id.list_history);
        List<String> out = new ArrayList<>();
        // The history adapter's items are taken to be plain strings.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add((String) list.getAdapter().getItem(i));
        return out;
    }

    int rows(int list) {
        // Counts adapter rows, not views on screen, so rows scrolled out of sight are included.
        return ((ListView) app.find(list)).getAdapter().getCount();
    }

    String webData() {
        // Returns the HTML from the most recent loadDataWithBaseURL call on the page's WebView.
        return shadowOf((WebView) app.find(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    int favourites(int type, String id) {
        int n = 0;
        // Counts this user's collections rows, user_id 1, that match both the type and the
        // relation id. These tests use type 3 for news articles and type 4 for government
        // declarations.
        for (Row c : app.server.store.where("collections", "user_id", "1")) {
            if (c.num("type") == type && c.str("relation_id").equals(id)) n++;
        }
        return n;
    }
}
