// Part of the stand-in for the mall's backend, which can't be had: sellers, goods, cart, orders, after-sales, ratings, favourites, addresses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Store.*;

public class MallApi {

    static final String P = "/index.php/m/";

    static JsonObject area() {
        return Store.area("mall");
    }

    public static void register(StubServer s) {
        s.route(P + "yijie-seller_info.html", r -> {
            JsonObject sl = seller(r.param("seller_id"));
            JsonObject m = memberOrNull(r);
            boolean fav = m != null && list(m, "sellerFavs").contains(sl.get("id"));
            JsonArray goods = new JsonArray();
            for (JsonElement e : filter(list(area(), "goods"), "seller_id", str(sl, "id"))) {
                goods.add(goodsJson(e.getAsJsonObject()));
            }
            return List.of(map("recommend", sl.get("recommend"), "addr", str(sl, "addr"), "tel", str(sl, "tel"),
                    "seller_has_fav", fav ? "true" : "false", "name", str(sl, "name"), "url", str(sl, "url")),
                    map("id", sl.get("id"), "point", str(sl, "point"), "num", sl.get("num")), sl.get("tiles"), sl.get("promos"), goods);
        });
        // The search box (goods only; the seller page's search stays within its seller): goods whose name holds the keyword.
        s.route(P + "search-index.html", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list(area(), "goods")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "name").contains(r.param("keyword", "").trim()) && (r.param("seller_id") == null || str(g, "seller_id").equals(r.param("seller_id")))
                        && (!"1".equals(r.param("is_service")) || !str(g, "is_service").isEmpty())) {
                    out.add(goodsJson(g));
                }
            }
            return out;
        });
        // A seller's 全部商品 and its tiles' lists (a tile lists the goods it names), paged by the request's page.
        s.route(P + "yijie-all_goods.html", r -> {
            JsonArray out = new JsonArray();
            filter(list(area(), "goods"), "seller_id", str(seller(r.param("seller_id")), "id")).forEach(e -> out.add(goodsJson(e.getAsJsonObject())));
            return page(out, r, "id");
        });
        s.route(P + "yijie-virtual_gallery.html", r -> {
            JsonObject sl = seller(r.param("seller_id"));
            JsonObject tile = find(list(sl, "tiles"), "id", r.param("virtual_cat_id", ""));
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(list(area(), "goods"), "seller_id", str(sl, "id"))) {
                if (tile != null && list(tile, "goods").contains(e.getAsJsonObject().get("id"))) {
                    out.add(goodsJson(e.getAsJsonObject()));
                }
            }
            return page(out, r, "id");
        });
        s.route(P + "product-goods_spec.html", r -> {
            JsonObject g = goodsOf(r.param("product_id", ""));
            JsonObject p = product(g, r.param("product_id", ""));
            JsonArray values = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("products")) {
                JsonObject q = e.getAsJsonObject();
                values.add(json(map("is_default", q == p, "name", str(q, "name"), "product_id", q.get("product_id"))));
            }
            return map("spec", List.of(map("type", "规格", "value", values)), "product_info", map("url", str(g, "url"),
                    "price", str(p, "price"), "name", str(g, "name"), "num", p.get("store"), "product_id", p.get("product_id")));
        });
        s.route(P + "product-index.html", r -> {
            JsonObject g = goodsOf(r.param("product_id", ""));
            JsonObject p = product(g, r.param("product_id", ""));
            JsonObject sl = seller(str(g, "seller_id"));
            return map("name", str(g, "name"), "price", str(p, "price"), "spec", g.getAsJsonArray("products").size() > 1 ? "规格" : "",
                    "html", "", "is_service", str(g, "is_service"), "images", List.of(map("url", str(g, "url"))),
                    "product", map("id", p.get("product_id"), "store", p.get("store"), "seller", map("seller_id", sl.get("id"),
                            "seller_name", str(sl, "name"), "logo", str(sl, "url"), "addr", str(sl, "addr"))),
                    "point", map("point", new BigDecimal(str(p, "price")).intValue()));
        });
        s.route(P + "product-intro.html", r -> {
            JsonObject g = goodsOf(r.param("product_id", ""));
            return Raw.text("text/html; charset=utf-8", "<html><body><h3>" + str(g, "name") + "</h3><p>" + str(g, "intro") + "</p></body></html>");
        });
        s.route(P + "cart-addToCart.html", r -> {
            JsonObject m = member(r);
            JsonObject g = goodsOf(r.param("goods_id", ""));
            JsonObject p = product(g, r.param("product_id", ""));
            JsonObject line = find(list(m, "cart"), "product_id", str(p, "product_id"));
            boolean fast = "is_fastbuy".equals(r.param("btype"));
            int num = r.intParam("num", 1) + (line == null || fast ? 0 : line.get("num").getAsInt());
            if (num < 1 || num > p.get("store").getAsInt()) {
                throw ApiError.msg("库存不足");
            }
            if (line == null) {
                line = json(map("product_id", p.get("product_id"), "goods_id", g.get("id")));
                list(m, "cart").add(line);
            }
            line.addProperty("num", num);
            // A fast buy checks out this item alone; a plain add keeps the other checked items.
            for (JsonElement e : list(m, "cart")) {
                if (fast || e == line) {
                    e.getAsJsonObject().addProperty("selected", e == line ? 1 : 0);
                }
            }
            return map("quantity", num);
        });
        s.route(P + "cart-index.html", r -> cart(member(r), false));
        s.route(P + "cart-update.html", r -> {
            JsonObject m = member(r);
            JsonObject line = line(m, r.param("obj_ident", ""));
            int num = r.intParam("quantity", 0);
            if (num < 1 || num > product(goodsOf(str(line, "product_id")), str(line, "product_id")).get("store").getAsInt()) {
                throw ApiError.msg("库存不足");
            }
            line.addProperty("num", num);
            return cart(m, false);
        });
        s.route(P + "cart-remove.html", r -> {
            JsonObject m = member(r);
            for (JsonElement id : JsonParser.parseString(r.param("obj_ident", "[]")).getAsJsonArray()) {
                list(m, "cart").remove(line(m, id.getAsString()));
            }
            return cart(m, false);
        });
        s.route(P + "cart-select.html", r -> {
            JsonObject m = member(r);
            JsonArray ids = JsonParser.parseString(r.param("obj_ident", "[]")).getAsJsonArray();
            for (JsonElement e : list(m, "cart")) {
                e.getAsJsonObject().addProperty("selected", ids.contains(new JsonPrimitive("goods_" + str(e.getAsJsonObject(), "product_id"))) ? 1 : 0);
            }
            return map();
        });
        s.route(P + "cart-checkout.html", r -> {
            JsonObject m = member(r);
            JsonObject user = user(r);
            JsonObject c = cart(m, true);
            if (c.getAsJsonArray("aCart").size() == 0) {
                throw ApiError.msg("请选择商品");
            }
            BigDecimal total = BigDecimal.ZERO;
            int quantity = 0;
            JsonArray sel = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("aCart")) {
                JsonObject sc = e.getAsJsonObject();
                BigDecimal sub = BigDecimal.ZERO;
                int q = 0;
                for (JsonElement gl : sc.getAsJsonArray("goods_list")) {
                    sub = sub.add(new BigDecimal(str(gl.getAsJsonObject(), "subtotal")));
                    q += gl.getAsJsonObject().get("quantity").getAsInt();
                }
                total = total.add(sub);
                quantity += q;
                JsonObject ship = json(map("id", 1, "name", "快递"));
                sel.add(json(map("seller_info", sc.get("seller_info"), "quantity", q, "subtotal", money(sub),
                        "is_yijie", seller(str(sc.getAsJsonObject("seller_info"), "seller_id")).has("yijie") ? "1" : "",
                        "goods_list", sc.get("goods_list"), "coupon_lists", new JsonArray(), "def_shipping", ship,
                        "shipping_list", List.of(ship), "order_promotion", "")));
            }
            JsonObject addrs = json(addrs(m));
            return map("total_item_amount", money(total), "pmt_amount", "0.00", "total_amount", money(total), "total_freight", "0.00",
                    "total_weight", "0", "items_quantity", quantity, "items_count", sel.size(), "aSelCart", sel,
                    "def_addr", addrs.get("def_addr"), "addrlist", addrs.get("addrlist"), "payments", area().get("payments"),
                    "bank", area().get("banks"), "point", map("price", area().get("pointPrice"), "use_point", (int) num(user, "score"),
                            "max_price", money(total)));
        });
        s.route(P + "cart-service_checkout.html", r -> {
            JsonObject user = user(r);
            JsonObject req = JsonParser.parseString(r.param("params", "{}")).getAsJsonObject();
            JsonObject g = goodsOf(str(req, "product_id"));
            JsonObject p = product(g, str(req, "product_id"));
            int num = Math.max(1, req.has("num") ? req.get("num").getAsInt() : 1);
            String total = money(new BigDecimal(str(p, "price")).multiply(BigDecimal.valueOf(num)));
            return map("point", map("price", area().get("pointPrice"), "use_point", (int) num(user, "score"), "max_price", total),
                    "is_yijie", "1", "order_total", total, "store", p.get("store"), "subtotal", total, "quantity", num,
                    "product_id", p.get("product_id"), "goods_id", g.get("id"), "buy_price", str(p, "price"), "price", str(p, "price"),
                    "name", str(g, "name"), "pmt_amount", "0.00", "mobile", str(user, "mob"),
                    "bank", area().get("banks"), "payments", area().get("payments"));
        });
        s.route(P + "order-service_create.html", r -> {
            JsonObject req = JsonParser.parseString(r.param("params", "{}")).getAsJsonObject();
            JsonObject g = goodsOf(str(req, "product_id"));
            JsonObject line = json(map("product_id", product(g, str(req, "product_id")).get("product_id"), "num", req.has("num") ? req.get("num").getAsInt() : 1));
            return create(r, List.of(line), "service");
        });
        s.route(P + "order-create.html", r -> {
            JsonObject m = member(r);
            if (find(list(m, "addrs"), "addr_id", r.param("addr_id", "")) == null) {
                throw ApiError.msg("请选择收货地址");
            }
            List<JsonObject> lines = new ArrayList<>();
            list(m, "cart").forEach(e -> {
                if (e.getAsJsonObject().has("selected") && e.getAsJsonObject().get("selected").getAsInt() == 1) {
                    lines.add(e.getAsJsonObject());
                }
            });
            if (lines.isEmpty()) {
                throw ApiError.msg("购物车是空的");
            }
            Object d = create(r, lines, "car");
            JsonObject o = find(list(area(), "orders"), "order_id", str(json(d), "order_id"));
            o.add("consignee", find(list(m, "addrs"), "addr_id", r.param("addr_id")));
            list(m, "cart").asList().removeAll(lines);
            return d;
        });
        s.route(P + "order-dopayment.html", r -> {
            JsonObject o = order(r, r.param("order_id"));
            if (o.get("paid").getAsBoolean()) {
                throw ApiError.msg("订单已支付");
            }
            // the payment's number (the UnionPay tn the app pays with) is made from the order
            return map("bank_id", "TN" + str(o, "order_id"), "orderIn", str(o, "final_amount"), "orderSn", str(o, "order_id"));
        });
        s.route("/index.php/openapi/union_return/callback", r -> {
            JsonObject o = find(list(area(), "orders"), "order_id", r.param("orderSn", ""));
            // The bank's own confirmation stands behind a real callback; here only a test's Store.paid does.
            if (o != null && "0".equals(r.param("status")) && Store.paid && !o.get("paid").getAsBoolean()) {
                settle(o);
            }
            return map();
        });
        String[] kinds = {"order_car:car", "order_yijie:yijie", "order_service:service"};
        for (String k : kinds) {
            String kind = k.split(":")[1];
            s.route(P + "member-" + k.split(":")[0] + ".html", r -> {
                String key = key(r);
                List<JsonElement> mine = new ArrayList<>();
                for (JsonElement e : filter(list(area(), "orders"), "member", key)) {
                    if (str(e.getAsJsonObject(), "kind").equals(kind)) {
                        mine.add(orderJson(e.getAsJsonObject()));
                    }
                }
                int page = Math.max(1, r.intParam("page", 1));
                return mine.subList(Math.min(mine.size(), (page - 1) * 10), Math.min(mine.size(), page * 10));
            });
        }
        StubServer.Handler detail = r -> {
            JsonObject o = order(r, r.param("order_id"));
            JsonObject sl = seller(str(o, "seller_id"));
            JsonObject c = o.has("consignee") ? o.getAsJsonObject("consignee") : new JsonObject();
            return map("order_title", map("id", str(o, "order_id"), "seller_name", str(sl, "name"), "status", str(orderJson(o), "pay_status")),
                    "consignee", map("name", str(c, "name"), "mobile", str(c, "mobile"), "addr", str(c, "area") + str(c, "addr")),
                    "tax", map("tax_title", "", "order_mark", ""),
                    "order_info", map("final_amount", str(o, "final_amount"), "time", str(o, "createtime"),
                            "payinfo", o.get("paid").getAsBoolean() ? "银联在线支付" : "未支付", "shipping", "快递",
                            "express_amount", "0.00", "coupon_amount", "0.00", "score_amount", str(o, "score_amount")),
                    "products", o.get("products"), "productcode", o.has("codes") ? o.get("codes") : new JsonArray());
        };
        s.route(P + "member-orderdetail.html", detail);
        s.route(P + "member-service_detail.html", detail);
        s.route(P + "member-return_index.html", r -> {
            JsonObject o = order(r, r.param("order_id"));
            if (!o.get("paid").getAsBoolean() || o.has("refund")) {
                return null;
            }
            return map("seller_id", str(o, "seller_id"), "product", o.get("products"));
        });
        s.route(P + "member-return_save.html", r -> {
            JsonObject o = order(r, r.param("order_id"));
            if (!o.get("paid").getAsBoolean() || o.has("refund")) {
                throw ApiError.msg("该订单不能申请售后");
            }
            if (r.param("content", "").trim().isEmpty()) {
                throw ApiError.msg("请输入原因");
            }
            o.add("refund", json(map("payment", "银联在线支付", "point", str(o, "score_amount"), "price", str(o, "final_amount"),
                    "return_type", "replacement".equals(r.param("return_type")) ? "换货" : "repair".equals(r.param("return_type")) ? "维修" : "退货", "content", r.param("content"),
                    "product_bn", r.param("product_bn", "{}"), "time", now())));
            o.addProperty("retur_value", 2);
            return map();
        });
        s.route(P + "member-return_info.html", r -> {
            JsonObject o = order(r, r.param("order_id"));
            if (!o.has("refund")) {
                throw ApiError.msg("没有售后申请");
            }
            return map("product", o.get("products"), "refund", o.get("refund"),
                    "title", map("status", "审核中", "time", str(o.getAsJsonObject("refund"), "time")));
        });
        s.route(P + "member-member_rate.html", r -> {
            JsonObject o = order(r, r.param("order_id"));
            JsonObject sl = seller(str(o, "seller_id"));
            List<Object> out = new ArrayList<>();
            out.add(map("id", sl.get("id"), "url", str(sl, "url"), "name", str(sl, "name"),
                    "rate", List.of(map("type_id", 1, "type_name", "服务态度", "score", 5))));
            for (JsonElement e : o.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                out.add(map("id", p.get("id"), "url", str(p, "url"), "goods_id", p.get("goods_id"), "name", str(p, "name"),
                        "rate", List.of(map("type_id", 2, "type_name", "描述相符", "score", 5), map("type_id", 3, "type_name", "服务态度", "score", 5),
                                map("type_id", 4, "type_name", "物流速度", "score", 5))));
            }
            return out;
        });
        s.route(P + "member-save_rate.html", r -> {
            JsonObject o = order(r, r.param("order_id"));
            if (str(o, "is_rate").isEmpty()) {
                throw ApiError.msg("该订单不能评价");
            }
            o.add("rate", json(map("comment", JsonParser.parseString(r.param("comment", "[]")),
                    "seller_point", JsonParser.parseString(r.param("seller_point", "{}")), "time", now())));
            o.addProperty("is_rate", "");
            JsonObject sl = seller(str(o, "seller_id"));
            sl.addProperty("num", sl.get("num").getAsInt() + 1);
            return map();
        });
        s.route(P + "member-seller_fav.html", r -> {
            JsonObject sl = seller(r.param("seller_id"));
            JsonArray favs = list(member(r), "sellerFavs");
            if (favs.contains(sl.get("id"))) {
                throw ApiError.msg("已收藏该店铺");
            }
            favs.add(sl.get("id"));
            return map();
        });
        s.route(P + "member-del_seller_fav.html", r -> unfav(list(member(r), "sellerFavs"), r.param("seller_id")));
        s.route(P + "member-ajax_del_fav.html", r -> unfav(list(member(r), "favs"), r.param("goods_id")));
        s.route(P + "member-favorite.html", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : list(member(r), "favs")) {
                out.add(goodsJson(goodsOf(id.getAsString())));
            }
            return out;
        });
        s.route(P + "member-seller_favorite.html", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : list(member(r), "sellerFavs")) {
                JsonObject sl = seller(id.getAsString());
                out.add(json(map("id", sl.get("id"), "url", str(sl, "url"), "name", str(sl, "name"), "addr", str(sl, "addr"), "point", sl.get("point"))));
            }
            return out;
        });
        s.route(P + "member-receiver.html", r -> addrs(member(r)));
        s.route(P + "member-save_rec.html", r -> {
            JsonObject m = member(r);
            JsonObject a = JsonParser.parseString(r.param("addrInfo", "{}")).getAsJsonObject();
            if (str(a, "name").trim().isEmpty() || str(a, "addr").trim().isEmpty()) {
                throw ApiError.msg("请填写收货人和详细地址");
            }
            if (!str(a, "mobile").matches("1\\d{10}")) {
                throw ApiError.msg("请填写正确的手机号");
            }
            JsonObject old = find(list(m, "addrs"), "addr_id", str(a, "addr_id"));
            if (old == null) {
                a.addProperty("addr_id", String.valueOf(nextId()));
                list(m, "addrs").add(a);
            } else {
                a.entrySet().forEach(e -> old.add(e.getKey(), e.getValue()));
                a = old;
            }
            if ("1".equals(str(a, "default")) || list(m, "addrs").size() == 1) {
                setDefault(m, str(a, "addr_id"));
            }
            return map("def_addr", a);
        });
        s.route(P + "member-set_default.html", r -> {
            JsonObject m = member(r);
            setDefault(m, r.param("addr_id", ""));
            return addrs(m);
        });
        s.route(P + "member-del_receiver.html", r -> {
            if (!remove(list(member(r), "addrs"), "addr_id", r.param("addr_id", ""))) {
                throw ApiError.msg("地址不存在");
            }
            return map();
        });
        s.route(P + "home-cat.html", r -> filter(list(area(), "cats"), "parent_id", r.param("cat_id", "0")));
        s.route(P + "home-brandList.html", r -> list(area(), "brands"));
        s.route(P + "home-recommend.html", r -> list(list(area(), "sellers").get(0).getAsJsonObject(), "recommend"));
        s.route(P + "home-cheEzu.html", r -> {
            JsonObject sl = list(area(), "sellers").get(0).getAsJsonObject();
            JsonArray goods = new JsonArray();
            list(area(), "goods").forEach(e -> goods.add(goodsJson(e.getAsJsonObject())));
            return List.of(sl.get("recommend"), sl.get("tiles"), sl.getAsJsonArray("tiles").get(0), sl.get("promos"), goods);
        });
        StubServer.Handler services = r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list(area(), "sellers")) {
                JsonObject sl = e.getAsJsonObject();
                JsonArray ps = new JsonArray();
                for (JsonElement g : filter(list(area(), "goods"), "seller_id", str(sl, "id"))) {
                    if (!str(g.getAsJsonObject(), "is_service").isEmpty()) {
                        ps.add(goodsJson(g.getAsJsonObject()));
                    }
                }
                if (ps.size() > 0) {
                    out.add(json(map("id", sl.get("id"), "name", str(sl, "name"), "url", str(sl, "url"), "addr", str(sl, "addr"),
                            "point", sl.get("point"), "store", ps.size(), "product", ps)));
                }
            }
            return out;
        };
        s.route(P + "carService-cat1.html", services);
        s.route(P + "carService-cat2.html", services);
        s.route(P + "carService-cat3.html", services);
        s.route(P + "carService-sort_goods.html", r -> {
            List<JsonObject> goods = new ArrayList<>();
            list(area(), "goods").forEach(e -> {
                if (!str(e.getAsJsonObject(), "is_service").isEmpty()) {
                    goods.add(e.getAsJsonObject());
                }
            });
            String by = r.param("orderBy", "");
            Comparator<JsonObject> c = Comparator.comparingDouble(g -> by.contains("price")
                    ? num(g.getAsJsonArray("products").get(0).getAsJsonObject(), "price") : -num(g, "buy_count"));
            goods.sort(by.contains("price") && by.contains("desc") ? c.reversed() : c);
            JsonArray out = new JsonArray();
            goods.forEach(g -> out.add(goodsJson(g)));
            return out;
        });
    }

    // ---- members (mall.json "members", keyed by the app's userId) ----

    static JsonObject user(Req r) {
        JsonObject u = r.userOrNull();
        if (u == null) {
            u = Store.userByToken(r.param("member_id"));
        }
        if (u == null) {
            throw ApiError.msg("请先登录");
        }
        String t = r.param("token", r.cookie(Store.SESSION_COOKIE));
        if (t != null && !t.equals(r.cookie("USERSESSID"))) {
            r.setCookie("USERSESSID", t);
        }
        return u;
    }

    static String key(Req r) {
        return str(user(r), "userId");
    }

    static JsonObject member(Req r) {
        JsonObject all = area().has("members") ? area().getAsJsonObject("members") : new JsonObject();
        area().add("members", all);
        String k = key(r);
        if (!all.has(k)) {
            all.add(k, new JsonObject());
        }
        return all.getAsJsonObject(k);
    }

    static JsonObject memberOrNull(Req r) {
        try {
            return member(r);
        } catch (ApiError e) {
            return null;
        }
    }

    // ---- goods, sellers, orders ----

    static JsonObject seller(String id) {
        JsonObject sl = find(list(area(), "sellers"), "id", id == null ? "" : id);
        if (sl == null) {
            throw ApiError.msg("店铺不存在");
        }
        return sl;
    }

    /** The goods with this goods id or holding this product id. */
    static JsonObject goodsOf(String id) {
        for (JsonElement e : list(area(), "goods")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "id").equals(id) || find(g.getAsJsonArray("products"), "product_id", id) != null) {
                return g;
            }
        }
        throw ApiError.msg("商品不存在或已下架");
    }

    static JsonObject product(JsonObject g, String productId) {
        JsonObject p = find(g.getAsJsonArray("products"), "product_id", productId);
        return p != null ? p : g.getAsJsonArray("products").get(0).getAsJsonObject();
    }

    static JsonObject goodsJson(JsonObject g) {
        JsonObject p = g.getAsJsonArray("products").get(0).getAsJsonObject();
        return json(map("id", g.get("id"), "goods_id", g.get("id"), "url", str(g, "url"), "price", str(p, "price"), "name", str(g, "name"),
                "spec", g.getAsJsonArray("products").size() > 1 ? "规格" : "", "count", g.get("buy_count"),
                "is_service", str(g, "is_service"), "store", p.get("store")));
    }

    /** Creates an unpaid order of the lines {product_id, num}; points cut the price; stock is held. */
    static Object create(Req r, List<JsonObject> lines, String kind) {
        JsonObject user = user(r);
        int points = r.intParam("point", 0);
        if (points < 0 || points > num(user, "score")) {
            throw ApiError.msg("积分不足");
        }
        BigDecimal total = BigDecimal.ZERO;
        JsonArray products = new JsonArray();
        String sellerId = null;
        int count = 0;
        for (JsonObject l : lines) {
            JsonObject g = goodsOf(str(l, "product_id"));
            JsonObject p = product(g, str(l, "product_id"));
            int n = l.get("num").getAsInt();
            if (n < 1 || n > p.get("store").getAsInt()) {
                throw ApiError.msg(str(g, "name") + " 库存不足");
            }
            sellerId = sellerId == null ? str(g, "seller_id") : sellerId;
            total = total.add(new BigDecimal(str(p, "price")).multiply(BigDecimal.valueOf(n)));
            count += n;
            products.add(json(map("id", p.get("product_id"), "goods_id", g.get("id"), "name", str(g, "name"), "url", str(g, "url"),
                    "price", str(p, "price"), "spec", str(p, "name"), "num", n, "is_service", str(g, "is_service"), "store", p.get("store"))));
        }
        for (JsonObject l : lines) {
            JsonObject p = product(goodsOf(str(l, "product_id")), str(l, "product_id"));
            p.addProperty("store", p.get("store").getAsInt() - l.get("num").getAsInt());
        }
        BigDecimal cut = area().get("pointPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(points)).min(total);
        String id = String.valueOf(System.currentTimeMillis()) + nextId();
        if (!"service".equals(kind) && seller(sellerId).has("yijie")) {
            kind = "yijie";
        }
        JsonObject o = json(map("order_id", id, "member", str(user, "userId"), "kind", kind, "seller_id", sellerId,
                "name", str(seller(sellerId), "name"), "products", products, "count", count,
                "final_amount", money(total.subtract(cut)), "score_amount", money(cut), "points", points, "cost_freight", "0.00",
                "pay_app_id", r.param("payment", "unionpay"), "is_service", "service".equals(kind) ? "1" : "",
                "paid", false, "is_rate", "", "retur_value", 3, "createtime", now()));
        list(area(), "orders").asList().add(0, o);
        if (total.compareTo(cut) <= 0) {
            settle(o);
            return map("order_id", id, "not_need_pay", "1");
        }
        return map("order_id", id, "pay_app_id", str(o, "pay_app_id"));
    }

    static void settle(JsonObject o) {
        o.addProperty("paid", true);
        o.addProperty("is_rate", "1");
        o.addProperty("retur_value", 1);
        JsonObject user = find(users(), "userId", str(o, "member"));
        user.addProperty("score", (int) num(user, "score") - o.get("points").getAsInt());
        if ("1".equals(str(o, "is_service"))) {
            JsonArray codes = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("products")) {
                codes.add(json(map("code", "SV" + nextId(), "status", "未使用", "time", now())));
            }
            o.add("codes", codes);
        }
    }

    /** The cart by seller ({aCart:[{seller_info, goods_list}]}), or only its checked items. */
    static JsonObject cart(JsonObject m, boolean selectedOnly) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(m, "cart")) {
            JsonObject l = e.getAsJsonObject();
            boolean selected = l.has("selected") && l.get("selected").getAsInt() == 1;
            if (selectedOnly && !selected) {
                continue;
            }
            JsonObject g = goodsOf(str(l, "product_id"));
            JsonObject p = product(g, str(l, "product_id"));
            JsonObject sl = seller(str(g, "seller_id"));
            JsonObject group = null;
            for (JsonElement x : out) {
                if (str(x.getAsJsonObject().getAsJsonObject("seller_info"), "seller_id").equals(str(sl, "id"))) {
                    group = x.getAsJsonObject();
                }
            }
            if (group == null) {
                group = json(map("seller_info", map("seller_id", sl.get("id"), "seller_name", str(sl, "name"), "selected", 0), "goods_list", new JsonArray()));
                out.add(group);
            }
            int n = l.get("num").getAsInt();
            group.getAsJsonArray("goods_list").add(json(map("obj_ident", "goods_" + str(p, "product_id"), "selected", selected ? 1 : 0,
                    "product_bn", "P" + str(p, "product_id"), "buy_price", str(p, "price"), "price", str(p, "price"),
                    "product_id", p.get("product_id"), "goods_id", g.get("id"), "name", str(g, "name"), "spec", str(p, "name"),
                    "quantity", n, "thumbnail", str(g, "url"), "subtotal", money(new BigDecimal(str(p, "price")).multiply(BigDecimal.valueOf(n))),
                    "store", p.get("store"), "goods_promotion", "", "order_promotion", "")));
        }
        return json(map("aCart", out));
    }

    static JsonObject line(JsonObject m, String objIdent) {
        JsonObject l = find(list(m, "cart"), "product_id", objIdent.replace("goods_", ""));
        if (l == null) {
            throw ApiError.msg("购物车中没有该商品");
        }
        return l;
    }

    static JsonObject orderJson(JsonObject o) {
        JsonObject d = o.deepCopy();
        boolean paid = o.get("paid").getAsBoolean();
        d.addProperty("pay_status", paid ? "已付款" : "未付款");
        d.addProperty("pay_status_value", paid ? "" : "1");
        d.addProperty("ship_status", paid ? "已发货" : "未发货");
        d.addProperty("status", paid ? "active" : "dead");
        return d;
    }

    static JsonObject order(Req r, String id) {
        JsonObject o = find(list(area(), "orders"), "order_id", id == null ? "" : id);
        if (o == null || !str(o, "member").equals(key(r))) {
            throw ApiError.msg("订单不存在");
        }
        return o;
    }

    static Object unfav(JsonArray favs, String id) {
        for (int i = 0; i < favs.size(); i++) {
            if (favs.get(i).getAsString().equals(id)) {
                favs.remove(i);
                return map();
            }
        }
        throw ApiError.msg("没有收藏");
    }

    static Object addrs(JsonObject m) {
        JsonObject def = null;
        for (JsonElement e : list(m, "addrs")) {
            if ("1".equals(str(e.getAsJsonObject(), "default"))) {
                def = e.getAsJsonObject();
            }
        }
        return map("addrlist", list(m, "addrs"), "def_addr", def);
    }

    static void setDefault(JsonObject m, String addrId) {
        if (find(list(m, "addrs"), "addr_id", addrId) == null) {
            throw ApiError.msg("地址不存在");
        }
        for (JsonElement e : list(m, "addrs")) {
            boolean d = str(e.getAsJsonObject(), "addr_id").equals(addrId);
            e.getAsJsonObject().addProperty("default", d ? "1" : "0");
            e.getAsJsonObject().addProperty("checked", d ? 1 : 0);
        }
    }

    static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
