// Part of the stand-in for the app's backend, which can't be had: login, SMS codes, registration, profile, bank cards, bills.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class AccountApi {

    /** Mobile number whose SMS code was last confirmed by /default/verifyCode/verifyCode (for a reset). */
    static String verifiedMob;

    public static void register(StubServer s) {
        StubServer.Handler login = r -> {
            String mob = r.param("CyLoginForm[username]", r.param("username", ""));
            String pwd = r.param("CyLoginForm[password]", r.param("password", ""));
            JsonObject u = Store.userByMob(mob);
            if (u == null || !passwordMatches(u, pwd)) {
                int fails = u == null ? 0 : (int) Store.num(u, "loginFails") + 1;
                if (u != null) {
                    u.addProperty("loginFails", fails);
                }
                throw new ApiError("用户名或密码错误").with("data", Store.map("resetPwd", fails >= 5 ? "true" : "false"));
            }
            u.addProperty("loginFails", 0);
            String token = Store.newToken(u);
            u.addProperty("cezToken", "cez" + Store.nextId());
            r.setCookie(Store.SESSION_COOKIE, token);
            return Store.map("token", token, "cezToken", Store.str(u, "cezToken"), "score", "0");
        };
        s.route("/api/user/shihuaAppLogin", login);
        s.route("/api/user/login", login);
        s.route("/api/user/logout", r -> {
            Store.dropToken(r.param("token", r.cookie(Store.SESSION_COOKIE)));
            r.setCookie(Store.SESSION_COOKIE, "");
            return Store.map();
        });
        s.route("/api/img/checkList", r -> {
            JsonArray img = new JsonArray();
            for (int i = 0; i < r.intParam("limit", 3); i++) {
                img.add("{base}/stub/img?n=check" + i);
            }
            return Store.map("img", img);
        });

        // ---- SMS codes: kept per number, read by tests with Store.smsCode(mob) ----
        s.route("/default/verifyCode/sendVerifyCodeWithSign", r -> {
            String mob = r.param("mob", "");
            if (!mob.matches("1\\d{10}")) {
                throw new ApiError("手机号格式不正确");
            }
            Store.issueSms(mob);
            return Store.map();
        });
        s.route("/default/verifyCode/verifyCode", r -> {
            String mob = r.param("mob", "");
            checkCode(mob, r.param("code"));
            verifiedMob = mob;
            return Store.map();
        });
        s.route("/api/user/isRegistered", r -> {
            if (Store.userByMob(r.param("UserModel[mob]", "")) != null) {
                throw new ApiError("该手机号已注册");
            }
            return Store.map();
        });
        s.route("/api/user/AppRegisterEn", r -> {
            String mob = r.param("UserModel[mob]", "");
            checkCode(mob, r.param("code"));
            if (Store.userByMob(mob) != null) {
                throw new ApiError("该手机号已注册");
            }
            JsonObject u = new JsonObject();
            int id = Store.nextId();
            u.addProperty("userId", String.valueOf(id));
            u.addProperty("userNo", String.valueOf(100000 + id));
            u.addProperty("mob", mob);
            u.addProperty("password", newPassword(r));
            u.addProperty("alias", "");
            u.addProperty("imgUrl", "");
            u.addProperty("localUrl", "");
            u.addProperty("score", 0);
            u.addProperty("money", "0");
            u.addProperty("oilCoin", "0");
            u.add("level", Store.json(Store.map("levelName", "普通会员", "startPoints", "0", "endPoints", "1000")));
            u.addProperty("inviteCode", r.param("inviteCode", ""));
            Store.users().add(u);
            return Store.map();
        });

        // ---- settings ----
        s.route("/api/setting/setPasswordEn", r -> {
            JsonObject u = verifiedMob != null ? Store.userByMob(verifiedMob) : r.user();
            if (u == null) {
                throw new ApiError("请先验证手机号");
            }
            u.addProperty("password", newPassword(r));
            verifiedMob = null;
            return Store.map();
        });
        s.route("/api/setting/modPasswordEn", r -> {
            JsonObject u = r.user();
            if (!passwordMatches(u, r.param("UserModel[p_wdOld]", ""))) {
                throw new ApiError("原密码错误");
            }
            u.addProperty("password", newPassword(r));
            return Store.map();
        });
        s.route("/api/setting/modAlias", r -> {
            r.user().addProperty("alias", r.param("UserModel[alias]", ""));
            return Store.map();
        });
        s.route("/api/setting/modImg", r -> {
            String key = r.param("UserModel[imgKey]", "");
            if (!Store.files.containsKey(key)) {
                throw new ApiError("图片不存在");
            }
            r.user().addProperty("imgUrl", "{base}/stub/file?key=" + key);
            return Store.map();
        });
        StubServer.Handler upload = r -> {
            byte[] b = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (b == null || b.length == 0) {
                throw new ApiError("上传失败");
            }
            String key = "img" + Store.nextId();
            Store.files.put(key, b);
            return Store.map("imgKey", key, "imgUrl", "{base}/stub/file?key=" + key);
        };
        s.route("/api/img/upload", upload);
        s.route("/api/img/uploadWatermark", upload);
        s.route("/api/Img/uploadWatermark", upload);
        s.route("/api/setting/modMobBefore", r -> {
            JsonObject u = r.user();
            checkCode(Store.str(u, "mob"), r.param("code"));
            u.addProperty("mobChecked", true);
            return Store.map();
        });
        s.route("/api/setting/modMob", r -> {
            JsonObject u = r.user();
            String mob = r.param("mob", "");
            if (!u.has("mobChecked")) {
                throw new ApiError("请先验证原手机号");
            }
            checkCode(mob, r.param("code"));
            if (Store.userByMob(mob) != null) {
                throw new ApiError("该手机号已注册");
            }
            u.remove("mobChecked");
            u.addProperty("mob", mob);
            return Store.map();
        });
        s.route("/api/user/destroyUser", r -> {
            JsonObject u = r.user();
            checkCode(Store.str(u, "mob"), r.param("vCode"));
            Store.remove(Store.users(), "userId", Store.str(u, "userId"));
            Store.dropToken(r.param("token", r.cookie(Store.SESSION_COOKIE)));
            return Store.map();
        });

        // ---- user info ----
        StubServer.Handler info = r -> {
            JsonObject u = r.user();
            return Store.map("userNo", Store.str(u, "userNo"), "points", Store.str(Store.area("account"), "pointRate"),
                    "score", (long) Store.num(u, "score"), "money", Store.str(u, "money"), "mob", Store.str(u, "mob"),
                    "localUrl", Store.str(u, "localUrl"), "imgUrl", Store.str(u, "imgUrl"), "alias", Store.str(u, "alias"),
                    "oilCoin", Store.str(u, "oilCoin"), "level", u.get("level"));
        };
        s.route("/api/userInfo/shihuaUserInfo", info);
        s.route("/api/userInfo/shihuaAdditionUserInfo", info);
        s.route("/api/userInfo/getSiraNo", r -> {
            r.user();
            return account().get("unionPay");
        });
        // the UnionPay card-binding page (a plain page served here)
        s.route("/api/userInfo/qrBindUrl", r -> Store.map("bindUrl", "{base}/stub/page?n=bindcard&user=" + Store.str(r.user(), "userNo")));
        StubServer.Handler mallToken = r -> Store.map("accessToken", "mall" + Store.str(r.user(), "userNo") + "-" + Store.nextId());
        s.route("/api/userInfo/storeMallSn", mallToken);
        s.route("/api/userInfo/sldMallSn", mallToken);
        // the third-party mall needs the user's consent first (code 10002 → the app asks for it)
        s.route("/api/userInfo/hxMallSn", r -> {
            JsonObject u = r.user();
            if (!u.has("thirdServe") || !u.get("thirdServe").getAsBoolean()) {
                throw new ApiError("请先授权").with("code", 10002);
            }
            return mallToken.handle(r);
        });
        s.route("/api/userInfo/openThirdServe", r -> {
            r.user().addProperty("thirdServe", true);
            return mallToken.handle(r);
        });

        // ---- bank cards (a card becomes active once its verification payment is reported paid) ----
        s.route("/api/shihuaActivity/cardList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.ofUser(Store.list(account(), "bankCards"), r.user())) {
                if (e.getAsJsonObject().get("active").getAsBoolean()) {
                    out.add(e);
                }
            }
            return Store.page(out, r, "cardId");
        });
        s.route("/api/shihuaActivity/bindCard", r -> {
            JsonObject u = r.user();
            String cardNo = r.param("cardNo", "");
            if (!cardNo.matches("\\d{12,19}")) {
                throw new ApiError("银行卡号不正确");
            }
            int id = Store.nextId();
            Store.list(account(), "bankCards").add(Store.json(Store.map("cardId", String.valueOf(id), "userId", Store.str(u, "userId"),
                    "name", r.param("name", ""), "bankName", "银行卡", "bankPicUrl", "{base}/stub/img?n=bank", "cardNo", cardNo,
                    "tailNum", cardNo.substring(cardNo.length() - 4), "type", "借记卡", "active", false, "checkOrderSn", "BC" + id)));
            return Store.map("paymentTn", "TN" + id, "orderSn", "BC" + id, "unionPayMode", "00");
        });
        s.route("/api/shihuaActivity/cardStatus", r -> {
            JsonObject card = Store.find(Store.ofUser(Store.list(account(), "bankCards"), r.user()), "cardNo", r.param("cardNo", ""));
            if (card == null) {
                throw new ApiError("银行卡不存在");
            }
            card.addProperty("active", true);
            return Store.map();
        });
        s.route("/api/shihuaActivity/delCard", r -> {
            JsonArray cards = Store.list(account(), "bankCards");
            JsonObject card = Store.find(Store.ofUser(cards, r.user()), "cardId", r.param("cardId", ""));
            if (card == null) {
                throw new ApiError("银行卡不存在");
            }
            cards.remove(card);
            return Store.map();
        });
        s.route("/api/chinaPaySign/getSignList", r ->
                Store.map("signList", Store.ofUser(Store.list(account(), "signCards"), r.user()), "canSign", "1"));
        s.route("/api/chinaPaySign/unSignBankCard", r -> {
            JsonArray cards = Store.list(account(), "signCards");
            JsonObject card = Store.find(Store.ofUser(cards, r.user()), "bankCard", r.param("bankCard", ""));
            if (card == null) {
                throw new ApiError("银行卡不存在");
            }
            cards.remove(card);
            return Store.map();
        });

        // ---- bills and oil coins: data.list, and list at the top for beans parsed from the whole reply ----
        // fuel payments: the oil-pay area's orders
        s.route("/api/shihuaPay/getPayListForUser", r -> {
            JsonObject u = r.user();
            JsonArray all = new JsonArray();
            for (JsonElement e : Store.ofUser(Store.list(Store.area("oilpay"), "orders"), u)) {
                JsonObject o = e.getAsJsonObject();
                String st = Store.str(o, "payStatus");
                all.add(Store.json(Store.map("orderId", Store.str(o, "orderSn"), "orderSn", Store.str(o, "orderSn"),
                        "shopname", Store.str(o, "shopName"), "reason", " " + Store.str(o, "oilType") + "#", "payMoney", Store.str(o, "payMoney"),
                        "payTime", Store.str(o, "addTime"), "orderType", "1".equals(st) ? "已支付" : "4".equals(st) ? "已取消" : "待支付",
                        "payWay", o.get("payWay"))));
            }
            JsonArray list = Store.page(all, r, "orderId");
            return Store.listReply(Store.json(Store.map("list", list)), list);
        });
        // card recharges: the IC-card area's orders
        s.route("/webapp/shihuaICBenefitCommon/ICBillList", r -> {
            JsonObject u = r.user();
            JsonArray all = new JsonArray();
            for (JsonElement e : Store.ofUser(Store.list(Store.area("iccard"), "orders"), u)) {
                JsonObject o = e.getAsJsonObject();
                all.add(Store.json(Store.map("id", Store.str(o, "orderSn"), "orderSn", Store.str(o, "orderSn"), "cardNo", Store.str(o, "cardNo"),
                        "money", Store.str(o, "money"), "orderState", (int) Store.num(o, "orderStatus"), "payTime", Store.str(o, "addTime"),
                        "payWay", o.get("payType"))));
            }
            JsonArray list = Store.page(all, r, "id");
            return Store.listReply(Store.json(Store.map("list", list)), list);
        });
        s.route("/api/oilCoin/GetScoresLog", r -> {
            JsonArray mine = Store.filter(Store.ofUser(Store.list(account(), "oilCoinLogs"), r.user()), "type", r.param("type", "1"));
            JsonArray list = Store.page(mine, r, "scoreLogId");
            return Store.listReply(Store.json(Store.map("list", list)), list);
        });
    }

    static JsonObject account() {
        return Store.area("account");
    }

    /** The new password as the client sends it (UserModel[p_wd], repeated in p_wdRepeat). */
    private static String newPassword(Req r) {
        String p = r.param("UserModel[p_wd]", "");
        if (!p.equals(r.param("UserModel[p_wdRepeat]", p))) {
            throw new ApiError("两次输入的密码不一致");
        }
        return p;
    }

    /**
     * The sent password matches the stored one as it is, or in the client's encoding
     * (Utils.passwordEncrypt: Base64 of the password XOR-ed with its key, a blank placeholder there
     * and here).
     */
    static boolean passwordMatches(JsonObject u, String sent) {
        String stored = Store.str(u, "password");
        return sent.trim().equals(stored) || sent.trim().equals(clientEncoding(stored));
    }

    static String clientEncoding(String p) {
        byte[] bs = p.getBytes(StandardCharsets.UTF_8);
        byte[] key = "".getBytes(StandardCharsets.UTF_8);
        byte[] lng = bs.length >= key.length ? bs : key;
        byte[] shrt = bs.length >= key.length ? key : bs;
        byte[] x = new byte[shrt.length];
        for (int i = 0; i < shrt.length; i++) {
            x[i] = (byte) (lng[i] ^ shrt[i]);
        }
        return Base64.getEncoder().encodeToString(x);
    }

    /** The code last sent to mob must match; it is used up. */
    static void checkCode(String mob, String code) {
        String want = Store.smsCode(mob);
        if (want == null || !want.equals(code)) {
            throw new ApiError("验证码错误");
        }
        Store.dropSms(mob);
    }
}
