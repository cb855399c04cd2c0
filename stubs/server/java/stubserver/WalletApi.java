// Part of the stand-in for the e-wallet's backend ("一键加油"), which can't be had: wallet users, cards, quick-pay orders, the update package.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static stubserver.Store.*;

/**
 * The wallet answers {"retCode":1,"msg":…,"data":…} (retCode other than 1 is a refusal), to JSON or
 * form bodies posted under /ewallet/. The app's own server only says whether the wallet is open.
 */
public class WalletApi {

    static final String W = "/ewallet/";

    static JsonObject area() {
        return Store.area("wallet");
    }

    public static void register(StubServer s) {
        s.route("/api/sinopecWallet/isOpen", r -> map("isOpen", str(r.user(), "userNo").isEmpty() ? 0 : 1));
        w(s, "findUseridBySyssource", r -> {
            JsonObject q = body(r);
            JsonObject app = find(users(), "userNo", str(q, "thirduid"));
            if (app == null || !str(app, "mob").equals(str(q, "mobilephone"))) {
                return fail("用户信息不符");
            }
            JsonObject u = find(list(area(), "users"), "thirduid", str(q, "thirduid"));
            if (u == null) {
                u = json(map("userid", "EW" + nextId(), "thirduid", str(q, "thirduid"), "systhirduid", str(q, "syssource") + str(q, "thirduid"),
                        "mobilephone", str(q, "mobilephone"), "csrsmy", "", "myrcode", "", "unionid", "", "memcardnum", "", "crmnumber", "", "locking", 0));
                list(area(), "users").add(u);
            }
            return ok(u);
        });
        w(s, "csrsmyByMobilephone", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(list(area(), "users"), "mobilephone", str(body(r), "mobilephone"))) {
                if (!str(e.getAsJsonObject(), "csrsmy").isEmpty()) {
                    out.add(e);
                }
            }
            return ok(out);
        });
        w(s, "isOpenSurvey", r -> ok(null));
        w(s, "cards", r -> ok(filter(list(area(), "cards"), "userid", str(walletUser(r), "userid"))));
        w(s, "realtimeTrade", r -> {
            JsonObject q = body(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(list(area(), "trades"), "stncode", str(q, "stncode"))) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "orderno").isEmpty() && (str(q, "nozzleNo").isEmpty() || str(t, "nozzleNo").equals(str(q, "nozzleNo")))) {
                    out.add(t);
                }
            }
            return ok(out);
        });
        w(s, "quickPayOrder", r -> {
            JsonObject u = walletUser(r);
            JsonObject t = find(list(area(), "trades"), "saleno", str(body(r), "saleno"));
            if (t == null || !str(t, "orderno").isEmpty()) {
                return fail("该笔交易不存在或已支付");
            }
            int ys = t.get("ystotal").getAsInt();
            int yh = ys * area().get("discountPercent").getAsInt() / 100;
            JsonObject o = t.deepCopy();
            o.addProperty("orderno", "QP" + System.currentTimeMillis() + nextId());
            o.addProperty("userid", str(u, "userid"));
            o.addProperty("yhtotal", yh);
            o.addProperty("coupontotal", 0);
            o.addProperty("sstotal", ys - yh);
            o.addProperty("unit", "L");
            o.addProperty("carnum", str(body(r), "carnum"));
            o.addProperty("status", "0");
            t.addProperty("orderno", str(o, "orderno"));
            list(area(), "orders").add(o);
            return ok(o);
        });
        w(s, "payQuickPayOrder", r -> {
            JsonObject o = find(filter(list(area(), "orders"), "userid", str(walletUser(r), "userid")), "orderno", str(body(r), "orderno"));
            if (o == null || !"0".equals(str(o, "status"))) {
                return fail("订单不存在或已支付");
            }
            if (!Store.paid) {
                return fail("支付未完成");
            }
            o.addProperty("status", "1");
            o.addProperty("finaltime", now());
            return ok(o);
        });
        w(s, "appUpdate", r -> ok(map("versionCode", area().get("versionCode"), "versionName", str(area(), "versionName"),
                "download_url", r.base() + "/stub/download/app.apk")));
    }

    /** A wallet route: refusals go out in the wallet's own envelope. */
    static void w(StubServer s, String name, StubServer.Handler h) {
        s.route(W + name, r -> {
            try {
                return h.handle(r);
            } catch (ApiError e) {
                return fail(e.getMessage());
            }
        });
    }

    static JsonObject body(Req r) {
        if (r.body != null && r.body.trim().startsWith("{")) {
            return JsonParser.parseString(r.body).getAsJsonObject();
        }
        return json(r.params);
    }

    static JsonObject walletUser(Req r) {
        JsonObject u = find(list(area(), "users"), "userid", str(body(r), "userid"));
        if (u == null) {
            throw new ApiError("用户不存在");
        }
        return u;
    }

    static Raw ok(Object data) {
        return Raw.json(map("retCode", 1, "msg", "成功", "data", data));
    }

    static Raw fail(String msg) {
        return Raw.json(map("retCode", 0, "msg", msg));
    }
}
