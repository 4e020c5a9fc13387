package com.pf.palmplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.dnation.DnationNScenicBean;
import com.pf.palmplanet.model.dnation.DnationNSupermarketBean;
import com.pf.palmplanet.model.dnation.MenuFilterInBean;
import com.pf.palmplanet.model.dnation.MenuFilterSectionBean;
import com.pf.palmplanet.model.dnation.PopFilterSection;
import com.pf.palmplanet.model.home.DestinationSearchRightSection;
import com.pf.palmplanet.model.home.HomeHotDestinationsBean;
import com.pf.palmplanet.model.home.TravelRoutePageBean;
import com.pf.palmplanet.ui.activity.destination.DenationTourActivity;
import com.pf.palmplanet.ui.activity.destination.DestinationHotActivity;
import com.pf.palmplanet.ui.activity.destination.DnationAllPlaceSearchActivity;
import com.pf.palmplanet.ui.activity.destination.DntionMapNavigateActivity;
import com.pf.palmplanet.ui.activity.destination.DntionSceneryListActivity;
import com.pf.palmplanet.ui.activity.destination.DntionShopSiteListActivity;
import com.pf.palmplanet.ui.activity.destination.DntionTripRouteListActivity;
import com.pf.palmplanet.ui.activity.destination.DntionTripRouteQueryActivity;
import com.pf.palmplanet.ui.activity.destination.siderbar.NewDWholeCityLetterActivity;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelWebviewActivity;
import com.pf.palmplanet.ui.activity.login.LoginActivity;
import com.pf.palmplanet.ui.activity.main.HomeSearchActivity;
import com.pf.palmplanet.ui.activity.main.HomeSearchResultActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.ui.fragment.home.HomeGlobeFragment;
import com.pf.palmplanet.ui.fragment.home.HomeRefactorFragment;
import com.pf.palmplanet.util.helper.UniMpLauncher;
import com.pf.palmplanet.util.permission.PermissionGroups;

import backend.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.dcloud.feature.sdk.DCUniMPSDK;

/** Jobs 9–16: the home tab, destinations, search, lists, routes, the map and news. */
public class HomeJobsTest extends AppTestBase {

