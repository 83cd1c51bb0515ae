// Stand-in of the app's API server (not the real server): cart, checkout and payment.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartApi {
    /** Minutes an unpaid order waits for payment. */
    static final int PAY_MINUTES = 15;
    /** Where the cart page sends its calls (the app redirects every request to the stand-in). */
    private static final String CART_API = "http://www.shop.example/consumer/app/";

    private CartApi() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;
        s.route("product/getMerchantCart", req -> {
            Row u = req.user();
            if (u == null) { // a visitor's cart is empty: the goods page is open to visitors
                return Reply.ok(Row.of("lunch_box_fee", "0", "list", new ArrayList<Row>()));
            }
            List<Row> list = new ArrayList<Row>();
            double box = 0;
            for (Row c : rows(st, u, req.get("merchant_id", ""))) {
                Row g = ShopApi.goods(st, c.str("product_id"));
                if (g != null) {
                    list.add(cartRow(st, c, g));
                    box += g.dbl("lunch_box") * c.num("quantity");
                }
            }
            return Reply.ok(Row.of("lunch_box_fee", money(box), "list", list));
        });
        s.route("cart/add", req -> {
            Row u = req.needUser();
            Row g = ShopApi.goods(st, req.get("product_id", ""));
            if (g == null) {
                return Reply.fail("商品不存在");
            }
            Row shop = ShopApi.shop(st, g.str("shop_id"));
            String sort = req.get("sort", "");
            String tags = req.get("tags", "");
            int qty = req.getInt("quantity", 1);
            if (qty < 1) {
                return Reply.fail("数量不正确");
            }
            if (!ShopApi.list(g, "variants").isEmpty() && ShopApi.variant(g, sort) == null) {
                return Reply.fail("请选择规格");
            }
            if (!ShopApi.list(g, "tags").isEmpty() && tags.replace("|", "").isEmpty()) {
                return Reply.fail("请选择" + ((Row) ShopApi.list(g, "tags").get(0)).str("tag_name"));
            }
            Row line = null;
            for (Row c : rows(st, u, shop.str("id"))) {
                if (c.str("product_id").equals(g.str("id")) && c.str("sort").equals(sort) && c.str("tags").equals(tags)) {
                    line = c;
                }
            }
            int total = qty + (line == null ? 0 : line.num("quantity"));
            if (total > available(g, sort)) {
                return Reply.fail("库存不足");
            }
            if (line == null) {
                st.insert("carts", Row.of("user_id", u.str("id"), "merchant_id", shop.str("id"),
                        "product_id", g.str("id"), "sort", sort, "tags", tags, "quantity", total));
            } else {
                line.set("quantity", total);
            }
            return Reply.ok(new Row());
        });
        s.route("cart/edit", req -> {
            Row u = req.needUser();
            Row line = line(st, u, req);
            Row g = line == null ? null : ShopApi.goods(st, line.str("product_id"));
            if (line == null || g == null) {
                return Reply.of(-1, "商品已失效", new Row());
            }
            int qty = req.getInt("quantity", line.num("quantity"));
            String sort = req.get("cart_id") == null ? line.str("sort") : req.get("sort", line.str("sort"));
            if (!sort.equals(line.str("sort")) && ShopApi.variant(g, sort) == null) {
                return Reply.fail("请选择商品规格");
            }
            int left = available(g, sort);
            if (left <= 0) {
                return Reply.of(-1, "商品已售罄", new Row());
            }
            if (qty <= 0) {
                return Reply.of(-1, "", new Row());
            }
            if (qty > left) {
                return Reply.fail("库存不足");
            }
            for (Row c : rows(st, u, line.str("merchant_id"))) {
                if (c != line && c.str("product_id").equals(line.str("product_id")) && c.str("sort").equals(sort)
                        && c.str("tags").equals(line.str("tags"))) {
                    st.table("carts").remove(c); // the new spec joins a line that already has it
                    qty = Math.min(left, qty + c.num("quantity"));
                }
            }
            line.set("sort", sort).set("quantity", qty);
            return Reply.ok(Row.of("cart_id", line.str("id"), "product_id", line.str("product_id"),
                    "sort", sort, "quantity", qty, "price", price(g, sort),
                    "property_str", String.join(" ", specs(g, line))));
        });
        s.route("cart/delete", req -> {
            Row u = req.needUser();
            String id = req.get("cart_id", "");
            String pid = req.get("product_id", "");
            String sort = req.get("sort", null);
            for (Row c : st.where("carts", "user_id", u.str("id"))) {
                if (id.isEmpty() ? c.str("product_id").equals(pid) && (sort == null || c.str("sort").equals(sort))
                        : c.str("id").equals(id)) {
                    st.table("carts").remove(c);
                }
            }
            return Reply.ok(Row.of("cart_id", id, "quantity", 0));
        });
        s.route("cart/deleteAll", req -> {
            Row u = req.needUser();
            for (Row c : rows(st, u, req.get("merchant_id", ""))) {
                st.table("carts").remove(c);
            }
            return Reply.ok(new Row());
        });
        s.route("cart/shop_car", req -> {
            Row u = req.needUser();
            Map<String, List<Row>> byShop = new LinkedHashMap<String, List<Row>>();
            for (Row c : rows(st, u, "")) {
                if (!byShop.containsKey(c.str("merchant_id"))) {
                    byShop.put(c.str("merchant_id"), new ArrayList<Row>());
                }
                byShop.get(c.str("merchant_id")).add(c);
            }
            // The page's own script: steps and deletes go through jsCxsm.deal, answers come back to
            // done(body) / setChangeVariant(body); checkout hands {product: "[..]"} to previewOrder.
            StringBuilder h = new StringBuilder("<script>var API='" + CART_API + "';"
                    + "function $(i){return document.getElementById(i);}"
                    + "function step(c,d){var l=$('c'+c).dataset,n=parseInt($('q'+c).innerText)+d;"
                    + "if(n<1){del(c);return;}jsCxsm.deal(API+'cart/edit',JSON.stringify({cart_id:c,product_id:l.p,"
                    + "sort:l.s,type:d>0?'2':'1',quantity:String(n)}),'done');}"
                    + "function del(c){jsCxsm.deal(API+'cart/delete',JSON.stringify({cart_id:c}),'done');}"
                    + "function done(r){var d=JSON.parse(r).data,l=$('c'+d.cart_id);if(!l)return;"
                    + "if(d.quantity>0){$('q'+d.cart_id).innerText=d.quantity;}else{l.parentNode.removeChild(l);}}"
                    + "function setChangeVariant(r){var d=JSON.parse(r).data;$('c'+d.cart_id).dataset.s=d.sort;"
                    + "$('v'+d.cart_id).innerText=d.property_str+' ￥'+d.price;done(r);}"
                    + "function checkout(m){var p=[],ls=document.querySelectorAll('li[data-m=\"'+m+'\"]');"
                    + "for(var i=0;i<ls.length;i++){var l=ls[i].dataset;p.push({product_id:l.p,sort:l.s,tags:l.t,"
                    + "quantity:$('q'+l.c).innerText});}jsCxsm.previewOrder(JSON.stringify({product:JSON.stringify(p)}));}"
                    + "</script>");
            if (byShop.isEmpty()) {
                h.append("<p>购物车是空的</p>");
            }
            for (Map.Entry<String, List<Row>> e : byShop.entrySet()) {
                Row shop = ShopApi.shop(st, e.getKey());
                h.append("<h4>").append(shop == null ? "" : shop.str("shop_name"))
                        .append(shop != null && shop.num("business") != 2 ? "（休息中，可预约）" : "").append("</h4><ul>");
                double amount = 0;
                for (Row c : e.getValue()) {
                    Row g = ShopApi.goods(st, c.str("product_id"));
                    if (g == null) {
                        continue;
                    }
                    Row line = cartRow(st, c, g);
                    String id = c.str("id");
                    amount += Double.parseDouble(line.str("price")) * c.num("quantity");
                    h.append("<li id='c").append(id).append("' data-c='").append(id).append("' data-m='")
                            .append(e.getKey()).append("' data-p='").append(g.str("id")).append("' data-s='")
                            .append(c.str("sort")).append("' data-t='").append(c.str("tags")).append("'>")
                            .append(g.str("name")).append(" <span id='v").append(id).append("'>")
                            .append(String.join(" ", property(g, c))).append(" ￥").append(line.str("price"))
                            .append("</span> ×<span id='q").append(id).append("'>").append(c.num("quantity"))
                            .append("</span>");
                    if (!ShopApi.list(g, "variants").isEmpty()) {
                        h.append(" <button onclick='jsCxsm.showspec(\"").append(g.str("id")).append("\",$(\"c")
                                .append(id).append("\").dataset.s)'>规格</button>");
                    }
                    h.append(" <button onclick='step(\"").append(id).append("\",-1)'>-</button>")
                            .append(" <button onclick='step(\"").append(id).append("\",1)'>+</button>")
                            .append(" <button onclick='del(\"").append(id).append("\")'>删除</button></li>");
                }
                h.append("</ul><p>合计 ￥").append(money(amount)).append("</p><button onclick='checkout(\"")
                        .append(e.getKey()).append("\")'>去结算</button>");
            }
            return Reply.ok(Reply.html(h.toString()));
        });
        s.route("product/getProperty", req -> {
            Row u = req.needUser();
            Row g = ShopApi.goods(st, req.get("product_id", ""));
            if (g == null) {
                return Reply.fail("商品不存在");
            }
            String sort = req.get("sort", "");
            String cartId = "";
            for (Row c : rows(st, u, g.str("shop_id"))) {
                if (c.str("product_id").equals(g.str("id")) && c.str("sort").equals(sort)) {
                    cartId = c.str("id");
                }
            }
            StringBuilder h = new StringBuilder("<h4>" + g.str("name") + "</h4>");
            Gson gson = new Gson();
            for (Object o : ShopApi.list(g, "variants")) {
                Row v = (Row) o;
                Row pick = Row.of("status", 1, "edit", Row.of("cart_id", cartId, "product_id", g.str("id"),
                        "sort", v.str("sort")), "data", Row.of("quantity", available(g, v.str("sort")), "price", v.str("price")));
                h.append("<button onclick='jsCxsm.commit(").append(quoteJs(gson.toJson(gson.toJson(pick)))).append(")'>")
                        .append(variantText(v)).append(" ￥").append(v.str("price")).append("</button> ");
            }
            return Reply.ok(Row.of("html", Reply.html(h.toString()), "icon", g.str("icon"), "name", g.str("name"),
                    "quantity", available(g, sort), "price", price(g, sort)));
        });
        s.route("products/checkout", req -> {
            Row u = req.needUser();
            Row shop = ShopApi.shop(st, req.get("merchant_id", ""));
            List<String> ids = Arrays.asList(req.get("cart_id", "").split(","));
            List<Row> lines = new ArrayList<Row>();
            if (shop != null) {
                for (Row c : rows(st, u, shop.str("id"))) {
                    if (ids.contains(c.str("id"))) {
                        lines.add(c);
                    }
                }
            }
            if (lines.isEmpty()) {
                return Reply.fail("购物车为空");
            }
            List<Row> products = new ArrayList<Row>();
            double amount = 0;
            double box = 0;
            int special = 1;
            for (Row c : lines) {
                Row g = ShopApi.goods(st, c.str("product_id"));
                double p = Double.parseDouble(price(g, c.str("sort")));
                amount += p * c.num("quantity");
                box += g.dbl("lunch_box") * c.num("quantity");
                if (g.num("is_special") == 2) {
                    special = 2;
                }
                products.add(Row.of("id", g.str("id"), "variant_id", c.str("sort"), "name", g.str("name"),
                        "number", c.str("quantity"), "goods_price", money(p), "market_price", g.str("market_price"),
                        "property", propertyText(g, c), "tags", c.str("tags"), "is_special", g.num("is_special"),
                        "icon", Areas.pic(g.str("icon")), "weight", g.str("weight"), "is_limited", "1"));
            }
            Row fullcut = (Row) shop.get("fullcut");
            boolean open = shop.num("business") == 2;
            Row shopInfo = Row.of("shop_name", shop.str("shop_name"), "mobile", shop.str("mobile"),
                    "address", shop.str("address"), "latitude", shop.str("latitude"), "longitude", shop.str("longitude"),
                    "week", shop.str("week"), "time", shop.get("time"), "shop_type", shop.num("shop_type"),
                    "able_cash_coupon", shop.str("able_cash_coupon"), "able_use_coupon", "1");
            List<Row> reasons = Areas.shortageOptions(st, "");
            Row slots = slots(shop, open);
            return Reply.ok(Row.of("merchant_id", shop.str("id"), "goods_amount", round(amount),
                    "lunch_box_fee", round(box), "fee", ((Row) st.config().get("delivery")).dbl("base_fee"),
                    "is_business", open ? "2" : "1", "is_special", special,
                    "firstOrder", money(firstOrderOff(st, u, shop)),
                    "fullcut", Row.of("money", money(fullCut(shop, amount)), "max_money", fullcut.str("max_money")),
                    "shop", shopInfo, "products", products,
                    "expect_arrive_time", slots, "self_lifting_time", slots, "shortage_handing", reasons,
                    "tBonus", tickets(st, u, "bonus", amount, null),
                    "tCoupon", tickets(st, u, "coupons", amount, shop.str("id")),
                    "postCard", tickets(st, u, "postal_cards", amount, null)));
        });
        s.route("user/getAddressDefault", req -> {
            Row u = req.needUser();
            for (Row a : st.where("addresses", "user_id", u.str("id"))) {
                if (a.num("is_default") == 1) {
                    return Reply.ok(WalletApi.address(st, a));
                }
            }
            return Reply.ok(new Row());
        });
        s.route("product/getShippingFee", req -> {
            Row u = req.needUser();
            Row addr = st.find("addresses", "id", req.get("address_id", ""));
            if (addr == null || !addr.str("user_id").equals(u.str("id"))) {
                return Reply.fail("请选择收货地址");
            }
            Map<String, Double> weights = new LinkedHashMap<String, Double>();
            for (Row item : items(req)) {
                Row g = ShopApi.goods(st, item.str("product_id"));
                if (g != null) {
                    Double w = weights.get(g.str("shop_id"));
                    weights.put(g.str("shop_id"), (w == null ? 0 : w) + g.dbl("weight") * Math.max(1, item.num("quantity")));
                }
            }
            if (weights.isEmpty() && req.get("merchant_id") != null) {
                weights.put(req.get("merchant_id"), 0.0);
            }
            List<Row> out = new ArrayList<Row>();
            for (Map.Entry<String, Double> e : weights.entrySet()) {
                Row shop = ShopApi.shop(st, e.getKey());
                if (shop != null) {
                    out.add(shippingFee(st, shop, addr).set("weight", money(e.getValue())));
                }
            }
            return Reply.ok(out);
        });
        s.route("products/done", req -> {
            Row u = req.needUser();
            Row shop = ShopApi.shop(st, req.get("merchant_id", ""));
            List<String> ids = Arrays.asList(req.get("cart_id", "").split(","));
            List<Row> lines = new ArrayList<Row>();
            if (shop != null) {
                for (Row c : rows(st, u, shop.str("id"))) {
                    if (ids.contains(c.str("id"))) {
                        lines.add(c);
                    }
                }
            }
            if (lines.isEmpty()) {
                return Reply.fail("购物车为空");
            }
            Object made = makeOrder(st, u, shop, lines, req.get("address_id", ""), req.getInt("expense_type", 1),
                    req.get("bonus_id", "0"), req.get("coupon_id", "0"), req.get("postal_card_id", ""),
                    req.get("remark", ""), req.get("expect_arrive_time", ""), req.get("shortage", ""));
            if (!(made instanceof Row)) {
                return Reply.fail((String) made);
            }
            for (Row c : lines) {
                st.table("carts").remove(c);
            }
            Row o = (Row) made;
            return Reply.ok(Row.of("total_amount", o.dbl("total_amount"), "code", o.str("code")),
                    o.num("status") == 1 ? "下单成功" : "下单成功，订单已支付");
        });
        s.route("product/previewOrder", req -> {
            Row u = req.needUser();
            Map<String, List<Row>> byShop = byShop(st, items(req));
            if (byShop.isEmpty()) {
                return Reply.fail("请选择商品");
            }
            List<Row> param = new ArrayList<Row>();
            // The order sheet: each row asks the app through jsCxsm.showType(what, shop, mark) (1 way,
            // 2 red bag, 3 voucher, 4 remark, 5 shortage, 6 time, 7 fee, 8 service card); the app
            // answers through setShippingFee(body), setType({text,type}) and setValue({text}).
            StringBuilder h = new StringBuilder("<script>var cur;function $(i){return document.getElementById(i);}"
                    + "function ask(w,m,e){cur=e;jsCxsm.showType(w,m,w==4?e.value:'');}"
                    + "function setShippingFee(r){var l=JSON.parse(r).data;for(var i=0;i<l.length;i++){var e=$('f'+l[i]"
                    + ".merchant_id);if(e)e.innerText='￥'+l[i].shipping_fee;}}"
                    + "function setType(j){var e=document.querySelector('.way');if(e)e.innerText=JSON.parse(j).text;}"
                    + "function setValue(j){if(cur)cur.innerText=JSON.parse(j).text;}</script>");
            for (Map.Entry<String, List<Row>> e : byShop.entrySet()) {
                Row shop = ShopApi.shop(st, e.getKey());
                double amount = 0;
                double box = 0;
                List<Row> products = new ArrayList<Row>();
                for (Row item : e.getValue()) {
                    Row g = ShopApi.goods(st, item.str("product_id"));
                    String p = price(g, item.str("sort"));
                    amount += Double.parseDouble(p) * item.num("quantity");
                    box += g.dbl("lunch_box") * item.num("quantity");
                    products.add(Row.of("product_id", g.str("id"), "quantity", item.str("quantity"), "price", p,
                            "sort", item.str("sort"), "tags", item.str("tags")));
                }
                List<Row> reasons = Areas.shortageOptions(st, "");
                boolean open = shop.num("business") == 2;
                Row slots = slots(shop, open);
                param.add(Row.of("merchant_id", shop.str("id"), "is_business", open ? "2" : "1",
                        "expect_arrive_time", "", "amount", round(amount),
                        "fee", ((Row) st.config().get("delivery")).dbl("base_fee"), "lunch_box_fee", round(box),
                        "card", 0, "red", 0, "ticket", 0, "full_cut", fullCut(shop, amount),
                        "first_order_reduce", firstOrderOff(st, u, shop), "expense_type", shop.num("shop_type") == 2 ? 2 : 1,
                        "shop_type", shop.num("shop_type"), "shortage_handing", Row.of("value", "0", "remark", ""),
                        "shortage_handing_s", reasons, "expect_arrive_time_s", slots, "self_lifting_time", slots,
                        "shop_info", Row.of("shop_name", shop.str("shop_name"), "mobile", shop.str("mobile"),
                                "address", shop.str("address"), "latitude", shop.str("latitude"),
                                "longitude", shop.str("longitude"), "week", shop.str("week"), "time", shop.get("time")),
                        "product", products));
                String m = shop.str("id");
                h.append("<h4>").append(shop.str("shop_name")).append("</h4><p>商品金额 ￥").append(money(amount))
                        .append("</p>").append(row(1, m, "", "配送方式", shop.num("shop_type") == 2 ? "到店自提" : "送货上门"))
                        .append(row(6, m, "", "送达时间", open ? "立即送达" : "请选择时间"))
                        .append(row(7, m, "f" + m, "配送费", "￥" + money(((Row) st.config().get("delivery")).dbl("base_fee"))))
                        .append(row(2, m, "", "红包", "选择红包"))
                        .append("2".equals(shop.str("able_cash_coupon")) ? row(3, m, "", "代金券", "选择代金券") : "")
                        .append(row(8, m, "", "服务卡", "选择服务卡")).append(row(5, m, "", "缺货时", "请选择"))
                        .append("<p>备注 <input onchange='ask(4,\"").append(m).append("\",this)'></p>");
            }
            return Reply.ok(Row.of("param", param, "html", Reply.html(h.toString())));
        });
        s.route("product/orderSm", req -> {
            Row u = req.needUser();
            JsonElement param;
            try {
                param = JsonParser.parseString(req.get("param", "[]"));
            } catch (RuntimeException e) {
                return Reply.fail("订单参数错误");
            }
            if (param.isJsonObject() && param.getAsJsonObject().has("params")) {
                param = param.getAsJsonObject().get("params");
            }
            if (!param.isJsonArray() || param.getAsJsonArray().size() == 0) {
                return Reply.fail("订单参数错误");
            }
            List<Row> made = new ArrayList<Row>();
            for (JsonElement el : param.getAsJsonArray()) {
                Row m = (Row) Store.convert(el);
                Row shop = ShopApi.shop(st, m.str("merchant_id"));
                if (shop == null) {
                    return Reply.fail("店铺不存在");
                }
                List<Row> lines = new ArrayList<Row>();
                for (Object o : ShopApi.list(m, "product")) {
                    Row p = (Row) o;
                    lines.add(Row.of("product_id", p.str("product_id"), "sort", p.str("sort"), "tags", p.str("tags"),
                            "quantity", p.num("quantity")));
                }
                Row shortage = m.get("shortage_handing") instanceof Row ? (Row) m.get("shortage_handing") : new Row();
                Object o = makeOrder(st, u, shop, lines, req.get("address_id", ""), m.num("expense_type") == 2 ? 2 : 1,
                        m.str("bonus_id"), m.str("coupon_id"), m.str("postal_card_id"), m.str("remark"),
                        m.str("expect_arrive_time"), new Gson().toJson(shortage));
                if (!(o instanceof Row)) {
                    return Reply.fail((String) o);
                }
                made.add((Row) o);
                for (Row line : lines) {
                    for (Row c : rows(st, u, shop.str("id"))) {
                        if (c.str("product_id").equals(line.str("product_id")) && c.str("sort").equals(line.str("sort"))
                                && c.str("tags").equals(line.str("tags"))) {
                            st.table("carts").remove(c);
                        }
                    }
                }
            }
            double total = 0;
            List<String> codes = new ArrayList<String>();
            for (Row o : made) {
                total += o.dbl("total_amount");
                codes.add(o.str("code"));
            }
            return Reply.ok(Row.of("total_amount", round(total),
                    "code", codes.size() == 1 ? codes.get(0) : new Gson().toJson(codes)), "下单成功");
        });
        s.route("product/orderPay", req -> {
            Row u = req.needUser();
            List<String> codes = codes(req.get("code", ""));
            List<Row> orders = new ArrayList<Row>();
            double amount = 0;
            for (String code : codes) {
                Row o = st.find("orders", "code", code);
                if (o != null && o.str("user_id").equals(u.str("id"))) {
                    OrderApi.expire(st, o);
                    if (o.num("status") == 1) {
                        orders.add(o);
                        amount += o.dbl("total_amount");
                    }
                }
            }
            if (orders.isEmpty()) {
                return Reply.fail("订单不存在、已支付或已超时");
            }
            Row pay = st.insert("payments", Row.of("user_id", u.str("id"), "kind", "order", "orders", codes,
                    "amount", round(amount), "paid", 0));
            pay.set("code", "P" + Areas.fmt(Areas.now(), "yyyyMMddHHmmss") + pay.str("id"));
            return Reply.ok(payData(pay));
        });
        s.route("pay/balance", req -> {
            Row u = req.needUser();
            Row pay = st.find("payments", "code", req.get("pay_code", ""));
            if (pay == null || !pay.str("user_id").equals(u.str("id")) || !"order".equals(pay.str("kind"))) {
                return Reply.fail("支付单不存在");
            }
            if (pay.num("paid") == 1) {
                return Reply.fail("该订单已支付");
            }
            String bad = checkPayPasswd(u, req.get("pay_passwd", ""));
            if (bad != null) {
                return Reply.fail(bad);
            }
            List<Row> orders = new ArrayList<Row>();
            double amount = 0;
            for (String code : ShopApi.list(pay, "orders").stream().map(Row::text).toArray(String[]::new)) {
                Row o = st.find("orders", "code", code);
                if (o != null) {
                    OrderApi.expire(st, o);
                    if (o.num("status") == 1) {
                        orders.add(o);
                        amount += o.dbl("total_amount");
                    }
                }
            }
            if (orders.isEmpty()) {
                return Reply.fail("订单已取消或已超时");
            }
            amount = round(amount);
            if (u.dbl("balance") + 1e-9 < amount) {
                return Reply.fail("余额不足");
            }
            u.set("balance", round(u.dbl("balance") - amount));
            pay.set("paid", 1).set("pay_type", 1);
            st.insert("balance_log", Row.of("user_id", u.str("id"), "title", "订单支付", "type_desc", "订单支付",
                    "status_desc", "支出", "amount", -amount));
            for (Row o : orders) {
                paid(st, o, 1);
            }
            int points = (int) amount;
            if (points > 0) {
                u.set("integral", u.num("integral") + points);
                st.insert("integral_log", Row.of("user_id", u.str("id"), "type", 1, "type_desc", "消费赠送",
                        "status", "1", "integral", points));
            }
            return Reply.ok(new Row(), "支付成功");
        });
        s.route("pay/recharge", req -> {
            Row u = req.needUser();
            double amount = round(req.getDouble("amount", 0));
            int type = req.getInt("pay_type", 0);
            if (amount <= 0) {
                return Reply.fail("请输入充值金额");
            }
            if (type != 2 && type != 3) {
                return Reply.fail("请选择支付方式");
            }
            Row pay = st.insert("payments", Row.of("user_id", u.str("id"), "kind", "recharge", "amount", amount,
                    "pay_type", type, "paid", 0));
            pay.set("code", "R" + Areas.fmt(Areas.now(), "yyyyMMddHHmmss") + pay.str("id"));
            return Reply.ok(payData(pay));
        });
        s.route("pay/deposit", req -> {
            Row u = req.needUser();
            int type = req.getInt("pay_type", 0);
            Row card = st.find("cards", "id", req.get("bank_id", ""));
            if (card == null || !card.str("user_id").equals(u.str("id"))
                    || card.num("type") != (type == 3 ? 2 : 1) || (type != 3 && type != 4)) {
                return Reply.fail(type == 3 ? "请选择支付宝账户" : "请选择银行卡");
            }
            double amount = round(req.getDouble("amount", 0));
            if (amount <= 0) {
                return Reply.fail("请输入提现金额");
            }
            String bad = checkPayPasswd(u, req.get("pay_passwd", ""));
            if (bad != null) {
                return Reply.fail(bad);
            }
            if (u.dbl("balance") + 1e-9 < amount) {
                return Reply.fail("余额不足");
            }
            u.set("balance", round(u.dbl("balance") - amount));
            st.insert("withdrawals", Row.of("user_id", u.str("id"), "card_id", card.str("id"), "amount", amount,
                    "pay_type", type, "status", 1));
            st.insert("balance_log", Row.of("user_id", u.str("id"), "title", "提现", "type_desc", "提现",
                    "status_desc", "提现中", "amount", -amount));
            return Reply.ok(new Row(), "提现申请已提交");
        });
    }

    /** Quantity of a product in the user's cart (all specs), 0 when logged out. */
    static int inCart(Store st, Row u, String productId) {
        int n = 0;
        if (u != null) {
            for (Row c : st.where("carts", "user_id", u.str("id"))) {
                if (c.str("product_id").equals(productId)) {
                    n += c.num("quantity");
                }
            }
        }
        return n;
    }

    /** The user's cart lines, of one shop unless merchantId is empty. */
    private static List<Row> rows(Store st, Row u, String merchantId) {
        List<Row> out = new ArrayList<Row>();
        for (Row c : st.where("carts", "user_id", u.str("id"))) {
            if (merchantId.isEmpty() || c.str("merchant_id").equals(merchantId)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The cart line a cart/edit names: by cart_id, else the last of product_id (and sort when sent). */
    private static Row line(Store st, Row u, Req req) {
        String id = req.get("cart_id", "");
        String sort = req.get("sort", null);
        Row found = null;
        for (Row c : st.where("carts", "user_id", u.str("id"))) {
            if (id.isEmpty() ? c.str("product_id").equals(req.get("product_id", ""))
                    && (sort == null || c.str("sort").equals(sort)) : c.str("id").equals(id)) {
                found = c;
            }
        }
        return found;
    }

    private static Row cartRow(Store st, Row c, Row g) {
        List<String> props = property(g, c);
        return Row.of("cart_id", c.str("id"), "id", c.str("id"), "product_id", g.str("id"), "name", g.str("name"),
                "price", price(g, c.str("sort")), "market_price", g.str("market_price"), "quantity", c.num("quantity"),
                "sort", c.str("sort"), "tags", c.str("tags"), "property_str", String.join(" ", specs(g, c)),
                "property", props, "icon", g.str("icon"));
    }

    /** The chosen spec values of a cart line, e.g. ["大杯"]. */
    private static List<String> specs(Row g, Row c) {
        List<String> out = new ArrayList<String>();
        Row v = ShopApi.variant(g, c.str("sort"));
        if (v != null) {
            for (Object p : ShopApi.list(v, "property")) {
                out.add(((Row) p).str("value"));
            }
        }
        return out;
    }

    /** The chosen spec values and tags of a cart line, e.g. ["大杯", "半糖"]. */
    private static List<String> property(Row g, Row c) {
        List<String> out = specs(g, c);
        for (String t : c.str("tags").split("\\|")) {
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        return out;
    }

    static String propertyText(Row g, Row c) {
        return String.join(",", property(g, c));
    }

    private static String variantText(Row v) {
        List<String> out = new ArrayList<String>();
        for (Object p : ShopApi.list(v, "property")) {
            out.add(((Row) p).str("value"));
        }
        return String.join(" ", out);
    }

    /** Unit price of a product or of its variant, as text. */
    static String price(Row g, String sort) {
        Row v = ShopApi.variant(g, sort);
        return v != null ? v.str("price") : g.str("price");
    }

    /** Stock left for a product or its variant. */
    static int available(Row g, String sort) {
        Row v = ShopApi.variant(g, sort);
        return v != null ? v.num("quantity") : ShopApi.list(g, "variants").isEmpty() ? g.num("stock") : 0;
    }

    /** Takes (or, with a negative n, gives back) stock and counts the sale. */
    static void take(Row g, String sort, int n) {
        Row v = ShopApi.variant(g, sort);
        if (v != null) {
            v.set("quantity", String.valueOf(v.num("quantity") - n));
        } else {
            g.set("stock", g.num("stock") - n);
        }
        g.set("sale", g.num("sale") + n);
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String money(double d) {
        return Row.text(round(d));
    }

    private static String quoteJs(String json) {
        return json.replace("'", "&#39;");
    }

    private static double fullCut(Row shop, double amount) {
        Row fc = (Row) shop.get("fullcut");
        return fc != null && fc.dbl("money") > 0 && amount >= fc.dbl("max_money") ? fc.dbl("money") : 0;
    }

    /** The shop's first-order reduction while the user has no order at that shop yet. */
    private static double firstOrderOff(Store st, Row u, Row shop) {
        for (Row o : st.where("orders", "user_id", u.str("id"))) {
            if (o.str("merchant_id").equals(shop.str("id")) && o.num("status") != 6) {
                return 0;
            }
        }
        return shop.dbl("first_order");
    }

    /** A ticket (red bag, voucher, service card) row is usable: not used, not expired. */
    static boolean usable(Row t) {
        return t.num("used") != 1 && t.dbl("end_time") >= Areas.now();
    }

    /** The user's usable tickets of a table that the amount meets (vouchers of that shop only). */
    private static List<Row> tickets(Store st, Row u, String table, double amount, String merchantId) {
        List<Row> out = new ArrayList<Row>();
        for (Row t : st.where(table, "user_id", u.str("id"))) {
            if (usable(t) && t.dbl("min_amount") <= amount
                    && (merchantId == null || t.str("merchant_id").equals(merchantId))) {
                out.add(Row.of("id", t.str("id"), "name", t.str("name"), "money", t.str("money"),
                        "merchant_id", t.str("merchant_id"), "condition", t.str("min_amount"), "type", t.str("type"),
                        "use_end_time", Areas.fmt(t.num("end_time"), "yyyy-MM-dd"), "deduct_amount", t.str("money"),
                        "number", "1"));
            }
        }
        return out;
    }

    /** A usable ticket of the user by id, or null. */
    private static Row ticket(Store st, Row u, String table, String id) {
        Row t = id == null || id.isEmpty() || "0".equals(id) ? null : st.find(table, "id", id);
        return t != null && t.str("user_id").equals(u.str("id")) && usable(t) ? t : null;
    }

    /** Delivery and pickup time slots: {today[HH:mm], other[HH:mm]}; today is empty when the shop is closed. */
    private static Row slots(Row shop, boolean open) {
        List<String> today = new ArrayList<String>();
        List<String> other = new ArrayList<String>();
        Calendar c = Calendar.getInstance();
        int nowMin = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE) + shop.num("expect_arrive_time");
        int start = 9 * 60 + 30;
        int end = 21 * 60;
        for (int m = start; m <= end; m += 30) {
            String t = String.format("%02d:%02d", m / 60, m % 60);
            if (open && m >= nowMin) {
                today.add(t);
            }
            other.add(t);
        }
        return Row.of("today", today, "other", other);
    }

    /**
     * Delivery fee from a shop to an address by distance (config "delivery"); the fee dialog shows
     * distance and exceed_distance (the part past base_km) in metres.
     */
    static Row shippingFee(Store st, Row shop, Row addr) {
        Row d = (Row) st.config().get("delivery");
        double km = Areas.distance(shop.dbl("latitude"), shop.dbl("longitude"),
                addr.dbl("latitude"), addr.dbl("longitude")) / 1000;
        int whole = (int) Math.ceil(km);
        double extra = Math.max(0, whole - d.num("base_km")) * d.dbl("per_km");
        return Row.of("merchant_id", shop.str("id"), "shipping_fee", round(d.dbl("base_fee") + extra),
                "distance", (int) Math.round(km * 1000), "exceed_distance", (int) Math.round(Math.max(0, km - d.num("base_km")) * 1000),
                "is_free_shipping", 1,
                "weight", "0", "base_amount", money(d.dbl("base_fee")), "distance_amount", money(extra),
                "exceed_weight", "0", "weight_amount", "0");
    }

    /** The `product` JSON array of a request ({product_id, sort, tags, quantity}). */
    private static List<Row> items(Req req) {
        List<Row> out = new ArrayList<Row>();
        try {
            JsonElement el = JsonParser.parseString(req.get("product", "[]"));
            if (el.isJsonArray()) {
                for (JsonElement e : (JsonArray) el) {
                    if (e.isJsonObject()) {
                        out.add((Row) Store.convert(e));
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON: no items
        }
        return out;
    }

    private static Map<String, List<Row>> byShop(Store st, List<Row> items) {
        Map<String, List<Row>> out = new LinkedHashMap<String, List<Row>>();
        for (Row item : items) {
            Row g = ShopApi.goods(st, item.str("product_id"));
            if (g == null || item.num("quantity") < 1) {
                continue;
            }
            if (!out.containsKey(g.str("shop_id"))) {
                out.put(g.str("shop_id"), new ArrayList<Row>());
            }
            out.get(g.str("shop_id")).add(item);
        }
        return out;
    }

    /** Order codes from a bare code or a JSON array string of codes. */
    private static List<String> codes(String code) {
        List<String> out = new ArrayList<String>();
        String c = code.trim();
        if (c.startsWith("[")) {
            try {
                for (JsonElement e : JsonParser.parseString(c).getAsJsonArray()) {
                    out.add(e.getAsString());
                }
            } catch (RuntimeException ignored) {
                // malformed: nothing to pay
            }
        } else if (!c.isEmpty()) {
            out.add(c);
        }
        return out;
    }

    private static String checkPayPasswd(Row u, String pwd) {
        if (AccountApi.hasPayPasswd(u) != 2) {
            return "请先设置支付密码";
        }
        return u.str("pay_passwd").equals(pwd) ? null : "支付密码错误";
    }

    private static Row payData(Row pay) {
        String amount = String.format("%.2f", pay.dbl("amount"));
        String nonce = Integer.toHexString(pay.str("code").hashCode());
        // The alipay order string and the wxpay fields carry fixed app ids and signatures
        // ("sign=standin", and a paysign of "STANDIN" plus a hash of the pay code) rather than
        // values signed with merchant keys. The Alipay and WeChat Pay services check those
        // signatures, so they would not accept these requests.
        return Row.of("amount", amount, "code", pay.str("code"),
                "alipay", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + pay.str("code")
                        + "&total_amount=" + amount + "&sign=standin",
                "wxpay", Row.of("appid", "wxstandin", "partnerid", "1000000000", "prepayid", "wx" + pay.str("code"),
                        "noncestr", nonce, "timestamp", String.valueOf(Areas.now()), "paysign", "STANDIN" + nonce));
    }

    /** Marks an order paid (payType 1 balance, 0 nothing to pay) and tells the user. */
    static void paid(Store st, Row o, int payType) {
        o.set("status", o.num("type") == 2 || o.num("expense_type") == 2 ? 3 : 2).set("pay_type", payType)
                .set("pay_time", Areas.now());
        st.insert("messages", Row.of("user_id", o.str("user_id"), "box", 3, "type", 3, "order_id", o.str("id"),
                "title", "订单支付成功", "content", "您的订单" + o.str("code") + "已支付成功，商家正在准备。",
                "status", OrderApi.statusDesc(o), "amount", Row.text(o.get("total_amount")), "tips", "", "is_read", 1));
    }

    /**
     * Makes an unpaid order of the lines ({product_id, sort, tags, quantity}) at the shop;
     * returns the order Row, or the reason (a String) when it cannot be made.
     */
    static Object makeOrder(Store st, Row u, Row shop, List<Row> lines, String addressId, int expenseType,
                            String bonusId, String couponId, String cardId, String remark, String arrive,
                            String shortage) {
        if (expenseType == 1 && shop.num("shop_type") == 2) {
            return "该店铺仅支持到店自取";
        }
        if (expenseType == 2 && shop.num("shop_type") == 1) {
            return "该店铺仅支持送货上门";
        }
        if (shop.num("business") != 2 && !toCome(arrive)) {
            return "店铺休息中，请预约营业时间";
        }
        Row addr = null;
        Row fee = null;
        if (expenseType == 1) {
            addr = st.find("addresses", "id", addressId);
            if (addr == null || !addr.str("user_id").equals(u.str("id"))) {
                return "请选择收货地址";
            }
            fee = shippingFee(st, shop, addr);
            if (fee.num("distance") > ((Row) st.config().get("delivery")).dbl("max_km") * 1000) {
                return "收货地址超出配送范围";
            }
        }
        double amount = 0;
        double box = 0;
        List<Row> items = new ArrayList<Row>();
        for (Row c : lines) {
            Row g = ShopApi.goods(st, c.str("product_id"));
            if (g == null || !g.str("shop_id").equals(shop.str("id"))) {
                return "商品已失效";
            }
            if (c.num("quantity") > available(g, c.str("sort"))) {
                return g.str("name") + "库存不足";
            }
            double p = Double.parseDouble(price(g, c.str("sort")));
            amount += p * c.num("quantity");
            box += g.dbl("lunch_box") * c.num("quantity");
            items.add(Row.of("order_product_id", "", "product_id", g.str("id"), "name", g.str("name"),
                    "icon", g.str("icon"), "price", p, "quantity", c.num("quantity"), "property", propertyText(g, c),
                    "tags", c.str("tags"), "sort", c.str("sort"), "is_comment", 1, "after_sale", 0));
        }
        if (expenseType == 1 && amount < shop.dbl("min_consume")) {
            return "未达到起送价￥" + shop.str("min_consume");
        }
        Row bonus = ticket(st, u, "bonus", bonusId);
        Row coupon = ticket(st, u, "coupons", couponId);
        Row card = expenseType == 1 ? ticket(st, u, "postal_cards", cardId) : null;
        if (bonus == null && !isNone(bonusId) || coupon == null && !isNone(couponId)
                || card == null && expenseType == 1 && !isNone(cardId)) {
            return "所选优惠已失效";
        }
        if (bonus != null && bonus.dbl("min_amount") > amount || coupon != null && (coupon.dbl("min_amount") > amount
                || !coupon.str("merchant_id").equals(shop.str("id")))) {
            return "所选优惠不满足使用条件";
        }
        double shipping = fee == null ? 0 : fee.dbl("shipping_fee");
        List<Row> discounts = new ArrayList<Row>();
        double off = 0;
        off += discount(discounts, "满减", fullCut(shop, amount));
        off += discount(discounts, "首单立减", firstOrderOff(st, u, shop));
        off += discount(discounts, "红包", bonus == null ? 0 : bonus.dbl("money"));
        off += discount(discounts, "代金券", coupon == null ? 0 : coupon.dbl("money"));
        off += discount(discounts, "服务卡", card == null ? 0 : Math.min(card.dbl("money"), shipping));
        double total = round(Math.max(0, amount + box + shipping - off));
        Row shortageRow = new Row();
        try {
            Object sh = Store.convert(JsonParser.parseString(shortage.isEmpty() ? "{}" : shortage));
            if (sh instanceof Row) {
                shortageRow = (Row) sh;
            }
        } catch (RuntimeException ignored) {
            // not JSON: no choice
        }
        Row a = addr == null ? new Row() : WalletApi.address(st, addr);
        Row o = st.insert("orders", Row.of("user_id", u.str("id"), "merchant_id", shop.str("id"), "type", 1,
                "expense_type", expenseType, "status", 1, "items", items, "goods_amount", round(amount),
                "lunch_box_fee", round(box), "shipping_fee", shipping, "discounts", discounts,
                "total_amount", total, "reality_amount", total, "pay_type", 0,
                "address", addr == null ? new Row() : Row.of("contacts", a.str("consignee"), "gender", a.str("gender"),
                        "mobile", a.str("mobile"), "address", a.str("address_desc"),
                        "latitude", a.str("latitude"), "longitude", a.str("longitude")),
                "remark", remark, "shortage", Row.of("value", shortageRow.str("value"), "remark", shortageRow.str("remark")),
                "expect_arrive_time", arrive, "after_sale", 0, "deleted", 0, "change_amount", "0",
                "bonus_id", bonus == null ? "" : bonus.str("id"), "coupon_id", coupon == null ? "" : coupon.str("id"),
                "postal_card_id", card == null ? "" : card.str("id")));
        o.set("code", "D" + Areas.fmt(o.num("addtime"), "yyyyMMdd") + String.format("%06d", o.num("id")));
        o.set("verification_code", String.format("%08d", Math.abs((o.str("code") + u.str("id")).hashCode()) % 100000000));
        int n = 1;
        for (Row item : items) {
            item.set("order_product_id", o.str("id") + "-" + n++);
            take(ShopApi.goods(st, item.str("product_id")), item.str("sort"), item.num("quantity"));
        }
        for (Row t : new Row[]{bonus, coupon, card}) {
            if (t != null) {
                t.set("used", 1);
            }
        }
        if (total <= 0) {
            paid(st, o, 0);
        }
        return o;
    }

    /** An arrival time ("yyyy-M-d HH:mm", as the device's calendar writes it) that is still to come. */
    private static boolean toCome(String arrive) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d HH:mm");
        try {
            return f.parse(arrive.trim()).getTime() / 1000 > Areas.now();
        } catch (ParseException e) {
            return false;
        }
    }

    /** A row of the order sheet that asks the app for what (see previewOrder). */
    private static String row(int what, String m, String id, String label, String value) {
        return "<p>" + label + " <a" + (id.isEmpty() ? "" : " id='" + id + "'") + (what == 1 ? " class='way'" : "")
                + " onclick='ask(" + what + ",\"" + m + "\",this)'>" + value + "</a></p>";
    }

    private static boolean isNone(String id) {
        return id == null || id.isEmpty() || "0".equals(id);
    }

    private static double discount(List<Row> list, String name, double value) {
        if (value > 0) {
            list.add(Row.of("key", name, "value", "-￥" + money(value)));
        }
        return value;
    }
}
