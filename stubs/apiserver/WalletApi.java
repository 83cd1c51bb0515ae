// Stand-in of the app's API server (not the real server): wallet logs, cards, red bags, vouchers, service cards, addresses, regions and favourites.
package apiserver;

import java.util.ArrayList;
import java.util.List;

final class WalletApi {
    private WalletApi() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;

        s.route("user/getBalanceLog", q -> {
            Row u = q.needUser();
            String time = q.get("time", "");
            boolean income = "2".equals(q.get("type", "1"));
            List<Row> list = new ArrayList<Row>();
            for (Row r : Areas.newest(st.where("balance_log", "user_id", u.str("id")))) {
                double amount = r.dbl("amount");
                // a day (yyyy-MM-dd) means the log up to that day, a month (yyyy-MM) that month
                String at = Areas.time(r);
                boolean in = time.length() == 10 ? at.substring(0, 10).compareTo(time) <= 0 : at.startsWith(time);
                if (!in || income && amount <= 0) {
                    continue;
                }
                String title = r.str("title").isEmpty() ? r.str("type_desc") : r.str("title");
                String status = r.str("status_desc").isEmpty() ? (amount >= 0 ? "收入" : "支出") : r.str("status_desc");
                list.add(Row.of("id", r.str("id"), "title", title, "status_desc", status,
                        "addtime", Areas.time(r), "amount", String.format("%+.2f", amount)));
            }
            return Reply.ok(Row.of("balance", u.dbl("balance"),
                    "list", Store.page(list, q.getInt("page", 1), Areas.PAGE)));
        });

        // The user's cards: bank cards (type 1) and Alipay accounts (type 2).
        s.route("user/getBankList", q -> {
            Row u = q.needUser();
            int type = q.getInt("type_id", 1);
            List<Row> list = new ArrayList<Row>();
            for (Row c : st.where("cards", "user_id", u.str("id"))) {
                if (c.num("type") != type) {
                    continue;
                }
                Row bank = st.find("banks", "id", c.str("bank_id"));
                list.add(Row.of("id", c.str("id"), "type", c.num("type"),
                        "account_name", c.str("account_name"), "account_number", c.str("account_number"),
                        "open_bank", type == 2 ? "支付宝" : bank == null ? "" : bank.str("bank_name"),
                        "icon", type == 2 ? st.config().str("alipay_icon") : bank == null ? "" : bank.str("icon")));
            }
            return Reply.ok(Store.page(list, q.getInt("page", 1), Areas.PAGE));
        });

        s.route("home/getBankList", q -> {
            List<Row> list = new ArrayList<Row>();
            for (Row b : st.table("banks")) {
                list.add(Row.of("id", b.str("id"), "bank_name", b.str("bank_name"), "type", "1",
                        "bank_icon", Areas.pic(b.str("icon"))));
            }
            return Reply.ok(list);
        });

        s.route("user/addBankCard", q -> {
            Row u = q.needUser();
            Row bank = st.find("banks", "id", q.get("bank_id", ""));
            String name = q.get("account_name", "");
            String number = q.get("account_number", "").replace(" ", "");
            if (bank == null) {
                return Reply.fail("请选择银行");
            }
            if (name.isEmpty()) {
                return Reply.fail("请输入持卡人姓名");
            }
            if (!number.matches("\\d{12,19}")) {
                return Reply.fail("银行卡号格式不正确");
            }
            if (!q.get("mobile", "").matches("1\\d{10}")) {
                return Reply.fail("手机号格式不正确");
            }
            if (hasCard(st, u, 1, number)) {
                return Reply.fail("该银行卡已添加");
            }
            st.insert("cards", Row.of("user_id", u.str("id"), "type", 1, "bank_id", bank.str("id"),
                    "account_name", name, "account_number", number, "mobile", q.get("mobile")));
            return Reply.ok(new Row(), "添加成功");
        });

        s.route("user/addAlipay", q -> {
            Row u = q.needUser();
            String name = q.get("account_name", "");
            String number = q.get("account_number", "");
            if (name.isEmpty() || number.isEmpty()) {
                return Reply.fail("请填写完整的支付宝信息");
            }
            if (hasCard(st, u, 2, number)) {
                return Reply.fail("该支付宝账号已添加");
            }
            st.insert("cards", Row.of("user_id", u.str("id"), "type", 2, "bank_id", "",
                    "account_name", name, "account_number", number, "mobile", ""));
            return Reply.ok(new Row(), "添加成功");
        });

        s.route("user/rmBankCard", q -> {
            Row u = q.needUser();
            Row c = st.find("cards", "id", q.get("card_id", ""));
            if (c == null || !c.str("user_id").equals(u.str("id"))) {
                return Reply.fail("该卡不存在");
            }
            st.table("cards").remove(c);
            return Reply.ok(new Row(), "删除成功");
        });

        s.route("user/getBonusList", q -> tickets(st, q, "bonus"));
        s.route("user/getCouponList", q -> tickets(st, q, "coupons"));
        s.route("user/getPostalCardList", q -> tickets(st, q, "postal_cards"));

