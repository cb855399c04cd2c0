// Part of the stand-in for the app's backend, which can't be had: stations by distance, on-site offers, ratings.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class StationApi {

    public static void register(StubServer s) {
        // sorted by distance (metres) from lat/lng, filtered by shopName, paged by lastId (shopId)
        s.route("/api/shop/shopList", r -> {
            JsonArray all = near(r);
            return Store.map("list", Store.page(all, r, "shopId"), "usedCount", Store.filter(all, "used", "1").size());
        });
        s.route("/api/shop/nearbyShop", r -> {
            JsonArray all = near(r);
            return Store.map("list", Store.page(all, r, "shopId"), "usedCount", Store.filter(all, "used", "1").size());
        });
        s.route("/api/shop/saleList", r -> Store.page(Store.filter(Store.list(stations(), "sales"), "shopId", r.param("shopId", "")), r, "saleId"));
        s.route("/api/comment/commentapplist", r -> {
            String id = r.param("dataId", "");
            JsonObject st = Store.find(Store.list(stations(), "stations"), "shopId", id);
            JsonArray cs = Store.filter(Store.list(stations(), "comments"), "shopId", id);
            return Store.map("name", st == null ? "" : Store.str(st, "name"), "avg", avg(cs), "count", String.valueOf(cs.size()), "comments", cs);
        });
        // one rating per user and station; a second one replaces the first
        s.route("/api/comment/commentadd", r -> {
            JsonObject u = r.user();
            String id = r.param("dataId", "");
            int score = r.intParam("score", 0);
            if (Store.find(Store.list(stations(), "stations"), "shopId", id) == null) {
                throw new ApiError("油站不存在");
            }
            if (score < 1 || score > 5) {
                throw new ApiError("请选择评分");
            }
            JsonArray all = Store.list(stations(), "comments");
            JsonObject old = Store.find(Store.filter(all, "shopId", id), "userId", Store.str(u, "userId"));
            if (old != null) {
                all.remove(old);
            }
            all.add(Store.json(Store.map("shopId", id, "userId", Store.str(u, "userId"), "score", score, "time", Store.now())));
            return Store.map();
        });
    }

    static JsonObject stations() {
        return Store.area("stations");
    }

    /** Copies of the stations with distance and comment filled in, nearest first. */
    static JsonArray near(Req r) {
        double lat = r.doubleParam("lat", 0);
        double lng = r.doubleParam("lng", 0);
        String name = r.param("shopName", "");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : Store.list(stations(), "stations")) {
            JsonObject st = e.getAsJsonObject().deepCopy();
            if (!name.isEmpty() && !Store.str(st, "name").contains(name) && !Store.str(st, "address").contains(name)) {
                continue;
            }
            double d = lat == 0 && lng == 0 ? 0 : km(lat, lng, Store.num(st, "lat"), Store.num(st, "lng"));
            st.addProperty("distance", String.format(Locale.ROOT, "%.0f", d * 1000));
            JsonArray cs = Store.filter(Store.list(stations(), "comments"), "shopId", Store.str(st, "shopId"));
            st.add("comment", Store.json(Store.map("count", String.valueOf(cs.size()), "shopId", Store.str(st, "shopId"),
                    "avgscore", Double.parseDouble(avg(cs)))));
            l.add(st);
        }
        l.sort(Comparator.comparingDouble(o -> Store.num(o, "distance")));
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        return out;
    }

    static String avg(JsonArray cs) {
        double sum = 0;
        for (JsonElement c : cs) {
            sum += Store.num(c.getAsJsonObject(), "score");
        }
        return String.format(Locale.ROOT, "%.1f", cs.size() == 0 ? 0 : sum / cs.size());
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
