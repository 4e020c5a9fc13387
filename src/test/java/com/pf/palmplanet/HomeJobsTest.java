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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonElement;
import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.model.dnation.DnationNScenicBean;
import com.pf.palmplanet.model.dnation.DnationNSupermarketBean;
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
import com.pf.palmplanet.ui.activity.destination.siderbar.NewDAllLetterListActivity;
import com.pf.palmplanet.ui.activity.destination.siderbar.NewDWholeCityLetterActivity;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelWebviewActivity;
import com.pf.palmplanet.ui.activity.login.LoginActivity;
import com.pf.palmplanet.ui.activity.main.HomeSearchActivity;
import com.pf.palmplanet.ui.activity.main.HomeSearchResultActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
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
        tapTab(main.findViewById(R.id.tabLayout), 0);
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

    private static boolean has(Activity a, String text) {
        return texts(a).contains(text);
    }

    /**
     * Job 9: the current city's page (上海 by the map stand-in), collecting it, the places nearby by
     * kind; another city's card opens its page.
     */
    @Test
    public void destinationPageOfTheCurrentCity() {
        located();
        MainActivity main = signedIn();
        tap(main, R.id.rb_destination);
        waitFor(() -> has(main, "上海") && has(main, "景点"));
        tap(main, R.id.iv_collect);
        waitFor(() -> backend.marked("destination", "1", "310000"));
        View page = home(main).getDestinationFragment().getView();
        // the nearby kinds are tabs side by side
        View kinds = page.findViewById(R.id.ll_nearby);
        bringUp(kinds);
        tapText(kinds, "酒店");
        seeIn(page.findViewById(R.id.rv_nearby), t -> t.contains("人民广场快捷酒店"));
        // what scrolls under the title is read list by list
        seeIn(page.findViewById(R.id.rv_news), t -> t.contains("外滩灯光秀本周末开启"));
        seeIn(page.findViewById(R.id.rv_eat), t -> t.contains("外滩") && t.indexOf("外滩") < t.indexOf("门票"));
        // the topics of the city's posts, between 猜你喜欢 and the city-party search
        RecyclerView topics = page.findViewById(R.id.rv_like_title);
        seeIn(topics, t -> t.equals(Arrays.asList("猜你喜欢", "城市美食探店")));
        // a topic pushes the page's top up; the topics stay in reach under the title
        tapRow(topics, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tapRow(topics, 2);
        next(main, com.pf.palmplanet.ui.activity.comunity.CmityCityPieDetailActivity.class);

        tap(main, R.id.rb_world);
        tapText(main.findViewById(R.id.gridL_city), "合肥");
        DntionActivity hefei = next(main, DntionActivity.class);
        waitFor(() -> has(hefei, "合肥") && has(hefei, "Hefei"));
        // one title bar: the page's own
        assertEquals(1, texts(hefei).stream().filter("目的地"::equals).count());
    }

    /** Drags the page up until the view's top is in the upper third of the window, or the page's end is reached. */
    private static void bringUp(View v) {
        View root = v.getRootView();
        int[] at = new int[2];
        for (int i = 0; i < 10; i++) {
            frame();
            int before = at[1];
            v.getLocationInWindow(at);
            if (at[1] < root.getHeight() / 3 || i > 0 && at[1] == before) return;
            drag(root, root.getWidth() / 2f, root.getHeight() / 2f, 0, -Math.min(at[1] - root.getHeight() / 4, root.getHeight() / 3));
        }
    }

    /** Waits until the view, brought up into the window, shows texts that pass the test. */
    private static void seeIn(View v, java.util.function.Predicate<List<String>> test) {
        waitFor(() -> {
            bringUp(v);
            return test.test(texts(v));
        });
    }

    /** The current city's destination page, shown. */
    private static MainActivity destination() {
        MainActivity main = signedIn();
        tap(main, R.id.rb_destination);
        waitFor(() -> has(main, "上海") && has(main, "美食"));
        return main;
    }

    /** Job 16: the city's news from the page's 全部, a kind of news from its tabs. */
    @Test
    public void news() {
        MainActivity main = destination();
        View all = home(main).getDestinationFragment().getView().findViewById(R.id.tv_all);
        bringUp(all);
        tap(all);
        com.pf.palmplanet.ui.activity.destination.DenationNewsActivity list = next(main, com.pf.palmplanet.ui.activity.destination.DenationNewsActivity.class);
        waitFor(() -> has(list, "出行攻略"));
        tapTab(list.findViewById(R.id.tablayout), 1);
        waitFor(() -> has(list, "上海地铁新线开通指南"));
        // a news row reads its title before its kind and readings
        assertTrue(texts(list).indexOf("上海地铁新线开通指南") < texts(list).indexOf("阅读980"));
    }

    /** Job 10: the world tab: the globe page with its bridge, banner, icons, random picks, hot cities, seasonal cities, the feed; a country. */
    @Test
    public void worldTab() {
        thisMonthsSeason();
        // the stand-in's January theme moved to next month
        backend.rows("seasonActivities", a -> "冰雪奇缘".equals(Backend.str(a, "name"))).get(0)
                .addProperty("month", String.valueOf((Calendar.getInstance().get(Calendar.MONTH) + 1) % 12 + 1));
        MainActivity main = signedIn();
        View world = home(main).getWorldFragment().getView();
        waitFor(() -> has(main, "热门目的地") && has(main, "杭州"));
        // the entries' names stand apart
        RecyclerView modules = world.findViewById(R.id.rv_module);
        bringUp(modules);
        for (int i = 1; i < modules.getAdapter().getItemCount() && row(modules, i).getRight() <= modules.getWidth(); i++) {
            assertTrue(textLeft(row(modules, i)) - textRight(row(modules, i - 1)) >= 8 * modules.getResources().getDisplayMetrics().density);
        }
        RecyclerView subjects = world.findViewById(R.id.rv_subject);
        seeIn(subjects, t -> t.contains("暖冬温泉之旅"));
        // another month's card shows that month's themes
        String nextTheme = "冰雪奇缘";
        RecyclerView months = world.findViewById(R.id.rv_month);
        bringUp(months);
        tapRow(months, 1);
        waitFor(() -> texts(subjects).contains(nextTheme) && !texts(subjects).contains("暖冬温泉之旅"));
        seeIn(world.findViewById(R.id.vp_time), t -> t.stream().anyMatch(x -> x.endsWith("去过")));
        android.webkit.WebView web = main.findViewById(R.id.webview);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("https://app.globeview.example//index.html?windowSizeBig=false&cityName=上海"));
        // the community feed under the header, which is taller than the screen
        waitFor(() -> texts(worldList(main)).containsAll(Arrays.asList("宏村画里乡村", "旌德江村两日记")));
        // 世界 again: the place search, where 亚洲 lists 日本
        tap(main, R.id.rb_world);
        Intent asked = Shadows.shadowOf(main).peekNextStartedActivity();
        DnationAllPlaceSearchActivity search = next(main, DnationAllPlaceSearchActivity.class);
        waitFor(() -> has(search, "亚洲"));
        tapText(search, "亚洲");
        waitFor(() -> has(search, "日本"));
        tapText(search, "日本");
        Shadows.shadowOf(main).receiveResult(asked, Activity.RESULT_OK, Shadows.shadowOf(search).getResultIntent());
        waitFor(() -> has(main, "樱花与温泉之国。"));
        // a country's page: none of China's hot cities and themes
        View header = (View) world.findViewById(R.id.ll_overseas).getParent();
        assertTrue(java.util.Collections.disjoint(texts(header), Arrays.asList("北京", "合肥", nextTheme)));
        seeIn(world.findViewById(R.id.rv_news), t -> t.contains("日本赏雪温泉季开启"));
        seeIn(world.findViewById(R.id.tv_country_name), t -> t.contains("日本国"));
        waitFor(() -> texts(worldList(main)).containsAll(Arrays.asList("富士山", "浅草寺")));
        // a spot reads its name before its tags (joined as "雪山 | 日出 ")
        assertTrue(texts(worldList(main)).indexOf("富士山") < texts(worldList(main)).indexOf("雪山 | 日出 "));
    }

    /** The list of the place search's shown right-hand fragment (the one of the chosen entry on the left). */
    private static RecyclerView rightList(DnationAllPlaceSearchActivity search) {
        for (androidx.fragment.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no list shown");
    }

    /**
     * Job 11: choosing a destination: a keyword search lands in the history; 中国 → its hot cities →
     * 合肥; then, with 目的地 current, another city from the A–Z list of the page's city name.
     */
    @Test
    public void chooseDestination() {
        MainActivity main = signedIn();
        tap(main, R.id.rb_world);
        Intent asked = Shadows.shadowOf(main).peekNextStartedActivity();
        DnationAllPlaceSearchActivity search = next(main, DnationAllPlaceSearchActivity.class);
        waitFor(() -> has(search, "亚洲"));

        EditText field = search.findViewById(R.id.et_search);
        type(field, "hef");
        tap(search, R.id.tv_search);
        waitFor(() -> popup(search) != null && texts(popup(search)).contains("合肥"));
        // the suggestions cover the lists below the field; its clear icon closes them
        tap(field);
        tapClearIcon(field);
        RecyclerView recommend = search.findViewById(R.id.fragment_container).findViewById(R.id.recyclerView);
        waitFor(() -> texts(recommend).contains("hef"));

        tapRow(search.findViewById(R.id.rv_left), 1);
        waitFor(() -> has(search, "杭州"));
        RecyclerView right = rightList(search);
        tapRow(right, rowWith(right, "合肥"));
        assertTrue(search.isFinishing());
        Shadows.shadowOf(main).receiveResult(asked, Activity.RESULT_OK, Shadows.shadowOf(search).getResultIntent());
        waitFor(() -> has(main, "合肥") && has(main, "Hefei"));

        // 目的地 is current now: the city's name opens the A–Z list, and the page shows the city picked there
        tap(main, R.id.tv_site_name);
        asked = Shadows.shadowOf(main).peekNextStartedActivity();
        NewDAllLetterListActivity letters = next(main, NewDAllLetterListActivity.class);
        RecyclerView cities = letters.findViewById(R.id.recyclerView);
        waitFor(() -> cities.getAdapter().getItemCount() > 0);
        // its search row stays above the suggestions: the word refined and searched again, then cleared for the list
        EditText find = letters.findViewById(R.id.et_search);
        type(find, "h");
        tap(letters, R.id.tv_search);
        waitFor(() -> popup(letters) != null && texts(popup(letters)).contains("黄山"));
        type(find, "黄山");
        tap(letters, R.id.tv_search);
        tap(find);
        tapClearIcon(find);
        tapRow(cities, rowWith(cities, "黄山"));
        Shadows.shadowOf(main).receiveResult(asked, Activity.RESULT_OK, Shadows.shadowOf(letters).getResultIntent());
        waitFor(() -> has(main, "黄山") && has(main, "Huangshan") && !has(main, "Hefei"));
    }

    /** Job 12: global search: hot words, a keyword's union results, the history and clearing it. */
    @Test
    public void globalSearch() {
        MainActivity main = signedIn();
        tap(main, R.id.iv_search);
        HomeSearchActivity search = next(main, HomeSearchActivity.class);
        waitFor(() -> has(search, "黄山"));
        EditText keyword = search.findViewById(R.id.et_search);
        type(keyword, "黄山");
        // the suggestions hang below the field, which stays within reach
        waitFor(() -> popup(search) != null && texts(popup(search)).contains("黄山风景区"));
        // the keyword stands out in the suggestion in its own colour
        ArrayList<View> hit = new ArrayList<>();
        popup(search).findViewsWithText(hit, "黄山风景区", View.FIND_VIEWS_WITH_TEXT);
        CharSequence name = ((TextView) hit.get(0)).getText();
        assertTrue(name instanceof android.text.Spanned && ((android.text.Spanned) name).getSpans(0, 2, android.text.style.ForegroundColorSpan.class).length == 1);
        tap(keyword);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HomeSearchResultActivity result = next(search, HomeSearchResultActivity.class);
        waitFor(() -> has(result, "黄山风景区"));
        // every type's tab title reads whole, inside the screen
        com.google.android.material.tabs.TabLayout tabs = result.findViewById(R.id.tabLayout);
        assertEquals(Arrays.asList("全部", "目的地", "景点", "美食", "资讯", "路线"), texts(tabs));
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = (TextView) tabs.getTabAt(i).getCustomView();
            assertTrue(title.getText() + " cut", title.getWidth() >= title.getPaint().measureText(title.getText().toString()) && tabs.getTabAt(i).view.getRight() <= tabs.getWidth());
        }
        assertEquals(java.util.Collections.singletonList("黄山"), backend.marks("searchHistory", "1"));
        result.onBackPressed();
        resume(search);
        // the word is back in the field with its suggestions over the history: its clear icon closes them
        waitFor(() -> popup(search) != null);
        tap(keyword);
        tapClearIcon(keyword);
        waitFor(() -> texts(search.findViewById(R.id.fbl_history)).contains("黄山"));
        tap(search, R.id.iv_delete);
        tap(search, R.id.tv_confirm);
        waitFor(() -> backend.marks("searchHistory", "1").isEmpty());
    }

    /** Taps the destination page's icon of the given name and returns the screen it opens. */
    private static <T extends Activity> T icon(MainActivity main, String name, Class<T> screen) {
        RecyclerView modules = home(main).getDestinationFragment().getView().findViewById(R.id.rv_module);
        waitFor(() -> texts(modules).contains(name));
        tapText(modules, name);
        return next(main, screen);
    }

    /** Job 13: the city's food list from the 美食 icon. */
    @Test
    public void foodList() {
        MainActivity main = destination();
        Activity list = icon(main, "美食", com.pf.palmplanet.ui.activity.destination.DntionFoodListActivity.class);
        waitFor(() -> has(list, "南翔馒头店") && has(list, "老正兴菜馆"));
        // a row reads its name first and its price per person last
        List<String> first = texts(row(list.findViewById(R.id.recyclerView), 0));
        assertTrue(first.toString(), first.get(0).equals("南翔馒头店") && first.get(first.size() - 1).equals("￥60 /人"));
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
        // with the location allowed, the globe fetches the mini-program packages
        located();
        MainActivity main = signedIn();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return DCUniMPSDK.getInstance().isExistsApp("__UNI__D8C80EA");
        });

        tap(main, R.id.rb_world);
        Intent asked = Shadows.shadowOf(main).peekNextStartedActivity();
        DnationAllPlaceSearchActivity search = next(main, DnationAllPlaceSearchActivity.class);
        waitFor(() -> has(search, "亚洲"));
        type(search.findViewById(R.id.et_search), "旌德");
        tap(search, R.id.tv_search);
        // besides the field's text, the matching place offered in the popup (which comes last)
        waitFor(() -> texts(search).stream().filter("旌德"::equals).count() > 1);
        tapText(search, "旌德");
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
        View all = home(main).getWorldFragment().getView().findViewById(R.id.tv_city_all);
        bringUp(all);
        tap(all);
        DestinationHotActivity hot = next(main, DestinationHotActivity.class);
        waitFor(() -> has(hot, "上海") && has(hot, "3个景点") && has(hot, "杭州"));
        RecyclerView rv = hot.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("上海", "Shanghai", "3个景点"), texts(row(rv, 0)));
        assertEquals("上海", ((HomeHotDestinationsBean.DataBean.RecordsBean) ((BaseQuickAdapter) rv.getAdapter()).getData().get(0)).getName());
        tapText(rv, "杭州");
        next(hot, LoginActivity.class);
    }

    /** Job 16: a season's themed tours from the world tab's subject card; a city of a tour opens its page. */
    @Test
    public void seasonalThemedTours() {
        String season = thisMonthsSeason();
        MainActivity main = signedIn();
        RecyclerView subjects = home(main).getWorldFragment().getView().findViewById(R.id.rv_subject);
        waitFor(() -> subjects.getAdapter().getItemCount() > 0);
        bringUp(subjects);
        waitFor(() -> texts(subjects).contains("暖冬温泉之旅"));
        tapRow(subjects, 0);
        DenationTourActivity tours = next(main, DenationTourActivity.class);
        waitFor(() -> has(tours, season) && has(tours, "南下避寒") && has(tours, "寒冬里泡一池暖汤")
                && has(tours, "黄山") && has(tours, "最佳时间：12月-2月") && has(tours, "TOP 3"));
        RecyclerView rv = ((androidx.fragment.app.Fragment) tours.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.recyclerView);
        // the tour's header reads its name, then its text; a city its name and rank beside its picture, then its tags, best time and text
        assertEquals(Arrays.asList("暖冬温泉之旅", "寒冬里泡一池暖汤"), texts(row(rv, 0)));
        assertEquals(Arrays.asList("黄山", "TOP 1", " 温泉   雪景 ", "最佳时间：12月-2月", "黄山温泉雪景相伴"), texts(row(rv, 1)));
        // the first city under the tour's header
        tapRow(rv, 1);
        DntionActivity page = next(tours, DntionActivity.class);
        waitFor(() -> has(page, "黄山") && has(page, "Huangshan"));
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

    /** Job 13: the city's scenic spots from the 景点 icon, best rated first; sorted by price, then screened to 5A. */
    @Test
    public void sceneryList() {
        MainActivity main = destination();
        Activity list = icon(main, "景点", DntionSceneryListActivity.class);
        waitFor(() -> rows(list).equals(java.util.Arrays.asList("外滩", "上海迪士尼乐园", "豫园")));
        tap(list, R.id.ll1);
        tapText(list, "价格最低");
        waitFor(() -> rows(list).equals(java.util.Arrays.asList("外滩", "豫园", "上海迪士尼乐园")));
        tap(list, R.id.ll4);
        // the screening window: the options, then its buttons at the bottom
        List<String> screen = texts(popup(list));
        assertEquals(Arrays.asList("重置", "确定"), screen.subList(screen.size() - 2, screen.size()));
        tapText(list, "5A");
        // the picked option still reads on its marked ground
        assertTrue(texts(popup(list)).contains("5A"));
        tap(list, R.id.btn_sure);
        waitFor(() -> rows(list).equals(java.util.Arrays.asList("豫园", "上海迪士尼乐园")));
    }

    /** Job 13: the city's shops and supermarkets from the 购物 icon; a category from its popup. */
    @Test
    public void shopList() {
        MainActivity main = destination();
        Activity list = icon(main, "购物", DntionShopSiteListActivity.class);
        waitFor(() -> rows(list).equals(java.util.Arrays.asList("第一食品商店", "鲜果生活超市")));
        assertEquals(Arrays.asList("第一食品商店", "4.6分", "特产店"), texts(row(list.findViewById(R.id.recyclerView), 0)).subList(0, 3));
        tap(list, R.id.ll3);
        tapText(list, "超市");
        waitFor(() -> rows(list).equals(java.util.Collections.singletonList("鲜果生活超市")));
    }

    /** Distance and business district exclude each other: a distance chosen after a district drops the district. */
    @Test
    public void distanceReplacesTheDistrict() {
        MainActivity main = destination();
        Activity list = icon(main, "购物", DntionShopSiteListActivity.class);
        waitFor(() -> rows(list).size() == 2);
        tap(list, R.id.ll2);
        tapText(list, "商圈");
        tapText(list, "浦东新区");
        waitFor(() -> rows(list).equals(java.util.Collections.singletonList("鲜果生活超市")));
        tap(list, R.id.ll2);
        tapText(list, "距离");
        tapText(list, "1km");
        waitFor(() -> rows(list).equals(java.util.Collections.singletonList("第一食品商店")));
        // another city drops the old city's district
        tap(list, R.id.ll2);
        tapText(list, "商圈");
        tapText(list, "浦东新区");
        waitFor(() -> rows(list).equals(java.util.Collections.singletonList("鲜果生活超市")));
        tap(list, R.id.tv_city);
        RecyclerView hot = next(list, NewDWholeCityLetterActivity.class).findViewById(R.id.rv_com_hot);
        waitFor(() -> texts(hot).contains("合肥"));
        tapText(hot, "合肥");
        waitFor(() -> rows(list).containsAll(Arrays.asList("合肥百货大楼", "徽州特产店")));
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
        // a route reads its name first and its price last
        List<String> route = texts(row(list.findViewById(R.id.recyclerView), 0));
        assertTrue(route.toString(), route.get(0).equals("上海城市经典1日跟团游") && route.get(route.size() - 1).equals("￥199 起"));
        // the filter bar's 筛选 opens the price range
        tapText(list, "筛选");
        View price = popup(list);
        assertTrue(price != null && texts(price).contains("￥0 - ￥10000+"));
        tapText(list, "筛选");

        tapTab(list.findViewById(R.id.tabLayout), 1);
        waitFor(() -> routes(list).equals(Arrays.asList("上海迪士尼2日自由行")));
        EditText keyword = list.findViewById(R.id.et_search);
        type(keyword, "杭州");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> routes(list).equals(Arrays.asList("杭州西湖2日自由行")));
    }

    /** Job 14: the world tab's 旅游路线: banner, route types, recommended routes; a start place and a type open their list. */
    @Test
    public void routeQuery() {
        located();
        MainActivity main = signedIn();
        RecyclerView modules = home(main).getWorldFragment().getView().findViewById(R.id.rv_module);
        waitFor(() -> modules.getAdapter().getItemCount() > 0);
        bringUp(modules);
        tapText(modules, "旅游路线");
        DntionTripRouteQueryActivity query = next(main, DntionTripRouteQueryActivity.class);
        waitFor(() -> routes(query).size() == 10);
        assertEquals("上海城市经典1日跟团游", routes(query).get(0));
        RadioGroup types = query.findViewById(R.id.group);
        assertEquals(Arrays.asList("跟团游", "自由行", "自驾游", "周边游"), texts(types));
        // from, to, the kinds, then 确定
        assertTrue(top(query, R.id.tv_place_start) < top(query, R.id.tv_place_end) && top(query, R.id.tv_place_end) < top(query, R.id.group)
                && top(query, R.id.group) < top(query, R.id.btn));
        cn.rallera.cplibrary.widget.rollviewpager.RollPagerView banner = query.findViewById(R.id.rollPagerViewAdTop);
        assertEquals(2, ((com.pf.palmplanet.ui.adapter.home.HomeBannerRollAdapter) banner.getViewPager().getAdapter()).getRealCount());

        tap(query, R.id.btn);
        assertEquals("请选择出发地", toast());
        tap(query, R.id.tv_place_start);
        NewDWholeCityLetterActivity letters = next(query, NewDWholeCityLetterActivity.class);
        RecyclerView hot = letters.findViewById(R.id.rv_com_hot);
        waitFor(() -> texts(hot).contains("合肥"));
        tapText(hot, "合肥");
        assertEquals("合肥", ((TextView) query.findViewById(R.id.tv_place_start)).getText().toString());
        tapText(types, "自驾游");
        tap(query, R.id.btn);
        DntionTripRouteListActivity list = next(query, DntionTripRouteListActivity.class);
        waitFor(() -> routes(list).equals(Arrays.asList("旌德古村落2日自驾游")));
    }

    /** Where the view's top is in the window. */
    private static int top(Activity a, int id) {
        int[] at = new int[2];
        a.findViewById(id).getLocationInWindow(at);
        return at[1];
    }

    /** Where the drawn line of the row's name starts and ends in the window. */
    private static float textLeft(View row) {
        TextView tv = row.findViewById(R.id.tv_title);
        int[] at = new int[2];
        tv.getLocationInWindow(at);
        return at[0] + tv.getTotalPaddingLeft() + tv.getLayout().getLineLeft(0);
    }

    private static float textRight(View row) {
        TextView tv = row.findViewById(R.id.tv_title);
        int[] at = new int[2];
        tv.getLocationInWindow(at);
        return at[0] + tv.getTotalPaddingLeft() + tv.getLayout().getLineRight(0);
    }

    /** Job 15: the page's 周边地图: the points of each kind, one chosen on the map, navigated to, its page. */
    @Test
    public void nearbyMap() {
        located();
        MainActivity main = destination();
        View nearby = home(main).getDestinationFragment().getView().findViewById(R.id.tv_map_nearby);
        bringUp(nearby);
        tap(nearby);
        DntionMapNavigateActivity map = next(main, DntionMapNavigateActivity.class);
        // the list's sheet pulled up over the map
        View kindsBar = map.findViewById(R.id.tabLayout_eat);
        drag(kindsBar, kindsBar.getWidth() / 2f, kindsBar.getHeight() / 2f, 0, -600);
        waitFor(() -> has(map, "外滩") && has(map, "上海迪士尼乐园"));
        tap(map, R.id.rb_distance);
        waitFor(() -> has(map, "外滩") && texts(map).indexOf("豫园") >= 0 && texts(map).indexOf("豫园") < texts(map).indexOf("外滩"));
        CommonTabLayout kinds = map.findViewById(R.id.tabLayout_eat);
        tapTab(kinds, 2);
        waitFor(() -> has(map, "南翔馒头店"));
        tapTab(kinds, 3);
        waitFor(() -> has(map, "第一食品商店"));
        tapTab(kinds, 1);
        // still nearest first
        RecyclerView places = map.findViewById(R.id.recyclerView);
        waitFor(() -> texts(row(places, 0)).contains("人民广场快捷酒店 经济型") && texts(row(places, 1)).contains("外滩江景酒店 豪华型"));

        tapRow(places, 0);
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
        tap(mapView.getChildAt(mapView.getChildCount() - 1));
        Intent nav = Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().contains("dlat=31.2"));

        tap(map, R.id.ll_go_detail);
        next(map, HotelWebviewActivity.class);
    }
}
