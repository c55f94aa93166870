// Part of the app server stand-in (see AppServer): accounts and what hangs on them - SMS login, WeChat sign-in,
// profile, uploads, rights, coupons,
// orders and payment (which always stays unpaid unless the amount is zero), earnings, messages, ads and analytics.
package tv.aniu.dzlc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Registers, through AppServer.on, handlers for account requests; install first runs account() on
 * every seeded user, so handlers can read the default fields. Users are found by aniuUid, and
 * need() also tries the token and then userId. Login codes stay in db.codes until a login or
 * binding removes them, login() gives the user a fresh token, and newUser adds a welcome coupon
 * valid for thirty days. Payment completes only when the amount due after any coupon is zero or is
 * paid from the user's coin, and then hands the order to Ask.paid.
 */
final class Users {
    private Users() {
    }

    static final Random RND = new Random();

    /** The user as the app's UserInfo reads it. */
    static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("address");
        return v;
    }

    static JsonObject need(Db db, Req q) {
        JsonObject u = db.user(q.uid());
        if (u == null && q.has("token")) u = db.one("users", "token", q.s("token"));
        if (u == null && q.has("userId")) u = db.userById(q.s("userId"));
        return u;
    }

    static JsonObject login(Db db, JsonObject u) {
        u.addProperty("token", "tk-" + J.s(u, "aniuUid") + "-" + db.id());
        return view(u);
    }

    /** Fills the account fields a user record lacks (seed users hold only what differs). */
    static JsonObject account(JsonObject u) {
        JsonObject d = J.o("avatar", "", "token", "", "coin", "0", "vip", 0, "vipEndDate", "", "zqxs", 0, "tryZqxs", 0, "auth", 0, "wgq", 0,
                "isNew", 0, "sex", 2, "isRealName", "0", "isRiskTest", "0", "mobileAuth", "1", "status", 0, "regTime", Db.now(), "openId", "",
                "title", "", "price", "", "details", "", "coupon", 0, "birthday", "", "email", "");
        for (String k : d.keySet()) if (!u.has(k)) u.add(k, d.get(k));
        return u;
    }

    static JsonObject newUser(Db db, String mobile, String nickname, String avatar) {
        int id = db.id();
        JsonObject u = account(J.o("id", id, "aniuUid", "u" + id, "mobile", mobile, "nickname", nickname, "avatar", avatar, "wgq", 1,
                "isNew", 1, "coupon", 1));
        db.add("users", u);
        long now = System.currentTimeMillis();
        db.add("coupons", J.o("couponId", "c" + db.id(), "aniuUid", u.get("aniuUid"), "type", "wengu", "useStatus", "unused",
                "aniuWenguCoupon", J.o("amount", "99", "name", "新人问股券", "startTime", now, "endTime", now + 30L * 86400000)));
        return u;
    }

    static void install(AppServer s) {
        Db db = s.db;
        for (JsonObject u : db.c("users")) account(u);

        // ---- sign-in
        s.on("sms/sendCode", q -> {
            // An SMS service would text the code to the phone; this stub only prints it to
            // standard output and keeps it in db.codes, so a mobile login needs that console line.
            String m = q.s("mobile");
            if (!m.matches("1\\d{10}")) return J.err("E210002", "请输入正确的手机号");
            String code = String.format("%06d", RND.nextInt(1000000));
            db.codes.put(m, code);
            System.out.println("SMS " + m + " " + code);
            return J.ok("");
        });
        s.on("userapi/aniuLogin", q -> {
            JsonObject u;
            if ("mobile".equals(q.s("loginType"))) {
                String m = q.s("mobile");
                if (!q.s("code").equals(db.codes.get(m))) return J.err("E210001", "验证码错误");
                db.codes.remove(m);
                u = db.one("users", "mobile", m);
                if (u == null) u = newUser(db, m, "用户" + m.substring(7), "");
                else u.addProperty("isNew", 0);
            } else {
                if (!q.has("openId")) return J.err("E210003", "授权登录失败");
                u = db.one("users", "openId", q.s("openId"));
                if (u == null) {
                    u = newUser(db, "", q.s("nickname"), q.s("avatar"));
                    u.addProperty("openId", q.s("openId"));
                }
            }
            return J.ok(login(db, u));
        });
        s.on("bindUser", q -> {
            String m = q.s("mobile");
            if (!q.has("loginToken") && !q.s("code").equals(db.codes.get(m))) return J.err("E210001", "验证码错误");
            db.codes.remove(m);
            JsonObject u = db.one("users", "mobile", m);
            if (u == null) u = newUser(db, m, "用户" + (m.length() > 7 ? m.substring(7) : m), "");
            u.addProperty("openId", q.s("openId"));
            return J.ok(login(db, u));
        });
        s.on("userToken/getUserByToken", q -> {
            JsonObject u = q.has("token") ? db.one("users", "token", q.s("token")) : null;
            return u == null ? J.EXPIRED : J.ok(view(u));
        });
        s.on("userapi/userLogout", q -> {
            JsonObject u = db.user(q.uid());
            if (u != null) u.addProperty("token", "");
            return J.ok();
        });
        s.on("api/v1/zqxs/getxsinfo", q -> {
            JsonObject u = db.user(q.uid());
            if (u == null) return J.o("auth", 3, "status", 0, "type1", 0, "type2", 0, "end1", 0, "end2", 0);
            int t1 = (int) J.n(u, "tryZqxs"), t2 = (int) J.n(u, "zqxs");
            long end = (long) J.n(u, "zqxsEnd");
            return J.o("auth", t2 == 1 ? 1 : t1 == 1 ? 4 : 3, "status", (int) J.n(u, "status"), "type1", t1, "type2", t2,
                    "end1", t1 == 1 ? end : 0, "end2", t2 == 1 ? end : 0);
        });
        s.on("api/v2/zqxs/trial", q -> {
            JsonObject u = db.user(q.uid());
            if (u == null) return J.LOGIN;
            if (J.n(u, "tryZqxs") == 1) return J.err("E310001", "您的试用机会已用完");
            u.addProperty("tryZqxs", 1);
            u.addProperty("zqxsEnd", System.currentTimeMillis() + 3L * 86400000);
            return J.o("code", "0", "msg", "已为您开通3天试用", "success", true, "data", "");
        });
        // WeChat sign-in (api.weixin.qq.com): a code WeChat hands the app names its account before any "." (the rest
        // makes each code fresh); the account becomes the openid.
        s.on("sns/oauth2/access_token", q -> q.has("code")
                ? J.o("access_token", "at-" + q.s("code").split("\\.")[0], "expires_in", 7200, "refresh_token", "rt-" + q.s("code"),
                "openid", "ow-" + q.s("code").split("\\.")[0], "scope", "snsapi_userinfo", "unionid", "un-" + q.s("code").split("\\.")[0])
                : J.o("errcode", 40029, "errmsg", "invalid code"));
        // WeChat's userinfo checks the access token and returns the account's own profile; this
        // stub accepts any token that starts with "at-", builds the nickname from the last four
        // characters of the openid and always gives the server's own image as the avatar.
        s.on("sns/userinfo", q -> q.s("access_token").startsWith("at-")
                ? J.o("openid", q.s("openid"), "nickname", "微信用户" + q.s("openid").substring(Math.max(0, q.s("openid").length() - 4)),
                "sex", 1, "headimgurl", db.base + "/img/wx.png", "unionid", "un-" + q.s("access_token").substring(3))
                : J.o("errcode", 40001, "errmsg", "invalid access_token"));
        s.on("userapi/queryUserBindWx", q -> {
            JsonObject u = db.user(q.uid());
            if (u == null) return J.LOGIN;
            return J.ok(J.o("bind", J.s(u, "openId").isEmpty() ? 0 : 1, "openId", J.s(u, "openId"), "id", u.get("id")));
        });
        s.on("userapi/bindWx", q -> {
            JsonObject u = db.user(q.uid());
            if (u == null) return J.LOGIN;
            if (!q.has("openId")) return J.err("E210003", "授权登录失败");
            JsonObject other = db.one("users", "openId", q.s("openId"));
            if (other != null && other != u) return J.err("E210008", "该微信已绑定其他账号");
            u.addProperty("openId", q.s("openId"));
            return J.ok(J.o("bind", 1, "openId", q.s("openId"), "id", u.get("id")));
        });
        s.on("userapi/unBindWx", q -> {
            JsonObject u = db.userById(q.s("uid"));
            if (u == null) return J.LOGIN;
            u.addProperty("openId", "");
            return J.ok("");
        });

        // ---- profile and files
        s.on("address/postPersonalInfo", q -> {
            JsonObject u = need(db, q);
            if (u == null) return J.EXPIRED;
            for (Map.Entry<String, String> e : q.p.entrySet())
                if (!e.getKey().equals("token") && !e.getKey().equals("userId")) u.addProperty(e.getKey(), e.getValue());
            return J.ok(view(u));
        });
        s.on("userapi/address/getPersonalInfo", q -> {
            JsonObject u = db.userById(q.s("userId"));
            if (u == null) return J.EXPIRED;
            return J.ok(J.o("nickname", u.get("nickname"), "sex", u.get("sex"), "mobile", u.get("mobile"), "avatar", u.get("avatar"),
                    "birthday", J.s(u, "birthday"), "email", J.s(u, "email"), "address", u.has("address") ? u.get("address") : null));
        });
        s.on("userapi/address/saveOrUpdateForApp", q -> {
            JsonObject u = need(db, q);
            if (u == null) return J.EXPIRED;
            JsonObject a = new JsonObject();
            for (String k : new String[]{"provinceName", "cityName", "districtName", "address", "linkman", "mobile", "postcode"})
                a.addProperty(k, q.s(k));
            u.add("address", a);
            return J.ok(a);
        });
        s.on("userapi/userapi/searchUserInfoByAniuUid", q -> {
            JsonObject u = db.user(q.uid());
            return u == null ? J.err("E210004", "用户不存在") : J.ok(view(u));
        });
        s.on("fileupload/file/upload", q -> {
            if (q.files.isEmpty()) return J.err("E400", "文件为空");
            Map.Entry<String, byte[]> f = q.files.entrySet().iterator().next();
            String name = db.id() + "-" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "");
            db.files.put(name, f.getValue());
            return J.ok(db.base + "/files/" + name);
        });
        s.on("files/*", q -> db.files.getOrDefault(q.path.substring(q.path.lastIndexOf('/') + 1), AppServer.PNG));
        s.on("img/*", q -> AppServer.PNG);

        // compliance, contracts and points: see Orders

        // ---- rights
        s.on("right/userAuthority/getUserAuthority", q -> {
            JsonObject r = right(db, q.uid(), q.s("productId", "pid"));
            return J.ok(r == null ? null : J.o("userAuthority", r));
        });
        s.on("product/userAuthority/queryUserAuthority", q -> J.ok(J.o("hasAuthority", right(db, q.uid(), q.s("productId")) != null)));
        s.on("userapi/zqxs/searchCodeByAniuUid", q -> {
            for (JsonObject r : db.where("rights", "aniuUid", q.uid()))
                if (J.s(r, "type").equals(q.s("type"))) return J.ok(r.get("code"));
            return J.err("E610001", "暂未开通服务");
        });

        // ---- coupons
        s.on("right/coupons/getUserCouponList", q -> J.ok(J.filter(db.where("coupons", "aniuUid", q.uid()),
                c -> "unused".equals(J.s(c, "useStatus")) && !expired(c) && ("ALL".equals(q.s("type")) || J.has(c, "type", q.s("type"))))));
        s.on("right/coupons/getUnavailableCoupons", q -> J.ok(J.filter(db.where("coupons", "aniuUid", q.uid()),
                c -> !"unused".equals(J.s(c, "useStatus")) || expired(c))));
        s.on("right/coupons/getUserCouponNumbers", q -> {
            int w = 0, d = 0;
            for (JsonObject c : db.where("coupons", "aniuUid", q.uid()))
                if ("unused".equals(J.s(c, "useStatus")) && !expired(c)) {
                    if ("wengu".equals(J.s(c, "type"))) w++;
                    else d++;
                }
            return J.ok(J.o("wengushu", w, "dikoushu", d));
        });

        // ---- orders and payment
        s.on("payment/Rest/api/order/createOrder", q -> {
            JsonObject u = need(db, q);
            if (u == null) return J.EXPIRED;
            JsonArray items = q.json("data").getAsJsonArray("orderInfo");
            if (items == null || items.size() == 0) return J.err("E710001", "订单信息不能为空");
            JsonObject it = items.get(0).getAsJsonObject();
            JsonObject item = Ask.orderItem(db, J.s(it, "priceId"), J.s(it, "productId"));
            if (item == null) return J.err("E710002", "商品不存在");
            String no = "NO" + System.currentTimeMillis() + db.id();
            JsonObject o = J.o("orderNumber", no, "aniuUid", u.get("aniuUid"), "orderStatus", 1, "createTime", Db.now(),
                    "orderType", q.s("orderType"), "priceId", J.s(it, "priceId"), "productId", J.s(it, "productId"),
                    "payableAmount", item.get("productPrice"), "productAmount", item.get("productPrice"), "discountAmount", "0",
                    "orderItems", J.a(List.of(item)));
            db.add("orders", o);
            Ask.ordered(db, o);
            return J.ok(J.o("orderNumber", no, "payableAmount", o.get("payableAmount")));
        });
        s.on("payment/Rest/api/payment/createMixPayment", q -> {
            JsonObject u = need(db, q);
            JsonObject o = db.one("orders", "orderNumber", q.s("aniuOrderNumber", "orderNumber"));
            if (u == null) return J.EXPIRED;
            if (o == null || !J.s(o, "aniuUid").equals(J.s(u, "aniuUid"))) return J.err("E710003", "订单不存在");
            if (J.n(o, "orderStatus") == 3) return J.err("E710004", "订单已支付");
            double due = J.n(o, "payableAmount");
            JsonObject coupon = q.has("couponId") ? db.one("coupons", "couponId", q.s("couponId")) : null;
            if (coupon != null) {
                if (!"unused".equals(J.s(coupon, "useStatus")) || expired(coupon)) return J.err("E710005", "优惠券不可用");
                due = "wengu".equals(J.s(coupon, "type")) ? 0 : Math.max(0, due - J.n(coupon.getAsJsonObject("aniuWenguCoupon"), "amount"));
            }
            String type = q.s("paymentType");
            double coin = J.n(J.o("c", q.s("coin")), "c");
            if (due <= 0.0001 || "1".equals(type) && coin >= due) {
                if ("1".equals(type) && due > 0) {
                    if (J.n(u, "coin") < due) return J.err("E710006", "牛币余额不足");
                    Db.inc(u, "coin", -due);
                }
                if (coupon != null) coupon.addProperty("useStatus", "used");
                o.addProperty("discountAmount", String.valueOf(J.n(o, "payableAmount") - due));
                o.addProperty("orderStatus", 3);
                Ask.paid(db, o);
                return J.ok(J.o("orderNumber", o.get("orderNumber"), "status", "paid"));
            }
            if ("1".equals(type)) return J.err("E710006", "牛币余额不足");
            // Cash payments go to the WeChat / Alipay stand-ins, which never complete: the order stays unpaid.
            o.addProperty("paymentType", type);
            if ("36".equals(type)) return J.ok(J.o("payUrl", "alipay_sdk=stand-in&out_trade_no=" + o.get("orderNumber").getAsString()
                    + "&total_amount=" + due));
            // WeChat Pay hands the app prepay data signed over these fields; here the prepay id is
            // built from the order number, and sign is the fixed text "unsigned".
            return J.ok(J.o("appid", "wx-app", "partnerid", "1900000000", "prepayid", "wx" + o.get("orderNumber").getAsString(),
                    "noncestr", Long.toHexString(RND.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "package", "Sign=WXPay", "pack", "Sign=WXPay", "sign", "unsigned"));
        });
        // Meizu pay and cycle-pay services (billing): never paid, never signed
        s.on("pay/cyclepay/payAndSign pay/cyclepay/query pay/cyclepay/unsign api/oauth/order/place_order api/oauth/cyclePay/payAndSign"
                + " api/oauth/cyclePay/preProcess api/oauth/cyclePay/cancelSign", q -> J.o("code", "402", "message", "支付服务不可用，订单未支付", "value", null));

        // ---- earnings, withdrawal, messages
        s.on("other/extract/getExtract", q -> {
            JsonObject u = db.user(q.uid());
            if (u == null) return J.LOGIN;
            return J.ok(J.o("profit", J.s(u, "profit").isEmpty() ? "0" : J.s(u, "profit"),
                    "canExtract", J.s(u, "canExtract").isEmpty() ? "0" : J.s(u, "canExtract"),
                    "extracted", J.s(u, "extracted").isEmpty() ? "0" : J.s(u, "extracted")));
        });
        s.on("other/extract/getProfitDetail", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : J.page(J.sort(db.where("profits", "aniuUid", q.uid()), "time", true), q)) l.add(J.with(p, "time", Db.ms(J.s(p, "time"))));
            return J.ok(l);
        });
        s.on("userapi/zqxs/searchWelfare", q -> {
            JsonObject u = db.user(q.uid());
            if (u == null) return J.LOGIN;
            double amount = J.n(u, "welfare"), frozen = J.n(u, "welfareFrozen");
            return J.ok(J.o("totalAmount", fmt(amount + frozen), "congealAmount", fmt(frozen), "coupon", fmt(J.n(u, "welfareCoupon")),
                    "amount", fmt(amount), "amountSum", fmt(amount + frozen)));
        });
        s.on("userapi/zqxs/searchProfitList", q -> {
            List<JsonObject> l = J.sort(db.where("welfareItems", "tjaniuUids", q.uid()), "createDate", true);
            return J.ok(J.o("count", l.size(), "list", J.page(l, q)));
        });
        s.on("userapi/wgp/askForWgExtractCash", q -> withdraw(db, q, "canExtract", "extracted"));
        s.on("userapi/zqxs/askForExtractCash", q -> withdraw(db, q, "welfare", "welfareOut"));
        s.on("right/getMsgList", q -> J.ok(J.sort(J.filter(db.c("messages"), m -> J.has(m, "msgType", q.s("msgType"))
                && (J.s(m, "aniuUid").isEmpty() || J.s(m, "aniuUid").equals(q.uid()))), "gmtCreate", true)));
        s.on("sms/msg/query", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : db.c("messages"))
                if (J.s(m, "aniuUid").isEmpty() || J.s(m, "aniuUid").equals(q.uid()))
                    l.add(J.o("id", m.get("id"), "title", m.get("msgTitle"), "content", m.get("msgContent"), "time", m.get("gmtCreate")));
            return J.ok(J.o("list", J.page(l, q), "total", l.size()));
        });

        // ---- feedback, blocking, misc
        s.on("userapi/feedback/save", q -> {
            if (q.s("content").trim().isEmpty() || q.s("type").isEmpty()) return J.err("E810001", "问题类型或者内容不能为空");
            db.add("feedback", J.o("aniuUid", q.s("uid", "aniuUid"), "type", q.s("type"), "content", q.s("content"), "insertTime", Db.now()));
            return J.ok("提交完成");
        });
        s.on("userapi/feedback/search", q -> {
            if (db.user(q.uid()) == null) return J.LOGIN;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : J.page(J.sort(db.where("feedback", "aniuUid", q.uid()), "id", true), q)) l.add(J.with(f, "insertTime", Db.ms(J.s(f, "insertTime"))));
            return J.ok(J.o("list", l));
        });
        s.on("userapi/package/queryPackageUrl", q -> {
            JsonObject v = db.c("appVersion").get(0).deepCopy();
            v.addProperty("status", q.i(0, "editionNumber") >= J.n(v, "editionNumber") ? "1" : J.s(v, "status"));
            return J.ok(v);
        });
        s.on("search/advertiseapi/searchAdvertise", q -> J.ok(J.sort(db.where("ads", "position", q.s("id")), "priority", true)));
        s.on("search/advertiseapi/getAdForApp", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : db.where("ads", "position", q.s("id")))
                l.add(J.o("id", a.get("id"), "title", a.get("name"), "content", a.get("name"),
                        "materialList", J.a(List.of(J.o("url", a.get("url"), "hrefUrl", a.get("hrefUrl"))))));
            return J.ok(l);
        });
        s.on("product/screenshotLog/addScreenshotLog", q -> {
            db.add("screenshots", J.o("aniuUid", q.uid(), "productId", q.s("productId"), "file", q.s("file"), "time", Db.now()));
            return J.ok();
        });
        s.on("behavior/event/notify-app", q -> {
            db.add("behaviors", J.o("aniuUid", q.uid(), "behaviorCode", q.s("behaviorCode"), "sendTime", q.s("sendTime")));
            return J.ok();
        });
        s.on("product/token/aliyunVoiceToken", q -> J.ok(J.o("token", "tts-" + Long.toHexString(RND.nextLong()),
                "expireTime", System.currentTimeMillis() / 1000 + 3600)));
        s.on("api.ipify.org:", q -> q.s("callback", "").isEmpty() ? "{\"ip\":\"127.0.0.1\"}" : q.s("callback") + "({\"ip\":\"127.0.0.1\"});");
        // analytics collector
        s.on("api/track/mobile/batch_events api/track/mobile/identify", q -> {
            db.add("events", J.o("path", q.path, "body", q.s("body"), "time", Db.now()));
            return J.o("code", 0, "msg", "ok");
        });
    }

    private static JsonObject right(Db db, String uid, String productId) {
        for (JsonObject r : db.where("rights", "aniuUid", uid))
            if (J.s(r, "productId").equals(productId) && J.n(r, "endTime") > System.currentTimeMillis()) return r;
        return null;
    }

    private static boolean expired(JsonObject c) {
        return J.n(c.getAsJsonObject("aniuWenguCoupon"), "endTime") < System.currentTimeMillis();
    }

    private static JsonObject withdraw(Db db, Req q, String from, String to) {
        JsonObject u = db.user(q.uid());
        if (u == null) return J.LOGIN;
        if (q.s("openId").isEmpty() || !q.s("openId").equals(J.s(u, "openId"))) return J.err("E910001", "请先绑定微信");
        double cash = J.n(J.o("c", q.s("cash")), "c");
        if (cash <= 0) return J.err("E910002", "请输入提现金额");
        if (cash > J.n(u, from)) return J.err("E910003", "可提现金额不足");
        u.addProperty(from, fmt(J.n(u, from) - cash));
        u.addProperty(to, fmt(J.n(u, to) + cash));
        db.add("withdrawals", J.o("aniuUid", q.uid(), "cash", fmt(cash), "from", from, "status", "处理中", "time", Db.now()));
        return J.ok(J.o("code", "0", "msg", "提现申请已提交"));
    }

    static String fmt(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }
}