        s.route("user/getAddress", q -> {
            Row u = q.needUser();
            String lat = q.get("latitude", "");
            String lng = q.get("longitude", "");
            Object delivery = st.config().get("delivery");
            double radius = delivery instanceof Row ? ((Row) delivery).dbl("max_km") * 1000 : 10000;
            List<Row> list = new ArrayList<Row>();
            for (Row a : st.where("addresses", "user_id", u.str("id"))) {
                Row out = address(st, a);
                boolean far = !lat.isEmpty() && !lng.isEmpty() && Areas.distance(q.getDouble("latitude", 0),
                        q.getDouble("longitude", 0), a.dbl("latitude"), a.dbl("longitude")) > radius;
                out.set("over_distance", far ? "2" : "1");
                if (a.num("is_default") == 1) {
                    list.add(0, out);
                } else {
                    list.add(out);
                }
            }
            return Reply.ok(list);
        });

        s.route("user/saveAddress", q -> {
            Row u = q.needUser();
            String[] need = {"consignee", "mobile", "province", "city", "county", "address", "street"};
            String[] says = {"请输入收货人姓名", "请输入收货人联系电话", "请选择地区", "请选择地区", "请选择地区",
                    "请选择详细地址", "请填写街道、门牌号"};
            for (int i = 0; i < need.length; i++) {
                if (q.get(need[i], "").isEmpty()) {
                    return Reply.fail(says[i]);
                }
            }
            if (!q.get("mobile", "").matches("1\\d{10}")) {
                return Reply.fail("手机号格式不正确");
            }
            if (!isNumber(q.get("latitude")) || !isNumber(q.get("longitude"))) {
                return Reply.fail("请在地图上选择详细地址");
            }
            Row a;
            String id = q.get("address_id", "");
            if (!id.isEmpty()) {
                a = st.find("addresses", "id", id);
                if (a == null || !a.str("user_id").equals(u.str("id"))) {
                    return Reply.fail("地址不存在");
                }
            } else {
                a = st.insert("addresses", Row.of("user_id", u.str("id"),
                        "is_default", st.where("addresses", "user_id", u.str("id")).isEmpty() ? 1 : 0));
            }
            a.set("name", q.get("consignee", "")).set("gender", "2".equals(q.get("gender")) ? "2" : "1")
                    .set("mobile", q.get("mobile", "")).set("province", q.get("province", ""))
                    .set("city", q.get("city", "")).set("county", q.get("county", ""))
                    .set("address", q.get("address", "")).set("detail", q.get("street", ""))
                    .set("latitude", q.get("latitude", "").trim()).set("longitude", q.get("longitude", "").trim());
            return Reply.ok(new Row(), "保存成功");
        });

        s.route("user/setAddressDefault", q -> {
            Row u = q.needUser();
            Row a = ownAddress(st, u, q.get("address_id", ""));
            if (a == null) {
                return Reply.fail("地址不存在");
            }
            for (Row o : st.where("addresses", "user_id", u.str("id"))) {
                o.set("is_default", o == a ? 1 : 0);
            }
            return Reply.ok(new Row(), "设置成功");
        });

        s.route("user/rmAddress", q -> {
            Row u = q.needUser();
            Row a = ownAddress(st, u, q.get("address_id", ""));
            if (a == null) {
                return Reply.fail("地址不存在");
            }
            st.table("addresses").remove(a);
            List<Row> left = st.where("addresses", "user_id", u.str("id"));
            if (a.num("is_default") == 1 && !left.isEmpty()) {
                left.get(0).set("is_default", 1);
            }
            return Reply.ok(new Row(), "删除成功");
        });

        s.route("home/getLocation", q -> {
            List<Row> list = new ArrayList<Row>();
            for (Row r : st.where("regions", "parent_id", q.get("parent_id", "1"))) {
                list.add(r.pick("id", "name"));
            }
            return Reply.ok(list);
        });

        s.route("user/saveCollection", q -> {
            Row u = q.needUser();
            int type = q.getInt("type", 0);
            String id = q.get("relation_id", "");
            if (!exists(st, type, id)) {
                return Reply.fail("收藏的内容不存在");
            }
            if (Areas.collected(st, u, type, id) == 1) {
                st.insert("collections", Row.of("user_id", u.str("id"), "type", type, "relation_id", id));
            }
            return Reply.ok(new Row(), type == 3 && st.find("find_categories", "id", id) != null ? "关注成功" : "收藏成功");
        });

        s.route("user/rmCollection", q -> {
            Row u = q.needUser();
            int type = q.getInt("type", 0);
            String id = q.get("relation_id", "");
            for (Row c : st.where("collections", "user_id", u.str("id"))) {
                if (c.num("type") == type && c.str("relation_id").equals(id)) {
                    st.table("collections").remove(c);
                }
            }
            return Reply.ok(new Row(), "已取消");
        });

