// Stand-in of the app's API server (not the real server): accounts, logins, profile and settings.
package apiserver;

import java.util.ArrayList;
import java.util.List;

final class AccountApi {
    private AccountApi() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;
        Handler sendCode = req -> {
            String mobile = req.get("mobile", "");
            if (!isMobile(mobile)) {
                return Reply.fail("请输入正确的手机号");
            }
            s.newCode(mobile);
            return Reply.ok(new Row());
        };
        s.route("user/getVerifyCode", sendCode);
        s.route("user/getThirdVerifyCode", sendCode);
        s.route("user/getRegisterVerifyCode", req -> {
            if (st.find("users", "mobile", req.get("mobile", "")) != null) {
                return Reply.fail("该手机号已注册");
            }
            return sendCode.handle(req);
        });
        s.route("user/getForgetPasswordVerifyCode", req -> {
            if (st.find("users", "mobile", req.get("mobile", "")) == null) {
                return Reply.fail("该手机号未注册");
            }
            return sendCode.handle(req);
        });
        s.route("user/getPayPasswdVerifyCode", req -> {
            Row u = req.needUser();
            s.newCode(u.str("mobile"));
            return Reply.ok(new Row());
        });
        s.route("user/checkVerifyCode", req -> codeOk(s, req.get("mobile", ""), req.get("code", ""))
                ? Reply.ok(new Row()) : Reply.fail("验证码错误"));

        s.route("user/loginByCode", req -> {
            String mobile = req.get("mobile", "");
            if (!codeOk(s, mobile, req.get("code", ""))) {
                return Reply.fail("验证码错误");
            }
            Row u = st.find("users", "mobile", mobile);
            if (u == null) {
                u = newUser(st, mobile, "");
            }
            return Reply.ok(loginData(s, u));
        });
        s.route("user/login", req -> {
            Row u = st.find("users", "mobile", req.get("mobile", ""));
            if (u == null || !u.str("password").equals(req.get("password", ""))) {
                return Reply.fail("手机号或密码错误");
            }
            return Reply.ok(loginData(s, u));
        });
        s.route("user/thirdParty", req -> {
            String value = req.get("value", "");
            Row u = value.isEmpty() ? null : st.find("users", thirdKey(req), value);
            if (u == null) {
                return Reply.of(-1, "请绑定手机号", new Row());
            }
            return Reply.ok(loginData(s, u));
        });
        s.route("user/thirdBinding", req -> {
            String mobile = req.get("mobile", "");
            String value = req.get("value", "");
            if (value.isEmpty()) {
                return Reply.fail("授权信息缺失");
            }
            if (!codeOk(s, mobile, req.get("code", ""))) {
                return Reply.fail("验证码错误");
            }
            Row u = st.find("users", "mobile", mobile);
            if (u == null) {
                u = newUser(st, mobile, "");
            }
            u.set(thirdKey(req), value);
            return Reply.ok(loginData(s, u));
        });
        s.route("user/register", req -> {
            String mobile = req.get("mobile", "");
            String pwd = req.get("password", "");
            if (st.find("users", "mobile", mobile) != null) {
                return Reply.fail("该手机号已注册");
            }
            String bad = checkNewPassword(pwd, req.get("re_password", ""));
            if (bad != null) {
                return Reply.fail(bad);
            }
            if (!codeOk(s, mobile, req.get("code", ""))) {
                return Reply.fail("验证码错误");
            }
            newUser(st, mobile, pwd);
            return Reply.ok(new Row(), "注册成功");
        });
        s.route("user/forgetPassword", req -> {
            Row u = st.find("users", "mobile", req.get("mobile", ""));
            if (u == null) {
                return Reply.fail("该手机号未注册");
            }
            String pwd = req.get("password", "");
            String bad = checkNewPassword(pwd, req.get("re_password", ""));
            if (bad != null) {
                return Reply.fail(bad);
            }
            if (!codeOk(s, u.str("mobile"), req.get("code", ""))) {
                return Reply.fail("验证码错误");
            }
            u.set("password", pwd);
            s.endSessions(u);
            return Reply.ok(new Row(), "密码已重置");
        });

