// Stand-in of the app's API server (not the real server): the points mall, its orders and the points log.
package apiserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class MallApi {
    private static final String[] ORDER_STATUS = {"待发货", "已发货", "已完成"};

    private MallApi() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;

        s.route("mall/getList", q -> {
            Row u = q.needUser();
            final int sort = q.getInt("sort", 1);
            List<Row> items = new ArrayList<Row>();
            for (Row m : st.table("mall_items")) {
                if (m.num("status") == 1) {
                    items.add(m);
                }
            }
            if (sort == 2 || sort == 3) {
                Collections.sort(items, new Comparator<Row>() {
                    @Override
                    public int compare(Row a, Row b) {
                        int c = Integer.compare(a.num("integral"), b.num("integral"));
                        return sort == 2 ? c : -c;
                    }
                });
            }
            List<Row> list = new ArrayList<Row>();
            for (Row m : Store.page(items, q.getInt("page", 1), Areas.PAGE)) {
                list.add(Row.of("id", m.str("id"), "title", m.str("title"), "integral", m.num("integral"),
                        "hot", m.str("hot"), "imgurl", Areas.pic(m.str("imgurl"))));
            }
            return Reply.ok(Row.of("info", Row.of("name", u.str("name"), "headurl", u.str("head"),
                    "integral", u.num("integral")), "list", list));
        });

        s.route("mall/getInfo", q -> {
            q.needUser();
            Row m = st.find("mall_items", "id", q.get("id", ""));
            if (m == null) {
                return Reply.fail("商品不存在");
            }
            return Reply.ok(Row.of("id", m.str("id"), "title", m.str("title"), "integral", m.num("integral"),
                    "status", m.num("status"), "hot", m.str("hot"), "notice", m.str("notice"),
                    "introduce", m.str("introduce"), "showurl", Areas.strs(m, "showurl"),
                    "imgurl", m.str("imgurl"), "address", m.str("address"), "addtime", Areas.time(m)));
        });

        // Exchanges points for `number` items sent to one of the user's addresses.
        s.route("mall/order", q -> {
            Row u = q.needUser();
            Row m = st.find("mall_items", "id", q.get("id", ""));
            int number = q.getInt("number", 0);
            Row a = st.find("addresses", "id", q.get("address_id", ""));
            if (m == null || m.num("status") != 1) {
                return Reply.fail("商品已下架");
            }
            if (number < 1) {
                return Reply.fail("请选择兑换数量");
            }
            if (a == null || !a.str("user_id").equals(u.str("id"))) {
                return Reply.fail("请选择我的地址");
            }
            if (m.num("stock") < number) {
                return Reply.fail("库存不足");
            }
            int total = m.num("integral") * number;
            if (u.num("integral") < total) {
                return Reply.fail("积分不足");
            }
            u.set("integral", u.num("integral") - total);
            m.set("stock", m.num("stock") - number);
            st.insert("integral_log", Row.of("user_id", u.str("id"), "type_desc", "积分兑换",
                    "integral", -total));
            Row addr = WalletApi.address(st, a);
            st.insert("mall_orders", Row.of("user_id", u.str("id"), "code", "JF" + System.currentTimeMillis(),
                    "item_id", m.str("id"), "title", m.str("title"), "number", number,
                    "one_integral", m.num("integral"), "integral", total, "type", m.str("type"),
                    "type_desc", m.str("type_desc"), "status", 0, "icon", m.str("imgurl"),
                    "address_param", Row.of("name", addr.str("consignee"), "mobile", addr.str("mobile"),
                            "address", addr.str("address_desc"))));
            return Reply.ok(new Row(), "兑换成功");
        });

        s.route("mall/getOrderList", q -> {
            Row u = q.needUser();
            String status = q.get("status", "");
            List<Row> list = new ArrayList<Row>();
            for (Row o : Areas.newest(st.where("mall_orders", "user_id", u.str("id")))) {
                if (status.isEmpty() || o.str("status").equals(status)) {
                    list.add(order(o));
                }
            }
            return Reply.ok(Store.page(list, q.getInt("page", 1), Areas.PAGE));
        });

        s.route("mall/getOrderDetail", q -> {
            Row u = q.needUser();
            Row o = st.find("mall_orders", "id", q.get("id", ""));
            if (o == null || !o.str("user_id").equals(u.str("id"))) {
                return Reply.fail("订单不存在");
            }
            Row r = order(o);
            return Reply.ok(r.pick("status", "title", "integral", "number").set("amount", r.str("integral")));
        });

        s.route("user/getIntegralLog", q -> {
            Row u = q.needUser();
            String time = q.get("time", "");
            List<Row> list = new ArrayList<Row>();
            for (Row r : Areas.newest(st.where("integral_log", "user_id", u.str("id")))) {
                if (!Areas.time(r).startsWith(time)) {
                    continue;
                }
                int n = r.num("integral");
                list.add(Row.of("id", r.str("id"), "type_desc", r.str("type_desc"),
                        "status", n >= 0 ? "收入" : "支出",
                        "addtime", Areas.time(r), "integral", (n > 0 ? "+" : "") + n));
            }
            return Reply.ok(Row.of("integral", u.num("integral"),
                    "list", Store.page(list, q.getInt("page", 1), Areas.PAGE)));
        });
    }

    /** A point order; every field a string. */
    private static Row order(Row o) {
        int status = Math.max(0, Math.min(2, o.num("status")));
        return Row.of("id", o.str("id"), "code", o.str("code"), "title", o.str("title"), "number", o.str("number"),
                "integral", o.str("integral"), "one_integral", o.str("one_integral"), "type", o.str("type"),
                "_type", o.str("type"), "type_desc", o.str("type_desc"), "status", ORDER_STATUS[status],
                "addtime", Areas.time(o), "icon", o.str("icon"), "address_param", o.get("address_param"));
    }
}
