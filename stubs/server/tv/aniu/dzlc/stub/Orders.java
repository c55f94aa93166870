// Part of the app server stand-in (see AppServer): what a bought service asks of its buyer - real name, the customer
// information form, the risk questionnaire (scored here), agreements, the product flow, contracts with their
// confirmation and handwritten signature and the signing progress - and points (earning, sign-in, the points shop).
package tv.aniu.dzlc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers, through AppServer.on, one handler per request path; each reads its parameters from
 * the Req and answers through J, working on the shared Db collections, and several change the user
 * record in place. A contract's numeric status ties the contract handlers together: postSign moves
 * 0 or 3 to 2, confirmContract sets 1 for contracts of op type "1", and the list tabs, the counts,
 * flowNode and the progress reply all read it. A user's point balance is the sum of earned records
 * less each exchange's cost, and left() caps a task's records per day by its scoreNum.
 */
final class Orders {
    private Orders() {
    }

    /** Contract status: 0 to sign, 1 signed (done), 2 in review, 3 refused, 4 void. The list tabs ask by tab. */
    private static final int[][] TAB = {{0}, {2}, {3}, {1, 4}};
    /** Signing stages in the order a service asks for them, with the first progress status of each. */
    private static final String[] STAGES = {"ack", "riskAck", "main"};
    private static final int[] BASE = {1, 6, 10};

