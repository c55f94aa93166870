// Part of the app server stand-in (see AppServer): content services - the Discover home (banners, navigation
// grid), 7x24 news, transcripts (说说) with likes, collects, rewards and comments, quick reviews (掌评),
// information columns, menus and recommendations (the school, courses and live rooms are in Live).
package tv.aniu.dzlc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Content {
    private Content() {
    }

    /** A transcript as TranscriptItemBean and AnchorShouShou read it, seen by the viewer. */
    static JsonObject trans(Db db, JsonObject t, String viewer) {
        JsonObject v = t.deepCopy();
        String id = J.s(t, "id"), author = J.s(t, "aniuuid");
        int up = (int) J.n(t, "up"), down = (int) J.n(t, "down");
        int said = comments(db, "104", id).size();
        String counts = J.o("up", up, "down", down, "read", J.s(t, "readcount"), "comment", said, "commentcount", said,
                "praiserate", up + down == 0 ? "1" : String.valueOf((double) up / (up + down))).toString();
        // a video transcript (kpcover is its video) counts plays: readcount is {"rctsv": plays}
        Object[] kv = {"trans", counts, "updowns", counts, "readcount", J.s(t, "kpcover").isEmpty() ? t.get("readcount") : J.o("rctsv", J.s(t, "readcount")).toString(), "attention", Ask.follows(db, viewer, author) ? "1" : "0",
                "collect", db.marked("collect", viewer + ">" + id) ? 1 : 0, "insertDate", t.get("insertdate"), "summary", t.get("title"),
                "imgUrlList", J.a(List.of(J.s(t, "thumbnail"))), "imgUrls", t.get("thumbnail"),
                "authorInfo", J.o("authorAniuuid", author, "authorName", t.get("uname"), "authorAvatar", t.get("uface"), "authorUid", t.get("uid")),
                "interactionInfo", J.o("upCount", up, "downCount", down, "commentCount", comments(db, "104", id).size()),
                "statisticMap", J.o("readCount", t.get("readcount"), "upCount", up)};
        for (int i = 0; i < kv.length; i += 2) v.add((String) kv[i], J.t(kv[i + 1]));
        return v;
    }

    static List<JsonObject> transList(Db db, List<JsonObject> l, String viewer, Req q) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject t : J.page(J.sort(l, "insertdate", true), q)) r.add(trans(db, t, viewer));
        return r;
    }

    static List<JsonObject> comments(Db db, String bizId, String targetId) {
        return J.filter(db.c("comments"), c -> J.s(c, "bizId").equals(bizId) && J.has(c, "targetId", targetId));
    }

    static JsonObject box(String key, List<?> items) {
        return J.o(key, items, "totalElements", items.size(), "totalPages", 1, "number", 0, "size", items.size(),
                "numberOfElements", items.size(), "first", true, "last", true, "empty", items.isEmpty());
    }

    static void install(AppServer s) {
        Db db = s.db;
        // a course record names each fact once; the course beans read it under these names too
        for (JsonObject c : db.c("courses")) {
            String id = J.s(c, "id"), start = J.s(c, "firstbegintime");
            Object[] kv = {"classid", id, "prgid", id, "productid", "004", "title", c.get("prgsubject"), "description", c.get("prgdesc"),
                    "iconaddress", db.base + "/img/course.png", "icon", db.base + "/img/course.png", "teachers", c.get("teachername"),
                    "teacheravatar", db.base + "/img/" + J.s(c, "teacheraniuuid") + ".png", "seasonprice", c.get("price"), "buycount", "128",
                    "buyCount", "128", "trans", "{}", "updowns", "{}", "hasBuy", "0", "ccContentId", "cc" + id, "playcount", 300,
                    "type", J.s(c, "stype"), "firstLiving", 0, "living", 0, "remindStatus", 0, "firstLivingTimeStr", start, "nextLivingTimeStr", start};
            for (int i = 0; i < kv.length; i += 2) c.add((String) kv[i], J.t(kv[i + 1]));
        }
        // ---- Discover home
        s.on("product/home/carouselAndNavigation/*", q -> {
            JsonObject h = db.one("home", "name", q.path.substring(q.path.lastIndexOf('/') + 1));
            if (h == null) return J.err("E110001", "页面不存在");
            JsonArray navi = new JsonArray();
            for (JsonElement n : h.getAsJsonArray("navi"))
                if (q.i(99, "version_number") >= J.n(n.getAsJsonObject(), "minVersion")) navi.add(n);
            return J.ok(J.o("banner", h.get("banner"), "navi", navi));
        });
        s.on("search/transcriptApi/searchNews", q -> J.ok(box("content", J.page(J.sort(J.filter(db.c("news"),
                n -> J.has(n, "type", "0".equals(q.s("type")) ? "" : q.s("type"))), "insertdate", true), q))));
        s.on("search/transcriptApi/searchNewsById", q -> {
            JsonObject n = db.one("news", "id", q.s("id"));
            return n == null ? J.err("E120001", "资讯不存在") : J.ok(J.with(n, "uname", "7x24快讯", "readcount", "0", "type", 1));
        });

        // ---- transcripts
        s.on("search/transcriptApi/searchAniuTranscripts search/transjpApi/searchJpTrans", q -> J.ok(J.o("trans",
                box("content", transList(db, J.filter(db.c("transcripts"), t -> !q.path.contains("Jp") || J.n(t, "jp") == 1), q.uid(), q)))));
        s.on("search/anzt/searchCerts", q -> J.ok(box("content", transList(db, db.c("transcripts"), q.uid(), q))));
        s.on("search/transcriptApi/searchByAniuUid", q -> J.ok(box("content", transList(db, db.where("transcripts", "aniuuid", q.uid()),
                q.s("cAniuUid"), q))));
        s.on("search/transcriptApi/searchAttTrans", q -> J.ok(box("content", transList(db, J.filter(db.c("transcripts"),
                t -> Ask.follows(db, q.uid(), J.s(t, "aniuuid"))), q.uid(), q))));
        s.on("search/transcriptApi/searchatAll", q -> J.ok(box("content", transList(db, J.filter(db.c("transcripts"),
                t -> J.s(t, "tagn").contains(q.s("keyword"))), q.uid(), q))));
        s.on("search/transcriptApi/searchById", q -> {
            JsonObject t = db.one("transcripts", "id", q.s("id"));
            return t == null ? J.err("E130001", "说说不存在") : J.ok(trans(db, t, q.uid()));
        });
        s.on("search/transcriptApi/searchCollects", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : db.c("transcripts"))
                if (db.marked("collect", q.uid() + ">" + J.s(t, "id")))
                    l.add(J.with(trans(db, t, q.uid()), "tid", t.get("id"), "insertDate", t.get("insertdate"), "readCount", t.get("readcount"), "praiseRate", "0.9",
                            "userAuth", 1, "userLevel", 1));
            return J.ok(J.o("collects", J.page(l, q)));
        });
        s.on("search/transcriptEdit/editReadCount", q -> {
            JsonObject t = db.one("transcripts", "id", q.s("tsId"));
            if (t == null) return J.err("E130001", "说说不存在");
            Db.inc(t, "readcount", 1);
            return J.ok(J.s(t, "readcount"));
        });
        s.on("search/transcriptEdit/editCollect", q -> {
            JsonObject u = db.userById(q.s("userId"));
            if (u == null) return J.LOGIN;
            if (db.one("transcripts", "id", q.s("statId")) == null) return J.err("E130001", "说说不存在");
            db.mark("collect", J.s(u, "aniuUid") + ">" + q.s("statId"), "0".equals(q.s("type")));
            return J.ok("0".equals(q.s("type")) ? "收藏成功" : "取消收藏成功");
        });
        s.on("interaction/Rest/api/updown/up interaction/Rest/api/updown/down search/transcriptEdit/editUpAndDown", q -> {
            JsonObject t = db.one("transcripts", "id", q.s("dataId", "tsId", "id"));
            if (db.user(q.uid()) == null && db.userById(q.s("uid", "userid")) == null) return J.LOGIN;
            if (t == null) return J.err("E130001", "内容不存在");
            String way = q.path.endsWith("down") || "1".equals(q.s("type")) ? "down" : "up";
            String who = q.s("aniuUid", "uid", "userid") + ">" + J.s(t, "id");
            if (db.marked(way, who)) return J.err("E130002", "您已经" + ("up".equals(way) ? "点过赞" : "踩过") + "了");
            db.mark(way, who, true);
            Db.inc(t, way, 1);
            return J.ok(J.s(t, way));
        });
        s.on("search/transcriptEdit/editTscharge", q -> {
            JsonObject u = db.userById(q.s("uid"));
            double fee = J.n(J.o("f", q.s("fee")), "f");
            if (u == null) return J.LOGIN;
            if (fee <= 0) return J.err("E130003", "请选择或输入打赏金额");
            if (J.n(u, "coin") < fee) return J.err("E710006", "牛币余额不足，请先充值");
            Db.inc(u, "coin", -fee);
            JsonObject a = db.one("advisors", "uid", q.s("wUid"));
            if (a != null) Db.inc(a, "reward", fee);
            return J.ok("打赏成功");
        });
        s.on("search/trans/getAutoComments", q -> {
            List<JsonObject> l = new ArrayList<>(db.c("autoComments"));
            java.util.Collections.shuffle(l);
            return J.ok(l.subList(0, Math.min(l.size(), q.i(3, "num"))));
        });
        s.on("search/transcriptEdit/editComment", q -> {
            JsonObject u = db.userById(q.s("userId"));
            if (u == null) return J.LOGIN;
            if (q.s("content").trim().isEmpty()) return J.err("E140001", "评论内容不能为空");
            return J.ok(comment(db, u, "104", q.s("tabId"), q.s("content"), ""));
        });
        s.on("interaction/Rest/api/comment/save", q -> {
            JsonObject u = db.user(q.uid());
            if (u == null) u = db.userById(q.s("uid"));
            if (u == null) return J.LOGIN;
            if (q.s("content").trim().isEmpty()) return J.err("E140001", "评论内容不能为空");
            JsonObject c = comment(db, u, q.s("bizId"), q.s("targetId"), q.s("content"), q.s("parentId"));
            return J.ok(J.with(c, "notice", q.s("content").contains("为您点赞") ? "点赞成功" : ""));
        });
        s.on("interaction/Rest/api/comment/query", q -> J.ok(J.page(J.sort(comments(db, q.s("bizId"), q.s("targetId")), "id", true), q)));
        s.on("article_ai.php", q -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject t : db.c("transcripts"))
                if (!J.s(t, "id").equals(q.s("id")) && r.size() < q.i(3, "num"))
                    r.add(J.o("id", t.get("id"), "title", t.get("title"), "content", t.get("content"), "uname", t.get("uname"),
                            "insert_date", t.get("insertdate"), "fenci", t.get("tagn")));
            return r;
        });
        s.on("article_kuaiping_ai.php", q -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject k : db.c("reviews"))
                if (!J.s(k, "id").equals(q.s("id")) && r.size() < q.i(3, "num"))
                    r.add(J.o("id", k.get("id"), "title", k.get("title"), "content", k.get("content"), "uname", k.get("master"),
                            "insert_date", k.get("addtime"), "pic_path", k.get("icon"), "fetchUrl", k.get("fetchurl")));
            return r;
        });

        // ---- quick reviews
        s.on("search/kuaipingapi/searchKuaipings", q -> J.ok(J.o("kuaiping", J.page(J.sort(J.filter(db.c("reviews"), k -> (J.s(k, "title")
                + " " + J.s(k, "editorkeyword")).contains(q.s("keyword"))), "addtime", true), q))));
        s.on("search/kuaipingapi/searchKuaipingsByUid", q -> J.ok(J.o("kuaiping", J.page(J.sort(db.where("reviews", "masteraniuuid",
                q.uid()), "addtime", true), q))));
        s.on("search/kuaipingapi/searchKuaipingById", q -> {
            JsonObject k = db.one("reviews", "id", q.s("id"));
            return k == null ? J.err("E150001", "掌评不存在") : J.ok(k);
        });
        s.on("search/ccVideo/njdxRecommend", q -> J.ok(box("content", J.page(db.c("courses"), q))));

        // ---- information columns, service packages, menus
        s.on("search/informationColumn/queryColumn", q -> J.ok(J.o("list", db.c("infoColumns"))));
        s.on("search/informationNews/searchByKeyWord", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : J.sort(db.c("news"), "insertdate", true))
                if (q.s("bqdms").isEmpty() || ("," + q.s("bqdms") + ",").contains("," + J.s(n, "bq") + ","))
                    l.add(J.o("id", n.get("id"), "bt", n.get("title"), "qwnr", n.get("content"), "riqi", n.get("insertdate"), "ly", "财经快讯",
                            "bq", n.get("bq"), "defPicUrl", db.base + "/img/news.png", "nrurl", db.base + "/h5/news-" + J.s(n, "id") + ".html"));
            return J.ok(J.o("list", J.page(l, q), "totalPages", (l.size() + 19) / 20));
        });
        s.on("search/informationNews/queryNewsFront", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : db.c("news"))
                if (J.has(n, "column", q.s("columnId"))) l.add(J.o("id", n.get("id"), "newsId", n.get("id"), "newsTitle", n.get("title"),
                        "newsSynopsis", n.get("content"), "newsPicUrl", db.base + "/img/news.png", "type", 1));
            return J.ok(J.o("newsList", l));
        });
        s.on("product/servicePackage/queryServicePackageByAniuUid", q -> J.ok(J.page(J.filter(db.c("packages"),
                p -> db.one("rights", "productId", J.s(p, "packageId")) != null), q)));
        s.on("search/menu/searchMenus", q -> {
            JsonObject mine = db.one("menus", "aniuUid", q.uid());
            return J.ok(mine != null ? mine.get("menus") : db.one("menus", "aniuUid", "").get("menus"));
        });
        s.on("search/menu/saveMenus", q -> {
            if (db.user(q.uid()) == null) return J.LOGIN;
            JsonObject m = q.json("menus");
            if (m.size() == 0) return J.err("E180001", "栏目不能为空");
            db.c("menus").removeIf(x -> J.s(x, "aniuUid").equals(q.uid()));
            db.add("menus", J.o("aniuUid", q.uid(), "menus", m));
            return J.ok(m);
        });
    }

    static JsonObject comment(Db db, JsonObject u, String bizId, String targetId, String text, String parentId) {
        JsonObject parent = parentId.isEmpty() ? null : db.one("comments", "id", parentId);
        return db.add("comments", J.o("id", (long) db.id(), "bizId", bizId, "targetId", targetId, "content", text,
                "uid", u.get("id"), "aniuUid", u.get("aniuUid"), "nickName", u.get("nickname"), "userAvatar", u.get("avatar"),
                "createTime", Db.now(), "msgType", 2, "vipLevel", u.get("vip"), "upCount", 0, "downCount", 0, "parentId", parentId.isEmpty() ? 0 : Long.parseLong(parentId),
                "replyNickName", parent == null ? "" : J.s(parent, "nickName"), "childs", new JsonArray(), "stocks", Market.stocksIn(db, text)));
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }
}
