// Part of the stand-in for the app's backend, which can't be had: fuel IC cards (binding, balances, bills, recharge orders, card applications).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.*;

public class IcCardApi {

    static final String[] CHANNELS = {"shihuaNewICRecharge:1", "shihuaICWxRecharge:2", "shihuaICAliRecharge:3"};

    static JsonObject area() {
        return Store.area("iccard");
    }

    public static void register(StubServer s) {
        s.route("/api/headICRecharge/recharge", IcCardApi::rechargePage);
        s.route("/api/shihuaNewICRecharge/rechargePage", IcCardApi::rechargePage);
        s.route("/api/shihuaPay/undoneICOrder", r -> {
            JsonArray undone = new JsonArray();
            for (JsonElement e : ofUser(list(area(), "orders"), r.user())) {
                if (e.getAsJsonObject().get("orderStatus").getAsInt() == 1) {
                    undone.add(json(map("orderSn", str(e.getAsJsonObject(), "orderSn"), "payWay", e.getAsJsonObject().get("payType").getAsInt())));
                }
            }
            return map("count", undone.size(), "undoneList", undone);
        });
        s.route("/api/ShihuaPayCommon/IcActivity", r -> {
            r.user();
            JsonArray out = new JsonArray();
            JsonObject a = activity(r.intParam("payType", 0), r.intParam("money", 0));
            if (a != null) {
                out.add(a);
            }
            return out;
        });
        s.route("/api/ShihuaPayCommon/getICTicket", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : ofUser(list(area(), "tickets"), r.user())) {
                if (usable(e.getAsJsonObject(), r.intParam("money", 0))) {
                    out.add(e);
                }
            }
            return out;
        });
        s.route("/api/ShihuaPayCommon/useICTicket", r -> {
            List<JsonObject> used = tickets(r.user(), r.param("ticketCode"), r.intParam("money", 0));
            return map("describe", "已选" + used.size() + "张，共减" + sum(used) + "元");
        });
        s.route("/api/shihuaNewICRecharge/ICPreCheck", r -> {
            create(r, 1, r.param("ticket"), true);
            return map();
        });
        s.route("/api/shihuaNewICRecharge/ICPreRecharge", r -> create(r, 1, r.param("ticket"), false));
        s.route("/api/shihuaICWxRecharge/confirm", r -> create(r, 2, r.param("ticket"), false));
        s.route("/api/shihuaICAliRecharge/confirm", r -> create(r, 3, r.param("ticket"), false));
        s.route("/api/shihuaNewICRecharge/paySms", r -> {
            JsonObject o = unpaid(r);
            JsonObject user = find(users(), "userId", str(o, "userId"));
            boolean signed = find(list(Store.area("account"), "signCards"), "bankCard", str(o, "accountNo")) != null;
            if (signed) {
                Store.issueSms(str(user, "mob"));
            }
            return map("signState", signed ? "01" : "00", "orderSn", str(o, "orderSn"), "bankCard", str(o, "accountNo"),
                    "signUrl", signed ? "" : r.base() + "/stub/page?n=unionpay-sign&bankCard=" + str(o, "accountNo"));
        });
        s.route("/api/shihuaNewICRecharge/pay", r -> {
            JsonObject o = unpaid(r);
            String code = Store.smsCode(str(find(users(), "userId", str(o, "userId")), "mob"));
            if (code == null || !code.equals(r.param("vCode"))) {
                throw new ApiError("验证码错误");
            }
            if (!Store.paid) {
                throw new ApiError("银行扣款未成功，订单未支付");
            }
            settle(o);
            return map("orderSn", str(o, "orderSn"));
        });
        s.route("/api/shihuaNewICRecharge/RecheckCompany", r -> {
            JsonObject o = unpaid(r);
            return map("url", r.base() + "/stub/page?n=unionpay&orderSn=" + str(o, "orderSn"), "maskNo", mask(str(o, "accountNo")),
                    "sequence", "SQ" + str(o, "orderSn"));
        });
        s.route("/api/shihuaICWxRecharge/pay", r -> {
            JsonObject o = unpaid(r);
            // In this stub, the order is settled as soon as the app asks for the pay parameters,
            // whenever Store.paid is set. With WeChat Pay, a merchant learns that an order was
            // paid only after the user pays, through WeChat's payment notification or an order
            // query.
            if (Store.paid) {
                settle(o);
            }
            // These WeChat Pay fields are fixed (appid, partnerid, package, sign) or built from
            // the order, and WeChat Pay is never called. A real server gets the prepay id from
            // WeChat Pay and signs these fields with the merchant key, and WeChat refuses a
            // payment request whose sign does not match.
            return map("appid", "stub-app", "partnerid", "stub-partner", "prepayid", "wx" + str(o, "orderSn"),
                    "noncestr", "n" + nextId(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "packageName", "Sign=WXPay", "sign", "stub-sign");
        });
        s.route("/api/shihuaICAliRecharge/pay", r -> {
            JsonObject o = unpaid(r);
            if (Store.paid) {
                settle(o);
            }
            // Here payInfo is only the order number and amount, with no signature. The order
            // string that the Alipay SDK takes from a real server carries the app id, the order
            // details and a signature made with the merchant's private key.
            return map("payInfo", "orderSn=" + str(o, "orderSn") + "&payMoney=" + str(o, "payMoney"));
        });
        for (String ch : CHANNELS) {
            String base = "/api/" + ch.split(":")[0] + "/";
            s.route(base + "cancel", r -> {
                JsonObject o = unpaid(r);
                o.addProperty("orderStatus", 2);
                for (JsonElement e : filter(list(area(), "tickets"), "lockedBy", str(o, "orderSn"))) {
                    e.getAsJsonObject().addProperty("status", "1");
                    e.getAsJsonObject().remove("lockedBy");
                }
                return Raw.json(map("status", 0, "msg", "订单已取消"));
            });
            s.route(base + "billDetail", r -> detail(order(r)));
        }
        // the pay result the app reports, for any order this server handed out: kept on the order, which is
        // answered with its state
        s.route("/api/order/GetOrderStatus", r -> {
            JsonObject o = handedOut(r.param("orderSn", ""));
            o.addProperty("reportedPayStatus", r.param("payStatus", ""));
            boolean paid = o.has("paid") ? o.get("paid").getAsBoolean() : o.has("active") ? o.get("active").getAsBoolean()
                    : !str(o, "paidTime").isEmpty();
            Map<String, Object> d = map("orderSn", r.param("orderSn"), "payStatus", paid ? 1 : 0);
            if (o.has("orderStatus")) {
                d.put("orderStatus", o.get("orderStatus").getAsInt());
            }
            return d;
        });
        s.route("/webapp/shihuaICBenefit/refreshOrderStatus", r -> {
            JsonObject o = order(r);
            return map("orderSn", str(o, "orderSn"), "orderStatus", o.get("orderStatus").getAsInt());
        });
        s.route("/api/shihuaCard/myIC", r -> {
            JsonArray cards = ofUser(list(area(), "cards"), r.user());
            if ("1".equals(r.param("all", "")) && cards.size() == 0) {
                // all=1: the cards this user once bound, so that one can be bound again by number
                cards = filter(list(area(), "cards"), "lastUserId", str(r.user(), "userId"));
            }
            JsonArray out = new JsonArray();
            int total = 0;
            for (JsonElement e : cards) {
                JsonObject c = e.getAsJsonObject();
                total += c.get("money").getAsInt();
                JsonArray bl = new JsonArray();
                for (int i = 0; i < Math.min(3, list(c, "bills").size()); i++) {
                    bl.add(list(c, "bills").get(i));
                }
                out.add(json(map("shihuaICId", str(c, "shihuaICId"), "cardNo", str(c, "cardNo"), "money", str(c, "money"), "billList", bl)));
            }
            JsonObject first = cards.size() > 0 ? cards.get(0).getAsJsonObject() : new JsonObject();
            return map("name", str(first, "name"), "idNo", str(first, "idNo"), "totalCount", String.valueOf(cards.size()),
                    "totalMoney", total, "list", out);
        });
        s.route("/api/shihuaCard/getICBill", r -> {
            JsonArray bills = list(myCard(r, "shihuaICId", r.param("shihuaICId")), "bills");
            JsonArray out = new JsonArray();
            String last = r.param("billLastId", "");
            boolean on = last.isEmpty();
            for (JsonElement e : bills) {
                if (on && out.size() < r.intParam("limit", 10)) {
                    out.add(e);
                }
                on = on || str(e.getAsJsonObject(), "shihuaBillId").equals(last);
            }
            return map("list", out);
        });
        s.route("/api/shihuaCard/oilBillDetail", r -> {
            JsonObject c = myCard(r, "cardNo", r.param("cardNo"));
            JsonObject b = find(list(c, "bills"), "shihuaBillId", r.param("shihuaBillId", ""));
            if (b == null) {
                throw new ApiError("账单不存在");
            }
            JsonObject d = b.deepCopy();
            d.addProperty("hadEvaluate", str(b, "hadEvaluate").isEmpty() ? "0" : str(b, "hadEvaluate"));
            return d;
        });
        s.route("/api/shihuaCard/bindCard", r -> {
            JsonObject user = r.user();
            JsonObject c = find(list(area(), "cards"), "cardNo", r.param("cardNo", "").trim());
            if (c == null) {
                throw new ApiError("卡号不存在，请核对后重新输入");
            }
            if (!str(c, "name").equals(r.param("name", "").trim()) || !str(c, "idNo").equalsIgnoreCase(r.param("idNo", "").trim())) {
                throw new ApiError("持卡人姓名或证件号与卡片信息不符");
            }
            if (!str(c, "userId").isEmpty()) {
                throw new ApiError(str(c, "userId").equals(str(user, "userId")) ? "该卡已绑定" : "该卡已被其他用户绑定");
            }
            c.addProperty("userId", str(user, "userId"));
            c.addProperty("bindTime", String.valueOf(System.currentTimeMillis() / 1000));
            return map("shihuaICId", str(c, "shihuaICId"));
        });
        s.route("/api/shihuaCard/unbindCard", r -> {
            JsonObject c = myCard(r, "shihuaICId", r.param("shihuaICId"));
            c.addProperty("lastUserId", str(c, "userId"));
            c.addProperty("userId", "");
            return map();
        });
        s.route("/api/shihuaCard/canApply", r -> map("isCanApply",
                find(list(area(), "applications"), "userId", str(r.user(), "userId")) == null ? 1 : 0));
        s.route("/api/shihuaCard/postCardApply", r -> {
            JsonObject user = r.user();
            if (r.param("userName", "").trim().isEmpty() || !r.param("userIDNum", "").matches("\\d{17}[\\dXx]")) {
                throw new ApiError("请填写正确的姓名和身份证号");
            }
            if (!r.param("mob", "").matches("1\\d{10}")) {
                throw new ApiError("请填写正确的手机号");
            }
            if (r.param("userIDFrontImgKey", "").isEmpty() || r.param("userIDBackImgKey", "").isEmpty()) {
                throw new ApiError("请上传身份证正反面照片");
            }
            remove(list(area(), "applications"), "userId", str(user, "userId"));
            String id = String.valueOf(nextId());
            JsonObject a = json(map("shihuaCardApplyId", id, "userId", str(user, "userId"), "type", r.param("type", ""),
                    "userName", r.param("userName"), "userIDNum", r.param("userIDNum"), "mob", r.param("mob"),
                    "way", r.param("way", ""), "serviceStationId", r.param("serviceStationId", ""),
                    "address", r.param("province", "") + r.param("city", "") + r.param("district", "") + r.param("address", ""),
                    "rejectReason", "", "log", List.of(map("shihuaCardApplyId", id, "applyStatus", "0", "dateTime", now()))));
            list(area(), "applications").add(a);
            return map("shihuaCardApplyId", id);
        });
        s.route("/api/shihuaCard/OperateLog", r -> {
            JsonObject a = find(list(area(), "applications"), "userId", str(r.user(), "userId"));
            if (a == null) {
                return map("operateLog", new JsonArray());
            }
            return map("operateLog", a.get("log"), "trackNo", "", "trackUrl", "",
                    "cardApply", map("address", str(a, "address"), "mob", str(a, "mob"), "way", str(a, "way"),
                            "serviceStationName", str(a, "serviceStationId"), "rejectReason", str(a, "rejectReason")));
        });
        s.route("/api/ShihuaCompanyApp/DownLink", r -> map("androidLink", r.base() + "/stub/download/app.apk"));
    }

    static Object rechargePage(Req r) {
        JsonObject user = r.user();
        JsonArray ic = new JsonArray();
        for (JsonElement e : ofUser(list(area(), "cards"), user)) {
            ic.add(json(map("cardNo", str(e.getAsJsonObject(), "cardNo"), "bindTime", str(e.getAsJsonObject(), "bindTime"), "selected", ic.size() == 0)));
        }
        JsonArray banks = new JsonArray();
        for (JsonElement e : ofUser(list(Store.area("account"), "signCards"), user)) {
            JsonObject b = e.getAsJsonObject();
            String no = str(b, "bankCard");
            banks.add(json(map("bankName", str(b, "bankInstName"), "tailNum", no.substring(no.length() - 4), "bankNum", no, "selected", banks.size() == 0)));
        }
        for (JsonElement e : ofUser(list(Store.area("account"), "bankCards"), user)) {
            JsonObject b = e.getAsJsonObject();
            banks.add(json(map("bankName", str(b, "bankName"), "tailNum", str(b, "tailNum"), "bankNum", str(b, "cardNo"), "selected", banks.size() == 0)));
        }
        JsonArray types = new JsonArray();
        for (JsonElement e : list(area(), "payTypes")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("selected", types.size() == 0);
            types.add(t);
        }
        return map("icList", ic, "bankList", banks, "icPayTypeList", types, "bind", 1,
                "orderMoneyMax", area().get("orderMoneyMax").getAsInt(), "unType", str(area(), "unType"),
                "moneyList", area().get("moneyList"));
    }

    /** Checks a recharge the way the server would and, unless dryRun, creates the unpaid order. */
    static Object create(Req r, int payType, String ticketJson, boolean dryRun) {
        JsonObject user = r.user();
        JsonObject card = find(ofUser(list(area(), "cards"), user), "cardNo", r.param("cardNo", ""));
        if (card == null) {
            throw new ApiError("请选择已绑定的加油卡");
        }
        int money;
        try {
            money = Integer.parseInt(r.param("money", "").trim());
        } catch (NumberFormatException e) {
            throw new ApiError("请输入正确的充值金额");
        }
        int max = area().get("orderMoneyMax").getAsInt();
        if (money < 100 || money > max) {
            throw new ApiError("单笔充值金额需在100元至" + max + "元之间");
        }
        String account = "";
        if (payType == 1) {
            account = r.param("accountNo", "").replace(" ", "");
            if (!account.matches("\\d{16,19}")) {
                throw new ApiError("请输入正确的银行卡号");
            }
        }
        List<JsonObject> used = tickets(user, ticketJson, money);
        int off = Math.min(sum(used), money);
        JsonObject act = payType == 1 ? activity(1, money) : null;
        int benefit = act == null ? 0 : act.get("benefitMoney").getAsInt();
        if (dryRun) {
            return null;
        }
        String sn = "IC" + System.currentTimeMillis() + nextId();
        for (JsonObject t : used) {
            t.addProperty("status", "2");
            t.addProperty("lockedBy", sn);
        }
        JsonObject o = json(map("orderSn", sn, "userId", str(user, "userId"), "payType", payType, "cardNo", str(card, "cardNo"),
                "accountNo", account, "money", money, "couponMoney", off, "benefitMoney", benefit, "payMoney", money - off,
                "orderStatus", 1, "addTime", now(), "paidTime", "", "hadEvaluate", "0", "unType", str(area(), "unType")));
        list(area(), "orders").asList().add(0, o);
        List<Object> benefits = new ArrayList<>();
        if (act != null) {
            benefits.add(map("benefitName", str(act, "displayName"), "benefitAct", "返", "benefitMoney", benefit, "benefitNote", ""));
        }
        return map("orderSn", sn, "name", str(card, "name"), "oilCard", str(card, "cardNo"), "accountNo", account,
                "bankCard", account.isEmpty() ? "" : mask(account), "orderMoney", String.valueOf(money),
                "chargeMoney", String.valueOf(money), "saleMoney", String.valueOf(off), "payMoney", String.valueOf(money - off),
                "benefitArray", benefits);
    }

    static Map<String, Object> detail(JsonObject o) {
        int st = o.get("orderStatus").getAsInt();
        String[] names = {"已提交订单", "支付", "充值到卡"};
        List<Object> progress = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            int ps = i == 0 || st == 4 ? 1 : st == 2 ? (i == 1 ? -1 : 3) : (i == 1 ? 2 : 3);
            progress.add(map("progressPosition", String.valueOf(i + 1), "progressStatus", ps, "progressContent", names[i],
                    "progressStatusText", ps == 1 ? "已完成" : ps == 2 ? "进行中" : ps == -1 ? "已取消" : "待进行"));
        }
        String text = st == 4 ? "充值成功" : st == 2 ? "已取消" : "待支付";
        Map<String, Object> d = map("orderSn", str(o, "orderSn"), "cardNo", str(o, "cardNo"), "accountNo", mask(str(o, "accountNo")),
                "money", o.get("money").getAsInt(), "payMoney", o.get("payMoney").getAsInt(), "couponMoney", o.get("couponMoney").getAsInt(),
                "benefitMoney", String.valueOf(o.get("benefitMoney").getAsInt()), "addTime", str(o, "addTime"),
                "currentStatus", text, "frontOrderStatus", "1", "orderStatus", st, "unType", str(o, "unType"), "chargeType", 0,
                "payWayText", new String[]{"", "银联支付", "微信支付", "支付宝"}[o.get("payType").getAsInt()],
                "progresses", progress, "gameUrl", "", "hadEvaluate", str(o, "hadEvaluate"));
        return d;
    }

    /** A paid recharge: the card's balance rises by the amount (and any activity bonus), with bills for both. */
    static void settle(JsonObject o) {
        o.addProperty("orderStatus", 4);
        o.addProperty("paidTime", now());
        JsonObject card = find(list(area(), "cards"), "cardNo", str(o, "cardNo"));
        int money = o.get("money").getAsInt() * 100;
        int bonus = o.get("benefitMoney").getAsInt() * 100;
        card.addProperty("money", card.get("money").getAsInt() + money + bonus);
        if (bonus > 0) {
            list(card, "bills").asList().add(0, bill("充值赠送", bonus, str(o, "orderSn")));
        }
        list(card, "bills").asList().add(bonus > 0 ? 1 : 0, bill("充值", money, str(o, "orderSn")));
        for (JsonElement e : filter(list(area(), "tickets"), "lockedBy", str(o, "orderSn"))) {
            e.getAsJsonObject().addProperty("status", "3");
        }
    }

    static JsonObject bill(String title, int fen, String orderSn) {
        return json(map("shihuaBillId", String.valueOf(nextId()), "money", String.valueOf(fen), "billTime", now(),
                "comment", orderSn, "title", title, "type", "1", "orderSn", orderSn));
    }

    static JsonObject order(Req r) {
        JsonObject o = find(list(area(), "orders"), "orderSn", r.param("orderSn", ""));
        if (o == null) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    /** An order of any area: an IC recharge, a pump payment, a bank card's check, a points-shop or wash-coupon order. */
    static JsonObject handedOut(String orderSn) {
        JsonObject o = find(list(area(), "orders"), "orderSn", orderSn);
        if (o == null) {
            o = find(list(Store.area("oilpay"), "orders"), "orderSn", orderSn);
        }
        if (o == null) {
            o = find(list(Store.area("account"), "bankCards"), "checkOrderSn", orderSn);
        }
        if (o == null) {
            o = find(list(Store.area("points"), "saleOrders"), "orderSn", orderSn);
        }
        if (o == null) {
            o = find(list(Store.area("wash"), "saleOrders"), "saleOrderSn", orderSn);
        }
        if (o == null) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    static JsonObject unpaid(Req r) {
        JsonObject o = order(r);
        if (o.get("orderStatus").getAsInt() != 1) {
            throw new ApiError(o.get("orderStatus").getAsInt() == 4 ? "订单已支付" : "订单已取消");
        }
        return o;
    }

    static JsonObject myCard(Req r, String field, String value) {
        JsonObject c = find(ofUser(list(area(), "cards"), r.user()), field, value == null ? "" : value);
        if (c == null) {
            throw new ApiError("加油卡不存在");
        }
        return c;
    }

    static JsonObject activity(int payType, int money) {
        for (JsonElement e : list(area(), "activities")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("payType").getAsInt() == payType && money >= a.get("minMoney").getAsInt()) {
                return a;
            }
        }
        return null;
    }

    static boolean usable(JsonObject t, int money) {
        return "1".equals(str(t, "status")) && num(t, "leastMoney") <= money;
    }

    /** The tickets named in a JSON list of {code,money}; refuses one that isn't the user's or doesn't apply. */
    static List<JsonObject> tickets(JsonObject user, String listJson, int money) {
        List<JsonObject> out = new ArrayList<>();
        if (listJson == null || !listJson.trim().startsWith("[")) {
            return out;
        }
        for (JsonElement e : JsonParser.parseString(listJson).getAsJsonArray()) {
            JsonObject t = find(ofUser(list(area(), "tickets"), user), "code", str(e.getAsJsonObject(), "code"));
            if (t == null || !usable(t, money)) {
                throw new ApiError("所选充值券不可用");
            }
            out.add(t);
        }
        return out;
    }

    static int sum(List<JsonObject> tickets) {
        int s = 0;
        for (JsonObject t : tickets) {
            s += (int) num(t, "money");
        }
        return s;
    }

    static String mask(String no) {
        return no.length() < 8 ? no : no.substring(0, 4) + "****" + no.substring(no.length() - 4);
    }
}
