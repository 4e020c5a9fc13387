/*
 * Stand-in server routes: the shop (mall/*) and the merchant console (store/*). Part of the REST
 * server stand-in, see Backend. Tables (in data.json): shopBanners, shopIcons, shopActivities,
 * goodsTypes, pavilions (local halls: provinces and their cities), stores, goods, promotions
 * (seckill, collage, publicWelfare, anniversary), storeDynamics, dynamicTypes, coupons,
 * userCoupons, carts, shopSearchWords, goodsOrders, ticketOrders, travelOrders, storeSessions,
 * storeFlowing. A key "field@h" in the data file sets "field" to the time that many hours after
 * (negative: before) the server starts, so countdowns, coupons and this month's income stay current.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class MallRoutes {
    /** the mini-program that shows goods, cart, orders and payment */
    static final String MP = "__UNI__D8C80EA";
    static final String APP = "com.pf.palmplanet.ui.activity.shopmall.";
    static final String[] TABLES = {"goods", "promotions", "storeDynamics", "coupons", "goodsOrders", "ticketOrders",
            "travelOrders", "storeSessions", "storeFlowing"};
    /** sort key shown → value sent back as sortMode */
    static final String[] SORTS = {"综合", "", "销量", "count", "新品", "new", "价格从低到高", "priceUp", "价格从高到低", "priceDown"};
    /** order status code → name, per kind; the tabs are the codes in this order after "全部" */
    static final String[][] GOODS_STATES = {{"0", "待付款"}, {"1", "待发货"}, {"2", "待收货"}, {"3", "待评价"}, {"-1", "退款/售后"}, {"4", "已取消"}};
    static final String[][] TICKET_STATES = {{"0", "待付款"}, {"1", "待使用"}, {"2", "已使用"}, {"-1", "退款/售后"}, {"4", "已取消"}};
    static final String[][] TRAVEL_STATES = {{"0", "待付款"}, {"1", "待出行"}, {"2", "已出行"}, {"-1", "退款/售后"}, {"4", "已取消"}};
    static final String[][] STORE_STATES = {{"0", "待付款"}, {"1", "待发货"}, {"2", "已发货"}, {"3", "已完成"}, {"-1", "售后"}, {"4", "已取消"}};
    /** where the next "换一换" of the recommended words starts */
    private static int wordsFrom;

    public static void register(Backend b) {
        b.hoursFromNow(TABLES);
        for (JsonObject g : b.rows("goods", g -> !g.has("mainPicture"))) g.addProperty("mainPicture", "");
        for (JsonObject s : b.rows("stores", null)) {
            if (s.has("followers")) {
                for (JsonElement u : s.getAsJsonArray("followers")) {
                    List<String> m = b.marks("storeFollow", u.getAsString());
                    if (!m.contains(id(s))) m.add(id(s));
                }
                s.remove("followers");
            }
        }

        // ------------------------------------------------------------ home, types, halls
        b.get("api/mall/index/banner", req -> Backend.array(b.rows("shopBanners", null)));
        b.get("api/mall/index/icons", req -> Backend.array(b.rows("shopIcons", null)));
        b.get("api/mall/index/activities", req -> activities(b, null));
        b.get("api/mall/index/shopCart", req -> {
            String uid = req.userId();
            int count = 0;
            for (JsonObject c : b.rows("carts", c -> uid.equals(Backend.str(c, "userId")))) {
                if (b.one("goods", "id", Backend.str(c, "goodsId")) != null) count += c.get("number").getAsInt();
            }
            JsonObject cart = new JsonObject();
            cart.addProperty("count", String.valueOf(count));
            cart.addProperty("jumpUrl", "/pages/cart/cart");
            cart.addProperty("uuuid", MP);
            JsonObject d = new JsonObject();
            d.add("shopCart", cart);
            return d;
        });
        b.post("api/mall/index/goods", req -> {
            String type = req.param("type");
            List<JsonObject> rows = goods(b, req, g -> "new".equals(type) || !"recommend".equals(type) && !"culling".equals(type) || bool(g, type));
            if ("new".equals(type)) rows.sort(Comparator.comparingLong((JsonObject g) -> g.get("creationTime").getAsLong()).reversed());
            return b.page(rows, req);
        });
        b.get("api/mall/type", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : b.rows("goodsTypes", t -> !t.has("parentId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("goodsTypeId", id(t));
                o.addProperty("typeName", Backend.str(t, "typeName"));
                JsonArray types = new JsonArray();
                types.add(type(id(t), "全部", Backend.str(t, "icon")));
                for (JsonObject s : b.rows("goodsTypes", s -> id(t).equals(Backend.str(s, "parentId")))) {
                    types.add(type(id(s), Backend.str(s, "typeName"), Backend.str(s, "icon")));
                }
                o.add("types", types);
                o.add("sorts", Backend.pairs("key", "value", SORTS));
                out.add(o);
            }
            return out;
        });
        b.post("api/mall/type/goods", req -> b.page(goods(b, req, null), req));
        b.get("api/mall/index/localPavilions", req -> Backend.array(provinces(b)));
        b.post("api/mall/local/pageCities", req -> {
            String parent = req.param("parentId");
            if (parent == null || parent.isEmpty()) return b.page(provinces(b), req);
            JsonObject p = b.one("pavilions", "poiId", parent);
            return b.page(cities(b, p == null ? parent : id(p)), req);
        });
        b.get("api/mall/local/cities/{id}", req -> {
            List<JsonObject> c = cities(b, req.path("id"));
            return Backend.array(Backend.first(c, 5));
        });
        b.post("api/mall/search/localPavilion", req -> {
            String text = text(req);
            keepSearch(b, req, text);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : b.rows("pavilions", p -> Backend.str(p, "localPavilionName").contains(text))) rows.add(pavilion(p));
            return b.page(rows, req);
        });
        b.get("api/mall/local/detail/{id}", req -> {
            JsonObject p = b.byId("pavilions", req.path("id"));
            JsonObject city = Backend.pick(p, "type", "poiType", "cityCode", "poiId");
            city.addProperty("cityName", Backend.str(p, "localPavilionName").replaceAll("馆$", ""));
            JsonObject d = new JsonObject();
            d.add("cityAble", city);
            for (String k : new String[]{"background", "localPavilionName", "localPavilionNamePy", "desc", "poiId"}) d.add(k, p.get(k));
            return d;
        });
        b.get("api/mall/local/activities/{localPavilionId}", req -> activities(b, req.path("localPavilionId")));
        b.get("api/mall/local/types/{id}", req -> {
            String hall = req.path("id");
            b.byId("pavilions", hall);
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject g : b.rows("goods", g -> onShelf(g) && inHall(b, g, hall))) ids.add(Backend.str(g, "typeId"));
            JsonArray types = new JsonArray();
            types.add(type("", "全部", ""));
            for (JsonObject t : b.rows("goodsTypes", t -> ids.contains(id(t)))) {
                types.add(type(id(t), Backend.str(t, "typeName"), Backend.str(t, "icon")));
            }
            JsonObject d = new JsonObject();
            d.add("types", types);
            d.add("sorts", Backend.pairs("key", "value", SORTS));
            return d;
        });
        b.post("api/mall/local/goods", req -> {
            String hall = req.param("localPavilionId");
            return b.page(goods(b, req, g -> hall == null || hall.isEmpty() || inHall(b, g, hall)), req);
        });

        // ------------------------------------------------------------ stores, dynamics, coupons
        b.get("api/mall/found/visit", req -> Backend.array(visited(b, req)));
        b.post("api/mall/found/visit/page", req -> b.page(visited(b, req), req).get("records"));
        b.get("api/mall/found/followed", req -> Backend.array(followed(b, req)));
        b.post("api/mall/found/followed/page", req -> b.page(followed(b, req), req).get("records"));
        b.get("api/mall/found/dynamicTypes", req -> Backend.array(b.rows("dynamicTypes", null)));
        b.post("api/mall/found/dynamic/{type}", req -> {
            String type = req.path("type");
            return b.page(dynamics(b, req, d -> "all".equals(type) || type.equals(Backend.str(d, "type"))), req);
        });
        b.post("api/mall/dynamic/pages/{storeId}", req -> {
            String store = req.path("storeId");
            return b.page(dynamics(b, req, d -> store.equals(Backend.str(d, "storeId"))), req);
        });
        // the app sends the store id of the dynamic as the target
        b.get("api/mall/found/praise/{targetId}", req -> b.toggle("shopPraise", req.userId(), req.path("targetId")));
        b.get("api/mall/store/follow/{storeId}", req -> b.toggle("storeFollow", req, "stores", "storeId"));
        b.get("api/mall/store/detail/{storeId}", req -> {
            JsonObject s = b.byId("stores", req.path("storeId"));
            JsonObject u = req.user();
            if (u != null) {
                List<String> v = b.marks("storeVisit", Backend.str(u, "id"));
                v.remove(id(s));
                v.add(0, id(s));
            }
            JsonObject base = new JsonObject();
            for (String k : new String[]{"address", "description", "location", "mainPicture"}) base.add(k, s.get(k));
            JsonObject d = new JsonObject();
            d.add("baseInfo", base);
            for (String k : new String[]{"comprehensiveStars", "goodsStars", "storeStars", "logisticsServiceStarts", "customerServiceUrl",
                    "name", "storeNo", "type", "banners"}) d.add(k, s.get(k));
            d.addProperty("storeId", id(s));
            d.addProperty("followed", u != null && b.marked("storeFollow", Backend.str(u, "id"), id(s)));
            d.addProperty("funsCount", String.valueOf(fans(b, s)));
            JsonArray banner = new JsonArray();
            for (JsonElement e : s.getAsJsonArray("banners")) banner.add(e.getAsJsonObject().get("image"));
            d.add("banner", banner);
            return d;
        });
        b.post("api/mall/store/page/goods", req -> {
            String store = req.param("storeId");
            return b.page(goods(b, req, g -> store == null || store.equals(Backend.str(g, "storeId"))), req);
        });
        b.get("api/mall/store/goods/{storeId}", req -> {
            String store = id(b.byId("stores", req.path("storeId")));
            List<JsonObject> rows = goods(b, null, g -> store.equals(Backend.str(g, "storeId")));
            rows.sort(Comparator.comparingInt((JsonObject g) -> g.get("salesNumber").getAsInt()).reversed());
            return Backend.array(Backend.first(rows, 6));
        });
        b.get("api/mall/store/coupon/list/all/{storeId}", req -> coupons(b, req, false));
        b.get("api/mall/store/coupon/list/{storeId}", req -> coupons(b, req, true));
        b.get("api/mall/store/coupon/get/{couponId}", req -> {
            String uid = req.userId();
            JsonObject c = b.byId("coupons", req.path("couponId"));
            if (received(b, uid, id(c))) throw new Backend.Fail(400, "您已领取过该优惠券");
            int released = c.get("releaseCount").getAsInt();
            if (released >= c.get("totalCount").getAsInt()) throw new Backend.Fail(400, "优惠券已领完");
            if (c.get("endTime").getAsLong() < System.currentTimeMillis()) throw new Backend.Fail(400, "优惠券已过期");
            JsonObject uc = new JsonObject();
            uc.addProperty("userId", uid);
            uc.addProperty("couponId", id(c));
            uc.addProperty("storeId", Backend.str(c, "storeId"));
            uc.addProperty("status", "0");
            uc.addProperty("creationTime", System.currentTimeMillis());
            b.insert("userCoupons", uc);
            c.addProperty("releaseCount", String.valueOf(released + 1));
            return true;
        });

        // ------------------------------------------------------------ search
        b.get("api/mall/search/history", req -> Backend.strings(b.marks("shopSearch", req.userId())));
        b.get("api/mall/search/clear", req -> b.clearMarks("shopSearch", req));
        b.get("api/mall/search/recommend", req -> {
            List<JsonObject> words = b.rows("shopSearchWords", null);
            JsonArray out = new JsonArray();
            int n = Math.min(6, words.size());
            for (int i = 0; i < n; i++) {
                JsonObject w = words.get((wordsFrom + i) % words.size());
                JsonObject o = new JsonObject();
                o.addProperty("result", Backend.str(w, "result"));
                o.addProperty("icon", Backend.str(w, "icon"));
                List<JsonObject> hit = goods(b, null, g -> Backend.str(g, "name").contains(Backend.str(w, "result")));
                o.addProperty("type", "MP");
                o.addProperty("jumpUrl", hit.isEmpty() ? "" : Backend.str(hit.get(0), "jumpUrl"));
                o.addProperty("uuuid", MP);
                out.add(o);
            }
            wordsFrom = words.isEmpty() ? 0 : (wordsFrom + n) % words.size();
            return out;
        });
        b.get("api/mall/search/{keyWord}", req -> {
            String key = req.path("keyWord");
            JsonArray out = new JsonArray();
            for (JsonObject g : goods(b, null, g -> Backend.str(g, "name").contains(key))) {
                out.add(hit("MP", Backend.str(g, "jumpUrl"), MP, Backend.str(g, "name"), Backend.str(g, "mainPicture")));
            }
            for (JsonObject s : b.rows("stores", s -> Backend.str(s, "name").contains(key))) {
                out.add(hit("APP", APP + "ShopStoreDetailActivity?id=" + id(s), "", Backend.str(s, "name"), Backend.str(s, "mainPicture")));
            }
            for (JsonObject p : b.rows("pavilions", p -> Backend.str(p, "localPavilionName").contains(key))) {
                JsonObject o = pavilion(p);
                out.add(hit("APP", Backend.str(o, "jumpUrl"), "", Backend.str(p, "localPavilionName"), Backend.str(p, "background")));
            }
            return out;
        });
        b.post("api/mall/search/goods", req -> {
            String text = text(req);
            keepSearch(b, req, text);
            return b.page(goods(b, req, null), req);
        });
        b.post("api/mall/search/store", req -> {
            String text = text(req);
            keepSearch(b, req, text);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : b.rows("stores", s -> Backend.str(s, "name").contains(text))) {
                JsonObject o = new JsonObject();
                o.addProperty("storeId", id(s));
                o.add("mainPicture", s.get("mainPicture"));
                o.add("name", s.get("name"));
                o.addProperty("fans", String.valueOf(fans(b, s)));
                o.add("score", s.get("comprehensiveStars"));
                rows.add(o);
            }
            return b.page(rows, req);
        });

        // ------------------------------------------------------------ promotions
        b.get("api/mall/activity/collageSeckill/seckill", req -> Backend.array(seckill(b)));
        b.post("api/mall/activity/collageSeckill/seckillPage", req -> b.page(seckill(b), req));
        b.get("api/mall/activity/collageSeckill/seckillTags", req -> {
            Set<String> tags = new LinkedHashSet<>();
            tags.add("全部");
            for (JsonObject p : b.rows("promotions", p -> "collage".equals(Backend.str(p, "kind")))) tags.add(Backend.str(p, "tag"));
            return Backend.strings(tags);
        });
        b.post("api/mall/activity/collageSeckill/collagePage", req -> {
            String tag = req.param("tag");
            boolean all = tag == null || tag.isEmpty() || "全部".equals(tag);
            return b.page(promoGoods(b, "collage", null, p -> all || tag.equals(Backend.str(p, "tag"))), req);
        });
        for (String kind : new String[]{"publicWelfareShop", "anniversaryPromotion"}) {
            String k = kind.startsWith("public") ? "publicWelfare" : "anniversary";
            b.get("api/mall/activity/" + kind + "/detail", req -> {
                JsonObject a = b.one("shopActivities", "kind", k);
                if (a == null) throw new Backend.Fail(404, "活动不存在");
                JsonObject d = new JsonObject();
                d.add("title", a.get("title"));
                d.add("mainPicture", a.get("mainPicture"));
                return d;
            });
            b.post("api/mall/activity/" + kind + "/goods", req -> b.page(promoGoods(b, k, null, null), req));
        }

        // ------------------------------------------------------------ my orders
        orders(b, "goods", "goodsOrders", "goodsOrderId", GOODS_STATES);
        orders(b, "ticket", "ticketOrders", "ticketOrderId", TICKET_STATES);
        orders(b, "travel", "travelOrders", "travelOrderId", TRAVEL_STATES);
        b.get("api/mall/goods/order/receiveSure/{orderId}", req -> {
            String uid = req.userId();
            JsonObject o = b.byId("goodsOrders", req.path("orderId"));
            if (!uid.equals(Backend.str(o, "customerId"))) throw new Backend.Fail(404, "记录不存在");
            if (!"2".equals(Backend.str(o, "status"))) throw new Backend.Fail(400, "该订单当前不能确认收货");
            o.addProperty("status", "3");
            JsonObject item = goodsOrder(b, o);
            JsonObject flow = new JsonObject();
            flow.addProperty("storeId", Backend.str(item, "storeId"));
            flow.addProperty("typeName", "订单收入");
            flow.addProperty("orderNo", Backend.str(o, "goodsOrderNo"));
            flow.add("goodsName", item.get("goodsName"));
            flow.add("number", o.get("number"));
            flow.add("amountChange", item.get("finalPrice"));
            flow.addProperty("creationTime", System.currentTimeMillis());
            b.insert("storeFlowing", flow);
            return null;
        });

        // ------------------------------------------------------------ merchant console
        b.get("api/store/orders/tabs", req -> {
            String store = myStore(b, req);
            return tabs(STORE_STATES, storeOrders(b, store));
        });
        b.post("api/store/orders", req -> {
            String status = req.param("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : storeOrders(b, myStore(b, req))) {
                if (status != null && !status.isEmpty() && !status.equals(Backend.str(o, "status"))) continue;
                JsonObject item = goodsOrder(b, o);
                JsonObject c = b.one("users", "id", Backend.str(o, "customerId"));
                JsonObject r = new JsonObject();
                r.add("goodsOrderId", item.get("goodsOrderId"));
                r.add("goodsOrderNo", item.get("goodsOrderNo"));
                r.add("mainPicture", item.get("mainPicture"));
                r.add("name", item.get("goodsName"));
                r.add("speName", item.get("speName"));
                r.add("number", item.get("number"));
                r.addProperty("finalPrice", String.valueOf(item.get("finalPrice").getAsDouble()));
                r.addProperty("statusName", name(STORE_STATES, Backend.str(o, "status")));
                r.addProperty("customerName", c == null ? "用户" + Backend.str(o, "customerId") : Backend.str(c, "userName"));
                r.addProperty("customerAvatar", c == null ? "" : Backend.str(c, "avatarUrl"));
                rows.add(r);
            }
            return b.page(rows, req);
        });
        b.post("api/store/goods", req -> {
            String store = myStore(b, req);
            boolean up = !"false".equals(req.param("up"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : b.rows("goods", g -> store.equals(Backend.str(g, "storeId")) && onShelf(g) == up)) {
                JsonObject r = new JsonObject();
                r.addProperty("goodsId", id(g));
                r.add("name", g.get("name"));
                r.add("mainPicture", g.get("mainPicture"));
                r.addProperty("sealPrice", String.valueOf(g.get("minPrice").getAsDouble()));
                r.add("stock", g.get("stock"));
                rows.add(r);
            }
            return b.page(rows, req);
        });
        b.post("api/store/upOrDown", req -> {
            String store = myStore(b, req);
            String ids = req.param("goodsIds");
            if (ids == null || ids.isEmpty()) throw new Backend.Fail(400, "请选择商品");
            boolean up = "true".equals(req.param("up"));
            List<JsonObject> list = new ArrayList<>();
            for (String id : ids.split(",")) {
                JsonObject g = b.byId("goods", id.trim());
                if (!store.equals(Backend.str(g, "storeId"))) throw new Backend.Fail(403, "不是本店商品");
                list.add(g);
            }
            for (JsonObject g : list) g.addProperty("up", up);
            return null;
        });
        b.post("api/store/sessions/{id}", req -> {
            String store = myStore(b, req);
            if (!store.equals(req.path("id"))) throw new Backend.Fail(403, "无权查看该店铺");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : b.rows("storeSessions", s -> store.equals(Backend.str(s, "storeId")))) rows.add(session(b, s));
            rows.sort(Comparator.comparingLong((JsonObject s) -> Long.parseLong(Backend.str(s, "lastSendTime"))).reversed());
            return b.page(rows, req);
        });
        b.post("api/store/refresh/{id}", req -> {
            String store = myStore(b, req);
            JsonObject s = b.byId("storeSessions", req.path("id"));
            if (!store.equals(Backend.str(s, "storeId"))) throw new Backend.Fail(404, "记录不存在");
            // the merchant has just come back from this conversation: it is read
            s.addProperty("unread", 0);
            return session(b, s);
        });
        b.get("api/store/statics/{storeIds}", req -> {
            String store = myStore(b, req);
            if (!Arrays.asList(req.path("storeIds").split(",")).contains(store)) throw new Backend.Fail(403, "无权查看该店铺");
            long day = Backend.startOfToday();
            double balance = 0, today = 0;
            for (JsonObject f : b.rows("storeFlowing", f -> store.equals(Backend.str(f, "storeId")))) {
                double v = f.get("amountChange").getAsDouble();
                balance += v;
                if (v > 0 && f.get("creationTime").getAsLong() >= day) today += v;
            }
            int unread = 0;
            for (JsonObject s : b.rows("storeSessions", s -> store.equals(Backend.str(s, "storeId")))) unread += s.get("unread").getAsInt();
            JsonObject d = new JsonObject();
            d.add("storeName", b.byId("stores", store).get("name"));
            d.addProperty("balanceAmount", money(balance));
            d.addProperty("todayUp", money(today));
            d.addProperty("goodsCount", String.valueOf(b.rows("goods", g -> store.equals(Backend.str(g, "storeId")) && onShelf(g)).size()));
            d.addProperty("orderCount", String.valueOf(storeOrders(b, store).size()));
            d.addProperty("imCount", String.valueOf(unread));
            return d;
        });
        b.post("api/store/flowing", req -> {
            String store = myStore(b, req);
            String asked = req.param("storeId");
            if (asked != null && !asked.equals(store)) throw new Backend.Fail(403, "无权查看该店铺");
            int year = req.intParam("year", 0), month = req.intParam("month", 0), day = req.intParam("day", 0);
            Calendar c = Calendar.getInstance();
            double balance = 0, in = 0, out = 0;
            List<JsonObject> flows = new ArrayList<>();
            for (JsonObject f : b.rows("storeFlowing", f -> store.equals(Backend.str(f, "storeId")))) {
                double v = f.get("amountChange").getAsDouble();
                balance += v;
                c.setTimeInMillis(f.get("creationTime").getAsLong());
                if (c.get(Calendar.YEAR) != year || c.get(Calendar.MONTH) + 1 != month || day > 0 && c.get(Calendar.DAY_OF_MONTH) != day) continue;
                if (v > 0) in += v;
                else out -= v;
                flows.add(f);
            }
            flows.sort(Comparator.comparingLong((JsonObject f) -> f.get("creationTime").getAsLong()).reversed());
            JsonObject d = new JsonObject();
            d.addProperty("balanceAmount", money(balance));
            d.addProperty("inFlowing", money(in));
            d.addProperty("outFlowing", money(out));
            d.add("flowing", Backend.array(flows));
            return d;
        });
    }

    // ---------------------------------------------------------------- goods

    static String id(JsonObject o) {
        return Backend.str(o, "id");
    }

    static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    static boolean onShelf(JsonObject g) {
        return !g.has("up") || g.get("up").getAsBoolean();
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String text(Backend.Request req) {
        String t = req.param("text");
        return t == null ? "" : t.trim();
    }

    /** A search of the result screen goes to the front of the signed-in user's history. */
    static void keepSearch(Backend b, Backend.Request req, String text) {
        JsonObject u = req.user();
        if (u == null || text.isEmpty() || req.intParam("current", 1) > 1) return;
        Backend.remember(b.marks("shopSearch", Backend.str(u, "id")), text);
    }

    /** The goods as ShopHomeGoodsBean.RecordsBean reads them. */
    static JsonObject goodsOut(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("goodsId", id(g));
        o.add("pictures", new JsonArray());
        o.addProperty("type", "MP");
        o.addProperty("jumpUrl", "/pages/goods/detail?goodsId=" + id(g));
        o.addProperty("uuuid", MP);
        return o;
    }

    static boolean inHall(Backend b, JsonObject g, String hall) {
        String p = Backend.str(g, "localPavilionId");
        if (hall.equals(p)) return true;
        JsonObject city = b.one("pavilions", "id", p);
        return city != null && hall.equals(Backend.str(city, "parentId"));
    }

    /** Goods on the shelf, filtered by the request's typeId and text and sorted by its sortMode. */
    static List<JsonObject> goods(Backend b, Backend.Request req, Predicate<JsonObject> filter) {
        String type = req == null ? null : req.param("typeId");
        String text = req == null ? "" : text(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : b.rows("goods", g -> onShelf(g) && (filter == null || filter.test(g)))) {
            if (type != null && !type.isEmpty() && !type.equals(Backend.str(g, "typeId"))) {
                JsonObject t = b.one("goodsTypes", "id", Backend.str(g, "typeId"));
                if (t == null || !type.equals(Backend.str(t, "parentId"))) continue;
            }
            if (!text.isEmpty() && !Backend.str(g, "name").contains(text) && !Backend.str(g, "storeName").contains(text)) continue;
            rows.add(goodsOut(g));
        }
        String sort = req == null ? null : req.param("sortMode");
        if ("count".equals(sort)) rows.sort(Comparator.comparingInt((JsonObject g) -> g.get("salesNumber").getAsInt()).reversed());
        if ("new".equals(sort)) rows.sort(Comparator.comparingLong((JsonObject g) -> g.get("creationTime").getAsLong()).reversed());
        if ("priceUp".equals(sort)) rows.sort(Comparator.comparingDouble(g -> g.get("minPrice").getAsDouble()));
        if ("priceDown".equals(sort)) rows.sort(Comparator.comparingDouble((JsonObject g) -> g.get("minPrice").getAsDouble()).reversed());
        return rows;
    }

    static JsonObject type(String id, String name, String icon) {
        JsonObject o = new JsonObject();
        o.addProperty("goodsTypeId", id);
        o.addProperty("typeName", name);
        o.addProperty("icon", icon);
        return o;
    }

    /** Goods of one kind of promotion (optionally of one hall) with the promotion's fields. */
    static List<JsonObject> promoGoods(Backend b, String kind, String hall, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : b.rows("promotions", p -> kind.equals(Backend.str(p, "kind")) && (filter == null || filter.test(p)))) {
            JsonObject g = b.one("goods", "id", Backend.str(p, "goodsId"));
            if (g == null || !onShelf(g) || hall != null && !inHall(b, g, hall)) continue;
            JsonObject o = goodsOut(g);
            for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                if (!Arrays.asList("id", "kind", "goodsId").contains(e.getKey())) o.add(e.getKey(), e.getValue());
            }
            rows.add(o);
        }
        return rows;
    }

    /** Seckill goods still running, the soonest to end first. */
    static List<JsonObject> seckill(Backend b) {
        long now = System.currentTimeMillis();
        List<JsonObject> rows = promoGoods(b, "seckill", null, p -> p.get("endTime").getAsLong() > now);
        rows.sort(Comparator.comparingLong(g -> g.get("endTime").getAsLong()));
        return rows;
    }

    /** The shop activities with their goods; for a hall only those with goods of that hall. */
    static JsonArray activities(Backend b, String hall) {
        JsonArray out = new JsonArray();
        for (JsonObject a : b.rows("shopActivities", null)) {
            List<JsonObject> goods = promoGoods(b, Backend.str(a, "kind"), hall, null);
            if (hall != null && goods.isEmpty()) continue;
            JsonObject o = a.deepCopy();
            o.add("goods", Backend.array(goods));
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- halls

    static JsonObject pavilion(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("id");
        o.remove("parentId");
        o.addProperty("localPavilionId", id(p));
        o.addProperty("type", "APP");
        o.addProperty("jumpUrl", APP + (p.has("parentId") ? "ShopCityDetailActivity" : "ShopProvinceDetailActivity") + "?id=" + id(p));
        o.addProperty("uuuid", "");
        return o;
    }

    /** The province halls, each with its city halls as children. */
    static List<JsonObject> provinces(Backend b) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : b.rows("pavilions", p -> !p.has("parentId"))) {
            JsonObject o = pavilion(p);
            o.add("children", Backend.array(cities(b, id(p))));
            rows.add(o);
        }
        return rows;
    }

    static List<JsonObject> cities(Backend b, String province) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : b.rows("pavilions", c -> province.equals(Backend.str(c, "parentId")))) rows.add(pavilion(c));
        return rows;
    }

    // ---------------------------------------------------------------- stores

    static int fans(Backend b, JsonObject s) {
        return (s.has("fans") ? s.get("fans").getAsInt() : 0) + CommunityRoutes.count(b, "storeFollow", id(s));
    }

    /** ShopStoresBean.DataBean */
    static JsonObject storeOut(Backend b, JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("storeId", id(s));
        o.add("mainPicture", s.get("mainPicture"));
        o.add("name", s.get("name"));
        o.addProperty("funsCount", String.valueOf(fans(b, s)));
        o.add("comprehensiveStars", s.get("comprehensiveStars"));
        return o;
    }

    /** The stores of a mark list of the signed-in user (a guest has none). */
    static List<JsonObject> markedStores(Backend b, Backend.Request req, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject u = req.user();
        if (u == null) return rows;
        for (String sid : b.marks(kind, Backend.str(u, "id"))) {
            JsonObject s = b.one("stores", "id", sid);
            if (s != null) rows.add(storeOut(b, s));
        }
        return rows;
    }

    static List<JsonObject> visited(Backend b, Backend.Request req) {
        return markedStores(b, req, "storeVisit");
    }

    static List<JsonObject> followed(Backend b, Backend.Request req) {
        List<JsonObject> rows = markedStores(b, req, "storeFollow");
        Collections.reverse(rows);
        return rows;
    }

    static List<JsonObject> dynamics(Backend b, Backend.Request req, Predicate<JsonObject> filter) {
        JsonObject u = req.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : b.rows("storeDynamics", filter)) {
            JsonObject s = b.one("stores", "id", Backend.str(d, "storeId"));
            if (s == null) continue;
            int praises = d.get("praiseCount").getAsInt() + CommunityRoutes.count(b, "shopPraise", id(s));
            JsonObject o = d.deepCopy();
            o.add("storeName", s.get("name"));
            o.add("storeMainPicture", s.get("mainPicture"));
            o.addProperty("praised", u != null && b.marked("shopPraise", Backend.str(u, "id"), id(s)));
            o.addProperty("praiseCount", String.valueOf(praises));
            rows.add(o);
        }
        rows.sort(Comparator.comparingLong((JsonObject d) -> d.get("creationTime").getAsLong()).reversed());
        return rows;
    }

    static boolean received(Backend b, String uid, String couponId) {
        return uid != null && !b.rows("userCoupons", c -> uid.equals(Backend.str(c, "userId")) && couponId.equals(Backend.str(c, "couponId"))).isEmpty();
    }

    /** The store's coupons; open: only those that can still be taken. */
    static JsonArray coupons(Backend b, Backend.Request req, boolean open) {
        String store = id(b.byId("stores", req.path("storeId")));
        String uid = req.uid();
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (JsonObject c : b.rows("coupons", c -> store.equals(Backend.str(c, "storeId")))) {
            boolean left = c.get("releaseCount").getAsInt() < c.get("totalCount").getAsInt() && c.get("endTime").getAsLong() > now;
            if (open && !left) continue;
            JsonObject o = c.deepCopy();
            o.addProperty("received", received(b, uid, id(c)));
            o.add("scopeOfApplication", new JsonObject());
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- orders

    static String name(String[][] states, String code) {
        for (String[] s : states) {
            if (s[0].equals(code)) return s[1];
        }
        return "";
    }

    /** Tabs "全部" and each status but the cancelled one, with the number of orders in each. */
    static JsonArray tabs(String[][] states, List<JsonObject> orders) {
        JsonArray out = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("status", "全部");
        all.addProperty("code", "");
        all.addProperty("count", orders.size());
        out.add(all);
        for (String[] s : states) {
            if ("4".equals(s[0])) continue;
            JsonObject t = new JsonObject();
            t.addProperty("status", s[1]);
            t.addProperty("code", s[0]);
            t.addProperty("count", orders.stream().filter(o -> s[0].equals(Backend.str(o, "status"))).count());
            out.add(t);
        }
        return out;
    }

    static JsonObject button(String title, String fullName, String kind, String id, boolean primary) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("fullName", fullName);
        o.addProperty("value", primary ? "primary" : "secondary");
        boolean local = "doCancel".equals(fullName) || "doReceive".equals(fullName);
        o.addProperty("type", local ? "" : "MP");
        o.addProperty("jumpUrl", local ? "" : "/pages/order/" + fullName.substring(2).toLowerCase() + "?kind=" + kind + "&orderId=" + id);
        o.addProperty("uuuid", local ? "" : MP);
        return o;
    }

    static JsonArray buttons(String kind, JsonObject o) {
        String status = Backend.str(o, "status");
        JsonArray a = new JsonArray();
        if ("0".equals(status)) {
            a.add(button("去支付", "doPay", kind, id(o), true));
            a.add(button("取消订单", "doCancel", kind, id(o), false));
        } else if ("goods".equals(kind) && "2".equals(status)) {
            a.add(button("确认收货", "doReceive", kind, id(o), true));
            a.add(button("查看物流", "doLogistics", kind, id(o), false));
        } else if ("goods".equals(kind) && "3".equals(status)) {
            a.add(button("去评价", "doEvaluate", kind, id(o), true));
        } else {
            a.add(button("查看详情", "doDetail", kind, id(o), false));
        }
        return a;
    }

    /** ShopOrderItemBean */
    static JsonObject goodsOrder(Backend b, JsonObject o) {
        JsonObject r = o.deepCopy();
        JsonObject g = b.one("goods", "id", Backend.str(o, "goodsId"));
        if (g != null) {
            r.add("goodsName", g.get("name"));
            r.add("mainPicture", g.get("mainPicture"));
            r.add("storeId", g.get("storeId"));
            r.add("storeName", g.get("storeName"));
            r.add("oldPrice", g.get("oldPrice"));
        }
        double all = o.get("unitPrice").getAsDouble() * o.get("number").getAsInt();
        r.addProperty("goodsOrderId", id(o));
        r.addProperty("goodsSpeId", "");
        r.addProperty("allPrice", money(all));
        r.addProperty("finalPrice", money(all - o.get("discounts").getAsDouble()));
        r.addProperty("statusName", name(GOODS_STATES, Backend.str(o, "status")));
        r.add("tags", new JsonArray());
        return r;
    }

    static JsonObject orderOut(Backend b, String kind, String idKey, String[][] states, JsonObject o) {
        JsonObject r;
        if ("goods".equals(kind)) {
            r = goodsOrder(b, o);
        } else {
            r = o.deepCopy();
            double all = o.get("unitPrice").getAsDouble() * o.get("number").getAsInt();
            r.addProperty(idKey, id(o));
            r.addProperty("allPrice", String.format("￥%.2f", all));
            r.addProperty("finalPrice", String.format("￥%.2f", all));
            r.addProperty("statusName", name(states, Backend.str(o, "status")));
        }
        r.addProperty("type", "MP");
        r.addProperty("jumpUrl", "/pages/order/detail?kind=" + kind + "&orderId=" + id(o));
        r.addProperty("uuuid", MP);
        r.add("buttons", buttons(kind, o));
        return r;
    }

    static List<JsonObject> myOrders(Backend b, String table, String uid) {
        return b.rows(table, o -> uid.equals(Backend.str(o, "customerId")));
    }

    /** tabs, page, refresh and cancel of one kind of the signed-in user's orders */
    static void orders(Backend b, String kind, String table, String idKey, String[][] states) {
        String base = "api/mall/" + kind + "/order/";
        b.get(base + "tabs", req -> tabs(states, myOrders(b, table, req.userId())));
        b.post(base + "page", req -> {
            String status = req.param("status");
            String text = text(req);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : myOrders(b, table, req.userId())) {
                if (status != null && !status.isEmpty() && !status.equals(Backend.str(o, "status"))) continue;
                JsonObject r = orderOut(b, kind, idKey, states, o);
                String words = Backend.str(r, "goodsName") + Backend.str(r, "name") + Backend.str(r, "storeName") + Backend.str(r, "goodsOrderNo");
                if (!text.isEmpty() && !words.contains(text)) continue;
                rows.add(r);
            }
            Collections.reverse(rows);
            return b.page(rows, req);
        });
        b.get(base + "refresh/{id}", req -> orderOut(b, kind, idKey, states, mine(b, table, req)));
        b.get(base + "cancel/{orderIds}", req -> {
            String uid = req.userId();
            List<JsonObject> list = new ArrayList<>();
            for (String id : req.path("orderIds").split(",")) {
                JsonObject o = b.byId(table, id.trim());
                if (!uid.equals(Backend.str(o, "customerId"))) throw new Backend.Fail(404, "记录不存在");
                if (!"0".equals(Backend.str(o, "status"))) throw new Backend.Fail(400, "该订单当前不能取消");
                list.add(o);
            }
            for (JsonObject o : list) o.addProperty("status", "4");
            return null;
        });
    }

    static JsonObject mine(Backend b, String table, Backend.Request req) {
        JsonObject o = b.byId(table, req.path("id"));
        if (!req.userId().equals(Backend.str(o, "customerId"))) throw new Backend.Fail(404, "记录不存在");
        return o;
    }

    // ---------------------------------------------------------------- merchant

    /** The signed-in user's store id; a user without a store is refused. */
    static String myStore(Backend b, Backend.Request req) {
        String store = Backend.str(req.requireUser(), "storeId");
        if (store == null || store.isEmpty()) throw new Backend.Fail(403, "您还没有开通店铺");
        return store;
    }

    static List<JsonObject> storeOrders(Backend b, String store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : b.rows("goodsOrders", null)) {
            JsonObject g = b.one("goods", "id", Backend.str(o, "goodsId"));
            if (g != null && store.equals(Backend.str(g, "storeId"))) rows.add(o);
        }
        Collections.reverse(rows);
        return rows;
    }

    /** StoreServiceList.RecordsBean */
    static JsonObject session(Backend b, JsonObject s) {
        JsonObject c = b.one("users", "id", Backend.str(s, "customerId"));
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", id(s));
        o.addProperty("displayName", c != null ? Backend.str(c, "userName") : Backend.str(s, "displayName"));
        o.addProperty("avatar", c != null ? Backend.str(c, "avatarUrl") : Backend.str(s, "avatar"));
        o.add("unread", s.get("unread"));
        o.add("lastContent", s.get("lastContent"));
        o.addProperty("lastSendTime", String.valueOf(s.get("lastSendTime").getAsLong()));
        o.addProperty("href", "https://im.service.example/mobile.html?type=store&storeId=" + Backend.str(s, "storeId") + "&sessionId=" + id(s));
        return o;
    }

    static JsonObject hit(String type, String jumpUrl, String uuuid, String result, String icon) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("jumpUrl", jumpUrl);
        o.addProperty("uuuid", uuuid);
        o.addProperty("result", result);
        o.addProperty("icon", icon == null ? "" : icon);
        return o;
    }
}
