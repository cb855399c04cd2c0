// Part of the stand-in for the app's backend, which can't be had: messages, feedback, app update, services, wash status, points exchange from web pages, pay QR codes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class HomeApi {

    public static void register(StubServer s) {
        // pages from 0, 10 messages each
        s.route("/api/message/list", r -> {
            JsonArray mine = Store.ofUser(Store.list(home(), "messages"), r.user());
            JsonArray out = new JsonArray();
            int from = Math.max(0, r.intParam("pages", 0)) * 10;
            for (int i = from; i < mine.size() && out.size() < 10; i++) {
                out.add(mine.get(i));
            }
            return out;
        });
        s.route("/api/message/delete", r -> {
            JsonArray all = Store.list(home(), "messages");
            JsonObject m = Store.find(Store.ofUser(all, r.user()), "id", r.param("id", ""));
            if (m == null) {
                throw new ApiError("消息不存在");
            }
            all.remove(m);
            return Store.map();
        });
        s.route("/api/message/read", r -> {
            JsonObject m = Store.find(Store.ofUser(Store.list(home(), "messages"), r.user()), "id", r.param("id", ""));
            if (m != null) {
                m.addProperty("status", 1);
            }
            return Store.map();
        });
        s.route("/api/message/clsPushMes", r -> {
            for (JsonElement e : Store.ofUser(Store.list(home(), "messages"), r.user())) {
                e.getAsJsonObject().addProperty("status", 1);
            }
            return Store.map();
        });
        s.route("/api/advice/addadvice", r -> {
            String content = r.param("content", "");
            if (content.trim().isEmpty()) {
                throw new ApiError("请输入反馈内容");
            }
            JsonObject u = r.userOrNull();
            Store.list(home(), "advice").add(Store.json(Store.map("content", content, "mob", r.param("mob", ""),
                    "userId", u == null ? "" : Store.str(u, "userId"), "addTime", Store.now())));
            // feedback sent from a developer's phone (home.json "developers") opens develop mode
            boolean dev = Store.list(home(), "developers").contains(new com.google.gson.JsonPrimitive(r.param("mob", "")));
            return Store.map("opendevelopmode", dev ? "1" : "0");
        });
        // an offer the points shop lists (points.json scoreSales, or the coupon offers siteSales), taken from its
        // web page: its points go (scoreCost), one fewer remains, a code for it comes
        s.route("/webapp/siteSale/get", r -> {
            JsonObject u = r.user();
            JsonObject points = Store.area("points");
            String id = r.param("siteSaleId", "");
            JsonObject sale = Store.find(Store.list(points, "scoreSales"), "siteSaleId", id);
            if (sale == null) {
                sale = Store.find(Store.list(points, "siteSales"), "siteSaleId", id);
            }
            if (sale == null) {
                throw new ApiError("商品不存在");
            }
            if (sale.has("remainCount") && Store.num(sale, "remainCount") <= 0) {
                throw new ApiError("已兑完");
            }
            long score = (long) Store.num(sale, "scoreCost");
            if (score > Store.num(u, "score")) {
                throw new ApiError("积分不足");
            }
            if (sale.has("remainCount")) {
                sale.addProperty("remainCount", (long) Store.num(sale, "remainCount") - 1);
            }
            PointsApi.addScore(u, -score, "兑换:" + Store.str(sale, "name"));
            String codeId = String.valueOf(Store.nextId());
            Store.prepend(Store.list(Store.area("points"), "scoreCodes"), Store.json(Store.map("codeId", codeId,
                    "userId", Store.str(u, "userId"), "score", score, "title", Store.str(sale, "name"), "used", false,
                    "siteSaleId", Store.str(sale, "siteSaleId"), "city", r.param("city", ""))));
            return Store.map("myScoreCodeCount", String.valueOf((long) Store.num(u, "score")), "codeId", codeId,
                    "mySiteSaleId", Store.str(sale, "siteSaleId"));
        });
        // pay-by-QR for a bank card (develop page): the user's cards, a code per card, and the order the pump
        // made with that code (set by the pump, i.e. only by test code here: billing)
        s.route("/api/headOilPay/getScannedBankCards", r ->
                Store.map("cardList", Store.ofUser(Store.list(Store.area("account"), "bankCards"), r.user())));
        s.route("/api/aggPay/getAk", r -> {
            JsonObject u = r.user();
            if (Store.find(Store.ofUser(Store.list(Store.area("account"), "bankCards"), u), "cardId", r.param("cardId", "")) == null) {
                throw new ApiError("银行卡不存在");
            }
            String ak = "AK" + Store.nextId();
            Store.list(home(), "qrCodes").add(Store.json(Store.map("ak", ak, "userId", Store.str(u, "userId"),
                    "cardId", r.param("cardId", ""), "orderSn", "")));
            return Store.map("ak", ak);
        });
        s.route("/api/headOilPay/GetOrderSnByAk", r -> {
            JsonObject q = Store.find(Store.list(home(), "qrCodes"), "ak", r.param("ak", ""));
            return q == null || Store.str(q, "orderSn").isEmpty() ? Store.map() : Store.map("orderSn", Store.str(q, "orderSn"));
        });
        // the wash in progress for the user, or an empty array
        s.route("/api/washApp/userWash", r -> {
            JsonObject w = WashApi.current(r.user());
            return w == null ? new JsonArray() : w;
        });
        s.route("/api/newAppVersion/AppUpdate", r -> home().get("appUpdate"));
        s.route("/stub/download/app.apk", r -> Raw.bytes("application/vnd.android.package-archive",
                "stand-in package".getBytes(StandardCharsets.UTF_8)));
        s.route("/stub/page", r -> Raw.text("text/html; charset=utf-8",
                "<html><head><title>" + r.param("n", "page") + "</title></head><body>" + r.param("n", "page") + "</body></html>"));
        s.route("/api/CarServe/list", r -> Store.page(Store.ofUser(Store.list(home(), "carServes"), r.user()), r, "CarServeId"));
        s.route("/api/codeGoods/getInfo", r -> {
            JsonObject u = r.user();
            return Store.map("userNo", Store.str(u, "userNo"), "userMob", Store.str(u, "mob"), "basic", "");
        });
        s.route("/api/yijieApi/yijieHome", r -> {
            r.user();
            return Store.map("url", Store.str(home(), "yijieUrl"));
        });
    }

    static JsonObject home() {
        return Store.area("home");
    }
}
