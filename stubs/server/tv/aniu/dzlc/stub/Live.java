// Part of the app server stand-in (see AppServer): the school feed (学园) and its hidden tags, video play URLs,
// special courses and my courses with live reminders, the live room (stream, chat period, programme schedule,
// recordings, anchor with works) and the CC live service (room and replay login, replay Q&A and chat, lottery).
package tv.aniu.dzlc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Live {
    private Live() {
    }

    /** The name of a school tag (main or second level). */
    static String tagName(Db db, String tagId) {
        for (JsonObject c : db.c("college"))
            for (String k : new String[]{"articleTags", "secondLevelArticleTags"})
                for (JsonElement t : c.getAsJsonArray(k))
                    if (J.s(t.getAsJsonObject(), "tagId").equals(tagId)) return J.s(t.getAsJsonObject(), "tagName");
        return "";
    }

    /** Whether the viewer hid the school item: its teacher's video series, or one of its tags. */
    static boolean hidden(List<JsonObject> blocks, JsonObject c) {
        for (JsonObject b : blocks) {
            if (!J.s(b, "videoType").isEmpty()) {
                if (J.s(b, "videoType").equals(J.s(c, "contentType")) && J.s(b, "teacherName").equals(J.s(c, "videoTeacherName"))) return true;
            } else if (!J.s(b, "tagId").isEmpty() && (J.s(c, "mainTag").equals(J.s(b, "tagId"))
                    || c.get("tagNumbers").toString().matches(".*[\\[,]" + J.s(b, "tagId") + "[,\\]].*"))) {
                return true;
            }
        }
        return false;
    }

    /** The programmes of one day: "HH:mm" times, hosts as a JSON array; the recorded past ones carry their CC ids. */
    static List<JsonObject> programmes(Db db, String date) {
        List<JsonObject> r = new ArrayList<>();
        String now = Db.now();
        for (JsonObject p : db.c("programmes")) {
            JsonArray hosts = people(db, J.s(p, "hostids")), guests = people(db, J.s(p, "guestids"));
            boolean past = (date + " " + J.s(p, "end") + ":00").compareTo(now) < 0, recorded = past && p.get("recorded").getAsBoolean();
            String key = date.replace("-", "") + J.s(p, "prgid");
            JsonObject v = J.with(p, "prgdate", date, "prgstarttime", p.get("start"), "prgendtime", p.get("end"), "replay", past ? "1" : "0",
                    "hostuser", hosts.toString(), "guestuser", guests.toString(), "onlyliveprg", 0, "isclass", false);
            if (recorded) v = J.with(v, "liveId", "L" + key, "recordId", "R" + key);
            r.add(v);
        }
        return r;
    }

    /** The advisors of a comma-separated uid list, as the programme beans read hosts and guests. */
    static JsonArray people(Db db, String uids) {
        JsonArray r = new JsonArray();
        for (String id : uids.split(",")) {
            JsonObject a = db.one("advisors", "uid", id);
            if (a != null) r.add(J.o("userNickName", a.get("userNickname"), "avatar", a.get("avatar"), "aniuUid", a.get("aniuUid")));
        }
        return r;
    }

    static JsonObject onAir(Db db) {
        String now = Db.now();
        for (JsonObject p : programmes(db, Db.today()))
            if ((Db.today() + " " + J.s(p, "prgstarttime") + ":00").compareTo(now) <= 0 && "0".equals(J.s(p, "replay"))) return p;
        return null;
    }

    /** The next start of a weekly special course at or after now (its liveTime on the weekday of its first broadcast). */
    static String nextLive(JsonObject c) {
        long first = Db.ms(J.s(c, "firstbegintime")), now = System.currentTimeMillis(), week = 7L * 86400000;
        long next = first >= now ? first : first + ((now - first + week - 1) / week) * week;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(next));
    }

    /** A special course as SpecialSourceBean and MySpecialCourseBean read it. */
    static JsonObject course(JsonObject c, String viewer, Db db) {
        long now = System.currentTimeMillis(), next = Db.ms(nextLive(c)), first = Db.ms(J.s(c, "firstbegintime"));
        boolean living = now >= next - 7L * 86400000 && now < next - 7L * 86400000 + 3600000;
        return J.with(c, "trans", J.s(c, "labels"), "firstLiving", first > now ? 1 : 0, "living", living ? 1 : 0,
                "firstLivingTimeStr", c.get("firstbegintime"), "nextLivingTimeStr", nextLive(c), "avatar", c.get("teacheravatar"),
                "hasBuy", mine(db, viewer, J.s(c, "classid")) == null ? 0 : 1, "productid", c.has("product") ? c.get("product") : c.get("productid"));
    }

    static JsonObject mine(Db db, String viewer, String classId) {
        for (JsonObject m : db.where("myCourses", "aniuUid", viewer))
            if (!viewer.isEmpty() && J.s(m, "classid").equals(classId)) return m;
        return null;
    }

    static JsonObject cc(boolean ok, Object datas, String msg) {
        return ok ? J.o("success", true, "msg", "", "datas", datas) : J.o("success", false, "errorCode", 2, "msg", msg);
    }

    static void install(AppServer s) {
        Db db = s.db;
        // ---- school (学园): feed, search, videos, hidden tags
        s.on("search/investmentApi/getNewsList", q -> {
            List<JsonObject> blocks = db.where("blocks", "aniuUid", q.uid());
            List<JsonObject> l = J.sort(J.filter(db.c("college"), c -> q.uid().isEmpty() || !hidden(blocks, c)), "insertDate", true);
            q.p.put("pageNo", String.valueOf(q.i(0, "pageNumber") + 1));
            q.p.put("pageSize", "10");
            return J.ok(J.page(l, q));
        });
        s.on("search/investmentApi/searchInvestments", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : db.c("college"))
                if (c.has("idOfArticle") && J.s(c, "mainTagName").contains(q.s("keyword")))
                    l.add(J.o("id", c.get("idOfArticle"), "title", c.get("titleOfArticle"), "thumbnail", c.get("icon"), "uname", c.get("videoTeacherName")));
            return J.ok(J.o("investment", Content.box("content", J.page(l, q))));
        });
        s.on("search/vodpkg/findOne", q -> {
            JsonObject v = db.one("vods", "id", q.s("id"));
            if (v == null) v = db.one("courses", "id", q.s("id"));
            return v == null ? J.err("E160001", "视频不存在") : J.ok(v);
        });
        s.on("search/ccVideo/getccPlayUrlForAndroid search/dianbo/getPlayUrl", q -> {
            String v = q.s("videoId", "id");
            if (v.isEmpty()) return J.err("E160002", "视频不存在");
            return J.ok(J.o("playurl20", db.base + "/media/" + v + "-hd.mp4", "playurl10", db.base + "/media/" + v + ".mp4"));
        });
        s.on("media/*", q -> new byte[0]);
        s.on("search/prgScheduleApi/searchForLabel search/prgScheduleApi/searchStockTips", q -> J.ok(Content.box("content", J.page(J.filter(db.c("courses"),
                c -> J.has(c, "stype", q.path.endsWith("searchForLabel") ? q.s("type") : "")), q))));
        s.on("userapi/feedback/banInfo", q -> {
            String uid = q.s("viewerAniuUid", "aniuUid");
            if (db.user(uid) == null) return J.LOGIN;
            if (q.s("tagId").isEmpty()) return J.err("E820002", "请选择要屏蔽的内容");
            JsonObject b = J.o("aniuUid", uid, "tagId", q.s("tagId"), "tagName", tagName(db, q.s("tagId")), "tagType", q.s("tagType"),
                    "teacherName", q.s("teacherName"), "teacherAniuUid", q.s("teacherAniuUid"), "videoType", q.s("videoType"), "check", false);
            for (JsonObject o : db.where("blocks", "aniuUid", uid))
                if (J.s(o, "tagId").equals(q.s("tagId")) && J.s(o, "videoType").equals(q.s("videoType"))) return J.ok("屏蔽成功");
            db.add("blocks", b);
            return J.ok("屏蔽成功");
        });
        s.on("search/investmentApi/college/getUninterestedTags", q -> J.ok(J.o("uninterestedList", db.where("blocks", "aniuUid", q.uid()))));
        s.on("search/investmentApi/college/unblock", q -> db.c("blocks").removeIf(b -> J.s(b, "id").equals(q.s("id"))
                && J.s(b, "aniuUid").equals(q.uid())) ? J.ok("已取消屏蔽") : J.err("E820001", "屏蔽记录不存在"));

        // ---- special courses and my courses
        s.on("search/prgScheduleApi/searchTypeByTeacherId", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : db.where("courses", "stype", q.s("stype"))) l.add(course(c, q.uid(), db));
            return J.ok(Content.box("content", J.page(l, q)));
        });
        s.on("search/course/getOwnCourseList", q -> {
            if (db.user(q.uid()) == null) return J.LOGIN;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : db.where("myCourses", "aniuUid", q.uid())) {
                JsonObject c = db.one("courses", "classid", J.s(m, "classid"));
                if (c != null && J.has(c, "stype", q.s("stype"))) l.add(J.with(course(c, q.uid(), db), "remindStatus", m.get("remindStatus")));
            }
            return J.ok(l);
        });
        s.on("search/course/remindOrCancel", q -> {
            if (db.user(q.uid()) == null) return J.LOGIN;
            JsonObject m = mine(db, q.uid(), q.s("classId"));
            if (m == null) return J.err("E160003", "您尚未购买该课程");
            m.addProperty("remindStatus", q.i(0, "remindOrCancel"));
            return J.ok(q.i(0, "remindOrCancel") == 1 ? "已设置提醒" : "已取消提醒");
        });

        // ---- live room: stream, schedule, recordings, anchor
        s.on("search/prgScheduleApi/getDhsOnlineOrRBC", q -> {
            JsonObject p = onAir(db);
            return J.ok(J.o("result", p == null ? "" : db.base + "/media/live-" + J.s(p, "prgid") + ".m3u8", "title", p == null ? "" : p.get("prgsubject")));
        });
        s.on("behavior/hdlx/getHdlx", q -> J.ok("30"));
        s.on("search/programapi/searchProgramsByType search/programapi/searchPrograms", q ->
                J.ok(programmes(db, q.s("prgDate").isEmpty() ? Db.today() : q.s("prgDate"))));
        s.on("search/programapi/searchLiveList", q -> {
            String day = q.s("startTime").length() >= 10 ? q.s("startTime").substring(0, 10) : Db.today();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : programmes(db, day))
                if (p.has("recordId")) l.add(J.o("liveId", p.get("liveId"), "recordId", p.get("recordId"), "recordStatus", 1, "roomId", q.s("roomId"),
                        "startTime", day + " " + J.s(p, "prgstarttime") + ":00", "endTime", day + " " + J.s(p, "prgendtime") + ":00",
                        "recordVideoId", p.get("recordId"), "replayUrl", db.base + "/media/" + J.s(p, "recordId") + ".mp4"));
            return J.ok(Content.box("content", l));
        });
        s.on("search/programapi/searchLiveMan", q -> {
            JsonObject a = db.one("advisors", "anchor", "1");
            return a == null ? J.err("E170001", "暂无主播") : J.ok(Ask.guest(db, a, q.uid()));
        });
        s.on("search/ccVideo/searchByTeacherNew", q -> J.ok(Content.box("content", J.page(J.filter(db.c("courses"),
                c -> J.s(c, "teacheruid").equals(q.s("tId")) && J.n(c, "stype") != 3), q))));
        s.on("search/vodpkg/queryByTeacher search/vodpkg/queryPage", q -> J.ok(Content.box("content", J.page(J.filter(db.c("albums"),
                a -> J.has(a, "teacherId", q.s("teacherId"))), q))));

        // ---- CC live service (view.csslcloud.net): room and replay login, replay data, live status, lottery
        s.on("api/room/login api/room/replay/login", q -> {
            if (q.s("roomid").isEmpty()) return J.o("success", false, "errorCode", 1, "msg", "房间不存在");
            String id = q.s("liveid"), day = id.length() > 9 ? id.substring(1, 5) + "-" + id.substring(5, 7) + "-" + id.substring(7, 9) : Db.today();
            JsonObject prg = null;
            for (JsonObject p : programmes(db, day))
                if (J.s(p, "liveId").equals(id) && (!q.path.contains("replay") || J.s(p, "recordId").equals(q.s("recordid")))) prg = p;
            if (q.path.contains("replay") && prg == null) return cc(false, null, "该节目暂时不能回放");
            String desc = prg == null ? "" : J.s(prg, "prgdate") + " " + J.s(prg, "prgstarttime") + "-" + J.s(prg, "prgendtime") + "，" + names(prg) + "主讲";
            return cc(true, J.o("room", J.o("name", prg == null ? "投顾直播间" : J.s(prg, "prgsubject"), "desc", desc),
                    "viewer", J.o("id", q.s("userid"), "name", q.s("viewername"))), "");
        });
        s.on("api/view/replay/info", q -> {
            String rec = q.s("recordid");
            JsonArray qa = new JsonArray();
            for (JsonObject x : db.c("replayQa"))
                if (rec.length() > 9 && rec.substring(9).equals(J.s(x, "prgid"))) qa.add(J.o("question", x.get("question"), "answers", x.get("answers")));
            return rec.length() > 9 ? cc(true, J.o("meta", J.o("qa", qa)), "") : cc(false, null, "回放不存在");
        });
        s.on("api/hls/play", q -> J.o("result", q.s("roomid").isEmpty() ? "" : "https://zeus.csslcloud.net/hls/" + q.s("userid") + "/" + q.s("roomid") + ".m3u8"));
        s.on("api/room/live/status", q -> cc(true, J.o("status", onAir(db) == null ? 0 : 1), ""));
        s.on("api/view/info", q -> {
            JsonArray chat = new JsonArray();
            for (JsonObject c : J.sort(Content.comments(db, "102", ""), "id", false))
                chat.add(J.o("userId", J.s(c, "aniuUid"), "userName", J.s(c, "nickName"), "content", J.s(c, "content"), "time", J.s(c, "createTime")));
            return cc(true, J.o("meta", J.o("isPublishing", onAir(db) == null ? "0" : "1", "broadcast", new JsonArray(), "question", new JsonArray(),
                    "answer", new JsonArray(), "chatLog", chat, "pageChange", new JsonArray(), "animation", new JsonArray(), "draw", new JsonArray())), "");
        });
        s.on("api/lottery/action", q -> cc(true, J.o("lotteryId", "", "lotteryStatus", 0), ""));
        s.on("api/lottery/win", q -> cc(true, J.o("win", false, "prizeName", ""), ""));
        s.on("api/lottery/commit", q -> J.o("success", false, "error", J.o("code", 3, "msg", "当前没有进行中的抽奖")));
    }

    private static String names(JsonObject prg) {
        StringBuilder b = new StringBuilder();
        for (JsonElement h : com.google.gson.JsonParser.parseString(J.s(prg, "hostuser")).getAsJsonArray())
            b.append(b.length() == 0 ? "" : "、").append(J.s(h.getAsJsonObject(), "userNickName"));
        return b.toString();
    }
}
