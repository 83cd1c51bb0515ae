// Stand-in of the app's API server (not the real server): find posts: categories, attributes, posts, likes, comments and photo uploads.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Answers the find routes from the finds, find_categories, find_attrs, find_comments and
 * find_approvals tables. getFindList filters by category, with "0" meaning all, and by county. It
 * orders by read_number for sort 3, by distance from the configured city centre for sort 1, and
 * newest first for any other value, then pages ten rows and shapes each one through findRow.
 * saveFind checks the required fields and the category, and parses imgs and attribute as JSON
 * arrays, where a malformed value gives a failure reply. It then either edits one of the caller's
 * own posts or inserts a new one before setting the fields. Posts keep attributes as
 * attr_id/attr_value pairs, which attrs joins back to their definitions, dropping ids that have no
 * definition. Deleting a post also deletes its comments and likes, and each getFindInfo call
 * counts one read.
 */
final class FindApi {
    /** The "全部" (all) pseudo-category. */
    private static final String ALL = "0";

    private FindApi() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;

        s.route("find/getFindCategory", q -> {
            List<Row> list = new ArrayList<Row>();
            for (Row c : st.table("find_categories")) {
                list.add(c.pick("id", "name", "attr_cate_id"));
            }
            return Reply.ok(list);
        });

        s.route("find/getFindList", q -> {
            Row me = q.user();
            String cat = q.get("category_id", ALL);
            String county = q.get("county", "");
            final int sort = q.getInt("sort", 2);
            List<Row> rows = new ArrayList<Row>();
            for (Row f : Areas.newest(st.table("finds"))) {
                if ((ALL.equals(cat) || f.str("category_id").equals(cat))
                        && (county.isEmpty() || f.str("county").equals(county))) {
                    rows.add(f);
                }
            }
            // No coordinates are sent: distance is measured from the city centre.
            final Row center = (Row) st.config().get("center");
            if (sort == 3) {
                Collections.sort(rows, new Comparator<Row>() {
                    @Override
                    public int compare(Row a, Row b) {
                        return Integer.compare(b.num("read_number"), a.num("read_number"));
                    }
                });
            } else if (sort == 1) {
                Collections.sort(rows, new Comparator<Row>() {
                    @Override
                    public int compare(Row a, Row b) {
                        return Double.compare(metres(center, a), metres(center, b));
                    }
                });
            }
            List<Row> list = new ArrayList<Row>();
            for (Row f : Store.page(rows, q.getInt("page", 1), Areas.PAGE)) {
                list.add(findRow(st, f).set("distance", String.valueOf(Math.round(metres(center, f)))));
            }
            Row c = st.find("find_categories", "id", cat);
            int total = 0;
            for (Row f : st.table("finds")) {
                if (ALL.equals(cat) || f.str("category_id").equals(cat)) {
                    total++;
                }
            }
            Row base = Row.of("name", c == null ? "全部" : c.str("name"), "icon", c == null ? "" : c.str("icon"),
                    "total_find", String.valueOf(total),
                    "total_collection", String.valueOf(Areas.countCollections(st, 3, cat)),
                    "is_Collection", Areas.collected(st, me, 3, cat));
            return Reply.ok(Row.of("base", base, "list", list));
        });

        s.route("find/getFindInfo", q -> {
            Row me = q.user();
            Row f = st.find("finds", "id", q.get("find_id", ""));
            if (f == null) {
                return Reply.fail("该信息已删除");
            }
            f.set("read_number", f.num("read_number") + 1);
            Row u = Areas.userById(st, f.str("user_id"));
            List<Row> attrs = new ArrayList<Row>();
            for (Row a : attrs(st, f)) {
                attrs.add(Row.of("id", a.str("id"), "attr_name", a.str("attr_name"), "attr_value", a.str("attr_value"),
                        "attr_input_type", String.valueOf(a.num("attr_input_type"))));
            }
            List<Row> comments = comments(st, f.str("id"));
            List<Row> related = new ArrayList<Row>();
            for (Row o : Areas.newest(st.where("finds", "category_id", f.str("category_id")))) {
                if (o != f && related.size() < 3) {
                    related.add(findRow(st, o));
                }
            }
            List<Row> likes = st.where("find_approvals", "find_id", f.str("id"));
            int mine = 1;
            for (Row l : likes) {
                if (me != null && l.str("user_id").equals(me.str("id"))) {
                    mine = 2;
                }
            }
            return Reply.ok(Row.of("id", f.str("id"), "category_id", f.str("category_id"), "consumer_id", u.str("id"),
                    "title", f.str("title"), "content", f.str("content"), "address", f.str("address"),
                    "nickname", f.str("nickname"), "portrait", u.str("head"), "mobile", f.str("mobile"),
                    "desc", "浏览 " + f.num("read_number") + " · 评论 " + comments.size(),
                    "read_number", f.str("read_number"), "addtime", Areas.time(f),
                    "pic", Areas.strs(f, "pics"), "attr", attrs,
                    "comment", comments.subList(0, Math.min(3, comments.size())), "relevance", related,
                    "approval", likes.size(), "is_approval", mine,
                    "is_collection", Areas.collected(st, me, 2, f.str("id"))));
        });

