// Stand-in of the app's API server (not the real server): the friends circle: posts, likes, comments and uploads.
package apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Answers the friends-circle routes from the store's circles, circle_praises and circle_comments
 * tables. The list, detail and profile routes shape each post through circle, which looks up the
 * author as a user or, for type 2, as a shop, and marks whether the caller liked it. Posting,
 * liking, commenting, replying and deleting call needUser first. A like toggles by removing the
 * caller's existing praise row or inserting one. Deleting is allowed only for the caller's own
 * type 1 posts and also removes the post's comments and likes. Each detail call raises
 * browse_number by one.
 */
final class CircleApi {
    private CircleApi() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;

        s.route("friendsCircle/getFriendsCircleList", q -> {
            Row me = q.user();
            List<Row> rows = new ArrayList<Row>();
            for (Row c : Areas.newest(st.where("circles", "type", q.getInt("type", 1)))) {
                rows.add(circle(st, c, me));
            }
            int page = q.getInt("page", 1);
            return Reply.ok(Row.of("page", page, "total", rows.size(), "list", Store.page(rows, page, Areas.PAGE)));
        });

        s.route("friendsCircle/friendsCircleDetail", q -> {
            Row me = q.user();
            Row c = st.find("circles", "id", q.get("fid", ""));
            if (c == null) {
                return Reply.fail("该动态已删除");
            }
            c.set("browse_number", c.num("browse_number") + 1);
            Row d = circle(st, c, me);
            d.set("is_collection", Areas.collected(st, me, 3, c.str("id")));
            List<Row> likes = new ArrayList<Row>();
            for (Row p : st.where("circle_praises", "circle_id", c.str("id"))) {
                Row u = Areas.userById(st, p.str("user_id"));
                likes.add(Row.of("consumer_id", u.str("id"), "nickname", u.str("name"),
                        "portrait", Areas.pic(u.str("head")), "addtime", Areas.time(p)));
            }
            d.set("praiseList", Row.of("count", String.valueOf(likes.size()), "list", likes));
            List<Row> comments = new ArrayList<Row>();
            for (Row m : st.where("circle_comments", "circle_id", c.str("id"))) {
                Row u = Areas.userById(st, m.str("user_id"));
                comments.add(Row.of("id", m.str("id"), "consumer_id", u.str("id"), "nickname", u.str("name"),
                        "parent_name", m.str("parent_name"), "content", m.str("content"), "reply", "",
                        "addtime", Areas.time(m), "portrait", Areas.pic(u.str("head"))));
            }
            d.set("commentList", comments);
            return Reply.ok(d);
        });

        // Toggles my like.
        s.route("friendsCircle/praise", q -> {
            Row me = q.needUser();
            Row c = st.find("circles", "id", q.get("fid", ""));
            if (c == null) {
                return Reply.fail("该动态已删除");
            }
            Row mine = myPraise(st, c, me);
            if (mine != null) {
                st.table("circle_praises").remove(mine);
                return Reply.ok(new Row(), "");
            }
            st.insert("circle_praises", Row.of("circle_id", c.str("id"), "user_id", me.str("id")));
            return Reply.ok(new Row(), "");
        });

        // The post is found by `fid` alone: the callers' `type` does not always name its circle.
        s.route("friendsCircle/addComment", q -> {
            Row me = q.needUser();
            Row c = st.find("circles", "id", q.get("fid", ""));
            String content = q.get("content", "");
            if (c == null) {
                return Reply.fail("该动态已删除");
            }
            if (content.isEmpty()) {
                return Reply.fail("请输入评论内容");
            }
            st.insert("circle_comments", Row.of("circle_id", c.str("id"), "user_id", me.str("id"),
                    "parent_name", "", "content", content));
            return Reply.ok(new Row(), "评论成功");
        });

        s.route("friendsCircle/replyComment", q -> {
            Row me = q.needUser();
            Row m = st.find("circle_comments", "id", q.get("comment_id", ""));
            String content = q.get("reply", "");
            if (m == null) {
                return Reply.fail("该评论已删除");
            }
            if (content.isEmpty()) {
                return Reply.fail("请输入回复内容");
            }
            String to = q.get("parent_name", Areas.userById(st, m.str("user_id")).str("name"));
            st.insert("circle_comments", Row.of("circle_id", m.str("circle_id"), "user_id", me.str("id"),
                    "parent_name", to, "content", content));
            return Reply.ok(new Row(), "回复成功");
        });

