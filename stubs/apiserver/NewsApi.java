// Stand-in of the app's API server (not the real server): news, recipes, government information and the pages opened by URL.
package apiserver;

import java.util.ArrayList;
import java.util.List;

final class NewsApi {
    private NewsApi() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;

        s.route("news/getTypeList", q -> {
            List<Row> list = new ArrayList<Row>();
            for (Row t : st.table("news_types")) {
                list.add(t.pick("id", "type_name", "sort"));
            }
            return Reply.ok(list);
        });

        s.route("news/getNewList", q -> {
            String keyword = q.get("keyword", "");
            String type = q.get("type_id", "");
            List<Row> rows = new ArrayList<Row>();
            List<Row> top = new ArrayList<Row>();
            for (Row n : Areas.newest(st.table("news"))) {
                if (!type.isEmpty() && !n.str("type_id").equals(type) || !n.str("title").contains(keyword)) {
                    continue;
                }
                List<String> imgs = Areas.strs(n, "imgs");
                String first = imgs.isEmpty() ? "" : imgs.get(0);
                if (n.num("is_top") == 1 && keyword.isEmpty()) { // on every page: HotNewsAty hides its carousel on a page without top
                    top.add(Row.of("id", n.str("id"), "title", n.str("title"), "imgs_url", first));
                }
                rows.add(Row.of("id", n.str("id"), "title", n.str("title"), "source", n.str("source"),
                        "imgs_url", first, "read_number", n.str("read_number"),
                        "type", imgs.size() >= 3 ? 3 : 1, "imgs", imgs));
            }
            return Reply.ok(Row.of("top", top, "list", Store.page(rows, q.getInt("page", 1), Areas.PAGE)));
        });

        s.route("news/getInfo", q -> {
            Row n = st.find("news", "id", q.get("news_id", ""));
            if (n == null) {
                return Reply.fail("该资讯已删除");
            }
            n.set("read_number", n.num("read_number") + 1);
            return Reply.ok(Row.of("html", article(n), "is_collection", Areas.collected(st, q.user(), 3, n.str("id"))));
        });

        s.route("news/getInfoForShare", q -> {
            Row n = st.find("news", "id", q.get("id", ""));
            return n == null ? Reply.html("<p>该资讯已删除</p>") : article(n);
        });

        s.route("dailyMenus/getList", q -> {
            List<Row> rows = new ArrayList<Row>();
            for (Row m : Areas.newest(st.table("recipes"))) {
                rows.add(Row.of("id", m.str("id"), "title", m.str("title"), "pic", m.str("pic"),
                        "desc", m.str("desc"), "addtime", Areas.fmt((long) m.dbl("addtime"), "yyyy-MM-dd")));
            }
            int page = q.getInt("page", 1);
            return Reply.ok(Row.of("page", page, "total", rows.size(), "list", Store.page(rows, page, Areas.PAGE)));
        });

        s.route("dailyMenus/getInfo", q -> {
            Row m = st.find("recipes", "id", q.get("id", ""));
            if (m == null) {
                return Reply.fail("该菜谱已删除");
            }
            return Reply.ok(Row.of("content", Reply.html("<h3>" + esc(m.str("title")) + "</h3>"
                    + "<img src=\"" + m.str("pic") + "\" style=\"width:100%\"/>" + m.str("content"))));
        });

        s.route("Government/getList", q -> {
            String keyword = q.get("keyword", "");
            List<Row> rows = new ArrayList<Row>();
            for (Row g : st.table("governments")) {
                if (g.str("name").contains(keyword) || g.str("address").contains(keyword)) {
                    rows.add(Row.of("id", g.str("id"), "name", g.str("name"), "address", g.str("address"),
                            "logo", g.str("logo"), "tel", g.str("tel"), "read_number", g.str("read_number")));
                }
            }
            return Reply.ok(Row.of("imgs", st.config().str("gov_banner"),
                    "list", Store.page(rows, q.getInt("page", 1), Areas.PAGE)));
        });

        s.route("Government/getInfo", q -> {
            Row g = st.find("governments", "id", q.get("government_id", ""));
            if (g == null) {
                return Reply.fail("该单位不存在");
            }
            g.set("read_number", g.num("read_number") + 1);
            return Reply.ok(Row.of("id", g.str("id"), "name", g.str("name"), "pic", Areas.strs(g, "pics"),
                    "address", g.str("address"), "tel", g.str("tel"), "logo", g.str("logo"),
                    "read_number", g.str("read_number"), "latitude", g.dbl("latitude"),
                    "longitude", g.dbl("longitude"), "branch", parts(st, g.str("id"), 2)));
        });

        s.route("Government/getDeclareList", q ->
                Reply.ok(Store.page(parts(st, q.get("government_id", ""), 1), q.getInt("page", 1), Areas.PAGE)));
        s.route("Government/getDistrictList", q ->
                Reply.ok(Store.page(parts(st, q.get("government_id", ""), 3), q.getInt("page", 1), Areas.PAGE)));

        s.route("Government/getDeclareInfo", q -> {
            Row b = st.find("gov_branches", "id", q.get("branch_id", ""));
            String gov = q.get("government_id", "");
            if (b == null || !gov.isEmpty() && !b.str("government_id").equals(gov)) {
                return Reply.fail("该信息不存在");
            }
            return Reply.ok(Row.of("id", b.str("id"), "government_id", b.str("government_id"), "name", b.str("title"),
                    "title", b.str("title"), "address", b.str("place"), "tel", b.str("mobile"),
                    "content", Reply.html(b.str("content")), "addtime", Areas.time(b),
                    "is_collection", Areas.collected(st, q.user(), 4, b.str("id")),
                    "latitude", b.dbl("latitude"), "longitude", b.dbl("longitude")));
        });

        // Plain pages the app opens by URL in a web view; texts in data.json config.pages.
        Object pages = st.config().get("pages");
        if (pages instanceof Row) {
            for (final String path : ((Row) pages).keySet()) {
                s.route(path, q -> {
                    Row p = (Row) ((Row) st.config().get("pages")).get(path);
                    return Reply.html("<h3>" + esc(p.str("title")) + "</h3>" + p.str("body"));
                });
            }
        }
    }

    /** Parts of one government body: kind 1 declarations, 2 branches, 3 districts (ZhengFuPart rows). */
    private static List<Row> parts(Store st, String gov, int kind) {
        List<Row> out = new ArrayList<Row>();
        for (Row b : st.where("gov_branches", "government_id", gov)) {
            if (b.num("kind") == kind) {
                out.add(Row.of("id", b.str("id"), "government_id", gov, "title", b.str("title"),
                        "mobile", b.str("mobile"), "addtime", Areas.fmt((long) b.dbl("addtime"), "yyyy-MM-dd"),
                        "district_name", b.str("district_name"),
                        "address", b.get("contacts") == null ? new ArrayList<Row>() : b.get("contacts")));
            }
        }
        return out;
    }

    private static String article(Row n) {
        return Reply.html("<h3>" + esc(n.str("title")) + "</h3><p style=\"color:#999\">" + esc(n.str("source"))
                + " " + Areas.time(n) + " 阅读 " + n.num("read_number") + "</p>" + n.str("content"));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