        // Toggles my like.
        s.route("find/findApproval", q -> {
            Row me = q.needUser();
            Row f = st.find("finds", "id", q.get("find_id", ""));
            if (f == null) {
                return Reply.fail("该信息已删除");
            }
            for (Row l : st.where("find_approvals", "find_id", f.str("id"))) {
                if (l.str("user_id").equals(me.str("id"))) {
                    st.table("find_approvals").remove(l);
                    return Reply.ok(new Row(), "");
                }
            }
            st.insert("find_approvals", Row.of("find_id", f.str("id"), "user_id", me.str("id")));
            return Reply.ok(new Row(), "");
        });

        s.route("find/getCommentList", q -> {
            List<Row> list = comments(st, q.get("find_id", ""));
            return Reply.ok(Store.page(list, q.getInt("page", 1), Areas.PAGE));
        });

        s.route("find/saveComment", q -> {
            Row me = q.needUser();
            Row f = st.find("finds", "id", q.get("find_id", ""));
            String content = q.get("content", "");
            if (f == null) {
                return Reply.fail("该信息已删除");
            }
            if (content.isEmpty()) {
                return Reply.fail("请输入评论内容");
            }
            String parentId = q.get("comment_id", "");
            String parentName = "";
            if (!parentId.isEmpty()) {
                Row p = st.find("find_comments", "id", parentId);
                if (p == null || !p.str("find_id").equals(f.str("id"))) {
                    return Reply.fail("该评论已删除");
                }
                parentName = Areas.userById(st, p.str("user_id")).str("name");
            }
            st.insert("find_comments", Row.of("find_id", f.str("id"), "user_id", me.str("id"),
                    "parent_id", parentId.isEmpty() ? 0 : Integer.parseInt(parentId), "parent_name", parentName,
                    "content", content));
            return Reply.ok(new Row(), "评论成功");
        });

        // Publishes a post, or edits one of mine when `id` is sent.
        s.route("find/saveFind", q -> {
            Row me = q.needUser();
            String[] need = {"title", "content", "nickname", "mobile", "address"};
            String[] says = {"请输入标题", "请输入内容", "请输入联系人", "请输入联系电话", "请选择地址"};
            for (int i = 0; i < need.length; i++) {
                if (q.get(need[i], "").isEmpty()) {
                    return Reply.fail(says[i]);
                }
            }
            String cat = q.get("category_id", "");
            if (ALL.equals(cat) || st.find("find_categories", "id", cat) == null) {
                return Reply.fail("请选择分类");
            }
            List<String> pics = new ArrayList<String>();
            List<Row> values = new ArrayList<Row>();
            try {
                if (!q.get("imgs", "").isEmpty()) {
                    for (JsonElement e : JsonParser.parseString(q.get("imgs")).getAsJsonArray()) {
                        pics.add(e.getAsString());
                    }
                }
                if (!q.get("attribute", "").isEmpty()) {
                    JsonArray arr = JsonParser.parseString(q.get("attribute")).getAsJsonArray();
                    for (JsonElement e : arr) {
                        JsonObject o = e.getAsJsonObject();
                        values.add(Row.of("attr_id", o.get("attr_id").getAsString(),
                                "attr_value", o.has("attr_value") ? o.get("attr_value").getAsString() : ""));
                    }
                }
            } catch (RuntimeException e) {
                return Reply.fail("参数格式不正确");
            }
            Row f;
            String id = q.get("id", "");
            if (!id.isEmpty()) {
                f = st.find("finds", "id", id);
                if (f == null || !f.str("user_id").equals(me.str("id"))) {
                    return Reply.fail("只能修改自己发布的信息");
                }
            } else {
                f = st.insert("finds", Row.of("user_id", me.str("id"), "read_number", 0));
            }
            for (String k : new String[]{"title", "content", "nickname", "mobile", "address", "province", "city",
                    "county", "county_name"}) {
                f.set(k, q.get(k, ""));
            }
            f.set("category_id", cat).set("latitude", q.get("latitude", "0")).set("longitude", q.get("longitude", "0"))
                    .set("pics", pics).set("attrs", values);
            return Reply.ok(Row.of("id", f.str("id")), id.isEmpty() ? "发布成功" : "修改成功");
        });