    static void install(AppServer s) {
        Db db = s.db;

        // ---- my orders (created and paid in Users)
        s.on("payment/Rest/api/order/queryOrder", q -> {
            JsonObject u = Users.need(db, q);
            if (u == null) return J.EXPIRED;
            List<String> types = java.util.Arrays.asList(q.s("orderType").split("[+ ]"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : J.sort(db.where("orders", "aniuUid", J.s(u, "aniuUid")), "createTime", true)) {
                if (!J.has(o, "orderStatus", q.s("status")) || q.has("orderType") && !types.contains(J.s(o, "orderType"))) continue;
                // items as the list reads them: time in epoch milliseconds, picture as {"smallImg": url}
                JsonArray items = new JsonArray();
                for (JsonElement e : o.getAsJsonArray("orderItems")) {
                    JsonObject it = e.getAsJsonObject();
                    items.add(J.with(it, "createTime", Db.ms(J.s(it, "createTime")), "productPic", J.o("smallImg", J.s(it, "productPic")).toString()));
                }
                l.add(J.with(o, "orderItems", items));
            }
            return J.ok(J.o("list", J.page(l, q), "total", l.size()));
        });
        s.on("payment/Rest/api/order/delOrder", q -> {
            JsonObject u = Users.need(db, q);
            if (u == null) return J.EXPIRED;
            boolean gone = db.c("orders").removeIf(o -> J.s(o, "orderNumber").equals(q.s("orderNumbers", "orderNumber"))
                    && J.s(o, "aniuUid").equals(J.s(u, "aniuUid")) && J.n(o, "orderStatus") != 3 && J.n(o, "orderStatus") != 5);
            return gone ? J.ok() : J.err("E710007", "订单不可删除");
        });

        // ---- real name, customer form
        s.on("crm/customer/getStatusOfCustomerInfo", q -> {
            JsonObject u = db.user(q.uid());
            if (u == null) return J.LOGIN;
            return J.ok(J.o("finishedWjdc", "1".equals(J.s(u, "isRiskTest")), "auth", "1".equals(J.s(u, "isRealName")),
                    "authName", J.s(u, "authName"), "authIdNumber", J.s(u, "authIdNumber"), "authMobile", J.s(u, "mobile")));
        });
        s.on("crm/customer/authentication", q -> {
            JsonObject u = db.user(q.uid());
            if (u == null) return J.LOGIN;
            if (q.s("name").trim().isEmpty()) return J.err("E510001", "请输入姓名");
            if (!q.s("idNumber").matches("\\d{17}[\\dXx]")) return J.err("E510002", "身份证号码格式错误");
            if ("1".equals(J.s(u, "isRealName")) && !q.s("idNumber").equalsIgnoreCase(J.s(u, "authIdNumber")))
                return J.err("E510004", "与已认证的身份信息不一致");
            u.addProperty("isRealName", "1");
            u.addProperty("authName", q.s("name"));
            u.addProperty("authIdNumber", q.s("idNumber"));
            return J.ok();
        });
        s.on("crm/customer/getCustomerInfo", q -> {
            JsonObject c = db.one("customerInfo", "aniuUid", q.uid());
            return J.ok(c == null ? new JsonObject() : c.getAsJsonObject("info"));
        });
        s.on("crm/customer/submitCustomerInfo", q -> {
            JsonObject u = db.user(q.uid());
            if (u == null) return J.LOGIN;
            JsonObject info = q.json("customerInfo");
            if (info.size() == 0) return J.err("E510003", "客户信息不能为空");
            db.c("customerInfo").removeIf(c -> J.s(c, "aniuUid").equals(q.uid()));
            db.add("customerInfo", J.o("aniuUid", q.uid(), "info", info));
            return J.ok(null);
        });

        // ---- risk questionnaire
        s.on("userapi/paper/getRiskQuestionnaire", q -> {
            JsonObject p = db.one("papers", "paperId", q.s("paperId").isEmpty() ? "131" : q.s("paperId"));
            return p == null ? J.err("E520001", "问卷不存在") : J.ok(p.get("questions"));
        });
        s.on("userapi/paper/postAssessment2", q -> {
            JsonObject u = db.user(q.uid());
            JsonObject p = db.one("papers", "paperId", q.s("paperId"));
            if (u == null) return J.LOGIN;
            if (p == null) return J.err("E520001", "问卷不存在");
            // data maps each question's index to the index of the chosen option
            JsonObject answers = q.json("data");
            JsonArray qs = p.getAsJsonArray("questions");
            int score = 0;
            for (int i = 0; i < qs.size(); i++) {
                JsonArray opts = qs.get(i).getAsJsonObject().getAsJsonArray("options");
                int chosen = (int) J.n(answers, String.valueOf(i));
                if (J.s(answers, String.valueOf(i)).isEmpty() || chosen < 0 || chosen >= opts.size())
                    return J.err("E520002", "第" + (i + 1) + "题未作答");
                score += (int) J.n(opts.get(chosen).getAsJsonObject(), "score");
            }
            JsonObject level = null;
            for (JsonElement le : p.getAsJsonArray("levels"))
                if (score >= J.n(le.getAsJsonObject(), "min")) level = le.getAsJsonObject();
            JsonObject r = J.o("aniuUid", q.uid(), "score", score, "riskLevel", J.s(level, "name"), "level", J.s(level, "level"),
                    "desc", J.s(level, "desc") + "得分：" + score + "。", "again", false, "createTime", Db.now());
            db.c("assessments").removeIf(a -> J.s(a, "aniuUid").equals(q.uid()));
            db.add("assessments", r);
            u.addProperty("isRiskTest", "1");
            return J.ok(r);
        });
        s.on("userapi/paper/getAssessmentResult", q -> {
            JsonObject r = db.one("assessments", "aniuUid", q.uid());
            return r == null ? J.err("E520003", "尚未完成风险测评") : J.ok(r);
        });

        // ---- agreements (product type 199: the investor agreements asked before the first question)
        s.on("crm/agreement/confirm", q -> {
            JsonObject u = db.user(q.uid());
            if (u == null) return J.LOGIN;
            if ("199".equals(q.s("productType"))) u.addProperty("confirmed", true);
            return J.ok(db.mark("agree:" + q.s("productType"), q.uid(), true));
        });
        s.on("crm/agreement/hasConfirmed", q -> J.ok(db.marked("agree:" + q.s("productType"), q.uid())));

        // ---- product flow: per bought service, the next thing its buyer has to do (a risk test, b form, c contract)
        s.on("crm/compliance/getFlows", q -> {
            List<JsonObject> l = new ArrayList<>();
            if (db.user(q.uid()) == null) return J.ok(l);
            for (JsonObject f : db.where("flows", "aniuUid", q.uid())) {
                String node = flowNode(db, q.uid(), J.s(f, "orderDetailNumber"));
                if (node != null) l.add(J.with(f, "nodeType", node, "opType", "1", "allDone", false));
            }
            return J.ok(l);
        });

        // ---- contracts
        s.on("crm/contract/getContractListV2", q -> {
            int tab = Math.min(3, Math.max(0, q.i(0, "status")));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : J.sort(db.where("contracts", "aniuUid", q.uid()), "createTime", true))
                for (int st : TAB[tab]) if (J.n(c, "status") == st) l.add(view(c));
            return J.ok(J.page(l, q));
        });
        s.on("crm/contract/getContractIntro", q -> {
            JsonObject c = contract(db, q, q.s("contractSer"));
            return c == null ? J.err("E530001", "合同不存在") : J.ok(view(c));
        });
        s.on("crm/contract/getContractDetail", q -> {
            JsonObject c = contract(db, q, q.s("contractSer"));
            return c == null ? J.err("E530001", "合同不存在") : J.ok(c.get("pages"));
        });
        s.on("crm/contract/getContractCount", q -> {
            int[] n = new int[5];
            for (JsonObject c : db.where("contracts", "aniuUid", q.uid())) n[(int) J.n(c, "status") % 5]++;
            return J.ok(J.o("pendingSign", n[0], "inReview", n[2], "rejected", n[3]));
        });
        s.on("crm/contract/confirmContract", q -> {
            JsonObject c = contract(db, q, q.s("contractNo"));
            if (c == null) return J.err("E530001", "合同不存在");
            if (!"1".equals(J.s(c, "contractOpType"))) return J.err("E530004", "该合同需签署");
            c.addProperty("confirmStatus", "1");
            c.addProperty("status", 1);
            return J.ok(J.o("contractNo", c.get("contractNo")));
        });
        s.on("crm/contract/postSign", q -> {
            JsonObject c = contract(db, q, q.s("contractNo"));
            if (c == null) return J.err("E530001", "合同不存在");
            if (q.files.isEmpty() || q.files.values().iterator().next().length == 0) return J.err("E530002", "请先签名");
            if (J.n(c, "status") != 0 && J.n(c, "status") != 3) return J.err("E530003", "合同已签署");
            String name = db.id() + "-sign.png";
            db.files.put(name, q.files.values().iterator().next());
            c.addProperty("signature", db.base + "/files/" + name);
            c.addProperty("status", 2);
            c.addProperty("rejectReason", "");
            return J.ok(J.o("orderNumber", J.s(c, "orderNumber")));
        });
        // Progress of one order's service (all of the user's when no order is named), on the scale the tracker
        // reads: 0 customer form; per signing stage generating/sign/sign again/checking from its base (1, 6, 10);
        // 5 risk questionnaire; 18 all done.
        s.on("crm/contract/getContractNextStep", q -> {
            JsonObject u = db.user(q.uid());
            if (u == null) return J.LOGIN;
            if (db.one("customerInfo", "aniuUid", q.uid()) == null) return J.ok(J.o("status", 0, "contractNo", ""));
            for (int i = 0; i < STAGES.length; i++) {
                if (i == 1 && !"1".equals(J.s(u, "isRiskTest"))) return J.ok(J.o("status", 5, "contractNo", ""));
                for (JsonObject c : db.where("contracts", "aniuUid", q.uid())) {
                    if (!STAGES[i].equals(c.has("stage") ? J.s(c, "stage") : "main") || q.has("orderNumber")
                            && !J.s(c, "orderNumber").equals(q.s("orderNumber"))) continue;
                    int st = (int) J.n(c, "status");
                    if (st == 0 || st == 2 || st == 3)
                        return J.ok(J.o("status", BASE[i] + (st == 0 ? 1 : st == 3 ? 2 : 3), "contractNo", c.get("contractNo")));
                }
            }
            return J.ok(J.o("status", 18, "contractNo", ""));
        });

        // ---- points
        s.on("develop/integral/searchUserIntegralTypes", q -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject t : db.c("integralTypes")) {
                if (!J.has(t, "scoreType", q.s("scoreType"))) continue;
                JsonObject v = t.deepCopy();
                if (q.has("aniuUid")) v.addProperty("scoreLimit", String.valueOf(left(db, q.uid(), t)));
                r.add(v);
            }
            return J.ok(r);
        });
        s.on("develop/integral/addIntegral", q -> {
            JsonObject t = db.one("integralTypes", "integralCode", q.s("integralCode"));
            if (db.user(q.uid()) == null) return J.LOGIN;
            if (t == null) return J.err("E210016", "积分任务不存在");
            if (left(db, q.uid(), t) <= 0) return J.err("E210017", "今日该任务积分已领完");
            db.add("points", J.o("aniuUid", q.uid(), "integralCode", t.get("integralCode"), "integralName", t.get("integralName"),
                    "integralCount", t.get("score"), "createTime", Db.now(), "day", Db.today(), "expTime", "9999-12-31 23:59:59"));
            return J.ok(J.s(t, "score"));
        });
        // A user's point records, newest first, within startTime..endTime when given; times as "yyyy-MM-ddTHH:mm:ss",
        // expiry 9999 for points that never expire.
        s.on("develop/integral/searchUserIntegralDetails develop/integral/myIntegralDetail", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : J.sort(db.where("points", "aniuUid", q.uid()), "id", true)) {
                String t = J.s(p, "createTime");
                if (J.has(p, "integralCode", q.s("integralCode")) && (!q.has("startTime") || t.compareTo(q.s("startTime")) >= 0)
                        && (!q.has("endTime") || t.compareTo(q.s("endTime")) <= 0)) {
                    String exp = J.s(p, "expTime").matches("\\d{4}-.*") ? J.s(p, "expTime") : "9999-12-31 23:59:59";
                    l.add(J.with(p, "createTime", t.replace(' ', 'T'), "expTime", exp.replace(' ', 'T')));
                }
            }
            return J.ok(J.o("list", J.page(l, q), "total", l.size()));
        });
        s.on("develop/integral/myIntegral", q -> {
            if (db.user(q.uid()) == null) return J.LOGIN;
            int earned = 0;
            for (JsonObject p : db.where("points", "aniuUid", q.uid())) earned += (int) J.n(p, "integralCount");
            return J.ok(J.o("aniuUid", q.uid(), "integralCount", String.valueOf(balance(db, q.uid())), "integralSum", String.valueOf(earned),
                    "blockedSum", "0", "valid", "1"));
        });
        s.on("develop/integral/searchChanges", q -> {
            List<JsonObject> l = J.filter(db.c("pointProducts"), p -> J.has(p, "displays", q.s("displays")));
            int size = Math.max(1, q.i(20, "pageSize"));
            return J.ok(J.o("list", J.page(l, q), "pageNo", q.i(1, "pageNo"), "pageTotal", (l.size() + size - 1) / size));
        });
        s.on("develop/integral/integralChange", q -> {
            JsonObject p = db.one("pointProducts", "id", q.s("productId"));
            if (db.user(q.uid()) == null) return J.LOGIN;
            if (p == null) return J.err("E210018", "商品不存在");
            int cost = (int) J.n(p, "integralCount");
            if (balance(db, q.uid()) < cost) return J.err("E210019", "积分不足");
            db.add("exchanges", J.o("aniuUid", q.uid(), "productId", p.get("id"), "productName", p.get("productName"),
                    "productImg", p.get("productImg"), "integralCount", p.get("integralCount"), "changeCount", 1, "createTime", Db.now()));
            return J.ok("兑换成功");
        });
        s.on("develop/integral/myIntegralExChange", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : J.sort(db.where("exchanges", "aniuUid", q.uid()), "id", true))
                l.add(J.with(e, "createTime", J.s(e, "createTime").replace(' ', 'T')));
            int size = Math.max(1, q.i(20, "pageSize"));
            return J.ok(J.o("list", J.page(l, q), "pageTotal", (l.size() + size - 1) / size));
        });
    }

    /** The contract as the app reads it (its date under "time"). */
    private static JsonObject view(JsonObject c) {
        return J.with(c, "time", J.s(c, "createTime"));
    }

    private static JsonObject contract(Db db, Req q, String no) {
        for (JsonObject c : db.where("contracts", "aniuUid", q.uid())) if (J.s(c, "contractNo").equals(no)) return c;
        return null;
    }

    /** What the order's buyer must do next: "a" risk test, "b" customer form, "c" a contract; null when done. */
    private static String flowNode(Db db, String uid, String order) {
        if (!"1".equals(J.s(db.user(uid), "isRiskTest"))) return "a";
        if (db.one("customerInfo", "aniuUid", uid) == null) return "b";
        for (JsonObject c : db.where("contracts", "orderNumber", order))
            if (J.s(c, "aniuUid").equals(uid) && (J.n(c, "status") == 0 || J.n(c, "status") == 3)) return "c";
        return null;
    }

    private static int left(Db db, String uid, JsonObject type) {
        int used = 0;
        for (JsonObject p : db.where("points", "aniuUid", uid))
            if (J.s(p, "integralCode").equals(J.s(type, "integralCode")) && Db.today().equals(J.s(p, "day"))) used++;
        return (int) J.n(type, "scoreNum") - used;
    }

    /** Points earned less points spent in the shop. */
    static int balance(Db db, String uid) {
        int sum = 0;
        for (JsonObject p : db.where("points", "aniuUid", uid)) sum += (int) J.n(p, "integralCount");
        for (JsonObject e : db.where("exchanges", "aniuUid", uid)) sum -= (int) (J.n(e, "integralCount") * J.n(e, "changeCount"));
        return sum;
    }
}
