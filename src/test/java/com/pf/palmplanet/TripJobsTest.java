package com.pf.palmplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.ui.activity.customization.CustomMyJourneyActivity;
import com.pf.palmplanet.ui.activity.customization.JourneyDetailEditActivity;
import com.pf.palmplanet.ui.activity.customization.JourneyDetailMapActivity;
import com.pf.palmplanet.ui.activity.customization.MadeMyJourneyActivity;
import com.pf.palmplanet.ui.activity.customization.MadeSelectHotelListActivity;
import com.pf.palmplanet.ui.activity.customization.MadeSelectSiteListActivity;
import com.pf.palmplanet.ui.activity.customization.MyJourneyActivity;
import com.pf.palmplanet.ui.activity.customization.OtherJourneyActivity;
import com.pf.palmplanet.ui.activity.customization.RecmdJourneyHotelListActivity;
import com.pf.palmplanet.ui.activity.customization.RecmdJourneySiteListActivity;
import com.pf.palmplanet.ui.activity.destination.siderbar.NewDWholeCityLetterActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.ui.fragment.CustomizationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** Jobs 25–26: the custom-trip hub, creating a trip, and editing one's trips, on the backend stand-in. */
public class TripJobsTest extends AppTestBase {

    @Test
    public void hubShowsRoutesAndACreatedTripJoinsMyTrips() {
        MainActivity main = startApp();
        signIn(main, "13800000001");
        main.onTabSelect(2);
        settle();
        View hub = hub(main);
        List<String> shown = texts(hub);
        assertTrue(shown.toString(), shown.contains("西湖风光1日游"));            // my trips
        assertTrue(shown.toString(), shown.contains("徽州古韵文化4日游"));         // hot roads and popular routes
        assertTrue(shown.toString(), shown.contains("黄山旌德自驾2日游"));

        click(hub.findViewById(R.id.rl_headCus));
        MadeMyJourneyActivity made = next(main, MadeMyJourneyActivity.class);
        click(made.findViewById(R.id.tv_tip_make));
        assertTrue(texts(made).contains("定制攻略"));
        pickCity(made, R.id.rl_place_start, "上海");
        pickCity(made, R.id.tv_add_place_end, "杭州");
        clickItem(made.findViewById(R.id.rv_theme), "风光");
        clickItem(made.findViewById(R.id.rv_traffic), "火车");
        RecyclerView grid = made.findViewById(R.id.recyclerView);
        clickItem(grid, "3天以下");
        clickItem(grid, "经济");
        clickItem(grid, "3千以下");
        click(made.findViewById(R.id.btn));
        click(made.findViewById(R.id.tv_confirm));
        waitFor(() -> Shadows.shadowOf(made).peekNextStartedActivity() != null);
        RecmdJourneySiteListActivity routes = next(made, RecmdJourneySiteListActivity.class);
        assertTrue(texts(routes).toString(), texts(routes).contains("杭州风光1日游"));

        assertEquals(1, backend.rows("trips", t -> "杭州风光1日游".equals(Backend.str(t, "name"))
                && "1".equals(Backend.str(t, "userId"))).size());
        waitFor(() -> texts(hub(main)).contains("杭州风光1日游"));
    }

    @Test
    public void myTripEditsAreKeptAndShownWhenOpenedAgain() {
        MainActivity main = startApp();
        signIn(main, "13800000001");
        main.onTabSelect(2);
        settle();
        click(hub(main).findViewById(R.id.tv_all));
        MyJourneyActivity mine = next(main, MyJourneyActivity.class);
        clickItem(mine.findViewById(R.id.recyclerView), "合肥家庭2日游");
        JourneyDetailMapActivity map = next(mine, JourneyDetailMapActivity.class);
        assertTrue(texts(map).toString(), texts(map).containsAll(Arrays.asList("包公园", "三孝口商务酒店", "一键优化")));

        click(map.findViewById(R.id.btn_edit));
        JourneyDetailEditActivity edit = next(map, JourneyDetailEditActivity.class);
        RecyclerView points = edit.findViewById(R.id.recyclerView);
        click(points.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_right_item));
        click(edit.findViewById(R.id.btn_add));
        MadeSelectSiteListActivity sites = next(edit, MadeSelectSiteListActivity.class);
        clickItem(sites.findViewById(R.id.recyclerView), "三河古镇");
        click(sites.findViewById(R.id.btn));
        waitFor(sites::isFinishing);
        click(edit.findViewById(R.id.iv_right_item));
        MadeSelectHotelListActivity hotels = next(edit, MadeSelectHotelListActivity.class);
        clickItem(hotels.findViewById(R.id.recyclerView), "合肥天鹅湖大酒店 高档型");
        click(hotels.findViewById(R.id.btn));
        waitFor(hotels::isFinishing);
        assertEquals(Arrays.asList("天鹅湖", "三河古镇"), texts(points));
        click(edit.findViewById(R.id.btn_finish));
        waitFor(edit::isFinishing);
        settle();
        assertFalse(texts(map).contains("包公园"));
        assertTrue(texts(map).toString(), texts(map).containsAll(Arrays.asList("天鹅湖", "三河古镇", "合肥天鹅湖大酒店")));

