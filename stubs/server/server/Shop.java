package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in's state and rules: one account with its shop, balance (fen), points and points log,
 * the points shop, the cart, coupons, freight options and orders. Every reply is computed from the
 * state; a refusal is thrown as {@link Refused} and answered with status 1.
 */
final class Shop {
    static final int PER_PAGE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A refusal: status 1 with a message for the user. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String msg) {
            super(msg);
        }
    }

    /** One goods line of a preview or a new order: the goods (shop goods or points goods) and a count. */
    private static final class Line {
        final JsonObject goods;
        final int count;

        Line(JsonObject goods, int count) {
            this.goods = goods;
            this.count = count;
        }
    }

    final JsonObject s;
    private final Set<String> tokens = new HashSet<>();

    /** Takes the seed: numeric *_datetime values become times relative to now; orders are built from their lines. */
    Shop(JsonObject seed) {
        s = seed;
        datesFromOffsets(s, LocalDateTime.now());
        JsonArray specs = s.remove("orders").getAsJsonArray();
        s.add("orders", new JsonArray());
        for (JsonElement e : specs) seedOrder(e.getAsJsonObject());
    }

    /** Answers one call: its path (no leading slash), its params (form fields or JSON body) and the token header. */
    synchronized JsonObject handle(String path, JsonObject p, String token) {
        try {
            if (!path.equals("user/login") && (token == null || !tokens.contains(token)))
                return reply(401, "登录已失效，请重新登录", null);
            switch (path) {
                case "user/login": return reply(0, "登录成功", login(p));
                case "user/balance": return reply(0, "获取成功", balance());
                case "coupon/list": return reply(0, "获取成功", items(unusedCoupons()));
                case "integral/log": return reply(0, "获取成功", page(newestFirst(arr("integral_log")), p));
                case "integral/category": return reply(0, "获取成功", arr("categories"));
                case "integral/goods": return reply(0, "获取成功", page(category(str(p, "category_id")), p));
                case "integral/goods-view": return reply(0, "获取成功", need("integral_goods", str(p, "id"), "商品不存在"));
                case "cart/list": return reply(0, "获取成功", cartList());
                case "cart/goods-buy": return reply(0, "获取成功", goodsBuy(p));
                case "cart/confirm": return reply(0, "获取成功", preview(cartLines(str(p, "goods")), false));
                case "order/submit": return reply(0, "下单成功", submit(p));
                case "order/list": return reply(0, "获取成功", orderList(p));
                case "order/view": return reply(0, "获取成功", items(Collections.singletonList(order(str(p, "id")))));
                case "order/pay": return reply(0, "支付成功", pay(p));
                case "order/pay-wx": return reply(0, "获取支付信息成功", payWx(p));
                case "order/cancel": return reply(0, "取消成功", cancel(order(str(p, "id"))));
                case "order/confirm": return reply(0, "确认收货成功", confirm(order(str(p, "id"))));
                case "order/confirm-price": return reply(0, "支付成功", confirmPrice(order(str(p, "id"))));
                case "order/confirm-price-wx": return reply(0, "获取支付信息成功", confirmPriceWx(order(str(p, "id"))));
                case "order/delete": return reply(0, "删除成功", delete(order(str(p, "order_id"))));
                case "order/return": return reply(0, "退货申请已提交", giveBack(order(str(p, "id")), str(p, "reason")));
                case "order/evaluate": return reply(0, "评价成功", evaluate(order(str(p, "order_id")), str(p, "detail_id"), p));
                default: return reply(1, "没有这个接口：" + path, null);
            }
        } catch (Refused r) {
            return reply(1, r.getMessage(), null);
        }
    }

    // ---- account and points ----

    private JsonObject login(JsonObject p) {
        JsonObject a = obj(s, "account");
        if (!str(a, "phone").equals(str(p, "phone")) || !str(a, "password").equals(str(p, "password")))
            throw new Refused("账号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.add("shop", obj(s, "shop"));
        return d;
    }

    private JsonObject balance() {
        JsonObject d = new JsonObject();
        d.addProperty("balance", String.valueOf(num(s, "balance")));
        d.addProperty("integral", String.valueOf(num(s, "integral")));
        return d;
    }

    /** Moves the points and writes the log line for it. */
    private void changePoints(long change, String remark) {
        s.addProperty("integral", num(s, "integral") + change);
        JsonObject log = new JsonObject();
        log.addProperty("id", nextId(arr("integral_log")));
        log.addProperty("integral", (change > 0 ? "+" : "") + change);
        log.addProperty("remark", remark);
        log.addProperty("create_datetime", now());
        arr("integral_log").add(log);
    }

    private List<JsonElement> unusedCoupons() {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement c : arr("coupons")) if (num(c.getAsJsonObject(), "used") == 0) out.add(c);
        return out;
    }

    // ---- cart and previews ----

    private JsonObject cartList() {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : arr("cart")) {
            JsonObject line = e.getAsJsonObject(), g = need("goods", str(line, "goods_id"), "商品不存在");
            JsonObject sup = need("suppliers", str(g, "supplier_id"), "供应商不存在");
            JsonObject group = groups.computeIfAbsent(str(sup, "id"), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("supplier_id", num(sup, "id"));
                n.addProperty("supplier_name", str(sup, "name"));
                n.addProperty("shop_avatar", str(sup, "avatar"));
                n.addProperty("is_shop_activity", tiers(sup).size() > 0 ? "1" : "0");
                n.add("fullreduce", obj(sup, "fullreduce"));
                n.add("goods", new JsonArray());
                return n;
            });
            JsonObject row = new JsonObject();
            row.addProperty("id", num(line, "id"));
            row.addProperty("goods_id", num(g, "id"));
            row.addProperty("name", str(g, "name"));
            row.addProperty("image", thumb(g));
            row.addProperty("unit", str(g, "unit"));
            row.addProperty("price", num(g, "price"));
            row.addProperty("num", num(line, "num"));
            group.getAsJsonArray("goods").add(row);
        }
        return items(new ArrayList<>(groups.values()));
    }

    private JsonObject goodsBuy(JsonObject p) {
        boolean points = "5".equals(str(p, "type"));
        JsonObject g = need(points ? "integral_goods" : "goods", str(p, "goods"), "商品不存在");
        int count = (int) toLong(str(p, "num"));
        List<Line> lines = new ArrayList<>();
        lines.add(new Line(g, count));
        checkCounts(lines, points);
        return preview(lines, points);
    }

    private List<Line> cartLines(String ids) {
        List<Line> lines = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject line = need("cart", id.trim(), "购物车商品不存在");
            lines.add(new Line(need("goods", str(line, "goods_id"), "商品不存在"), (int) num(line, "num")));
        }
        if (lines.isEmpty()) throw new Refused("请选择商品");
        return lines;
    }

    /** Counts must be positive; points goods also keep to their least count and stock. */
    private static void checkCounts(List<Line> lines, boolean points) {
        for (Line l : lines) {
            if (l.count <= 0) throw new Refused("商品数量有误");
            if (points && l.count < num(l.goods, "least_buy_count"))
                throw new Refused(str(l.goods, "name") + "至少兑换" + num(l.goods, "least_buy_count") + "件");
            if (points && l.count > num(l.goods, "stock_count")) throw new Refused(str(l.goods, "name") + "库存不足");
        }
    }

    /** The confirm-order preview: the shop address, goods grouped by supplier, totals, freight, coupons. */
    private JsonObject preview(List<Line> lines, boolean points) {
        JsonObject d = new JsonObject();
        d.add("shop", obj(s, "shop"));
        JsonArray groups = new JsonArray();
        long first = 0, reduce = 0, integral = 0;
        for (Map.Entry<String, List<Line>> e : bySupplier(lines).entrySet()) {
            JsonObject sup = need("suppliers", e.getKey(), "供应商不存在"), group = new JsonObject();
            JsonArray goods = new JsonArray();
            long sum = 0;
            for (Line l : e.getValue()) {
                JsonObject item = new JsonObject();
                item.addProperty("id", num(l.goods, "id"));
                item.addProperty("name", str(l.goods, "name"));
                item.add("image", images(l.goods));
                item.addProperty("unit", str(l.goods, "unit"));
                item.addProperty("price", num(l.goods, "price"));
                item.addProperty("num", l.count);
                item.addProperty("integral", String.valueOf(num(l.goods, "integral")));
                goods.add(item);
                sum += num(l.goods, "price") * l.count;
                integral += num(l.goods, "integral") * l.count;
            }
            long off = points ? 0 : fullReduce(sup, sum);
            group.addProperty("shop_id", num(sup, "id"));
            group.addProperty("supplier_name", str(sup, "name"));
            group.addProperty("shop_avatar", str(sup, "avatar"));
            group.addProperty("activity_money", String.valueOf(off));
            group.add("goods", goods);
            groups.add(group);
            first += sum;
            reduce += off;
        }
        d.add("goods", groups);
        boolean freight = !points && baseFreight(first - reduce);
        d.addProperty("first_money", first);
        d.addProperty("money", first - reduce);
        d.addProperty("firight", points ? 0 : num(obj(s, "freight"), "base"));
        d.addProperty("first_fright", freight ? 1 : 0);
        d.addProperty("message", points ? "" : freightText(freight));
        d.addProperty("integral", String.valueOf(integral));
        int usable = 0;
        for (JsonElement c : unusedCoupons()) if (num(c.getAsJsonObject(), "couponMinPrice") <= first) usable++;
        d.addProperty("is_coupon", points ? 0 : usable);
        d.add("freight", points ? new JsonArray() : obj(s, "freight").get("options"));
        return d;
    }

    private static Map<String, List<Line>> bySupplier(List<Line> lines) {
        Map<String, List<Line>> groups = new LinkedHashMap<>();
        for (Line l : lines) groups.computeIfAbsent(str(l.goods, "supplier_id"), k -> new ArrayList<>()).add(l);
        return groups;
    }

    private static JsonArray tiers(JsonObject supplier) {
        return obj(supplier, "fullreduce").getAsJsonArray("level");
    }

    /** The 满减 off a supplier's goods sum: the highest tier the sum reaches. */
    private static long fullReduce(JsonObject supplier, long sum) {
        long off = 0;
        for (JsonElement t : tiers(supplier)) {
            JsonObject tier = t.getAsJsonObject();
            if (sum >= num(tier, "full_amount")) off = Math.max(off, num(tier, "reduce_amout"));
        }
        return off;
    }

    /** Base freight applies while the goods money stays under the free-freight amount. */
    private boolean baseFreight(long money) {
        return money < num(obj(s, "freight"), "free_over");
    }

    private String freightText(boolean base) {
        return base ? "普通配送" : "满" + yuan(num(obj(s, "freight"), "free_over")) + "元免运费";
    }

    // ---- orders ----

    /** One order per supplier group; points orders are paid with points at once, goods orders wait for payment. */
    private JsonArray submit(JsonObject p) {
        boolean points = "5".equals(str(p, "order_type"));
        List<Line> lines = new ArrayList<>();
        for (JsonElement e : array(p, "data")) {
            JsonObject item = e.getAsJsonObject();
            lines.add(new Line(need(points ? "integral_goods" : "goods", str(item, "goods_id"), "商品不存在"),
                    (int) toLong(str(item, "goods_count"))));
        }
        if (lines.isEmpty()) throw new Refused("请选择商品");
        checkCounts(lines, points);
        long cost = 0, money = 0;
        for (Line l : lines) cost += num(l.goods, "integral") * l.count;
        if (points && cost > num(s, "integral")) throw new Refused("积分不足");
        Map<String, String> remarks = new LinkedHashMap<>();
        for (JsonElement e : array(p, "message")) remarks.put(str(e.getAsJsonObject(), "shop_id"), str(e.getAsJsonObject(), "goods_message"));
        JsonObject option = str(p, "is_freight").isEmpty() ? null : need(obj(s, "freight").getAsJsonArray("options"), str(p, "is_freight"), "配送方式不存在");
        Map<String, List<Line>> groups = bySupplier(lines);
        for (Map.Entry<String, List<Line>> e : groups.entrySet()) {
            long sum = 0;
            for (Line l : e.getValue()) sum += num(l.goods, "price") * l.count;
            money += sum - fullReduce(need("suppliers", e.getKey(), "供应商不存在"), sum);
        }
        JsonArray ids = new JsonArray();
        String group = null, time = now();
        for (Map.Entry<String, List<Line>> e : groups.entrySet()) {
            JsonObject o = newOrder(need("suppliers", e.getKey(), "供应商不存在"), e.getValue(), points,
                    remarks.getOrDefault(e.getKey(), ""), group, time);
            if (group == null && !points) {
                // the whole submit's freight goes on its first order
                boolean base = baseFreight(money);
                o.addProperty("freight", (base ? num(obj(s, "freight"), "base") : 0) + (option == null ? 0 : num(option, "price")));
                o.addProperty("is_fright", option == null ? 1 : 2);
                o.addProperty("freight_message", option == null ? freightText(base) : str(option, "name"));
            }
            if (points) {
                o.addProperty("order_state", 2);
                o.addProperty("pay_datetime", time);
                for (Line l : e.getValue()) l.goods.addProperty("stock_count", num(l.goods, "stock_count") - l.count);
            }
            group = str(o, "pay_group_number");
            arr("orders").add(o);
            JsonObject id = new JsonObject();
            id.addProperty("id", num(o, "id"));
            ids.add(id);
        }
        if (points) changePoints(-cost, "积分兑换");
        if (!points && num(p, "is_cart") == 1) {
            Set<String> bought = new HashSet<>();
            for (Line l : lines) bought.add(str(l.goods, "id"));
            JsonArray left = new JsonArray();
            for (JsonElement c : arr("cart")) if (!bought.contains(str(c.getAsJsonObject(), "goods_id"))) left.add(c);
            s.add("cart", left);
        }
        return ids;
    }

    /** A new order of one supplier, state 1, with every field the order screens read. */
    private JsonObject newOrder(JsonObject sup, List<Line> lines, boolean points, String remark, String group, String time) {
        JsonObject o = new JsonObject(), shop = obj(s, "shop");
        long id = nextId(arr("orders"));
        o.addProperty("id", id);
        o.addProperty("order_number", time.replaceAll("\\D", "") + String.format("%04d", id));
        o.addProperty("pay_group_number", group != null ? group : "P" + str(o, "order_number"));
        o.addProperty("order_type", points ? "5" : "1");
        o.addProperty("order_state", 1);
        o.addProperty("supplier_shop_id", num(sup, "id"));
        o.addProperty("supplier_shop_name", str(sup, "name"));
        o.addProperty("supplier_shop_avatar", str(sup, "avatar"));
        o.add("purchaser_shop_id", shop.get("id"));
        o.add("purchaser_shop_name", shop.get("shop_name"));
        o.add("purchaser_shop_phone", shop.get("shop_phone"));
        for (String k : new String[]{"province_name", "city_name", "district_name", "town_name", "village_name", "detail_address"})
            o.add("purchaser_shop_" + k, shop.get(k));
        JsonArray detail = new JsonArray();
        long lineId = 1;
        for (JsonElement e : arr("orders")) lineId = Math.max(lineId, nextId(e.getAsJsonObject().getAsJsonArray("detail")));
        for (Line l : lines) {
            JsonObject d = new JsonObject(), g = l.goods;
            d.addProperty("id", lineId++);
            d.addProperty("supplier_shop_id", num(sup, "id"));
            d.add("purchaser_shop_id", shop.get("id"));
            d.addProperty("goods_id", num(g, "id"));
            d.addProperty("goods_name", str(g, "name"));
            d.add("goods_image", images(g));
            d.addProperty("goods_thumb_image", thumb(g));
            d.addProperty("goods_unit", str(g, "unit"));
            d.addProperty("goods_specification", str(g, "specification"));
            d.addProperty("goods_count", l.count);
            d.addProperty("goods_count_when_send_out", l.count);
            d.addProperty("num", l.count);
            d.addProperty("goods_price", num(g, "price"));
            d.addProperty("goods_price_when_send_out", num(g, "price"));
            d.addProperty("goods_original_price", num(g, "price"));
            d.addProperty("goods_price_discount", 0);
            d.addProperty("integral", String.valueOf(num(g, "integral")));
            d.addProperty("is_comment", 0);
            d.addProperty("is_delete", 0);
            d.addProperty("create_datetime", time);
            d.addProperty("update_datetime", time);
            detail.add(d);
        }
        o.add("detail", detail);
        o.add("tool", new JsonArray());
        o.addProperty("tool_price", 0);
        o.addProperty("freight", 0);
        o.addProperty("is_fright", 1);
        o.addProperty("freight_message", "");
        o.addProperty("message", remark);
        o.addProperty("coupon_id", 0);
        o.addProperty("discount_price", 0);
        o.addProperty("pay_money", 0);
        o.addProperty("create_datetime", time);
        o.addProperty("update_datetime", time);
        sums(o);
        long off = points ? 0 : fullReduce(sup, num(o, "goods_money_when_created"));
        o.addProperty("activity_money", String.valueOf(off));
        o.addProperty("is_activity", off > 0 ? "1" : "0");
        return o;
    }

    /** The order's totals, from its lines. */
    private static void sums(JsonObject o) {
        long created = 0, sent = 0, count = 0, integral = 0;
        for (JsonElement e : o.getAsJsonArray("detail")) {
            JsonObject d = e.getAsJsonObject();
            created += num(d, "goods_count") * num(d, "goods_price");
            sent += num(d, "goods_count_when_send_out") * num(d, "goods_price_when_send_out");
            count += num(d, "goods_count");
            integral += num(d, "goods_count") * num(d, "integral");
        }
        o.addProperty("goods_money_when_created", created);
        o.addProperty("goods_money_when_send_out", sent);
        o.addProperty("first_money", String.valueOf(created));
        o.addProperty("order_num", String.valueOf(o.getAsJsonArray("detail").size()));
        o.addProperty("goods_total", String.valueOf(count));
        o.addProperty("integral", String.valueOf(integral));
    }

    /** A seeded order: built from its lines like a new one, then the seed's own fields laid over it. */
    private void seedOrder(JsonObject spec) {
        boolean points = "5".equals(str(spec, "order_type"));
        List<Line> lines = new ArrayList<>();
        JsonArray specLines = spec.getAsJsonArray("lines");
        for (JsonElement e : specLines)
            lines.add(new Line(need(points ? "integral_goods" : "goods", str(e.getAsJsonObject(), "goods_id"), "商品不存在"),
                    (int) num(e.getAsJsonObject(), "goods_count")));
        JsonObject o = newOrder(need("suppliers", str(spec, "supplier_id"), "供应商不存在"), lines, points,
                str(spec, "message"), null, str(spec, "create_datetime"));
        JsonArray detail = o.getAsJsonArray("detail");
        for (int i = 0; i < specLines.size(); i++)
            for (Map.Entry<String, JsonElement> m : specLines.get(i).getAsJsonObject().entrySet())
                detail.get(i).getAsJsonObject().add(m.getKey(), m.getValue());
        for (Map.Entry<String, JsonElement> m : spec.entrySet())
            if (!m.getKey().equals("lines") && !m.getKey().equals("supplier_id")) o.add(m.getKey(), m.getValue());
        o.addProperty("update_datetime", str(spec, "create_datetime"));
        sums(o);
        arr("orders").add(o);
    }

    private JsonObject orderList(JsonObject p) {
        String scenario = str(p, "scenario"), name = str(p, "goods_name");
        String start = str(p, "pay_datetime_start"), end = str(p, "pay_datetime_end");
        boolean points = "5".equals(str(p, "order_type"));
        List<JsonElement> hits = new ArrayList<>();
        for (JsonElement e : newestFirst(arr("orders"))) {
            JsonObject o = e.getAsJsonObject();
            long state = num(o, "order_state");
            boolean inTab = scenario.isEmpty() || scenario.equals("0") || (scenario.equals("1") && state == 1)
                    || (scenario.equals("2") && state == 2) || (scenario.equals("3") && state >= 3 && state <= 5)
                    || (scenario.equals("4") && state >= 6 && state <= 8);
            if (!inTab || points != "5".equals(str(o, "order_type"))) continue;
            if (!name.isEmpty()) {
                boolean found = false;
                for (JsonElement d : o.getAsJsonArray("detail")) found |= str(d.getAsJsonObject(), "goods_name").contains(name);
                if (!found) continue;
            }
            String paid = str(o, "pay_datetime");
            String day = paid.length() >= 10 ? paid.substring(0, 10) : "";
            if (!start.isEmpty() && (day.isEmpty() || day.compareTo(start) < 0)) continue;
            if (!end.isEmpty() && (day.isEmpty() || day.compareTo(end) > 0)) continue;
            hits.add(o);
        }
        return page(hits, p);
    }

    private JsonObject order(String id) {
        return need("orders", id, "订单不存在");
    }

    /** The unpaid orders a payment names (its "id" array), with the coupon it uses if any. */
    private List<JsonObject> unpaid(JsonObject p) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement id : array(p, "id")) {
            JsonObject o = order(id.getAsString());
            if (num(o, "order_state") != 1) throw new Refused("订单" + str(o, "order_number") + "不是待付款订单");
            orders.add(o);
        }
        if (orders.isEmpty()) throw new Refused("请选择订单");
        return orders;
    }

    private JsonObject coupon(JsonObject p, List<JsonObject> orders) {
        String id = str(p, "coupon_id");
        if (id.isEmpty() || id.equals("0")) return null;
        JsonObject c = null;
        for (JsonElement e : unusedCoupons()) if (str(e.getAsJsonObject(), "couponId").equals(id)) c = e.getAsJsonObject();
        if (c == null) throw new Refused("优惠券不可用");
        long goods = 0;
        for (JsonObject o : orders) goods += num(o, "goods_money_when_created");
        if (goods < num(c, "couponMinPrice")) throw new Refused("未达到优惠券使用条件");
        return c;
    }

    /** What an order costs: goods, less its 满减 unless a coupon is used, plus freight. */
    private static long due(JsonObject o, JsonObject coupon) {
        return num(o, "goods_money_when_created") + num(o, "freight") - (coupon == null ? num(o, "activity_money") : 0);
    }

    /** Pays by balance: total = goods + freight (base and chosen option) − coupon, or − 满减 without one. */
    private JsonObject pay(JsonObject p) {
        List<JsonObject> orders = unpaid(p);
        JsonObject c = coupon(p, orders);
        long total = c == null ? 0 : -num(c, "subPrice");
        for (JsonObject o : orders) total += due(o, c);
        if (total > num(s, "balance")) throw new Refused("余额不足");
        s.addProperty("balance", num(s, "balance") - total);
        String time = now();
        for (JsonObject o : orders) {
            long paid = due(o, c);
            if (c != null) {
                o.addProperty("activity_money", "0");
                o.addProperty("is_activity", "0");
                if (o == orders.get(0)) {
                    o.addProperty("coupon_id", num(c, "couponId"));
                    o.addProperty("discount_price", num(c, "subPrice"));
                    paid -= num(c, "subPrice");
                }
            }
            o.addProperty("pay_money", paid);
            o.addProperty("order_state", 2);
            o.addProperty("pay_datetime", time);
            o.addProperty("update_datetime", time);
        }
        if (c != null) c.addProperty("used", 1);
        return null;
    }

    private JsonObject payWx(JsonObject p) {
        List<JsonObject> orders = unpaid(p);
        JsonObject c = coupon(p, orders);
        long total = c == null ? 0 : -num(c, "subPrice");
        for (JsonObject o : orders) total += due(o, c);
        return prepay(total, str(orders.get(0), "pay_group_number"));
    }

    /** WeChat prepay data for an amount; nothing is paid until WeChat reports back, which it can't here. */
    private JsonObject prepay(long total, String number) {
        JsonObject w = obj(s, "wechat"), d = new JsonObject();
        long time = System.currentTimeMillis() / 1000;
        d.addProperty("appid", str(w, "appid"));
        d.addProperty("partnerid", str(w, "partnerid"));
        // The prepay id is made up here from the time and the pay number, whereas a real WeChat
        // Pay prepay id comes back from WeChat's unified order call.
        d.addProperty("prepayid", "wx" + time + number);
        d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        d.addProperty("timestamp", time);
        d.addProperty("total_fee", total);
        d.addProperty("pay_order_number", number);
        String signed = "appid=" + str(d, "appid") + "&noncestr=" + str(d, "noncestr") + "&package=Sign=WXPay&partnerid="
                + str(d, "partnerid") + "&prepayid=" + str(d, "prepayid") + "&timestamp=" + time + "&key=" + str(w, "key");
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
            d.addProperty("sign", String.format("%032X", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return d;
    }

    /** Cancels a paid order awaiting shipment and refunds its points or money. */
    private JsonObject cancel(JsonObject o) {
        if (num(o, "order_state") != 2) throw new Refused("只有待发货订单可以取消");
        if ("5".equals(str(o, "order_type"))) {
            changePoints(num(o, "integral"), "积分订单取消退回");
            for (JsonElement e : o.getAsJsonArray("detail")) {
                JsonObject d = e.getAsJsonObject(), g = need("integral_goods", str(d, "goods_id"), "商品不存在");
                g.addProperty("stock_count", num(g, "stock_count") + num(d, "goods_count"));
            }
        } else {
            s.addProperty("balance", num(s, "balance") + num(o, "pay_money"));
        }
        return moveTo(o, 9, "cancel_datetime");
    }

    private static long difference(JsonObject o) {
        return num(o, "goods_money_when_send_out") - num(o, "goods_money_when_created");
    }

    private static void shipped(JsonObject o) {
        long state = num(o, "order_state");
        if (state < 3 || state > 5) throw new Refused("只有待收货订单可以确认收货");
    }

    private JsonObject confirm(JsonObject o) {
        shipped(o);
        if (difference(o) > 0) throw new Refused("确认收货需要补" + yuan(difference(o)) + "元差额");
        return moveTo(o, 6, "received_datetime");
    }

    /** Confirms receipt, paying the send-out difference from the balance. */
    private JsonObject confirmPrice(JsonObject o) {
        shipped(o);
        long owed = Math.max(0, difference(o));
        if (owed > num(s, "balance")) throw new Refused("余额不足");
        s.addProperty("balance", num(s, "balance") - owed);
        o.addProperty("pay_money", num(o, "pay_money") + owed);
        return moveTo(o, 6, "received_datetime");
    }

    private JsonObject confirmPriceWx(JsonObject o) {
        shipped(o);
        if (difference(o) <= 0) throw new Refused("该订单无需补差价");
        return prepay(difference(o), str(o, "order_number"));
    }

    private JsonObject delete(JsonObject o) {
        if (num(o, "order_state") != 1) throw new Refused("只有待付款订单可以删除");
        arr("orders").remove(o);
        return null;
    }

    private JsonObject giveBack(JsonObject o, String reason) {
        if (num(o, "order_state") != 6) throw new Refused("只有已完成订单可以退货");
        o.addProperty("return_reason", reason);
        return moveTo(o, 8, "return_apply_datetime");
    }

    /** Marks a line commented; when every line is, the order is evaluated (7). */
    private JsonObject evaluate(JsonObject o, String lineId, JsonObject p) {
        if (num(o, "order_state") != 6) throw new Refused("只有已完成订单可以评价");
        JsonObject line = need(o.getAsJsonArray("detail"), lineId, "订单商品不存在");
        if (num(line, "is_comment") == 1) throw new Refused("该商品已评价");
        line.addProperty("is_comment", 1);
        line.addProperty("comment_score", num(p, "score"));
        line.addProperty("comment_content", str(p, "content"));
        boolean all = true;
        for (JsonElement d : o.getAsJsonArray("detail")) all &= num(d.getAsJsonObject(), "is_comment") == 1;
        return all ? moveTo(o, 7, null) : null;
    }

    /** Moves an order to a state, stamping the given time field. */
    private static JsonObject moveTo(JsonObject o, int state, String timeField) {
        String time = now();
        o.addProperty("order_state", state);
        if (timeField != null) o.addProperty(timeField, time);
        o.addProperty("update_datetime", time);
        return null;
    }

    // ---- helpers ----

    static JsonObject reply(int status, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        r.add("data", data);
        return r;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, Math.abs(fen % 100));
    }

    /** Seed dates are offsets in days from now: every numeric "*_datetime" becomes a time text. */
    private static void datesFromOffsets(JsonElement e, LocalDateTime now) {
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) datesFromOffsets(c, now);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        for (Map.Entry<String, JsonElement> m : new ArrayList<>(o.entrySet())) {
            JsonElement v = m.getValue();
            if (m.getKey().endsWith("_datetime") && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber())
                o.addProperty(m.getKey(), now.plusMinutes(Math.round(v.getAsDouble() * 1440)).format(TIME));
            else datesFromOffsets(v, now);
        }
    }

    private static JsonObject page(List<JsonElement> all, JsonObject p) {
        long page = Math.max(1, num(p, "page"));
        JsonArray items = new JsonArray();
        for (long i = (page - 1) * PER_PAGE; i < Math.min(all.size(), page * PER_PAGE); i++) items.add(all.get((int) i));
        JsonObject meta = new JsonObject();
        meta.addProperty("totalCount", all.size());
        meta.addProperty("pageCount", Math.max(1, (all.size() + PER_PAGE - 1) / PER_PAGE));
        meta.addProperty("currentPage", page);
        meta.addProperty("perPage", PER_PAGE);
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.add("_meta", meta);
        return d;
    }

    private static JsonObject items(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(e);
        JsonObject d = new JsonObject();
        d.add("items", a);
        return d;
    }

    private static List<JsonElement> newestFirst(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        l.sort(Comparator.comparing((JsonElement e) -> str(e.getAsJsonObject(), "create_datetime"))
                .thenComparingLong(e -> num(e.getAsJsonObject(), "id")).reversed());
        return l;
    }

    /** The points goods of a category, or all of them when none is named. */
    private List<JsonElement> category(String id) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : arr("integral_goods")) if (id.isEmpty() || str(e.getAsJsonObject(), "category_id").equals(id)) l.add(e);
        return l;
    }

    private JsonArray arr(String key) {
        return s.getAsJsonArray(key);
    }

    private JsonObject need(String table, String id, String refusal) {
        return need(arr(table), id, refusal);
    }

    /** The member of the array whose "id" is the given one, or a refusal. */
    private static JsonObject need(JsonArray a, String id, String refusal) {
        for (JsonElement e : a) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Refused(refusal);
    }

    private static long nextId(JsonArray a) {
        long max = 0;
        for (JsonElement e : a) max = Math.max(max, num(e.getAsJsonObject(), "id"));
        return max + 1;
    }

    private static JsonArray images(JsonObject g) {
        if (g.has("image")) return g.getAsJsonArray("image");
        JsonArray a = new JsonArray();
        if (!str(g, "thumb_image").isEmpty()) a.add(str(g, "thumb_image"));
        return a;
    }

    private static String thumb(JsonObject g) {
        JsonArray a = images(g);
        return a.size() > 0 ? a.get(0).getAsString() : "";
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key) {
        return toLong(str(o, key));
    }

    private static long toLong(String text) {
        try {
            return text.isEmpty() ? 0 : new java.math.BigDecimal(text.trim()).longValue();
        } catch (NumberFormatException e) {
            throw new Refused("参数有误：" + text);
        }
    }
}
