// Part of the stand-in for the app's backend, which can't be had: points, points codes, the points shop pay step, the coupon lists, news.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PointsApi {

    public static void register(StubServer s) {
        s.route("/api/score/userScore", r -> Store.map("score", (long) Store.num(r.user(), "score")));
        // type 1 = obtained (data.list), type 0 = spent (data is the array); list also at the top
        s.route("/api/score/GetScoresLog", r -> {
            String type = r.param("type", "1");
            JsonArray list = Store.page(Store.filter(Store.ofUser(Store.list(points(), "scoreLogs"), r.user()), "type", type), r, "scoreLogId");
            return Store.listReply("0".equals(type) ? list : Store.json(Store.map("list", list)), list);
        });
        s.route("/api/score/isUsed", r -> {
            JsonObject code = code(r);
            if (code.get("used").getAsBoolean()) {
                throw new ApiError("该券已使用，不能退积分");
            }
            return Store.map("codeId", Store.str(code, "codeId"));
        });
        // gives the code's points back and drops the code
        s.route("/api/score/returnScore", r -> {
            JsonObject u = r.user();
            JsonObject code = code(r);
            if (code.get("used").getAsBoolean()) {
                throw new ApiError("该券已使用，不能退积分");
            }
            long back = (long) Store.num(code, "score");
            addScore(u, back, "退积分:" + Store.str(code, "title"));
            Store.list(points(), "scoreCodes").remove(code);
            return Store.map("score", (long) Store.num(u, "score"));
        });
        // the points shop: offers for points (with the user's score), for money, and the coupon offers
        s.route("/api/sale/ScoreSaleList", r -> Store.map("myScore", (long) Store.num(r.user(), "score"),
                "saleList", Store.page(Store.list(points(), "scoreSales"), r, "saleId")));
        s.route("/api/sale/MoneySaleList", r -> Store.map("saleList", Store.page(Store.list(points(), "moneySales"), r, "saleId")));
        s.route("/api/sale/list", r -> Store.page(Store.list(points(), "siteSales"), r, "saleId"));
        // points-shop order: what remains after the points is paid through UnionPay (billing: unpaid)
        s.route("/api/sale/pay", r -> {
            JsonObject u = r.user();
            long useScore = (long) r.doubleParam("useScore", 0);
            if (useScore < 0 || useScore > Store.num(u, "score")) {
                throw new ApiError("积分不足");
            }
            double payMoney = Math.max(0, r.doubleParam("actualPayMoney", 0));
            int id = Store.nextId();
            String sn = "SO" + id;
            Store.list(points(), "saleOrders").add(Store.json(Store.map("orderSn", sn, "userId", Store.str(u, "userId"),
                    "goodsArr", r.param("goodsArr", "[]"), "useScore", useScore, "payMoney", payMoney, "paid", false, "addTime", Store.now())));
            String money = payMoney == 0 ? "0" : String.valueOf(payMoney);
            return Store.map("orderSn", sn, "payMoney", money, "paymentTn", payMoney == 0 ? "" : "TN" + id, "unionPayMode", "00");
        });
        // paid only when nothing was left to pay or a test set Store.paid; then the points go
        s.route("/api/sale/payDone", r -> {
            JsonObject u = r.user();
            JsonObject o = Store.find(Store.ofUser(Store.list(points(), "saleOrders"), u), "orderSn", r.param("orderSn", ""));
            if (o == null) {
                throw new ApiError("订单不存在");
            }
            if (!o.get("paid").getAsBoolean() && (Store.num(o, "payMoney") == 0 || Store.paid)) {
                o.addProperty("paid", true);
                long used = (long) Store.num(o, "useScore");
                if (used > 0) {
                    addScore(u, -used, "积分商城兑换");
                }
            }
            boolean paid = o.get("paid").getAsBoolean();
            return Store.map("orderSn", Store.str(o, "orderSn"), "payStatus", paid ? "1" : "0", "payStatusText", paid ? "支付成功" : "未支付");
        });

        // ---- oil coupons, kept by the oil-pay area (oilpay.coupons): status 1 usable, 2 held by an order, 3 used, 4 expired ----
        s.route("/api/oilCoupon/myAvaList", r -> {
            JsonArray mine = coupons(r, true, 0);
            sort(mine, r.intParam("sort", 0));
            return Store.map("count", String.valueOf(mine.size()), "list", Store.page(mine, r, "oilCouponId"));
        });
        s.route("/api/oilCoupon/myNotAvaList", r -> {
            JsonArray mine = coupons(r, false, r.intParam("filter", 0));
            return Store.map("count", String.valueOf(mine.size()), "list", Store.page(mine, r, "oilCouponId"));
        });
        s.route("/api/oilCoupon/allOilCoupon", r -> Store.page(Store.ofUser(Store.list(Store.area("oilpay"), "coupons"), r.user()), r, "oilCouponId"));
        // the user's unused recharge tickets, kept by the IC-card area (iccard.tickets)
        s.route("/api/reCoupon/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.filter(Store.ofUser(Store.list(Store.area("iccard"), "tickets"), r.user()), "status", "1")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("startTime", Store.str(t, "startDate"));
                t.addProperty("endTime", Store.str(t, "endDate"));
                t.addProperty("statusCN", "未使用");
                out.add(t);
            }
            return out;
        });

        // newest first, by newsType, paged by lastId (newsId)
        s.route("/api/NewsApp/NewsList", r -> {
            JsonArray news = Store.list(points(), "news");
            if (r.param("newsType") != null) {
                news = Store.filter(news, "newsType", r.param("newsType"));
            }
            return Store.page(news, r, "newsId");
        });
    }

    static JsonObject points() {
        return Store.area("points");
    }

    /** Moves the user's points and logs it (type 1 obtained, 0 spent). */
    public static void addScore(JsonObject u, long delta, String title) {
        u.addProperty("score", (long) Store.num(u, "score") + delta);
        JsonObject log = Store.json(Store.map("scoreLogId", String.valueOf(Store.nextId()), "userId", Store.str(u, "userId"),
                "type", delta >= 0 ? "1" : "0", "score", String.valueOf(delta), "time", Store.now(), "title", title,
                "status", "0", "thirdType", "0", "isRejected", "0"));
        Store.prepend(Store.list(points(), "scoreLogs"), log);
    }

    private static JsonObject code(Req r) {
        JsonObject c = Store.find(Store.ofUser(Store.list(points(), "scoreCodes"), r.user()), "codeId", r.param("codeId", ""));
        if (c == null) {
            throw new ApiError("券码不存在");
        }
        return c;
    }

    /** usable ones, or the others (filter 1..3 = locked, used, expired; 0 = all of them) */
    private static JsonArray coupons(Req r, boolean usable, int filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.ofUser(Store.list(Store.area("oilpay"), "coupons"), r.user())) {
            String st = Store.str(e.getAsJsonObject(), "status");
            if (usable ? st.equals("1") : !st.equals("1") && (filter == 0 || st.equals(String.valueOf(filter + 1)))) {
                out.add(e);
            }
        }
        return out;
    }

    /** 1 newest received, 2 oldest received, 3 latest expiry, 4 soonest expiry */
    private static void sort(JsonArray a, int sort) {
        if (sort < 1 || sort > 4) {
            return;
        }
        String field = sort <= 2 ? "addTime" : "endTime";
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        Comparator<JsonElement> c = Comparator.comparing(e -> Store.str(e.getAsJsonObject(), field));
        l.sort(sort == 1 || sort == 3 ? c.reversed() : c);
        while (a.size() > 0) {
            a.remove(0);
        }
        l.forEach(a::add);
    }
}
