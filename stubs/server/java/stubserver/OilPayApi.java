// Part of the stand-in for the app's backend, which can't be had: paying for fuel at the pump (stations, guns, orders, coupons).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.*;

public class OilPayApi {

    static final String[] WAY_NAMES = {"", "银联支付", "微信支付", "", "翼支付", "支付宝"};

    static JsonObject area() {
        return Store.area("oilpay");
    }

    public static void register(StubServer s) {
        s.route("/api/ShihuaPayCommon/PayWay", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list(area(), "payWays")) {
                if (!"99".equals(str(e.getAsJsonObject(), "payWay")) || "1".equals(r.param("walletPay"))) {
                    out.add(e);
                }
            }
            return out;
        });
        s.route("/api/shihuaPay/undoneOrder", r -> {
            JsonArray undone = new JsonArray();
            for (JsonElement e : ofUser(list(area(), "orders"), r.user())) {
                JsonObject o = e.getAsJsonObject();
                if ("2".equals(str(o, "payStatus"))) {
                    undone.add(json(map("orderSn", str(o, "orderSn"), "payWay", o.get("payWay").getAsInt())));
                }
            }
            return map("count", undone.size(), "undoneList", undone);
        });
        s.route("/api/headOilPay/oilPay", OilPayApi::station);
        s.route("/api/headOilPay/getBankCards", r -> {
            JsonArray cards = new JsonArray();
            for (JsonElement e : ofUser(list(Store.area("account"), "bankCards"), r.user())) {
                if (!e.getAsJsonObject().has("active") || e.getAsJsonObject().get("active").getAsBoolean()) {
                    cards.add(e);
                }
            }
            return map("cardList", cards);
        });
        s.route("/api/headOilPay/getGunNo", r -> map("gunNo", station(r.param("deviceUserId")).get("guns")));
        s.route("/api/stationOrder/getAppOrder", r -> {
            r.user();
            int minutes = r.intParam("timeAmplitude", 20);
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(list(area(), "stationOrders"), "deviceUserId", r.param("deviceUserId", ""))) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "takenBy").isEmpty() && (int) num(o, "nozzleNo") == r.intParam("nozzleNo", -1)
                        && num(o, "ageMinutes") <= minutes) {
                    JsonObject c = o.deepCopy();
                    c.addProperty("tranTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(new java.util.Date(System.currentTimeMillis() - (long) num(o, "ageMinutes") * 60000)));
                    c.addProperty("select", false);
                    out.add(c);
                }
            }
            return map("onlineList", out);
        });
        s.route("/api/oilCoupon/availableCount", r -> map("availableCount", String.valueOf(usable(r).size())));
        s.route("/api/oilCoupon/availableOilCoupon", r -> {
            JsonArray all = new JsonArray();
            usable(r).forEach(all::add);
            return page(all, r, "oilCouponId");
        });
        s.route("/api/oilCoupon/checkOilCoupon", r -> {
            int amount = fen(r.param("payMoney"));
            int off = discount(r.user(), r.param("oilCouponList"), r.param("oilType", ""), amount, null);
            return map("describe", "已选优惠券，共减" + yuan(off) + "元");
        });
        for (String ch : new String[]{"shihuaUnionPay:1", "shihuaWxPay:2", "shihuaBestPay:4", "shihuaAliPay:5"}) {
            String base = "/api/" + ch.split(":")[0] + "/";
            int way = Integer.parseInt(ch.split(":")[1]);
            s.route(base + "confirmOilPay", r -> confirm(r, way));
            StubServer.Handler pay = r -> pay(r, way);
            s.route(base + "pay", pay);
            s.route(base + "Pay", pay);
            StubServer.Handler cancel = OilPayApi::cancel;
            s.route(base + "cancelConfirmPay", cancel);
            s.route(base + "CancelConfirmPay", cancel);
            StubServer.Handler info = r -> info(r, order(r.param("orderSn", r.param("orderSnId"))));
            s.route(base + "OilPayDone", info);
            s.route(base + "oilPayInfo", info);
        }
        s.route("/api/orderEvaluate/evaluatePage", r -> {
            anyOrder(r.param("orderSn", ""));
            return map("pageUrl", r.base() + "/bestPay/index.html#/evaluate?orderSn=" + r.param("orderSn"));
        });
        s.route("/api/orderEvaluate/hadEvaluate", r -> {
            JsonObject o = anyOrder(r.param("orderSn", ""));
            if (!str(o, "paidTime").isEmpty() && "0".equals(str(o, "hadEvaluate"))) {
                return map("hadEvaluate", "0");
            }
            throw new ApiError("该订单暂不可评价");
        });
    }

    // ---- stations ----

    static JsonObject station(String deviceUserId) {
        JsonObject st = find(list(area(), "stations"), "deviceUserId", deviceUserId == null ? "" : deviceUserId);
        if (st == null) {
            throw new ApiError("无效的油站二维码");
        }
        return st;
    }

    /** The scanned station: deviceUserId + dutyCode, or its aggregate code tk / ctk (then with its open order). */
    static Object station(Req r) {
        r.user();
        String payMode = r.param("payMode", "");
        if ("CEZ".equals(payMode)) {
            String ts = r.param("timestamp", "");
            String sign = r.param("sign", "");
            if (!sign.equalsIgnoreCase(md5(ts + payMode + "SIGN_KEY_PLACEHOLDER"))
                    && !sign.equalsIgnoreCase(md5(ts + payMode + "YOUR_PAY_SIGN_SECRET"))) {
                throw new ApiError("签名错误");
            }
        }
        JsonObject st;
        String tk = r.param("tk", r.param("ctk", ""));
        if (!tk.isEmpty()) {
            st = find(list(area(), "stations"), "tk", tk);
            if (st == null) {
                throw new ApiError("无效的油站二维码");
            }
        } else {
            st = station(r.param("deviceUserId"));
            if (!str(st, "dutyCode").equals(r.param("dutyCode", ""))) {
                throw new ApiError("当前班次已结束，请重新扫码");
            }
        }
        String way = r.param("payWay", "1");
        JsonArray ways = new JsonArray();
        for (JsonElement e : st.getAsJsonArray("payWays")) {
            String w = e.getAsString();
            ways.add(json(map("payWay", w, "payWayCN", WAY_NAMES[Integer.parseInt(w)], "selected", w.equals(way))));
        }
        Map<String, Object> d = map("userDeviceId", str(st, "deviceUserId"), "dutyCode", str(st, "dutyCode"),
                "shopName", str(st, "shopName"), "userName", str(st, "userName"),
                "payMode", payMode.isEmpty() ? str(st, "payMode") : payMode, "payModeToken", "PMT" + nextId(),
                "payWayList", ways, "bindUrl", r.base() + "/stub/page?n=bindcard");
        JsonObject prices = st.getAsJsonObject("prices");
        if (tk.isEmpty()) {
            JsonObject ml = new JsonObject();
            for (String g : prices.keySet()) {
                JsonArray a = new JsonArray();
                a.add(prices.get(g).getAsString());
                ml.add("oil" + g, a);
            }
            d.put("moneyList", ml);
        } else {
            JsonObject so = null;
            for (JsonElement e : filter(list(area(), "stationOrders"), "deviceUserId", str(st, "deviceUserId"))) {
                if (str(e.getAsJsonObject(), "takenBy").isEmpty()) {
                    so = e.getAsJsonObject();
                    break;
                }
            }
            if (so == null) {
                throw new ApiError("暂无待支付的加油订单");
            }
            d.put("oilOrderSn", str(so, "tranNo"));
            d.put("oilType", str(so, "oilType"));
            d.put("oilPrice", str(so, "listingPrice"));
            d.put("oilLiter", str(so, "vol"));
            d.put("orderMoney", str(so, "tradingAmount"));
        }
        return d;
    }

    // ---- orders ----

    static Object confirm(Req r, int way) {
        JsonObject user = r.user();
        JsonObject st = station(r.param("userDeviceId"));
        String tranNo = r.param("tranNo", r.param("oilOrderSn", ""));
        String oilType;
        int price;
        int amount;
        String liter;
        JsonObject so = null;
        if (!tranNo.isEmpty()) {
            so = find(list(area(), "stationOrders"), "tranNo", tranNo);
            if (so == null || !str(so, "takenBy").isEmpty() || !str(so, "deviceUserId").equals(str(st, "deviceUserId"))) {
                throw new ApiError("该笔加油订单不存在或已支付");
            }
            oilType = str(so, "oilType");
            price = fen(str(so, "listingPrice"));
            amount = fen(str(so, "tradingAmount"));
            liter = str(so, "vol");
        } else {
            oilType = r.param("oilType", "");
            JsonObject prices = st.getAsJsonObject("prices");
            if (!prices.has(oilType)) {
                throw new ApiError("该油站暂无此油品");
            }
            price = fen(prices.get(oilType).getAsString());
            if (r.param("oilMoney") != null && !r.param("oilMoney").isEmpty() && fen(r.param("oilMoney")) != price) {
                throw new ApiError("油价已调整，请重新下单");
            }
            amount = fen(r.param("actualPayMoney"));
            liter = BigDecimal.valueOf(amount).divide(BigDecimal.valueOf(price), 2, RoundingMode.HALF_UP).toPlainString();
        }
        if (amount <= 0) {
            throw new ApiError("请输入正确的加油金额");
        }
        JsonObject card = null;
        if (way == 1) {
            card = find(ofUser(list(Store.area("account"), "bankCards"), user), "cardId", r.param("cardId", ""));
            if (card == null || (card.has("active") && !card.get("active").getAsBoolean())) {
                throw new ApiError("请选择银行卡");
            }
        }
        String sn = "OP" + System.currentTimeMillis() + nextId();
        List<JsonObject> used = new ArrayList<>();
        int off = way == 4 ? 0 : discount(user, r.param("oilCouponList"), oilType, amount, used);
        for (JsonObject c : used) {
            c.addProperty("status", "2");
            c.addProperty("statusCN", "使用中");
            c.addProperty("lockedBy", sn);
        }
        if (so != null) {
            so.addProperty("takenBy", sn);
        }
        JsonObject o = json(map("orderSn", sn, "userId", str(user, "userId"), "payWay", way,
                "deviceUserId", str(st, "deviceUserId"), "shopName", str(st, "shopName"), "userName", str(st, "userName"),
                "oilType", oilType, "oilMoney", price, "oilLiter", liter, "orderMoney", amount, "discountMoney", off,
                "payMoney", amount - off, "payStatus", "2", "addTime", now(), "tranNo", tranNo,
                "paymentSn", "PS" + sn, "paymentTn", "TN" + sn, "hadEvaluate", "0",
                "bankName", card == null ? "" : str(card, "bankName"), "cardNo", card == null ? "" : str(card, "tailNum")));
        list(area(), "orders").asList().add(0, o);
        JsonObject d = o.deepCopy();
        d.addProperty("orderSnId", sn);
        d.addProperty("paymentTnId", "TN" + sn);
        d.addProperty("msgId", "");
        d.addProperty("typeId", "0");
        d.addProperty("payType", "qr");
        // The QR pay link points at a page served by this stub rather than at UnionPay, and
        // paymentTnId is just "TN" plus the order number, so no UnionPay transaction stands behind
        // either value.
        d.addProperty("qrpayUrl", r.base() + "/stub/page?n=unionpay&orderSn=" + sn);
        d.addProperty("bankCardNo", card == null ? "" : str(card, "bankName") + " 尾号" + str(card, "tailNum"));
        d.addProperty("activityName", "");
        return d;
    }

    /** The pay step: billing, so the order stays unpaid unless a test set Store.paid. */
    static Object pay(Req r, int way) {
        JsonObject o = way == 2 ? find(list(area(), "orders"), "paymentSn", r.param("paymentSn", ""))
                : order(r.param("orderSnId", r.param("orderSn")));
        if (o == null) {
            throw new ApiError("订单不存在");
        }
        if (!"2".equals(str(o, "payStatus"))) {
            throw new ApiError("订单已" + status(o));
        }
        if (Store.paid) {
            settle(o);
        }
        String sn = str(o, "orderSn");
        if (way == 2) {
            // The WeChat Pay app parameters carry fixed placeholders for partnerid and sign and a
            // prepayid built from the order number, whereas the WeChat Pay service issues the
            // prepay id and signs the parameter set, so these values cannot start a real WeChat
            // payment.
            return map("partnerid", "stub-partner", "prepayid", "wx" + sn, "noncestr", "n" + nextId(),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "packageName", "Sign=WXPay",
                    "sign", "stub-sign", "payStatus", str(o, "payStatus"), "paymentSn", str(o, "paymentSn"),
                    "gameUrl", "", "hadEvaluate", str(o, "hadEvaluate"));
        }
        if (way == 1) {
            return map("orderSn", sn, "paymentTn", str(o, "paymentTn"), "payStatus", str(o, "payStatus"));
        }
        return map("payInfo", "orderSn=" + sn + "&payMoney=" + o.get("payMoney").getAsInt());
    }

    static void settle(JsonObject o) {
        o.addProperty("payStatus", "1");
        o.addProperty("paidTime", now());
        for (JsonElement e : filter(coupons(), "lockedBy", str(o, "orderSn"))) {
            e.getAsJsonObject().addProperty("status", "3");
            e.getAsJsonObject().addProperty("statusCN", "已使用");
        }
    }

    static Object cancel(Req r) {
        JsonObject o = order(r.param("orderSn", r.param("orderSnId")));
        if (!"2".equals(str(o, "payStatus"))) {
            throw new ApiError("订单已" + status(o) + "，不能取消");
        }
        o.addProperty("payStatus", "4");
        for (JsonElement e : filter(coupons(), "lockedBy", str(o, "orderSn"))) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("status", "1");
            c.addProperty("statusCN", "未使用");
            c.remove("lockedBy");
        }
        JsonObject so = find(list(area(), "stationOrders"), "takenBy", str(o, "orderSn"));
        if (so != null) {
            so.remove("takenBy");
        }
        return Raw.json(map("status", 0, "msg", "订单已取消"));
    }

    static Object info(Req r, JsonObject o) {
        JsonObject d = o.deepCopy();
        d.addProperty("payableMoney", o.get("payMoney").getAsInt());
        d.addProperty("payStatusText", status(o));
        d.addProperty("transactionSn", str(o, "paidTime").isEmpty() ? "" : str(o, "paymentTn"));
        d.addProperty("qrpayUrl", r.base() + "/stub/page?n=unionpay&orderSn=" + str(o, "orderSn"));
        d.addProperty("userAlias", str(o, "userName"));
        d.addProperty("gameUrl", "");
        return d;
    }

    static String status(JsonObject o) {
        switch (str(o, "payStatus")) {
            case "1": return "支付成功";
            case "2": return "待支付";
            case "3": return "支付中";
            default: return "关闭";
        }
    }

    static JsonObject order(String orderSn) {
        JsonObject o = find(list(area(), "orders"), "orderSn", orderSn == null ? "" : orderSn);
        if (o == null) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    /** An oil or card-recharge order, for the evaluation endpoints. */
    static JsonObject anyOrder(String orderSn) {
        JsonObject o = find(list(area(), "orders"), "orderSn", orderSn);
        if (o == null) {
            o = find(list(Store.area("iccard"), "orders"), "orderSn", orderSn);
        }
        if (o == null) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    // ---- coupons (oilpay.json "coupons": status 1 unused, 2 held by an unpaid order, 3 used) ----

    static JsonArray coupons() {
        return list(area(), "coupons");
    }

    static List<JsonObject> usable(Req r) {
        JsonObject user = r.user();
        int amount = fen(r.param("payMoney", "0"));
        String oilType = r.param("oilType", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ofUser(coupons(), user)) {
            JsonObject c = e.getAsJsonObject();
            if (fits(c, oilType, amount)) {
                out.add(c);
            }
        }
        return out;
    }

    static boolean fits(JsonObject c, String oilType, int amount) {
        return "1".equals(str(c, "status")) && (str(c, "oilType").isEmpty() || str(c, "oilType").equals(oilType))
                && fen(str(c, "leastMoney")) <= amount && now().compareTo(str(c, "endTime") + " 23:59:59") <= 0;
    }

    /** Sum of the chosen coupons in fen (at most the amount); refuses a coupon that doesn't apply. */
    static int discount(JsonObject user, String listJson, String oilType, int amount, List<JsonObject> used) {
        int off = 0;
        if (listJson == null || listJson.trim().isEmpty()) {
            return 0;
        }
        for (JsonElement e : JsonParser.parseString(listJson).getAsJsonArray()) {
            JsonObject c = find(ofUser(coupons(), user), "oilCouponId", str(e.getAsJsonObject(), "oilCouponId"));
            if (c == null || !fits(c, oilType, amount)) {
                throw new ApiError("所选优惠券不可用");
            }
            off += fen(str(c, "money"));
            if (used != null) {
                used.add(c);
            }
        }
        return Math.min(off, amount);
    }

    // ---- money ----

    static int fen(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValueExact();
        } catch (RuntimeException e) {
            throw new ApiError("金额格式不正确");
        }
    }

    static String yuan(int fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