    /** The app signed in, on the home tab; the location permission prompt of the globe is left aside. */
    private static MainActivity signedIn() {
        MainActivity main = startApp();
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) ;
        signIn(main, "13800000001");
        main.onTabSelect(0);
        settle();
        return main;
    }

    /** The location allowed, as a new user answers the prompt (the map stand-in locates in 上海市). */
    private static void located() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionGroups.LOCATION);
    }

    private static HomeRefactorFragment home(MainActivity main) {
        return (HomeRefactorFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * The stand-in's December activities moved to this month, which the world tab asks for, so that
     * the seasonal picks don't hang on the date; returns the month's title.
     */
    private String thisMonthsSeason() {
        String now = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        for (JsonElement a : backend.tables.get("seasonActivities")) {
            if ("12".equals(Backend.str(a.getAsJsonObject(), "month"))) a.getAsJsonObject().addProperty("month", now);
        }
        return now + "月  " + Backend.str(backend.one("seasonMonths", "month", now), "theme");
    }

    private static void clickItem(RecyclerView rv, int position) {
        BaseQuickAdapter a = (BaseQuickAdapter) rv.getAdapter();
        a.getOnItemClickListener().onItemClick(a, null, position);
        settle();
    }

    private static boolean has(Activity a, String text) {
        return texts(a).contains(text);
    }

    /** Job 9: the current city's page (上海 by the map stand-in), collecting it; another city's card opens its page. */
    @Test
    public void destinationPageOfTheCurrentCity() {
        MainActivity main = signedIn();
        main.findViewById(R.id.rb_destination).performClick();
        waitFor(() -> has(main, "上海") && has(main, "外滩灯光秀本周末开启") && has(main, "外滩"));
        main.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> backend.marked("destination", "1", "310000"));

        main.findViewById(R.id.rb_world).performClick();
        settle();
        GridLayout cities = main.findViewById(R.id.gridL_city);
        int hefei = texts(cities).indexOf("合肥");
        cities.getChildAt(hefei).performClick();
        DntionActivity page = next(main, DntionActivity.class);
        waitFor(() -> has(page, "合肥") && has(page, "包公园"));

    }

    /** The current city's destination page, shown. */
    private static MainActivity destination() {
        MainActivity main = signedIn();
        main.findViewById(R.id.rb_destination).performClick();
        waitFor(() -> has(main, "上海") && has(main, "美食"));
        return main;
    }

    /** Job 16: the city's news from the page's 全部. */
    @Test
    public void news() {
        MainActivity main = destination();
        home(main).getDestinationFragment().getView().findViewById(R.id.tv_all).performClick();
        com.pf.palmplanet.ui.activity.destination.DenationNewsActivity list = next(main, com.pf.palmplanet.ui.activity.destination.DenationNewsActivity.class);
        waitFor(() -> has(list, "上海地铁新线开通指南"));
    }

    /** Job 10: the world tab: the globe page with its bridge, banner, icons, random picks, hot cities, seasonal cities, the feed; a country. */
    @Test
    public void worldTab() {
        thisMonthsSeason();
        MainActivity main = startApp();
        waitFor(() -> has(main, "热门目的地") && has(main, "杭州") && has(main, "暖冬温泉之旅") && texts(main).stream().anyMatch(t -> t.endsWith("去过")));
        android.webkit.WebView web = main.findViewById(R.id.webview);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("https://app.globeview.example//index.html?windowSizeBig=false&cityName=上海"));
        // the community feed under the header, which is taller than the screen
        waitFor(() -> texts(worldList(main)).containsAll(Arrays.asList("宏村画里乡村", "旌德江村两日记")));
        home(main).selectWorld(new AppLocationBean(AppLocationBean.BeanType.COUNTRY, "JP", "日本"));
        settle();
        waitFor(() -> has(main, "日本国") && has(main, "樱花与温泉之国。") && has(main, "日本赏雪温泉季开启"));
        waitFor(() -> texts(worldList(main)).containsAll(Arrays.asList("富士山", "浅草寺")));
    }

    /** Job 11: choosing a destination: 中国 → its hot cities; a keyword search lands in the history. */
    @Test
    public void chooseDestination() {
        MainActivity main = signedIn();
        main.findViewById(R.id.rb_world).performClick();
        Intent asked = Shadows.shadowOf(main).peekNextStartedActivity();
        DnationAllPlaceSearchActivity search = next(main, DnationAllPlaceSearchActivity.class);
        waitFor(() -> has(search, "亚洲"));

        EditText et = search.findViewById(R.id.et_search);
        et.setText("hef");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> has(search, "合肥"));
        RecyclerView recommend = search.findViewById(R.id.fragment_container).findViewById(R.id.recyclerView);
        assertTrue(((List<DestinationSearchRightSection>) ((BaseQuickAdapter) recommend.getAdapter()).getData()).stream()
                .anyMatch(x -> !x.isHeader && "hef".equals(x.t.getCityName())));

        clickItem(search.findViewById(R.id.rv_left), 1);
        waitFor(() -> has(search, "杭州"));
        RecyclerView right = (RecyclerView) search.findViewById(R.id.fragment_container).findViewById(R.id.recyclerView);
        List<DestinationSearchRightSection> sections = ((BaseQuickAdapter) right.getAdapter()).getData();
        int pos = 0;
        while (sections.get(pos).isHeader || !"合肥".equals(sections.get(pos).t.getCityName())) pos++;
        clickItem(right, pos);
        assertTrue(search.isFinishing());
        Shadows.shadowOf(main).receiveResult(asked, Activity.RESULT_OK, Shadows.shadowOf(search).getResultIntent());
        waitFor(() -> has(main, "合肥") && has(main, "包公园"));
    }

    /** Job 12: global search: hot words, a keyword's union results, the history and clearing it. */
    @Test
    public void globalSearch() {
        MainActivity main = signedIn();
        main.findViewById(R.id.iv_search).performClick();
        HomeSearchActivity search = next(main, HomeSearchActivity.class);
        waitFor(() -> has(search, "黄山"));
        search.onSearch("黄山");
        HomeSearchResultActivity result = next(search, HomeSearchResultActivity.class);
        waitFor(() -> has(result, "黄山风景区"));
        assertEquals(java.util.Collections.singletonList("黄山"), backend.marks("searchHistory", "1"));
        search.findViewById(R.id.iv_delete).performClick();
        settle();
        search.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> backend.marks("searchHistory", "1").isEmpty());
    }

    /** Taps the destination page's icon of the given name and returns the screen it opens. */
    private static <T extends Activity> T icon(MainActivity main, String name, Class<T> screen) {
        RecyclerView modules = home(main)
                .getDestinationFragment().getView().findViewById(R.id.rv_module);
        waitFor(() -> texts(modules).contains(name));
        clickItem(modules, texts(modules).indexOf(name));
        return next(main, screen);
    }

    /** Job 13: the city's food list from the 美食 icon. */
    @Test
    public void foodList() {
        MainActivity main = destination();
        Activity list = icon(main, "美食", com.pf.palmplanet.ui.activity.destination.DntionFoodListActivity.class);
        waitFor(() -> has(list, "南翔馒头店") && has(list, "老正兴菜馆"));
    }

    /** The world list scrolled to its end (the globe's header is taller than the screen). */
    private static RecyclerView worldList(MainActivity main) {
        RecyclerView rv = home(main).getWorldFragment().getView().findViewById(R.id.recyclerView);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
        return rv;
    }

    /** Job 9: choosing the special city 旌德 opens its mini-program area instead of its page. */
    @Test
    public void specialCityOpensItsMiniProgramArea() {
        UniMpLauncher.initUniMp(BaseApplication.getContext(), () -> {
        });
        MainActivity main = startApp();
        // the globe asks for the location permissions; once they are allowed, it fetches the mini-program packages
        HomeGlobeFragment globe = home(main).getWorldFragment();
        Shadows.shadowOf(main.getApplication()).grantPermissions(PermissionGroups.LOCATION);
        int[] granted = new int[PermissionGroups.LOCATION.length];
        globe.onRequestPermissionsResult(1, PermissionGroups.LOCATION, granted);
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return DCUniMPSDK.getInstance().isExistsApp("__UNI__D8C80EA");
        });
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) ;
        signIn(main, "13800000001");
        main.onTabSelect(0);
        settle();

        main.findViewById(R.id.rb_world).performClick();
        Intent asked = Shadows.shadowOf(main).peekNextStartedActivity();
        DnationAllPlaceSearchActivity search = next(main, DnationAllPlaceSearchActivity.class);
        waitFor(() -> has(search, "亚洲"));
        clickItem(search.findViewById(R.id.rv_left), 1);
        RecyclerView right = search.findViewById(R.id.fragment_container).findViewById(R.id.recyclerView);
        List<DestinationSearchRightSection> sections = ((BaseQuickAdapter) right.getAdapter()).getData();
        waitFor(() -> sections.stream().anyMatch(x -> !x.isHeader && "旌德".equals(x.t.getCityName())));
        int pos = 0;
        while (sections.get(pos).isHeader || !"旌德".equals(sections.get(pos).t.getCityName())) pos++;
        clickItem(right, pos);
        Shadows.shadowOf(main).receiveResult(asked, Activity.RESULT_OK, Shadows.shadowOf(search).getResultIntent());
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return DCUniMPSDK.getLastOpened() != null;
        });
        assertEquals("__UNI__D8C80EA", DCUniMPSDK.getLastOpened().appId);
        assertTrue(DCUniMPSDK.getLastOpened().path, DCUniMPSDK.getLastOpened().path.startsWith("pages/vipArea/home/home?notBackAble=true&token=" + BaseApplication.getAccessToken() + "&id=341801"));
    }

    /** Job 16: the hot destinations from the world tab's 全部 of its hot cities, the user's province first; a guest's tap asks for login. */
    @Test
    public void hotDestinations() {
        MainActivity main = startApp();
        waitFor(() -> has(main, "热门目的地"));
        home(main).getWorldFragment().getView().findViewById(R.id.tv_city_all).performClick();
        DestinationHotActivity hot = next(main, DestinationHotActivity.class);
        waitFor(() -> has(hot, "上海") && has(hot, "3个景点") && has(hot, "杭州"));
        RecyclerView rv = hot.findViewById(R.id.recyclerView);
        List<HomeHotDestinationsBean.DataBean.RecordsBean> cities = ((BaseQuickAdapter) rv.getAdapter()).getData();
        assertEquals("上海", cities.get(0).getName());
        int hangzhou = 0;
        while (!"杭州".equals(cities.get(hangzhou).getName())) hangzhou++;
        clickItem(rv, hangzhou);
        next(hot, LoginActivity.class);
    }

    /** Job 16: a season's themed tours from the world tab's subject card; a city of a tour opens its page. */
    @Test
    public void seasonalThemedTours() {
        String season = thisMonthsSeason();
        MainActivity main = signedIn();
        waitFor(() -> has(main, "暖冬温泉之旅"));
        clickItem(home(main).getWorldFragment().getView().findViewById(R.id.rv_subject), 0);
        DenationTourActivity tours = next(main, DenationTourActivity.class);
        waitFor(() -> has(tours, season) && has(tours, "南下避寒") && has(tours, "寒冬里泡一池暖汤")
                && has(tours, "黄山") && has(tours, "最佳时间：12月-2月") && has(tours, "TOP 3"));
        RecyclerView rv = ((androidx.fragment.app.Fragment) tours.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.recyclerView);
        clickItem(rv, 0);
        DntionActivity page = next(tours, DntionActivity.class);
        waitFor(() -> has(page, "黄山") && has(page, "黄山风景区"));
    }

    /** The names in a list screen's rows. */
    private static List<String> rows(Activity list) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        List<String> out = new java.util.ArrayList<>();
        for (Object o : ((BaseQuickAdapter) rv.getAdapter()).getData()) {
            out.add(o instanceof DnationNScenicBean.DataBean ? ((DnationNScenicBean.DataBean) o).getScenicName()
                    : ((DnationNSupermarketBean.DataBean) o).getShopName());
        }
        return out;
    }

    /** Taps the option of the shown filter popup that has the title. */
    private static void choose(Activity a, String title) {
        for (RecyclerView rv : lists(a.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            List<?> data = ((BaseQuickAdapter) rv.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                Object o = data.get(i);
                String t = o instanceof MenuFilterInBean ? ((MenuFilterInBean) o).getTitle()
                        : o instanceof MenuFilterSectionBean ? ((MenuFilterSectionBean) o).getTitle()
                        : o instanceof PopFilterSection && !((PopFilterSection) o).isHeader ? ((PopFilterSection) o).t.getTitle() : null;
                if (title.equals(t)) {
                    clickItem(rv, i);
                    return;
                }
            }
        }
        throw new AssertionError(title + " is not offered: " + texts(a));
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter) out.add((RecyclerView) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) lists(((android.view.ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Job 13: the city's scenic spots from the 景点 icon, best rated first; sorted by price, then screened to 5A. */
    @Test
    public void sceneryList() {
        MainActivity main = destination();
        Activity list = icon(main, "景点", DntionSceneryListActivity.class);
        waitFor(() -> rows(list).equals(java.util.Arrays.asList("外滩", "上海迪士尼乐园", "豫园")));
        list.findViewById(R.id.ll1).performClick();
        settle();
        choose(list, "价格最低");
        waitFor(() -> rows(list).equals(java.util.Arrays.asList("外滩", "豫园", "上海迪士尼乐园")));
        list.findViewById(R.id.ll4).performClick();
        settle();
        choose(list, "5A");
        list.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> rows(list).equals(java.util.Arrays.asList("豫园", "上海迪士尼乐园")));
    }

    /** Job 13: the city's shops and supermarkets from the 购物 icon; a category from its popup. */
    @Test
    public void shopList() {
        MainActivity main = destination();
        Activity list = icon(main, "购物", DntionShopSiteListActivity.class);
        waitFor(() -> rows(list).equals(java.util.Arrays.asList("第一食品商店", "鲜果生活超市")));
        list.findViewById(R.id.ll3).performClick();
        settle();
        choose(list, "超市");
        waitFor(() -> rows(list).equals(java.util.Collections.singletonList("鲜果生活超市")));
    }

    /** Distance and business district exclude each other: a distance chosen after a district drops the district. */
    @Test
    public void distanceReplacesTheDistrict() {
        MainActivity main = destination();
        Activity list = icon(main, "购物", DntionShopSiteListActivity.class);
        waitFor(() -> rows(list).size() == 2);
        list.findViewById(R.id.ll2).performClick();
        settle();
        choose(list, "商圈");
        choose(list, "浦东新区");
        waitFor(() -> rows(list).equals(java.util.Collections.singletonList("鲜果生活超市")));
        list.findViewById(R.id.ll2).performClick();
        settle();
        choose(list, "距离");
        choose(list, "1km");
        waitFor(() -> rows(list).equals(java.util.Collections.singletonList("第一食品商店")));
    }

    /** Paging: after a full first page (20 rows), the list's end loads the next page. */
    @Test
    public void shopListPages() {
        com.google.gson.JsonArray shops = backend.tables.get("supermarkets");
        for (int i = 0; i < 20; i++) {
            com.google.gson.JsonObject o = shops.get(0).getAsJsonObject().deepCopy();
            o.addProperty("id", "mx" + i);
            o.addProperty("shopName", "便利店" + i);
            o.addProperty("rate", "3.0");
            shops.add(o);
        }
        MainActivity main = destination();
        Activity list = icon(main, "购物", DntionShopSiteListActivity.class);
        waitFor(() -> rows(list).size() == 20);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> rows(list).size() == 22);
    }

    private static void clickTab(CommonTabLayout tabs, int i) {
        View v = tabs.getTitleView(i);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** The names of the routes a screen's list holds. */
    private static List<String> routes(Activity a) {
        List<String> out = new ArrayList<>();
        for (Object r : ((BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            out.add(((TravelRoutePageBean.DataBean.RecordsBean) r).getName());
        }
        return out;
    }

    /** Job 14: the page's 跟团游 icon lists the tours from the located city to it; other tabs, another keyword. */
    @Test
    public void routeList() {
        located();
        DntionTripRouteListActivity list = icon(destination(), "跟团游", DntionTripRouteListActivity.class);
        waitFor(() -> has(list, "上海城市经典1日跟团游"));
        assertEquals(Arrays.asList("上海城市经典1日跟团游"), routes(list));

        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> routes(list).equals(Arrays.asList("上海迪士尼2日自由行")));
        EditText keyword = list.findViewById(R.id.et_search);
        keyword.setText("杭州");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> routes(list).equals(Arrays.asList("杭州西湖2日自由行")));
    }

    /** Job 14: the world tab's 旅游路线: banner, route types, recommended routes; a start place and a type open their list. */
    @Test
    public void routeQuery() {
        located();
        MainActivity main = signedIn();
        RecyclerView modules = home(main).getWorldFragment().getView().findViewById(R.id.rv_module);
        waitFor(() -> texts(modules).contains("旅游路线"));
        clickItem(modules, texts(modules).indexOf("旅游路线"));
        DntionTripRouteQueryActivity query = next(main, DntionTripRouteQueryActivity.class);
        waitFor(() -> routes(query).size() == 10);
        assertEquals("上海城市经典1日跟团游", routes(query).get(0));
        RadioGroup types = query.findViewById(R.id.group);
        assertEquals(Arrays.asList("跟团游", "自由行", "自驾游", "周边游"), texts(types));
        cn.rallera.cplibrary.widget.rollviewpager.RollPagerView banner = query.findViewById(R.id.rollPagerViewAdTop);
        assertEquals(2, ((com.pf.palmplanet.ui.adapter.home.HomeBannerRollAdapter) banner.getViewPager().getAdapter()).getRealCount());

        query.findViewById(R.id.btn).performClick();
        assertEquals("请选择出发地", toast());
        query.findViewById(R.id.tv_place_start).performClick();
        NewDWholeCityLetterActivity letters = next(query, NewDWholeCityLetterActivity.class);
        RecyclerView hot = letters.findViewById(R.id.rv_com_hot);
        waitFor(() -> texts(hot).contains("合肥"));
        clickItem(hot, texts(hot).indexOf("合肥"));
        assertEquals("合肥", ((TextView) query.findViewById(R.id.tv_place_start)).getText().toString());
        types.getChildAt(2).performClick();
        query.findViewById(R.id.btn).performClick();
        DntionTripRouteListActivity list = next(query, DntionTripRouteListActivity.class);
        waitFor(() -> routes(list).equals(Arrays.asList("旌德古村落2日自驾游")));
    }

    /** Job 15: the page's 周边地图: the points of each kind, one chosen on the map, navigated to, its page. */
    @Test
    public void nearbyMap() {
        located();
        MainActivity main = destination();
        home(main).getDestinationFragment().getView().findViewById(R.id.tv_map_nearby).performClick();
        DntionMapNavigateActivity map = next(main, DntionMapNavigateActivity.class);
        waitFor(() -> has(map, "外滩") && has(map, "豫园"));
        map.findViewById(R.id.rb_distance).performClick();
        waitFor(() -> texts(map).indexOf("豫园") < texts(map).indexOf("外滩"));
        CommonTabLayout kinds = map.findViewById(R.id.tabLayout_eat);
        clickTab(kinds, 2);
        waitFor(() -> has(map, "南翔馒头店"));
        clickTab(kinds, 3);
        waitFor(() -> has(map, "第一食品商店"));
        clickTab(kinds, 1);
        // still nearest first
        waitFor(() -> texts(map).indexOf("人民广场快捷酒店 经济型") >= 0 && texts(map).indexOf("人民广场快捷酒店 经济型") < texts(map).indexOf("外滩江景酒店 豪华型"));

        clickItem(map.findViewById(R.id.recyclerView), 0);
        MapView mapView = map.findViewById(R.id.map);
        List<Marker> markers = mapView.getMap().getMapScreenMarkers();
        assertEquals("人民广场快捷酒店", markers.get(markers.size() - 1).getTitle());
        assertTrue(texts(mapView).contains("黄浦区西藏中路"));

        // with a Gaode map installed, the info window plans the route there
        ComponentName gaode = new ComponentName("com.autonavi.minimap", "com.autonavi.map.NewMapActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("amapuri");
        Shadows.shadowOf(map.getPackageManager()).addActivityIfNotPresent(gaode);
        Shadows.shadowOf(map.getPackageManager()).addIntentFilterForActivity(gaode, filter);
        mapView.getChildAt(mapView.getChildCount() - 1).performClick();
        Intent nav = Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().contains("dlat=31.2"));

        map.findViewById(R.id.ll_go_detail).performClick();
        next(map, HotelWebviewActivity.class);
    }
}