        click(map.findViewById(R.id.btn_optimize));
        waitFor(() -> map.findViewById(R.id.btn_optimize).getVisibility() == View.GONE);
        assertTrue(toast(), toast().startsWith("行程已优化"));
        click(map.findViewById(R.id.tv_scan));
        OtherJourneyActivity notes = next(map, OtherJourneyActivity.class);
        assertTrue(texts(notes).toString(), texts(notes).contains("旅记"));

        mine.onRefresh();
        settle();
        clickItem(mine.findViewById(R.id.recyclerView), "合肥家庭2日游");
        JourneyDetailMapActivity again = next(mine, JourneyDetailMapActivity.class);
        List<String> shown = texts(again);
        assertTrue(shown.toString(), shown.indexOf("三河古镇") < shown.indexOf("天鹅湖") && shown.contains("合肥天鹅湖大酒店"));
        assertFalse(shown.contains("包公园") || shown.contains("一键优化"));
        assertTrue(texts(mine).contains("已发布"));

        RecyclerView cards = mine.findViewById(R.id.recyclerView);
        click(cards.findViewHolderForAdapterPosition(find(cards, "合肥家庭2日游")).itemView.findViewById(R.id.iv_my_journey));
        clickText(mine, "删除");
        waitFor(() -> !texts(mine).contains("合肥家庭2日游"));
        assertNull(backend.one("trips", "id", "t4"));
    }

    @Test
    public void createChecksRefuseWhatTheCodeRefuses() {
        signInDirectly();
        MadeMyJourneyActivity made = Robolectric.buildActivity(MadeMyJourneyActivity.class).setup().get();
        settle();
        View btn = made.findViewById(R.id.btn);
        click(btn);
        assertEquals("请选择出发地和目的地", toast());
        pickCity(made, R.id.rl_place_start, "上海");
        pickCity(made, R.id.tv_add_place_end, "杭州");
        pickCity(made, R.id.tv_add_place_end, "杭州");
        pickCity(made, R.id.tv_add_place_end, "合肥");
        pickCity(made, R.id.tv_add_place_end, "黄山");
        assertEquals(View.GONE, made.findViewById(R.id.tv_add_place_end).getVisibility());
        click(btn);
        assertEquals("请选择旅游主题", toast());
        RecyclerView themes = made.findViewById(R.id.rv_theme);
        clickItem(themes, "风光");
        clickItem(themes, "文化");
        clickItem(themes, "家庭");
        assertEquals("最多添加2个旅游主题", toast());
        click(btn);
        assertEquals("请选择出行方式", toast());
        RecyclerView traffic = made.findViewById(R.id.rv_traffic);
        clickItem(traffic, "火车");
        clickItem(traffic, "飞机");
        clickItem(traffic, "大巴");
        assertEquals("最多只能添加2个出行方式", toast());
        RecyclerView grid = made.findViewById(R.id.recyclerView);
        clickItem(grid, "11~14天");
        clickItem(grid, "豪华");
        click(btn);
        assertEquals("请填写完整数据", toast());
        clickItem(grid, "8千~1万");
        click(btn);
        click(made.findViewById(R.id.tv_confirm));
        waitFor(() -> toast().startsWith("目的地景点不足"));
        assertNull(Shadows.shadowOf(made).peekNextStartedActivity());
        assertEquals(2, backend.rows("trips", t -> "1".equals(Backend.str(t, "userId"))).size());
    }

    @Test
    public void holidayTripListsTheHotelsOfTheChosenDestination() {
        signInDirectly();
        MadeMyJourneyActivity made = Robolectric.buildActivity(MadeMyJourneyActivity.class).setup().get();
        settle();
        pickCity(made, R.id.rl_place_start, "合肥");
        pickCity(made, R.id.tv_add_place_end, "北京");
        pickCity(made, R.id.tv_add_place_end, "上海");
        clickItem(made.findViewById(R.id.rv_theme), "度假");
        assertEquals(View.GONE, made.findViewById(R.id.ll_section_traffic).getVisibility());
        click(made.findViewById(R.id.btn));
        click(made.findViewById(R.id.tv_confirm));
        waitFor(() -> "北京暂无可预订的度假酒店".equals(toast()));

        click(chip(made, "北京"));
        click(made.findViewById(R.id.btn));
        click(made.findViewById(R.id.tv_confirm));
        waitFor(() -> Shadows.shadowOf(made).peekNextStartedActivity() != null);
        RecmdJourneyHotelListActivity hotels = next(made, RecmdJourneyHotelListActivity.class);
        List<String> shown = texts(hotels);
        assertTrue(shown.toString(), shown.contains("推荐独家酒店") && shown.contains("上海"));
        assertTrue(shown.toString(), shown.contains("外滩江景酒店"));
    }

    @Test
    public void anotherUsersTripIsAddedAsACopyAndEditingItCanBeCancelled() {
        signInDirectly();
        Intent intent = new Intent().putExtra("id", "t1");
        JourneyDetailMapActivity map = Robolectric.buildActivity(JourneyDetailMapActivity.class, intent).setup().get();
        settle();
        assertEquals(View.VISIBLE, map.findViewById(R.id.btn_add).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.ll_edit).getVisibility());
        click(map.findViewById(R.id.btn_add));
        waitFor(() -> texts(map).contains("已添加至我的行程，是否编辑"));
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_edit).getVisibility());
        List<JsonObject> copies = backend.rows("trips", t -> "t1".equals(Backend.str(t, "sourceId")));
        assertEquals(1, copies.size());
        assertEquals("1", Backend.str(copies.get(0), "userId"));

        click(map.findViewById(R.id.tv_confirm));
        JourneyDetailEditActivity edit = next(map, JourneyDetailEditActivity.class);
        RecyclerView points = edit.findViewById(R.id.recyclerView);
        click(points.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_right_item));
        click(edit.findViewById(R.id.tv_cancel));
        click(edit.findViewById(R.id.tv_confirm));
        assertTrue(edit.isFinishing());
        // the delete went to the copy; the author's trip keeps its scenic
        assertTrue(backend.one("trips", "id", "t1").toString().contains("\"s4\""));
        assertFalse(copies.get(0).toString().contains("\"s4\""));
    }

    @Test
    public void olderCustomScreenKeepsItsSelectionRules() {
        CustomMyJourneyActivity old = Robolectric.buildActivity(CustomMyJourneyActivity.class).setup().get();
        settle();
        View add = ((RecyclerView) old.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn);
        for (int i = 0; i < 4; i++) click(add);
        assertEquals("最多只能添加3个哦", toast());
        click(old.findViewById(R.id.btn));
        assertEquals("请填写完整数据", toast());
    }

    // ---------------------------------------------------------------- helpers

    private void signInDirectly() {
        backend.tokens.put("token-1", "1");
        BaseApplication.setAccessToken("token-1");
    }

    private static View hub(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomizationFragment) return f.getView();
        }
        throw new AssertionError("no customization tab");
    }

    private static void pickCity(MadeMyJourneyActivity made, int row, String city) {
        click(made.findViewById(row));
        NewDWholeCityLetterActivity picker = next(made, NewDWholeCityLetterActivity.class);
        clickItem(picker.findViewById(R.id.rv_com_hot), city);
        assertTrue(picker.isFinishing());
    }

    private static View chip(MadeMyJourneyActivity made, String city) {
        ViewGroup chips = made.findViewById(R.id.ll_place_end);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (texts(chips.getChildAt(i)).contains(city)) return chips.getChildAt(i);
        }
        throw new AssertionError(city);
    }

    private static int find(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (rv.findViewHolderForAdapterPosition(i) == null) {
                rv.scrollToPosition(i);
                settle();
            }
            RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(i);
            if (vh != null && texts(vh.itemView).contains(text)) return i;
        }
        throw new AssertionError(text + " not in " + texts(rv));
    }

    private static void clickItem(RecyclerView rv, String text) {
        click(rv.findViewHolderForAdapterPosition(find(rv, text)).itemView);
    }

    /** A tap, then the posted work (ButterKnife takes clicks again only after its posted runnable). */
    private static void click(View v) {
        assertTrue(v.performClick());
        settle();
    }

    /** Clicks the last shown view with that text (popups come last), or its clickable parent. */
    private static void clickText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(found.size() - 1);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }
}
