// Part of the app server stand-in (see AppServer): the quote, algoquote and datacenter services - quotes, minute
// and K-line bars, market breadth, boards, self-select groups, factor stock picking and strategies, new issues,
// search. Everything is computed from the seeded daily and minute bars.
package tv.aniu.dzlc.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Market {
    private Market() {
    }

    // ---- prices from the bars
    static JsonArray bars(JsonObject s, String k) {
        return s.getAsJsonArray(k);
    }

    static double f(JsonArray row, int i) {
        return row.get(i).getAsDouble();
    }

    static double last(JsonObject s) {
        JsonArray m = bars(s, "minute");
        return f(m.get(m.size() - 1).getAsJsonArray(), 1);
    }

    static double pre(JsonObject s) {
        return J.n(s, "preclose");
    }

    static double inc(JsonObject s) {
        return (last(s) - pre(s)) / pre(s) * 100;
    }

    static String r2(double v) {
        return String.format("%.2f", v);
    }

    /** Chart series carry changes as fractions (0.0123 = 1.23 %). */
    static String frac(double v) {
        return String.format("%.4f", v);
    }

    static double vol(JsonObject s) {
        double v = 0;
        for (JsonElement e : bars(s, "minute")) v += f(e.getAsJsonArray(), 2);
        return v;
    }

    static double ma(JsonObject s, int n) {
        JsonArray d = bars(s, "daily");
        double sum = 0;
        for (int i = Math.max(0, d.size() - n); i < d.size(); i++) sum += f(d.get(i).getAsJsonArray(), 4);
        return sum / Math.min(n, d.size());
    }

    static JsonObject stock(Db db, String symbol) {
        JsonObject s = db.one("stocks", "symbol", symbol);
        JsonObject b = s == null ? db.one("boards", "code", symbol) : null;
        return b == null ? s : board(db, b);
    }

    /** A board as an index (base 1000 at its members' previous close): each bar the mean of the members' bars. */
    static JsonObject board(Db db, JsonObject b) {
        List<JsonObject> m = members(db, b);
        JsonArray minute = new JsonArray(), daily = new JsonArray();
        for (String k : new String[]{"minute", "daily"}) {
            JsonArray out = k.equals("minute") ? minute : daily;
            for (int i = 0; i < bars(m.get(0), k).size(); i++) {
                JsonArray r = bars(m.get(0), k).get(i).getAsJsonArray(), row = J.a(List.of(r.get(0)));
                int n = r.size() - 1;
                double v = 0;
                for (int j = 1; j < n; j++) {
                    double sum = 0;
                    for (JsonObject x : m) sum += f(bars(x, k).get(i).getAsJsonArray(), j) / pre(x);
                    row.add(Math.round(sum / m.size() * 100000) / 100.0);
                }
                for (JsonObject x : m) v += f(bars(x, k).get(i).getAsJsonArray(), n);
                row.add(v);
                out.add(row);
            }
        }
        return J.o("symbol", b.get("code"), "cname", b.get("name"), "pinyin", b.get("code"), "market", 1, "stockType", 3, "hymc", b.get("name"),
                "preclose", 1000, "zgb", 0, "syl", 0, "score", 0, "daily", daily, "minute", minute);
    }

    static boolean index(JsonObject s) {
        return J.n(s, "stockType") == 3;
    }

    /** A quote-table row (the keys the column heads name). */
    static JsonObject row(Db db, JsonObject s, String uid) {
        double last = last(s), v = vol(s), zgb = J.n(s, "zgb");
        JsonArray d = bars(s, "daily");
        double first = f(d.get(0).getAsJsonArray(), 4), avg5 = 0;
        for (int i = Math.max(0, d.size() - 6); i < d.size() - 1; i++) avg5 += f(d.get(i).getAsJsonArray(), 5) / 5;
        boolean mine = inGroups(db, uid, J.s(s, "symbol"));
        return J.o("symbol", s.get("symbol"), "cname", s.get("cname"), "name", s.get("cname"), "code", s.get("symbol"), "market", s.get("market"),
                "stockType", s.get("stockType"), "pinyin", s.get("pinyin"), "hymc", s.get("hymc"), "lastprice", r2(last),
                "preclose", r2(pre(s)), "increase", r2(inc(s)), "zde", r2(last - pre(s)), "hsl", zgb > 0 ? r2(v / zgb * 100) : "0.00",
                "cjl", (long) v, "totalvolumetrade", (long) v, "cje", (long) (v * last), "zsz", (long) (zgb * last), "syl", s.get("syl"),
                "sjl", J.n(s, "sjl"), "score", s.get("score"),
                "zdf12m", r2((last - first) / first * 100), "zysrzz", "-", "jlrzz", "-", "mllzz", "-", "zgzg", "0",
                "volRatio", avg5 > 0 ? v / avg5 : 0, "ma5Gap", last - ma(s, 5), "zgb", zgb, "check", false,
                "selfStock", mine, "isSelfStock", mine ? 1 : 0, "zxg", mine ? 1 : 0);
    }

    /** A table row as the quote table shows it: signed changes, percents, and large figures in 万 / 亿. */
    static JsonObject shown(JsonObject r) {
        double z = J.n(r, "increase"), d = J.n(r, "zde");
        return J.with(r, "increase", (z > 0 ? "+" : "") + r2(z) + "%", "zde", (d > 0 ? "+" : "") + r2(d), "hsl", J.s(r, "hsl") + "%",
                "zdf12m", J.s(r, "zdf12m") + "%", "cjl", big(J.n(r, "cjl")), "totalvolumetrade", big(J.n(r, "cjl")), "cje", big(J.n(r, "cje")), "zsz", J.n(r, "zsz") > 0 ? big(J.n(r, "zsz")) : "-",
                "syl", J.n(r, "syl") != 0 ? r2(J.n(r, "syl")) : "-", "sjl", J.n(r, "sjl") != 0 ? r2(J.n(r, "sjl")) : "-");
    }

    static String big(double v) {
        return Math.abs(v) >= 1e8 ? r2(v / 1e8) + "亿" : Math.abs(v) >= 1e4 ? r2(v / 1e4) + "万" : String.valueOf((long) v);
    }

    static List<JsonObject> rows(Db db, List<JsonObject> l, String uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject s : l) r.add(row(db, s, uid));
        return r;
    }

    /** Sorted by the sortColumn / sortDirection (1 = descending, 0 = ascending, 3 = none) the request names. */
    static List<JsonObject> sorted(List<JsonObject> rows, Req q, String defKey) {
        if ("3".equals(q.s("sortDirection"))) return rows;
        return J.sort(rows, q.has("sortColumn") ? q.s("sortColumn") : defKey, !"0".equals(q.s("sortDirection")));
    }

    /** The startNum..endNum (1-based) slice, else the page. */
    static List<JsonObject> slice(List<JsonObject> l, Req q) {
        if (!q.has("startNum")) return J.page(l, q);
        int a = Math.max(1, q.i(1, "startNum")), b = Math.min(l.size(), q.i(l.size(), "endNum"));
        return a > b ? new ArrayList<>() : new ArrayList<>(l.subList(a - 1, b));
    }

    static JsonObject rok(Object data) {
        return J.o("runcode", "0", "errormsg", "0", "code", "0", "success", true, "data", data);
    }

    static JsonObject sok(String msg, Object data) {
        return J.o("success", true, "code", "0", "msg", msg, "data", data);
    }

    static JsonObject serr(String msg) {
        return J.o("success", false, "code", "1", "msg", msg, "data", null);
    }

    /** Stocks a comment mentions by name, as the chat's StocksBean list. */
    static JsonArray stocksIn(Db db, String text) {
        JsonArray a = new JsonArray();
        for (JsonObject s : db.c("stocks"))
            if (text.contains(J.s(s, "cname"))) a.add(J.o("scode", s.get("symbol"), "sname", s.get("cname"), "ntype", index(s) ? 3 : 0));
        return a;
    }

    // ---- board and breadth figures
    static List<JsonObject> members(Db db, JsonObject b) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement m : b.getAsJsonArray("members")) l.add(stock(db, m.getAsString()));
        return l;
    }

    static JsonObject boardRow(Db db, JsonObject b) {
        double sum = 0;
        List<JsonObject> m = members(db, b);
        for (JsonObject s : m) sum += inc(s);
        double z = sum / m.size();
        return J.o("symbol", b.get("code"), "code", b.get("code"), "cname", b.get("name"), "name", b.get("name"), "boardName", b.get("name"),
                "boardType", b.get("lb"), "lb", b.get("lb"), "gpdm", b.get("code"), "gpmc", b.get("name"), "stockType", 2, "market", 1,
                "lastprice", r2(1000 * (1 + z / 100)), "price", r2(1000 * (1 + z / 100)), "increase", r2(z), "zdf", r2(z), "count", m.size(),
                "pyjc", b.get("code"), "check", false, "chose", false);
    }

    /** Advance / decline counts at minute i (GphqtjBean). */
    static JsonObject breadth(Db db, int i) {
        int up = 0, down = 0, flat = 0, lu = 0, ld = 0, all = 0;
        int[] q = new int[8];
        String sj = "";
        double szInc = 0;
        List<Double> incs = new ArrayList<>();
        for (JsonObject s : db.c("stocks")) {
            JsonArray m = bars(s, "minute");
            JsonArray r = m.get(Math.min(i, m.size() - 1)).getAsJsonArray();
            sj = r.get(0).getAsString() + "00";
            double z = (f(r, 1) - pre(s)) / pre(s) * 100;
            if ("000001".equals(J.s(s, "symbol"))) szInc = z;
            if (index(s)) continue;
            all++;
            incs.add(z);
            if (z > 0.001) up++;
            else if (z < -0.001) down++;
            else flat++;
            if (z >= 9.9) lu++;
            if (z <= -9.9) ld++;
            double[] cut = {7, 5, 3, 0, -3, -5, -7};
            int k = 0;
            while (k < cut.length && z < cut[k]) k++;
            if (Math.abs(z) > 0.001 && z < 9.9 && z > -9.9) q[Math.min(k, 7)]++;
        }
        incs.sort(Double::compare);
        double mid = incs.isEmpty() ? 0 : incs.get(incs.size() / 2);
        JsonObject o = J.o("sj", sj, "riqi", Db.today(), "szsl", up, "xdsl", down, "ppsl", flat, "ztsl", lu, "dtsl", ld, "tpsl", 0,
                "jysl", all, "zsl", all, "szzs", r2(szInc), "zszdf", frac(szInc / 100), "zdfzz", frac(mid / 100), "zrztsl", lu, "stztsl", lu, "stdtsl", ld,
                "zdfzrzt", frac(mid / 100), "zdf2zrzt", frac(mid / 200), "zdfzrdt", "0", "zdf2zrdt", "0", "zdfzrdd", "0", "zdfzrdz", frac(mid / 100),
                "zdf2zrdd", "0");
        for (int k = 0; k < 8; k++) o.addProperty("zdfqj" + (k + 1), q[k]);
        for (int k = 1; k <= 5; k++) o.addProperty("zdfqj" + k + "zrzt", 0);
        return o;
    }

    static List<JsonObject> breadthSeries(Db db) {
        List<JsonObject> l = new ArrayList<>();
        int n = bars(db.c("stocks").get(0), "minute").size();
        for (int i = 0; i < n; i++) l.add(breadth(db, i));
        return l;
    }

    static JsonArray minuteRows(JsonObject s) {
        JsonArray a = new JsonArray();
        double money = 0, qty = 0;
        for (JsonElement e : bars(s, "minute")) {
            JsonArray r = e.getAsJsonArray();
            double p = f(r, 1), v = f(r, 2);
            money += p * v;
            qty += v;
            a.add(J.a(List.of(r2(p), r2(p), r2(p), r2(p), String.valueOf(Integer.parseInt(r.get(0).getAsString()) * 1000),
                    String.valueOf((long) (p * v)), String.valueOf((long) v), r2(money / qty))));
        }
        return a;
    }

    /** Daily bars, or weekly / monthly ones aggregated from them, as hisdataFilter rows. */
    static JsonArray kRows(JsonObject s, String period) {
        Map<String, double[]> agg = new LinkedHashMap<>();
        Map<String, String> lastDay = new LinkedHashMap<>();
        for (JsonElement e : bars(s, "daily")) {
            JsonArray r = e.getAsJsonArray();
            LocalDate d = LocalDate.parse(r.get(0).getAsString());
            String key = period.startsWith("week") ? d.minusDays(d.getDayOfWeek().getValue() - 1).toString()
                    : period.startsWith("month") ? d.toString().substring(0, 7) : d.toString();
            double[] a = agg.get(key);
            if (a == null) agg.put(key, new double[]{f(r, 1), f(r, 2), f(r, 3), f(r, 4), f(r, 5)});
            else {
                a[1] = Math.max(a[1], f(r, 2));
                a[2] = Math.min(a[2], f(r, 3));
                a[3] = f(r, 4);
                a[4] += f(r, 5);
            }
            lastDay.put(key, d.toString().replace("-", ""));
        }
        JsonArray out = new JsonArray();
        double prevClose = -1;
        for (Map.Entry<String, double[]> e : agg.entrySet()) {
            double[] a = e.getValue();
            double pc = prevClose < 0 ? a[0] : prevClose;
            out.add(J.a(List.of(r2(a[3]), r2(a[1]), r2(a[2]), r2(a[3] - pc), r2((a[3] - pc) / pc * 100), "0", r2(a[0]), r2(pc),
                    lastDay.get(e.getKey()), "0", String.valueOf((long) (a[4] * a[3])), String.valueOf((long) a[4]))));
            prevClose = a[3];
        }
        return out;
    }

    // ---- self-select groups
    static List<JsonObject> groups(Db db, String uid) {
        List<JsonObject> g = db.where("groups", "aniuUid", uid);
        if (g.isEmpty() && db.user(uid) != null) {
            db.add("groups", J.o("aniuUid", uid, "name", "全部", "type", 1, "sort", 0, "stocks", new JsonArray()));
            db.add("groups", J.o("aniuUid", uid, "name", "我的自选", "type", 0, "sort", 1, "stocks", new JsonArray()));
            g = db.where("groups", "aniuUid", uid);
        }
        return J.sort(g, "sort", false);
    }

    static JsonObject group(Db db, String uid, String id) {
        for (JsonObject g : groups(db, uid)) if (J.s(g, "id").equals(id)) return g;
        return null;
    }

    /** The stocks of a group; the type-1 group (全部, fixed) shows every stock of every group; users' groups are type 0. */
    static List<String> groupSymbols(Db db, String uid, JsonObject g) {
        List<String> l = new ArrayList<>();
        for (JsonObject x : J.n(g, "type") == 1 ? groups(db, uid) : List.of(g))
            for (JsonElement e : x.getAsJsonArray("stocks")) {
                String sym = J.s(e.getAsJsonObject(), "symbol");
                if (!l.contains(sym)) l.add(sym);
            }
        return l;
    }

    static boolean inGroups(Db db, String uid, String symbol) {
        if (uid.isEmpty()) return false;
        for (JsonObject g : db.where("groups", "aniuUid", uid))
            for (JsonElement e : g.getAsJsonArray("stocks")) if (J.s(e.getAsJsonObject(), "symbol").equals(symbol)) return true;
        return false;
    }

    static void put(JsonObject g, String symbol, Object stockType, Object market) {
        JsonArray a = g.getAsJsonArray("stocks");
        for (JsonElement e : a) if (J.s(e.getAsJsonObject(), "symbol").equals(symbol)) return;
        a.add(J.o("symbol", symbol, "stockType", stockType, "market", market));
    }

    static int drop(JsonObject g, List<String> symbols) {
        JsonArray keep = new JsonArray();
        int n = 0;
        for (JsonElement e : g.getAsJsonArray("stocks")) {
            if (symbols.contains(J.s(e.getAsJsonObject(), "symbol"))) n++;
            else keep.add(e);
        }
        g.add("stocks", keep);
        return n;
    }

    static JsonArray json(Req q, String k) {
        String v = q.s(k);
        if (v.contains("%")) v = URLDecoder.decode(v, StandardCharsets.UTF_8);
        try {
            return JsonParser.parseString(v).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    static List<String> symbols(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.isJsonObject() ? J.s(e.getAsJsonObject(), "symbol") : e.getAsString());
        return l;
    }

    static String checkName(Db db, String uid, String name) {
        if (name.trim().isEmpty()) return "分组名称不能为空";
        if (name.length() > 8) return "名称过长,请重新添加";
        for (JsonObject g : groups(db, uid)) if (J.s(g, "name").equals(name)) return "分组名称已存在";
        return null;
    }

    // ---- factor picking
    static boolean test(JsonObject row, JsonObject f) {
        double v = J.n(row, J.s(f, "field")), x = J.n(f, "value");
        switch (J.s(f, "op")) {
            case ">": return v > x;
            case ">=": return v >= x;
            case "<": return v < x;
            default: return v <= x;
        }
    }

    static List<JsonObject> pick(Db db, JsonArray conds, String env, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : db.c("stocks")) {
            if (index(s)) continue;
            JsonObject row = row(db, s, uid);
            boolean ok = !(env.contains("noST") && J.s(s, "cname").contains("ST")) && !(env.contains("noLimit") && J.n(row, "increase") >= 9.9);
            for (JsonElement c : conds) {
                String zb = J.s(c.getAsJsonObject(), "zbId");
                JsonObject b = db.one("boards", "code", zb), ix = db.one("stocks", "symbol", zb);
                JsonObject f = factor(db, zb);
                if (b != null) ok &= b.getAsJsonArray("members").toString().contains("\"" + J.s(s, "symbol") + "\"");
                else if (ix != null && index(ix)) ok &= J.s(ix, "market").equals(J.s(s, "market"));
                else if (f != null) ok &= test(row, f);
            }
            if (ok) out.add(row);
        }
        return out;
    }

    /** Boards and indices as picking conditions (boardType 1 industry, 2 theme, 3 region, 4 index), z their change. */
    static List<JsonObject> plates(Db db, String type) {
        String[] names = {"", "行业", "主题", "地域", "指数"};
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : db.c("boards")) {
            String t = J.s(b, "lb").substring(1);
            if (J.has(b, "lb", type.isEmpty() ? "" : "Z" + type)) l.add(plate(J.s(b, "code"), J.s(b, "name"), t, names[Integer.parseInt(t)], boardRow(db, b)));
        }
        for (JsonObject x : db.c("stocks"))
            if (index(x) && (type.isEmpty() || "4".equals(type))) l.add(plate(J.s(x, "symbol"), J.s(x, "cname"), "4", names[4], row(db, x, "")));
        return l;
    }

    static JsonObject plate(String code, String name, String type, String typeName, JsonObject r) {
        double z = J.n(r, "increase");
        return J.o("code", code, "zbId", code, "name", name, "boardType", type, "boardName", typeName, "typeId", -1, "check", false,
                "chose", false, "price", J.s(r, "lastprice"), "zdf", (z > 0 ? "+" : "") + r2(z) + "%", "z", z);
    }

    static JsonObject factor(Db db, String zbId) {
        for (JsonObject g : db.c("factors"))
            for (JsonElement e : g.getAsJsonArray("list")) if (J.s(e.getAsJsonObject(), "zbId").equals(zbId)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject result(Db db, List<JsonObject> rows, Req q) {
        Map<String, Integer> byBoard = new LinkedHashMap<>();
        for (JsonObject r : rows) byBoard.merge(J.s(r, "hymc"), 1, Integer::sum);
        List<JsonObject> boards = new ArrayList<>(), markets = new ArrayList<>();
        byBoard.forEach((k, v) -> boards.add(J.o("name", k, "count", String.valueOf(v))));
        for (JsonObject s : db.c("stocks")) if (index(s)) markets.add(J.o("name", s.get("cname"), "zdf", r2(inc(s)) + "%"));
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject r : slice(sorted(rows, q, "increase"), q)) page.add(J.with(r, "check", "0")); // "0": not ticked for adding
        return J.o("totalCount", String.valueOf(rows.size()), "stockList", page,
                "marketList", markets, "boardList", boards);
    }

    static JsonObject selection(JsonObject sel, Db db) {
        List<JsonObject> rows = pick(db, sel.getAsJsonArray("conds"), J.s(sel, "envChecks"), "");
        double avg = 0;
        for (JsonObject r : rows) avg += J.n(r, "increase") / rows.size();
        return J.with(sel, "stockCount", String.valueOf(rows.size()), "avgYield", r2(avg) + "%");
    }

    static void install(AppServer s) {
        Db db = s.db;
        // the seeded daily bars are dated back from the latest weekday (today, or Friday at a weekend), one weekday each
        for (JsonObject x : db.c("stocks")) {
            LocalDate d = LocalDate.now();
            JsonArray a = bars(x, "daily");
            for (int i = a.size() - 1; i >= 0; i--) {
                while (d.getDayOfWeek().getValue() > 5) d = d.minusDays(1);
                a.get(i).getAsJsonArray().set(0, new JsonPrimitive(d.toString()));
                d = d.minusDays(1);
            }
        }
        // new issues keep their distance in days from the seed's trading day, 2024-06-21
        for (String c : new String[]{"newStocks", "bonds"})
            for (JsonObject x : db.c(c))
                for (String k : new String[]{"sgrq", "ssrq"})
                    x.addProperty(k, LocalDate.now().plusDays(LocalDate.parse("2024-06-21").until(LocalDate.parse(J.s(x, k)), java.time.temporal.ChronoUnit.DAYS)).toString());
        // ---- quotes
        s.on("api/v3/marketquote.html api/v3/marketindex.html", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : db.c("stocks"))
                if (index(x)) l.add(J.o("code", x.get("symbol"), "market", x.get("market"), "name", x.get("cname"), "lastPrice", r2(last(x)),
                        "prePrice", r2(pre(x)), "zdf", r2(inc(x)) + "%", "zdfTemp", inc(x), "zde", Math.round((last(x) - pre(x)) * 100) / 100.0, "zfTemp", inc(x)));
            DayOfWeek d = LocalDate.now().getDayOfWeek();
            return J.with(rok(l), "errormsg", d == DayOfWeek.SATURDAY || d == DayOfWeek.SUNDAY ? "1" : "0");
        });
        s.on("api/v1/bklist.html", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : db.c("boards")) l.add(boardRow(db, b));
            return rok(l);
        });
        s.on("search/gpjbxx/searchAllGpjbxx", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : db.c("stocks"))
                l.add(J.o("gpdm", x.get("symbol"), "gpmc", x.get("cname"), "code", x.get("symbol"), "name", x.get("cname"),
                        "pyjc", x.get("pinyin"), "lb", index(x) ? "E" : "", "chose", false));
            return J.ok(J.o("list", l));
        });
        s.on("api/v1/stockinfo.html", q -> {
            JsonObject x = stock(db, q.s("symbol"));
            return x == null ? J.o("symbol", q.s("symbol"), "gpmc", "", "sszt", "4") : J.o("symbol", x.get("symbol"), "gpmc", x.get("cname"), "sszt", "1");
        });
        s.on("api/v2/marketdata.html", q -> {
            JsonObject x = stock(db, q.s("symbol"));
            if (x == null) return J.o("runcode", "1003", "errormsg", "无此代码", "symbol", q.s("symbol"));
            JsonObject r = row(db, x, q.uid());
            JsonArray m = bars(x, "minute");
            double hi = 0, lo = Double.MAX_VALUE, last = last(x);
            for (JsonElement e : m) {
                hi = Math.max(hi, f(e.getAsJsonArray(), 1));
                lo = Math.min(lo, f(e.getAsJsonArray(), 1));
            }
            JsonObject o = J.o("runcode", "0", "errormsg", "0", "symbol", x.get("symbol"), "cname", x.get("cname"), "market", x.get("market"),
                    "tradetype", x.get("stockType"), "tradestatus", 1, "statusdes", "交易中", "lastprice", r2(last), "preclose", r2(pre(x)),
                    "opentoday", r2(f(m.get(0).getAsJsonArray(), 1)), "hightoday", r2(hi), "lowtoday", r2(lo), "increase", r.get("increase"),
                    "increasenum", r.get("zde"), "chengjiaoliang", r.get("cjl"), "chengjiaoe", r.get("cje"), "hsl", r.get("hsl"),
                    "turnOverRate", J.n(r, "hsl"), "syl", r.get("syl"), "zsz", r.get("zsz"), "zongshizhi", r.get("zsz"),
                    "liutongshizhi", r.get("zsz"), "ltsz", r.get("zsz"), "zgb", r.get("zgb"), "ltg", r.get("zgb"),
                    "amplitude", r2((hi - lo) / pre(x) * 100), "highlimited", r2(pre(x) * 1.1), "lowlimited", r2(pre(x) * 0.9),
                    "tradedate", Db.today().replace("-", ""), "timestamp", Integer.parseInt(m.get(m.size() - 1).getAsJsonArray().get(0).getAsString()) * 100,
                    "isSelfStock", r.get("isSelfStock"), "sjl", J.s(x, "sjl").isEmpty() ? "0" : J.s(x, "sjl"), "achievement", x.get("achievement"));
            double buy = 0, sell = 0, p0 = pre(x);
            for (JsonElement e : m) {
                double p = f(e.getAsJsonArray(), 1);
                if (p >= p0) buy += f(e.getAsJsonArray(), 2);
                else sell += f(e.getAsJsonArray(), 2);
                p0 = p;
            }
            o.addProperty("buy", String.valueOf((long) buy));
            o.addProperty("sell", String.valueOf((long) sell));
            // the theme board moving with the stock; a board itself counts its members up, down and flat
            for (JsonObject b : db.c("boards"))
                if (J.has(b, "lb", "Z2") && b.getAsJsonArray("members").toString().contains("\"" + J.s(x, "symbol") + "\"") && !o.has("xgbk")) {
                    o.add("xgbk", b.get("code"));
                    o.add("xgbkmc", b.get("name"));
                    o.addProperty("xgsm", "联动板块");
                }
            JsonObject b = db.one("boards", "code", J.s(x, "symbol"));
            int[] udp = new int[3];
            List<JsonObject> mem = b != null ? members(db, b) : index(x) ? J.filter(db.c("stocks"), y -> !index(y) && J.has(y, "market", J.s(x, "market"))) : List.of();
            for (JsonObject s2 : mem) udp[inc(s2) > 0.001 ? 0 : inc(s2) < -0.001 ? 1 : 2]++;
            o.addProperty("upStockNum", String.valueOf(udp[0]));
            o.addProperty("downStockNum", String.valueOf(udp[1]));
            o.addProperty("sameLevelStockNum", String.valueOf(udp[2]));
            JsonObject bp = new JsonObject(), bs = new JsonObject(), op = new JsonObject(), os = new JsonObject();
            for (int i = 1; i <= 5; i++) {
                bp.addProperty("bp" + i, r2(last - 0.01 * i));
                op.addProperty("op" + i, r2(last + 0.01 * i));
                bs.addProperty("bs" + i, 100 * i);
                os.addProperty("os" + i, 100 * i);
            }
            o.add("bidprice", bp);
            o.add("bidsize", bs);
            o.add("offerprice", op);
            o.add("offersize", os);
            return o;
        });
        s.on("api/v2/minutedata.html", q -> {
            JsonObject x = stock(db, q.s("symbol"));
            if (x == null) return J.o("runcode", "1003", "errormsg", "无此代码");
            String day = Db.today().replace("-", "");
            return J.o("runcode", "0", "errormsg", "0", "symbol", x.get("symbol"), "cname", x.get("cname"), "market", x.get("market"),
                    "preclose", r2(pre(x)), "datenum", 1, "startdate", Integer.parseInt(day), "enddate", Integer.parseInt(day), "mindataSimplify", minuteRows(x));
        });
        s.on("api/v2/dailydata.html api/v2/weekdata.html api/v2/monthdata.html", q -> {
            JsonObject x = stock(db, q.s("symbol"));
            if (x == null) return J.o("runcode", "1003", "errormsg", "无此代码");
            String period = q.path.substring(q.path.lastIndexOf('/') + 1);
            JsonArray rows = kRows(x, period), keep = new JsonArray();
            for (JsonElement e : rows) if (e.getAsJsonArray().get(8).getAsString().compareTo(q.s("startdate")) >= 0) keep.add(e);
            JsonArray lastRow = rows.get(rows.size() - 1).getAsJsonArray();
            return J.o("runcode", "0", "errormsg", "0", "symbol", x.get("symbol"), "market", x.get("market"), "hisdataFilter", keep,
                    "tradedate", J.a(List.of(lastRow.get(8))), "closeprice", J.a(List.of(lastRow.get(0))), "highprice", J.a(List.of(lastRow.get(1))),
                    "lowprice", J.a(List.of(lastRow.get(2))), "openprice", J.a(List.of(lastRow.get(6))), "preclose", J.a(List.of(lastRow.get(7))),
                    "valuetoday", J.a(List.of(lastRow.get(10))), "volumetoday", J.a(List.of(lastRow.get(11))));
        });
        s.on("api/v2/formula.html", q -> {
            JsonObject x = stock(db, q.s("symbol").isEmpty() ? "000001" : q.s("symbol"));
            if (x == null) x = stock(db, "000001");
            JsonArray rows = new JsonArray();
            for (JsonElement e : kRows(x, "daily")) {
                JsonArray r = e.getAsJsonArray();
                rows.add(J.a(List.of(r.get(8), "0", r.get(4), r2(r.get(3).getAsDouble() * 1000))));
            }
            return J.o("runcode", "0", "errormsg", "0", "formulaname", q.s("name"), "symbol", x.get("symbol"), "market", J.s(x, "market"),
                    "startdate", rows.get(0).getAsJsonArray().get(0), "enddate", rows.get(rows.size() - 1).getAsJsonArray().get(0), "formuladata", rows);
        });
        s.on("api/v1/chart.html", q -> {
            JsonObject x = stock(db, q.s("symbol"));
            if (x == null) return J.o("runcode", "1003", "errormsg", "无此代码");
            double v = vol(x) * last(x) / 10000, z = inc(x) / 100;
            if ("DDDXV2".equals(q.s("type"))) {
                JsonArray out = new JsonArray();
                for (JsonElement e : bars(x, "daily")) {
                    JsonArray r = e.getAsJsonArray();
                    double net = (f(r, 4) - f(r, 1)) * f(r, 5) / 10000;
                    out.add(J.a(List.of(r.get(0).getAsString(), "0", "0", "0", r2(net), r2(f(r, 4)))));
                }
                return out;
            }
            double in = v * (0.5 + z), outF = v * (0.5 - z);
            return J.o("runcode", "0", "errormsg", "0", "ddlr", in * 0.6, "ddlc", outF * 0.6, "xdlr", in * 0.4, "xdlc", outF * 0.4,
                    "ddlrp", r2(in * 0.6 / v * 100), "ddlcp", r2(outF * 0.6 / v * 100), "xdlrp", r2(in * 0.4 / v * 100),
                    "xdlcp", r2(outF * 0.4 / v * 100), "time", Db.now(), "flag", z >= 0 ? 1 : 0);
        });
        s.on("api/v1/stockscoring", q -> {
            JsonObject x = stock(db, q.s("symbol"));
            if (x == null || index(x)) return rok(null);
            int sc = (int) J.n(x, "score");
            return rok(J.o("score", sc, "scoreStr", sc >= 70 ? "强势" : sc >= 55 ? "中性" : "弱势", "ylnl", sc - 5, "cznl", sc - 8,
                    "gzkj", sc + 3, "zlkp", sc - 2, "bdsy", sc + 1));
        });
        s.on("api/v1/homestock.html", q -> {
            JsonObject sh = stock(db, "000001");
            JsonArray north = new JsonArray();
            double acc = 0;
            for (JsonElement e : bars(sh, "minute")) {
                JsonArray r = e.getAsJsonArray();
                acc += (f(r, 1) - pre(sh)) / 10;
                north.add(J.a(List.of(r.get(0).getAsString(), r2(acc * 0.6), r2(acc))));
            }
            DayOfWeek d = LocalDate.now().getDayOfWeek();
            JsonArray fk = new JsonArray();
            for (JsonObject c : Content.comments(db, "108", "")) fk.add(J.a(List.of(J.s(c, "createTime"), J.s(c, "content"))));
            return rok(J.o("minutedata", J.o("symbol", sh.get("symbol"), "cname", sh.get("cname"), "market", J.s(sh, "market"),
                            "preclose", r2(pre(sh)), "tradedate", Db.today().replace("-", ""), "mindataSimplify", minuteRows(sh)),
                    "ggttjminutedata", J.o("name", "北向资金", "symbol", "GGT", "preclose", "0", "dataArray", north,
                            "ggtstatus", d == DayOfWeek.SATURDAY || d == DayOfWeek.SUNDAY ? "休市" : "交易中"),
                    "gphqtjdata", new JsonArray(), "zshqfkdata", fk));
        });
        s.on("api/v1/gphqtjdata", q -> rok(breadthSeries(db)));
        s.on("api/v1/gphqtjzdfdata", q -> {
            // 42 series in seven blocks of six, each the intraday change (a fraction) of one seeded stock or index.
            String[] blocks = {"短线", "基本面", "近期强势", "股价", "资金", "市值", "大单"};
            List<JsonObject> stocks = db.c("stocks"), out = new ArrayList<>();
            for (int i = 0; i < 42; i++) {
                JsonObject x = stocks.get(i % stocks.size());
                JsonArray pts = new JsonArray();
                for (JsonElement e : bars(x, "minute"))
                    pts.add(J.o("sj", e.getAsJsonArray().get(0).getAsString() + "00", "zdf", frac((f(e.getAsJsonArray(), 1) - pre(x)) / pre(x))));
                out.add(J.o("lx", String.valueOf(i + 1), "lxmc", blocks[i / 6] + (i % 6 + 1) + "·" + J.s(x, "cname"), "datas", pts));
            }
            return rok(out);
        });
        s.on("api/v1/ggttjdata", q -> {
            JsonObject sh = stock(db, "000001");
            JsonArray idx = new JsonArray(), north = new JsonArray();
            for (JsonElement e : kRows(sh, "daily")) {
                JsonArray r = e.getAsJsonArray();
                idx.add(J.a(List.of(r.get(8), r.get(0))));
                north.add(J.a(List.of(r.get(8), r2(r.get(3).getAsDouble() * 2))));
            }
            return rok(J.o("index", J.o("name", sh.get("cname"), "dataArray", idx), "ggttj", J.o("name", "北向资金", "dataArray", north)));
        });
        s.on("datacenter/outlet/outletStatistic", q -> {
            JsonObject b = breadth(db, Integer.MAX_VALUE);
            // the latest hot spot of the day, with its leading stock's price and change (a fraction)
            JsonObject fk = null;
            for (JsonObject c : J.sort(Content.comments(db, "108", ""), "createTime", false))
                if (J.n(c, "utype") == 108 && J.s(c, "createTime").startsWith(Db.today())) fk = JsonParser.parseString(J.s(c, "content")).getAsJsonObject();
            JsonObject lt = fk == null ? null : stock(db, J.s(fk, "ltgdm"));
            return J.ok(J.o("gphqtj", b, "zshqfk", fk == null ? null : J.with(fk, "riqi", Db.today(), "spj", J.s(fk, "zsdm").isEmpty() ? 0 : last(stock(db, J.s(fk, "zsdm"))),
                    "ltgspj", lt == null ? 0 : last(lt), "ltgzdf", lt == null ? 0 : inc(lt) / 100)));
        });
        s.on("datacenter/stockMarket/queryStockMarket", q -> {
            String t = q.s("zsType");
            List<JsonObject> l = new ArrayList<>();
            if (t.startsWith("Z")) {
                for (JsonObject b : db.where("boards", "lb", t)) l.add(row(db, board(db, b), q.uid()));
            } else {
                l = rows(db, J.filter(db.c("stocks"), x -> "E".equals(t) == index(x)), q.uid());
            }
            List<JsonObject> all = sorted(l, q, "increase"), page = new ArrayList<>();
            for (JsonObject r : slice(all, q)) page.add(shown(r));
            return J.ok(J.o("items", page, "total", all.size()));
        });
        s.on("datacenter/stockMarket/getColumn", q -> J.ok(db.one("columns", "gppf", q.s("gppf").isEmpty() ? "0" : q.s("gppf")).get("heads")));
        s.on("api/v2/getHead", q -> {
            JsonObject h = db.one("heads", "aniuUid", q.uid());
            return J.ok(h != null ? h.get("heads") : db.one("heads", "aniuUid", "").get("heads"));
        });
        s.on("api/v2/sortHead", q -> {
            if (db.user(q.uid()) == null) return serr("请先登录");
            JsonArray sort = json(q, "sort");
            if (sort.size() == 0) return serr("排序不能为空");
            db.c("heads").removeIf(h -> J.s(h, "aniuUid").equals(q.uid()));
            db.add("heads", J.o("aniuUid", q.uid(), "heads", sort));
            return sok("保存成功", sort);
        });
        s.on("datacenter/stockMarket/queryLimitUpStock", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : J.sort(rows(db, J.filter(db.c("stocks"), x -> !index(x) && inc(x) >= 9.9), ""), "increase", true))
                l.add(J.with(r, "zhsm", J.s(r, "cname") + "今日涨停，所属" + J.s(r, "hymc") + "板块走强", "scoreText", J.s(r, "score") + "分"));
            return J.ok(J.o("count", l.size(), "list", J.page(l, q)));
        });
        s.on("datacenter/diagnose/getDiagnose", q -> {
            JsonObject x = stock(db, q.s("sCode"));
            if (x == null) return J.err("E210020", "暂无诊断");
            double z = inc(x);
            String text = "<p>" + J.s(x, "cname") + "今日" + (z >= 0 ? "上涨" : "下跌") + r2(Math.abs(z)) + "%，报" + r2(last(x)) + "元。</p>"
                    + "<p>五日均价" + r2(ma(x, 5)) + "元，股价" + (last(x) >= ma(x, 5) ? "站上" : "跌破") + "五日线；综合评分" + J.s(x, "score") + "分。</p>";
            return J.ok(J.o("zhsm", text, "symbol", x.get("symbol")));
        });
        s.on("api/v2/queryOptional", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : db.where("groups", "aniuUid", q.uid()))
                for (String sym : groupSymbols(db, q.uid(), g)) {
                    JsonObject x = stock(db, sym);
                    if (x != null && l.stream().noneMatch(o -> J.s(o, "symbol").equals(sym)))
                        l.add(J.o("symbol", sym, "cname", x.get("cname"), "market", x.get("market"), "stocktype", x.get("stockType"),
                                "tradetype", x.get("stockType"), "lastprice", r2(last(x)), "preclose", r2(pre(x)), "increase", r2(inc(x)), "selfStock", 1));
                }
            return J.o("runcode", 0, "errormsg", "", "listnum", l.size(), "stocklist", l);
        });

        // ---- self-select groups
        s.on("api/v2/getGroup2", q -> {
            if (db.user(q.uid()) == null) return J.LOGIN;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : groups(db, q.uid()))
                l.add(J.o("id", g.get("id"), "name", g.get("name"), "type", g.get("type"), "check", false, "count", groupSymbols(db, q.uid(), g).size()));
            return J.ok(l);
        });
        s.on("api/v2/getGroupStock", q -> {
            List<String> syms;
            if ("999".equals(q.s("id")) || db.user(q.uid()) == null) {
                syms = new ArrayList<>();
                for (JsonObject x : db.c("stocks")) if (!index(x)) syms.add(J.s(x, "symbol"));
            } else {
                JsonObject g = group(db, q.uid(), q.s("id"));
                if (g == null) return J.err("E220001", "分组不存在");
                syms = groupSymbols(db, q.uid(), g);
            }
            List<JsonObject> l = new ArrayList<>();
            for (String sym : syms) {
                JsonObject x = stock(db, sym);
                if (x != null) l.add(J.with(row(db, x, q.uid()), "totalvolumetrade", (long) J.n(row(db, x, ""), "cjl"), "zgzg", index(x) ? "0" : "1"));
            }
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject r : q.has("sortColumn") ? sorted(l, q, "increase") : l)
                all.add(J.with(r, "increase", (J.n(r, "increase") > 0 ? "+" : "") + J.s(r, "increase") + "%", "hsl", J.s(r, "hsl") + "%",
                        "zdf12m", J.s(r, "zdf12m") + "%", "zsz", r2(J.n(r, "zsz") / 1e8) + "亿", "totalvolumetrade", r2(J.n(r, "totalvolumetrade") / 1e4) + "万"));
            return J.ok(J.o("items", slice(all, q), "total", all.size()));
        });
        s.on("api/v2/createGroup", q -> {
            if (db.user(q.uid()) == null) return serr("请先登录");
            String bad = checkName(db, q.uid(), q.s("name"));
            if (bad != null) return serr(bad);
            JsonObject g = db.add("groups", J.o("aniuUid", q.uid(), "name", q.s("name").trim(), "type", 0, "sort", groups(db, q.uid()).size(),
                    "stocks", new JsonArray()));
            return sok("分组成功", J.o("id", g.get("id")));
        });
        s.on("api/v2/renameGroup", q -> {
            JsonObject g = group(db, q.uid(), q.s("id"));
            if (g == null || J.n(g, "type") != 0) return serr("该分组不能修改");
            String bad = checkName(db, q.uid(), q.s("name"));
            if (bad != null) return serr(bad);
            g.addProperty("name", q.s("name").trim());
            return sok("修改成功", null);
        });
        s.on("api/v2/deleteGroup", q -> {
            JsonObject g = group(db, q.uid(), q.s("id"));
            if (g == null || J.n(g, "type") != 0) return serr("该分组不能删除");
            db.c("groups").remove(g);
            return sok("删除成功", null);
        });
        s.on("api/v2/sortGroup", q -> {
            JsonArray ids = json(q, "sort");
            if (ids.size() == 0) return serr("排序不能为空");
            for (int i = 0; i < ids.size(); i++) {
                JsonObject g = group(db, q.uid(), ids.get(i).getAsString());
                if (g != null) g.addProperty("sort", i + 1);
            }
            return sok("排序成功", null);
        });
        s.on("api/v2/addStockToGroup2", q -> {
            JsonObject x = stock(db, q.s("symbol"));
            if (db.user(q.uid()) == null) return serr("请先登录");
            if (x == null) return serr("股票不存在");
            JsonArray ids = json(q, "id");
            // without a group (the legacy picking list) the stock goes into the user's first own group
            if (ids.size() == 0 && !q.has("id")) for (JsonObject g : groups(db, q.uid())) if (ids.size() == 0 && J.n(g, "type") == 0) ids.add(J.s(g, "id"));
            if (ids.size() == 0) return serr("请选择分组");
            for (JsonElement id : ids) {
                JsonObject g = group(db, q.uid(), id.getAsString());
                if (g == null) return serr("分组不存在");
                put(g, J.s(x, "symbol"), x.get("stockType"), x.get("market"));
            }
            return sok("添加成功", null);
        });
        s.on("api/v2/addStockListToGroup", q -> {
            if (db.user(q.uid()) == null) return serr("请先登录");
            // without a group (none picked, the photo import) the stocks go into the user's first own group, 我的自选
            JsonObject g = q.has("id") ? group(db, q.uid(), q.s("id")) : J.filter(groups(db, q.uid()), x -> J.n(x, "type") == 0).get(0);
            if (g == null) return serr("请选择分组");
            int n = 0;
            for (String sym : symbols(json(q, "stocks"))) {
                JsonObject x = stock(db, sym);
                if (x != null) {
                    put(g, sym, x.get("stockType"), x.get("market"));
                    n++;
                }
            }
            return n == 0 ? serr("请选择股票") : sok("已添加" + n + "只股票", null);
        });
        s.on("api/v2/deleteStockFromGroup2", q -> {
            if (db.user(q.uid()) == null) return serr("请先登录");
            List<String> syms = symbols(json(q, "stocks"));
            if (syms.isEmpty() && q.has("symbol")) syms.add(q.s("symbol"));
            if (syms.isEmpty()) return serr("请选择股票");
            int n = 0;
            for (JsonObject g : groups(db, q.uid()))
                if ("1".equals(q.s("deleteAll")) || !q.has("id") || J.s(g, "id").equals(q.s("id"))) n += drop(g, syms);
            return sok("已删除", n);
        });
        s.on("api/v2/moveStock", q -> {
            JsonObject from = group(db, q.uid(), q.s("fromId"));
            List<String> syms = symbols(json(q, "stocks"));
            JsonArray to = json(q, "toId");
            if (from == null) return serr("分组不存在");
            if (to.size() == 0) return serr("请选择分组");
            if (syms.isEmpty()) return serr("请选择股票");
            for (JsonElement id : to) {
                JsonObject g = group(db, q.uid(), id.getAsString());
                if (g == null) return serr("分组不存在");
                for (String sym : syms) {
                    JsonObject x = stock(db, sym);
                    if (x != null) put(g, sym, x.get("stockType"), x.get("market"));
                }
            }
            if (J.n(from, "type") == 0) drop(from, syms);
            return sok("移动成功", null);
        });
        s.on("api/v2/sortStock", q -> {
            JsonObject g = group(db, q.uid(), q.s("id"));
            if (g == null && !q.has("aniuUid")) for (JsonObject x : db.c("groups")) if (J.s(x, "id").equals(q.s("id"))) g = x;
            if (g == null) return serr("分组不存在");
            List<String> order = symbols(json(q, "sort"));
            JsonArray now = g.getAsJsonArray("stocks"), sortedA = new JsonArray();
            for (String sym : order) for (JsonElement e : now) if (J.s(e.getAsJsonObject(), "symbol").equals(sym)) sortedA.add(e);
            for (JsonElement e : now) if (!order.contains(J.s(e.getAsJsonObject(), "symbol"))) sortedA.add(e);
            g.add("stocks", sortedA);
            return sok("排序成功", null);
        });
        s.on("api/v2/checkMyStock", q -> sok("", J.o("isMyStock", inGroups(db, q.uid(), q.s("symbol")) ? 1 : 0)));

        // ---- factor picking and strategies
        s.on("datacenter/ksxg/getZb", q -> {
            // the first group is the hot boards of the day (rising or falling), then the factor groups
            List<JsonObject> hot = J.sort(plates(db, ""), "z", !"2".equals(q.s("indexDirection")));
            JsonArray out = J.a(List.of(J.o("name", "热门", "list", hot.subList(0, Math.min(5, hot.size())))));
            for (JsonObject g : db.c("factors")) out.add(g);
            return J.ok(out);
        });
        s.on("datacenter/ksxg/getIndex", q -> J.ok(J.o("list", J.page(J.sort(plates(db, q.s("boardType")), "z", !"2".equals(q.s("indexDirection"))), q))));
        s.on("datacenter/ksxg/getXgResult", q -> {
            JsonArray conds = json(q, "conds");
            if (conds.size() == 0 && !q.has("envChecks")) return J.err("E230001", "请选择选股条件");
            return J.ok(result(db, pick(db, conds, q.s("envChecks"), q.uid()), q));
        });
        s.on("datacenter/ksxg/getStrategy", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : db.c("products")) l.add(selection(p, db));
            return J.ok(l);
        });
        s.on("datacenter/ksxg/getStrategyResult", q -> {
            JsonObject p = db.one("products", "productId", q.s("productId"));
            if (p == null) return J.err("E230002", "策略不存在");
            JsonObject r = result(db, pick(db, p.getAsJsonArray("conds"), J.s(p, "envChecks"), q.uid()), q);
            for (String k : new String[]{"introduction", "maxYield", "loopSyl", "startDate", "endDate"}) r.add(k, p.get(k));
            r.add("historyStocks", p.get("history"));
            r.addProperty("stockName", J.s(p, "name"));
            return J.ok(r);
        });
        s.on("datacenter/ksxg/getMySelection", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sel : db.where("selections", "aniuUid", q.uid())) l.add(selection(sel, db));
            return J.ok(J.o("total", l.size(), "selectionList", l));
        });
        s.on("datacenter/ksxg/saveXgCondition", q -> {
            if (db.user(q.uid()) == null) return J.LOGIN;
            String name = q.s("name").trim();
            if (name.isEmpty()) return J.err("E230003", "策略名称不能为空");
            if (name.length() > 8) return J.err("E230004", "名称过长,请重新输入");
            JsonArray conds = json(q, "conds");
            if (conds.size() == 0) return J.err("E230001", "请选择选股条件");
            JsonObject sel = db.add("selections", J.o("aniuUid", q.uid(), "name", name, "conds", conds, "envChecks", q.s("envChecks")));
            sel.addProperty("selectionId", J.s(sel, "id"));
            return J.ok(J.s(sel, "id"));
        });
        s.on("datacenter/ksxg/modifyMySelection", q -> {
            JsonObject sel = null;
            for (JsonObject x : db.where("selections", "aniuUid", q.uid())) if (J.s(x, "selectionId").equals(q.s("selectionId"))) sel = x;
            if (sel == null) return J.err("E230005", "策略不存在");
            if (q.has("name")) {
                if (q.s("name").trim().length() > 8) return J.err("E230004", "名称过长,请重新输入");
                sel.addProperty("name", q.s("name").trim());
            }
            if (q.has("conds")) sel.add("conds", json(q, "conds"));
            if (q.p.containsKey("envChecks")) sel.addProperty("envChecks", q.s("envChecks"));
            return J.ok("修改成功");
        });
        s.on("datacenter/ksxg/delMySelection", q -> db.c("selections").removeIf(x -> J.s(x, "aniuUid").equals(q.uid())
                && J.s(x, "selectionId").equals(q.s("selectionId"))) ? J.ok("删除成功") : J.err("E230005", "策略不存在"));
        s.on("FastSelection/postConditions", q -> {
            List<JsonObject> l = new ArrayList<>();
            double sum = 0;
            for (JsonObject r : J.sort(pick(db, json(q, "conds"), q.s("envChecks"), q.uid()), "increase", true)) {
                // the keys SearchStockBean reads (GPDM code, GPMC name, BKMC board, 最新价, 最新涨跌, JBRQ report date)
                l.add(J.o("GPDM", r.get("symbol"), "GPMC", r.get("cname"), "BKMC", r.get("hymc"), "最新价", J.n(r, "lastprice"),
                        "最新涨跌", J.s(r, "increase") + "%", "HSL", J.s(r, "hsl") + "%", "ZSZ", J.n(r, "zsz"), "SYL", J.n(r, "syl"),
                        "ZDF12M", J.s(r, "zdf12m") + "%", "ZYSRZZ", "-", "JBRQ", Db.today(), "selfStock", r.get("selfStock")));
                sum += J.n(r, "increase");
            }
            JsonObject sh = stock(db, "000001");
            return J.a(List.of(l, r2(l.isEmpty() ? 0 : sum / l.size()) + "%", "", String.valueOf(l.size()),
                    List.of(J.o("name", sh.get("cname"), "code", sh.get("symbol"), "zdf", r2(inc(sh)) + "%"))));
        });

        // ---- new issues
        s.on("datacenter/xgxz/getXgfx", q -> J.ok(J.o("list", J.page(J.filter(db.c("newStocks"),
                x -> "4".equals(q.s("type")) || J.has(x, "type", q.s("type"))), q))));
        s.on("datacenter/xgxz/getKzzfx", q -> J.ok(J.o("list", J.page(J.filter(db.c("bonds"),
                x -> "4".equals(q.s("type")) || J.has(x, "type", q.s("type"))), q))));
        s.on("datacenter/xgxz/getJrdx", q -> {
            List<JsonObject> l = new ArrayList<>();
            int xg = 0, xz = 0;
            for (JsonObject x : db.c("newStocks"))
                if (J.n(x, "type") == 1) {
                    xg++;
                    l.add(J.o("mc", x.get("gpmc"), "dm", x.get("sgdm"), "gpdm", x.get("gpdm"), "sc", x.get("board"), "jg", x.get("fxj"), "bl", x.get("fxsyl"), "fl", "xg"));
                }
            for (JsonObject x : db.c("bonds"))
                if (J.n(x, "type") == 1) {
                    xz++;
                    l.add(J.o("mc", x.get("zqmc"), "dm", x.get("zqdm"), "gpdm", x.get("zgdm"), "sc", "0", "jg", x.get("zgjg"), "bl", x.get("zgyjl"), "fl", "kzz"));
                }
            return J.ok(J.o("xgCount", String.valueOf(xg), "xzCount", String.valueOf(xz), "list", l));
        });

        // ---- search
        s.on("overallsearch/aniuSearch", q -> {
            String k = q.s("keyword").trim();
            if (k.isEmpty()) return J.err("E240001", "请输入关键字");
            List<JsonObject> st = new ArrayList<>(), idx = new ArrayList<>(), users = new ArrayList<>(), prg = new ArrayList<>(),
                    tr = new ArrayList<>(), news = new ArrayList<>(), kp = new ArrayList<>();
            for (JsonObject x : db.c("stocks"))
                if (J.s(x, "symbol").contains(k) || J.s(x, "cname").contains(k) || J.s(x, "pinyin").contains(k.toUpperCase())) {
                    int z = inGroups(db, q.uid(), J.s(x, "symbol")) ? 1 : 0;
                    if (index(x)) idx.add(J.o("id", J.n(x, "symbol"), "indexId", J.n(x, "symbol"), "indexcode", x.get("symbol"),
                            "indexname", x.get("cname"), "indextype", "3", "pyjc", x.get("pinyin"), "zxg", z));
                    else st.add(J.o("gpdm", x.get("symbol"), "gpmc", x.get("cname"), "zxg", z));
                }
            for (JsonObject b : db.c("boards"))
                if (J.s(b, "name").contains(k) || J.s(b, "code").contains(k))
                    idx.add(J.o("id", 0, "indexId", 0, "indexcode", b.get("code"), "indexname", b.get("name"), "indextype", b.get("lb"),
                            "pyjc", b.get("code"), "zxg", 0));
            for (JsonObject a : db.c("advisors"))
                if (J.s(a, "userName").contains(k)) users.add(J.o("aniuUid", a.get("aniuUid"), "id", a.get("uid"), "userName", a.get("userName"),
                        "userNickname", a.get("userNickname")));
            for (JsonObject c : db.c("courses"))
                if (J.s(c, "prgsubject").contains(k) || J.s(c, "teachername").contains(k))
                    prg.add(J.o("classId", c.get("classid"), "prgSubject", c.get("prgsubject"), "stype", c.get("stype"), "teacherName", c.get("teachername")));
            for (JsonObject t : db.c("transcripts")) if (J.s(t, "title").contains(k)) tr.add(J.o("id", t.get("id"), "title", t.get("title")));
            for (JsonObject n : db.c("news")) if (J.s(n, "content").contains(k)) news.add(J.o("id", n.get("id"), "title", n.get("title"), "stock", k, "type", "1"));
            for (JsonObject r : db.c("reviews")) if (J.s(r, "title").contains(k)) kp.add(J.o("id", r.get("id"), "title", r.get("title")));
            return J.ok(J.o("aniuGpjbxxes", st, "indexBasePeriods", idx, "productUsers", users, "prgSchedules", prg, "transcripts", tr,
                    "news", news, "kuaiping", kp));
        });
    }
}
