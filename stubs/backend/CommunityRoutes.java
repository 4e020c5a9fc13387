/*
 * Stand-in server routes: the community (blog/*) and the message centre (message/*). Part of the
 * REST server stand-in, see Backend. Tables (in data.json): posts, topics, cityParties,
 * activities, communityButtons, banners (place "community"), dynamicKinds, messages, messageViews,
 * userFollows; users are read (a few more are added there). Marks per user: postPraise, userFollow,
 * topicFollow, cityPartyFollow, messageRead, and communitySearch (the search history, newest
 * first). A key "field@h" in the data file is a time that many hours from the start; "followers",
 * "praisedBy", "readBy" and the userFollows rows seed the marks. A message without userId is for
 * every user.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class CommunityRoutes {
    /** the mini-program that shows and publishes posts */
    static final String MP = "__UNI__PLANET";
    static final String[][] TYPE_NAMES = {{"dynamic", "动态"}, {"photo", "旅拍"}, {"article", "旅记"}};

    public static void register(Backend b) {
        b.hoursFromNow("posts", "messages");
        seed(b, "topics", "followers", "topicFollow");
        seed(b, "cityParties", "followers", "cityPartyFollow");
        seed(b, "posts", "praisedBy", "postPraise");
        seed(b, "messages", "readBy", "messageRead");
        for (JsonObject f : b.rows("userFollows", null)) {
            b.marks("userFollow", s(f, "userId")).add(s(f, "followId"));
        }

        // ------------------------------------------------------------ discover, follow, square
        b.get("api/blog/found/buttons", req -> {
            JsonObject d = new JsonObject();
            for (JsonObject btn : b.rows("communityButtons", null)) d.add(s(btn, "code"), Backend.pick(btn, "jumpUrl", "jumpUrl", "uuuid", "uuuid"));
            return d;
        });
        b.get("api/blog/found/blogBanner", req -> Backend.array(b.rows("banners", r -> "community".equals(s(r, "place")))));
        b.post("api/blog/found/blogPlanetCommunity", req -> b.page(posts(b, req, null), req));
        b.post("api/blog/follow/followPost", req -> {
            List<String> users = b.marks("userFollow", req.userId());
            return b.page(posts(b, req, p -> users.contains(s(p, "userId"))), req);
        });
        b.post("api/blog/topic/post", req -> {
            String id = s(b.byId("topics", req.param("topicId")), "id");
            return b.page(posts(b, req, p -> id.equals(s(p, "topicId"))), req);
        });
        b.post("api/blog/cityParty/post", req -> {
            String id = s(b.byId("cityParties", req.param("cityPartyId")), "id");
            return b.page(posts(b, req, p -> id.equals(s(p, "cityPartyId"))), req);
        });
        b.get("api/blog/post/praise/{targetId}", req -> {
            JsonObject u = req.requireUser();
            JsonObject post = b.byId("posts", req.path("targetId"));
            boolean on = b.toggle("postPraise", s(u, "id"), s(post, "id"));
            if (on) notify(b, u, s(post, "userId"), "1", s(post, "id"), s(u, "userName") + " 赞了你的动态");
            return on;
        });

        b.get("api/blog/found/blogHotTopic/{limit}", req -> limit(topics(b, req, null), req));
        b.post("api/blog/found/pageHotTopic", req -> b.page(topics(b, req, matches(req, "title", "content")), req));
        b.get("api/blog/follow/followTopicList/{limit}", req -> limit(topics(b, req, mine(b, req, "topicFollow")), req));
        b.post("api/blog/follow/followList/topic", req -> b.page(topics(b, req, mine(b, req, "topicFollow")), req));
        b.get("api/blog/topic/{topicId}", req -> {
            JsonObject t = b.byId("topics", req.path("topicId"));
            t.addProperty("viewCount", num(t, "viewCount") + 1);
            return topic(b, t, req.uid());
        });
        b.get("api/blog/topic/follow/{topicId}", req -> b.toggle("topicFollow", req, "topics", "topicId"));

        b.get("api/blog/found/blogHotCityParty/{limit}", req -> limit(parties(b, req, null), req));
        b.post("api/blog/found/pageHotCityParty", req -> b.page(parties(b, req, matches(req, "title", "namePy")), req));
        b.get("api/blog/follow/followCityList/{limit}", req -> limit(parties(b, req, mine(b, req, "cityPartyFollow")), req));
        b.post("api/blog/follow/followList/cityParty", req -> b.page(parties(b, req, mine(b, req, "cityPartyFollow")), req));
        b.get("api/blog/cityParty/{cityPartyId}", req -> {
            JsonObject c = b.byId("cityParties", req.path("cityPartyId"));
            c.addProperty("viewCount", num(c, "viewCount") + 1);
            return party(b, c, req.uid());
        });
        b.get("api/blog/cityParty/follow/{cityPartyId}", req -> b.toggle("cityPartyFollow", req, "cityParties", "cityPartyId"));

        b.post("api/blog/follow/followList/user", req -> b.page(users(b, req.userId(), mine(b, req, "userFollow")), req));
        b.get("api/blog/user/follow/{userId}", req -> followUser(b, req));
        b.get("api/message/dynamic/follow/{userId}", req -> followUser(b, req));

        b.post("api/blog/activity/getPageList", req -> b.page(b.rows("activities", null), req));
        b.get("api/blog/activity/seeActivity/{activityId}", req -> {
            JsonObject a = b.byId("activities", req.path("activityId"));
            a.addProperty("viewCount", num(a, "viewCount") + 1);
            return Backend.pick(a, "viewCount", "viewCount");
        });

        // ------------------------------------------------------------ search
        b.get("api/blog/search/history", req -> req.uid() == null ? new JsonArray() : Backend.strings(b.marks("communitySearch", req.uid())));
        b.get("api/blog/search/clear", req -> b.clearMarks("communitySearch", req));
        b.get("api/blog/search/{keyWord}", req -> {
            String k = req.path("keyWord");
            String me = req.uid();
            List<JsonObject> hints = new ArrayList<>();
            for (JsonObject u : users(b, me, u -> has(u, k, "userName"))) {
                hints.add(hint(s(u, "id"), "0", s(u, "userName"), s(u, "avatarUrl"), "APP",
                        "com.pf.palmplanet.ui.activity.person.OthersPageActivity?otherUserId=" + s(u, "id"), ""));
            }
            for (JsonObject t : b.rows("topics", t -> has(t, k, "title"))) {
                hints.add(hint(s(t, "id"), "1", s(t, "title"), "", "APP",
                        "com.pf.palmplanet.ui.activity.comunity.CmityTopicPieDetailActivity?id=" + s(t, "id"), ""));
            }
            for (JsonObject c : b.rows("cityParties", c -> has(c, k, "title", "namePy"))) {
                hints.add(hint(s(c, "id"), "2", s(c, "title"), "", "APP",
                        "com.pf.palmplanet.ui.activity.comunity.CmityCityPieDetailActivity?id=" + s(c, "id"), ""));
            }
            for (JsonObject p : b.rows("posts", p -> has(p, k, "title", "content", "address"))) {
                String title = s(p, "title") == null || s(p, "title").isEmpty() ? s(p, "content") : s(p, "title");
                hints.add(hint(s(p, "id"), "4", title, "", "MP", "pages/post/detail?id=" + s(p, "id"), MP));
            }
            return Backend.array(Backend.first(hints, 10));
        });
        b.post("api/blog/search/post", req -> b.page(posts(b, searched(b, req), matches(req, "title", "content", "poiName", "address")), req));
        b.post("api/blog/search/topic", req -> b.page(topics(b, searched(b, req), matches(req, "title", "content")), req));
        b.post("api/blog/search/cityParty", req -> b.page(parties(b, searched(b, req), matches(req, "title", "namePy")), req));
        b.post("api/blog/search/user", req -> b.page(users(b, searched(b, req).uid(), matches(req, "userName")), req));

        // ------------------------------------------------------------ message centre
        b.get("api/message/index/allCount", req -> {
            String me = req.userId();
            int n = 0;
            for (JsonObject m : messages(b, me, null)) {
                if (!b.marked("messageRead", me, s(m, "id"))) n += "info".equals(s(m, "kind")) ? num(m, "count") : 1;
            }
            return String.valueOf(n);
        });
        b.get("api/message/dynamic/allViews", req -> {
            String me = req.userId();
            JsonArray a = new JsonArray();
            for (JsonObject k : b.rows("dynamicKinds", null)) {
                JsonObject o = k.deepCopy();
                o.addProperty("dot", !messages(b, me, m -> "dynamic".equals(s(m, "kind")) && s(k, "code").equals(s(m, "code"))
                        && !b.marked("messageRead", me, s(m, "id"))).isEmpty());
                a.add(o);
            }
            return a;
        });
        b.post("api/message/dynamic/pages", req -> {
            String me = req.userId();
            String code = req.param("code");
            return b.page(views(b, me, messages(b, me, m -> "dynamic".equals(s(m, "kind"))
                    && (code == null || code.isEmpty() || code.equals(s(m, "code"))))), req);
        });
        b.get("api/message/dynamic/read/{id}", req -> read(b, req, true));
        b.get("api/message/dynamic/clean", req -> readAll(b, req.userId(), m -> "dynamic".equals(s(m, "kind"))));
        b.post("api/message/dynamic/fans", req -> {
            String me = req.userId();
            readAll(b, me, m -> "dynamic".equals(s(m, "kind")) && "4".equals(s(m, "code")));
            return b.page(users(b, me, u -> b.marked("userFollow", s(u, "id"), me)), req);
        });
        b.get("api/message/index/allViews", req -> {
            String me = req.userId();
            JsonArray a = new JsonArray();
            for (JsonObject v : b.rows("messageViews", null)) {
                List<JsonObject> ms = messages(b, me, m -> s(v, "kind").equals(s(m, "kind")));
                if (ms.isEmpty()) continue;
                JsonObject o = v.deepCopy();
                o.addProperty("count", ms.stream().filter(m -> !b.marked("messageRead", me, s(m, "id"))).count());
                o.addProperty("date", s(ms.get(0), "time"));
                o.addProperty("info", s(ms.get(0), "content"));
                a.add(o);
            }
            return a;
        });
        b.post("api/message/index/pages", req -> page(b, req, "info"));
        b.post("api/message/index/sysMessagePage", req -> page(b, req, "system"));
        b.post("api/message/index/activityMessagePage", req -> page(b, req, "activity"));
        b.post("api/message/index/orderMessagePage", req -> page(b, req, "order"));
        b.get("api/message/index/read/{id}", req -> read(b, req, true));
        b.get("api/message/index/refresh/{id}", req -> read(b, req, false));
        b.get("api/message/index/clean", req -> readAll(b, req.userId(), m -> !"dynamic".equals(s(m, "kind"))));
    }

    // ---------------------------------------------------------------- posts

    /** Posts passing the filter, newest first, or by praise for type "hot", as the feeds read them. */
    static List<JsonObject> posts(Backend b, Backend.Request req, Predicate<JsonObject> filter) {
        String me = req.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : b.rows("posts", filter)) out.add(post(b, p, me));
        out.sort("hot".equals(req.param("type"))
                ? Comparator.comparingInt((JsonObject p) -> -num(p, "praiseCount"))
                : Comparator.comparingLong((JsonObject p) -> -time(p)));
        return out;
    }

    /** BlogPlanetCommunityBean.DataBean.RecordsBean of a post, with the praise of the user. */
    static JsonObject post(Backend b, JsonObject p, String me) {
        JsonObject o = p.deepCopy();
        JsonObject u = b.one("users", "id", s(p, "userId"));
        o.addProperty("userName", s(u, "userName"));
        o.addProperty("avatarUrl", s(u, "avatarUrl"));
        o.addProperty("userLevel", s(u, "level"));
        for (String[] t : TYPE_NAMES) {
            if (t[0].equals(s(p, "type"))) o.addProperty("typeName", t[1]);
        }
        JsonObject city = b.one("cities", "id", s(p, "cityId"));
        o.addProperty("cityName", city == null ? null : s(city, "name"));
        JsonArray topics = new JsonArray();
        JsonObject t = b.one("topics", "id", s(p, "topicId"));
        if (t != null) topics.add(Backend.pick(t, "id", "id", "title", "title"));
        o.add("topicList", topics);
        o.addProperty("praiseCount", count(b, "postPraise", s(p, "id")));
        o.addProperty("praiseStatus", b.marked("postPraise", me, s(p, "id")));
        o.addProperty("shootTime", time(p));
        o.addProperty("jumpUrl", "pages/post/detail?id=" + s(p, "id"));
        o.addProperty("uuuid", MP);
        return o;
    }

    // ---------------------------------------------------------------- topics, city parties, users

    /** Topics passing the filter, most viewed first. */
    static List<JsonObject> topics(Backend b, Backend.Request req, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : b.rows("topics", filter)) out.add(topic(b, t, req.uid()));
        out.sort(Comparator.comparingInt(t -> -num(t, "viewCount")));
        return out;
    }

    /** A topic as TopicDetailBean, PageAllHotTopicBean and CmnityTopicBean read it. */
    static JsonObject topic(Backend b, JsonObject t, String me) {
        JsonObject o = t.deepCopy();
        boolean followed = b.marked("topicFollow", me, s(t, "id"));
        o.addProperty("followed", followed);
        o.addProperty("isFollowed", followed);
        return counts(b, o, "topicFollow", "topicId");
    }

    /** City parties passing the filter, most viewed first. */
    static List<JsonObject> parties(Backend b, Backend.Request req, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : b.rows("cityParties", filter)) out.add(party(b, c, req.uid()));
        out.sort(Comparator.comparingInt(c -> -num(c, "viewCount")));
        return out;
    }

    /** A city party as CityPartyDetailBean, PageAllCityPieBean and CityPieListBean read it. */
    static JsonObject party(Backend b, JsonObject c, String me) {
        JsonObject o = c.deepCopy();
        o.addProperty("followed", b.marked("cityPartyFollow", me, s(c, "id")));
        return counts(b, o, "cityPartyFollow", "cityPartyId");
    }

    /** Adds the follows (mark kind) of a topic or city party and the count, praises and comments of its posts (by their field). */
    static JsonObject counts(Backend b, JsonObject o, String follow, String postField) {
        String id = s(o, "id");
        List<JsonObject> ps = b.rows("posts", p -> id.equals(s(p, postField)));
        o.addProperty("followCount", count(b, follow, id));
        o.addProperty("postCount", ps.size());
        o.addProperty("praiseCount", ps.stream().mapToInt(p -> count(b, "postPraise", s(p, "id"))).sum());
        o.addProperty("commentCount", ps.stream().mapToInt(p -> num(p, "commentCount")).sum());
        return o;
    }

    /** Users passing the filter as PageAllUserBean reads them; followed is my follow code for each. */
    static List<JsonObject> users(Backend b, String me, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : b.rows("users", filter)) {
            List<JsonObject> ps = b.rows("posts", p -> s(u, "id").equals(s(p, "userId")));
            JsonObject o = Backend.pick(u, "id", "id", "userName", "userName", "avatarUrl", "avatarUrl", "individualResume", "individualResume",
                    "userLevel", "level");
            o.addProperty("followed", followCode(b, me, s(u, "id")));
            o.addProperty("postCount", ps.size());
            o.addProperty("cityCount", ps.stream().map(p -> s(p, "cityId")).distinct().count());
            out.add(o);
        }
        return out;
    }

    /** "0" not followed, "1" followed, "2" each follows the other. */
    static String followCode(Backend b, String me, String other) {
        if (!b.marked("userFollow", me, other)) return "0";
        return b.marked("userFollow", other, me) ? "2" : "1";
    }

    /** Follows or unfollows the user of the path and answers the new follow code. */
    static Object followUser(Backend b, Backend.Request req) {
        JsonObject u = req.requireUser();
        String other = s(b.byId("users", req.path("userId")), "id");
        if (other.equals(s(u, "id"))) throw new Backend.Fail(400, "不能关注自己");
        if (b.toggle("userFollow", s(u, "id"), other)) notify(b, u, other, "4", null, s(u, "userName") + " 关注了你");
        return followCode(b, s(u, "id"), other);
    }

    // ---------------------------------------------------------------- messages

    /** A dynamic message to the user "to" about what "from" did (not to oneself); code is the kind the app asks for: 1 praise, 2 comment, 3 @, 4 new fan. */
    static void notify(Backend b, JsonObject from, String to, String code, String postId, String content) {
        if (to == null || to.equals(s(from, "id"))) return;
        JsonObject m = new JsonObject();
        m.addProperty("kind", "dynamic");
        m.addProperty("code", code);
        m.addProperty("userId", to);
        m.addProperty("fromUserId", s(from, "id"));
        if (postId != null) m.addProperty("postId", postId);
        m.addProperty("content", content);
        m.addProperty("time", System.currentTimeMillis());
        b.insert("messages", m);
    }

    /** The user's messages passing the filter, newest first. */
    static List<JsonObject> messages(Backend b, String me, Predicate<JsonObject> filter) {
        List<JsonObject> out = b.rows("messages", m -> (s(m, "userId") == null || me.equals(s(m, "userId")))
                && (filter == null || filter.test(m)));
        out.sort(Comparator.comparingLong((JsonObject m) -> -time(m)));
        return out;
    }

    /** Messages as the message beans read them, with the user's read state. */
    static List<JsonObject> views(Backend b, String me, List<JsonObject> ms) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : ms) {
            JsonObject o = m.deepCopy();
            boolean read = b.marked("messageRead", me, s(m, "id"));
            o.addProperty("status", read ? "1" : "0");
            o.addProperty("messageId", s(m, "id"));
            o.addProperty("dynamicId", s(m, "id"));
            o.addProperty("date", s(m, "time"));
            o.addProperty("creationTime", s(m, "time"));
            if (m.has("count")) o.addProperty("count", read ? 0 : num(m, "count"));
            JsonObject from = b.one("users", "id", s(m, "fromUserId"));
            if (from != null) {
                o.addProperty("userName", s(from, "userName"));
                o.addProperty("avatar", s(from, "avatarUrl"));
            }
            JsonObject post = b.one("posts", "id", s(m, "postId"));
            if (post != null) {
                o.addProperty("mainPicture", s(post, "mainPicture"));
                o.addProperty("type", "MP");
                o.addProperty("jumpUrl", "pages/post/detail?id=" + s(post, "id"));
                o.addProperty("uuuid", MP);
            } else if (from != null) {
                o.addProperty("type", "APP");
                o.addProperty("jumpUrl", "com.pf.palmplanet.ui.activity.person.OthersPageActivity?otherUserId=" + s(from, "id"));
            }
            out.add(o);
        }
        return out;
    }

    static JsonObject page(Backend b, Backend.Request req, String kind) {
        String me = req.userId();
        return b.page(views(b, me, messages(b, me, m -> kind.equals(s(m, "kind")))), req);
    }

    /** One message of the user; marks it read first when asked. */
    static JsonObject read(Backend b, Backend.Request req, boolean markRead) {
        String me = req.userId();
        List<JsonObject> ms = messages(b, me, m -> req.path("id").equals(s(m, "id")));
        if (ms.isEmpty()) throw new Backend.Fail(404, "消息不存在");
        if (markRead && !b.marked("messageRead", me, req.path("id"))) b.marks("messageRead", me).add(req.path("id"));
        return views(b, me, ms).get(0);
    }

    static Object readAll(Backend b, String me, Predicate<JsonObject> filter) {
        for (JsonObject m : messages(b, me, filter)) {
            if (!b.marked("messageRead", me, s(m, "id"))) b.marks("messageRead", me).add(s(m, "id"));
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    /** Each id in the records' list field becomes a mark of that user; the field is dropped. */
    static void seed(Backend b, String table, String field, String kind) {
        for (JsonObject r : b.rows(table, x -> x.has(field))) {
            for (JsonElement u : r.getAsJsonArray(field)) b.marks(kind, u.getAsString()).add(s(r, "id"));
            r.remove(field);
        }
    }

    /** How many users marked the id. */
    static int count(Backend b, String kind, String id) {
        return (int) b.rows("users", u -> b.marked(kind, s(u, "id"), id)).size();
    }

    /** The records the signed-in user has marked (followed) with the kind; without a user the answer is 401. */
    static Predicate<JsonObject> mine(Backend b, Backend.Request req, String kind) {
        List<String> mine = b.marks(kind, req.userId());
        return r -> mine.contains(s(r, "id"));
    }

    static JsonArray limit(List<JsonObject> rows, Backend.Request req) {
        return Backend.array(Backend.first(rows, req.intParam("limit", rows.size())));
    }

    /** Matches the request's text in one of the fields; all when there is no text. */
    static Predicate<JsonObject> matches(Backend.Request req, String... fields) {
        String text = req.param("text");
        return r -> text == null || text.trim().isEmpty() || has(r, text.trim(), fields);
    }

    static boolean has(JsonObject r, String text, String... fields) {
        for (String f : fields) {
            String v = s(r, f);
            if (v != null && v.toLowerCase().contains(text.toLowerCase())) return true;
        }
        return false;
    }

    /** Puts the searched text first in the signed-in user's history (ten at most). */
    static Backend.Request searched(Backend b, Backend.Request req) {
        String text = req.param("text");
        if (req.uid() != null && text != null && !text.trim().isEmpty()) {
            Backend.remember(b.marks("communitySearch", req.uid()), text.trim());
        }
        return req;
    }

    static JsonObject hint(String id, String code, String result, String icon, String type, String jumpUrl, String uuuid) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("code", code);
        o.addProperty("result", result);
        o.addProperty("icon", icon);
        o.addProperty("type", type);
        o.addProperty("jumpUrl", jumpUrl);
        o.addProperty("uuuid", uuuid);
        return o;
    }

    static int num(JsonObject o, String key) {
        String v = s(o, key);
        try {
            return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The record's time in milliseconds (0 when it has none). */
    static long time(JsonObject o) {
        String v = s(o, "time");
        try {
            return v == null ? 0L : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    static String s(JsonObject o, String key) {
        return Backend.str(o, key);
    }
}
