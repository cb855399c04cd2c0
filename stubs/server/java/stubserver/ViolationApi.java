// Part of the stand-in for the outside traffic-violation service, which can't be had: signed searches by plate and VIN.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static stubserver.Store.*;

public class ViolationApi {

    /** The app key the client holds (a placeholder in its code). */
    static final String APP_KEY = "YOUR_APP_KEY";

    public static void register(StubServer s) {
        s.route("/router/com.bxw.insurance.api.service.ViolationService.searchViolation/v1/", r -> {
            String t = r.param("t", "");
            String data = r.param("data", "");
            if (!APP_KEY.equals(r.param("appKey"))) {
                return Raw.json(map("ret", "FAIL_BIZ::appKey无效"));
            }
            if (!OilPayApi.md5(t + "&" + APP_KEY + "&" + data).equalsIgnoreCase(r.param("sign", ""))) {
                return Raw.json(map("ret", "FAIL_SYS_SIGN::签名错误"));
            }
            JsonObject q;
            try {
                q = JsonParser.parseString(data).getAsJsonObject();
            } catch (RuntimeException e) {
                return Raw.json(map("ret", "FAIL_BIZ::参数异常"));
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : list(Store.area("violation"), "cars")) {
                JsonObject car = e.getAsJsonObject();
                if (str(car, "platenum").equalsIgnoreCase(str(q, "platenum").trim())) {
                    if (!str(car, "vnum").equalsIgnoreCase(str(q, "vnum").trim())) {
                        return Raw.json(map("ret", "FAIL_BIZ::车架号与车牌不符"));
                    }
                    list = car.getAsJsonArray("violations");
                }
            }
            int pay = 0;
            int score = 0;
            for (JsonElement e : list) {
                pay += (int) num(e.getAsJsonObject(), "pay");
                score += (int) num(e.getAsJsonObject(), "score");
            }
            return Raw.json(map("ret", "SUCCESS::调用成功", "data", map("wzcount", String.valueOf(list.size()),
                    "wzpay", String.valueOf(pay), "wzscore", String.valueOf(score), "violationList", list)));
        });
    }
}
