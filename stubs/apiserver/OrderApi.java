// Stand-in of the app's API server (not the real server): orders, reviews, after-sale and messages.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class OrderApi {
    private OrderApi() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;
        s.route("product/getOrderList", req -> {
            Row u = req.needUser();
            int type = req.getInt("type", 1);
            int status = req.getInt("status", 0);
            List<Row> out = new ArrayList<Row>();
            for (Row o : Areas.newest(orders(st, u))) {
                if (o.num("type") == type && (status == 0 || o.num("status") == status)) {
                    out.add(listRow(st, o));
                }
            }
            return Reply.ok(Store.page(out, req.getInt("page", 1), Areas.PAGE));
        });
        s.route("product/getOrderDetail", req -> {
            Row u = req.needUser();
            Row o = own(st, u, req.get("order_id", ""));
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            Row m = st.find("messages", "id", req.get("message_id", ""));
            if (m != null && m.str("user_id").equals(u.str("id"))) {
                m.set("is_read", 2);
            }
            return Reply.ok(detail(st, o));
        });
        s.route("product/orderCancel", req -> {
            Row o = own(st, req.needUser(), req.get("order_id", ""));
            if (o == null || o.num("status") != 1 && o.num("status") != 2) {
                return Reply.fail("该订单不能取消");
            }
            cancel(st, o);
            return Reply.ok(new Row(), o.num("pay_type") == 1 ? "订单已取消，款项已退回余额" : "订单已取消");
        });
        s.route("product/orderRemove", req -> {
            Row o = own(st, req.needUser(), req.get("order_id", ""));
            if (o == null || o.num("status") < 5) {
                return Reply.fail("该订单不能删除");
            }
            o.set("deleted", 1);
            return Reply.ok(new Row(), "订单已删除");
        });
        s.route("product/orderReceive", req -> {
            Row o = own(st, req.needUser(), req.get("order_id", ""));
            if (o == null || o.num("status") != 3 || o.num("type") != 1) {
                return Reply.fail("该订单不能确认收货");
            }
            o.set("status", 4).set("receive_time", Areas.now());
            return Reply.ok(new Row(), "已确认收货");
        });
        s.route("product/push", req -> {
            Row o = own(st, req.needUser(), req.get("order_id", ""));
            if (o == null || o.num("status") != 2 && o.num("status") != 3) {
                return Reply.fail("该订单不能催单");
            }
            if (Areas.now() - o.num("push_time") < 300) {
                return Reply.fail("您已催过单了，请稍后再试");
            }
            o.set("push_time", Areas.now());
            return Reply.ok(new Row(), "已提醒商家尽快处理");
        });
        s.route("product/getOrderExpress", req -> {
            Row o = own(st, req.needUser(), req.get("order_id", ""));
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            return Reply.ok(Row.of("html", Reply.html(progress(st, o))));
        });
        s.route("product/orderTracking", req -> {
            Row o = own(st, req.needUser(), req.get("order_id", ""));
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            Row shop = ShopApi.shop(st, o.str("merchant_id"));
            Row a = address(o);
            return Reply.ok(Reply.html("<div id=\"map\" data-from=\"" + shop.str("latitude") + "," + shop.str("longitude")
                    + "\" data-to=\"" + a.str("latitude") + "," + a.str("longitude") + "\"><p>商家：" + shop.str("shop_name")
                    + "（" + shop.str("address") + "）</p><p>收货地址：" + a.str("address") + "</p></div>" + progress(st, o)));
        });
        s.route("home/getCommentTags", req -> Reply.ok(st.config().get("comment_tags")));
        s.route("product/saveComment", req -> {
            Row u = req.needUser();
            Row o = own(st, u, req.get("order_id", ""));
            if (o == null || o.num("status") != 4) {
                return Reply.fail("该订单不能评价");
            }
            List<Object> tags = json(req.get("service_tags", "[]"));
            List<Object> products = json(req.get("product", "[]"));
            int service = req.getInt("service_score", 5);
            List<Row> reviews = new ArrayList<Row>();
            for (Object i : ShopApi.list(o, "items")) {
                Row item = (Row) i;
                Row review = null;
                for (Object p : products) {
                    if (p instanceof Row && ((Row) p).str("order_product_id").equals(item.str("order_product_id"))) {
                        review = (Row) p;
                    }
                }
                if (review == null) {
                    return Reply.fail("请评价全部商品");
                }
                reviews.add(review);
            }
            for (Row pr : reviews) {
                Row item = item(o, pr.str("order_product_id"));
                item.set("is_comment", 2);
                List<String> imgs = new ArrayList<String>();
                for (Object i : ShopApi.list(pr, "imgs")) {
                    imgs.add(Row.text(i));
                }
                st.insert("comments", Row.of("shop_id", o.str("merchant_id"), "product_id", item.str("product_id"),
                        "order_id", o.str("id"), "user_id", u.str("id"), "name", u.str("name"),
                        "headurl", u.str("head"), "content", pr.str("content"), "tags", tags,
                        "goods_name", item.str("name"), "reply", "", "score", Math.max(1, Math.min(5, pr.num("score"))),
                        "service_score", Math.max(1, Math.min(5, service)), "imgs", imgs,
                        "deliveryman_score", req.getInt("deliveryman_score", 0),
                        "deliveryman_tags", json(req.get("deliveryman_tags", "[]"))));
            }
            o.set("status", 5);
            Row shop = ShopApi.shop(st, o.str("merchant_id"));
            double sum = 0;
            List<Row> cs = st.where("comments", "shop_id", shop.str("id"));
            for (Row c : cs) {
                sum += c.dbl("score");
            }
            shop.set("score", CartApi.round(Math.round(sum / cs.size() * 10) / 10.0));
            return Reply.ok(new Row(), "评价成功");
        });
        s.route("home/getAftersaleReason", req -> Reply.ok(st.config().get("aftersale_reasons")));
        s.route("product/saveService", req -> {
            Row u = req.needUser();
            Row o = own(st, u, req.get("order_id", ""));
            if (o == null || afterSale(st, o) == 0) {
                return Reply.fail("该订单不能申请售后");
            }
            if (afterSale(st, o) != 1 && afterSale(st, o) != 4) {
                return Reply.fail("该订单已申请售后");
            }
            String reason = req.get("reason", "");
            if (reason.isEmpty()) {
                return Reply.fail("请选择售后原因");
            }
            double amount = CartApi.round(req.getDouble("amount", 0));
            if (amount <= 0 || amount > o.dbl("reality_amount")) {
                return Reply.fail("退款金额不正确");
            }
            List<String> pics = new ArrayList<String>();
            for (java.util.Map.Entry<String, byte[]> f : req.files.entrySet()) {
                if (f.getKey().startsWith("img") && f.getValue().length > 0) {
                    pics.add(Areas.upload(st, f.getValue(), "jpg"));
                }
            }
            Row sv = st.insert("services", Row.of("user_id", u.str("id"), "order_id", o.str("id"), "reason", reason,
                    "remark", req.get("remark", ""), "amount", amount, "status", 3, "complete_remark", "", "pics", pics));
            sv.set("code", "S" + Areas.fmt(sv.num("addtime"), "yyyyMMdd") + String.format("%06d", sv.num("id")));
            st.insert("messages", Row.of("user_id", u.str("id"), "box", 3, "type", 4, "order_id", sv.str("id"),
                    "title", "售后申请已提交", "content", "您的售后申请" + sv.str("code") + "已提交，等待商家处理。",
                    "status", "处理中", "amount", Row.text(amount), "tips", "", "is_read", 1));
            return Reply.ok(new Row(), "提交成功，请等待商家处理");
        });
        s.route("product/getServiceList", req -> {
            Row u = req.needUser();
            int status = req.getInt("status", 0);
            List<Row> out = new ArrayList<Row>();
            for (Row sv : Areas.newest(st.where("services", "user_id", u.str("id")))) {
                if (status != 0 && sv.num("status") != status) {
                    continue;
                }
                Row o = st.find("orders", "id", sv.str("order_id"));
                Row shop = ShopApi.shop(st, o.str("merchant_id"));
                out.add(Row.of("id", sv.str("id"), "code", sv.str("code"), "portrait", shop.str("headurl"),
                        "shop_name", shop.str("shop_name"), "title", title(o), "status", sv.num("status"),
                        "status_name", serviceStatus(sv.num("status")), "refund_amount", CartApi.money(sv.dbl("amount")),
                        "quantity", String.valueOf(quantity(o)), "service_tel", shop.str("service_tel"),
                        "store_tel", shop.str("mobile")));
            }
            return Reply.ok(Store.page(out, req.getInt("page", 1), Areas.PAGE));
        });
        s.route("product/getServiceDetail", req -> {
            Row u = req.needUser();
            Row sv = st.find("services", req.get("code", "").isEmpty() ? "id" : "code",
                    req.get("code", "").isEmpty() ? req.get("service_id", "") : req.get("code"));
            if (sv == null || !sv.str("user_id").equals(u.str("id"))) {
                return Reply.fail("售后记录不存在");
            }
            Row m = st.find("messages", "id", req.get("message_id", ""));
            if (m != null && m.str("user_id").equals(u.str("id"))) {
                m.set("is_read", 2);
            }
            Row o = st.find("orders", "id", sv.str("order_id"));
            Row shop = ShopApi.shop(st, o.str("merchant_id"));
            List<Row> goods = new ArrayList<Row>();
            for (Object i : ShopApi.list(o, "items")) {
                Row it = (Row) i;
                goods.add(Row.of("name", it.str("name"), "property", it.str("property"), "quantity", it.str("quantity"),
                        "reality_amount", CartApi.round(it.dbl("price") * it.num("quantity"))));
            }
            return Reply.ok(Row.of("id", sv.str("id"), "code", sv.str("code"), "order_id", o.str("id"),
                    "order_code", o.str("code"), "status", sv.num("status"), "status_name", serviceStatus(sv.num("status")),
                    "refund_amount", sv.dbl("amount"), "addtime", Areas.time(sv), "pic", sv.get("pics"),
                    "base", Row.of("addtime", Areas.time(sv)),
                    "shop", Row.of("shop_name", shop.str("shop_name"), "store_tel", shop.str("mobile"),
                            "service_tel", shop.str("service_tel"), "address", shop.str("address"),
                            "latitude", shop.str("latitude"), "longitude", shop.str("longitude")),
                    "service", Row.of("reason", sv.str("reason"), "remark", sv.str("remark"),
                            "complete_remark", sv.str("complete_remark")),
                    "product", goods));
        });
        s.route("message/getMsgList", req -> {
            Row u = req.needUser();
            int box = req.getInt("type", 1);
            List<Row> out = new ArrayList<Row>();
            for (Row m : Areas.newest(st.where("messages", "user_id", u.str("id")))) {
                if (m.num("box") != box) {
                    continue;
                }
                Row o = m.num("type") == 3 ? st.find("orders", "id", m.str("order_id")) : null;
                out.add(Row.of("id", m.str("id"), "order_id", m.str("order_id"), "type", m.num("type"),
                        "code", o == null ? "" : o.str("code"), "title", m.str("title"),
                        "content", m.str("content").replaceAll("<[^>]*>", ""), "status", m.str("status"),
                        "amount", m.str("amount"), "time", Areas.time(m), "tips", m.str("tips"),
                        "addtime", Areas.time(m), "is_read", m.num("is_read") == 1 ? 1 : 2));
            }
            return Reply.ok(Store.page(out, req.getInt("page", 1), Areas.PAGE));
        });
        s.route("message/getInfo", req -> {
            Row u = req.needUser();
            Row m = st.find("messages", "id", req.get("message_id", ""));
            if (m == null || !m.str("user_id").equals(u.str("id"))) {
                return Reply.fail("消息不存在");
            }
            m.set("is_read", 2);
            if (m.num("box") == 1) {
                return Reply.ok(Reply.html("<h3>" + m.str("title") + "</h3><p>" + Areas.time(m) + "</p>" + m.str("content")));
            }
            return Reply.ok(Row.of("title", m.str("title"), "addtime", Areas.time(m), "content", m.str("content")));
        });
        s.route("message/rmMsg", req -> {
            Row u = req.needUser();
            Row m = st.find("messages", "id", req.get("message_id", ""));
            if (m == null || !m.str("user_id").equals(u.str("id"))) {
                return Reply.fail("消息不存在");
            }
            st.table("messages").remove(m);
            return Reply.ok(new Row(), "删除成功");
        });
    }

    /** The user's orders that are not deleted (unpaid ones past their time are cancelled first). */
    static List<Row> orders(Store st, Row u) {
        List<Row> out = new ArrayList<Row>();
        for (Row o : st.where("orders", "user_id", u.str("id"))) {
            expire(st, o);
            if (o.num("deleted") != 1) {
                out.add(o);
            }
        }
        return out;
    }

    /** Orders of a list type (1 delivery/pickup, 2 in store) in a status. */
    static int count(Store st, Row u, int type, int status) {
        int n = 0;
        for (Row o : orders(st, u)) {
            if (o.num("type") == type && o.num("status") == status) {
                n++;
            }
        }
        return n;
    }

    /** Cancels an unpaid order whose payment time has run out. */
    static void expire(Store st, Row o) {
        if (o.num("status") == 1 && Areas.now() > o.num("addtime") + CartApi.PAY_MINUTES * 60) {
            cancel(st, o);
        }
    }

    static String statusDesc(Row o) {
        boolean inStore = o.num("type") == 2 || o.num("expense_type") == 2;
        switch (o.num("status")) {
            case 1:
                return "待支付";
            case 2:
                return "待接单";
            case 3:
                return inStore ? "待核销" : "配送中";
            case 4:
                return "待评价";
            case 5:
                return "已完成";
            case 6:
                return "已取消";
            default:
                return "已退款";
        }
    }

    private static Row own(Store st, Row u, String id) {
        Row o = st.find("orders", "id", id);
        if (o == null || !o.str("user_id").equals(u.str("id")) || o.num("deleted") == 1) {
            return null;
        }
        expire(st, o);
        return o;
    }

    /** Sets the order cancelled, gives back stock and tickets, refunds a balance payment. */
    private static void cancel(Store st, Row o) {
        o.set("status", 6);
        for (Object i : ShopApi.list(o, "items")) {
            Row it = (Row) i;
            Row g = ShopApi.goods(st, it.str("product_id"));
            if (g != null) {
                CartApi.take(g, it.str("sort"), -it.num("quantity"));
            }
        }
        String[][] used = {{"bonus", "bonus_id"}, {"coupons", "coupon_id"}, {"postal_cards", "postal_card_id"}};
        for (String[] t : used) {
            Row r = o.str(t[1]).isEmpty() ? null : st.find(t[0], "id", o.str(t[1]));
            if (r != null) {
                r.set("used", 0);
            }
        }
        if (o.num("pay_type") == 1 && o.dbl("total_amount") > 0) {
            Row u = st.find("users", "id", o.str("user_id"));
            u.set("balance", CartApi.round(u.dbl("balance") + o.dbl("total_amount")));
            st.insert("balance_log", Row.of("user_id", u.str("id"), "title", "订单退款", "type_desc", "订单退款",
                    "status_desc", "收入", "amount", o.dbl("total_amount")));
        }
    }

    private static Row listRow(Store st, Row o) {
        Row shop = ShopApi.shop(st, o.str("merchant_id"));
        return Row.of("id", o.str("id"), "code", o.str("code"), "merchant_id", o.str("merchant_id"),
                "shop_name", shop.str("shop_name"), "portrait", shop.str("headurl"), "title", title(o),
                "addtime", Areas.time(o), "count", String.valueOf(quantity(o)),
                "total_amount", CartApi.money(o.dbl("total_amount")), "status", o.num("status"),
                "status_desc", statusDesc(o), "expense_type", o.num("expense_type"), "after_sale", afterSale(st, o),
                "time_expire", timeExpire(o), "expect_take_time", takeTime(o),
                "reality_amount", o.dbl("reality_amount"), "pay_type", o.num("pay_type"), "type", o.num("type"));
    }

    private static Row detail(Store st, Row o) {
        Row shop = ShopApi.shop(st, o.str("merchant_id"));
        List<Row> goods = new ArrayList<Row>();
        for (Object i : ShopApi.list(o, "items")) {
            Row it = (Row) i;
            goods.add(Row.of("order_product_id", it.str("order_product_id"), "product_id", it.str("product_id"),
                    "icon", it.str("icon"), "name", it.str("name"), "price", it.str("price"),
                    "property", it.str("property"), "quantity", it.str("quantity"), "is_comment", it.num("is_comment"),
                    "after_sale", afterSale(st, o) == 5 ? 2 : afterSale(st, o),
                    "reality_amount", (float) CartApi.round(it.dbl("price") * it.num("quantity"))));
        }
        List<Row> active = new ArrayList<Row>();
        for (Object d : ShopApi.list(o, "discounts")) {
            active.add(((Row) d).pick("key", "value"));
        }
        Row a = address(o);
        Row shortage = o.get("shortage") instanceof Row ? (Row) o.get("shortage") : new Row();
        List<Row> reasons = Areas.shortageOptions(st, shortage.str("value"));
        boolean delivery = o.num("expense_type") == 1;
        Row courier = (Row) st.config().get("courier");
        String code = o.str("verification_code");
        return Row.of("id", o.str("id"), "code", o.str("code"), "merchant_id", shop.str("id"),
                "shop_name", shop.str("shop_name"), "shop_icon", shop.str("headurl"), "shop_address", shop.str("address"),
                "merchant_mobile", shop.str("mobile"), "remark", o.str("remark"),
                "shipping_fee", CartApi.money(o.dbl("shipping_fee")), "total_amount", CartApi.money(o.dbl("total_amount")),
                "verification_code", delivery ? "" : code,
                "verification_bar_code", delivery ? "" : "http://img.example.com/barcode/" + code + ".png",
                "status_desc", statusDesc(o), "latitude", shop.str("latitude"), "longitude", shop.str("longitude"),
                "status", o.num("status"), "type", o.num("type"), "expense_type", o.num("expense_type"),
                "shipping_type", delivery ? 2 : 1,
                "after_sale", afterSale(st, o), "time_expire", timeExpire(o), "expect_take_time", takeTime(o),
                "change_amount", o.str("change_amount").isEmpty() ? "0" : o.str("change_amount"),
                "list", goods,
                "param", Row.of("reality_amount", o.dbl("reality_amount"), "active", active),
                "order", Row.of("addtime", Areas.time(o), "code", o.str("code"), "pay_type", payType(o)),
                "delivery", Row.of("contacts", a.str("contacts"), "gender", "2".equals(a.str("gender")) ? "女士" : "先生", "mobile", a.str("mobile"),
                        "address", a.str("address"), "delivery_service", delivery ? "平台专送" : "到店自取",
                        "arrivetime", o.str("expect_arrive_time"), "delivery_name", o.num("status") >= 3 && delivery ? courier.str("name") : "",
                        "delivery_mobile", o.num("status") >= 3 && delivery ? courier.str("mobile") : "",
                        "delivery_portrait", ""),
                "shortage_handing", Row.of("remark", shortage.str("remark"), "value", shortage.str("value"),
                        "list", reasons));
    }

    /**
     * The order's after-sale state as the app reads it: 0 none possible (unpaid or closed), 1 can apply,
     * 3 in progress, 4 refused (can apply again), 5 refunded; from its latest request.
     */
    static int afterSale(Store st, Row o) {
        List<Row> svs = st.where("services", "order_id", o.str("id"));
        if (!svs.isEmpty()) {
            int status = Areas.newest(svs).get(0).num("status");
            return status == 2 ? 5 : status;
        }
        return o.num("status") >= 2 && o.num("status") <= 5 ? 1 : 0;
    }

    private static Row address(Row o) {
        return o.get("address") instanceof Row ? (Row) o.get("address") : new Row();
    }

    private static String payType(Row o) {
        if (o.num("status") == 1 || o.num("status") == 6 && o.num("pay_time") == 0) {
            return "未支付";
        }
        switch (o.num("pay_type")) {
            case 1:
                return "余额支付";
            case 2:
                return "微信支付";
            case 3:
                return "支付宝支付";
            default:
                return "无需支付";
        }
    }

    private static int timeExpire(Row o) {
        return o.num("status") == 1 ? Math.max(0, o.num("addtime") + CartApi.PAY_MINUTES * 60 - Areas.now()) : 0;
    }

    /** Seconds left for the shop to take a paid order (10 minutes from payment). */
    private static int takeTime(Row o) {
        return o.num("status") == 2 ? Math.max(0, o.num("pay_time") + 600 - Areas.now()) : 0;
    }

    private static String title(Row o) {
        List<Object> items = ShopApi.list(o, "items");
        if (items.isEmpty()) {
            return "";
        }
        String first = ((Row) items.get(0)).str("name");
        return items.size() == 1 ? first : first + "等" + items.size() + "件商品";
    }

    private static int quantity(Row o) {
        int n = 0;
        for (Object i : ShopApi.list(o, "items")) {
            n += ((Row) i).num("quantity");
        }
        return n;
    }

    private static Row item(Row o, String orderProductId) {
        for (Object i : ShopApi.list(o, "items")) {
            if (((Row) i).str("order_product_id").equals(orderProductId)) {
                return (Row) i;
            }
        }
        return null;
    }

    private static String serviceStatus(int status) {
        return status == 2 ? "已处理" : status == 4 ? "已拒绝" : "处理中";
    }

    /** A progress page of the order's steps. */
    private static String progress(Store st, Row o) {
        StringBuilder h = new StringBuilder("<h4>订单 " + o.str("code") + "</h4><ul>");
        h.append("<li>").append(Areas.time(o)).append(" 订单已提交</li>");
        if (o.num("pay_time") > 0) {
            h.append("<li>").append(Areas.fmt(o.num("pay_time"), "yyyy-MM-dd HH:mm")).append(" 订单已支付</li>");
        }
        if (o.num("status") >= 3 && o.num("status") <= 5) {
            h.append("<li>").append(o.num("expense_type") == 1 ? "骑手配送中" : "待到店核销").append("</li>");
        }
        if (o.num("status") >= 4 && o.num("status") <= 5) {
            h.append("<li>订单已完成</li>");
        }
        h.append("<li>当前状态：").append(statusDesc(o)).append("</li></ul>");
        return h.toString();
    }

    /** A JSON array param as a list (Rows for objects); empty when not an array. */
    private static List<Object> json(String text) {
        List<Object> out = new ArrayList<Object>();
        try {
            JsonElement el = JsonParser.parseString(text);
            if (el.isJsonArray()) {
                for (JsonElement e : el.getAsJsonArray()) {
                    out.add(Store.convert(e));
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON: nothing
        }
        return out;
    }
}