        // Text with up to six pictures (img1..img6) or one video, urlencoded or multipart.
        s.route("friendsCircle/addFriendsCircle", q -> {
            Row me = q.needUser();
            String content = q.get("content", "");
            List<String> images = new ArrayList<String>();
            String video = "";
            for (Map.Entry<String, byte[]> f : q.files.entrySet()) {
                if ("video".equals(f.getKey())) {
                    video = Areas.upload(st, f.getValue(), "mp4");
                } else if (f.getKey().matches("img[1-6]") && images.size() < 6) {
                    images.add(Areas.upload(st, f.getValue(), "jpg"));
                }
            }
            if (content.isEmpty() && images.isEmpty() && video.isEmpty()) {
                return Reply.fail("请输入内容或添加图片");
            }
            st.insert("circles", Row.of("type", 1, "consumer_id", me.str("id"), "merchant_id", "0",
                    "content", content, "address", q.get("address", ""),
                    "latitude", q.get("latitude", "0"), "longitude", q.get("longitude", "0"),
                    "images", images, "video", video,
                    "cover", video.isEmpty() ? "" : st.config().str("video_cover"), "browse_number", 0));
            return Reply.ok(new Row(), "发布成功");
        });

        s.route("friendsCircle/myFriendsCircle", q -> {
            Row me = q.needUser();
            return profile(st, q, me, 1, me.str("id"));
        });

        s.route("friendsCircle/index", q -> profile(st, q, q.user(), q.getInt("type", 1), q.get("id", "")));

        s.route("friendsCircle/deleteFriendsCircle", q -> {
            Row me = q.needUser();
            Row c = st.find("circles", "id", q.get("fid", ""));
            if (c == null || c.num("type") != 1 || !c.str("consumer_id").equals(me.str("id"))) {
                return Reply.fail("只能删除自己的动态");
            }
            st.table("circles").remove(c);
            st.remove("circle_comments", "circle_id", c.str("id"));
            st.remove("circle_praises", "circle_id", c.str("id"));
            return Reply.ok(new Row(), "删除成功");
        });
    }

    /** A profile page: counts and the author's posts (type 1 users by consumer_id, 2 shops by merchant_id). */
    private static Object profile(Store st, Req q, Row me, int type, String author) {
        List<Row> rows = new ArrayList<Row>();
        for (Row c : Areas.newest(st.where("circles", type == 2 ? "merchant_id" : "consumer_id", author))) {
            if (c.num("type") == type) {
                rows.add(circle(st, c, me));
            }
        }
        int page = q.getInt("page", 1);
        String mobile;
        if (type == 2) {
            Row shop = st.find("shops", "id", author);
            mobile = shop == null ? "" : shop.str("mobile");
        } else {
            mobile = Areas.userById(st, author).str("mobile");
        }
        return Reply.ok(Row.of("find_count", type == 2 ? 0 : st.where("finds", "user_id", author).size(),
                "friends_count", rows.size(), "userMobile", mobile, "page", page, "total", rows.size(),
                "list", Store.page(rows, page, Areas.PAGE)));
    }

    /** A post as the app reads it (CircleModel.Circle). */
    static Row circle(Store st, Row c, Row me) {
        String name;
        String head;
        if (c.num("type") == 2) {
            Row shop = st.find("shops", "id", c.str("merchant_id"));
            name = shop == null ? "商家" : shop.str("shop_name");
            head = shop == null ? "" : shop.str("headurl");
        } else {
            Row u = Areas.userById(st, c.str("consumer_id"));
            name = u.str("name");
            head = u.str("head");
        }
        List<Row> images = new ArrayList<Row>();
        for (String url : Areas.strs(c, "images")) {
            images.add(Areas.pic(url));
        }
        return Row.of("id", c.str("id"), "consumer_id", c.str("consumer_id"), "merchant_id", c.str("merchant_id"),
                "nickname", name, "portrait", Areas.pic(head), "addtime", Areas.time(c), "content", c.str("content"),
                "browse_number", c.str("browse_number").isEmpty() ? "0" : c.str("browse_number"),
                "address", c.str("address"), "latitude", c.str("latitude"), "longitude", c.str("longitude"),
                "praise", myPraise(st, c, me) != null ? 1 : 0,
                "praise_count", st.where("circle_praises", "circle_id", c.str("id")).size(),
                "image", images, "video", c.str("video"), "coverUrl", c.str("cover"));
    }

    private static Row myPraise(Store st, Row c, Row me) {
        if (me == null) {
            return null;
        }
        for (Row p : st.where("circle_praises", "circle_id", c.str("id"))) {
            if (p.str("user_id").equals(me.str("id"))) {
                return p;
            }
        }
        return null;
    }
}
