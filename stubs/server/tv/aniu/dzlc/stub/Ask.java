// Part of the app server stand-in (see AppServer): the ask-an-advisor service - advisors and following them,
// questions (asking, my questions, the advisor's waiting list, answering), listening, praise, and the order
// items these create.
package tv.aniu.dzlc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Ask {
    private Ask() {
    }

    static boolean follows(Db db, String user, String advisor) {
        return db.marked("follow", user + ">" + advisor);
    }

    static int followers(Db db, String advisor) {
        int n = 0;
        for (String m : db.set("follow")) if (m.endsWith(">" + advisor)) n++;
        return n;
    }

    /** An advisor as the app's guest beans read it (camel and lower-case names), seen by viewer. */
    static JsonObject guest(Db db, JsonObject a, String viewer) {
        JsonObject v = a.deepCopy();
        String id = J.s(a, "aniuUid");
        boolean f = follows(db, viewer, id);
        int att = (int) J.n(a, "attCount") + followers(db, id);
        List<JsonObject> qs = db.where("questions", "advisorAniuuid", id);
        List<JsonObject> who = new ArrayList<>();
        for (JsonObject q : qs)
            if (who.size() < 3) who.add(J.o("questionerName", q.get("questionerName"), "questionerAvatar", q.get("questionerAvatar")));
        Object[] kv = {"subscribe", f ? 1 : 0, "attention", f ? 1 : 0, "follow", f, "isFollow", f ? 1 : 0, "attCount", att,
                "attcount", att, "questionAmount", (int) J.n(a, "questionBase") + qs.size(), "questioners", who,
                "aniuid", id, "aniuuid", id, "aniuId", id, "userId", a.get("uid"), "username", a.get("userName"),
                "usernickname", a.get("userNickname"), "userNickName", a.get("userNickname"), "name", a.get("userName"), "subtitle", a.get("subTitle"),
                "skilledfield", a.get("skilledField"), "guestdesc", a.get("details"), "readcount", a.get("readCount"),
                "praiserate", a.get("praiseRate"), "certificate_code", a.get("certificateCode"), "userauth", 1, "userAuth", 1};
        for (int i = 0; i < kv.length; i += 2) v.add((String) kv[i], J.t(kv[i + 1]));
        return v;
    }

    static List<JsonObject> guests(Db db, String viewer, List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject a : J.sort(l, "wenguSort", false)) r.add(guest(db, a, viewer));
        return r;
    }

    static List<JsonObject> older(List<JsonObject> l) {
        for (JsonObject g : l) {
            g.add("aniuid", g.get("certificateCode"));
            g.add("aniuId", g.get("certificateCode"));
        }
        return l;
    }

    static boolean listened(Db db, JsonObject q, String viewer) {
        if (viewer.isEmpty()) return false;
        if (viewer.equals(J.s(q, "questionerAniuuid")) || viewer.equals(J.s(q, "advisorAniuuid"))) return true;
        for (JsonObject l : db.where("listens", "questionId", J.s(q, "id")))
            if (J.s(l, "listenerAniuUid").equals(viewer) && l.get("paid").getAsBoolean()) return true;
        return false;
    }

    /** A question as NewAnswerBean / MyQuestionBean read it, seen by viewer. */
    static JsonObject question(Db db, JsonObject q, String viewer) {
        JsonObject v = q.deepCopy();
        String id = J.s(q, "id");
        JsonObject a = db.one("advisors", "aniuUid", J.s(q, "advisorAniuuid"));
        if (a != null) v.add("advisor", guest(db, a, viewer));
        int praise = 0;
        for (String m : db.set("praise")) if (m.endsWith(">" + id)) praise++;
        v.addProperty("praiseAmount", (int) J.n(q, "praiseBase") + praise);
        v.addProperty("praiseFlag", db.marked("praise", viewer + ">" + id) ? 1 : 0);
        boolean heard = listened(db, q, viewer);
        v.addProperty("listened", heard ? 1 : 0);
        JsonArray listeners = new JsonArray();
        String orderNo = "", cash = "";
        for (JsonObject l : db.where("listens", "questionId", id)) {
            if (l.get("paid").getAsBoolean()) listeners.add(J.o("listenerName", l.get("listenerName"), "listenerAvatar", l.get("listenerAvatar")));
            else if (J.s(l, "listenerAniuUid").equals(viewer)) {
                orderNo = J.s(l, "orderNumber");
                cash = orderNo.isEmpty() ? "" : J.s(q, "listenPrice");
            }
        }
        v.add("listener", listeners);
        v.addProperty("listenAmount", String.valueOf((int) J.n(q, "listenBase") + listeners.size()));
        if (viewer.equals(J.s(q, "questionerAniuuid"))) {
            orderNo = J.n(q, "status") == 0 ? J.s(q, "orderNumber") : "";
            cash = orderNo.isEmpty() ? "" : J.s(q, "price");
        }
        v.addProperty("orderNumber", orderNo);
        v.addProperty("orderCash", cash);
        v.addProperty("cash", cash);
        if (!heard) for (com.google.gson.JsonElement e : v.getAsJsonArray("answers")) e.getAsJsonObject().addProperty("reply", "");
        return v;
    }

    static List<JsonObject> questions(Db db, List<JsonObject> l, String viewer, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : J.page(J.sort(l, "updateTime", true), r)) out.add(question(db, q, viewer));
        return out;
    }

    /** What an order line sells: priceId 1 = a question, 2 = listening to an answer, else a product price. */
    static JsonObject orderItem(Db db, String priceId, String productId) {
        if ("1".equals(priceId) || "2".equals(priceId)) {
            JsonObject l = "2".equals(priceId) ? db.one("listens", "id", productId) : null;
            JsonObject q = db.one("questions", "id", l != null ? J.s(l, "questionId") : productId);
            if (q == null) return null;
            boolean ask = "1".equals(priceId);
            return J.o("productId", productId, "priceId", priceId, "productName", (ask ? "问股：" : "收听：") + J.s(q, "content"),
                    "productPic", J.s(q, "questionerAvatar"), "productPrice", J.s(q, ask ? "price" : "listenPrice"), "quantity", 1, "total", 1,
                    "createTime", Db.now());
        }
        for (JsonObject p : db.c("products"))
            for (com.google.gson.JsonElement e : p.getAsJsonArray("price")) {
                JsonObject pr = e.getAsJsonObject();
                if (J.s(pr, "priceId").equals(priceId))
                    return J.o("productId", p.get("productId"), "priceId", priceId, "productName", J.s(p, "name") + " " + J.s(pr, "priceName"),
                            "productPic", p.get("pic"), "productPrice", pr.get("productPrice"), "quantity", 1, "total", 1, "days", pr.get("days"),
                            "createTime", Db.now());
            }
        return null;
    }

    static void ordered(Db db, JsonObject o) {
        String pid = J.s(o, "productId");
        JsonObject target = "1".equals(J.s(o, "priceId")) ? db.one("questions", "id", pid)
                : "2".equals(J.s(o, "priceId")) ? db.one("listens", "id", pid) : null;
        if (target != null) target.add("orderNumber", o.get("orderNumber"));
    }

    /** A paid order takes effect: the question goes to the advisor, the answer opens, the right starts. */
    static void paid(Db db, JsonObject o) {
        String pid = J.s(o, "productId");
        if ("1".equals(J.s(o, "priceId"))) {
            JsonObject q = db.one("questions", "id", pid);
            if (q != null) {
                q.addProperty("status", 1);
                q.addProperty("actualPrice", Users.fmt(J.n(o, "payableAmount") - J.n(o, "discountAmount")));
                q.addProperty("updateTime", Db.now());
            }
        } else if ("2".equals(J.s(o, "priceId"))) {
            JsonObject l = db.one("listens", "id", pid);
            if (l != null) l.addProperty("paid", true);
        } else {
            JsonObject item = o.getAsJsonArray("orderItems").get(0).getAsJsonObject();
            db.add("rights", J.o("aniuUid", o.get("aniuUid"), "productId", item.get("productId"), "type", "5",
                    "code", o.get("orderNumber"), "endTime", System.currentTimeMillis() + (long) J.n(item, "days") * 86400000L));
        }
    }

    static void install(AppServer s) {
        Db db = s.db;
        s.on("other/advisor/queryAdvisor", q -> {
            List<JsonObject> l = q.has("advisorAniuUid") ? db.where("advisors", "aniuUid", q.s("advisorAniuUid")) : db.c("advisors");
            return J.ok(guests(db, q.s("userAniuUid"), J.filter(l, a -> !"1".equals(J.s(a, "delFlag")))));
        });
        s.on("search/prouserapi/searchTgMsg", q -> {
            JsonObject a = db.one("advisors", "aniuUid", q.uid());
            return a == null ? J.err("E410001", "投顾不存在") : J.ok(guest(db, a, q.s("userAniuUid")));
        });
        s.on("other/advisor/subscribeAdvisor", q -> {
            if (db.user(q.s("userAniuUid")) == null) return J.LOGIN;
            if (db.one("advisors", "aniuUid", q.s("advisorAniuUid")) == null) return J.err("E410001", "投顾不存在");
            db.mark("follow", q.s("userAniuUid") + ">" + q.s("advisorAniuUid"), "1".equals(q.s("subscribe")));
            return J.ok("1".equals(q.s("subscribe")) ? "关注成功" : "已取消关注");
        });
        s.on("search/transcriptEdit/editAttention", q -> {
            if (db.user(q.uid()) == null) return J.LOGIN;
            db.mark("follow", q.uid() + ">" + q.s("guestAniuUid"), "0".equals(q.s("type")));
            return J.ok("0".equals(q.s("type")) ? "关注成功" : "已取消关注");
        });
        s.on("other/advisor/saveAdvisor", q -> {
            JsonObject a = db.one("advisors", "aniuUid", q.uid());
            if (a == null) return J.err("E410002", "您还不是投顾");
            if (J.n(J.o("p", q.s("price")), "p") <= 0) return J.err("E410003", "请输入正确的价格");
            a.addProperty("price", q.s("price"));
            a.addProperty("listenPrice", q.s("listenPrice"));
            if (q.has("sort")) a.addProperty("wenguSort", q.s("sort"));
            JsonObject u = db.user(q.uid());
            if (u != null) u.addProperty("price", q.s("price"));
            return J.ok("修改成功");
        });
        // followed advisors and advisor lists in the older guest shapes (their aniuid is the certificate number)
        s.on("search/productuserapi/searchProUsers", q ->
                J.ok(J.o("content", J.page(older(guests(db, q.uid(), db.c("advisors"))), q))));
        s.on("search/productuserapi/searchUserByNameAll", q -> J.ok(J.o("content", J.page(older(guests(db, q.uid(),
                J.filter(db.c("advisors"), a -> J.s(a, "userName").contains(q.s("name")) || J.s(a, "userNickname").contains(q.s("name"))))), q))));
        s.on("search/prouserapi/searchMyGuests", q -> J.ok(J.o("list", J.page(older(guests(db, q.uid(),
                J.filter(db.c("advisors"), a -> follows(db, q.uid(), J.s(a, "aniuUid"))))), q))));
        s.on("search/productuserapi/searchAttProductUser", q -> J.ok(J.o("items", guests(db, q.uid(),
                J.filter(db.c("advisors"), a -> follows(db, q.uid(), J.s(a, "aniuUid")))))));

        // questions
        s.on("other/question/queryQuestion", q -> J.ok(questions(db, J.filter(db.c("questions"), x -> J.n(x, "status") == 2
                && !"1".equals(J.s(x, "privateType")) && J.has(x, "advisorAniuuid", q.s("advisorAniuUid"))), q.s("userAniuUid"), q)));
        s.on("other/question/queryQuestionById", q -> {
            JsonObject x = db.one("questions", "id", q.s("questionId"));
            return x == null ? J.err("E420001", "问题不存在") : J.ok(question(db, x, q.s("userAniuUid")));
        });
        s.on("other/answer/queryAnswerById", q -> {
            for (JsonObject x : db.c("questions"))
                for (com.google.gson.JsonElement e : x.getAsJsonArray("answers"))
                    if (J.s(e.getAsJsonObject(), "id").equals(q.s("answerId"))) return J.ok(e);
            return J.err("E420002", "回答不存在");
        });
        s.on("other/question/saveQuestion", q -> {
            JsonObject u = db.user(q.s("questionerAniuUid"));
            JsonObject a = db.one("advisors", "aniuUid", q.s("advisorAniuUid"));
            String text = q.s("content").trim();
            if (u == null) return J.LOGIN;
            if (a == null || "0".equals(J.s(a, "accepting"))) return J.err("E420003", "暂时无法向他提问");
            if (text.length() < 10) return J.err("E420004", "问题内容不能少于10个字");
            for (JsonObject w : db.c("sensitiveWords"))
                if (text.contains(J.s(w, "word"))) return J.err("E420005", "您的问题包含敏感词“" + J.s(w, "word") + "”，请修改后提交");
            String id = String.valueOf(db.id());
            db.add("questions", J.o("id", id, "content", text, "questionerId", q.s("questionerId"), "questionerName", u.get("nickname"),
                    "questionerAniuuid", u.get("aniuUid"), "questionerAvatar", u.get("avatar"), "advisorAniuuid", a.get("aniuUid"),
                    "price", a.get("price"), "listenPrice", a.get("listenPrice"), "actualPrice", "0", "privateType", q.s("privateType"),
                    "status", 0, "createTime", Db.now(), "updateTime", Db.now(), "questionerProfit", "0", "advisorProfit", "0",
                    "symbol", "", "delFlag", "0", "freeTag", "0", "payment", 0, "answers", new JsonArray()));
            return J.ok(id);
        });
        s.on("other/question/queryQuestionByUser", q -> {
            List<JsonObject> l = questions(db, J.filter(db.where("questions", "questionerAniuuid", q.s("userAniuUid")),
                    x -> J.has(x, "status", q.s("status"))), q.s("userAniuUid"), q);
            for (JsonObject x : l) x.addProperty("createTime", Db.ms(J.s(x, "createTime")));
            return J.ok(l);
        });
        s.on("other/question/queryQuestionByListener", q -> {
            String me = q.s("userAniuUid");
            return J.ok(questions(db, J.filter(db.c("questions"), x -> !me.equals(J.s(x, "questionerAniuuid"))
                    && !db.where("listens", "questionId", J.s(x, "id")).stream().noneMatch(l -> J.s(l, "listenerAniuUid").equals(me)
                    && ("".equals(q.s("status")) || l.get("paid").getAsBoolean()))), me, q));
        });
        s.on("other/question/queryQuestionByAdvisor", q -> {
            List<JsonObject> l = questions(db, J.filter(db.where("questions", "advisorAniuuid", q.s("advisorAniuUid")),
                    x -> J.n(x, "status") >= 1 && J.has(x, "status", q.s("type"))), q.s("advisorAniuUid"), q);
            for (JsonObject x : l) x.addProperty("updateTime", String.valueOf(Db.ms(J.s(x, "updateTime"))));
            return J.ok(l);
        });
        s.on("other/answer/saveAnswer", q -> {
            JsonObject x = db.one("questions", "id", q.s("questionId"));
            if (x == null) return J.err("E420001", "问题不存在");
            if (!J.s(x, "advisorAniuuid").equals(q.s("answeredAniuUid"))) return J.err("E420006", "只能回答向您提出的问题");
            if (J.n(x, "status") != 1) return J.err("E420007", "该问题当前不可回答");
            String[] replies = q.s("reply").split(","), lengths = q.s("longness").split(",");
            if (q.s("reply").isEmpty()) return J.err("E420008", "请先回答");
            JsonArray answers = x.getAsJsonArray("answers");
            for (int i = 0; i < replies.length && answers.size() < 2; i++)
                answers.add(J.o("id", String.valueOf(db.id()), "questionId", x.get("id"), "answeredAniuuid", q.s("answeredAniuUid"),
                        "reply", replies[i], "longness", i < lengths.length ? lengths[i] : "0", "size", "0",
                        "createTime", Db.now(), "updateTime", Db.now(), "delFlag", "0"));
            x.addProperty("status", 2);
            x.addProperty("updateTime", Db.now());
            JsonObject adv = db.user(q.s("answeredAniuUid"));
            double earn = J.n(x, "actualPrice");
            if (adv != null && earn > 0) {
                Db.inc(adv, "profit", earn);
                Db.inc(adv, "canExtract", earn);
                db.add("profits", J.o("aniuUid", adv.get("aniuUid"), "title", "回答问题：" + J.s(x, "content"), "time", Db.now(), "profit", Users.fmt(earn)));
            }
            return J.ok(J.s(x, "id"));
        });
        s.on("other/listen/saveListen", q -> {
            JsonObject x = db.one("questions", "id", q.s("questionerId", "questionId"));
            if (db.user(q.s("listenerAniuUid")) == null) return J.LOGIN;
            if (x == null || J.n(x, "status") != 2) return J.err("E420009", "该问题暂无回答");
            for (JsonObject l : db.where("listens", "questionId", J.s(x, "id")))
                if (J.s(l, "listenerAniuUid").equals(q.s("listenerAniuUid"))) return J.ok(J.s(l, "id"));
            String id = String.valueOf(db.id());
            db.add("listens", J.o("id", id, "questionId", x.get("id"), "listenerId", q.s("listenerId"), "listenerAniuUid", q.s("listenerAniuUid"),
                    "listenerName", q.s("listenerName"), "listenerAvatar", q.s("listenerAvatar"), "paid", J.n(x, "listenPrice") <= 0,
                    "orderNumber", "", "createTime", Db.now()));
            return J.ok(id);
        });
        s.on("other/questionPraise/addPraise other/questionPraise/delPraise", q -> {
            if (db.user(q.uid()) == null) return J.LOGIN;
            if (db.one("questions", "id", q.s("questionId")) == null) return J.err("E420001", "问题不存在");
            db.mark("praise", q.uid() + ">" + q.s("questionId"), q.path.endsWith("addPraise"));
            return J.ok("");
        });
    }
}
