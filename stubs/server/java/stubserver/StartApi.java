// Part of the stand-in for the app's backend, which can't be had: the start, home-screen feeds and served images.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

public class StartApi {

    public static void register(StubServer s) {
        s.route("/api/appManage/conf", r -> start().get("conf"));
        // one setting by name, e.g. ?param=payWayTaps → {"payWayTaps": "…"}
        s.route("/api/appManage/getConf", r -> {
            String name = r.param("param", "");
            return Store.map(name, Store.str(start().getAsJsonObject("appConf"), name));
        });
        s.route("/api/appIcon/get", r -> start().get("appIcon"));
        s.route("/api/shihuaBgIcon/newlist", r -> start().get("bgIcon"));
        // the start ad, the home's pop-up ads, its carousel and its ads: those of the city the app sends (cityCode)
        s.route("/api/advertisementApp/GetPicure", r -> Store.map("ads", byCity(r, "ads", new JsonArray())));
        s.route("/api/homePageAdvertisementApp/GetPicure", r -> Store.map("ads", byCity(r, "homeAds", new JsonArray())));
        s.route("/api/carousel/newCarouselList", r -> Store.map("datas", byCity(r, "carousel", new JsonArray())));
        s.route("/api/promotion/newList", r -> start().get("promotion"));
        s.route("/api/appAd/appAd", r -> byCity(r, "appAd", new JsonObject()));
        s.route("/api/OilPrice/oilPrice", r -> start().get("oilPrice"));
        s.route("/api/appManage/city", r -> start().get("city"));
        // device reports are kept, nothing more
        StubServer.Handler device = r -> {
            JsonObject d = Store.json(r.params);
            d.addProperty("path", r.path);
            Store.list(start(), "devices").add(d);
            return Store.map();
        };
        s.route("/api/appManage/androidInfo", device);
        s.route("/api/app/noticeDevice", device);
        s.route("/api/app/measuredSpeed", device);
        // logged in by the cezToken handed out at login
        s.route("/api/user/isLogin", r -> {
            if (Store.find(Store.users(), "cezToken", r.param("cezToken", "-")) == null) {
                throw new ApiError("未登录");
            }
            return Store.map();
        });
        // a small solid PNG per name, for every image URL the seeds hand out
        s.route("/stub/img", r -> Raw.bytes("image/png", png(r.param("n", "img"))));
        // files uploaded through /api/img/upload*
        s.route("/stub/file", r -> {
            byte[] b = Store.files.get(r.param("key", ""));
            return b == null ? new Raw(404, "text/plain", new byte[0]) : Raw.bytes("image/jpeg", b);
        });
    }

    static JsonObject start() {
        return Store.area("start");
    }

    /** The seed's entry name[cityCode] for the request's city, or none when that city has none. */
    static JsonElement byCity(Req r, String name, JsonElement none) {
        JsonElement e = start().getAsJsonObject(name).get(r.param("cityCode", ""));
        return e == null ? none : e;
    }

    static byte[] png(String name) throws Exception {
        BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
        g.fillRect(0, 0, 96, 64);
        g.setColor(Color.WHITE);
        g.fillOval(28, 12, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
