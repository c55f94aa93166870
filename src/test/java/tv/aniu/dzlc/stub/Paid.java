package tv.aniu.dzlc.stub;

/**
 * Tests only: a member's record on the app server stand-in. Nothing outside the tests makes anyone a member (the
 * recharge pages' billing stays unpaid), so the tests of what members see set it here.
 */
public final class Paid {
    private Paid() {
    }

    /** The user with this mobile becomes a member until the end of the year after next. */
    public static void member(AppServer server, String mobile) {
        com.google.gson.JsonObject u = server.db.one("users", "mobile", mobile);
        u.addProperty("vip", 1);
        u.addProperty("vipEndDate", (java.time.Year.now().getValue() + 2) + "-12-31 23:59:59");
    }
}
