/*
 * Stand-in server routes: the user centre (center/*): the "mine" page, another user's page, follows
 * and fans, my posts and drafts, collections, browsing history, level, privileges, daily tasks,
 * experience history and coupons. Part of the REST server stand-in, see Backend. Tables
 * (in data.json): collections (seeds the collect marks, then dropped), skims, drafts,
 * mineModules, levels, privileges, dailyTasks, taskRemarks, expRecords; it adds seed rows to
 * MallRoutes' userCoupons. Posts, topics, city parties and their marks are CommunityRoutes', the
 * place tables HomeRoutes', goods, stores, coupons and orders MallRoutes'. A key "field@h" in the
 * data file is a time that many hours from the start. The item codes of collections and the
 * browsing history: 11/12/13 dynamic/photo/article post, 14 news, 21 hotel, 22 travel route,
 * 31 goods, 41 scenic, 42 food, 43 shop, 44 destination.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class CenterRoutes {
    /** item code → name shown, collect mark kind (null: not collected) */
    static final String[][] ITEMS = {{"11", "动态", "postCollect"}, {"12", "旅拍", "postCollect"}, {"13", "旅记", "postCollect"},
            {"14", "资讯", "newsCollect"}, {"21", "酒店", null}, {"22", "路线", "lineCollect"}, {"31", "商品", "goodsCollect"},
            {"41", "景点", "scenicCollect"}, {"42", "美食", "deliciousCollect"}, {"43", "商店", "supermarketCollect"},
            {"44", "目的地", "destination"}};
    static final String[][] DRAFT_STATES = {{"0", "草稿"}, {"1", "审核中"}, {"3", "待发布"}, {"4", "审核未通过"}};
    static final String[][] COUPON_STATES = {{"0", "未使用"}, {"1", "已使用"}, {"-1", "已过期"}};
    /** what a store owner may do on the phone */
    static final String STORE_MODEL = "MOBILE:STORE_ORDER,MOBILE:STORE_GOODS,MOBILE:STORE_MESSAGE";

    public static void register(Backend b) {
        b.hoursFromNow("skims", "drafts", "expRecords", "userCoupons");
        for (JsonObject c : b.rows("collections", null)) {
            List<String> m = b.marks(item(s(c, "type"))[2], s(c, "userId"));
            if (!m.contains(s(c, "targetId"))) m.add(s(c, "targetId"));
        }
        b.tables.remove("collections");

        // ------------------------------------------------------------ mine
        b.get("api/center/mine", req -> {
            JsonObject u = req.requireUser();
            String me = s(u, "id");
            JsonObject d = new JsonObject();
            List<JsonObject> drafts = b.rows("drafts", r -> me.equals(s(r, "userId")));
            long wait = drafts.stream().filter(r -> "1".equals(s(r, "status"))).count();
            d.addProperty("draftCount", String.valueOf(drafts.size() - wait));
            d.addProperty("waitCheckCount", String.valueOf(wait));
            Backend.put(d, u, "avatarUrl", "avatarUrl", "individualResume", "individualResume", "userName", "userName");
            d.addProperty("level", String.valueOf(level(b, me)));
            int follows = b.marks("userFollow", me).size() + b.marks("topicFollow", me).size() + b.marks("cityPartyFollow", me).size();
            d.addProperty("followedCount", String.valueOf(follows));
            d.addProperty("fansCount", String.valueOf(fans(b, me).size()));
            d.addProperty("praiseCount", String.valueOf(praises(b, me)));
            d.addProperty("viewCount", String.valueOf(skims(b, me).size()));
            d.addProperty("attentionStoreCount", String.valueOf(b.marks("storeFollow", me).size()));
            List<JsonObject> orders = b.rows("goodsOrders", o -> me.equals(s(o, "customerId")) && !"4".equals(s(o, "status")));
            d.addProperty("orderSubTitle", orders.isEmpty() ? "暂无订单" : "共" + orders.size() + "笔订单");
            d.addProperty("waitPayCount", countStatus(orders, "0"));
            d.addProperty("waitReceivedCount", countStatus(orders, "2"));
            d.addProperty("waitEvaluatedCount", countStatus(orders, "3"));
            d.addProperty("afterSalesCount", countStatus(orders, "-1"));
            d.addProperty("bindWx", u.has("bindWX") && u.get("bindWX").getAsBoolean());
            d.add("travelOrders", Backend.array(b.rows("mineModules", r -> "travel".equals(s(r, "group")))));
            d.add("moreTools", Backend.array(b.rows("mineModules", r -> "tools".equals(s(r, "group")))));
            postCounts(b, d, me);
            String store = s(u, "storeId");
            if (store != null && !store.isEmpty() && b.one("stores", "id", store) != null) {
                d.addProperty("storeId", store);
                d.addProperty("storeModel", STORE_MODEL);
            }
            return d;
        });
        b.post("api/center/mine/posts/{type}", req -> postsOf(b, req, req.userId()));
        b.get("api/center/mine/deleteMyPost/{id}", req -> {
            String me = req.userId();
            JsonObject p = b.byId("posts", req.path("id"));
            if (!me.equals(s(p, "userId"))) throw new Backend.Fail(403, "只能删除自己发布的内容");
            b.remove("posts", s(p, "id"));
            return null;
        });
        b.post("api/center/mine/drafts", req -> {
            String me = req.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : b.rows("drafts", r -> me.equals(s(r, "userId")))) {
                JsonObject o = r.deepCopy();
                o.addProperty("typeName", CommunityRoutes.TYPE_NAMES[Integer.parseInt(s(r, "type"))][1]);
                o.addProperty("statusName", MallRoutes.name(DRAFT_STATES, s(r, "status")));
                o.addProperty("jumpUrl", "pages/post/publish?type=" + postType(s(r, "type")) + "&draftId=" + s(r, "id"));
                o.addProperty("uuuid", CommunityRoutes.MP);
                out.add(o);
            }
            out.sort(Comparator.comparingLong((JsonObject r) -> -r.get("saveTime").getAsLong()));
            return b.page(out, req);
        });

        // ------------------------------------------------------------ other users, follows
        b.get("api/center/other/{userId}", req -> {
            JsonObject u = b.byId("users", req.path("userId"));
            String id = s(u, "id");
            String me = req.uid();
            JsonObject d = Backend.pick(u, "id", "id", "avatarUrl", "avatarUrl", "individualResume", "individualResume", "userName", "userName");
            d.addProperty("level", String.valueOf(level(b, id)));
            d.addProperty("followed", b.marked("userFollow", me, id));
            d.addProperty("followedCount", String.valueOf(b.marks("userFollow", id).size()));
            d.addProperty("fansCount", String.valueOf(fans(b, id).size()));
            d.addProperty("praiseCount", String.valueOf(praises(b, id)));
            postCounts(b, d, id);
            return d;
        });
        b.post("api/center/other/{otherUserId}/{type}", req -> postsOf(b, req, s(b.byId("users", req.path("otherUserId")), "id")));
        b.post("api/center/other/follow/{otherUserId}", req -> {
            String id = s(b.byId("users", req.path("otherUserId")), "id");
            List<JsonObject> out = new ArrayList<>();
            for (String f : b.marks("userFollow", id)) {
                out.addAll(CommunityRoutes.users(b, req.uid(), u -> f.equals(s(u, "id"))));
            }
            Collections.reverse(out);
            return b.page(out, req);
        });
        b.post("api/center/other/fans/{otherUserId}", req -> {
            String id = s(b.byId("users", req.path("otherUserId")), "id");
            List<String> fans = fans(b, id);
            return b.page(CommunityRoutes.users(b, req.uid(), u -> fans.contains(s(u, "id"))), req);
        });
        b.get("api/center/follow/cancelIt/{type}/{id}", req -> {
            String type = req.path("type");
            String kind = "1".equals(type) ? "topicFollow" : "2".equals(type) ? "cityPartyFollow" : "userFollow";
            if (!b.marks(kind, req.userId()).remove(req.path("id"))) throw new Backend.Fail(400, "您还没有关注");
            return null;
        });

        // ------------------------------------------------------------ collections
        collectionPage(b, "scenicPage", "41");
        collectionPage(b, "deliciousPage", "42");
        collectionPage(b, "newsPage", "14");
        collectionPage(b, "destinationPage", "44");
        collectionPage(b, "linePage", "22");
        collectionPage(b, "dynamicPage", "11");
        collectionPage(b, "photoPage", "12");
        collectionPage(b, "articlePage", "13");
        collectionPage(b, "shopPage", "43");
        collectionPage(b, "goodsPage", "31");
        b.get("api/center/collection/cancelIt/{type}/{id}", req -> {
            String kind = item(req.path("type"))[2];
            if (kind == null || !b.marks(kind, req.userId()).remove(req.path("id"))) throw new Backend.Fail(400, "您还没有收藏");
            return null;
        });

        // ------------------------------------------------------------ browsing history
        b.post("api/center/mine/views", req -> {
            String me = req.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : skims(b, me)) {
                String[] it = item(s(r, "type"));
                JsonObject data = target(b, it[0], s(r, "targetId"), me);
                if (data == null) continue;
                JsonObject o = Backend.pick(r, "id", "id", "updatedTime", "time");
                o.addProperty("type", it[0]);
                o.addProperty("typeName", it[1]);
                o.addProperty("jumpUrl", s(data, "jumpUrl"));
                o.addProperty("uuuid", s(data, "uuuid"));
                o.add("data", data);
                out.add(o);
            }
            return b.page(out, req);
        });
        b.get("api/center/mine/deleteSkimItem/{id}", req -> {
            String me = req.userId();
            JsonObject r = b.byId("skims", req.path("id"));
            if (!me.equals(s(r, "userId"))) throw new Backend.Fail(404, "记录不存在");
            b.remove("skims", s(r, "id"));
            return null;
        });
        b.get("api/center/mine/clearSkimList", req -> {
            String me = req.userId();
            for (java.util.Iterator<JsonElement> it = b.table("skims").iterator(); it.hasNext(); ) {
                if (me.equals(s(it.next().getAsJsonObject(), "userId"))) it.remove();
            }
            return null;
        });

        // ------------------------------------------------------------ level
        b.get("api/center/rank/basicInfo", req -> {
            JsonObject u = req.requireUser();
            String me = s(u, "id");
            int exp = exp(b, me);
            int level = level(b, me);
            JsonObject next = b.rows("levels", l -> num(l, "level") == level + 1).stream().findFirst().orElse(null);
            int nextExp = next == null ? exp : num(next, "exp");
            JsonObject d = Backend.pick(u, "id", "id", "avatarUrl", "avatarUrl", "userName", "userName");
            d.addProperty("level", String.valueOf(level));
            d.addProperty("exp", exp);
            d.addProperty("expLevel", nextExp);
            d.addProperty("nextLevelExp", String.valueOf(Math.max(0, nextExp - exp)));
            JsonArray levels = new JsonArray();
            for (JsonObject l : levels(b)) levels.add(num(l, "level"));
            d.add("levels", levels);
            return d;
        });
        b.get("api/center/rank/privilege", req -> {
            int level = level(b, req.userId());
            return privileges(b, p -> num(p, "level") <= level);
        });
        b.get("api/center/rank/allPrivilege", req -> privileges(b, null));
        b.get("api/center/rank/guide/table", req -> {
            StringBuilder h = new StringBuilder("<table border=\"1\" cellspacing=\"0\" cellpadding=\"6\" width=\"100%\">"
                    + "<tr><th>等级</th><th>所需成长值</th><th>解锁权益</th></tr>");
            for (JsonObject l : levels(b)) {
                StringBuilder names = new StringBuilder();
                for (JsonObject p : b.rows("privileges", p -> num(p, "level") == num(l, "level"))) {
                    names.append(names.length() == 0 ? "" : "、").append(s(p, "name"));
                }
                h.append("<tr><td>Lv.").append(num(l, "level")).append("</td><td>").append(num(l, "exp"))
                        .append("</td><td>").append(names).append("</td></tr>");
            }
            return h.append("</table>").toString();
        });
        b.get("api/center/rank/daily/task", req -> {
            String me = req.userId();
            long today = Backend.startOfToday();
            JsonArray out = new JsonArray();
            for (JsonObject t : b.rows("dailyTasks", null)) {
                JsonObject o = t.deepCopy();
                boolean done = !b.rows("expRecords", r -> me.equals(s(r, "userId")) && s(t, "id").equals(s(r, "taskId"))
                        && r.get("creationTime").getAsLong() >= today).isEmpty();
                if (done) {
                    JsonArray tags = new JsonArray();
                    tags.add("已完成");
                    o.add("tags", tags);
                }
                out.add(o);
            }
            return out;
        });
        b.get("api/center/rank/daily/task/remark", req -> Backend.array(b.rows("taskRemarks", null)));
        b.post("api/center/rank/expHistory", req -> {
            String me = req.userId();
            List<JsonObject> mine = b.rows("expRecords", r -> me.equals(s(r, "userId")));
            mine.sort(Comparator.comparingLong((JsonObject r) -> -r.get("creationTime").getAsLong()));
            List<JsonObject> gained = new ArrayList<>();
            int got = 0, lost = 0;
            for (JsonObject r : mine) {
                int score = num(r, "score");
                if (score >= 0) {
                    got += score;
                    gained.add(r);
                } else {
                    lost -= score;
                }
            }
            JsonObject p = b.page(gained, req);
            p.addProperty("totalScore", String.valueOf(got));
            p.addProperty("totalScoreName", "累计获得成长值");
            p.addProperty("totalTakeOff", String.valueOf(lost));
            p.addProperty("totalTakeOffName", "累计扣除成长值");
            return p;
        });

        // ------------------------------------------------------------ coupons
        b.get("api/center/mine/coupon/status", req -> {
            List<JsonObject> mine = coupons(b, req.userId());
            JsonArray out = new JsonArray();
            for (String[] st : COUPON_STATES) {
                JsonObject o = new JsonObject();
                o.addProperty("name", st[1] + "(" + mine.stream().filter(c -> st[0].equals(s(c, "state"))).count() + ")");
                o.addProperty("code", st[0]);
                out.add(o);
            }
            return out;
        });
        b.post("api/center/mine/coupons", req -> {
            String status = req.param("status");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : coupons(b, req.userId())) {
                if (status == null || status.isEmpty() || status.equals(s(c, "state"))) out.add(c);
            }
            return b.page(out, req);
        });
    }

    // ---------------------------------------------------------------- items of collections and history

    static String[] item(String code) {
        for (String[] it : ITEMS) {
            if (it[0].equals(code)) return it;
        }
        throw new Backend.Fail(400, "未知的类型: " + code);
    }

    /** The collected or browsed record as the bean of its list reads it; null when it is gone. */
    static JsonObject target(Backend b, String code, String id, String me) {
        switch (code) {
            case "11":
            case "12":
            case "13": {
                JsonObject p = b.one("posts", "id", id);
                return p == null || !postType(String.valueOf(Integer.parseInt(code) - 11)).equals(s(p, "type"))
                        ? null : CommunityRoutes.post(b, p, me);
            }
            case "14": {
                JsonObject n = b.one("news", "id", id);
                return n == null ? null : HomeRoutes.newsItem(b, n);
            }
            case "21": {
                JsonObject x = b.one("hotels", "id", id);
                return x == null ? null : HomeRoutes.out(HomeRoutes.HOTEL, x, null);
            }
            case "22": {
                JsonObject r = b.one("travelRoutes", "id", id);
                return r == null ? null : HomeRoutes.route(b, r, true);
            }
            case "31": {
                JsonObject g = b.one("goods", "id", id);
                return g == null ? null : MallRoutes.goodsOut(g);
            }
            case "41": {
                JsonObject x = b.one("scenics", "id", id);
                return x == null ? null : HomeRoutes.out(HomeRoutes.SCENIC, x, null);
            }
            case "42": {
                JsonObject x = b.one("foods", "id", id);
                return x == null ? null : HomeRoutes.out(HomeRoutes.FOOD, x, null);
            }
            case "43": {
                JsonObject x = b.one("supermarkets", "id", id);
                return x == null ? null : HomeRoutes.out(HomeRoutes.MARKET, x, null);
            }
            default: {
                JsonObject c = HomeRoutes.place(b, id);
                if (c == null) return null;
                JsonObject o = new JsonObject();
                o.addProperty("cityId", id);
                o.addProperty("name", c.has("provinceName") ? s(c, "provinceName") : s(c, "name"));
                Backend.put(o, c, "namePy", "namePy", "mainPicture", "mainPicture");
                o.addProperty("scenicCount", String.valueOf(b.rows("scenics", x -> HomeRoutes.inPlace(b, x, id)).size()));
                return o;
            }
        }
    }

    /** A page of the signed-in user's collections of one kind, the latest first. */
    static void collectionPage(Backend b, String name, String code) {
        b.post("api/center/collection/" + name, req -> {
            String me = req.userId();
            List<JsonObject> out = new ArrayList<>();
            List<String> ids = new ArrayList<>(b.marks(item(code)[2], me));
            Collections.reverse(ids);
            for (String id : ids) {
                JsonObject o = target(b, code, id, me);
                if (o != null) out.add(o);
            }
            return b.page(out, req);
        });
    }

    /** The user's browsing records, the latest first. */
    static List<JsonObject> skims(Backend b, String me) {
        List<JsonObject> rows = b.rows("skims", r -> me.equals(s(r, "userId")));
        rows.sort(Comparator.comparingLong((JsonObject r) -> -r.get("time").getAsLong()));
        return rows;
    }

    // ---------------------------------------------------------------- users and posts

    /** The post type of a path value: the tab index 0/1/2 (dynamic, photo, article) or the type itself. */
    static String postType(String type) {
        for (int i = 0; i < CommunityRoutes.TYPE_NAMES.length; i++) {
            if (String.valueOf(i).equals(type) || CommunityRoutes.TYPE_NAMES[i][0].equals(type)) return CommunityRoutes.TYPE_NAMES[i][0];
        }
        throw new Backend.Fail(400, "未知的类型: " + type);
    }

    /** A page of the user's posts of the path's type. */
    static JsonObject postsOf(Backend b, Backend.Request req, String userId) {
        String type = postType(req.path("type"));
        return b.page(CommunityRoutes.posts(b, req, p -> userId.equals(s(p, "userId")) && type.equals(s(p, "type"))), req);
    }

    static void postCounts(Backend b, JsonObject d, String userId) {
        List<JsonObject> ps = b.rows("posts", p -> userId.equals(s(p, "userId")));
        for (String[] t : CommunityRoutes.TYPE_NAMES) {
            d.addProperty(t[0] + "Count", String.valueOf(ps.stream().filter(p -> t[0].equals(s(p, "type"))).count()));
        }
    }

    /** The ids of the users who follow the user. */
    static List<String> fans(Backend b, String userId) {
        List<String> out = new ArrayList<>();
        for (JsonObject u : b.rows("users", u -> b.marked("userFollow", s(u, "id"), userId))) out.add(s(u, "id"));
        return out;
    }

    /** The praises the user's posts have received. */
    static int praises(Backend b, String userId) {
        int n = 0;
        for (JsonObject p : b.rows("posts", p -> userId.equals(s(p, "userId")))) n += CommunityRoutes.count(b, "postPraise", s(p, "id"));
        return n;
    }

    // ---------------------------------------------------------------- level

    static List<JsonObject> levels(Backend b) {
        List<JsonObject> rows = b.rows("levels", null);
        rows.sort(Comparator.comparingInt(l -> num(l, "level")));
        return rows;
    }

    /** The user's experience: the sum of the experience records. */
    static int exp(Backend b, String userId) {
        return b.rows("expRecords", r -> userId.equals(s(r, "userId"))).stream().mapToInt(r -> num(r, "score")).sum();
    }

    /** The highest level whose experience the user has reached. */
    static int level(Backend b, String userId) {
        int exp = exp(b, userId);
        int level = 1;
        for (JsonObject l : levels(b)) {
            if (exp >= num(l, "exp")) level = num(l, "level");
        }
        return level;
    }

    static JsonArray privileges(Backend b, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonObject p : b.rows("privileges", filter)) {
            JsonObject o = p.deepCopy();
            o.addProperty("totalLines", -1);
            o.addProperty("expend", false);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- coupons

    /**
     * The user's taken coupons (MallRoutes' userCoupons joined with its coupons) as
     * CouponsListBean.RecordsBean, the latest first; "state" is 1 used, -1 expired, else 0.
     */
    static List<JsonObject> coupons(Backend b, String me) {
        long now = System.currentTimeMillis();
        List<JsonObject> taken = b.rows("userCoupons", r -> me.equals(s(r, "userId")));
        taken.sort(Comparator.comparingLong((JsonObject r) -> -r.get("creationTime").getAsLong()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : taken) {
            JsonObject c = b.one("coupons", "id", s(r, "couponId"));
            if (c == null) continue;
            JsonObject store = b.one("stores", "id", s(c, "storeId"));
            String storeName = store == null ? "" : s(store, "name");
            long end = c.get("endTime").getAsLong();
            String state = "1".equals(s(r, "status")) ? "1" : "-1".equals(s(r, "status")) || end < now ? "-1" : "0";
            int type = num(c, "preferentialType");
            JsonObject o = new JsonObject();
            o.addProperty("id", s(r, "id"));
            o.addProperty("couponId", s(c, "id"));
            o.addProperty("state", state);
            o.addProperty("preferentialType", type);
            o.addProperty("preferentialTypeName", type == 0 ? "折扣券" : "满减券");
            o.add("denomination", c.get("denomination"));
            o.addProperty("minimum", s(c, "minimum"));
            o.addProperty("endTime", end);
            o.addProperty("desPre", s(c, "name") + "：");
            o.addProperty("desEnd", "仅限" + storeName + "店内商品使用，不与其他优惠同享");
            o.addProperty("totalLines", -1);
            o.addProperty("expend", false);
            o.addProperty("storeName", storeName);
            o.addProperty("type", "APP");
            o.addProperty("jumpUrl", MallRoutes.APP + "ShopStoreDetailActivity?id=" + s(c, "storeId"));
            o.addProperty("uuuid", "");
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    static String countStatus(List<JsonObject> orders, String status) {
        return String.valueOf(orders.stream().filter(o -> status.equals(s(o, "status"))).count());
    }

    static int num(JsonObject o, String key) {
        return CommunityRoutes.num(o, key);
    }

    static String s(JsonObject o, String key) {
        return Backend.str(o, key);
    }
}