        s.route("user/getInfo", req -> {
            Row u = req.needUser();
            return Reply.ok(Row.of("nickname", u.str("name"), "portrait", u.str("head"),
                    "mobile", u.str("mobile"), "realname", u.str("truename"),
                    "bonus", String.valueOf(usable(st, "bonus", u)),
                    "coupon", String.valueOf(usable(st, "coupons", u)),
                    "balance", u.dbl("balance"), "integral", u.num("integral"),
                    "has_pay_passwd", hasPayPasswd(u)));
        });
        s.route("user/getMsgStatus", req -> {
            Row u = req.needUser();
            int unread = 0;
            int going = 0; // unread order messages (box 3), badged on the order-message entry
            for (Row m : st.where("messages", "user_id", u.str("id"))) {
                if (m.num("is_read") == 1 && m.num("box") == 3) {
                    going++;
                } else if (m.num("is_read") == 1) {
                    unread++;
                }
            }
            int inCart = 0;
            for (Row c : st.where("carts", "user_id", u.str("id"))) {
                inCart += c.num("quantity");
            }
            Row ops = Row.of("delPayNumber", OrderApi.count(st, u, 1, 1),
                    "delAcceptNumber", OrderApi.count(st, u, 1, 2),
                    "delShipNumber", OrderApi.count(st, u, 1, 3),
                    "delCommentNumber", OrderApi.count(st, u, 1, 4),
                    "storePayNumber", OrderApi.count(st, u, 2, 1),
                    "storeCheckNumber", OrderApi.count(st, u, 2, 3),
                    "storeCommentNumber", OrderApi.count(st, u, 2, 4));
            return Reply.ok(Row.of("message_num", unread, "order_num", going, "shop_car_num", inCart,
                    "balance", (int) u.dbl("balance"), "coupon", usable(st, "coupons", u),
                    "bonus", usable(st, "bonus", u), "integral", u.num("integral"), "order_operation", ops));
        });
        s.route("user/updateLastLoginTime", req -> {
            req.needUser().set("last_login", Areas.now());
            return Reply.ok(new Row());
        });
        s.route("user/save", req -> {
            Row u = req.needUser();
            String nick = req.get("nickname", null);
            String real = req.get("realname", null);
            if (nick == null && real == null) {
                return Reply.fail("内容不能为空");
            }
            if (nick != null) {
                u.set("name", nick);
            }
            if (real != null) {
                u.set("truename", real);
            }
            return Reply.ok(new Row(), "保存成功");
        });
        s.route("user/savePasswd", req -> {
            Row u = req.needUser();
            if (!u.str("password").equals(req.get("oldpassword", ""))) {
                return Reply.fail("原密码错误");
            }
            String pwd = req.get("password", "");
            String bad = checkNewPassword(pwd, req.get("repassword", ""));
            if (bad != null) {
                return Reply.fail(bad);
            }
            u.set("password", pwd);
            s.endSessions(u);
            return Reply.ok(new Row(), "密码已修改，请重新登录");
        });
        s.route("user/savePayPasswd", req -> {
            Row u = req.needUser();
            if (hasPayPasswd(u) != 2 || !u.str("pay_passwd").equals(req.get("oldpassword", ""))) {
                return Reply.fail("原支付密码错误");
            }
            String bad = checkPayPassword(req.get("password", ""), req.get("repassword", ""));
            if (bad != null) {
                return Reply.fail(bad);
            }
            u.set("pay_passwd", req.get("password"));
            return Reply.ok(new Row(), "支付密码已修改");
        });
        s.route("user/setPayPasswd", req -> {
            Row u = req.needUser();
            String bad = checkPayPassword(req.get("password", ""), req.get("repassword", ""));
            if (bad != null) {
                return Reply.fail(bad);
            }
            if (!codeOk(s, u.str("mobile"), req.get("code", ""))) {
                return Reply.fail("验证码错误");
            }
            u.set("pay_passwd", req.get("password"));
            return Reply.ok(new Row(), "支付密码设置成功");
        });
        s.route("user/saveFeedback", req -> {
            Row u = req.needUser();
            String content = req.get("content", "");
            if (content.isEmpty()) {
                return Reply.fail("请输入反馈内容");
            }
            String title = content.length() > 12 ? content.substring(0, 12) + "…" : content;
            st.insert("feedback", Row.of("user_id", u.str("id"), "title", title, "content", content,
                    "reply", "", "status", 1));
            return Reply.ok(new Row(), "提交成功，感谢您的反馈");
        });
        s.route("user/getFeedbackList", req -> {
            Row u = req.needUser();
            List<Row> out = new ArrayList<Row>();
            for (Row f : Store.page(Areas.newest(st.where("feedback", "user_id", u.str("id"))),
                    req.getInt("page", 1), Areas.PAGE)) {
                out.add(f.pick("id", "title", "content", "reply").set("status", f.num("status"))
                        .set("addtime", Areas.time(f)));
            }
            return Reply.ok(out);
        });