        s.route("find/appAttribute", q -> {
            List<Row> list = new ArrayList<Row>();
            for (Row a : st.where("find_attrs", "attr_cate_id", q.get("category_id", ""))) {
                list.add(Row.of("id", a.str("id"), "attr_name", a.str("attr_name"), "attr_value", "",
                        "attr_values", Areas.strs(a, "attr_values"), "attr_input_type", a.num("attr_input_type")));
            }
            return Reply.ok(list);
        });

        s.route("find/getMyFindList", q -> {
            Row me = q.needUser();
            return profile(st, q, me.str("id"));
        });

        s.route("find/getOthersFindList", q -> profile(st, q, q.get("id", "")));

        s.route("find/rmMyFind", q -> {
            Row me = q.needUser();
            Row f = st.find("finds", "id", q.get("find_id", ""));
            if (f == null || !f.str("user_id").equals(me.str("id"))) {
                return Reply.fail("只能删除自己发布的信息");
            }
            st.table("finds").remove(f);
            st.remove("find_comments", "find_id", f.str("id"));
            st.remove("find_approvals", "find_id", f.str("id"));
            return Reply.ok(new Row(), "删除成功");
        });

        // One photo per call; answers its URL, which the app sends back in `imgs` or `product`.
        s.route("find/upload", q -> {
            q.needUser();
            byte[] img = q.files.get("img");
            if (img == null || img.length == 0) {
                return Reply.fail("请选择图片");
            }
            List<String> urls = new ArrayList<String>();
            urls.add(Areas.upload(st, img, "jpg"));
            return Reply.ok(urls);
        });
    }

    /** A user's page: counts and their posts. */
    private static Object profile(Store st, Req q, String userId) {
        List<Row> rows = new ArrayList<Row>();
        for (Row f : Areas.newest(st.where("finds", "user_id", userId))) {
            rows.add(findRow(st, f));
        }
        int circles = 0;
        for (Row c : st.where("circles", "consumer_id", userId)) {
            if (c.num("type") == 1) {
                circles++;
            }
        }
        int page = q.getInt("page", 1);
        return Reply.ok(Row.of("find_count", rows.size(), "friends_count", circles,
                "userMobile", Areas.userById(st, userId).str("mobile"), "page", page, "total", rows.size(),
                "list", Store.page(rows, page, Areas.PAGE)));
    }

    /** A post as the app reads it (FindModel.Find); every value it re-posts is non-null. */
    static Row findRow(Store st, Row f) {
        Row c = st.find("find_categories", "id", f.str("category_id"));
        List<Row> attrs = new ArrayList<Row>();
        for (Row a : attrs(st, f)) {
            attrs.add(Row.of("id", a.str("id"), "attr_name", a.str("attr_name"), "attr_value", a.str("attr_value"),
                    "attr_values", Areas.strs(a, "attr_values"), "attr_input_type", a.num("attr_input_type")));
        }
        Row r = Row.of("id", f.str("id"), "consumer_id", f.str("user_id"),
                "portrait", Areas.userById(st, f.str("user_id")).str("head"), "addtime", Areas.time(f),
                "read_number", f.str("read_number"), "category_id", f.str("category_id"),
                "category_name", c == null ? "" : c.str("name"), "pic", Areas.strs(f, "pics"),
                "distance", "", "attr", attrs);
        for (String k : new String[]{"title", "content", "nickname", "address", "province", "city", "county",
                "county_name", "mobile"}) {
            r.set(k, f.str(k));
        }
        r.set("latitude", f.str("latitude").isEmpty() ? "0" : f.str("latitude"))
                .set("longitude", f.str("longitude").isEmpty() ? "0" : f.str("longitude"));
        return r;
    }

    private static double metres(Row center, Row f) {
        return Areas.distance(center.dbl("latitude"), center.dbl("longitude"), f.dbl("latitude"), f.dbl("longitude"));
    }

    /** The post's attribute definitions with its values filled in. */
    private static List<Row> attrs(Store st, Row f) {
        List<Row> out = new ArrayList<Row>();
        Object v = f.get("attrs");
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                if (!(o instanceof Row)) {
                    continue;
                }
                Row def = st.find("find_attrs", "id", ((Row) o).str("attr_id"));
                if (def != null) {
                    out.add(def.copy().set("attr_value", ((Row) o).str("attr_value")));
                }
            }
        }
        return out;
    }

    /** The post's comments, oldest first (FindComment rows). */
    private static List<Row> comments(Store st, String findId) {
        List<Row> out = new ArrayList<Row>();
        for (Row m : st.where("find_comments", "find_id", findId)) {
            Row u = Areas.userById(st, m.str("user_id"));
            out.add(Row.of("id", m.str("id"), "parent_id", m.num("parent_id"), "nickname", u.str("name"),
                    "portrait", u.str("head"), "parent_name", m.str("parent_name"), "content", m.str("content"),
                    "addtime", Areas.time(m)));
        }
        return out;
    }
}
