// Part of the stand-in for the app's backend, which can't be had: car wash machines, wash coupons and their purchase (billing: unpaid).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class WashApi {

    public static void register(StubServer s) {
        // the user's wash in progress, or an empty array
        s.route("/api/washApp/checkUser", r -> {
            JsonObject w = current(r.user());
            return w == null ? new JsonArray() : w;
        });
        s.route("/api/washApp/checkDevice", r -> {
            JsonObject m = machine(r).deepCopy();
            if ("1".equals(Store.str(m, "deviceStatus")) && busy(Store.str(m, "deviceSn"))) {
                m.addProperty("deviceStatus", "2");
                m.addProperty("deviceStatusCN", "使用中");
                m.addProperty("deviceTitle", "设备使用中");
                m.addProperty("deviceMsg", "请稍后再试");
            }
            return m;
        });
        s.route("/api/washApp/deviceNote", r -> Store.map("note", Store.str(machine(r), "note")));
        s.route("/api/washApp/availableWashCoupon", r -> {
            JsonArray mine = Store.filter(Store.filter(Store.ofUser(coupons(), r.user()), "couponStatus", "1"),
                    "washCompanyKey", r.param("washCompanyKey", ""));
            return Store.map("list", Store.page(mine, r, "washCouponNo"));
        });
        // available 1 = unused, 2 = the others
        s.route("/api/washApp/allWashCoupon", r -> {
            JsonArray out = new JsonArray();
            boolean unused = "1".equals(r.param("available", "1"));
            for (JsonElement e : Store.ofUser(coupons(), r.user())) {
                if (unused == "1".equals(Store.str(e.getAsJsonObject(), "couponStatus"))) {
                    out.add(e);
                }
            }
            return Store.map("list", Store.page(out, r, "washCouponNo"));
        });
        // starts the machine with one of the user's unused coupons
        s.route("/api/washApp/useCode", r -> {
            JsonObject u = r.user();
            JsonObject m = machine(r);
            JsonObject c = Store.find(Store.ofUser(coupons(), u), "washCouponNo", r.param("washCouponNo", ""));
            if (c == null || !Store.str(c, "code").equals(r.param("code", "")) || !"1".equals(Store.str(c, "couponStatus"))) {
                throw new ApiError("洗车券不可用");
            }
            if (!"1".equals(Store.str(m, "deviceStatus")) || busy(Store.str(m, "deviceSn"))) {
                throw new ApiError("设备暂不可用");
            }
            if (current(u) != null) {
                throw new ApiError("您有正在进行的洗车");
            }
            c.addProperty("couponStatus", "2");
            c.addProperty("couponStatusCN", "已使用");
            String sn = "WO" + Store.nextId();
            // the wash runs for the machine's set time (washMinutes), unless the machine reports its end sooner
            Store.list(wash(), "sessions").add(Store.json(Store.map("orderSn", sn, "userId", Store.str(u, "userId"),
                    "deviceSn", Store.str(m, "deviceSn"), "tel", Store.str(m, "tel"), "oilStationName", Store.str(m, "oilStationName"),
                    "startTime", Store.now(), "endsAt", System.currentTimeMillis() + (long) Store.num(m, "washMinutes") * 60000)));
            return Store.map("orderSn", sn, "tel", Store.str(m, "tel"));
        });
        s.route("/api/washApp/stopDevice", r -> {
            JsonObject w = current(r.user());
            if (w == null || !Store.str(w, "orderSn").equals(r.param("orderSn", Store.str(w, "orderSn")))) {
                throw new ApiError("没有进行中的洗车");
            }
            w.addProperty("endsAt", System.currentTimeMillis());
            return Store.map();
        });
        s.route("/api/washApp/washSale", r ->
                Store.map("list", Store.page(Store.filter(Store.list(wash(), "sales"), "washCompanyKey", r.param("washCompanyKey", "")), r, "washCouponSaleNo")));
        s.route("/api/washApp/payTypeList", r -> Store.map("list", Store.list(wash(), "payTypes")));
        // billing: the order is unpaid unless a test set Store.paid; a paid order adds the coupon
        s.route("/api/washApp/salePay", r -> {
            JsonObject u = r.user();
            JsonObject sale = Store.find(Store.list(wash(), "sales"), "washCouponSaleNo", r.param("washCouponSaleNo", ""));
            if (sale == null) {
                throw new ApiError("洗车券已下架");
            }
            int id = Store.nextId();
            String sn = "WS" + id;
            JsonObject order = Store.json(Store.map("saleOrderSn", sn, "userId", Store.str(u, "userId"),
                    "washCouponSaleNo", Store.str(sale, "washCouponSaleNo"), "saleMoney", Store.str(sale, "saleMoney"),
                    "payType", r.param("payType", ""), "paid", false, "addTime", Store.now()));
            Store.list(wash(), "saleOrders").add(order);
            if (Store.paid) {
                order.addProperty("paid", true);
                JsonObject c = Store.json(Store.map("washCouponNo", "WC" + id, "userId", Store.str(u, "userId"), "code", "CODE" + id,
                        "name", Store.str(sale, "name"), "money", Store.str(sale, "money"), "startTime", Store.str(sale, "startTime"),
                        "endTime", Store.str(sale, "endTime"), "note", Store.str(sale, "note"), "washCompanyId", "1",
                        "washCompanyName", Store.str(sale, "washCompanyName"), "washCompanyKey", Store.str(sale, "washCompanyKey"),
                        "couponStatus", "1", "couponStatusCN", "未使用", "washCouponTemplateNo", Store.str(sale, "washCouponTemplateNo")));
                coupons().add(c);
                order.addProperty("washCouponNo", "WC" + id);
            }
            // The payType "1" reply has the fields of a WeChat Pay app request, with an empty
            // appid, partnerid and sign and a prepayid made up from the order id. WeChat Pay
            // issues the prepayid from its own order call and expects these fields filled and
            // signed, so a real payment cannot start from this reply.
            String payInfo = "1".equals(r.param("payType")) ? Store.GSON.toJson(Store.map("appid", "", "partnerid", "",
                    "prepayid", "PP" + id, "noncestr", String.valueOf(id), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "packageName", "Sign=WXPay", "sign", "")) : "orderSn=" + sn;
            return Store.map("payInfo", payInfo, "saleOrderSn", sn);
        });
        // the bought coupon once the order is paid, else an empty array
        s.route("/api/washApp/saleQuery", r -> {
            JsonObject o = Store.find(Store.ofUser(Store.list(wash(), "saleOrders"), r.user()), "saleOrderSn", r.param("saleOrderSn", ""));
            if (o == null || !o.get("paid").getAsBoolean()) {
                return new JsonArray();
            }
            JsonObject c = Store.find(coupons(), "washCouponNo", Store.str(o, "washCouponNo"));
            return Store.map("washCouponNo", Store.str(c, "washCouponNo"), "code", Store.str(c, "code"), "saleOrderSn", Store.str(o, "saleOrderSn"));
        });
        // the stations whose machines take the coupon template's company, nearest first, by name
        s.route("/api/washApp/getCodeStation", r -> {
            String template = r.param("washCouponTemplateNo", "");
            JsonObject t = Store.find(Store.list(wash(), "sales"), "washCouponTemplateNo", template);
            if (t == null) {
                t = Store.find(coupons(), "washCouponTemplateNo", template);
            }
            if (t == null) {
                throw new ApiError("洗车券不存在");
            }
            double lat = r.doubleParam("lat", 0), lng = r.doubleParam("lng", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : Store.filter(Store.list(wash(), "machines"), "washCompanyKey", Store.str(t, "washCompanyKey"))) {
                JsonObject m = e.getAsJsonObject();
                if (Store.str(m, "oilStationName").contains(r.param("oilStationName", ""))) {
                    double d = distance(lat, lng, Store.num(m, "lat"), Store.num(m, "lng"));
                    found.add(Store.json(Store.map("name", Store.str(m, "oilStationName"), "oilStationCode", Store.str(m, "deviceSn"),
                            "distance", String.format("%.1f", d / 1000), "meters", d)));
                }
            }
            found.sort(Comparator.comparingDouble(o -> Store.num(o, "meters")));
            JsonArray all = new JsonArray();
            found.forEach(all::add);
            return Store.map("list", Store.page(all, r, "oilStationCode"));
        });
        s.route("/api/cleanCar/CleanCarShopList", r -> {
            JsonArray list = Store.list(wash(), "shops");
            return Store.listReply(Store.json(Store.map("list", list)), list);
        });
        // a key for the logged-in user: the app adds it to a wash shop's page itself (GET), or gets the
        // scanned wash code's page back with it (POST url)
        s.route("/api/cleanCar/accessKey", r -> {
            String key = "AK" + Store.str(r.user(), "userNo") + Store.nextId();
            String url = r.param("url", "");
            return Store.map("accessKey", key, "url", url.isEmpty() ? "" : url + (url.contains("?") ? "&" : "?") + "accessKey=" + key);
        });
    }

    static JsonObject wash() {
        return Store.area("wash");
    }

    static JsonArray coupons() {
        return Store.list(wash(), "washCoupons");
    }

    static JsonObject machine(Req r) {
        JsonObject m = Store.find(Store.list(wash(), "machines"), "deviceSn", r.param("deviceSn", ""));
        if (m == null) {
            throw new ApiError("洗车机不存在");
        }
        return m;
    }

    /** Metres between two points. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static boolean busy(String deviceSn) {
        for (JsonElement e : Store.filter(Store.list(wash(), "sessions"), "deviceSn", deviceSn)) {
            if (washing(e.getAsJsonObject())) {
                return true;
            }
        }
        return false;
    }

    /** The user's active wash (orderSn, tel, oilStationName, deviceSn), or null. */
    static JsonObject current(JsonObject u) {
        for (JsonElement e : Store.ofUser(Store.list(wash(), "sessions"), u)) {
            if (washing(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A wash goes on until its end time (set at start, or the time the machine reported it stopped). */
    static boolean washing(JsonObject session) {
        return System.currentTimeMillis() < (long) Store.num(session, "endsAt");
    }
}
