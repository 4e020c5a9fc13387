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
    static final String USER = "13800000001";
    static final String OWNER = "13800000002";

    @Test
    public void minePageShowsStatsPostsDraftsAndStore() {
        MainActivity main = startApp();
        View mine = mine(main, OWNER);
        List<String> t = texts(mine);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("山海行者", "Lv.5", "动态·1", "旅拍·1", "共2笔订单", "徽州老街特产店", "我的收藏")));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_store_root).getVisibility());

        RecyclerView posts = mine.findViewById(R.id.recyclerView);
        clickTab(mine.findViewById(R.id.tabL_bottom), 1);
        waitFor(() -> shown(posts).contains("凌晨四点出发，终于等到云海翻涌。"));
        clickTab(mine.findViewById(R.id.tabL_bottom), 0);
        waitFor(() -> shown(posts).contains("外滩边吃一碗葱油拌面。"));
        item(posts, 1).performLongClick();
        settle();
        last(main, R.id.tv_confirm).performClick();
        waitFor(() -> backend.one("posts", "id", "p5") == null);
        settle();
        assertFalse(shown(posts).contains("外滩边吃一碗葱油拌面。"));

        clickTab(mine.findViewById(R.id.tabL_bottom), 1);
        waitFor(() -> shown(posts).contains("凌晨四点出发，终于等到云海翻涌。"));
        item(posts, 1).findViewById(R.id.ll_draft).performClick();
        DraftsActivity drafts = next(main, DraftsActivity.class);
        assertTrue(texts(drafts).contains("宏村晨雾"));

        mine.findViewById(R.id.ll_praise).performClick();
        InfoDynamicDetailListActivity praises = next(main, InfoDynamicDetailListActivity.class);
        assertTrue(texts(praises).toString(), texts(praises).contains("旅行者小王 赞了你的动态"));
    }

    @Test
    public void followListsShowTopicsPartiesAndUsers() {
        MainActivity main = startApp();
        View mine = mine(main, USER);
        assertEquals(View.GONE, mine.findViewById(R.id.ll_store_root).getVisibility());
        mine.findViewById(R.id.ll_attention).performClick();
        CommunityAttentionActivity follows = next(main, CommunityAttentionActivity.class);
        CommonTabLayout tabs = follows.findViewById(R.id.tabLayout);
        assertTrue(texts(follows).toString(), texts(follows).contains("#黄山云海#"));
        clickTab(tabs, 1);
        waitFor(() -> texts(follows).contains("合肥HEFEI"));
        clickTab(tabs, 2);
        waitFor(() -> texts(follows).containsAll(Arrays.asList("山海行者", "徽州游记")));
    }

    @Test
    public void messageCentreCountsReadsAndCleans() {
        MainActivity main = startApp();
        mine(main, USER).findViewById(R.id.iv_msg).performClick();
        InfoCenterActivity centre = next(main, InfoCenterActivity.class);
        assertTrue(texts(centre).toString(), texts(centre).containsAll(Arrays.asList("系统通知", "精选活动", "订单消息")));
        RecyclerView msgs = last(centre, R.id.recyclerView);
        assertTrue(shown(msgs).containsAll(Arrays.asList("徽州老街特产店", "您好，毛峰今天已发货")));
        msgs.scrollToPosition(0);
        settle();

        clickText(last(centre, R.id.rv_views), "系统通知");
        InfoMsgSysActionsActivity notices = next(centre, InfoMsgSysActionsActivity.class);
        assertTrue(texts(notices).contains("掌上星球新版本上线，社区广场全新改版"));
        item(notices.findViewById(R.id.recyclerView), 0).performClick();
        waitFor(() -> backend.marked("messageRead", "1", "m9"));

        centre.findViewById(R.id.iv_title_right).performClick();
        waitFor(() -> backend.marked("messageRead", "1", "m6") && backend.marked("messageRead", "1", "m13"));

        clickTab(centre.findViewById(R.id.tabLayout), 1);
        settle();
        RecyclerView kinds = last(centre, R.id.rv_views);
        clickText(kinds, "赞");
        InfoDynamicDetailListActivity praises = next(centre, InfoDynamicDetailListActivity.class);
        assertEquals(Arrays.asList("赞详情", "山海行者 赞了你的动态"), texts(praises).subList(0, 2));
        clickText(kinds, "新增粉丝");
        InfoDynamicFansListActivity fans = next(centre, InfoDynamicFansListActivity.class);
        assertTrue(texts(fans).toString(), texts(fans).contains("徽州游记"));
        assertTrue(backend.marked("messageRead", "1", "m3"));
        centre.findViewById(R.id.iv_title_right).performClick();
        waitFor(() -> backend.marked("messageRead", "1", "m2"));
    }

    @Test
    public void collectionsAndHistory() {
        MainActivity main = startApp();
        View mine = mine(main, USER);
        clickText(mine.findViewById(R.id.rv_module_tools), "我的收藏");
        MyCollectionActivity collections = next(main, MyCollectionActivity.class);
        assertTrue(texts(collections).contains("外滩边吃一碗葱油拌面。"));
        CommonTabLayout tabs = collections.findViewById(R.id.tabLayout);
        String[] kinds = {"黄山+宏村3日跟团游", "已售 48", "外滩"};
        for (int i = 1; i < 4; i++) {
            clickTab(tabs, i);
            String kind = kinds[i - 1];
            waitFor(() -> texts(collections).contains(kind));
        }
        RecyclerView scenics = visibleList(collections);
        item(scenics, 0).performLongClick();
        settle();
        last(collections, R.id.tv_confirm).performClick();
        waitFor(() -> backend.marks("scenicCollect", "1").size() == 1);
        settle();
        assertFalse(texts(scenics).contains("外滩"));

        clickText(mine.findViewById(R.id.rv_module_tools), "浏览记录");
        MySkimListActivity skims = next(main, MySkimListActivity.class);
        assertTrue(texts(skims).toString(), texts(skims).contains("江村古村落"));
        RecyclerView list = skims.findViewById(R.id.recyclerView);
        item(list, 1).performLongClick();
        settle();
        last(skims, R.id.tv_confirm).performClick();
        waitFor(() -> backend.one("skims", "id", "k1") == null);
        skims.findViewById(R.id.ll_title_right).performClick();
        settle();
        last(skims, R.id.tv_confirm).performClick();
        waitFor(() -> backend.rows("skims", r -> "1".equals(r.get("userId").getAsString())).isEmpty());
    }

    @Test
    public void memberLevelPrivilegesTasksAndHistory() {
        MainActivity main = startApp();
        mine(main, OWNER).findViewById(R.id.tv_Level).performClick();
        MyLevelActivity level = next(main, MyLevelActivity.class);
        List<String> t = texts(level);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("Lv.5", "(1200/2000)", "距离下级还差 800 成长值 ", "每日登录", "专属头像框")));
        assertFalse(t.contains("专属客服"));
        level.findViewById(R.id.tv_check_all).performClick();
        MyAllPrivilegeActivity all = next(level, MyAllPrivilegeActivity.class);
        assertTrue(texts(all).contains("专属客服"));
        level.findViewById(R.id.tv_record).performClick();
        PLevelTaskRecordActivity record = next(level, PLevelTaskRecordActivity.class);
        assertTrue(texts(record).toString(), texts(record).containsAll(Arrays.asList("1200", "开通店铺", "+500")));
        level.findViewById(R.id.tv_guide).performClick();
        settle();
        last(level, R.id.v_task).performClick();
        settle();
        assertTrue(texts(level).containsAll(Arrays.asList("每日任务说明", "每天首次登录获得5成长值。")));
    }

    @Test
    public void couponsByStatus() {
        MainActivity main = startApp();
        clickText(mine(main, USER).findViewById(R.id.rv_module_travel), "优惠券");
        CouponListActivity coupons = next(main, CouponListActivity.class);
        List<String> t = texts(coupons);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("未使用(2)", "已使用(1)", "已过期(0)", "云岭茶香铺", "徽州老街特产店")));
        clickTab(coupons.findViewById(R.id.tabLayout), 1);
        waitFor(() -> texts(coupons).contains("周年庆折扣券：仅限徽州老街特产店店内商品使用，不与其他优惠同享"));
        assertFalse(texts(coupons).contains("云岭茶香铺"));
    }

    @Test
    public void merchantConsole() {
        MainActivity main = startApp();
        View mine = mine(main, OWNER);
        mine.findViewById(R.id.ll_store_goods_num).performClick();
        StoreGoodsManageActivity goods = next(main, StoreGoodsManageActivity.class);
        assertTrue(texts(goods).contains("黄山毛峰 明前特级"));
        goods.findViewById(R.id.tv_right).performClick();
        settle();
        item(goods.findViewById(R.id.recyclerView), 0).performClick();
        goods.findViewById(R.id.tv_submit).performClick();
        settle();
        last(goods, R.id.tv_confirm).performClick();
        waitFor(() -> !texts(goods).contains("黄山毛峰 明前特级"));
        assertFalse(backend.one("goods", "id", "1").get("up").getAsBoolean());
        clickTab(goods.findViewById(R.id.tabLayout), 1);
        waitFor(() -> texts(goods).contains("黄山毛峰 明前特级"));

        mine.findViewById(R.id.ll_store_order_num).performClick();
        StoreOrderActivity orders = next(main, StoreOrderActivity.class);
        assertTrue(texts(orders).containsAll(Arrays.asList("合肥烘糕 礼盒", "旌德宣纸 四尺", "黄山毛峰 明前特级")));
        clickTab(orders.findViewById(R.id.tabLayout), 1);
        waitFor(() -> !texts(orders).contains("旌德宣纸 四尺"));
        assertTrue(texts(orders).contains("黄山毛峰 明前特级"));
        mine.findViewById(R.id.ll_store_info_num).performClick();
        StoreServiceActivity service = next(main, StoreServiceActivity.class);
        assertTrue(texts(service).containsAll(Arrays.asList("旅行者小王", "毛峰今天能发货吗？", "徽州游记")));
        mine.findViewById(R.id.ll_store_money).performClick();
        StoreAccountActivity account = next(main, StoreAccountActivity.class);
        assertTrue(texts(account).containsAll(Arrays.asList("415.7", "+256.0", "-200.0")));
    }

    // ------------------------------------------------------------ helpers

    /** Signs in and opens tab 4; returns the 我的 page's view. */
    static View mine(MainActivity main, String phone) {
        // MainActivity asks for permissions first; that request is not a screen of ours
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) ;
        signIn(main, phone);
        main.onTabSelect(4);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) {
                waitFor(() -> texts(f.getView()).contains("山海行者") || texts(f.getView()).contains("旅行者小王"));
                return f.getView();
            }
        }
        throw new AssertionError("no PersonFragment");
    }

    /** The texts of the list once scrolled to its end (the 我的 header fills the screen). */
    static List<String> shown(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
        return texts(rv);
    }

    static void clickTab(CommonTabLayout tabs, int i) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
    }

    /** The item view of the list at that adapter position. */
    static View item(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("no item " + position);
        return h.itemView;
    }

    static void clickText(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + text + " in " + texts(rv));
    }

    /** The last-added view with that id (popups are added on top of the content). */
    @SuppressWarnings("unchecked")
    static <T extends View> T last(Activity a, int id) {
        View[] found = new View[1];
        find(a.getWindow().getDecorView(), id, found);
        if (found[0] == null) throw new AssertionError("no view " + id);
        return (T) found[0];
    }

    private static void find(View v, int id, View[] found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) found[0] = v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    static RecyclerView visibleList(Activity a) {
        return last(a, R.id.recyclerView);
    }
}
