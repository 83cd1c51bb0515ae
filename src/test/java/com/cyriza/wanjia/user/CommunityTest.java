/*
 * Drives the friends circle feed and the find posts of the user app, from MainActivity onward,
 * against a local API server. setUp starts the server, sets the location.fix system property and
 * then launches the app. tearDown stops the server and clears the property. The tests tap through
 * screens and then check both shown text and rows in the server's store. Helpers find list rows by
 * their text, send made-up touch drags for swipes and pull-ups, and answer the app's picker
 * requests with small JPEG and video files written to a temp folder. The tall screen qualifier
 * matters because titles() and getChildAt read only rows that have been laid out.
 */
package com.cyriza.wanjia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyriza.wanjia.user.activity.AddCircleAty;
import com.cyriza.wanjia.user.activity.CircleDetailAty;
import com.cyriza.wanjia.user.activity.CircleUserAty;
import com.cyriza.wanjia.user.activity.FindAddSuccessAty;
import com.cyriza.wanjia.user.activity.FindAty;
import com.cyriza.wanjia.user.activity.FindCommentAty;
import com.cyriza.wanjia.user.activity.FindDetailAty;
import com.cyriza.wanjia.user.activity.FindEditAty;
import com.cyriza.wanjia.user.activity.LoginActivity;
import com.cyriza.wanjia.user.activity.MainActivity;
import com.cyriza.wanjia.user.activity.PicActivity;
import com.cyriza.wanjia.user.activity.VideoPlayerActivity;
import com.cyriza.wanjia.user.model.CircleModel;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.Row;
import apiserver.Store;

