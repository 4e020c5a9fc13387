/*
 * Drives the app's community screens under Robolectric against a fake backend, checking both the
 * texts shown and the marks that the UI's actions leave on the server side. Each test starts the
 * app, signs in through community(), picks the visible pane with shown(), and reads or taps rows
 * only after rows() has seen the adapter fill. Every wait idles the main looper inside the polled
 * condition, because layout, timers and package downloads only move on when the clock does.
 * Mini-program launches are checked through DCUniMPSDK's last-opened record, so waitMp must come
 * after the tap that opens one.
 */
package com.pf.palmplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.base.BaseWebviewActivity;
import com.pf.palmplanet.ui.activity.comunity.CmityCityPieDetailActivity;
import com.pf.palmplanet.ui.activity.comunity.CmityTopicPieDetailActivity;
import com.pf.palmplanet.ui.activity.comunity.CommunityHotCityPieActivity;
import com.pf.palmplanet.ui.activity.comunity.CommunityHotTopicActivity;
import com.pf.palmplanet.ui.activity.comunity.CommunitySearchActivity;
import com.pf.palmplanet.ui.activity.comunity.CommunitySearchResultActivity;
import com.pf.palmplanet.ui.activity.login.LoginActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.ui.activity.person.OtherFollowsListActivity;
import com.pf.palmplanet.ui.activity.person.OthersPageActivity;
import com.pf.palmplanet.ui.fragment.comunity.CommunityFragment;
import com.pf.palmplanet.util.helper.UniMpLauncher;
import com.pf.palmplanet.util.permission.PermissionGroups;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.dcloud.feature.sdk.DCUniMPSDK;

/** Jobs 27–30: the community feed, topics and city parties, community search, another user's page. */
public class CommunityJobsTest extends AppTestBase {

