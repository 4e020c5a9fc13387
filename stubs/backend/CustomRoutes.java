/*
 * Stand-in server routes: custom trips (custom/*). Part of the REST server stand-in, see Backend.
 * A trip ("package") is stored in the table trips as its start city, destination cities and days,
 * each day a city, an ordered list of scenic ids and a hotel id; the points are read from the
 * place tables scenics/hotels/cities (HomeRoutes), and distances, times and costs are computed
 * from their coordinates whenever a trip is answered.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CustomRoutes {
    private static final String DETAIL_PAGE = "com.pf.palmplanet.ui.activity.customization.JourneyDetailMapActivity";
    /** The theme values of MadeCreateJneySection.getThemeList, with the scenic categories they favour. */
    private static final Map<String, String> THEMES = new LinkedHashMap<>();
    private static final Map<String, List<String>> THEME_CATEGORIES = new HashMap<>();
    /** The travel modes of getTrafficList: name, km/h, yuan per km. */
    private static final Map<String, double[]> MODES = new HashMap<>();
    private static final Map<String, String> MODE_NAMES = new HashMap<>();
    /** The day options of getList ("3天以下" carries 3 …): the upper end → the lower end. */
    private static final Map<Integer, Integer> DAY_RANGES = new HashMap<>();
    /** The kinds of community posts (table posts) and the names the post cards show. */
    private static final Map<String, String> POST_TYPES = new HashMap<>();

    static {
        String[][] themes = {{"VIEW", "风光", "nature,city"}, {"CULTURE", "文化", "culture"}, {"FAMILY", "家庭", "park"},
                {"EDUCATION", "教育", "culture"}, {"ROMANTIC", "浪漫", "city,nature"}, {"EXPLORE", "探险", "nature"},
                {"LEISURE", "度假", "park,nature"}};
        for (String[] t : themes) {
            THEMES.put(t[0], t[1]);
            THEME_CATEGORIES.put(t[0], Arrays.asList(t[2].split(",")));
        }
        MODES.put("AIR", new double[]{600, 0.8});
        MODES.put("RAIL", new double[]{200, 0.45});
        MODES.put("BUS", new double[]{70, 0.3});
        MODES.put("CAR", new double[]{80, 0.6});
        MODE_NAMES.put("AIR", "乘飞机");
        MODE_NAMES.put("RAIL", "乘火车");
        MODE_NAMES.put("BUS", "乘大巴");
        MODE_NAMES.put("CAR", "自驾");
        DAY_RANGES.put(3, 1);
        DAY_RANGES.put(5, 4);
        DAY_RANGES.put(7, 6);
        DAY_RANGES.put(10, 8);
        DAY_RANGES.put(14, 11);
        POST_TYPES.put("dynamic", "动态");
        POST_TYPES.put("photo", "旅拍");
        POST_TYPES.put("article", "旅记");
    }

    public static void register(Backend b) {
        // ------------------------------------------------------------ create
        b.post("api/custom/create/checkCreate", req -> {
            plan(b, req);
            return null;
        });
        b.post("api/custom/create/checkVacation", req -> {
            vacationCity(b, req);
            return null;
        });
        b.post("api/custom/create", req -> {
            String userId = req.userId();
            String spec = spec(req);
            // the list pages and refreshes ask again with the same choices: the trip is made once
            List<JsonObject> made = b.rows("trips", t -> userId.equals(Backend.str(t, "userId")) && spec.equals(Backend.str(t, "spec")));
            if (made.isEmpty()) {
                JsonObject trip = plan(b, req);
                trip.addProperty("userId", userId);
                trip.addProperty("spec", spec);
                made.add(b.insert("trips", trip));
            }
            return b.page(routes(b, made), req);
        });
        b.post("api/custom/create/vacation", req -> {
            JsonObject city = vacationCity(b, req);
            List<JsonObject> hotels = b.rows("hotels", h -> Backend.str(city, "id").equals(Backend.str(h, "cityId")));
            hotels.sort(Comparator.comparingDouble((JsonObject h) -> -num(h, "commentScore")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : hotels) {
                rows.add(Backend.pick(h, "image", "hotelHeadPicture", "price", "price", "hotelName", "hotelName", "score", "commentScore",
                        "level", "starLevelDes", "address", "hotelAddress"));
            }
            return b.page(rows, req);
        });

        // ------------------------------------------------------------ hub lists
        b.get("api/custom/made/hotRoad/{limit}", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : Backend.first(popular(b), req.intParam("limit", 5))) {
                JsonObject r = Backend.pick(t, "name", "name", "desc", "desc", "background", "background");
                r.addProperty("jumpUrl", "pages/custom/detail?id=" + Backend.str(t, "id"));
                r.addProperty("uuuid", "__UNI__PLANET");
                out.add(r);
            }
            return out;
        });
        b.post("api/custom/made/hotPopularRoute", req -> b.page(routes(b, popular(b)), req));
        b.get("api/custom/made/mineTrip/{limit}", req -> {
            // the customization tab asks for a guest too, who has no trips yet
            JsonObject user = req.user();
            List<JsonObject> rows = user == null ? new ArrayList<>() : trips(b, Backend.str(user, "id"), req.intParam("limit", 6));
            return Backend.array(rows);
        });
        b.post("api/custom/made/mineTrip", req -> b.page(trips(b, req.userId(), Integer.MAX_VALUE), req));
        b.get("api/custom/made/topBg", req -> {
            for (JsonObject t : popular(b)) {
                String bg = Backend.str(t, "background");
                if (bg != null && !bg.isEmpty()) return bg;
            }
            return "";
        });
        b.get("api/custom/made/delete/{id}", req -> {
            JsonObject trip = own(b, req, req.path("id"));
            b.remove("trips", Backend.str(trip, "id"));
            return null;
        });

        // ------------------------------------------------------------ one trip
        b.get("api/custom/detail/{id}", req -> {
            JsonObject user = req.user();
            JsonObject trip = b.byId("trips", req.path("id"));
            JsonObject mine = user == null ? null : mine(b, Backend.str(user, "id"), trip);
            return detail(b, mine != null ? mine : trip, mine != null, user);
        });
        b.get("api/custom/detail/addMyplan/{id}", req -> {
            String userId = req.userId();
            JsonObject trip = b.byId("trips", req.path("id"));
            if (mine(b, userId, trip) != null) throw new Backend.Fail(400, "该行程已在我的行程中");
            JsonObject copy = trip.deepCopy();
            copy.remove("id");
            copy.remove("spec");
            copy.addProperty("userId", userId);
            copy.addProperty("sourceId", Backend.str(trip, "id"));
            copy.addProperty("published", false);
            copy.addProperty("copies", 0);
            copy.addProperty("createDate", System.currentTimeMillis());
            b.insert("trips", copy);
            trip.addProperty("copies", (int) num(trip, "copies") + 1);
            return Backend.str(copy, "id");
        });
        b.get("api/custom/post/travel/{packageId}", req -> {
            JsonObject trip = b.byId("trips", req.path("packageId"));
            JsonObject r = tripRecord(b, trip);
            List<String> cities = strings(trip.get("cityIds"));
            r.addProperty("startCityName", cityName(b, Backend.str(trip, "startCityId")));
            r.addProperty("endCityName", cities.isEmpty() ? null : cityName(b, cities.get(cities.size() - 1)));
            return r;
        });
        b.post("api/custom/post/post", req -> {
            JsonObject user = req.requireUser();
            JsonObject trip = b.byId("trips", req.param("packageId"));
            String id = Backend.str(trip, "id");
            String userId = Backend.str(user, "id");
            List<JsonObject> posts = b.rows("posts", p -> id.equals(Backend.str(p, "packageId")));
            // the owner opening the trip's travel notes publishes the trip to the community once
            if (userId.equals(Backend.str(trip, "userId")) && posts.stream().noneMatch(p -> userId.equals(Backend.str(p, "userId")))) {
                posts.add(publish(b, userId, trip));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : posts) out.add(postRecord(b, p, userId));
            out.sort("hot".equals(req.param("type"))
                    ? Comparator.comparingDouble((JsonObject p) -> -num(p, "praiseCount"))
                    : Comparator.comparingDouble((JsonObject p) -> -num(p, "shootTime")));
            return b.page(out, req);
        });

        // ------------------------------------------------------------ edit
        b.get("api/custom/edit/detail/{id}", req -> edit(b, own(b, req, req.path("id")), req.requireUser()));
        b.post("api/custom/edit/deleteTravelScenic", req -> {
            JsonObject trip = own(b, req, req.param("packageId"));
            JsonObject day = day(trip, req.intParam("dayNum", 0) - 1);
            JsonArray ids = day.getAsJsonArray("scenicIds");
            if (!ids.remove(new JsonPrimitive(String.valueOf(req.param("scenicId"))))) {
                throw new Backend.Fail(404, "该景点不在当天行程中");
            }
            return "删除成功";
        });
        b.post("api/custom/edit/getPointToNextWay", req -> {
            JsonObject trip = own(b, req, req.param("packageId"));
            JsonObject day = day(trip, req.intParam("dayNum", 0) - 1);
            JsonArray ids = day.getAsJsonArray("scenicIds");
            JsonElement add = req.body.get("sceniclist");
            for (String sid : strings(add)) {
                b.byId("scenics", sid);
                if (!strings(ids).contains(sid)) ids.add(sid);
            }
            trip.addProperty("optimizeStatus", false);
            JsonArray lines = new JsonArray();
            for (JsonObject line : dayLines(b, trip, req.intParam("dayNum", 0) - 1, false)) lines.add(line);
            return lines;
        });
        b.post("api/custom/edit/saveTravel", req -> {
            JsonObject trip = own(b, req, req.param("packageId"));
            JsonElement dayLine = req.body.get("dayLine");
            JsonArray days = trip.getAsJsonArray("days");
            if (dayLine == null || !dayLine.isJsonArray() || dayLine.getAsJsonArray().size() != days.size()) {
                throw new Backend.Fail(400, "行程天数不符");
            }
            for (int i = 0; i < days.size(); i++) {
                JsonArray ids = new JsonArray();
                JsonElement line = dayLine.getAsJsonArray().get(i).getAsJsonObject().get("line");
                if (line != null && line.isJsonArray()) {
                    for (JsonElement l : line.getAsJsonArray()) {
                        String pointId = Backend.str(l.getAsJsonObject().getAsJsonObject("point"), "pointId");
                        if (b.one("scenics", "id", pointId) != null && !strings(ids).contains(pointId)) ids.add(pointId);
                    }
                }
                JsonObject day = days.get(i).getAsJsonObject();
                if (!ids.equals(day.get("scenicIds"))) trip.addProperty("optimizeStatus", false);
                day.add("scenicIds", ids);
            }
            return null;
        });
        b.post("api/custom/edit/scenicList", req -> {
            JsonObject trip = own(b, req, req.param("packageId"));
            int dayNum = req.intParam("dayNum", 0) - 1;
            JsonObject day = day(trip, dayNum);
            double[] centre = centre(b, trip, dayNum);
            String keyword = req.param("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : b.rows("scenics", null)) {
                double d = km(centre, pos(s));
                if (!(Backend.str(day, "cityId").equals(Backend.str(s, "cityId")) || d <= 100)) continue;
                if (!matches(keyword, Backend.str(s, "scenicName"), Backend.str(s, "location"))) continue;
                JsonObject r = s.deepCopy();
                r.addProperty("scenicId", Backend.str(s, "id"));
                r.addProperty("travelPlanScenicId", Backend.str(s, "id"));
                r.addProperty("distance", Math.round(d * 1000));
                rows.add(r);
            }
            rows.sort(Comparator.comparingDouble(r -> num(r, "distance")));
            return b.page(rows, req);
        });
        b.post("api/custom/edit/hotelList", req -> {
            JsonObject trip = own(b, req, req.param("packageId"));
            int dayNum = req.intParam("dayNum", 0);
            JsonObject day = day(trip, dayNum);
            double[] centre = centre(b, trip, dayNum);
            String current = Backend.str(day, "hotelId");
            String keyword = req.param("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : b.rows("hotels", null)) {
                double d = km(centre, pos(h));
                if (!(Backend.str(day, "cityId").equals(Backend.str(h, "cityId")) || d <= 100)) continue;
                if (!matches(keyword, Backend.str(h, "hotelName"), Backend.str(h, "hotelAddress"))) continue;
                JsonObject p = hotelPoint(b, h);
                p.addProperty("distanceToLast", round(d));
                rows.add(p);
            }
            // the day's hotel first (the app marks the first record when it is the day's hotel), then the nearest
            rows.sort(Comparator.comparing((JsonObject p) -> !Backend.str(p, "pointId").equals(current))
                    .thenComparingDouble(p -> num(p, "distanceToLast")));
            return b.page(rows, req);
        });
        b.post("api/custom/edit/getReplaceHotel", req -> {
            JsonObject trip = own(b, req, req.param("packageId"));
            JsonObject day = day(trip, req.intParam("dayNum", 0));
            JsonObject hotel = b.byId("hotels", req.param("pointId"));
            day.addProperty("hotelId", Backend.str(hotel, "id"));
            return "已替换为" + Backend.str(hotel, "hotelName");
        });
        b.get("api/custom/edit/travelOptimize/{id}", req -> {
            JsonObject trip = own(b, req, req.path("id"));
            double before = 0, after = 0;
            JsonArray days = trip.getAsJsonArray("days");
            for (int i = 0; i < days.size(); i++) {
                JsonObject day = days.get(i).getAsJsonObject();
                List<JsonObject> scenics = scenics(b, day);
                double[] from = dayStart(b, trip, i);
                JsonObject hotel = b.one("hotels", "id", Backend.str(day, "hotelId"));
                double[] to = hotel == null ? null : pos(hotel);
                List<JsonObject> best = shortest(scenics, from, to);
                before += wayKm(scenics, from, to);
                after += wayKm(best, from, to);
                JsonArray ids = new JsonArray();
                for (JsonObject s : best) ids.add(Backend.str(s, "id"));
                day.add("scenicIds", ids);
            }
            trip.addProperty("optimizeStatus", true);
            return after < before - 0.005
                    ? "行程已优化，景点间路程由" + round(before) + "km缩短为" + round(after) + "km"
                    : "当前行程已是最优路线";
        });
    }

    // ---------------------------------------------------------------- making a trip

    /** The checks of checkCreate, then the trip they allow, unsaved. */
    private static JsonObject plan(Backend b, Backend.Request req) {
        List<String> dst = strings(req.body.get("dstnId"));
        String srcId = req.param("srcId");
        if (srcId == null || srcId.isEmpty() || dst.isEmpty()) throw new Backend.Fail(400, "请选择出发地和目的地");
        if (dst.size() > 3) throw new Backend.Fail(400, "最多选择3个目的地");
        JsonObject src = city(b, srcId);
        List<String> tags = strings(req.body.get("tag"));
        if (tags.isEmpty()) throw new Backend.Fail(400, "请选择旅游主题");
        if (tags.size() > 2) throw new Backend.Fail(400, "最多添加2个旅游主题");
        for (String t : tags) {
            if (!THEMES.containsKey(t)) throw new Backend.Fail(400, "未知的旅游主题");
        }
        if (tags.contains("LEISURE")) throw new Backend.Fail(400, "度假主题请选择单一目的地定制");
        List<String> modes = strings(req.body.get("travelType"));
        if (modes.isEmpty()) throw new Backend.Fail(400, "请选择出行方式");
        if (modes.size() > 2) throw new Backend.Fail(400, "最多只能添加2个出行方式");
        for (String m : modes) {
            if (!MODES.containsKey(m)) throw new Backend.Fail(400, "未知的出行方式");
        }
        if (modes.contains("CAR") && modes.size() > 1) throw new Backend.Fail(400, "自驾不支持与其他交通并存");
        int upper = req.intParam("day", 0);
        String level = req.param("consumptionLevel");
        int money = req.intParam("money", 0);
        if (!DAY_RANGES.containsKey(upper) || level == null || !level.matches("[123]") || money <= 0) {
            throw new Backend.Fail(400, "请填写完整数据");
        }
        int lower = DAY_RANGES.get(upper);

        // each destination's scenics, the first theme's first, then the second's, then by score
        List<JsonObject> cities = new ArrayList<>();
        Map<String, List<JsonObject>> byCity = new LinkedHashMap<>();
        int total = 0;
        for (String id : dst) {
            JsonObject c = city(b, id);
            List<JsonObject> s = b.rows("scenics", r -> id.equals(Backend.str(r, "cityId")));
            if (s.isEmpty()) throw new Backend.Fail(400, "目的地" + Backend.str(c, "name") + "暂无可安排的景点");
            s.sort(Comparator.comparingInt((JsonObject r) -> themeRank(tags, Backend.str(r, "categoryCode")))
                    .thenComparingDouble(r -> -num(r, "score")));
            cities.add(c);
            byCity.put(id, s);
            total += s.size();
        }
        if (total < lower) {
            throw new Backend.Fail(400, "目的地景点不足以安排" + lower + "天以上的行程，请减少出行天数或增加目的地");
        }
        int days = Math.max(lower, Math.min(upper, Math.max(dst.size(), (total + 2) / 3)));
        // at most 3 scenics a day: when there are more than the days hold, the best ranked of each city stay
        int keep = Math.min(total, days * 3);
        List<JsonObject> ranked = new ArrayList<>();
        for (List<JsonObject> s : byCity.values()) ranked.addAll(s);
        ranked.sort(Comparator.comparingInt((JsonObject r) -> themeRank(tags, Backend.str(r, "categoryCode")))
                .thenComparingDouble(r -> -num(r, "score")));
        List<JsonObject> kept = new ArrayList<>(ranked.subList(0, keep));
        for (String id : dst) {
            // every destination keeps at least its best scenic
            JsonObject best = byCity.get(id).get(0);
            if (!kept.contains(best)) {
                for (int i = kept.size() - 1; i >= 0; i--) {
                    String cid = Backend.str(kept.get(i), "cityId");
                    if (kept.stream().filter(k -> cid.equals(Backend.str(k, "cityId"))).count() > 1) {
                        kept.set(i, best);
                        break;
                    }
                }
            }
        }
        // days per city: one each, the rest to the city with the most scenics per day
        Map<String, Integer> cityDays = new LinkedHashMap<>();
        Map<String, List<JsonObject>> cityKept = new LinkedHashMap<>();
        for (String id : dst) {
            List<JsonObject> k = new ArrayList<>();
            for (JsonObject s : kept) if (id.equals(Backend.str(s, "cityId"))) k.add(s);
            cityKept.put(id, k);
            cityDays.put(id, 1);
        }
        for (int left = days - dst.size(); left > 0; left--) {
            String most = null;
            for (String id : dst) {
                if (most == null || (double) cityKept.get(id).size() / cityDays.get(id) > (double) cityKept.get(most).size() / cityDays.get(most)) most = id;
            }
            cityDays.put(most, cityDays.get(most) + 1);
        }

        JsonObject trip = new JsonObject();
        JsonArray dayArr = new JsonArray();
        List<JsonObject> allHotels = b.rows("hotels", null);
        for (String id : dst) {
            // from the city's arrival, each next scenic the nearest one left
            double[] at = cityPos(b, id);
            List<JsonObject> route = nearestFirst(cityKept.get(id), at);
            int n = cityDays.get(id);
            for (int d = 0, from = 0; d < n; d++) {
                int to = from + (route.size() - from) / (n - d);
                JsonObject day = new JsonObject();
                day.addProperty("cityId", id);
                JsonArray ids = new JsonArray();
                List<JsonObject> points = route.subList(from, to);
                points.forEach(s -> ids.add(Backend.str(s, "id")));
                day.add("scenicIds", ids);
                JsonObject hotel = pickHotel(allHotels, id, points.isEmpty() ? at : mean(points), level, money / days);
                if (hotel != null) day.addProperty("hotelId", Backend.str(hotel, "id"));
                dayArr.add(day);
                from = to;
            }
        }
        List<String> names = new ArrayList<>();
        for (JsonObject c : cities) names.add(Backend.str(c, "name"));
        JsonArray tagNames = new JsonArray();
        StringBuilder name = new StringBuilder();
        for (String t : tags) {
            tagNames.add(THEMES.get(t));
            name.append(name.length() > 0 ? "·" : "").append(THEMES.get(t));
        }
        trip.addProperty("name", names.get(0) + name + days + "日游");
        trip.addProperty("title", String.join(" → ", names));
        trip.addProperty("desc", "从" + Backend.str(src, "name") + MODE_NAMES.get(modes.get(0)) + "出发，游览" + String.join("、", names) + "，共" + days + "天" + kept.size() + "个景点");
        trip.addProperty("background", "");
        trip.add("tags", tagNames);
        trip.addProperty("startCityId", srcId);
        JsonArray cityIds = new JsonArray();
        dst.forEach(cityIds::add);
        trip.add("cityIds", cityIds);
        JsonArray modeArr = new JsonArray();
        modes.forEach(modeArr::add);
        trip.add("travelType", modeArr);
        trip.addProperty("consumptionLevel", level);
        trip.addProperty("money", money);
        trip.add("days", dayArr);
        trip.addProperty("optimizeStatus", false);
        trip.addProperty("published", false);
        trip.addProperty("copies", 0);
        trip.addProperty("createDate", System.currentTimeMillis());
        return trip;
    }

    /** The checks of checkVacation; the city whose hotels are asked for. */
    private static JsonObject vacationCity(Backend b, Backend.Request req) {
        List<String> dst = strings(req.body.get("dstnId"));
        String srcId = req.param("srcId");
        if (srcId == null || srcId.isEmpty() || dst.isEmpty()) throw new Backend.Fail(400, "请选择出发地和目的地");
        city(b, srcId);
        if (!strings(req.body.get("tag")).equals(java.util.Collections.singletonList("LEISURE"))) {
            throw new Backend.Fail(400, "度假定制只能选择度假主题");
        }
        String selected = req.param("selectDstnId");
        if (selected == null || !dst.contains(selected)) throw new Backend.Fail(400, "请选择度假目的地");
        JsonObject city = city(b, selected);
        if (b.rows("hotels", h -> selected.equals(Backend.str(h, "cityId"))).isEmpty()) {
            throw new Backend.Fail(400, Backend.str(city, "name") + "暂无可预订的度假酒店");
        }
        return city;
    }

    /** The request's choices without the paging, as the key of the trip they made. */
    private static String spec(Backend.Request req) {
        TreeMap<String, JsonElement> m = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : req.body.entrySet()) {
            if (!e.getKey().equals("current") && !e.getKey().equals("size")) m.put(e.getKey(), e.getValue());
        }
        return m.toString();
    }

    private static int themeRank(List<String> tags, String category) {
        for (int i = 0; i < tags.size(); i++) {
            if (THEME_CATEGORIES.get(tags.get(i)).contains(category)) return i;
        }
        return tags.size();
    }

    /** A hotel of the city (else within 100 km) for the spending level: 1 the cheapest, 3 the dearest, within the budget per night if any is. */
    private static JsonObject pickHotel(List<JsonObject> hotels, String cityId, double[] near, String level, int perNight) {
        List<JsonObject> c = new ArrayList<>();
        for (JsonObject h : hotels) if (cityId.equals(Backend.str(h, "cityId"))) c.add(h);
        if (c.isEmpty()) {
            for (JsonObject h : hotels) if (km(near, pos(h)) <= 100) c.add(h);
        }
        if (c.isEmpty()) return null;
        c.sort(Comparator.comparingDouble(h -> num(h, "price")));
        List<JsonObject> within = new ArrayList<>();
        for (JsonObject h : c) if (num(h, "price") <= perNight) within.add(h);
        if (!within.isEmpty()) c = within;
        return c.get("1".equals(level) ? 0 : "3".equals(level) ? c.size() - 1 : c.size() / 2);
    }

    // ---------------------------------------------------------------- answers

    private static JsonObject detail(Backend b, JsonObject trip, boolean mine, JsonObject user) {
        JsonObject d = Backend.pick(trip, "id", "id", "name", "name", "title", "title");
        d.addProperty("createDate", (long) num(trip, "createDate"));
        d.addProperty("collectStatus", user != null && b.marked("collect", Backend.str(user, "id"), Backend.str(trip, "id")));
        d.addProperty("optimizeStatus", flag(trip, "optimizeStatus"));
        d.addProperty("myselfStatus", mine);
        d.add("tag", trip.get("tags"));
        JsonArray days = trip.getAsJsonArray("days");
        JsonArray dayInfo = new JsonArray();
        JsonArray dayLine = new JsonArray();
        double km = 0;
        int scenics = 0;
        for (int i = 0; i < days.size(); i++) {
            JsonObject info = new JsonObject();
            info.addProperty("dayNum", i);
            info.addProperty("day", "D" + (i + 1));
            info.addProperty("city", cityName(b, Backend.str(days.get(i).getAsJsonObject(), "cityId")));
            dayInfo.add(info);
            JsonArray line = new JsonArray();
            for (JsonObject l : dayLines(b, trip, i, true)) {
                line.add(l);
                km += num(l.getAsJsonObject("wayCost"), "distance");
                if ("SCENIC".equals(Backend.str(l, "multiType"))) scenics++;
            }
            JsonObject dl = new JsonObject();
            dl.add("line", line);
            dayLine.add(dl);
        }
        d.addProperty("totalDay", String.valueOf(days.size()));
        d.addProperty("totalScenic", String.valueOf(scenics));
        d.addProperty("totalDistance", String.valueOf(round(km)));
        d.add("dayInfo", dayInfo);
        d.add("dayLine", dayLine);
        return d;
    }

    private static JsonObject edit(Backend b, JsonObject trip, JsonObject user) {
        JsonObject d = new JsonObject();
        d.addProperty("title", Backend.str(trip, "title"));
        d.addProperty("image", Backend.str(trip, "background"));
        d.addProperty("isCollect", b.marked("collect", Backend.str(user, "id"), Backend.str(trip, "id")));
        d.addProperty("isMyself", true);
        d.addProperty("isRemind", false);
        d.addProperty("optimizeStatus", flag(trip, "optimizeStatus") ? 1 : 0);
        d.addProperty("createDate", String.valueOf((long) num(trip, "createDate")));
        d.add("tag", trip.get("tags"));
        JsonArray days = trip.getAsJsonArray("days");
        d.addProperty("totalDay", days.size());
        JsonArray dayLine = new JsonArray();
        JsonArray hotels = new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            JsonArray line = new JsonArray();
            JsonElement hotel = JsonNull.INSTANCE;
            for (JsonObject l : dayLines(b, trip, i, true)) {
                if ("SCENIC".equals(Backend.str(l, "multiType"))) line.add(l);
                if ("HOTEL".equals(Backend.str(l, "multiType"))) hotel = l;
            }
            JsonObject dl = new JsonObject();
            dl.add("line", line);
            dayLine.add(dl);
            hotels.add(hotel);
        }
        d.add("dayLine", dayLine);
        d.add("dayLineHotels", hotels);
        return d;
    }

    /**
     * The lines of a day: the journey from the last city when the day changes city (full only),
     * the scenics in their order, then the day's hotel (full only); each with the way to the next point.
     */
    private static List<JsonObject> dayLines(Backend b, JsonObject trip, int i, boolean full) {
        JsonArray days = trip.getAsJsonArray("days");
        JsonObject day = days.get(i).getAsJsonObject();
        List<JsonObject> out = new ArrayList<>();
        String cityId = Backend.str(day, "cityId");
        String lastCity = i == 0 ? Backend.str(trip, "startCityId") : Backend.str(days.get(i - 1).getAsJsonObject(), "cityId");
        if (full && lastCity != null && !lastCity.equals(cityId)) {
            JsonObject from = cityPoint(b, lastCity);
            JsonObject to = cityPoint(b, cityId);
            List<String> modes = strings(trip.get("travelType"));
            String mode = modes.isEmpty() ? "RAIL" : modes.get(0);
            double km = km(new double[]{num(from, "lat"), num(from, "lng")}, new double[]{num(to, "lat"), num(to, "lng")});
            JsonObject l = new JsonObject();
            l.addProperty("multiType", "TRAFFIC");
            l.add("point", from);
            l.add("toPoint", to);
            l.add("wayCost", wayCost(km, km / MODES.get(mode)[0] + ("AIR".equals(mode) ? 2 : 0), km * MODES.get(mode)[1]));
            out.add(l);
        }
        List<JsonObject> points = new ArrayList<>();
        for (JsonObject s : scenics(b, day)) points.add(scenicPoint(b, s));
        JsonObject hotel = b.one("hotels", "id", Backend.str(day, "hotelId"));
        JsonObject next = null;
        if (i + 1 < days.size()) {
            List<JsonObject> ns = scenics(b, days.get(i + 1).getAsJsonObject());
            if (!ns.isEmpty()) next = ns.get(0);
        }
        for (int j = 0; j < points.size(); j++) {
            JsonObject p = points.get(j);
            double[] here = {num(p, "lat"), num(p, "lng")};
            double[] after = j + 1 < points.size() ? new double[]{num(points.get(j + 1), "lat"), num(points.get(j + 1), "lng")}
                    : hotel != null ? pos(hotel) : null;
            double toNext = after == null ? 0 : km(here, after);
            p.addProperty("distanceToNext", round(toNext));
            if (j > 0) p.addProperty("distanceToLast", num(points.get(j - 1), "distanceToNext"));
            JsonObject l = new JsonObject();
            l.addProperty("multiType", "SCENIC");
            l.add("point", p);
            l.add("wayCost", wayCost(toNext, stayHours(Backend.str(p, "stayTime")), num(p, "costMoney")));
            out.add(l);
        }
        if (full && hotel != null) {
            JsonObject p = hotelPoint(b, hotel);
            double toNext = next == null ? 0 : km(pos(hotel), pos(next));
            p.addProperty("distanceToNext", round(toNext));
            if (!points.isEmpty()) p.addProperty("distanceToLast", num(points.get(points.size() - 1), "distanceToNext"));
            JsonObject l = new JsonObject();
            l.addProperty("multiType", "HOTEL");
            l.add("point", p);
            l.add("wayCost", wayCost(toNext, 0, num(hotel, "price")));
            out.add(l);
        }
        return out;
    }

    private static JsonObject wayCost(double km, double hours, double money) {
        JsonObject w = new JsonObject();
        w.addProperty("distance", round(km));
        w.addProperty("time", round(hours));
        w.addProperty("money", round(money));
        return w;
    }

    private static JsonObject scenicPoint(Backend b, JsonObject s) {
        JsonObject p = Backend.pick(s, "pointId", "id");
        p.addProperty("pointType", "SCENIC");
        p.addProperty("pointName", Backend.str(s, "scenicName"));
        p.addProperty("pointLevel", num(s, "scenicLevel") > 0 ? (int) num(s, "scenicLevel") + "A" : "");
        Backend.put(p, s, "score", "score", "address", "location", "avatarUrl", "mainPicture", "cityId", "cityId");
        p.addProperty("cityName", cityName(b, Backend.str(s, "cityId")));
        p.addProperty("costMoney", round(num(s, "price")));
        p.addProperty("lat", num(s, "latitude"));
        p.addProperty("lng", num(s, "longitude"));
        p.addProperty("stayTime", String.valueOf(round(stayHours(Backend.str(s, "avgTime")))));
        Backend.put(p, s, "specialDescription", "localSimple", "stateType", "openTime");
        p.addProperty("distanceToLast", 0);
        p.addProperty("distanceToNext", 0);
        return p;
    }

    private static JsonObject hotelPoint(Backend b, JsonObject h) {
        JsonObject p = Backend.pick(h, "pointId", "id");
        p.addProperty("pointType", "HOTEL");
        Backend.put(p, h, "pointName", "hotelName", "pointLevel", "starLevelDes", "score", "commentScore", "address", "hotelAddress",
                "avatarUrl", "hotelHeadPicture", "cityId", "cityId");
        p.addProperty("cityName", cityName(b, Backend.str(h, "cityId")));
        p.addProperty("costMoney", round(num(h, "price")));
        p.addProperty("phoneNum", Backend.str(h, "phone"));
        p.addProperty("lat", pos(h)[0]);
        p.addProperty("lng", pos(h)[1]);
        p.addProperty("distanceToLast", 0);
        p.addProperty("distanceToNext", 0);
        return p;
    }

    private static JsonObject cityPoint(Backend b, String cityId) {
        JsonObject c = b.one("cities", "id", cityId);
        JsonObject p = new JsonObject();
        p.addProperty("pointId", cityId);
        p.addProperty("pointType", "CITY");
        p.addProperty("pointName", Backend.str(c, "name"));
        p.addProperty("cityId", cityId);
        p.addProperty("cityName", Backend.str(c, "name"));
        p.addProperty("address", Backend.str(c, "name"));
        p.addProperty("lat", num(c, "lat"));
        p.addProperty("lng", num(c, "lng"));
        return p;
    }

    /** MineTripBean.DataBean.RecordsBean: opens the trip's map page. */
    private static JsonObject tripRecord(Backend b, JsonObject t) {
        JsonObject r = new JsonObject();
        r.addProperty("id", Backend.str(t, "id"));
        r.addProperty("type", "APP");
        r.addProperty("jumpUrl", DETAIL_PAGE + "?id=" + Backend.str(t, "id"));
        r.addProperty("uuuid", "");
        Backend.put(r, t, "name", "name", "desc", "desc");
        r.addProperty("statusName", flag(t, "published") ? "已发布" : flag(t, "optimizeStatus") ? "已优化" : null);
        r.addProperty("background", Backend.str(t, "background"));
        r.add("tags", tags(t));
        return r;
    }

    /** HotPopularRouteBean.DataBean.RecordsBean */
    private static List<JsonObject> routes(Backend b, List<JsonObject> trips) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : trips) {
            JsonObject r = Backend.pick(t, "id", "id", "name", "name", "desc", "desc");
            List<String> names = new ArrayList<>();
            for (String c : strings(t.get("cityIds"))) names.add(cityName(b, c));
            r.addProperty("cityName", String.join("·", names));
            r.addProperty("background", Backend.str(t, "background"));
            r.add("tags", tags(t));
            out.add(r);
        }
        return out;
    }

    /** The trip's tags as a JSON array of strings. */
    private static JsonArray tags(JsonObject t) {
        JsonArray tags = new JsonArray();
        for (String tag : strings(t.get("tags"))) tags.add(tag);
        return tags;
    }

    /** The published trips, the most often added to others' plans first, then the newest. */
    private static List<JsonObject> popular(Backend b) {
        List<JsonObject> rows = b.rows("trips", t -> flag(t, "published"));
        rows.sort(Comparator.comparingDouble((JsonObject t) -> -num(t, "copies")).thenComparingDouble(t -> -num(t, "createDate")));
        return rows;
    }

    /** The user's trips, newest first, as records. */
    private static List<JsonObject> trips(Backend b, String userId, int limit) {
        List<JsonObject> rows = b.rows("trips", t -> userId.equals(Backend.str(t, "userId")));
        rows.sort(Comparator.comparingDouble((JsonObject t) -> -num(t, "createDate")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Backend.first(rows, limit)) out.add(tripRecord(b, t));
        return out;
    }

    /** Publishes the trip as a travel note (an "article") of the community: a record of the table posts. */
    private static JsonObject publish(Backend b, String userId, JsonObject trip) {
        JsonObject p = new JsonObject();
        List<String> cities = strings(trip.get("cityIds"));
        p.addProperty("userId", userId);
        p.addProperty("type", "article");
        p.addProperty("cityId", cities.isEmpty() ? null : cities.get(0));
        p.addProperty("title", Backend.str(trip, "name"));
        p.addProperty("content", Backend.str(trip, "desc"));
        p.add("pic", new JsonArray());
        p.addProperty("mainPicture", Backend.str(trip, "background"));
        p.addProperty("poiName", Backend.str(trip, "title"));
        p.addProperty("address", Backend.str(trip, "title"));
        p.addProperty("commentCount", 0);
        p.addProperty("viewCount", 0);
        p.addProperty("time", System.currentTimeMillis());
        p.addProperty("packageId", Backend.str(trip, "id"));
        trip.addProperty("published", true);
        return b.insert("posts", p);
    }

    /** BlogPlanetCommunityBean.DataBean.RecordsBean of a post, with its author, city and praise. */
    private static JsonObject postRecord(Backend b, JsonObject p, String me) {
        JsonObject o = p.deepCopy();
        JsonObject u = b.one("users", "id", Backend.str(p, "userId"));
        o.addProperty("userName", Backend.str(u, "userName"));
        o.addProperty("avatarUrl", Backend.str(u, "avatarUrl"));
        o.addProperty("userLevel", Backend.str(u, "level"));
        o.addProperty("typeName", POST_TYPES.get(Backend.str(p, "type")));
        o.addProperty("cityName", cityName(b, Backend.str(p, "cityId")));
        String id = Backend.str(p, "id");
        o.addProperty("praiseCount", String.valueOf(CommunityRoutes.count(b, "postPraise", id)));
        o.addProperty("praiseStatus", b.marked("postPraise", me, id));
        o.addProperty("shootTime", Backend.str(p, "time"));
        o.addProperty("jumpUrl", "pages/post/detail?id=" + id);
        o.addProperty("uuuid", "__UNI__PLANET");
        return o;
    }

    // ---------------------------------------------------------------- lookups

    /** The user's own trip, or the user's copy of another's trip (added with addMyplan); else null. */
    private static JsonObject mine(Backend b, String userId, JsonObject trip) {
        if (userId.equals(Backend.str(trip, "userId"))) return trip;
        String id = Backend.str(trip, "id");
        List<JsonObject> copies = b.rows("trips", t -> userId.equals(Backend.str(t, "userId")) && id.equals(Backend.str(t, "sourceId")));
        return copies.isEmpty() ? null : copies.get(0);
    }

    /** The signed-in user's trip (or copy) with that id; others' trips are not for editing. */
    private static JsonObject own(Backend b, Backend.Request req, String id) {
        String userId = req.userId();
        JsonObject mine = mine(b, userId, b.byId("trips", id));
        if (mine == null) throw new Backend.Fail(403, "只能编辑自己的行程");
        return mine;
    }

    private static JsonObject day(JsonObject trip, int dayNum) {
        JsonArray days = trip.getAsJsonArray("days");
        if (dayNum < 0 || dayNum >= days.size()) throw new Backend.Fail(400, "行程没有第" + (dayNum + 1) + "天");
        return days.get(dayNum).getAsJsonObject();
    }

    private static List<JsonObject> scenics(Backend b, JsonObject day) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : strings(day.get("scenicIds"))) {
            JsonObject s = b.one("scenics", "id", id);
            if (s != null) out.add(s);
        }
        return out;
    }

    private static JsonObject city(Backend b, String id) {
        JsonObject c = b.one("cities", "id", id);
        if (c == null) throw new Backend.Fail(400, "暂不支持该城市");
        return c;
    }

    private static String cityName(Backend b, String id) {
        return Backend.str(b.one("cities", "id", id), "name");
    }

    /** Where the day happens: its scenics' middle, else its hotel, else its city. */
    private static double[] centre(Backend b, JsonObject trip, int dayNum) {
        JsonObject day = day(trip, dayNum);
        List<JsonObject> s = scenics(b, day);
        if (!s.isEmpty()) return mean(s);
        JsonObject h = b.one("hotels", "id", Backend.str(day, "hotelId"));
        return h != null ? pos(h) : cityPos(b, Backend.str(day, "cityId"));
    }

    /** Where a day ends: its hotel, else its last scenic, else its city. */
    private static double[] lastPos(Backend b, JsonObject day) {
        JsonObject h = b.one("hotels", "id", Backend.str(day, "hotelId"));
        if (h != null) return pos(h);
        List<JsonObject> s = scenics(b, day);
        return s.isEmpty() ? cityPos(b, Backend.str(day, "cityId")) : pos(s.get(s.size() - 1));
    }

    private static double[] cityPos(Backend b, String cityId) {
        JsonObject c = b.one("cities", "id", cityId);
        return new double[]{num(c, "lat"), num(c, "lng")};
    }

    private static double[] pos(JsonObject o) {
        double lat = o.has("latitude") ? num(o, "latitude") : num(o, "lat");
        double lng = o.has("longitude") ? num(o, "longitude") : o.has("lng") ? num(o, "lng") : num(o, "lon");
        return new double[]{lat, lng};
    }

    private static double[] mean(List<JsonObject> points) {
        double lat = 0, lng = 0;
        for (JsonObject p : points) {
            lat += pos(p)[0];
            lng += pos(p)[1];
        }
        return new double[]{lat / points.size(), lng / points.size()};
    }

    /** Nearest neighbour: from the start, always on to the closest point not yet visited. */
    private static List<JsonObject> nearestFirst(List<JsonObject> points, double[] start) {
        List<JsonObject> left = new ArrayList<>(points);
        List<JsonObject> out = new ArrayList<>();
        double[] at = start;
        while (!left.isEmpty()) {
            JsonObject best = left.get(0);
            for (JsonObject p : left) if (km(at, pos(p)) < km(at, pos(best))) best = p;
            left.remove(best);
            out.add(best);
            at = pos(best);
        }
        return out;
    }

    /** Where a day's sightseeing starts: its city when the day arrives from another city, else where the day before ended. */
    private static double[] dayStart(Backend b, JsonObject trip, int i) {
        JsonArray days = trip.getAsJsonArray("days");
        String cityId = Backend.str(days.get(i).getAsJsonObject(), "cityId");
        if (i == 0 || !cityId.equals(Backend.str(days.get(i - 1).getAsJsonObject(), "cityId"))) return cityPos(b, cityId);
        return lastPos(b, days.get(i - 1).getAsJsonObject());
    }

    /** The way from the start through the points in their order to the end (none: the last point), in km. */
    private static double wayKm(List<JsonObject> points, double[] from, double[] to) {
        double km = 0;
        double[] at = from;
        for (JsonObject p : points) {
            km += km(at, pos(p));
            at = pos(p);
        }
        return to == null ? km : km + km(at, to);
    }

    /**
     * The order of the points with the shortest way from the start to the end: every order is
     * tried for up to 7 points, else the nearest-neighbour order; never longer than the given order.
     */
    private static List<JsonObject> shortest(List<JsonObject> points, double[] from, double[] to) {
        List<JsonObject> best = new ArrayList<>(points);
        if (points.size() <= 7) {
            permute(new ArrayList<>(points), 0, from, to, best);
        } else {
            List<JsonObject> nn = nearestFirst(points, from);
            if (wayKm(nn, from, to) < wayKm(best, from, to)) best = nn;
        }
        return best;
    }

    private static void permute(List<JsonObject> order, int k, double[] from, double[] to, List<JsonObject> best) {
        if (k == order.size()) {
            if (wayKm(order, from, to) < wayKm(best, from, to) - 1e-9) {
                best.clear();
                best.addAll(order);
            }
            return;
        }
        for (int i = k; i < order.size(); i++) {
            java.util.Collections.swap(order, k, i);
            permute(order, k + 1, from, to, best);
            java.util.Collections.swap(order, k, i);
        }
    }

    /** Great-circle distance in km. */
    private static double km(double[] a, double[] c) {
        double dLat = Math.toRadians(c[0] - a[0]), dLng = Math.toRadians(c[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(c[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** "2小时" → 2, "半天" → 4, "1天" → 8; 2 when not given. */
    private static double stayHours(String text) {
        if (text == null || text.isEmpty()) return 2;
        if (text.contains("半天")) return 4;
        String n = text.replaceAll("[^0-9.]", "");
        double v = n.isEmpty() ? 2 : Double.parseDouble(n);
        return text.contains("天") ? v * 8 : v;
    }

    /** Two decimals at most; whole numbers without ".0" (the app prints them as they come). */
    private static Number round(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? (Number) (long) r : (Number) r;
    }

    private static boolean matches(String keyword, String... texts) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        for (String t : texts) if (t != null && t.contains(keyword.trim())) return true;
        return false;
    }

    private static boolean flag(JsonObject o, String key) {
        return "true".equals(Backend.str(o, key));
    }

    /** A number field (numbers as text too, e.g. "4.8"); 0 when absent or not a number. */
    private static double num(JsonObject o, String key) {
        String v = Backend.str(o, key);
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A list value: a JSON array, or one value. */
    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        } else if (!e.getAsString().isEmpty()) {
            out.add(e.getAsString());
        }
        return out;
    }
}