/** The friends circle and the "find" posts, through the app's screens from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp") // a tall screen: every row of a list is laid out
public class CommunityTest {
    /**
     * Comma-separated fields. The first one shows up as the post's latitude "30.27", and the city
     * and road as the place text "杭州市·文三路".
     */
    static final String FIX = "30.27,120.15,杭州市,西湖区,文三路,浙江省杭州市西湖区文三路";
    AppDriver app = new AppDriver();
    /**
     * Alias of app.server.store, valid only after setUp has started the server.
     */
    Store st;

    @Before
    public void setUp() throws Exception {
        app.startServer();
        st = app.server.store;
        // Set before startMain so that the app's first location request already finds it.
        System.setProperty("location.fix", FIX);
        app.startMain();
    }

    @After
    public void tearDown() {
        app.stop();
        System.clearProperty("location.fix");
    }

    // ---- the jobs ----

    @Test
    public void circleTabLikesCommentsAndOpensPostProfilePictureAndVideo() {
        logIn();
        app.tap(R.id.rb_type);
        View post = rowOf("周末去西湖边走了走，天气真好！");
        app.tap(post.findViewById(R.id.img_like));
        // Post 301 starts with one praise, as the logged-out test shows, so this like makes 2.
        assertEquals("2", text(post, R.id.tv_count));
        assertEquals(2, st.where("circle_praises", "circle_id", "301").size());
        app.tap(post.findViewById(R.id.img_comment));
        app.type(R.id.edt_comment, "好看");
        app.tap(R.id.tv_commit);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("好看", last("circle_comments").str("content"));

        app.tap(rowOf("楼下新开的水果店很新鲜，推荐大家去看看。").findViewById(R.id.img_pic));
        assertTrue(app.top() instanceof PicActivity);
        assertEquals(Arrays.asList("http://img.example.com/circle/302-1.jpg"),
                app.top().getIntent().getStringArrayListExtra("pics"));
        assertEquals("1/1", text(app.root(), R.id.tv_count));
        app.back();
        app.tap(rowOf("今天自己做了红烧肉，分享一下做法。").findViewById(R.id.fl_video));
        assertTrue(app.top() instanceof VideoPlayerActivity);
        assertEquals("http://img.example.com/circle/303.mp4", app.top().getIntent().getStringExtra("url"));
        app.back();
        app.tap(rowOf("今天自己做了红烧肉，分享一下做法。").findViewById(R.id.img_head));
        assertTrue(app.top() instanceof CircleUserAty);
        // This page belongs to the author of the video post, and it counts two circle posts.
        assertEquals("他的动态（2）", text(app.root(), R.id.tv_right));
        assertNotNull(app.findText("楼下新开的水果店很新鲜，推荐大家去看看。"));
        app.back();

        row("周末去西湖边走了走，天气真好！");
        assertTrue(app.top() instanceof CircleDetailAty);
        assertNotNull(app.findText("好看"));
        assertEquals("等2个人觉得很赞", text(app.root(), R.id.tv_likes));
        app.back();
        // tv_right on the feed switches to a list where the shop's post shows and the consumer
        // post does not.
        app.tap(R.id.tv_right);
        assertNotNull(app.findText("本店新品上市，满30减5，欢迎品尝！"));
        assertNull(app.findText("周末去西湖边走了走，天气真好！"));
    }

    @Test
    public void circlePostLikesCommentsRepliesAndFavourite() {
        logIn();
        app.tap(R.id.rb_type);
        row("楼下新开的水果店很新鲜，推荐大家去看看。");
        assertEquals("等1个人觉得很赞", text(app.root(), R.id.tv_likes));
        // Post 302 had one praise from this user, so the tap removes it and hides the likes row.
        app.tap(R.id.img_like); // liked before: the like is taken back
        assertTrue(st.where("circle_praises", "circle_id", "302").isEmpty());
        assertEquals(View.GONE, app.find(R.id.ll_likes_content).getVisibility());
        app.tap(R.id.img_comment);
        app.type(R.id.edt_comment, "真新鲜");
        app.tap(R.id.tv_commit);
        // Tapping the comment icon inside a comment row starts a reply, whose hint names the
        // commenter.
        app.tap(rowOf("真新鲜").findViewById(R.id.img_comment));
        assertEquals("回复测试用户：", ((EditText) app.find(R.id.edt_comment)).getHint().toString());
        app.type(R.id.edt_comment, "谢谢");
        app.tap(R.id.tv_commit);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(app.findText("回复测试用户：谢谢"));
        assertEquals("测试用户", last("circle_comments").str("parent_name"));
        assertEquals("302", last("circle_comments").str("circle_id"));
        app.tap(R.id.img_collete);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("302", last("collections").str("relation_id"));
        // A circle post saved as a favourite is stored with relation_id set to the post id and
        // type 3.
        assertEquals(3, last("collections").num("type"));
    }

    @Test
    public void userPagesShowTheirPostsAndOwnPageDeletesACirclePost() {
        logIn();
        app.tap(R.id.rb_type);
        app.tap(rowOf("楼下新开的水果店很新鲜，推荐大家去看看。").findViewById(R.id.img_head));
        // Another user's page offers no 编辑.
        assertNull(app.findText("编辑"));
        app.tap(R.id.tv_left);
        assertEquals("他的发布（2）", text(app.root(), R.id.tv_left));
        // The list holds only the posts laid out on the tall screen, in shown order.
        assertEquals(Arrays.asList("快餐店招聘服务员", "九成新自行车转让"), titles(R.id.listView));
        row("快餐店招聘服务员");
        assertTrue(app.top() instanceof FindDetailAty);
        app.back();
        app.back();

        app.tap(R.id.rb_me);
        app.tap(R.id.ll_circle);
        assertEquals("我的动态（1）", text(app.root(), R.id.tv_right));
        app.tap(rowOf("周末去西湖边走了走，天气真好！").findViewById(R.id.img_delete));
        app.tap(R.id.tv_sure);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(st.find("circles", "id", "301"));
        assertNull(app.findText("周末去西湖边走了走，天气真好！"));
        assertEquals("我的动态（0）", text(app.root(), R.id.tv_right));
        assertTrue(app.find(R.id.tv_left).isShown()); // the tabs stay on an empty page
        app.tap(R.id.tv_left);
        // After the delete, the own page's find tab still lists three posts.
        assertEquals(3, titles(R.id.listView).size());
    }

    @Test
    public void postToCircleWithPicturesAndPlaceShowsInFeed() throws Exception {
        logIn();
        app.tap(R.id.rb_type);
        app.tap(R.id.img_edit);
        assertTrue(app.top() instanceof AddCircleAty);
        app.type(R.id.edt_content, "新的一天");
        app.tap(R.id.img_pic);
        app.tap(R.id.tv_pics);
        // Both files come back in the ClipData of one result, as a multi-select picker answers.
        answer(AddCircleAty.IMG_ITEM_PICTURE, picked(jpg("a.jpg"), jpg("b.jpg")));
        assertEquals(View.GONE, app.find(R.id.ll_choose).getVisibility());
        assertEquals(3, ((GridView) app.find(R.id.grid_pics)).getCount()); // two pictures and the add cell
        app.tap(R.id.img_address);
        // Gives the location lookup time to fill in tv_address.
        app.waitMs(100);
        assertEquals("杭州市·文三路", text(app.root(), R.id.tv_address));
        app.tap(R.id.tv_commit);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Row post = last("circles");
        assertEquals("新的一天", post.str("content"));
        assertEquals(2, ((List<?>) post.get("images")).size());
        assertEquals("杭州市·文三路", post.str("address"));
        assertEquals("30.27", post.str("latitude"));
        assertTrue(app.top() instanceof MainActivity);
        View row = rowOf("新的一天");
        // The new post heads the feed, at position 0.
        assertEquals(0, ((ListView) row.getParent()).getPositionForView(row));
        assertEquals(2, ((GridView) row.findViewById(R.id.grid_pics)).getCount());
    }

    @Test
    public void findListFiltersByCategorySortAndAreaAndFollowsACategory() {
        logIn();
        app.tap(R.id.rb_home);
        row("发现");
        assertTrue(app.top() instanceof FindAty);
        // distance from the city centre, the first sort
        assertEquals(Arrays.asList("快餐店招聘服务员", "儿童书桌低价出", "文三路两室一厅出租", "九成新自行车转让", "上门家电清洗"),
                titles(R.id.listView));
        // No category is chosen, so the category header is hidden.
        assertEquals(View.GONE, app.find(R.id.ll_top).getVisibility());
        app.tap(R.id.tv_hot);
        assertEquals(Arrays.asList("快餐店招聘服务员", "文三路两室一厅出租", "九成新自行车转让", "上门家电清洗", "儿童书桌低价出"),
                titles(R.id.listView));
        app.tap(R.id.tv_new);
        assertEquals("儿童书桌低价出", titles(R.id.listView).get(0));
        app.tap("房屋租售");
        assertEquals(Arrays.asList("文三路两室一厅出租"), titles(R.id.listView));
        assertEquals("1", text(app.root(), R.id.tv_article_count));
        app.tap(R.id.tv_concern);
        assertEquals("已关注", text(app.root(), R.id.tv_concern));
        assertEquals("1", last("collections").str("relation_id"));
        assertEquals(3, last("collections").num("type"));
        app.tap("全部");
        app.tap(R.id.ll_area);
        // The area picker steps through province, city and district, each as a list tap, before
        // the list is filtered.
        row("浙江省");
        row("杭州市");
        row("滨江区");
        assertEquals("滨江区", text(app.root(), R.id.tv_area));
        assertEquals(Arrays.asList("上门家电清洗"), titles(R.id.listView));
        app.tap("招聘求职"); // none there: the filters stay to change
        assertEquals(View.VISIBLE, app.find(R.id.ll_no_data).getVisibility());
        app.tap("生活服务");
        assertEquals(Arrays.asList("上门家电清洗"), titles(R.id.listView));
    }

    @Test
    public void findPostLikesFavouriteCommentsAndReplies() {
        logIn();
        app.tap(R.id.rb_home);
        row("发现");
        row("九成新自行车转让");
        assertNotNull(app.findText("九成新"));
        // The author's mobile is shown with its middle four digits hidden.
        assertEquals("139****0000", text(app.root(), R.id.tv_user_mobile));
        app.tap(R.id.img_like);
        assertEquals("1", text(app.root(), R.id.tv_like_count));
        assertEquals("1", last("find_approvals").str("user_id"));
        app.tap(R.id.img_collect); // a favourite already: taken off
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        // Counts only favourites of type 2 on post 2, so favourites of other types with the same
        // relation_id are not counted.
        assertEquals(0, st.where("collections", "relation_id", "2").stream().filter(c -> c.num("type") == 2).count());
        app.tap(R.id.tv_comment);
        app.type(R.id.edt_comment, "多少钱");
        app.tap(R.id.tv_commit);
        assertNotNull(app.findText("多少钱"));
        app.tap(R.id.tv_comment_all);
        assertTrue(app.top() instanceof FindCommentAty);
        row("多少钱");
        app.type(R.id.edt_comment, "三百");
        app.tap(R.id.tv_commit);
        assertNotNull(app.findText("回复测试用户：三百"));
        Row reply = last("find_comments");
        // The reply points through parent_id at the comment it answers.
        assertEquals(st.find("find_comments", "content", "多少钱").num("id"), reply.num("parent_id"));
        app.back();
        row("儿童书桌低价出"); // a related post
        assertEquals("儿童书桌低价出", text(app.root(), R.id.tv_title));
    }

    @Test
    public void publishFindPostThroughSuccessScreenToThePost() throws Exception {
        logIn();
        app.tap(R.id.rb_home);
        row("发现");
        app.tap(R.id.img_edit);
        assertTrue(app.top() instanceof FindEditAty);
        app.tap("我知道了"); // the notice
        app.type(R.id.edt_content, "出一台冰箱");
        app.type(R.id.tv_title, "冰箱转让");
        // In an empty find editor the first grid cell is the add cell.
        app.tap(((GridView) app.find(R.id.grid_pics)).getChildAt(0).findViewById(R.id.img_pic));
        app.tap(R.id.tv_pics);
        // The find editor takes a single picture per pick, sent as the result's data URI rather
        // than ClipData.
        answer(FindEditAty.IMG_ITEM_PICTURE, new Intent().setData(Uri.fromFile(jpg("f.jpg"))));
        assertEquals("1/4", text(app.root(), R.id.tv_count));
        app.tap(R.id.tv_type);
        // choose sets every NumberPicker on screen to the index, so the type dialog must be the
        // only open picker.
        choose(1); // 二手闲置
        ListView attrs = app.find(R.id.list_attrs);
        // The chosen category brings its attribute rows. The first row uses a picker and the
        // second row is typed into.
        app.tap(attrs.getChildAt(0).findViewById(R.id.tv_choose));
        choose(2); // 成色: 八成新
        ((EditText) attrs.getChildAt(1).findViewById(R.id.tv_content)).setText("500元");
        app.tap(R.id.tv_city);
        row("浙江省");
        row("杭州市");
        row("西湖区");
        app.tap(R.id.tv_address);
        app.type(R.id.edt_keyword, "西湖");
        row("西湖断桥");
        assertEquals("西湖断桥", text(app.root(), R.id.tv_address));
        app.tap(R.id.tv_commit);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof FindAddSuccessAty);
        Row post = last("finds");
        assertEquals("冰箱转让", post.str("title"));
        assertEquals("2", post.str("category_id"));
        assertEquals("330106", post.str("county"));
        // The latitude comes from the picked place 西湖断桥, not from location.fix.
        assertEquals("30.2647", post.str("latitude"));
        assertEquals(1, ((List<?>) post.get("pics")).size());
        app.tap(R.id.tv_detail);
        assertTrue(app.top() instanceof FindDetailAty);
        assertEquals("冰箱转让", text(app.root(), R.id.tv_title));
        assertNotNull(app.findText("八成新"));
        assertNotNull(app.findText("500元"));
        app.back();
        assertTrue(app.top() instanceof FindAty);
        assertTrue(titles(R.id.listView).contains("冰箱转让"));
    }

    @Test
    public void myFindPostsEditAndDelete() {
        logIn();
        app.tap(R.id.rb_me);
        app.tap(R.id.ll_find);
        assertEquals("我的发布（3）", text(app.root(), R.id.tv_left));
        // The edit and delete buttons lie under the row until it is swiped left.
        swipeLeft(rowOf("文三路两室一厅出租"));
        app.tap("编辑");
        assertTrue(app.top() instanceof FindEditAty);
        assertEquals("文三路两室一厅出租", ((EditText) app.find(R.id.tv_title)).getText().toString());
        app.type(R.id.tv_title, "文三路两室出租");
        app.tap(R.id.tv_commit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("文三路两室出租", st.find("finds", "id", "1").str("title"));
        assertEquals(2, ((List<?>) st.find("finds", "id", "1").get("pics")).size());
        // Editing updates post 1 in place: the table still holds five finds, and the two pictures
        // are kept.
        assertEquals(5, st.table("finds").size());
        app.tap(R.id.tv_detail);
        assertEquals("文三路两室出租", text(app.root(), R.id.tv_title));
        app.back();

        // Leaving the post returns to the own find list.
        assertTrue(app.top() instanceof CircleUserAty);
        swipeLeft(rowOf("儿童书桌低价出"));
        app.tap("删除");
        app.tap(R.id.tv_sure);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(st.find("finds", "title", "儿童书桌低价出"));
        assertEquals("我的发布（2）", text(app.root(), R.id.tv_left));
        assertFalse(titles(R.id.listView).contains("儿童书桌低价出"));
    }

    // ---- rules and error paths ----

    @Test
    public void emptyPostsAndCommentsAreRefused() {
        logIn();
        app.tap(R.id.rb_type);
        app.tap(R.id.img_edit);
        int posts = st.table("circles").size();
        // Content made only of spaces counts as empty.
        app.type(R.id.edt_content, "   ");
        app.tap(R.id.tv_commit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, st.table("circles").size());
        app.back();
        app.tap(rowOf("周末去西湖边走了走，天气真好！").findViewById(R.id.img_comment));
        app.tap(R.id.tv_commit);
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertNotNull(app.findText("提交")); // the input stays open
        // Closes the comment dialog so later taps reach the screen below it.
        ShadowDialog.getLatestDialog().onBackPressed();

        app.tap(R.id.rb_home);
        row("发现");
        app.tap(R.id.img_edit);
        app.tap("我知道了");
        app.tap(R.id.tv_commit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        app.type(R.id.edt_content, "出一台冰箱");
        app.type(R.id.tv_title, "冰箱转让");
        app.tap(R.id.tv_commit);
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        app.tap(R.id.tv_type);
        choose(1);
        app.tap(R.id.tv_commit);
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        // Each refusal leaves the table at its five seeded finds.
        assertEquals(5, st.table("finds").size());
    }

    @Test
    public void tooManyPicturesKeepSixInACirclePostAndFourInAFindPost() throws Exception {
        logIn();
        app.tap(R.id.rb_type);
        app.tap(R.id.img_edit);
        app.type(R.id.edt_content, "九宫格");
        app.tap(R.id.img_pic);
        app.tap(R.id.tv_pics);
        answer(AddCircleAty.IMG_ITEM_PICTURE, picked(jpg("1.jpg"), jpg("2.jpg"), jpg("3.jpg"), jpg("4.jpg")));
        GridView grid = app.find(R.id.grid_pics);
        // After four pictures the add cell sits at index 4.
        app.tap(grid.getChildAt(4).findViewById(R.id.img_pic)); // the add cell keeps the four
        app.tap(R.id.tv_pics);
        // Seven pictures in all are offered. The grid keeps six and hides the add cell.
        answer(AddCircleAty.IMG_ITEM_PICTURE, picked(jpg("5.jpg"), jpg("6.jpg"), jpg("7.jpg")));
        assertEquals(6, grid.getCount()); // six pictures, no add cell
        app.tap(R.id.tv_commit);
        assertEquals(6, ((List<?>) last("circles").get("images")).size());

        app.tap(R.id.rb_home);
        row("发现");
        app.tap(R.id.img_edit);
        app.tap("我知道了");
        grid = app.find(R.id.grid_pics);
        // Each pass taps cell i, which is the add cell until four pictures are in.
        for (int i = 0; i < 4; i++) {
            app.tap(grid.getChildAt(i).findViewById(R.id.img_pic));
            app.tap(R.id.tv_pics);
            answer(FindEditAty.IMG_ITEM_PICTURE, new Intent().setData(Uri.fromFile(jpg("f" + i + ".jpg"))));
        }
        assertEquals(4, grid.getCount()); // no add cell past four
        assertEquals("4/4", text(app.root(), R.id.tv_count));
        app.tap(grid.getChildAt(3).findViewById(R.id.img_pic)); // a tap on a picture replaces it
        app.tap(R.id.tv_pics);
        answer(FindEditAty.IMG_ITEM_PICTURE, new Intent().setData(Uri.fromFile(jpg("f4.jpg"))));
        assertEquals(4, grid.getCount());
        assertEquals("4/4", text(app.root(), R.id.tv_count));
    }

    @Test
    public void videoPostUploadsWithProgressAndALongVideoIsRefused() throws Exception {
        logIn();
        app.tap(R.id.rb_type);
        app.tap(R.id.img_edit);
        app.type(R.id.edt_content, "看视频");
        app.tap(R.id.img_video);
        app.tap("从文件选择");
        // A 20000 ms clip is refused and a 10000 ms clip is accepted. The durations come from the
        // metadata that video() registers.
        answer(PictureConfig.CHOOSE_REQUEST, new Intent().setData(Uri.fromFile(video("long.mp4", 20000))));
        assertEquals("视频过长请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, app.find(R.id.fl_video).getVisibility());
        app.tap(R.id.img_video);
        app.tap("从文件选择");
        answer(PictureConfig.CHOOSE_REQUEST, new Intent().setData(Uri.fromFile(video("short.mp4", 10000))));
        assertEquals(View.VISIBLE, app.find(R.id.fl_video).getVisibility());
        assertFalse(app.find(R.id.img_pic).isShown()); // no pictures besides
        assertFalse(app.find(R.id.img_video).isShown());
        app.tap(R.id.tv_commit);
        app.waitUntil(() -> !(app.top() instanceof AddCircleAty)); // the "compressor" copies on its own thread
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Row post = last("circles");
        assertEquals("看视频", post.str("content"));
        assertTrue(post.str("video").endsWith(".mp4"));
        // 2048 is the file size written by video().
        assertEquals(2048, last("uploads").num("size"));
        app.tap(rowOf("看视频").findViewById(R.id.fl_video));
        assertEquals(post.str("video"), app.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void circleFeedLoadsMorePagesUntilTheTotal() {
        // Twelve posts by consumer 2 with rising addtime, on top of the three seeded ones: 15 in
        // all. Nobody is logged in here, which the feed allows.
        for (int i = 1; i <= 12; i++) {
            st.insert("circles", Row.of("type", 1, "consumer_id", "2", "merchant_id", "0", "content", "第" + i + "条",
                    "images", new ArrayList<Object>(), "video", "", "cover", "", "addtime", 1766000000 + i));
        }
        app.tap(R.id.rb_type);
        ListView list = app.find(R.id.listView);
        // The first page holds 10 posts, newest first, so 第12条 leads.
        assertEquals(10, list.getCount());
        assertEquals("第12条", text(list.getChildAt(0), R.id.tv_content));
        pullUp(R.id.refreshView);
        assertEquals(15, list.getCount());
        // The last of the 15 is the oldest seeded post.
        assertEquals("周末去西湖边走了走，天气真好！", ((CircleModel.Circle) list.getItemAtPosition(14)).content);
        pullUp(R.id.refreshView); // all 15 loaded: no further page
        assertEquals(15, list.getCount());
    }

    @Test
    public void loggedOutLikeAndCommentLeadToLogin() {
        app.tap(R.id.rb_type);
        app.tap(rowOf("周末去西湖边走了走，天气真好！").findViewById(R.id.img_like));
        assertTrue(app.top() instanceof LoginActivity);
        // The praise count stays at the seeded one.
        assertEquals(1, st.where("circle_praises", "circle_id", "301").size());
        app.back();
        app.tap(rowOf("周末去西湖边走了走，天气真好！").findViewById(R.id.img_comment));
        assertTrue(app.top() instanceof LoginActivity);
    }

    // ---- helpers ----

    void logIn() {
        app.logIn("13800000000", "123456");
    }

    Row last(String table) {
        List<Row> t = st.table(table);
        // Throws on an empty table. Callers read it only after a row was added.
        return t.get(t.size() - 1);
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The list row (or grid cell) that shows the text. */
    View rowOf(String text) {
        View v = app.findText(text);
        // The message includes app.screen() so a failure shows what was on screen.
        if (v == null) throw new AssertionError("no " + text + " on " + app.screen());
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    /** A tap on a list row. */
    void row(String text) {
        View v = rowOf(text);
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        // Calls the list's item click listener with position and id, as a real tap on the row
        // would, rather than the row's own click.
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        app.settle();
    }

    /** The tv_title of each row of a find list, in order. */
    List<String> titles(int listId) {
        ListView list = app.find(listId);
        List<String> out = new ArrayList<>();
        // Reads laid-out children only, so it relies on the tall screen to see every row.
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.tv_title));
        return out;
    }

    void drag(View v, float x, float y, float dx, float dy) {
        // Every event shares the same down time t. Ten moves at 10 ms steps cover dx and dy in
        // equal parts, and the up comes at 120 ms.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        app.settle();
    }

    /** A finger slides a row to the left, uncovering its menu. */
    void swipeLeft(View row) {
        ListView list = (ListView) row.getParent();
        // Starts at 90% of the row's width, at its vertical middle, and moves left by 80% of the
        // width, ending near 10%.
        drag(list, row.getWidth() * 0.9f, row.getTop() + row.getHeight() / 2f, -row.getWidth() * 0.8f, 0);
    }

    /** A finger scrolls the list to its end and pulls it up further: load more. */
    void pullUp(int id) {
        // The list is always R.id.listView. The id names the pull container that receives the
        // drag.
        ListView list = app.find(R.id.listView);
        // Scrolling to the last item first puts the list at its end, so an upward pull asks for
        // more.
        list.setSelection(list.getCount() - 1);
        app.settle();
        View v = app.find(id);
        // Drags up by half the view's height, starting at 80% of its height.
        drag(v, v.getWidth() / 2f, v.getHeight() * 0.8f, 0, -v.getHeight() * 0.5f);
    }

    /** Turns the picker's wheel to the index and confirms. */
    void choose(int index) {
        // Walks the whole view tree breadth-first from the root. Child lists are appended to the
        // same list while the loop reads it.
        List<View> views = new ArrayList<>(Arrays.asList(app.root()));
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof NumberPicker) ((NumberPicker) v).setValue(index);
            if (v instanceof ViewGroup) {
                for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) views.add(((ViewGroup) v).getChildAt(k));
            }
        }
        app.tap("确定");
    }

    /** The outside picker or camera the app started answers with the chosen media. */
    void answer(int requestCode, Intent data) {
        // Delivers RESULT_OK with the data to the top activity, as if the picker or camera had
        // returned.
        shadowOf(app.top()).callOnActivityResult(requestCode, Activity.RESULT_OK, data);
        app.settle();
    }

    static Intent picked(File... files) {
        ClipData clip = null;
        for (File f : files) {
            // The first file creates the ClipData with an empty label, and the rest are added as
            // items. With no files, the intent carries null clip data.
            if (clip == null) clip = ClipData.newRawUri("", Uri.fromFile(f));
            else clip.addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    static File dir() {
        // A fixed folder under java.io.tmpdir, so files with the same name are overwritten between
        // tests.
        File d = new File(System.getProperty("java.io.tmpdir"), "community-test");
        d.mkdirs();
        return d;
    }

    static File jpg(String name) throws Exception {
        File f = new File(dir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            // An 8×8 bitmap saved as JPEG at quality 90 gives a real image file that decodes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }

    static File video(String name, int ms) throws Exception {
        File f = new File(dir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            // 2048 zero bytes. The content never plays, and the size comes back in the upload row.
            o.write(new byte[2048]);
        }
        // Registers the duration in milliseconds for this path, which the shadowed
        // MediaMetadataRetriever then reports for the file.
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        return f;
    }
}
