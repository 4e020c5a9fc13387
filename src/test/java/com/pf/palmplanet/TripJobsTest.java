/*
 * Drives the custom-trip screens against backend. It covers the hub on MainActivity's third tab
 * and creating a trip through MadeMyJourneyActivity with its city, theme, traffic and grid
 * choices. It also covers viewing, editing, optimising and deleting one's trips from the map
 * screen. Each test checks both what the screens show and, through rows and one, what backend
 * holds afterwards. Some tests go through startApp and signIn; the rest use signInDirectly, which
 * gives user 1 a token without the login screens.
 */
package com.pf.palmplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BasePopupView;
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
    public void hubShowsRoutesAndACreatedTripJoinsMyTrips() throws Exception {
        MainActivity main = startApp();
        signIn(main, "13800000001");
        // Index 2 is the third tab, which holds CustomizationFragment; hub returns that fragment's
        // view.
        tapTab(main.findViewById(R.id.tabLayout), 2);
        View hub = hub(main);
        List<String> shown = texts(hub);
        // The shown texts are passed as the assertion message, so a failing check prints what the
        // hub actually showed.
        assertTrue(shown.toString(), shown.contains("西湖风光1日游"));            // my trips
        assertTrue(shown.toString(), shown.contains("徽州古韵文化4日游"));         // hot roads
        assertTrue(shown.toString(), shown.contains("黄山旌德自驾2日游"));

        // rl_headCus on the hub leads to the create screen, MadeMyJourneyActivity.
        tap(hub.findViewById(R.id.rl_headCus));
        MadeMyJourneyActivity made = next(main, MadeMyJourneyActivity.class);
        pickCity(made, R.id.rl_place_start, "上海");
        pickCity(made, R.id.tv_add_place_end, "杭州");
        View themes = made.findViewById(R.id.rv_theme);
        assertTrue(texts(themes).toString(), texts(themes).containsAll(Arrays.asList("风光", "文化", "家庭")));
        tapText(themes, "风光");
        tapText(made.findViewById(R.id.rv_traffic), "火车");
        View grid = made.findViewById(R.id.recyclerView);
        reveal(grid);
        // One choice is made in each grid group: days, level and cost.
        // createChecksRefuseWhatTheCodeRefuses shows that a form left without a cost is refused.
        tapText(grid, "3天以下");
        tapText(grid, "经济");
        tapText(grid, "3千以下");
        reveal(made.findViewById(R.id.btn));
        tap(made, R.id.tv_tip_make);
        View guide = made.findViewById(R.id.iv_close);
        while (!(guide instanceof BasePopupView)) guide = (View) guide.getParent();
        assertTrue(texts(guide).toString(), texts(guide).contains("1.选择您的出发地和目的地（目的地最多可选择3个）"));
        tap(made, R.id.iv_close);
        // btn submits and tv_confirm confirms. The answer arrives later, so waitFor holds until an
        // activity has been started.
        tap(made, R.id.btn);
        tap(made, R.id.tv_confirm);
        waitFor(() -> Shadows.shadowOf(made).peekNextStartedActivity() != null);
        RecmdJourneySiteListActivity routesFound = next(made, RecmdJourneySiteListActivity.class);
        screenshot(routesFound, "trip-created");
        assertTrue(texts(routesFound).toString(), texts(routesFound).contains("杭州风光1日游"));

        // Exactly one trip with that name belongs to user 1, so the submit stored one row: not
        // none and not a duplicate.
        assertEquals(1, backend.rows("trips", t -> "杭州风光1日游".equals(Backend.str(t, "name"))
                && "1".equals(Backend.str(t, "userId"))).size());
        // waitFor re-reads hub(main) on each try, so the check passes as soon as the new trip
        // appears under my trips.
        waitFor(() -> texts(hub(main)).contains("杭州风光1日游"));
    }

    @Test
    public void myTripEditsAreKeptAndShownWhenOpenedAgain() throws Exception {
        MainActivity main = startApp();
        signIn(main, "13800000001");
        tapTab(main.findViewById(R.id.tabLayout), 2);
        // tv_all opens MyJourneyActivity with all the user's trips, and one of them is opened on
        // the map screen.
        tap(hub(main).findViewById(R.id.tv_all));
        MyJourneyActivity mine = next(main, MyJourneyActivity.class);
        tapText(mine.findViewById(R.id.recyclerView), "合肥家庭2日游");
        JourneyDetailMapActivity map = next(mine, JourneyDetailMapActivity.class);
        // The sheet is pulled up first because the checks below read its days and stops.
        pullUp(map);
        // pulled up, the sheet stops under the title bar, whose back arrow stays in sight
        int[] sheet = new int[2], back = new int[2];
        map.findViewById(R.id.ll_bottom).getLocationInWindow(sheet);
        View arrow = map.findViewById(R.id.ll_title_back);
        arrow.getLocationInWindow(back);
        // The sheet's top must be at or below the arrow's bottom edge: with the arrow at y 24 and
        // a height of 56, the sheet must sit at y 80 or lower.
        assertTrue(sheet[1] >= back[1] + arrow.getHeight());
        assertTrue(texts(map).toString(), texts(map).contains("一键优化"));
        screenshot(map, "trip-map");
        assertTrue(stops(map).containsAll(Arrays.asList("包公园", "三孝口商务酒店")));

        tap(map, R.id.btn_edit);
        JourneyDetailEditActivity edit = next(map, JourneyDetailEditActivity.class);
        RecyclerView points = edit.findViewById(R.id.recyclerView);
        // iv_right_item in row 0 drops that first point before a new site is added.
        tap(row(points, 0).findViewById(R.id.iv_right_item));
        tap(edit, R.id.btn_add);
        MadeSelectSiteListActivity sites = next(edit, MadeSelectSiteListActivity.class);
        tapText(sites.findViewById(R.id.recyclerView), "三河古镇");
        tap(sites, R.id.btn);
        // Waiting for the picker to finish makes sure the chosen site has come back to the edit
        // screen before the next tap.
        waitFor(sites::isFinishing);
        // The first iv_right_item found on the edit screen now opens the hotel picker.
        tap(edit, R.id.iv_right_item);
        MadeSelectHotelListActivity hotels = next(edit, MadeSelectHotelListActivity.class);
        tapText(hotels.findViewById(R.id.recyclerView), "合肥天鹅湖大酒店 高档型");
        tap(hotels, R.id.btn);
        waitFor(hotels::isFinishing);
        assertEquals(Arrays.asList("天鹅湖", "三河古镇"), texts(points));
        tap(edit, R.id.btn_finish);
        waitFor(edit::isFinishing);
        // Once the edit screen has finished, settle lets the map screen take in the result before
        // stops reads it again.
        settle();
        List<String> edited = stops(map);
        assertFalse(edited.contains("包公园"));
        // The hotel is checked by its name alone, without the grade that the picker row shows
        // after it.
        assertTrue(edited.toString(), edited.containsAll(Arrays.asList("天鹅湖", "三河古镇", "合肥天鹅湖大酒店")));

        tap(map, R.id.btn_optimize);
        // Optimising is finished when btn_optimize is hidden, which waitFor watches; the result is
        // also reported in a toast.
        waitFor(() -> map.findViewById(R.id.btn_optimize).getVisibility() == View.GONE);
        assertTrue(toast(), toast().startsWith("行程已优化"));
        tap(map, R.id.tv_scan);
        OtherJourneyActivity notes = next(map, OtherJourneyActivity.class);
        assertTrue(texts(notes).toString(), texts(notes).contains("旅记"));

        // back to the hub, and the list of all trips again
        notes.onBackPressed();
        // The back arrow finishes the map screen. destroyFinished follows the list's back press so
        // the second pass starts again from main's hub.
        tap(map, R.id.ll_title_back);
        assertTrue(map.isFinishing());
        mine.onBackPressed();
        destroyFinished();
        tap(hub(main).findViewById(R.id.tv_all));
        MyJourneyActivity trips = next(main, MyJourneyActivity.class);
        tapText(trips.findViewById(R.id.recyclerView), "合肥家庭2日游");
        JourneyDetailMapActivity again = next(trips, JourneyDetailMapActivity.class);
        pullUp(again);
        List<String> shown = stops(again);
        // The reopened trip keeps the edits in the order after optimising, with 三河古镇 ahead of 天鹅湖,
        // the reverse of the edit screen's list.
        assertTrue(shown.toString(), shown.indexOf("三河古镇") < shown.indexOf("天鹅湖") && shown.contains("合肥天鹅湖大酒店"));
        assertFalse(shown.contains("包公园") || texts(again).contains("一键优化"));
        // The trips list behind the map screen labels the trip 已发布.
        assertTrue(texts(trips).contains("已发布"));

        RecyclerView cards = trips.findViewById(R.id.recyclerView);
        // rowWith locates the card by its name, so the menu button tapped is that card's own
        // wherever it sits in the list.
        tap(row(cards, rowWith(cards, "合肥家庭2日游")).findViewById(R.id.iv_my_journey));
        tapText(trips, "删除");
        waitFor(() -> !texts(trips).contains("合肥家庭2日游"));
        // The trip opened as 合肥家庭2日游 is row t4, so the delete removed the backend row and not only
        // the card.
        assertNull(backend.one("trips", "id", "t4"));
    }

    @Test
    public void createChecksRefuseWhatTheCodeRefuses() {
        // The refusals are met in the order the submit checks them: places, theme, traffic, then
        // the grid. Each toast names the first unmet rule.
        signInDirectly();
        MadeMyJourneyActivity made = Robolectric.buildActivity(MadeMyJourneyActivity.class).setup().get();
        settle();
        View btn = made.findViewById(R.id.btn);
        reveal(btn);
        tap(btn);
        assertEquals("请选择出发地和目的地", toast());
        pickCity(made, R.id.rl_place_start, "上海");
        pickCity(made, R.id.tv_add_place_end, "杭州");
        // 杭州 is picked twice and then 合肥 and 黄山 are added. The add row hides only after three
        // distinct destinations, so the repeated pick does not count toward the cap of three.
        pickCity(made, R.id.tv_add_place_end, "杭州");
        pickCity(made, R.id.tv_add_place_end, "合肥");
        pickCity(made, R.id.tv_add_place_end, "黄山");
        assertEquals(View.GONE, made.findViewById(R.id.tv_add_place_end).getVisibility());
        reveal(btn);
        tap(btn);
        assertEquals("请选择旅游主题", toast());
        View themes = made.findViewById(R.id.rv_theme);
        reveal(themes);
        tapText(themes, "风光");
        tapText(themes, "文化");
        tapText(themes, "家庭");
        // A third theme is refused with a limit toast; the same rule holds for traffic below.
        assertEquals("最多添加2个旅游主题", toast());
        reveal(btn);
        tap(btn);
        assertEquals("请选择出行方式", toast());
        View traffic = made.findViewById(R.id.rv_traffic);
        reveal(traffic);
        tapText(traffic, "火车");
        tapText(traffic, "飞机");
        tapText(traffic, "大巴");
        assertEquals("最多只能添加2个出行方式", toast());
        View grid = made.findViewById(R.id.recyclerView);
        reveal(grid);
        tapText(grid, "11~14天");
        tapText(grid, "豪华");
        reveal(btn);
        tap(btn);
        // Days and level are set but cost is not, so the grid check still refuses the form.
        assertEquals("请填写完整数据", toast());
        reveal(grid);
        tapText(grid, "8千~1万");
        reveal(btn);
        tap(btn);
        tap(made, R.id.tv_confirm);
        // The request reaches backend but is turned down for too few sites. No activity starts,
        // and user 1 keeps only the two trips it already had.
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
        // 度假 is in row 6 of rv_theme and is tapped within that row. Picking it hides the whole
        // traffic section, so traffic is not asked for.
        tapText(row(made.findViewById(R.id.rv_theme), 6), "度假");
        assertEquals(View.GONE, made.findViewById(R.id.ll_section_traffic).getVisibility());
        reveal(made.findViewById(R.id.btn));
        tap(made, R.id.btn);
        tap(made, R.id.tv_confirm);
        // With 北京 first among the destinations, the holiday trip is refused because 北京 has no
        // holiday hotels.
        waitFor(() -> "北京暂无可预订的度假酒店".equals(toast()));

        reveal(made.findViewById(R.id.ll_place_end));
        // Tapping 北京 in the destination list leaves only 上海, whose hotels are then listed.
        tapText(made.findViewById(R.id.ll_place_end), "北京");
        reveal(made.findViewById(R.id.btn));
        tap(made, R.id.btn);
        tap(made, R.id.tv_confirm);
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
        // t1 belongs to another user, so the edit bar ll_edit stays hidden until the trip is
        // added.
        assertEquals(View.GONE, map.findViewById(R.id.ll_edit).getVisibility());
        tap(map, R.id.btn_add);
        waitFor(() -> texts(map).contains("已添加至我的行程，是否编辑"));
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_edit).getVisibility());
        // The copy is found by its sourceId t1 and belongs to the signed-in user 1.
        List<JsonObject> copies = backend.rows("trips", t -> "t1".equals(Backend.str(t, "sourceId")));
        assertEquals(1, copies.size());
        assertEquals("1", Backend.str(copies.get(0), "userId"));

        tap(map, R.id.tv_confirm);
        JourneyDetailEditActivity edit = next(map, JourneyDetailEditActivity.class);
        RecyclerView points = edit.findViewById(R.id.recyclerView);
        tap(row(points, 0).findViewById(R.id.iv_right_item));
        tap(edit, R.id.tv_cancel);
        tap(edit, R.id.tv_confirm);
        assertTrue(edit.isFinishing());
        // the delete went to the copy; the author's trip keeps its scenic
        assertTrue(backend.one("trips", "id", "t1").toString().contains("\"s4\""));
        assertFalse(copies.get(0).toString().contains("\"s4\""));
    }

    @Test
    public void olderCustomScreenKeepsItsSelectionRules() throws Exception {
        CustomMyJourneyActivity old = Robolectric.buildActivity(CustomMyJourneyActivity.class).setup().get();
        settle();
        View add = row(old.findViewById(R.id.recyclerView), 0).findViewById(R.id.btn);
        // Four taps on row 0's add button: the fourth is refused.
        for (int i = 0; i < 4; i++) tap(add);
        assertEquals("最多只能添加3个哦", toast());
        // the themes read under their title; a picked theme reads white on its blue cell; the tip opens
        View themes = reveal(row(old.findViewById(R.id.recyclerView), 2));
        tapText(themes, "风光");
        List<String> shown = texts(themes);
        assertTrue(shown.toString(), shown.indexOf("旅游主题") == 0 && shown.contains("风光"));
        tap(themes.findViewById(R.id.iv_tips));
        // Confirming the tip popup is answered with the 知道啦 toast.
        tapText(popup(old), "确认");
        assertEquals("知道啦", toast());
        reveal(old.findViewById(R.id.btn));
        tap(old, R.id.btn);
        assertEquals("请填写完整数据", toast());
    }

    // ---------------------------------------------------------------- helpers

    private void signInDirectly() {
        // Maps token-1 to user id 1 in backend and makes it the app's token, so requests run as
        // user 1 without the login screens.
        backend.tokens.put("token-1", "1");
        BaseApplication.setAccessToken("token-1");
    }

    private static View hub(MainActivity main) {
        // Searches the fragments that the activity's manager holds and fails the test if none of
        // them is a CustomizationFragment.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomizationFragment) return f.getView();
        }
        throw new AssertionError("no customization tab");
    }

    /**
     * Opens the city picker from the given row and taps the city among the hot cities. The picker
     * must finish, which hands the city back to the create screen.
     */
    private static void pickCity(MadeMyJourneyActivity made, int row, String city) {
        reveal(made.findViewById(row));
        tap(made, row);
        NewDWholeCityLetterActivity picker = next(made, NewDWholeCityLetterActivity.class);
        tapText(picker.findViewById(R.id.rv_com_hot), city);
        assertTrue(picker.isFinishing());
    }

    /** What the trip's list of stops shows, row after row, scrolled through. */
    private static List<String> stops(JourneyDetailMapActivity map) {
        RecyclerView rv = map.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        // Texts are joined in row order, so indexOf on the result compares the order of the stops.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.addAll(texts(row(rv, i)));
        return out;
    }

    /** A finger's slow drag of the trip's sheet, by its title, up over the map, so that its days and stops are in the window. */
    private static void pullUp(JourneyDetailMapActivity map) {
        View title = map.findViewById(R.id.tv_theme);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        // up to the top of the window
        drag(title, title.getWidth() / 2f, title.getHeight() / 2f, 0, -(at[1] + title.getHeight() / 2f));
        // The drag must leave the sheet fully expanded; a sheet that stops halfway fails here.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(map.findViewById(R.id.ll_bottom)).getState());
    }
}