    /** The community tab of the app, signed in as 旅行者小王 (user 1, who follows users 2 and 3, topic t1 and city party cp1). */
    private static CommunityFragment community(MainActivity main) {
        // Signs in first, then switches to tab index 3 (the fourth tab); the fragment is looked up
        // afterwards, and if none is attached the helper fails with AssertionError instead of
        // returning null.
        signIn(main, "13800000001");
        tapTab(main.findViewById(R.id.tabLayout), 3);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) return (CommunityFragment) f;
        }
        throw new AssertionError("no community fragment");
    }

    /**
     * Returns the view of the first child fragment that is not hidden, which is the selected pane
     * when panes are switched by hide and show; if several are visible, the fragment manager's
     * order decides.
     */
    private static View shown(Fragment parent) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (!f.isHidden()) return f.getView();
        }
        throw new AssertionError("nothing shown");
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    private static BaseQuickAdapter adapter(View root) {
        return (BaseQuickAdapter) list(root).getAdapter();
    }

    /** Waits for the condition, letting the clock move on so that views are laid out. */
    private static void until(java.util.function.BooleanSupplier condition) {
        // Each poll idles the looper by 20 ms before testing the condition, so the code under test
        // can progress between checks instead of the condition being re-read on a frozen clock.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private static List<String> rows(View root) {
        // An empty list keeps this waiting; the extra 50 ms then lets freshly bound rows be laid
        // out before texts() reads them.
        until(() -> adapter(root).getData().size() > 0);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return texts(root);
    }

    /** Waits (moving the clock on, for the package download's timer) until the mini-program opened at the path. */
    private static void waitMp(String path) {
        // Steps one second per poll so that the package download's timer can fire; once a matching
        // path has opened, it also requires the app id to be __UNI__PLANET.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return opened(path);
        });
        assertEquals("__UNI__PLANET", DCUniMPSDK.getLastOpened().appId);
    }

    private static boolean opened(String path) {
        // The null check comes first because nothing may have opened yet; a prefix match accepts a
        // path with more after it. The last-opened record persists between waits, so a path must
        // differ from the previous launch for the wait to mean anything.
        return DCUniMPSDK.getLastOpened() != null && DCUniMPSDK.getLastOpened().path.startsWith(path);
    }

    private static void search(EditText et, String text) {
        // Types the text, then fires the IME search action as the keyboard's search key would, and
        // settles so the resulting request and screen change complete.
        type(et, text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void feedFindFollowSquareAndPublish() {
        // The SDK is set up and location is granted before startApp, so the home tab can fetch
        // mini-program packages during the test.
        UniMpLauncher.initUniMp(BaseApplication.getContext(), () -> {
        });
        Shadows.shadowOf(BaseApplication.getContext()).grantPermissions(PermissionGroups.LOCATION);
        // 山海行者's newest post links a product
        JsonObject p5 = backend.one("posts", "id", "p5");
        p5.addProperty("goodsId", "1");
        p5.addProperty("goodsName", "黄山毛峰 明前特级");
        JsonObject share = new JsonObject();
        share.addProperty("jumpUrl", "pages/goods/detail?id=1");
        share.addProperty("uuuid", "__UNI__PLANET");
        p5.add("goodsShare", share);
        MainActivity main = startApp();

        // signed out, a praise meets the server's 401, which sends the user to log in
        tapTab(main.findViewById(R.id.tabLayout), 3);
        // The pane is found directly rather than through community(), which would sign in.
        View out = shown((Fragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommunityFragment).findFirst().get());
        rows(out);
        // Row 0 of the feed list is the header holding topics and city parties, so row 1 is the
        // first post.
        tap(row(list(out), 1).findViewById(R.id.tv_zan));
        until(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // User 1's praise marks stay at their seeded three, so the rejected praise recorded
        // nothing.
        assertEquals(3, backend.marks("postPraise", "1").size());

        CommunityFragment cf = community(main);

        // 发现: hot topics, city parties, then the posts, newest first
        View find = shown(cf);
        List<String> t = rows(find);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("#黄山云海#", "上海", "黄山", "合肥", "外滩边吃一碗葱油拌面。")));
        // a topic card reads its name, then its views
        assertTrue(t.toString(), t.indexOf("#黄山云海#") < t.indexOf("1260人围观"));
        // the two columns' first posts stand level, as far in from the list's edges (15dp), 10dp apart
        View a = row(list(find), 1), b = row(list(find), 2);
        // Left and right are picked by position rather than by row index, so the check holds
        // whichever column the list puts each post in. At density 2, the margins expected are 30
        // px and the gap 20 px.
        View left = a.getLeft() < b.getLeft() ? a : b, right = left == a ? b : a;
        float dp = find.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(15 * dp), left.getLeft());
        assertEquals(Math.round(15 * dp), list(find).getWidth() - right.getRight());
        assertEquals(Math.round(10 * dp), right.getLeft() - left.getRight());
        assertEquals(left.getTop(), right.getTop());
        // the home tab has fetched the mini-programs' packages meanwhile
        until(() -> DCUniMPSDK.getInstance().isExistsApp("__UNI__PLANET"));
        // Adapter data excludes the header, so data index 0 is the post shown in row 1; this
        // confirms that row is p5, the newest post.
        assertEquals("外滩边吃一碗葱油拌面。", ((com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean.DataBean.RecordsBean) adapter(find).getData().get(0)).getContent());

        // praising the newest post (no praise yet)
        tap(row(list(find), 1).findViewById(R.id.tv_zan));
        assertTrue(backend.marks("postPraise", "1").contains("p5"));
        // The row's count now reads 1, since p5 had no praise before.
        assertTrue(texts(row(list(find), 1)).contains("1"));

        // a post opens in the mini-program
        tapRow(list(find), 1);
        waitMp("pages/post/detail?id=p5");

        // 最热: most praised first
        tap(row(list(find), 0).findViewById(R.id.tv_hot));
        // After switching to most-praised order, the first post row changes to the most praised
        // post.
        until(() -> texts(row(list(find), 1)).contains("凌晨四点出发，终于等到云海翻涌。"));

        // the publish menu opens the publisher
        tap(find.findViewById(R.id.iv_pub));
        // The publish menu's entry is looked up on the activity, not the pane, because the menu is
        // shown outside the fragment's view.
        tap(main, R.id.tv_note2);
        waitMp("pages/post/publish?type=photo");

        // 关注: the followed users' posts, not my own
        tap(main.findViewById(R.id.rb_attention));
        View follow = shown(cf);
        t = rows(follow);
        assertTrue(t.toString(), t.contains("外滩边吃一碗葱油拌面。") && t.contains("#黄山云海#"));
        assertFalse(t.toString(), t.contains("罍街的小龙虾，今晚第三盘。"));
        // a post without pictures tells its place once; its product row opens the product
        View post = row(list(follow), rowWith(list(follow), "外滩边吃一碗葱油拌面。"));
        // The location must appear exactly once in the row, not both in a picture area and in the
        // text line.
        assertEquals(1, java.util.Collections.frequency(texts(post), "上海-黄浦区中山东一路"));
        assertEquals(Arrays.asList("黄山毛峰 明前特级"), texts(post.findViewById(R.id.ll_goods)));
        tap(post.findViewById(R.id.ll_goods));
        waitMp("pages/goods/detail?id=1");

        // 广场: the activities; opening one counts a view
        tap(main.findViewById(R.id.rb_square));
        View square = shown(cf);
        rows(square); // waits for the activities
        // an activity reads its name, then its views
        assertEquals(Arrays.asList("黄山云海摄影大赛", "1520人围观"), texts(row(list(square), 0)));
        assertEquals(Arrays.asList("城市美食打卡周", "430人围观"), texts(row(list(square), 2)));
        tapRow(list(square), 0);
        // getNextStartedActivity takes the intent off the queue, so later checks see only newer
        // starts.
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.service.example/activity/1", web.getStringExtra("url"));
        // The count is re-read from the pane until it reaches 1521, one more than the 1520
        // asserted before the tap.
        until(() -> texts(square).contains("1521人围观"));
    }

    @Test
    public void topicsAndCityParties() {
        MainActivity main = startApp();
        CommunityFragment cf = community(main);
        View find = shown(cf);
        rows(find);

        // The all-topics link sits in the feed's header row, index 0.
        tap(row(list(find), 0).findViewById(R.id.tv_top_all_topic));
        CommunityHotTopicActivity topics = next(main, CommunityHotTopicActivity.class);
        View list = topics.getWindow().getDecorView();
        assertTrue(rows(list).containsAll(Arrays.asList("#黄山云海#", "#江南古镇#", "#城市美食探店#", "#海岛度假#")));
        search(topics.findViewById(R.id.et_search), "海岛");
        // Searching filters the list down to a single topic, and an empty search brings back all
        // four.
        until(() -> adapter(list).getData().size() == 1);
        search(topics.findViewById(R.id.et_search), "");
        until(() -> adapter(list).getData().size() == 4);

        // 黄山云海: followed by me; its feed; unfollow
        tapRow(list(list), 0);
        CmityTopicPieDetailActivity topic = next(topics, CmityTopicPieDetailActivity.class);
        View detail = topic.getWindow().getDecorView();
        List<String> t = rows(detail);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("#黄山云海#", "2关注", "2篇内容", "凌晨四点出发，终于等到云海翻涌。", "山间晨雾，像一幅水墨画。", "已关注")));
        // the header picture holds the topic's name, words and counts
        assertEquals(Arrays.asList("#黄山云海#", "晒出你拍到的云海日出", "2关注", "2篇内容", "1261围观"), texts(topic.findViewById(R.id.ll_header)));
        // 已关注 stands in the title bar, beside the share icon, above the feed
        android.graphics.Rect bar = new android.graphics.Rect(), follow = new android.graphics.Rect(), share = new android.graphics.Rect();
        topic.findViewById(R.id.rl_title).getGlobalVisibleRect(bar);
        topic.findViewById(R.id.tv_attention).getGlobalVisibleRect(follow);
        assertTrue(topic.findViewById(R.id.iv_title_right).getGlobalVisibleRect(share));
        // Global visible rects are compared so the follow button is proved to lie inside the title
        // bar and left of the share icon.
        assertTrue(bar + " " + follow + " " + share, bar.contains(follow) && follow.right <= share.left);
        tap(topic, R.id.tv_attention);
        until(() -> texts(detail).contains("关注"));
        // The unfollow is checked on the server side too: topic t1 is gone from user 1's follow
        // marks.
        assertFalse(backend.marks("topicFollow", "1").contains("t1"));

        // Returns to the main activity's feed, which is still loaded, to open the city-party list
        // from its header.
        tap(row(list(find), 0).findViewById(R.id.tv_top_all_city_pie));
        CommunityHotCityPieActivity cities = next(main, CommunityHotCityPieActivity.class);
        View clist = cities.getWindow().getDecorView();
        assertTrue(rows(clist).toString(), texts(clist).containsAll(Arrays.asList("上海SHANGHAI", "旌德JINGDE")));

        // 旌德: not followed; its feed; follow
        tapRow(list(clist), 3);
        CmityCityPieDetailActivity city = next(cities, CmityCityPieDetailActivity.class);
        View cdetail = city.getWindow().getDecorView();
        t = rows(cdetail);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("#旌德#", "0关注", "2篇内容", "旌德江村两日记", "山间晨雾，像一幅水墨画。", "关注")));
        tap(city, R.id.tv_attention);
        until(() -> texts(cdetail).contains("已关注"));
        // Following adds cp3 to user 1's city-party follow marks.
        assertTrue(backend.marks("cityPartyFollow", "1").contains("cp3"));
    }

    @Test
    public void searchHintsResultsAndHistory() {
        MainActivity main = startApp();
        tap(community(main).getView().findViewById(R.id.iv_search));
        CommunitySearchActivity s = next(main, CommunitySearchActivity.class);
        // With no search history yet, the delete control is absent.
        assertFalse(texts(s).contains("删除"));

        // hints while typing: topic, city party and post containing the text
        EditText et = s.findViewById(R.id.et_search);
        type(et, "黄山");
        until(() -> popup(s) != null && texts(popup(s)).containsAll(Arrays.asList("黄山云海", "光明顶看日出")));
        // the suggestions hang below the field, which stays within reach
        tap(et);

        // The result screen's tabs are checked in turn: posts, topics, city parties, and a last
        // tab with nothing found.
        search(et, "黄山");
        CommunitySearchResultActivity r = next(s, CommunitySearchResultActivity.class);
        assertTrue(rows(r.findViewById(R.id.fragment_container)).contains("凌晨四点出发，终于等到云海翻涌。"));
        tapTab(r.findViewById(R.id.tabLayout), 1);
        until(() -> texts(r).contains("#黄山云海#"));
        tapTab(r.findViewById(R.id.tabLayout), 2);
        until(() -> texts(r).contains("黄山HUANGSHAN"));
        tapTab(r.findViewById(R.id.tabLayout), 3);
        until(() -> texts(r).contains("未找到您要的内容～"));
        // Only the one submitted search word is recorded, not the typed hint text.
        assertEquals(Arrays.asList("黄山"), backend.marks("communitySearch", "1"));

        // back on the search screen: the history, then clearing it
        r.onBackPressed();
        // Resuming the search screen after the result screen closes makes it reload its history.
        resume(s);
        // the word is back in the field with its suggestions over the history: its clear icon closes them
        assertTrue(popup(s) != null);
        tapClearIcon(et);
        until(() -> texts(s).contains("删除"));
        tap(s, R.id.tv_history_delete);
        tap(s, R.id.tv_confirm);
        // Confirming the deletion empties user 1's stored searches on the server side.
        until(() -> backend.marks("communitySearch", "1").isEmpty());
    }

    @Test
    public void othersPageFollowsAndFans() {
        MainActivity main = startApp();
        View find = shown(community(main));
        rows(find);

        // the newest post is 山海行者's (user 2, followed by me)
        tap(row(list(find), 1).findViewById(R.id.ll_other_main));
        OthersPageActivity page = next(main, OthersPageActivity.class);
        View root = page.getWindow().getDecorView();
        List<String> t = rows(root);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("山海行者", "Lv.5", "走遍名山大川", "动态·1", "旅拍·1", "旅记·0", "已关注", "外滩边吃一碗葱油拌面。")));

        tapTab(page.findViewById(R.id.tabL_bottom), 1);
        until(() -> texts(root).contains("凌晨四点出发，终于等到云海翻涌。"));

        tap(page, R.id.tv_goAttention);
        // Unfollowing removes user 2 from user 1's follow marks, and the button falls back to 关注.
        until(() -> !backend.marks("userFollow", "1").contains("2"));
        assertTrue(texts(root).contains("关注"));

        // ll_attention opens the user's follows list, and ll_fans the same list activity showing
        // followers.
        tap(page, R.id.ll_attention);
        OtherFollowsListActivity follows = next(page, OtherFollowsListActivity.class);
        assertTrue(rows(follows.getWindow().getDecorView()).containsAll(Arrays.asList("TA的关注", "旅行者小王")));

        // TA的粉丝: 海边的猫 only, now that I unfollowed; following her from the list
        tap(page, R.id.ll_fans);
        OtherFollowsListActivity fans = next(page, OtherFollowsListActivity.class);
        View fl = fans.getWindow().getDecorView();
        t = rows(fl);
        assertTrue(t.toString(), t.contains("海边的猫") && !t.contains("旅行者小王"));
        tap(row(list(fl), 0).findViewById(R.id.tv_click));
        // Following from the fans list adds user 4 to user 1's follow marks.
        until(() -> backend.marks("userFollow", "1").contains("4"));
    }
}
