/*
 * Robolectric tests that walk the personal area (我的) screen by screen, checking the texts shown
 * and the rows left in the in-memory backend after each action. Every test starts the app and
 * calls mine(), which signs in as USER or OWNER, opens tab 4 and hands back the PersonFragment's
 * view once it has loaded. From there a tap opens an activity, which next() picks up, and
 * onBackPressed returns before the next entry is tried. The helpers below share one approach: read
 * or find views only after scrolling or settling, and look up ids with last() so that a popup
 * added later wins over the page beneath it.
 */
package com.pf.palmplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.pf.palmplanet.ui.activity.comunity.CommunityAttentionActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.ui.activity.person.CouponListActivity;
import com.pf.palmplanet.ui.activity.person.DraftsActivity;
import com.pf.palmplanet.ui.activity.person.InfoCenterActivity;
import com.pf.palmplanet.ui.activity.person.InfoDynamicDetailListActivity;
import com.pf.palmplanet.ui.activity.person.InfoDynamicFansListActivity;
import com.pf.palmplanet.ui.activity.person.InfoMsgSysActionsActivity;
import com.pf.palmplanet.ui.activity.person.MyAllPrivilegeActivity;
import com.pf.palmplanet.ui.activity.person.MyCollectionActivity;
import com.pf.palmplanet.ui.activity.person.MyLevelActivity;
import com.pf.palmplanet.ui.activity.person.MySkimListActivity;
import com.pf.palmplanet.ui.activity.person.PLevelTaskRecordActivity;
import com.pf.palmplanet.ui.activity.person.StoreAccountActivity;
import com.pf.palmplanet.ui.activity.person.StoreGoodsManageActivity;
import com.pf.palmplanet.ui.activity.person.StoreOrderActivity;
import com.pf.palmplanet.ui.activity.person.StoreServiceActivity;
import com.pf.palmplanet.ui.fragment.PersonFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Jobs 31–37: the personal area (我的), reached from the start through tab 4. */
public class PersonJobsTest extends AppTestBase {
    /**
     * Phone number signed in as a plain user: its page hides the store block (ll_store_root is
     * GONE) and owns the collections, history, coupons and messages checked here.
     */
    static final String USER = "13800000001";
    /**
     * Phone number of the store owner: its page shows the store block, Lv.5 and the merchant
     * entries that merchantConsole opens.
     */
    static final String OWNER = "13800000002";

