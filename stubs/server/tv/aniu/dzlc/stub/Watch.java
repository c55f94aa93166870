// Part of the app server stand-in (see AppServer): the stock-scan service the photo import (AIStockEnterActivity) asks.
// Recognising stocks in a picture is a plain stand-in: no image recognition is done; the uploaded file's bytes are read
// as text and every seeded stock whose code or name appears in them counts as recognised.
package tv.aniu.dzlc.stub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Watch {
    private Watch() {
    }

    static void install(AppServer s) {
        Db db = s.db;
        s.on("stock_scan", q -> {
            String url = q.s("url");
            byte[] img = db.files.get(url.substring(url.lastIndexOf('/') + 1));
            if (img == null) return J.o("have_stock_list", new ArrayList<>(), "source_text", "", "msg", "图片不存在");
            String text = new String(img, StandardCharsets.UTF_8);
            List<String> found = new ArrayList<>();
            for (JsonObject x : db.c("stocks"))
                if (!Market.index(x) && (text.contains(J.s(x, "symbol")) || text.contains(J.s(x, "cname")))) found.add(J.s(x, "symbol"));
            return J.o("have_stock_list", found, "source_text", String.join(",", found));
        });
    }
}
