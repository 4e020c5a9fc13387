package com.pf.palmplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.model.home.DestinationSearchRightSection;
import com.pf.palmplanet.ui.activity.destination.DnationAllPlaceSearchActivity;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.ui.activity.main.HomeSearchActivity;
import com.pf.palmplanet.ui.activity.main.HomeSearchResultActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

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
        com.pf.palmplanet.ui.fragment.home.HomeRefactorFragment home = (com.pf.palmplanet.ui.fragment.home.HomeRefactorFragment)
                main.getSupportFragmentManager().getFragments().get(0);
        home.getDestinationFragment().getView().findViewById(R.id.tv_all).performClick();
        com.pf.palmplanet.ui.activity.destination.DenationNewsActivity list = next(main, com.pf.palmplanet.ui.activity.destination.DenationNewsActivity.class);
        waitFor(() -> has(list, "上海地铁新线开通指南"));
    }

    /** Job 10: the world tab: the globe page with its bridge, banner, icons, random picks, hot cities, seasonal cities, the feed; a country. */
    @Test
    public void worldTab() {
        MainActivity main = startApp();
        waitFor(() -> has(main, "热门目的地") && has(main, "杭州") && has(main, "暖冬温泉之旅") && texts(main).stream().anyMatch(t -> t.endsWith("去过")));
        android.webkit.WebView web = main.findViewById(R.id.webview);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("https://app.globeview.example//index.html?windowSizeBig=false&cityName=上海"));
        com.pf.palmplanet.ui.fragment.home.HomeRefactorFragment home = (com.pf.palmplanet.ui.fragment.home.HomeRefactorFragment)
                main.getSupportFragmentManager().getFragments().get(0);
        home.selectWorld(new com.pf.palmplanet.model.AppLocationBean(com.pf.palmplanet.model.AppLocationBean.BeanType.COUNTRY, "JP", "日本"));
        settle();
        waitFor(() -> has(main, "日本国") && has(main, "樱花与温泉之国。") && has(main, "日本赏雪温泉季开启"));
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
        RecyclerView modules = ((com.pf.palmplanet.ui.fragment.home.HomeRefactorFragment) main.getSupportFragmentManager().getFragments().get(0))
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
}
