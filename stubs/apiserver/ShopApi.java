// Stand-in of the app's API server (not the real server): home, shops and goods.
package apiserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopApi {
    private ShopApi() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;
        s.route("home/index", req -> {
            Row slots = (Row) st.config().get("home_slots");
            List<Object> cats = new ArrayList<Object>(list(st.config(), "home_entries"));
            for (Row c : st.where("categories", "parent_id", 0)) {
                cats.add(Row.of("id", c.num("id"), "cat_name", c.str("cat_name"), "pic", c.str("pic")));
            }
            return Reply.ok(Row.of("lunbo", list(slots, "lunbo"), "category", cats,
                    "home_top", slots.get("home_top"), "home_middle_left", slots.get("home_middle_left"),
                    "home_middle_right_top", slots.get("home_middle_right_top"),
                    "home_middle_right_down", slots.get("home_middle_right_down")));
        });
        s.route("home/getShopList", req -> {
            double[] at = position(st, req);
            int cat = req.getInt("category_id", 0);
            String kw = req.get("keyword", "");
            List<Row> rows = new ArrayList<Row>();
            for (Row shop : listed(st)) {
                if (cat != 0 && shop.num("category_id") != cat && shop.num("sub_category_id") != cat) {
                    continue;
                }
                if (!kw.isEmpty() && !shop.str("shop_name").contains(kw) && !sellsLike(st, shop, kw)) {
                    continue;
                }
                rows.add(homeShop(shop, at));
            }
            final int sort = req.getInt("sort", 2);
            Collections.sort(rows, new Comparator<Row>() {
                @Override
                public int compare(Row a, Row b) {
                    if (sort == 1) {
                        return Integer.compare(a.num("distance"), b.num("distance"));
                    }
                    if (sort == 3) {
                        return Double.compare(b.dbl("score"), a.dbl("score"));
                    }
                    return Integer.compare(b.num("sale"), a.num("sale"));
                }
            });
            return Reply.ok(Store.page(rows, req.getInt("page", 1), req.getInt("limit", 8)));
        });
        s.route("home/getCategoryList", req -> {
            List<Row> out = new ArrayList<Row>();
            for (Row c : st.where("categories", "parent_id", req.getInt("parent_id", 0))) {
                out.add(Row.of("id", c.num("id"), "cat_name", c.str("cat_name"), "pic", c.str("pic")));
            }
            return Reply.ok(out);
        });
        s.route("home/cxsm", req -> {
            int cat = req.getInt("category_id", 0);
            List<Row> slots = new ArrayList<Row>();
            for (Row shop : listed(st)) {
                if (cat == 0 || shop.num("category_id") == cat || shop.num("sub_category_id") == cat) {
                    slots.add(Row.of("imgs", first(shop, "shop_imgs"), "url", "",
                            "merchant_id", shop.str("id"), "type", 2));
                }
            }
            if (slots.isEmpty()) {
                slots.add(Row.of("imgs", "", "url", "", "merchant_id", "", "type", 1));
            }
            List<Row> subs = new ArrayList<Row>();
            for (Row c : st.where("categories", "parent_id", cat)) {
                subs.add(Row.of("id", c.num("id"), "cat_name", c.str("cat_name"), "pic", c.str("pic")));
            }
            return Reply.ok(Row.of("lunbo", slots, "category", subs,
                    "home_middle_left", slots.get(0), "home_middle_right_top", slots.get(1 % slots.size()),
                    "home_middle_right_down", slots.get(2 % slots.size())));
        });
        s.route("home/searchByKeyword", req -> {
            String kw = req.get("keyword", "");
            String only = req.get("id", "");
            double[] at = position(st, req);
            List<Row> products = new ArrayList<Row>();
            List<Row> shops = new ArrayList<Row>();
            if (!kw.isEmpty()) {
                for (Row g : st.table("goods")) {
                    Row shop = shop(st, g.str("shop_id"));
                    if (shop == null || shop.num("review") == 1 || !g.str("name").contains(kw)
                            || (!only.isEmpty() && !only.equals(shop.str("id")))) {
                        continue;
                    }
                    products.add(Row.of("id", g.str("id"), "name", g.str("name"), "shop_id", shop.str("id"),
                            "shop_name", shop.str("shop_name"), "address", shop.str("address"),
                            "distance", distanceText(metres(shop, at))));
                }
                if (only.isEmpty()) {
                    for (Row shop : listed(st)) {
                        if (shop.str("shop_name").contains(kw)) {
                            shops.add(Row.of("id", shop.str("id"), "shop_name", shop.str("shop_name"),
                                    "address", shop.str("address"), "distance", distanceText(metres(shop, at))));
                        }
                    }
                }
            }
            return Reply.ok(Row.of("product", products, "shop", shops));
        });
        s.route("home/getBonusList", req -> {
            List<Row> out = new ArrayList<Row>();
            for (Row b : st.table("bonus_campaigns")) {
                Row shop = shop(st, b.str("merchant_id"));
                out.add(Row.of("id", b.str("id"), "merchant_id", b.str("merchant_id"),
                        "shop_name", shop == null ? "" : shop.str("shop_name"), "number", b.str("number"),
                        "pic", b.str("pic"), "receive_number", b.str("receive_number")));
            }
            return Reply.ok(Store.page(out, req.getInt("page", 1), Areas.PAGE));
        });
        s.route("product/getMerchantInfo", req -> {
            Row shop = shop(st, req.get("merchant_id", ""));
            if (shop == null) {
                return Reply.fail("店铺不存在");
            }
            Row u = req.user();
            List<Row> goods = st.where("goods", "shop_id", shop.str("id"));
            Row merchant = Row.of("shop_name", shop.str("shop_name"), "portrait", shop.str("headurl"),
                    "total_product", String.valueOf(goods.size()), "address", shop.str("address"),
                    "rank", shop.num("rank"), "shop_video", shop.str("shop_video"),
                    "min_consume", shop.dbl("min_consume"), "latitude", shop.dbl("latitude"),
                    "longitude", shop.dbl("longitude"), "score", shop.str("score"),
                    "sale_quantity", shop.str("sale"));
            List<Row> ads = new ArrayList<Row>();
            for (Row g : goods) {
                if (ads.size() < 3) {
                    ads.add(Row.of("adpic", g.str("icon"), "productName", g.str("name"), "id", g.str("id")));
                }
            }
            Row type = (Row) shop.get("s_type");
            Row profile = Row.of("business", shop.num("business"), "business_desc", shop.str("business_desc"),
                    "mobile", shop.str("mobile"), "business_time", shop.str("business_time"),
                    "business_week", shop.str("week"), "shop_type", shop.str("shop_type"),
                    "s_type", Row.of("dian", type.num("dian"), "song", type.num("song"), "cheng", type.num("cheng")),
                    "license", Areas.pic(shop.str("license")), "shop_imgs", list(shop, "shop_imgs"), "shop_ads", ads);
            Row data = Row.of("merchant", merchant,
                    "is_Collection", Areas.collected(st, u, 1, shop.str("id")), "profile", profile,
                    "promotion", list(shop, "promotion"), "supervise", list(shop, "supervise"),
                    "share", Row.of("url", "http://share.example.com/shop?id=" + shop.str("id"),
                            "icon", shop.str("headurl"), "title", shop.str("shop_name"), "desc", shop.str("address")));
            Row camp = st.find("bonus_campaigns", "merchant_id", shop.str("id"));
            if (camp != null) {
                data.put("bonus", camp.pick("id", "merchant_id", "amount", "pic", "receive_number", "number", "end_time")
                        .set("is_get", received(st, u, camp) ? 0 : 1));
            }
            return Reply.ok(data);
        });
        s.route("product/getMerchantBonus", req -> {
            Row u = req.needUser();
            Row camp = st.find("bonus_campaigns", "id", req.get("bonus_id", ""));
            if (camp == null || !camp.str("merchant_id").equals(req.get("merchant_id", camp.str("merchant_id")))) {
                return Reply.fail("红包不存在");
            }
            if (received(st, u, camp)) {
                return Reply.fail("您已领取过该红包");
            }
            if (camp.num("receive_number") >= camp.num("number")) {
                return Reply.fail("红包已领完");
            }
            camp.set("receive_number", String.valueOf(camp.num("receive_number") + 1));
            st.insert("bonus_received", Row.of("user_id", u.str("id"), "campaign_id", camp.str("id")));
            Row shop = shop(st, camp.str("merchant_id"));
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            int end = (int) (day.parse(camp.str("end_time") + " 23:59:59").getTime() / 1000);
            st.insert("bonus", Row.of("user_id", u.str("id"), "merchant_id", camp.str("merchant_id"),
                    "name", (shop == null ? "" : shop.str("shop_name")) + "红包", "money", camp.str("amount"),
                    "min_amount", camp.dbl("condition"), "type", "1", "used", 0, "end_time", end));
            return Reply.ok(Row.of("amount", camp.str("amount")), "领取成功");
        });
        s.route("product/getProductAll", req -> {
            Row shop = shop(st, req.get("merchant_id", ""));
            if (shop == null) {
                return Reply.fail("店铺不存在");
            }
            Row u = req.user();
            List<Row> cats = new ArrayList<Row>();
            for (Row c : st.where("shop_cats", "shop_id", shop.str("id"))) {
                List<Row> goods = new ArrayList<Row>();
                for (Row g : st.where("goods", "cat_id", c.str("id"))) {
                    if (!g.str("shop_id").equals(shop.str("id"))) {
                        continue;
                    }
                    goods.add(Row.of("id", g.str("id"), "icon", Areas.pic(g.str("icon")), "title", g.str("name"),
                            "img_url", g.str("icon"), "prices", g.str("price"), "old_prices", g.str("market_price"),
                            "sale_num", g.str("sale"), "remain_quantity", String.valueOf(stock(g)),
                            "lunch_box", g.str("lunch_box"), "num", CartApi.inCart(st, u, g.str("id")),
                            "spec", "", "specId", "", "tags", list(g, "tags").isEmpty() ? "0" : "1",
                            "is_special", g.num("is_special"), "goods_spec", list(g, "spec"),
                            "variant", list(g, "variants")));
                }
                if (!goods.isEmpty()) {
                    cats.add(Row.of("id", c.str("id"), "title", c.str("title"), "goods_list", goods));
                }
            }
            Map<String, Object> body = new LinkedHashMap<String, Object>();
            body.put("status", 1);
            body.put("message", "");
            body.put("cat_list", cats);
            return body;
        });
        s.route("product/getProductInfo", req -> {
            Row g = goods(st, req.get("product_id", ""));
            if (g == null) {
                return Reply.fail("商品不存在");
            }
            Row shop = shop(st, g.str("shop_id"));
            List<Row> cs = comments(st, shop.str("id"), g.str("id"));
            Row comment = summary(cs);
            comment.set("total_comment", String.valueOf(cs.size()))
                    .set("total_score", (float) comment.dbl("product"))
                    .set("list", commentRows(Store.page(cs, 1, 3)));
            return Reply.ok(Row.of("id", g.str("id"), "merchant_id", shop.str("id"), "category_id", g.str("cat_id"),
                    "name", g.str("name"), "subtitle", g.str("subtitle"), "goods_price", g.str("price"),
                    "market_price", g.str("market_price"), "sale_quantity", g.str("sale"),
                    "quantity", String.valueOf(stock(g)), "min_consume", shop.dbl("min_consume"),
                    "img", list(g, "img"), "icon", Areas.pic(g.str("icon")),
                    "tags", list(g, "tags").isEmpty() ? "0" : "1", "property", list(g, "spec"),
                    "detail", Reply.html(g.str("detail")), "is_free_shipping", g.num("is_free_shipping"),
                    "shipping_fee", g.str("shipping_fee"), "weight", g.str("weight"), "is_limited", "1",
                    "status", "1", "comment", comment));
        });
        s.route("products/productVariant", req -> {
            Row g = goods(st, req.get("product_id", ""));
            if (g == null) {
                return Reply.fail("商品不存在");
            }
            List<Row> props = new ArrayList<Row>();
            for (Object o : list(g, "spec")) {
                props.add(((Row) o).copy().set("selected", "").set("product_id", g.str("id")));
            }
            List<Row> tags = new ArrayList<Row>();
            int i = 1;
            for (Object o : list(g, "tags")) {
                tags.add(((Row) o).copy().set("selected", "").set("sort", String.valueOf(i++))
                        .set("product_id", g.str("id")));
            }
            return Reply.ok(Row.of("property", props, "tags", tags, "variant", list(g, "variants")));
        });
        s.route("product/getCommentList", req -> {
            List<Row> cs = comments(st, req.get("merchant_id", ""), req.get("product_id", ""));
            Row data = summary(cs);
            data.set("list", commentRows(Store.page(cs, req.getInt("page", 1), 10)));
            return Reply.ok(data);
        });
        s.route("product/getUnderReviewMerchant", req -> {
            List<Row> out = new ArrayList<Row>();
            for (Row shop : st.where("shops", "review", 1)) {
                Row type = (Row) shop.get("s_type");
                out.add(Row.of("shop_name", shop.str("shop_name"), "remark", shop.str("remark"),
                        "headurl", shop.str("headurl"),
                        "s_type", Row.of("dian", type.str("dian"), "song", type.str("song"))));
            }
            return Reply.ok(Row.of("list", Store.page(out, req.getInt("page", 1), Areas.PAGE)));
        });
    }

    static Row shop(Store st, String id) {
        return st.find("shops", "id", id);
    }

    static Row goods(Store st, String id) {
        return st.find("goods", "id", id);
    }

    /** Shops that are open to the public (not under review). */
    static List<Row> listed(Store st) {
        List<Row> out = new ArrayList<Row>();
        for (Row shop : st.table("shops")) {
            if (shop.num("review") != 1) {
                out.add(shop);
            }
        }
        return out;
    }

    /** Stock of a product: its own, or the sum of its variants'. */
    static int stock(Row g) {
        List<Object> vs = list(g, "variants");
        if (vs.isEmpty()) {
            return g.num("stock");
        }
        int n = 0;
        for (Object v : vs) {
            n += ((Row) v).num("quantity");
        }
        return n;
    }

    /** The variant of a product with that sort, or null. */
    static Row variant(Row g, String sort) {
        for (Object v : list(g, "variants")) {
            if (((Row) v).str("sort").equals(sort)) {
                return (Row) v;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Row r, String k) {
        Object v = r == null ? null : r.get(k);
        return v instanceof List ? (List<Object>) v : new ArrayList<Object>();
    }

    /** The request's latitude/longitude, else the seed's centre. */
    static double[] position(Store st, Req req) {
        Row c = (Row) st.config().get("center");
        return new double[]{req.getDouble("latitude", c.dbl("latitude")), req.getDouble("longitude", c.dbl("longitude"))};
    }

    static int metres(Row shop, double[] at) {
        return (int) Math.round(Areas.distance(at[0], at[1], shop.dbl("latitude"), shop.dbl("longitude")));
    }

    static String distanceText(int m) {
        return m < 1000 ? m + "m" : String.format("%.1fkm", m / 1000.0);
    }

    static Row homeShop(Row shop, double[] at) {
        int m = metres(shop, at);
        return Row.of("id", shop.str("id"), "shop_name", shop.str("shop_name"),
                "headurl", Areas.pic(shop.str("headurl")), "s_type", shop.get("s_type"), "distance", m,
                "expect_arrive_time", shop.num("expect_arrive_time") + m / 1000 * 5, "score", shop.dbl("score"),
                "sale", shop.str("sale"), "note", list(shop, "note"), "business", shop.num("business"),
                "business_desc", shop.str("business_desc"), "remark", shop.str("remark"));
    }

    private static String first(Row r, String k) {
        List<Object> l = list(r, k);
        return l.isEmpty() ? "" : Row.text(l.get(0));
    }

    private static boolean sellsLike(Store st, Row shop, String kw) {
        for (Row g : st.where("goods", "shop_id", shop.str("id"))) {
            if (g.str("name").contains(kw)) {
                return true;
            }
        }
        return false;
    }

    private static boolean received(Store st, Row u, Row camp) {
        if (u == null) {
            return false;
        }
        for (Row r : st.where("bonus_received", "user_id", u.str("id"))) {
            if (r.str("campaign_id").equals(camp.str("id"))) {
                return true;
            }
        }
        return false;
    }

    /** A shop's reviews, or one product's when productId is not empty; newest first. */
    static List<Row> comments(Store st, String shopId, String productId) {
        List<Row> out = new ArrayList<Row>();
        for (Row c : st.where("comments", "shop_id", shopId)) {
            if (productId == null || productId.isEmpty() || c.str("product_id").equals(productId)) {
                out.add(c);
            }
        }
        return Areas.newest(out);
    }

    /** {product, service, total_score, desc[{tags, count}]} over the reviews. */
    private static Row summary(List<Row> cs) {
        double p = 0;
        double sv = 0;
        Map<String, Integer> tags = new LinkedHashMap<String, Integer>();
        for (Row c : cs) {
            p += c.dbl("score");
            sv += c.dbl("service_score");
            for (String t : Areas.strs(c, "tags")) {
                tags.put(t, tags.containsKey(t) ? tags.get(t) + 1 : 1);
            }
        }
        float product = cs.isEmpty() ? 5f : (float) (Math.round(p / cs.size() * 10) / 10.0);
        float service = cs.isEmpty() ? 5f : (float) (Math.round(sv / cs.size() * 10) / 10.0);
        List<Row> desc = new ArrayList<Row>();
        for (Map.Entry<String, Integer> e : tags.entrySet()) {
            desc.add(Row.of("tags", e.getKey(), "count", String.valueOf(e.getValue())));
        }
        return Row.of("product", product, "service", service,
                "total_score", String.format("%.1f", (product + service) / 2), "desc", desc);
    }

    private static List<Row> commentRows(List<Row> cs) {
        List<Row> out = new ArrayList<Row>();
        for (Row c : cs) {
            out.add(c.pick("id", "order_id", "name", "headurl", "content", "goods_name", "reply")
                    .set("consumer_id", c.str("user_id")).set("desc", String.join(" ", Areas.strs(c, "tags")))
                    .set("addtime", Areas.time(c)).set("score", (float) c.dbl("score"))
                    .set("imgs", Areas.strs(c, "imgs")));
        }
        return out;
    }
}