    @Test
    public void minePageShowsStatsPostsDraftsAndStore() {
        MainActivity main = startApp();
        // Only the owner's page carries the store name and order count, so this test signs in as
        // OWNER.
        View mine = mine(main, OWNER);
        List<String> t = texts(mine);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("山海行者", "Lv.5", "共2笔订单", "徽州老街特产店", "我的收藏")));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_store_root).getVisibility());

        // my posts, under the header: 动态 and 旅拍 with their counts
        RecyclerView posts = mine.findViewById(R.id.recyclerView);
        View tabs = mine.findViewById(R.id.tabL_bottom);
        // The tab row sits in the list's header, so it is brought into sight before each tapTab;
        // otherwise the tap may land on a view that has scrolled away.
        scrollInto(posts, tabs);
        assertTrue(texts(tabs).toString(), texts(tabs).containsAll(Arrays.asList("动态·1", "旅拍·1")));
        tapTab(tabs, 1);
        waitFor(() -> shown(posts).contains("凌晨四点出发，终于等到云海翻涌。"));
        scrollInto(posts, tabs);
        tapTab(tabs, 0);
        waitFor(() -> shown(posts).contains("外滩边吃一碗葱油拌面。"));
        // Long-pressing a post and confirming deletes it; the wait holds until post p5 is gone
        // from the backend, and settle() lets the list redraw before the text is checked as
        // missing.
        longPress(row(posts, 1));
        tap(last(main, R.id.tv_confirm));
        waitFor(() -> backend.one("posts", "id", "p5") == null);
        settle();
        assertFalse(shown(posts).contains("外滩边吃一碗葱油拌面。"));

        scrollInto(posts, tabs);
        tapTab(tabs, 1);
        waitFor(() -> shown(posts).contains("凌晨四点出发，终于等到云海翻涌。"));
        tap(row(posts, 1).findViewById(R.id.ll_draft));
        DraftsActivity drafts = next(main, DraftsActivity.class);
        // a draft reads, beside its picture (none: 无图片), its title and kind; 编辑 closes the row
        List<String> draft = texts(row(drafts.findViewById(R.id.recyclerView), 0));
        // The first three texts are fixed in order: the placeholder for a missing picture, then
        // the title, then the kind.
        assertEquals(draft.toString(), Arrays.asList("无图片", "宏村晨雾", "旅拍"), draft.subList(0, 3));
        assertEquals("编辑", draft.get(draft.size() - 1));
        drafts.onBackPressed();

        // The praise entry is also in the header, so it is scrolled into the upper third before
        // the tap.
        scrollInto(posts, mine.findViewById(R.id.ll_praise));
        tap(mine.findViewById(R.id.ll_praise));
        InfoDynamicDetailListActivity praises = next(main, InfoDynamicDetailListActivity.class);
        assertTrue(texts(praises).toString(), texts(praises).contains("旅行者小王 赞了你的动态"));
    }

    @Test
    public void followListsShowTopicsPartiesAndUsers() {
        MainActivity main = startApp();
        View mine = mine(main, USER);
        assertEquals(View.GONE, mine.findViewById(R.id.ll_store_root).getVisibility());
        tap(mine.findViewById(R.id.ll_attention));
        CommunityAttentionActivity follows = next(main, CommunityAttentionActivity.class);
        CommonTabLayout tabs = follows.findViewById(R.id.tabLayout);
        // visibleList picks the last visible recycler view, which is the list of the current tab.
        assertEquals(Arrays.asList("#黄山云海#", "晒出你拍到的云海日出"), texts(row(visibleList(follows), 0)).subList(0, 2));
        tapTab(tabs, 1);
        waitFor(() -> texts(follows).contains("合肥HEFEI"));
        tapTab(tabs, 2);
        waitFor(() -> texts(follows).containsAll(Arrays.asList("山海行者", "徽州游记")));
        // a user reads name, level, what they wrote, then the follow button
        assertEquals(Arrays.asList("山海行者", "Lv.5", "2 座城市 · 2 篇内容", "互关"), texts(row(visibleList(follows), 0)));
    }

    @Test
    public void messageCentreCountsReadsAndCleans() {
        MainActivity main = startApp();
        tap(mine(main, USER).findViewById(R.id.iv_msg));
        InfoCenterActivity centre = next(main, InfoCenterActivity.class);
        assertTrue(texts(centre).toString(), texts(centre).containsAll(Arrays.asList("系统通知", "精选活动", "订单消息")));
        // The centre holds several recycler views, and last() returns the one found last in the
        // visible tree, which here is the message list.
        RecyclerView msgs = last(centre, R.id.recyclerView);
        assertTrue(shown(msgs).containsAll(Arrays.asList("徽州老街特产店", "您好，毛峰今天已发货")));
        // shown() left the list at its end; this puts it back at the first row and lets layout
        // finish before the notice entry is tapped.
        msgs.scrollToPosition(0);
        settle();

        tapText(last(centre, R.id.rv_views), "系统通知");
        InfoMsgSysActionsActivity notices = next(centre, InfoMsgSysActionsActivity.class);
        assertTrue(texts(notices).contains("掌上星球新版本上线，社区广场全新改版"));
        tapRow(notices.findViewById(R.id.recyclerView), 0);
        // Opening one notice marks just that message (m9) read for user "1" in the backend.
        waitFor(() -> backend.marked("messageRead", "1", "m9"));
        notices.onBackPressed();

        // The title's right icon marks the whole tab read, so messages m6 and m13 must both turn
        // up marked.
        tap(centre, R.id.iv_title_right);
        waitFor(() -> backend.marked("messageRead", "1", "m6") && backend.marked("messageRead", "1", "m13"));

        tapTab(centre.findViewById(R.id.tabLayout), 1);
        RecyclerView kinds = last(centre, R.id.rv_views);
        tapText(kinds, "赞");
        InfoDynamicDetailListActivity praises = next(centre, InfoDynamicDetailListActivity.class);
        assertEquals(Arrays.asList("赞详情", "山海行者 赞了你的动态"), texts(praises).subList(0, 2));
        praises.onBackPressed();
        tapText(kinds, "新增粉丝");
        InfoDynamicFansListActivity fans = next(centre, InfoDynamicFansListActivity.class);
        assertTrue(texts(fans).toString(), texts(fans).contains("徽州游记"));
        // Opening the fans list has already marked m3, so it is checked at once, without a wait.
        assertTrue(backend.marked("messageRead", "1", "m3"));
        fans.onBackPressed();
        // On the second tab the same icon marks that tab's remaining message, m2.
        tap(centre, R.id.iv_title_right);
        waitFor(() -> backend.marked("messageRead", "1", "m2"));
    }

    @Test
    public void collectionsAndHistory() {
        MainActivity main = startApp();
        View mine = mine(main, USER);
        tapText(mine.findViewById(R.id.rv_module_tools), "我的收藏");
        MyCollectionActivity collections = next(main, MyCollectionActivity.class);
        assertTrue(texts(collections).contains("外滩边吃一碗葱油拌面。"));
        CommonTabLayout tabs = collections.findViewById(R.id.tabLayout);
        String[] kinds = {"黄山+宏村3日跟团游", "已售 48", "外滩"};
        // Tabs 1 to 3 are matched against kinds[i - 1]; for example i = 1 expects "黄山+宏村3日跟团游".
        // The entry is copied into kind so the lambda captures an effectively final value.
        for (int i = 1; i < 4; i++) {
            tapTab(tabs, i);
            String kind = kinds[i - 1];
            waitFor(() -> texts(collections).contains(kind));
        }
        RecyclerView scenics = visibleList(collections);
        longPress(row(scenics, 0));
        tap(last(collections, R.id.tv_confirm));
        // Deleting one scenic collection should leave exactly one scenicCollect row for user "1".
        waitFor(() -> backend.marks("scenicCollect", "1").size() == 1);
        settle();
        assertFalse(texts(scenics).contains("外滩"));

        collections.onBackPressed();
        tapText(mine.findViewById(R.id.rv_module_tools), "浏览记录");
        MySkimListActivity skims = next(main, MySkimListActivity.class);
        RecyclerView list = skims.findViewById(R.id.recyclerView);
        // each row shows its record: a post (旅拍) its place and author, an article its title, the goods,
        // food, news, city, route and shop theirs
        List<String> rows = new java.util.ArrayList<>();
        // Texts are gathered row by row over every adapter position, so each record kind is
        // checked in its own row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.addAll(texts(row(list, i)));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("江村古村落", "光明顶", "山海行者", "宏村画里乡村", "徽州游记",
                "已售 356", "旌德灰汁粿", "旌德江村古村落一日游攻略", "2个景点", "旌德古村落2日自驾游", "旌德特产馆")));
        // a post reads its place, its author, then its kind
        assertTrue(rows.toString(), java.util.Collections.indexOfSubList(rows, Arrays.asList("光明顶", "山海行者", "旅拍")) >= 0);
        longPress(row(list, 1));
        tap(last(skims, R.id.tv_confirm));
        waitFor(() -> backend.one("skims", "id", "k1") == null);
        // The title's right button clears the whole history; the wait holds until no skims row
        // with userId "1" is left.
        tap(skims, R.id.ll_title_right);
        tap(last(skims, R.id.tv_confirm));
        waitFor(() -> backend.rows("skims", r -> "1".equals(r.get("userId").getAsString())).isEmpty());
    }

    @Test
    public void memberLevelPrivilegesTasksAndHistory() {
        MainActivity main = startApp();
        tap(mine(main, OWNER).findViewById(R.id.tv_Level));
        MyLevelActivity level = next(main, MyLevelActivity.class);
        List<String> t = texts(level);
        // The growth line follows from 1200 of 2000, which leaves 800; the expected text keeps its
        // trailing space.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("Lv.5", "(1200/2000)", "距离下级还差 800 成长值 ", "每日登录", "专属头像框")));
        assertFalse(t.contains("专属客服"));
        // a daily task's tag and its 去完成 stand apart
        View task = row(level.findViewById(R.id.recyclerView), 0);
        // The button's left edge must lie right of the tag's right edge, so the two never overlap.
        assertTrue(task.findViewById(R.id.tv_do).getLeft() > task.findViewById(R.id.tv_flag).getRight());
        tap(level, R.id.tv_check_all);
        MyAllPrivilegeActivity all = next(level, MyAllPrivilegeActivity.class);
        assertTrue(texts(all).contains("专属客服"));
        all.onBackPressed();
        tap(level, R.id.tv_record);
        PLevelTaskRecordActivity record = next(level, PLevelTaskRecordActivity.class);
        // the header reads each total above its label, gained beside deducted, then the records
        List<String> r = texts(record);
        // subList(1, 5) skips the first text and then checks each total directly above its label.
        assertEquals(r.toString(), Arrays.asList("1200", "累计获得成长值", "0", "累计扣除成长值"), r.subList(1, 5));
        assertTrue(r.toString(), r.containsAll(Arrays.asList("开通店铺", "+500")));
        record.onBackPressed();
        tap(level, R.id.tv_guide);
        tap(last(level, R.id.v_task));
        // the day tasks' popup, over the guide
        View popup = last(level, R.id.ll_content);
        while (((View) popup.getParent()).getId() != android.R.id.content) popup = (View) popup.getParent();
        assertTrue(texts(popup).toString(), texts(popup).containsAll(Arrays.asList("每日任务说明", "每天首次登录获得5成长值。")));
    }

    @Test
    public void couponsByStatus() {
        MainActivity main = startApp();
        tapText(mine(main, USER).findViewById(R.id.rv_module_travel), "优惠券");
        CouponListActivity coupons = next(main, CouponListActivity.class);
        List<String> t = texts(coupons);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("未使用(2)", "已使用(1)", "已过期(0)", "云岭茶香铺", "徽州老街特产店")));
        tapTab(coupons.findViewById(R.id.tabLayout), 1);
        waitFor(() -> texts(coupons).contains("周年庆折扣券：仅限徽州老街特产店店内商品使用，不与其他优惠同享"));
        assertFalse(texts(coupons).contains("云岭茶香铺"));
    }

    @Test
    public void merchantConsole() {
        MainActivity main = startApp();
        View mine = mine(main, OWNER);
        tap(mine.findViewById(R.id.ll_store_goods_num));
        StoreGoodsManageActivity goods = next(main, StoreGoodsManageActivity.class);
        assertTrue(texts(goods).contains("黄山毛峰 明前特级"));
        tap(goods, R.id.tv_right);
        tapRow(goods.findViewById(R.id.recyclerView), 0);
        tap(goods, R.id.tv_submit);
        tap(last(goods, R.id.tv_confirm));
        waitFor(() -> !texts(goods).contains("黄山毛峰 明前特级"));
        // Taking the goods down sets the backend's "up" field of goods 1 to false; it then turns
        // up on tab 1.
        assertFalse(backend.one("goods", "id", "1").get("up").getAsBoolean());
        tapTab(goods.findViewById(R.id.tabLayout), 1);
        waitFor(() -> texts(goods).contains("黄山毛峰 明前特级"));
        goods.onBackPressed();

        tap(mine.findViewById(R.id.ll_store_order_num));
        StoreOrderActivity orders = next(main, StoreOrderActivity.class);
        assertTrue(texts(orders).containsAll(Arrays.asList("合肥烘糕 礼盒", "旌德宣纸 四尺", "黄山毛峰 明前特级")));
        tapTab(orders.findViewById(R.id.tabLayout), 1);
        // Tab 1 narrows the orders, so 旌德宣纸 disappears while 黄山毛峰 stays.
        waitFor(() -> !texts(orders).contains("旌德宣纸 四尺"));
        assertTrue(texts(orders).contains("黄山毛峰 明前特级"));
        orders.onBackPressed();
        tap(mine.findViewById(R.id.ll_store_info_num));
        StoreServiceActivity service = next(main, StoreServiceActivity.class);
        assertTrue(texts(service).containsAll(Arrays.asList("旅行者小王", "毛峰今天能发货吗？", "徽州游记")));
        service.onBackPressed();
        tap(mine.findViewById(R.id.ll_store_money));
        StoreAccountActivity account = next(main, StoreAccountActivity.class);
        assertTrue(texts(account).containsAll(Arrays.asList("415.7", "+256.0", "-200.0")));
        // the date picker opens, turns to days, and narrows the account to today
        tap(account, R.id.tv_time);
        // The latest dialog is the date picker that tv_time opened.
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(picker.findViewById(R.id.tv_title));
        tap(picker.findViewById(R.id.set));
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Calendar months start at 0, so 1 is added; %02d pads, so month index 2 prints as "03".
        String today = String.format("%04d年%02d月%02d日", now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        waitFor(() -> texts(account).contains(today) && !texts(account).contains("-200.0"));
    }

    // ------------------------------------------------------------ helpers

    /** Signs in and opens tab 4; returns the 我的 page's view. */
    static View mine(MainActivity main, String phone) {
        // MainActivity asks for permissions first; that request is not a screen of ours
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) ;
        // Signing in comes only after the pending started activities are drained; otherwise next()
        // would pick up the permission request in place of a screen.
        signIn(main, phone);
        tapTab(main.findViewById(R.id.tabLayout), 4);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) {
                // The wait holds until the page shows either account's name, so it also covers the
                // profile that loads after the tab switch.
                waitFor(() -> texts(f.getView()).contains("山海行者") || texts(f.getView()).contains("旅行者小王"));
                return f.getView();
            }
        }
        // Reached only when the fragment manager holds no PersonFragment after tab 4 is opened.
        throw new AssertionError("no PersonFragment");
    }

    /** The texts of the list once scrolled to its end (the 我的 header fills the screen). */
    static List<String> shown(RecyclerView rv) {
        // The 我的 header fills the screen, so the last rows are only laid out, and so read by
        // texts(), after scrolling to the end.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
        return texts(rv);
    }

    /** Scrolls the list, as a swipe does, until the view (in its header) lies in its upper third. */
    private static void scrollInto(RecyclerView rv, View v) {
        // A header view that has been scrolled off is detached, so the list first returns to its
        // top and a frame lays it out again before positions are read.
        if (!v.isAttachedToWindow()) {
            rv.scrollToPosition(0);
            frame();
        }
        int[] a = new int[2], b = new int[2];
        v.getLocationInWindow(a);
        rv.getLocationInWindow(b);
        // Window positions are compared and the list scrolls by the gap minus a third of its
        // height; for example, a view at y = 900 in a list at y = 100 with height 1200 gives
        // scrollBy(0, 400), which leaves the view 400 px, one third, below the list's top.
        rv.scrollBy(0, a[1] - b[1] - rv.getHeight() / 3);
        frame();
    }

    /** The last-added view with that id (popups are added on top of the content). */
    @SuppressWarnings("unchecked")
    static <T extends View> T last(Activity a, int id) {
        // A one-slot array lets the recursive find() hand back its match.
        View[] found = new View[1];
        find(a.getWindow().getDecorView(), id, found);
        // Fails the test at once with the id, instead of returning null to the caller.
        if (found[0] == null) throw new AssertionError("no view " + id);
        return (T) found[0];
    }

    private static void find(View v, int id, View[] found) {
        // Skips any view that is not VISIBLE together with its whole subtree, so hidden copies of
        // an id are never returned.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each match overwrites the previous one, so the result is the last match in depth-first
        // order; children are visited after their parent, which makes views added later, such as
        // popups, win.
        if (v.getId() == id) found[0] = v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    /**
     * Shorthand for the recycler view that is showing on the current tab or page.
     */
    static RecyclerView visibleList(Activity a) {
        return last(a, R.id.recyclerView);
    }
}
