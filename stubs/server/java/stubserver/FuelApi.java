// Part of the stand-in for the app's backend, which can't be had: the car, fuel records and consumption figures.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FuelApi {

    public static void register(StubServer s) {
        s.route("/api/car/EditCar", r -> {
            JsonObject u = r.user();
            String name = r.param("name", "").trim();
            if (name.isEmpty()) {
                throw new ApiError("请输入爱车名称");
            }
            JsonArray cars = Store.list(fuel(), "cars");
            JsonObject car = Store.find(cars, "userId", Store.str(u, "userId"));
            if (car == null) {
                car = new JsonObject();
                car.addProperty("userId", Store.str(u, "userId"));
                cars.add(car);
            }
            car.addProperty("carName", name);
            for (String k : new String[]{"shihuaCarBrandId", "shihuaCarBrandTypeId", "shihuaCarDisplacementId", "version"}) {
                car.addProperty(k, r.param(k, ""));
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 0);
            o.add("data", Store.json(Store.map("carName", name)));
            o.addProperty("msg", "保存成功");
            return Raw.json(o);
        });
        s.route("/api/car/AddRecord", r -> {
            JsonObject u = r.user();
            JsonObject rec = new JsonObject();
            rec.addProperty("rid", String.valueOf(Store.nextId()));
            rec.addProperty("userId", Store.str(u, "userId"));
            for (String k : new String[]{"date", "road", "fee", "volume", "price"}) {
                String v = r.param(k, "").trim();
                if (v.isEmpty() || !k.equals("date") && !v.matches("\\d+(\\.\\d+)?")) {
                    throw new ApiError("请填写完整的加油信息");
                }
                rec.addProperty(k, v);
            }
            for (String k : new String[]{"oiltankFullStatus", "oiltankEmptyStastus", "LastRecord"}) {
                rec.addProperty(k, r.param(k, "0"));
            }
            JsonArray all = Store.list(fuel(), "records");
            all.add(rec);
            return Store.map("rid", Store.str(rec, "rid"));
        });
        // newest first, paged by lastId (rid)
        s.route("/api/car/OilRecord", r -> {
            List<JsonObject> l = records(r.user());
            JsonArray out = new JsonArray();
            for (int i = l.size() - 1; i >= 0; i--) {
                JsonObject o = l.get(i);
                out.add(Store.json(Store.map("rid", Store.str(o, "rid"), "time", Store.str(o, "date"), "money", Store.str(o, "fee"),
                        "recentOil", Store.str(o, "recentOil"))));
            }
            return Store.page(out, r, "rid");
        });
        s.route("/api/car/Show", r -> {
            JsonObject u = r.user();
            JsonObject rec = Store.find(Store.ofUser(Store.list(fuel(), "records"), u), "rid", r.param("rid", ""));
            if (rec == null) {
                throw new ApiError("记录不存在");
            }
            JsonObject o = rec.deepCopy();
            o.addProperty("carName", carName(u));
            return o;
        });
        s.route("/api/car/Del", r -> {
            JsonArray all = Store.list(fuel(), "records");
            JsonObject rec = Store.find(Store.ofUser(all, r.user()), "rid", r.param("rid", ""));
            if (rec == null) {
                throw new ApiError("记录不存在");
            }
            all.remove(rec);
            return Store.map();
        });
        s.route("/api/car/MonthRecord", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = records(u);
            JsonArray stats = new JsonArray();
            double volume = 0, fee = 0, counted = 0;
            String recent = "";
            for (int i = 0; i < l.size(); i++) {
                JsonObject o = l.get(i);
                fee += Store.num(o, "fee");
                if (i > 0) {
                    volume += Store.num(o, "volume");
                    counted++;
                    recent = Store.str(o, "recentOil");
                    stats.add(Store.json(Store.map("oilTime", Store.str(o, "date"), "recentOil", recent)));
                }
            }
            double mileage = l.size() < 2 ? 0 : Store.num(l.get(l.size() - 1), "road") - Store.num(l.get(0), "road");
            double allVolume = volume + (l.isEmpty() ? 0 : Store.num(l.get(0), "volume"));
            JsonObject car = Store.find(Store.list(fuel(), "cars"), "userId", Store.str(u, "userId"));
            JsonObject d = car == null ? new JsonObject() : car.deepCopy();
            d.addProperty("carName", carName(u));
            d.add("stats", stats);
            d.addProperty("recentOil", recent);
            d.addProperty("avgOil", mileage > 0 ? Math.round(volume / mileage * 10000) / 10000.0 : 0);
            d.addProperty("avgMoney", l.isEmpty() ? 0 : round(fee / l.size()));
            d.addProperty("sumOilNum", round(allVolume));
            d.addProperty("avgUnivalent", allVolume > 0 ? round(fee / allVolume) : 0);
            d.addProperty("avgMileage", counted > 0 ? round(mileage / counted) : 0);
            d.addProperty("sumMoney", round(fee));
            d.addProperty("sumTime", l.size());
            d.addProperty("sumMileage", round(mileage));
            d.addProperty("top", rank(u));
            d.addProperty("date", Store.now());
            return d;
        });
        s.route("/api/car/TopRecent", r -> Store.page(ranking(), r, "id"));
        s.route("/api/car/GetBenefits", r -> fuel().get("benefits"));
    }

    static JsonObject fuel() {
        return Store.area("fuel");
    }

    static String carName(JsonObject u) {
        JsonObject car = Store.find(Store.list(fuel(), "cars"), "userId", Store.str(u, "userId"));
        return car == null ? "" : Store.str(car, "carName");
    }

    /** The user's records oldest first, each with recentOil = litres per km since the previous one (the app shows it per 100 km). */
    static List<JsonObject> records(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : Store.ofUser(Store.list(fuel(), "records"), u)) {
            l.add(e.getAsJsonObject());
        }
        l.sort(Comparator.comparingDouble((JsonObject o) -> Store.num(o, "road")).thenComparing(o -> Store.str(o, "date")));
        for (int i = 0; i < l.size(); i++) {
            double km = i == 0 ? 0 : Store.num(l.get(i), "road") - Store.num(l.get(i - 1), "road");
            l.get(i).addProperty("recentOil", km > 0 ? String.format(Locale.ROOT, "%.4f", Store.num(l.get(i), "volume") / km) : "0");
        }
        return l;
    }

    /** Other drivers plus every user with a figure, lowest consumption first. */
    static JsonArray ranking() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : Store.list(fuel(), "ranking")) {
            l.add(e.getAsJsonObject());
        }
        for (JsonElement e : Store.users()) {
            JsonObject u = e.getAsJsonObject();
            List<JsonObject> recs = records(u);
            if (recs.size() > 1) {
                l.add(Store.json(Store.map("id", "u" + Store.str(u, "userId"), "recentOil", Store.str(recs.get(recs.size() - 1), "recentOil"),
                        "carName", carName(u), "mob", Store.str(u, "mob"))));
            }
        }
        l.sort(Comparator.comparingDouble(o -> Store.num(o, "recentOil")));
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        return out;
    }

    static int rank(JsonObject u) {
        JsonArray all = ranking();
        for (int i = 0; i < all.size(); i++) {
            if (Store.str(all.get(i).getAsJsonObject(), "id").equals("u" + Store.str(u, "userId"))) {
                return i + 1;
            }
        }
        return 0;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
