/*
 * Stand-in server routes: home, destination, places, lists and maps, news, travel routes, seasonal
 * themes, search, version checks, the new-user coupon and file uploads (index/*, destination/*,
 * cities/*, news/*, version/*, act/*, file/upload, ml/upload/common/file/uploadVideo). Part of the
 * REST server stand-in, see Backend; the place tables live in data.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class HomeRoutes {
    /** The mini-program that shows the details of places, news and routes (listed by version/checkMpUpdate). */
    static final String MP = "__UNI__PLANET";
    private static final Random random = new Random();

    /** How one list table is read: its path segment, its name, price, score and district fields and its detail page. */
    private static final class Kind {
        final String path, table, name, district, price, score, page;

        Kind(String path, String table, String name, String district, String price, String score, String page) {
            this.path = path;
            this.table = table;
            this.name = name;
            this.district = district;
            this.price = price;
            this.score = score;
            this.page = page;
        }
    }

    static final Kind SCENIC = new Kind("scenic", "scenics", "scenicName", "adcode", "price", "score", "pages/scenic/detail");
    static final Kind FOOD = new Kind("delicious", "foods", "name", "district", "avgPrice", "scoreCn", "pages/delicious/detail");
    static final Kind HOTEL = new Kind("hotel", "hotels", "hotelName", "district", "price", "commentScore", null);
    static final Kind MARKET = new Kind("supermarket", "supermarkets", "shopName", "district", null, "rate", "pages/shop/detail");

    public static void register(Backend b) {
        places(b);
        destination(b);
        lists(b);
        news(b);
        travel(b);
        season(b);
        search(b);
        others(b);
    }

    // ---------------------------------------------------------------- continents, countries, cities

    private static void places(Backend b) {
        b.get("api/cities/allContinents", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : b.rows("continents", null)) {
                JsonObject o = Backend.pick(c, "continentId", "id", "name", "name");
                o.addProperty("selected", false);
                out.add(o);
            }
            return out;
        });
        b.get("api/cities/allCountries/{continentId}", req ->
                countries(b.rows("countries", c -> req.path("continentId").equals(Backend.str(c, "continentId"))), -1));
        b.get("api/cities/hotCountries/{continentId}/{hotCount}", req -> {
            List<JsonObject> rows = b.rows("countries", c -> req.path("continentId").equals(Backend.str(c, "continentId")) && num(c, "hot") > 0);
            rows.sort(Comparator.comparingDouble(c -> num(c, "hot")));
            return countries(rows, req.intParam("hotCount", 9));
        });
        b.get("api/cities/allProvinces", req -> Backend.pickAll(b.rows("provinces", null), "provinceId", "id", "provinceName", "provinceName"));
        b.get("api/cities/allCities", req ->
                Backend.pickAll(b.rows("cities", null), "cityId", "id", "name", "name", "namePyInitials", "namePyInitials"));
        b.get("api/cities/hot/{hotCount}", req -> cityList(b, hotCities(b, null), req.intParam("hotCount", 6), req));
        b.get("api/index/cn/hot/{hotCount}", req -> {
            String cityId = req.param("cityId");
            return cityList(b, hotCities(b, cityId), req.intParam("hotCount", 6), req);
        });
        b.get("api/index/cn/neighbor/{cityId}", req -> {
            JsonObject city = b.one("cities", "id", req.path("cityId"));
            if (city == null) return new JsonArray();
            // the other cities within 300 km, nearest first
            List<JsonObject> rows = b.rows("cities", c -> c != city && meters(city, "lat", "lng", c, "lat", "lng") < 300000);
            rows.sort(Comparator.comparingDouble(c -> meters(city, "lat", "lng", c, "lat", "lng")));
            return cityList(b, rows, 6, req);
        });
        b.post("api/index/hotDestinations", req -> {
            // hot cities, those of the requester's province first
            JsonObject here = cityOf(b, req.param("cityId"));
            String province = here == null ? null : Backend.str(here, "provinceId");
            List<JsonObject> rows = hotCities(b, null);
            rows.sort(Comparator.comparing(c -> province == null || !province.equals(Backend.str(c, "provinceId"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : rows) {
                String id = Backend.str(c, "id");
                JsonObject o = Backend.pick(c, "cityId", "id", "name", "name", "namePy", "namePy", "mainPicture", "mainPicture");
                o.addProperty("scenicCount", String.valueOf(b.rows("scenics", s -> id.equals(Backend.str(s, "cityId"))).size()));
                out.add(o);
            }
            return b.page(out, req);
        });
        b.get("api/index/world/{countryId}", req -> {
            String id = req.path("countryId");
            JsonObject c = b.one("countries", "id", id);
            if (c == null) c = b.one("countries", "name", id);
            if (c == null) throw new Backend.Fail(404, "暂无该国家信息");
            return Backend.pick(c, "nameFull", "nameFull", "introduction", "introduction");
        });
        b.post("api/index/world/scenic/{countryId}", req -> {
            String id = req.path("countryId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : sorted(b.rows("scenics", s -> id.equals(Backend.str(s, "countryId"))), "viewCount")) {
                JsonObject o = detailJump(SCENIC, s);
                for (String k : new String[]{"mainPicture", "scenicLevel", "scenicName", "tags", "openTime"}) {
                    if (s.has(k)) o.add(k, s.get(k));
                }
                out.add(o);
            }
            return b.page(out, req);
        });
        b.get("api/index/world/news", req -> {
            List<JsonObject> rows = b.rows("news", n -> Backend.str(n, "countryId") != null && !"CN".equals(Backend.str(n, "countryId")));
            return newsList(b, rows, 10);
        });
    }

    private static JsonArray countries(List<JsonObject> rows, int limit) {
        return Backend.pickAll(limit >= 0 ? Backend.first(rows, limit) : rows, "countryId", "id", "name", "name");
    }

    /** Cities with a hot rank, hottest first, leaving out the given one. */
    private static List<JsonObject> hotCities(Backend b, String except) {
        List<JsonObject> rows = b.rows("cities", c -> num(c, "hot") > 0 && !Backend.str(c, "id").equals(except));
        rows.sort(Comparator.comparingDouble(c -> num(c, "hot")));
        return rows;
    }

    private static JsonArray cityList(Backend b, List<JsonObject> rows, int limit, Backend.Request req) {
        JsonArray out = new JsonArray();
        String uid = req.uid();
        for (JsonObject c : Backend.first(rows, limit)) out.add(cityInfo(b, c, uid));
        return out;
    }

    /** DnationCityInfoBean.DataBean of a city, a province or a country. */
    static JsonObject cityInfo(Backend b, JsonObject place, String uid) {
        String id = Backend.str(place, "id");
        JsonObject o = new JsonObject();
        o.addProperty("cityId", id);
        JsonObject party = b.one("cityParties", "cityId", id);
        o.addProperty("cityPartyId", party == null ? null : Backend.str(party, "id"));
        o.addProperty("name", place.has("provinceName") ? Backend.str(place, "provinceName") : Backend.str(place, "name"));
        o.addProperty("namePy", Backend.str(place, "namePy"));
        o.addProperty("provinceId", Backend.str(place, "provinceId"));
        // a province shows its capital's weather
        JsonObject c = center(b, place);
        o.addProperty("weather", Backend.str(c, "weather"));
        o.addProperty("temperature", Backend.str(c, "temperature"));
        JsonObject center = new JsonObject();
        center.addProperty("lat", num(c, "lat"));
        center.addProperty("lnt", num(c, "lng"));
        o.add("center", center);
        o.addProperty("mainPicture", Backend.str(place, "mainPicture"));
        o.addProperty("collected", b.marked("destination", uid, id));
        return o;
    }

    /** A city, province or country by id. */
    static JsonObject place(Backend b, String id) {
        JsonObject p = b.one("cities", "id", id);
        if (p == null) p = b.one("provinces", "id", id);
        if (p == null) p = b.one("countries", "id", id);
        return p;
    }

    /** The record that carries the place's coordinates: the city itself, a province's capital, a country. */
    private static JsonObject center(Backend b, JsonObject place) {
        if (place.has("capital")) {
            JsonObject capital = b.one("cities", "id", Backend.str(place, "capital"));
            if (capital != null) return capital;
        }
        return place;
    }

    /** The city of a 6-digit area code: the city itself, or the city of a district ("340104" gives 340100). */
    private static JsonObject cityOf(Backend b, String code) {
        if (code == null || code.length() != 6) return null;
        JsonObject c = b.one("cities", "id", code);
        return c != null ? c : b.one("cities", "id", code.substring(0, 4) + "00");
    }

    /** Whether a record (by its cityId or countryId) lies in the place: a city, a province or a country. */
    static boolean inPlace(Backend b, JsonObject row, String placeId) {
        if (placeId == null || placeId.isEmpty()) return true;
        String cityId = Backend.str(row, "cityId");
        if (placeId.equals(cityId) || placeId.equals(Backend.str(row, "countryId"))) return true;
        JsonObject city = cityId == null ? null : b.one("cities", "id", cityId);
        return city != null && (placeId.equals(Backend.str(city, "provinceId")) || placeId.equals(Backend.str(city, "countryId")));
    }

    // ---------------------------------------------------------------- destination page

    private static void destination(Backend b) {
        b.get("api/destination/destinationCity/{cityId}", req -> {
            JsonObject p = place(b, req.path("cityId"));
            if (p == null) throw new Backend.Fail(404, "暂无该目的地信息");
            return cityInfo(b, p, req.uid());
        });
        b.get("api/destination/collect/{id}", req -> {
            String uid = req.userId();
            String id = req.path("id");
            if (place(b, id) == null) throw new Backend.Fail(404, "暂无该目的地信息");
            return b.toggle("destination", uid, id);
        });
        b.get("api/destination/banner", req -> placed(b, "banners", "destination", BANNER));
        b.get("api/index/cn/banner", req -> placed(b, "banners", "cn", BANNER));
        b.get("api/index/travel/banner", req -> placed(b, "banners", "travel", BANNER));
        b.get("api/destination/icons", req -> placed(b, "icons", "destination", ICON));
        b.get("api/index/cn/icons", req -> placed(b, "icons", "cn", ICON));
        b.get("api/destination/itinerary/{cityId}", req -> {
            // a different pick of the city's itineraries on every call ("换一换")
            List<JsonObject> rows = b.rows("itineraries", i -> inPlace(b, i, req.path("cityId")));
            Collections.shuffle(rows, random);
            JsonArray out = new JsonArray();
            for (JsonObject i : Backend.first(rows, 4)) {
                JsonObject o = new JsonObject();
                o.addProperty("type", "MP");
                o.addProperty("uuuid", MP);
                o.addProperty("jumpUrl", "pages/itinerary/detail?id=" + Backend.str(i, "id"));
                o.add("pictures", i.get("pictures"));
                out.add(Backend.put(o, i, "name", "name", "theme", "theme"));
            }
            return out;
        });
        b.get("api/destination/news/{cityId}", req -> newsList(b, b.rows("news", n -> inPlace(b, n, req.path("cityId"))), 5));
        b.get("api/destination/topics/{cityId}", req -> {
            // the topics the city's posts are tagged with
            List<String> used = new ArrayList<>();
            for (JsonObject p : b.rows("posts", p -> inPlace(b, p, req.path("cityId")))) used.add(Backend.str(p, "topicId"));
            return Backend.pickAll(b.rows("topics", t -> used.contains(Backend.str(t, "id"))), "id", "id", "title", "title");
        });
        b.post("api/destination/posts", req -> {
            String topicId = req.param("topicId");
            List<JsonObject> rows = b.rows("posts", p -> inPlace(b, p, req.param("cityId"))
                    && (empty(topicId) || topicId.equals(Backend.str(p, "topicId"))));
            // "all" is the newest first, the rest ("guess") the most praised first
            return postsPage(b, rows, req, !"all".equals(req.param("type")));
        });
        b.post("api/index/cn/blogPlanetCommunity", req -> postsPage(b, b.rows("posts", p -> inPlace(b, p, "CN")), req, false));
        b.get("api/index/cn/random", req -> {
            List<JsonObject> rows = b.rows("scenics", s -> Backend.str(s, "cityId") != null);
            Collections.shuffle(rows, random);
            JsonArray out = new JsonArray();
            for (JsonObject s : Backend.first(rows, 5)) {
                JsonObject o = detailJump(SCENIC, s);
                o.addProperty("mainPicture", Backend.str(s, "mainPicture"));
                o.addProperty("name", Backend.str(s, "scenicName"));
                o.addProperty("viewer", Backend.str(s, "viewCount"));
                out.add(o);
            }
            return out;
        });
    }

    /** The fields (key, field pairs) of a banner and of an icon. */
    private static final String[] BANNER = {"image", "image", "target", "target", "type", "type", "uuuid", "uuuid"};
    private static final String[] ICON = {"type", "type", "jumpUrl", "jumpUrl", "name", "name", "icon", "icon", "uuuid", "uuuid"};

    /** The rows of the table (banners, icons) shown at the place, with the given fields. */
    private static JsonArray placed(Backend b, String table, String place, String[] keyField) {
        return Backend.pickAll(b.rows(table, r -> place.equals(Backend.str(r, "place"))), keyField);
    }

    /** A page of posts (CommunityRoutes' table), shaped by CommunityRoutes: newest first, or most praised first. */
    private static JsonObject postsPage(Backend b, List<JsonObject> rows, Backend.Request req, boolean hot) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows) out.add(CommunityRoutes.post(b, p, req.uid()));
        return b.page(sorted(out, hot ? "praiseCount" : "shootTime"), req);
    }

    // ---------------------------------------------------------------- scenic, food, hotel, supermarket lists and maps

    private static void lists(Backend b) {
        for (Kind k : new Kind[]{SCENIC, FOOD, HOTEL, MARKET}) {
            // the place's best rated, with their distance from its centre
            b.get("api/destination/recommendation/" + k.path + "/{cityId}", req -> {
                String id = req.path("cityId");
                JsonObject p = place(b, id);
                JsonObject c = p == null ? null : center(b, p);
                List<JsonObject> rows = sorted(b.rows(k.table, x -> inPlace(b, x, id)), k.score);
                return outList(k, Backend.first(rows, 10), c == null ? null : new double[]{num(c, "lat"), num(c, "lng")});
            });
            if (k == HOTEL) continue;
            // around the device: within 20 km of the point, nearest first
            b.post("api/destination/neighborhood/" + k.path, req -> near(b, k, req, null));
            b.post("api/index/map/" + k.path, req -> mapPage(b, k, req, req.body));
            b.get("api/index/list/type/" + k.path + "/{cityId}", req -> menu(b, k, req.path("cityId")));
            b.post("api/index/list/" + k.path, req -> listPage(b, k, req));
        }
        b.post("api/destination/neighborhood/hotel/{cityId}", req -> near(b, HOTEL, req, req.path("cityId")));
        b.post("api/index/map/hotel", req -> {
            JsonElement poi = req.body.get("poi");
            return mapPage(b, HOTEL, req, poi != null && poi.isJsonObject() ? poi.getAsJsonObject() : req.body);
        });
    }

    private static JsonArray near(Backend b, Kind k, Backend.Request req, String cityId) {
        double[] at = point(req.param("latitude"), req.param("longitude"));
        if (at == null) throw new Backend.Fail(400, "缺少定位坐标");
        List<JsonObject> rows = b.rows(k.table, x -> inPlace(b, x, cityId) && meters(at, x) <= 20000);
        rows.sort(Comparator.comparingDouble(x -> meters(at, x)));
        return outList(k, Backend.first(rows, 10), at);
    }

    /** The map lists: everything within 30 km of the point, paged, by distance or (default) by score. */
    private static JsonObject mapPage(Backend b, Kind k, Backend.Request req, JsonObject at) {
        double[] p = point(Backend.str(at, "latitude"), Backend.str(at, "longitude"));
        if (p == null) throw new Backend.Fail(400, "缺少定位坐标");
        String cityId = req.param("cityId");
        List<JsonObject> rows = b.rows(k.table, x -> inPlace(b, x, cityId) && meters(p, x) <= 30000);
        if ("distance".equals(req.param("sortWay"))) rows.sort(Comparator.comparingDouble(x -> meters(p, x)));
        else rows = sorted(rows, k.score);
        return b.page(outRows(k, rows, p), req);
    }

    /** The list screens: filtered by city, text, district, distance, category and screen; sorted by sortWay. */
    private static JsonObject listPage(Backend b, Kind k, Backend.Request req) {
        String cityId = req.param("cityId");
        String text = req.param("text");
        String district = req.param("district");
        String category = req.param("category");
        double maxDistance = req.intParam("distance", 0);
        double[] at = point(req.param("lat"), req.param("lnt"));
        if (at == null) {
            JsonObject p = place(b, cityId);
            if (p != null) at = new double[]{num(center(b, p), "lat"), num(center(b, p), "lng")};
        }
        final double[] origin = at;
        JsonElement screen = req.body.get("screen");
        List<JsonObject> rows = b.rows(k.table, x -> inPlace(b, x, cityId)
                && (empty(text) || contains(x, text, k.name, "category", "categoryName", "address", "location"))
                && (empty(district) || district.equals(Backend.str(x, k.district)))
                && (empty(category) || ("special".equals(category) ? x.has("special") && x.get("special").getAsBoolean()
                : category.equals(Backend.str(x, "categoryCode"))))
                && (maxDistance <= 0 || origin == null || meters(origin, x) <= maxDistance)
                && (screen == null || !screen.isJsonObject() || screened(k, x, screen.getAsJsonObject())));
        String sort = req.param("sortWay");
        if ("distance".equals(sort) && origin != null) rows.sort(Comparator.comparingDouble(x -> meters(origin, x)));
        else if ("priceAsc".equals(sort) && k.price != null) rows.sort(Comparator.comparingDouble(x -> num(x, k.price)));
        else if ("priceDesc".equals(sort) && k.price != null) rows = sorted(rows, k.price);
        else rows = sorted(rows, k.score);
        return b.page(outRows(k, rows, origin), req);
    }

    /** The screen filter: "price" is a range "min-max" (either end may be empty), "level" a scenic level. */
    private static boolean screened(Kind k, JsonObject x, JsonObject screen) {
        for (Map.Entry<String, JsonElement> e : screen.entrySet()) {
            String v = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
            if (v.isEmpty()) continue;
            if ("level".equals(e.getKey()) && !v.equals(Backend.str(x, "scenicLevel"))) return false;
            if ("price".equals(e.getKey()) && k.price != null) {
                String[] range = (v + " ").split("-");
                double price = num(x, k.price);
                if (!range[0].trim().isEmpty() && price < Double.parseDouble(range[0].trim())) return false;
                if (range.length > 1 && !range[1].trim().isEmpty() && price > Double.parseDouble(range[1].trim())) return false;
            }
        }
        return true;
    }

    /** MenuFilterBean.DataBean: sort, distance and district, the categories of the city's records, screens. */
    private static JsonObject menu(Backend b, Kind k, String cityId) {
        List<JsonObject> rows = b.rows(k.table, x -> inPlace(b, x, cityId));
        JsonObject o = new JsonObject();
        o.addProperty("sortWayName", "智能排序");
        JsonArray sort = options("default", "智能排序", "distance", "离我最近", "score", "好评优先");
        if (k.price != null) sort.addAll(options("priceAsc", "价格最低", "priceDesc", "价格最高"));
        o.add("sortWay", sort);
        o.addProperty("distanceName", "位置距离");
        o.add("distance", options("1000", "1km", "3000", "3km", "5000", "5km", "10000", "10km"));
        JsonArray districts = new JsonArray();
        for (JsonObject c : b.rows("cities", c -> inPlace(b, Backend.pick(c, "cityId", "id"), cityId))) {
            for (JsonElement d : arr(c, "districts")) {
                JsonObject dist = d.getAsJsonObject().deepCopy();
                dist.addProperty("citycode", Backend.str(c, "id"));
                districts.add(dist);
            }
        }
        o.add("district", districts);
        o.addProperty("categoryName", "全部分类");
        Map<String, String> cats = new LinkedHashMap<>();
        boolean special = false;
        for (JsonObject x : rows) {
            cats.put(Backend.str(x, "categoryCode"), x.has("categoryName") ? Backend.str(x, "categoryName") : Backend.str(x, "category"));
            special |= x.has("special") && x.get("special").getAsBoolean();
        }
        JsonArray category = new JsonArray();
        for (Map.Entry<String, String> e : cats.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("code", e.getKey());
            c.addProperty("smallCn", e.getValue());
            category.add(c);
        }
        o.add("category", category);
        if (special) o.add("speList", options("special", "本地特色"));
        if (k == SCENIC) {
            o.addProperty("screenName", "筛选");
            JsonArray screen = new JsonArray();
            screen.add(screen("level", "景区等级", options("5", "5A", "4", "4A", "3", "3A")));
            screen.add(screen("price", "门票价格", options("0-0", "免费", "0-100", "100元以下", "100-", "100元以上")));
            o.add("screen", screen);
        } else if (k == FOOD) {
            o.addProperty("screenName", "筛选");
            JsonArray screen = new JsonArray();
            screen.add(screen("price", "人均价格", options("0-50", "50元以下", "50-100", "50-100元", "100-200", "100-200元", "200-", "200元以上")));
            o.add("screen", screen);
        }
        return o;
    }

    private static JsonObject screen(String key, String name, JsonArray items) {
        JsonObject s = new JsonObject();
        s.addProperty("screenKey", key);
        s.addProperty("screenName", name);
        s.add("items", items);
        return s;
    }

    /** MenuFilterInBean options from code, title pairs. */
    private static JsonArray options(String... codeTitle) {
        return Backend.pairs("code", "title", codeTitle);
    }

    private static JsonArray outList(Kind k, List<JsonObject> rows, double[] at) {
        return Backend.array(outRows(k, rows, at));
    }

    private static List<JsonObject> outRows(Kind k, List<JsonObject> rows, double[] at) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : rows) out.add(out(k, x, at));
        return out;
    }

    /** A record as its bean reads it (DnationNScenicBean, DnationNDeliciousBean, DnationNHotelBean, DnationNSupermarketBean). */
    static JsonObject out(Kind k, JsonObject x, double[] at) {
        JsonObject o = x.deepCopy();
        o.remove("categoryCode");
        o.remove("categoryName");
        o.remove("special");
        o.remove("district");
        o.addProperty("distance", at == null ? 0 : Math.round(meters(at, x)));
        JsonObject jump = detailJump(k, x);
        for (Map.Entry<String, JsonElement> e : jump.entrySet()) o.add(e.getKey(), e.getValue());
        String id = Backend.str(x, "id");
        if (k == SCENIC) {
            o.addProperty("scenicId", id);
            o.addProperty("select", false);
        } else if (k == HOTEL) {
            o.addProperty("hotelId", id);
            o.addProperty("select", false);
            JsonArray geo = new JsonArray();
            JsonObject g = new JsonObject();
            g.addProperty("lat", num(x, "latitude"));
            g.addProperty("lon", num(x, "longitude"));
            g.addProperty("type", "GD");
            geo.add(g);
            o.add("geoInfoList", geo);
        } else if (k == MARKET) {
            o.addProperty("gdId", id);
        }
        return o;
    }

    /** Where a tap on the record goes: its page in the detail mini-program, or the hotel's booking page. */
    private static JsonObject detailJump(Kind k, JsonObject x) {
        JsonObject o = new JsonObject();
        if (k == HOTEL) {
            o.addProperty("type", "H5");
            o.addProperty("jumpUrl", "https://m.elong.example/hotel/detail?hotelId=" + Backend.str(x, "id"));
        } else {
            o.addProperty("type", "MP");
            o.addProperty("uuuid", MP);
            o.addProperty("jumpUrl", k.page + "?id=" + Backend.str(x, "id"));
        }
        return o;
    }

    // ---------------------------------------------------------------- news

    private static void news(Backend b) {
        b.get("api/news/info/newsTypes", req -> Backend.pickAll(b.rows("newsTypes", null), "id", "id", "name", "name"));
        b.post("api/news/info/newsPage", req -> {
            String categoryId = req.param("categoryId");
            List<JsonObject> rows = b.rows("news", n -> inPlace(b, n, req.param("cityId"))
                    && (empty(categoryId) || categoryId.equals(Backend.str(n, "categoryId"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : sorted(rows, "time")) out.add(newsItem(b, n));
            return b.page(out, req);
        });
    }

    private static JsonArray newsList(Backend b, List<JsonObject> rows, int limit) {
        JsonArray out = new JsonArray();
        for (JsonObject n : Backend.first(sorted(rows, "time"), limit)) out.add(newsItem(b, n));
        return out;
    }

    /** HomeOverseasNewsBean.DataBean */
    static JsonObject newsItem(Backend b, JsonObject n) {
        JsonObject type = b.one("newsTypes", "id", Backend.str(n, "categoryId"));
        JsonObject o = new JsonObject();
        o.addProperty("type", "MP");
        o.addProperty("uuuid", MP);
        o.addProperty("jumpUrl", "pages/news/detail?id=" + Backend.str(n, "id"));
        Backend.put(o, n, "image", "image", "itemTitle", "title");
        o.addProperty("category", type == null ? "" : Backend.str(type, "name"));
        o.addProperty("categoryColor", type == null ? "#3F7CF7" : Backend.str(type, "color"));
        o.addProperty("readCount", Backend.str(n, "readCount"));
        o.addProperty("itemId", Backend.str(n, "id"));
        return o;
    }

    // ---------------------------------------------------------------- travel routes

    private static void travel(Backend b) {
        b.get("api/index/travel/tabs", req -> travelTabs(b, false));
        b.get("api/index/travel/indexRadio", req -> travelTabs(b, true));
        b.get("api/index/travel/types", req -> {
            List<Integer> days = new ArrayList<>();
            for (JsonObject r : b.rows("travelRoutes", null)) {
                int d = (int) num(r, "days");
                if (!days.contains(d)) days.add(d);
            }
            Collections.sort(days);
            JsonArray dayOptions = new JsonArray();
            for (int d : days) dayOptions.addAll(options(String.valueOf(d), d + "天"));
            JsonObject o = new JsonObject();
            o.addProperty("daysName", "行程天数");
            o.add("days", dayOptions);
            o.addProperty("sortWayName", "综合排序");
            o.add("sortWay", options("default", "综合排序", "score", "好评优先", "priceAsc", "价格最低", "priceDesc", "价格最高"));
            return o;
        });
        b.post("api/index/travel/recommend", req -> b.page(routes(b, sorted(b.rows("travelRoutes", null), "salesNumber")), req));
        b.post("api/index/travel/page", req -> {
            // the located city comes as AMap names it ("上海市"); the records name it without 市
            String city = bare(req.param("city"));
            String tab = req.param("tabCode");
            String text = bare(req.param("text"));
            String min = req.param("minPrice");
            String max = req.param("maxPrice");
            List<String> days = new ArrayList<>();
            for (JsonElement d : arr(req.body, "days")) days.add(d.getAsString());
            List<JsonObject> rows = b.rows("travelRoutes", r -> (empty(city) || city.equals(Backend.str(r, "originCity")))
                    && (empty(tab) || tab.equals(Backend.str(r, "tabCode")))
                    && (empty(text) || contains(r, text, "name") || contains(b.one("cities", "id", Backend.str(r, "destCityId")), text, "name"))
                    && (days.isEmpty() || days.contains(Backend.str(r, "days")))
                    && (empty(min) || num(r, "minPrice") >= Double.parseDouble(min))
                    && (empty(max) || num(r, "minPrice") <= Double.parseDouble(max)));
            String sort = req.param("sortWay");
            if ("priceAsc".equals(sort)) rows.sort(Comparator.comparingDouble(r -> num(r, "minPrice")));
            else if ("priceDesc".equals(sort)) rows = sorted(rows, "minPrice");
            else if ("score".equals(sort)) rows = sorted(rows, "score");
            else rows = sorted(rows, "salesNumber");
            return b.page(routes(b, rows), req);
        });
    }

    private static JsonArray travelTabs(Backend b, boolean toList) {
        JsonArray out = new JsonArray();
        for (JsonObject t : b.rows("travelTabs", null)) {
            JsonObject o = Backend.pick(t, "label", "label", "value", "value");
            if (toList) o.addProperty("toListOption", Backend.str(t, "value"));
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> routes(Backend b, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) out.add(route(b, r, false));
        return out;
    }

    /** TravelRoutePageBean.DataBean.RecordsBean of a travel route; typed: with the jump type (the collections want it). */
    static JsonObject route(Backend b, JsonObject r, boolean typed) {
        String id = Backend.str(r, "id");
        JsonObject tab = b.one("travelTabs", "value", Backend.str(r, "tabCode"));
        JsonObject o = new JsonObject();
        o.addProperty("travelId", id);
        if (typed) o.addProperty("type", "MP");
        o.addProperty("jumpUrl", "pages/travel/detail?id=" + id);
        o.addProperty("uuuid", MP);
        o.add("pictures", r.get("pictures"));
        o.addProperty("minPrice", Backend.str(r, "minPrice"));
        o.addProperty("typeName", tab == null ? null : Backend.str(tab, "label"));
        JsonObject origin = new JsonObject();
        origin.addProperty("name", Backend.str(r, "originCity"));
        o.add("origin", origin);
        Backend.put(o, r, "name", "name", "score", "score", "salesNumber", "salesNumber", "storeName", "storeName");
        o.add("tag", r.get("tag"));
        return o;
    }

    // ---------------------------------------------------------------- seasonal themes

    private static void season(Backend b) {
        b.get("api/index/cn/seasonPlayCitiesList", req -> {
            // the twelve months, starting from the current one (selected)
            int now = Calendar.getInstance().get(Calendar.MONTH) + 1;
            JsonArray out = new JsonArray();
            for (int i = 0; i < 12; i++) {
                JsonObject m = b.one("seasonMonths", "month", String.valueOf((now - 1 + i) % 12 + 1));
                if (m == null) continue;
                JsonObject o = Backend.pick(m, "month", "month", "theme", "theme");
                o.addProperty("select", out.size() == 0);
                out.add(o);
            }
            return out;
        });
        b.get("api/index/cn/seasonPlayCitiesMoth/{month}", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : activities(b, req.path("month"))) {
                JsonObject o = Backend.pick(a, "month", "month", "name", "name", "background", "background");
                JsonArray cities = new JsonArray();
                for (JsonElement c : arr(a, "cities")) {
                    JsonObject city = new JsonObject();
                    city.addProperty("name", cityName(b, c.getAsJsonObject()));
                    cities.add(city);
                }
                o.add("cities", cities);
                out.add(o);
            }
            return out;
        });
        b.get("api/index/season/{month}", req -> {
            JsonObject m = b.one("seasonMonths", "month", req.path("month"));
            if (m == null) throw new Backend.Fail(404, "月份不存在");
            JsonObject o = new JsonObject();
            o.add("month", Backend.pick(m, "month", "month", "theme", "theme"));
            o.add("allActivities", Backend.pickAll(activities(b, req.path("month")), "id", "id", "name", "name", "background", "background"));
            return o;
        });
        b.get("api/index/season/{month}/{activityId}", req -> {
            JsonObject a = b.byId("seasonActivities", req.path("activityId"));
            if (!req.path("month").equals(Backend.str(a, "month"))) throw new Backend.Fail(404, "记录不存在");
            JsonArray cities = new JsonArray();
            for (JsonElement e : arr(a, "cities")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("name", cityName(b, o));
                cities.add(o);
            }
            JsonObject o = Backend.pick(a, "name", "name", "sketch", "sketch");
            o.add("cities", cities);
            return o;
        });
    }

    private static List<JsonObject> activities(Backend b, String month) {
        return b.rows("seasonActivities", a -> month.equals(Backend.str(a, "month")));
    }

    private static String cityName(Backend b, JsonObject ref) {
        JsonObject c = b.one("cities", "id", Backend.str(ref, "cityId"));
        return c == null ? Backend.str(ref, "name") : Backend.str(c, "name");
    }

    // ---------------------------------------------------------------- search

    private static void search(Backend b) {
        b.get("api/index/search/types", req ->
                Backend.pairs("id", "name", "all", "全部", "city", "目的地", "scenic", "景点", "delicious", "美食", "news", "资讯", "route", "路线"));
        b.post("api/index/search/unionSearch", req -> {
            String text = req.param("text");
            if (empty(text)) throw new Backend.Fail(400, "请输入搜索内容");
            String uid = req.uid();
            if (req.intParam("current", 1) == 1) {
                if (uid != null) Backend.remember(b.marks("searchHistory", uid), text);
                JsonObject w = b.one("searchWords", "text", text);
                if (w == null) {
                    w = new JsonObject();
                    w.addProperty("text", text);
                    w.addProperty("count", 0);
                    b.insert("searchWords", w);
                }
                w.addProperty("count", (int) num(w, "count") + 1);
            }
            return b.page(matches(b, req.param("searchId"), text), req);
        });
        b.get("api/index/search/{keyWord}", req -> {
            List<JsonObject> rows = matches(b, "all", req.path("keyWord"));
            return Backend.array(Backend.first(rows, 10));
        });
        b.get("api/index/search/history", req -> Backend.strings(b.marks("searchHistory", req.userId())));
        b.get("api/index/search/clear", req -> b.clearMarks("searchHistory", req));
        b.get("api/index/search/hot", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : Backend.first(sorted(b.rows("searchWords", null), "count"), 8)) {
                JsonObject o = new JsonObject();
                o.addProperty("title", Backend.str(w, "text"));
                o.addProperty("type", "APP");
                o.addProperty("jumpUrl", "com.pf.palmplanet.ui.activity.main.HomeSearchResultActivity?keyWords=" + Backend.str(w, "text"));
                o.addProperty("icon", "");
                out.add(o);
            }
            return out;
        });
        b.get("api/index/search/hotList", req -> {
            // hot cities (by the views of their scenic spots) and hot scenic spots, merged by views
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : hotCities(b, null)) {
                String id = Backend.str(c, "id");
                double views = 0;
                for (JsonObject s : b.rows("scenics", s -> id.equals(Backend.str(s, "cityId")))) views += num(s, "viewCount");
                JsonObject o = new JsonObject();
                o.addProperty("dataType", 0);
                o.addProperty("type", "CITY");
                o.addProperty("cityId", id);
                o.addProperty("name", Backend.str(c, "name"));
                o.addProperty("views", views);
                items.add(o);
            }
            for (JsonObject s : b.rows("scenics", s -> Backend.str(s, "cityId") != null)) {
                JsonObject o = hotScenic(s);
                // the app shows every row of this list by its name
                o.addProperty("name", Backend.str(s, "scenicName"));
                o.addProperty("views", num(s, "viewCount"));
                items.add(o);
            }
            items = sorted(items, "views");
            for (JsonObject o : items) o.remove("views");
            return Backend.array(Backend.first(items, 10));
        });
        b.get("api/index/search/hotList/{cityId}", req -> {
            JsonArray out = new JsonArray();
            List<JsonObject> rows = sorted(b.rows("scenics", s -> inPlace(b, s, req.path("cityId"))), "viewCount");
            for (JsonObject s : Backend.first(rows, 10)) out.add(hotScenic(s));
            return out;
        });
        b.get("api/index/search/randomSearchText", req -> {
            // a scenic spot or food of the city, else the most searched word
            String cityId = req.param("cityId");
            List<String> names = new ArrayList<>();
            for (JsonObject s : b.rows("scenics", s -> inPlace(b, s, cityId))) names.add(Backend.str(s, "scenicName"));
            for (JsonObject f : b.rows("foods", f -> inPlace(b, f, cityId))) names.add(Backend.str(f, "name"));
            if (!names.isEmpty() && !empty(cityId)) return names.get(random.nextInt(names.size()));
            List<JsonObject> words = sorted(b.rows("searchWords", null), "count");
            return words.isEmpty() ? "" : Backend.str(words.get(0), "text");
        });
        // city search: cities by name or pinyin; the first match goes into the user's city history
        b.get("api/cities/{keyWord}", req -> {
            String key = req.path("keyWord");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : b.rows("cities", c -> cityMatch(c, key))) out.add(placeItem(c, "CITY", "name"));
            String uid = req.uid();
            if (uid != null && !out.isEmpty()) Backend.remember(b.marks("citySearchHistory", uid), Backend.str(out.get(0), "title"));
            return Backend.array(out);
        });
        b.get("api/cities/citySearch/{keyWord}", req -> {
            String key = req.path("keyWord");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : b.rows("countries", c -> contains(c, key, "name", "nameFull"))) out.add(placeItem(c, "COUNTRY", "name"));
            for (JsonObject p : b.rows("provinces", p -> contains(p, key, "provinceName"))) out.add(placeItem(p, "PROVINCE", "provinceName"));
            for (JsonObject c : b.rows("cities", c -> cityMatch(c, key))) out.add(placeItem(c, "CITY", "name"));
            return Backend.array(out);
        });
        b.get("api/cities/history", req -> Backend.strings(b.marks("citySearchHistory", req.userId())));
        b.get("api/cities/clear", req -> b.clearMarks("citySearchHistory", req));
    }

    private static JsonObject hotScenic(JsonObject s) {
        JsonObject o = detailJump(SCENIC, s);
        o.addProperty("dataType", 1);
        o.addProperty("cityId", Backend.str(s, "cityId"));
        o.addProperty("scenicName", Backend.str(s, "scenicName"));
        return o;
    }

    /** SearchKeyWordBean.DataBean of a place: the type tells the app which kind of place it opens. */
    private static JsonObject placeItem(JsonObject p, String type, String nameKey) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        return Backend.put(o, p, "id", "id", "title", nameKey, "icon", "mainPicture");
    }

    /** HomeSearchUnionBean / SearchKeyWordBean items of the kind (all, city, scenic, delicious, news, route) matching the text. */
    private static List<JsonObject> matches(Backend b, String kind, String text) {
        boolean all = empty(kind) || "all".equals(kind);
        List<JsonObject> out = new ArrayList<>();
        if (all || "city".equals(kind)) {
            for (JsonObject c : b.rows("cities", c -> cityMatch(c, text))) out.add(placeItem(c, "CITY", "name"));
            for (JsonObject p : b.rows("provinces", p -> contains(p, text, "provinceName"))) out.add(placeItem(p, "PROVINCE", "provinceName"));
            for (JsonObject c : b.rows("countries", c -> contains(c, text, "name"))) out.add(placeItem(c, "COUNTRY", "name"));
        }
        if (all || "scenic".equals(kind)) {
            for (JsonObject s : sorted(b.rows("scenics", s -> contains(s, text, "scenicName", "category", "location")), "viewCount")) {
                out.add(searchItem(detailJump(SCENIC, s), s, "scenicName", "mainPicture"));
            }
        }
        if (all || "delicious".equals(kind)) {
            for (JsonObject f : b.rows("foods", f -> contains(f, text, "name", "categoryName", "address"))) {
                out.add(searchItem(detailJump(FOOD, f), f, "name", "mainPicture"));
            }
        }
        if (all || "news".equals(kind)) {
            for (JsonObject n : sorted(b.rows("news", n -> contains(n, text, "title")), "time")) {
                out.add(searchItem(newsItem(b, n), n, "title", "image"));
            }
        }
        if (all || "route".equals(kind)) {
            for (JsonObject r : routes(b, b.rows("travelRoutes", r -> contains(r, text, "name")))) {
                JsonObject o = new JsonObject();
                o.addProperty("type", "MP");
                o.add("uuuid", r.get("uuuid"));
                o.add("jumpUrl", r.get("jumpUrl"));
                o.add("id", r.get("travelId"));
                o.add("title", r.get("name"));
                o.addProperty("icon", "");
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject searchItem(JsonObject jump, JsonObject row, String title, String icon) {
        JsonObject o = new JsonObject();
        o.add("type", jump.get("type"));
        o.add("uuuid", jump.get("uuuid"));
        o.add("jumpUrl", jump.get("jumpUrl"));
        return Backend.put(o, row, "id", "id", "title", title, "icon", icon);
    }

    // ---------------------------------------------------------------- versions, new-user coupon, uploads

    private static void others(Backend b) {
        b.get("api/version/checkUpdate/{versionCode}", req -> {
            int code = req.intParam("versionCode", 0);
            JsonObject current = null;
            JsonObject latest = null;
            boolean force = false;
            for (JsonObject v : b.rows("appVersions", null)) {
                int vc = (int) num(v, "versionCode");
                boolean online = v.has("online") && v.get("online").getAsBoolean();
                if (vc == code) current = v;
                if (online && vc > code) {
                    force |= v.has("force") && v.get("force").getAsBoolean();
                    if (latest == null || vc > num(latest, "versionCode")) latest = v;
                }
            }
            JsonObject o = new JsonObject();
            // 1 no update, 2 an optional one, 3 a forced one
            o.addProperty("isUpdate", latest == null ? "1" : force ? "3" : "2");
            o.addProperty("url", latest != null ? Backend.str(latest, "url") : current == null ? "" : Backend.str(current, "url"));
            o.addProperty("content", latest != null ? Backend.str(latest, "content") : "已是最新版本");
            o.addProperty("online", current != null && current.has("online") && current.get("online").getAsBoolean());
            return o;
        });
        b.get("api/version/checkMpUpdate", req -> {
            // each mini-program with the version of its package (read from the package's manifest.json)
            JsonArray out = new JsonArray();
            for (JsonObject mp : b.rows("mpApps", null)) {
                String file = Backend.str(mp, "file");
                JsonObject o = new JsonObject();
                o.addProperty("uuuId", Backend.str(mp, "uuuId"));
                o.addProperty("mpVersionCode", packageVersion(b.file(file)));
                o.addProperty("url", b.url() + "files/" + file);
                out.add(o);
            }
            return out;
        });
        b.get("api/act/newPeople/newAble", req -> {
            checkNewPeople(b, req.userId());
            return null;
        });
        b.get("api/act/newPeople/couponNewAct", req -> {
            String uid = req.userId();
            checkNewPeople(b, uid);
            JsonObject taken = new JsonObject();
            taken.addProperty("userId", uid);
            taken.addProperty("time", System.currentTimeMillis());
            b.insert("newPeopleCoupons", taken);
            return null;
        });
        b.post("api/file/upload", req -> upload(b, req));
        b.post("api/ml/upload/common/file/uploadVideo", req -> upload(b, req));
    }

    private static void checkNewPeople(Backend b, String uid) {
        if (b.one("newPeopleCoupons", "userId", uid) != null) throw new Backend.Fail(400, "您已领取过新人专享");
    }

    private static String upload(Backend b, Backend.Request req) throws Exception {
        req.requireUser();
        if (req.upload == null || req.upload.length == 0) throw new Backend.Fail(400, "请选择文件");
        return b.keepUpload(req.uploadName, req.upload);
    }

    private static int packageVersion(File wgt) {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(wgt))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("manifest.json")) {
                    JsonObject m = JsonParser.parseReader(new InputStreamReader(zip, StandardCharsets.UTF_8)).getAsJsonObject();
                    return m.getAsJsonObject("version").get("code").getAsInt();
                }
            }
        } catch (Exception ignored) {
            // no package, no version
        }
        return 0;
    }

    // ---------------------------------------------------------------- helpers

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** A city name without its trailing 市. */
    private static String bare(String name) {
        return name != null && name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    /** The leading number of a field ("500泰铢" gives 500), 0 when none. */
    static double num(JsonObject o, String key) {
        String s = Backend.str(o, key);
        if (s == null) return 0;
        Matcher m = NUMBER.matcher(s);
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    /** Highest first by the field (numbers by value, dates by text). */
    private static List<JsonObject> sorted(List<JsonObject> rows, String key) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((x, y) -> {
            String a = Backend.str(x, key), c = Backend.str(y, key);
            if (a == null || c == null) return a == null ? (c == null ? 0 : 1) : -1;
            if (NUMBER.matcher(a).matches() && NUMBER.matcher(c).matches()) return Double.compare(num(y, key), num(x, key));
            return c.compareTo(a);
        });
        return out;
    }

    private static boolean contains(JsonObject o, String text, String... keys) {
        if (o == null) return false;
        String t = text.toLowerCase();
        for (String k : keys) {
            String v = Backend.str(o, k);
            if (v != null && v.toLowerCase().contains(t)) return true;
        }
        return false;
    }

    /** A city by a part of its name or the start of its pinyin. */
    private static boolean cityMatch(JsonObject c, String key) {
        String py = Backend.str(c, "namePy");
        return contains(c, key, "name") || (py != null && py.toLowerCase().startsWith(key.toLowerCase()));
    }

    private static double[] point(String lat, String lng) {
        try {
            return empty(lat) || empty(lng) ? null : new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double meters(double[] at, JsonObject x) {
        return meters(at[0], at[1], num(x, "latitude"), num(x, "longitude"));
    }

    private static double meters(JsonObject a, String latA, String lngA, JsonObject c, String latC, String lngC) {
        return meters(num(a, latA), num(a, lngA), num(c, latC), num(c, lngC));
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