        s.route("user/getCollectionList", q -> {
            Row u = q.needUser();
            int type = q.getInt("type", 1);
            List<Row> list = new ArrayList<Row>();
            for (Row c : Areas.newest(st.where("collections", "user_id", u.str("id")))) {
                if (c.num("type") != type) {
                    continue;
                }
                if (type == 1) {
                    Row shop = st.find("shops", "id", c.str("relation_id"));
                    if (shop != null) {
                        list.add(ShopApi.homeShop(shop, ShopApi.position(st, q)));
                    }
                } else if (type == 2) {
                    Row f = st.find("finds", "id", c.str("relation_id"));
                    if (f != null) {
                        list.add(FindApi.findRow(st, f));
                    }
                }
            }
            return Reply.ok(Store.page(list, q.getInt("page", 1), Areas.PAGE));
        });
    }

    /** Red bags, vouchers and service cards: one list shape, `status` 1 usable, 2 used, 3 expired. */
    private static Object tickets(Store st, Req q, String table) throws NotLoggedIn {
        Row u = q.needUser();
        int want = q.getInt("status", 1);
        String condition = q.get("condition", "");
        String merchant = q.get("merchant_id", "");
        int now = Areas.now();
        int[] counts = new int[4];
        List<Row> list = new ArrayList<Row>();
        for (Row t : Areas.newest(st.where(table, "user_id", u.str("id")))) {
            int status = t.num("used") == 1 ? 2 : t.num("end_time") < now ? 3 : 1;
            counts[status]++;
            if (status != want || !condition.isEmpty() && t.dbl("min_amount") > q.getDouble("condition", 0)
                    || !merchant.isEmpty() && !t.str("merchant_id").equals(merchant)) {
                continue;
            }
            int hours = status == 1 ? Math.max(0, (t.num("end_time") - now) / 3600) : 0;
            String cond = t.dbl("min_amount") > 0 ? "满" + t.str("min_amount") + "元可用" : "无门槛";
            Row r = Row.of("id", t.str("id"), "name", t.str("name"), "money", t.str("money"), "condition", cond,
                    "status", status, "addtime", Areas.time(t), "type", t.str("type"),
                    "use_end_time", Areas.fmt(t.num("end_time"), "yyyy-MM-dd"));
            if ("postal_cards".equals(table)) {
                r.set("time", status == 1 ? hours / 24 + "天" + hours % 24 + "小时" : "");
            } else {
                r.set("time", hours);
            }
            if ("coupons".equals(table)) {
                Row shop = st.find("shops", "id", t.str("merchant_id"));
                r.set("merchant_id", t.str("merchant_id"))
                        .set("s_name", shop == null ? "" : shop.str("shop_name"))
                        .set("s_icon", Areas.pic(shop == null ? "" : shop.str("headurl")));
            }
            list.add(r);
        }
        return Reply.ok(Row.of("not_use", String.valueOf(counts[1]), "use", String.valueOf(counts[2]),
                "out_date", String.valueOf(counts[3]), "list", Store.page(list, q.getInt("page", 1), Areas.PAGE)));
    }

    /** An address as the app reads it (AddressInfo.Address). */
    static Row address(Store st, Row a) {
        String area = regionName(st, a.str("province")) + regionName(st, a.str("city")) + regionName(st, a.str("county"));
        return Row.of("id", a.str("id"), "consignee", a.str("name"), "gender", a.str("gender").isEmpty() ? "1" : a.str("gender"),
                "mobile", a.str("mobile"), "_mobile", Areas.mask(a.str("mobile")),
                "province", a.str("province"), "city", a.str("city"), "county", a.str("county"),
                "_address_str", area, "address", a.str("address"), "street", a.str("detail"),
                "_address", a.str("address") + a.str("detail"),
                "latitude", a.str("latitude").isEmpty() ? "0" : a.str("latitude"),
                "longitude", a.str("longitude").isEmpty() ? "0" : a.str("longitude"),
                "is_default", a.num("is_default") == 1 ? "2" : "1", "over_distance", "1",
                "address_desc", area + a.str("address") + a.str("detail"));
    }

    private static String regionName(Store st, String id) {
        Row r = st.find("regions", "id", id);
        return r == null ? "" : r.str("name");
    }

    private static Row ownAddress(Store st, Row u, String id) {
        Row a = st.find("addresses", "id", id);
        return a != null && a.str("user_id").equals(u.str("id")) ? a : null;
    }

    private static boolean hasCard(Store st, Row u, int type, String number) {
        for (Row c : st.where("cards", "user_id", u.str("id"))) {
            if (c.num("type") == type && c.str("account_number").equals(number)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isNumber(String v) {
        try {
            Double.parseDouble(v.trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Type 3 spans circle posts, news articles and find categories. */
    private static boolean exists(Store st, int type, String id) {
        switch (type) {
            case 1:
                return st.find("shops", "id", id) != null;
            case 2:
                return st.find("finds", "id", id) != null;
            case 3:
                return st.find("circles", "id", id) != null || st.find("news", "id", id) != null
                        || st.find("find_categories", "id", id) != null;
            case 4:
                return st.find("gov_branches", "id", id) != null;
            default:
                return false;
        }
    }
}