        s.route("home/getBase", req -> {
            Row c = st.config();
            return Reply.ok(Row.of("hot_search", c.get("hot_search") == null ? new ArrayList<Object>() : c.get("hot_search"),
                    "web_service_tel", c.str("web_service_tel"), "web_service_qq", c.str("web_service_qq")));
        });
        s.route("home/getSharp", req -> Reply.ok(share(st)));
        s.route("home/ads", req -> Reply.ok(st.config().get("ads")));
        s.route("home/giftIntegral", req -> {
            Row u = req.needUser();
            String today = Areas.fmt(Areas.now(), "yyyy-MM-dd");
            if (today.equals(u.str("gift_day"))) {
                return Reply.fail("今天已经领取过了");
            }
            int gift = st.config().num("gift_integral");
            u.set("gift_day", today).set("integral", u.num("integral") + gift);
            st.insert("integral_log", Row.of("user_id", u.str("id"), "type", 1, "type_desc", "每日赠送",
                    "status", "1", "integral", gift));
            return Reply.ok(new Row(), "领取成功，获得" + gift + "积分");
        });
        s.route("user/extend", req -> {
            Row u = req.needUser();
            Row sh = share(st);
            // the app itself adds "?pid=<user id>" to sharp_url when it shares the link
            String url = sh.str("sharp_url") + "?pid=" + u.str("id");
            String json = new com.google.gson.GsonBuilder().disableHtmlEscaping().create().toJson(sh.copy()
                    .set("code", "http://img.example.com/qrcode/" + u.str("id") + ".png"));
            String arg = json.replace("\\", "\\\\").replace("'", "\\'");
            return Reply.ok(Reply.html("<h3>分享有礼</h3><p>邀请好友注册，双方各得红包。</p>"
                    + "<p>我的邀请链接：" + url + "</p>"
                    + "<button onclick=\"jsGebi.onShare(1,'" + arg.replace("\"", "&quot;") + "')\">分享链接</button> "
                    + "<button onclick=\"jsGebi.onShare(2,'" + arg.replace("\"", "&quot;") + "')\">面对面扫码</button>"));
        });
    }

    static boolean isMobile(String m) {
        return m != null && m.matches("1\\d{10}");
    }

    /** The code made for the mobile matches (codes stay valid until a new one is made). */
    static boolean codeOk(ApiServer s, String mobile, String code) {
        String c = s.lastCode(mobile);
        return c != null && !code.isEmpty() && c.equals(code);
    }

    /** 2 = payment password set, else 1. */
    static int hasPayPasswd(Row u) {
        return u.str("pay_passwd").isEmpty() ? 1 : 2;
    }

    /** Unused red bags ("bonus") or vouchers ("coupons") of the user. */
    static int usable(Store st, String table, Row u) {
        int n = 0;
        for (Row r : st.where(table, "user_id", u.str("id"))) {
            if (CartApi.usable(r)) {
                n++;
            }
        }
        return n;
    }

    private static Row share(Store st) {
        Object sh = st.config().get("sharp");
        return sh instanceof Row ? ((Row) sh).copy() : new Row();
    }

    private static String thirdKey(Req req) {
        return "2".equals(req.get("type", "1")) ? "third_qq" : "third_wx";
    }

    private static Row newUser(Store st, String mobile, String password) {
        return st.insert("users", Row.of("mobile", mobile, "password", password, "pay_passwd", "",
                "name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "truename", "",
                "head", "", "balance", 0.0, "integral", 0, "third_qq", "", "third_wx", ""));
    }

    private static Row loginData(ApiServer s, Row u) {
        return Row.of("sessionid", s.newSession(u), "name", u.str("name"), "user_id", u.str("id"),
                "mobile", u.str("mobile"), "jpush_code", "user_" + u.str("id"), "is_pay_passwd", hasPayPasswd(u));
    }

    private static String checkNewPassword(String pwd, String again) {
        if (pwd.length() < 6) {
            return "密码至少6位";
        }
        return pwd.equals(again) ? null : "两次输入的密码不一致";
    }

    private static String checkPayPassword(String pwd, String again) {
        if (!pwd.matches("\\d{6}")) {
            return "支付密码须为6位数字";
        }
        return pwd.equals(again) ? null : "两次输入的密码不一致";
    }
}
