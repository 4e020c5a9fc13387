package com.pf.palmplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.ui.activity.person.TicketOrderActivity;
import com.pf.palmplanet.ui.activity.shopmall.*;
import com.pf.palmplanet.ui.fragment.ShopMallFragment;
import com.pf.palmplanet.ui.fragment.shopmall.ShopFindFragment;
import com.pf.palmplanet.ui.fragment.shopmall.ShopHomeFragment;
import com.pf.palmplanet.ui.fragment.shopmall.StoreHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import io.dcloud.feature.sdk.DCUniMPSDK;

/** Jobs 17–24: the shop tab, local halls, categories, search, stores, promotions, cart and orders. */
public class ShopJobsTest extends AppTestBase {
    static final String PHONE = "13800000001";

    /** The 商城 tab of the app, signed in or as a guest. */
    private BaseActivity shop(boolean signedIn) {
        MainActivity main = startApp();
        if (signedIn) signIn(main, PHONE);
        main.onTabSelect(1);
        settle();
        return main;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return fragment(a.getSupportFragmentManager(), type);
    }

    /** Clicks the item at the adapter position (headers count) of the list. */
    static void clickItem(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** The texts of all the list's items, laid out at once. */
    static List<String> listTexts(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        List<String> out = new java.util.ArrayList<>();
        for (String t : texts(rv)) out.add(t.trim());
        return out;
    }

    static void waitForList(RecyclerView rv, String... expected) {
        try {
            waitFor(() -> listTexts(rv).containsAll(java.util.Arrays.asList(expected)));
        } catch (AssertionError e) {
            throw new AssertionError("expected " + java.util.Arrays.toString(expected) + " in " + listTexts(rv));
        }
    }

    static View header(RecyclerView rv) {
        try {
            java.lang.reflect.Field f = com.chad.library.adapter.base.BaseQuickAdapter.class.getDeclaredField("mHeaderLayout");
            f.setAccessible(true);
            return (View) f.get(rv.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of the 商城 tab (MainActivity holds the other tabs' views too). */
    static View shopView(BaseActivity main) {
        return fragment(main, ShopMallFragment.class).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void confirm(BaseActivity a) {
        a.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        settle();
    }

    static void grantStorage() {
        Shadows.shadowOf(BaseApplication.getContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static void waitForTexts(BaseActivity a, String... expected) {
        try {
            waitFor(() -> java.util.Arrays.stream(expected).allMatch(e -> texts(a).stream().anyMatch(t -> t.trim().equals(e))));
        } catch (AssertionError e) {
            throw new AssertionError("expected " + java.util.Arrays.toString(expected) + " in " + texts(a));
        }
    }

    // ------------------------------------------------------------------------------- jobs

    /** 17 + 23: the shop home shows what the stand-in holds; a product and the cart icon open the mini-program. */
    @Test
    public void shopHomeShowsFeedOpensProductAndCart() {
        BaseActivity main = shop(true);
        waitForTexts(main, "特产美食", "文创手作", "限时秒杀", "公益商店", "安徽馆", "云南馆");
        ShopHomeFragment home = fragment(main, ShopHomeFragment.class);
        RecyclerView goods = home.getView().findViewById(R.id.recyclerView);
        waitForList(goods, "黄山毛峰 明前特级");
        // the cart icon carries the number of goods in the user's cart on the stand-in
        TextView count = shopView(main).findViewById(R.id.rl_shopCar).findViewById(R.id.tv_num_car_goods);
        waitFor(() -> "3".equals(count.getText().toString()) && count.getVisibility() == View.VISIBLE);

        uniRuntimeAsAtStart();
        clickItem(goods, 1);
        // the launcher checks for a newer package, downloads it, then opens it on a one-second timer
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return DCUniMPSDK.getLastOpened() != null;
        });
        assertEquals("__UNI__D8C80EA", DCUniMPSDK.getLastOpened().appId);
        assertTrue(DCUniMPSDK.getLastOpened().path, DCUniMPSDK.getLastOpened().path.startsWith("/pages/goods/detail?goodsId=1"));

        shopView(main).findViewById(R.id.rl_shopCar).performClick();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return DCUniMPSDK.getLastOpened().path.startsWith("/pages/cart/cart");
        });
    }

    /** 23: a guest sees no cart count; a guest's product click asks for login first. */
    @Test
    public void guestIsAskedToLogIn() {
        BaseActivity main = shop(false);
        ShopHomeFragment home = fragment(main, ShopHomeFragment.class);
        RecyclerView goods = home.getView().findViewById(R.id.recyclerView);
        waitForList(goods, "黄山毛峰 明前特级");
        assertEquals(View.GONE, shopView(main).findViewById(R.id.rl_shopCar).findViewById(R.id.tv_num_car_goods).getVisibility());
        clickItem(goods, 1);
        next(main, com.pf.palmplanet.ui.activity.login.LoginActivity.class);
    }

    /** 18: local halls: the list, a province hall with its cities, activities, types and goods, a city hall and its search. */
    @Test
    public void localHalls() {
        BaseActivity main = shop(true);
        ShopHomeFragment home = fragment(main, ShopHomeFragment.class);
        waitForTexts(main, "安徽馆");
        header(home.getView().findViewById(R.id.recyclerView)).findViewById(R.id.tv_more).performClick();
        ShopMallPlaceListActivity list = next(main, ShopMallPlaceListActivity.class);
        waitForTexts(list, "安徽馆", "云南馆", "浙江馆");
        clickItem(list.findViewById(R.id.recyclerView), 0);
        // the hall item is the server's APP jump with the hall's id
        ShopProvinceDetailActivity province = next(list, ShopProvinceDetailActivity.class);
        waitForTexts(province, "安徽馆", "合肥馆", "黄山馆", "旌德馆", "限时秒杀", "茶叶", "文房四宝");
        waitForList(province.findViewById(R.id.recyclerView), "旌德宣纸 四尺", "合肥烘糕 礼盒");
        assertFalse(listTexts(province.findViewById(R.id.recyclerView)).contains("普洱熟茶饼 357g"));
        ((android.widget.GridLayout) province.findViewById(R.id.gridL)).getChildAt(0).performClick();
        ShopCityDetailActivity city = next(province, ShopCityDetailActivity.class);
        waitForTexts(city, "合肥馆", "HEFEI");
        waitForList(city.findViewById(R.id.recyclerView), "合肥烘糕 礼盒");
        assertFalse(listTexts(city.findViewById(R.id.recyclerView)).contains("旌德宣纸 四尺"));
        city.findViewById(R.id.tv_search).performClick();
        ShopStoreSearchActivity search = next(city, ShopStoreSearchActivity.class);
        waitForList(search.findViewById(R.id.recyclerView), "合肥烘糕 礼盒");
    }

    /** 19: a category icon opens the types and the goods of that type only. */
    @Test
    public void categories() {
        BaseActivity main = shop(true);
        waitForTexts(main, "特产美食");
        ShopHomeFragment home = fragment(main, ShopHomeFragment.class);
        clickItem(header(home.getView().findViewById(R.id.recyclerView)).findViewById(R.id.rv_module), 0);
        ShopFunctionActivity fun = next(main, ShopFunctionActivity.class);
        waitForTexts(fun, "特产美食", "文创手作", "生鲜农产");
        RecyclerView rv = fun.findViewById(R.id.recyclerView);
        waitForList(rv, "黄山毛峰 明前特级", "玫瑰鲜花饼 10枚");
        assertFalse(listTexts(rv).contains("旌德宣纸 四尺"));
    }

    /** 20: search: recommended words, a search and its results, the history and clearing it. */
    @Test
    public void shopSearch() {
        BaseActivity main = shop(true);
        shopView(main).findViewById(R.id.tv_search).performClick();
        ShopMallSearchActivity search = next(main, ShopMallSearchActivity.class);
        waitForTexts(search, "黄山毛峰", "鲜花饼", "西湖龙井");
        EditText et = search.findViewById(R.id.et_search);
        et.setText("茶");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ShopMallSearchResultActivity result = next(search, ShopMallSearchResultActivity.class);
        waitForTexts(result, "普洱熟茶饼 357g", "玫瑰鲜花饼 10枚");
        assertEquals(java.util.Collections.singletonList("茶"), backend.marks("shopSearch", "1"));
        // back on the search screen the history shows the word; clearing empties it on the stand-in
        resume(search);
        View delete = search.findViewById(R.id.ll_history_delete);
        waitFor(() -> delete.getVisibility() == View.VISIBLE);
        search.findViewById(R.id.tv_history_delete).performClick();
        confirm(search);
        waitFor(() -> backend.marks("shopSearch", "1").isEmpty() && delete.getVisibility() == View.GONE);
    }

    /** 21: stores: visited and followed stores, dynamics and their praise, a store with follow, info and a coupon taken. */
    @Test
    public void stores() {
        BaseActivity main = shop(true);
        shopView(main).findViewById(R.id.rb_find).performClick();
        ShopFindFragment find = fragment(main, ShopFindFragment.class);
        RecyclerView rv = find.getView().findViewById(R.id.recyclerView);
        waitForList(rv, "推荐", "上新", "明前黄山毛峰到货，限量二百斤。", "12");
        // praise: the count goes up on the list and the mark is kept on the stand-in
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_praise).performClick();
        waitFor(() -> backend.marked("shopPraise", "1", "1") && listTexts(rv).contains("13"));

        clickItem(rv, 1);
        ShopStoreDetailActivity store = next(main, ShopStoreDetailActivity.class);
        waitForTexts(store, "徽州老街特产店", "已关注", "粉丝数 121");
        store.findViewById(R.id.tv_attention).performClick();
        waitFor(() -> !backend.marked("storeFollow", "1", "1"));
        waitForTexts(store, "关注");

        StoreHomeFragment home = fragment(store, StoreHomeFragment.class);
        header(home.getView().findViewById(R.id.recyclerView)).findViewById(R.id.tv_all).performClick();
        ShopStoreCouponActivity coupons = next(store, ShopStoreCouponActivity.class);
        waitForTexts(coupons, "新客立减券", "立即领取");
        clickItem(coupons.findViewById(R.id.recyclerView), 1);
        waitFor(() -> !backend.rows("userCoupons", u -> "1".equals(Backend.str(u, "userId")) && "2".equals(Backend.str(u, "couponId"))).isEmpty());
        waitFor(() -> !texts(coupons).contains("立即领取"));
        // a coupon already taken is not asked for again
        int taken = backend.table("userCoupons").size();
        clickItem(coupons.findViewById(R.id.recyclerView), 0);
        assertEquals(taken, backend.table("userCoupons").size());

        store.findViewById(R.id.ll_store_info).performClick();
        StoreInfoActivity info = next(store, StoreInfoActivity.class);
        waitForTexts(info, "徽州老街特产店", "粉丝数 120");
    }

    /** 22: promotions reached by the server's APP jumps: group buy → flash sale with its countdown; the charity store. */
    @Test
    public void promotions() {
        BaseActivity main = shop(true);
        waitForTexts(main, "限时秒杀");
        ShopHomeFragment home = fragment(main, ShopHomeFragment.class);
        View header = header(home.getView().findViewById(R.id.recyclerView));
        header.findViewById(R.id.ll_action1_title).performClick();
        ShopSpellGroupActivity spell = next(main, ShopSpellGroupActivity.class);
        waitForList(spell.findViewById(R.id.recyclerView), "黄山毛峰 明前特级", "已拼 56 件", "徽州臭鳜鱼");
        header(spell.findViewById(R.id.recyclerView)).findViewById(R.id.tv_all).performClick();
        ShopSeckillListActivity seckill = next(spell, ShopSeckillListActivity.class);
        // the soonest sale first, its hours left counted down from the stand-in's end time
        List<String> t = listTexts(seckill.findViewById(R.id.recyclerView));
        assertEquals("黄山毛峰 明前特级", t.get(t.indexOf("仅剩 18 件") - 1));
        assertEquals("04", t.get(t.indexOf("明前茶") + 3));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        header.findViewById(R.id.ll_action2_title).performClick();
        ShopPublicStoreActivity pub = next(main, ShopPublicStoreActivity.class);
        waitForTexts(pub, "买山货，助乡村", "旌德野生灵芝", "临安山核桃仁");
    }

    /** 23: the native cart and product detail of the older shop screens, reached by class name. */
    @Test
    public void nativeCartAndProduct() {
        BaseActivity main = shop(true);
        main.jumpToActivityByName("com.pf.palmplanet.ui.activity.shopmall.ShopCarActivity");
        ShopCarActivity car = next(main, ShopCarActivity.class);
        car.findViewById(R.id.tv_all).performClick();
        assertEquals("1", car.allSelectedFlag);
        main.jumpToActivityByName("com.pf.palmplanet.ui.activity.shopmall.ShopMallProductDetailActivity");
        ShopMallProductDetailActivity product = next(main, ShopMallProductDetailActivity.class);
        View header = header(product.findViewById(R.id.recyclerView));
        header.findViewById(R.id.tv_specific).performClick();
        settle();
        header.findViewById(R.id.tv_coupon).performClick();
        settle();
        // the spec popup and the coupon list popup of the older product screen
        assertTrue(texts(product).containsAll(java.util.Arrays.asList("商品规格", "查看全部规格", "确认", "关闭")));
    }

    /** 24: orders: tabs, the list, cancel and confirm receipt change the order on the stand-in and in the list. */
    @Test
    public void orders() {
        BaseActivity main = shop(true);
        shopView(main).findViewById(R.id.iv_title_left).performClick();
        ShopMallOrderListActivity orders = next(main, ShopMallOrderListActivity.class);
        waitForTexts(orders, "全部", "待付款", "待收货");
        RecyclerView rv = orders.findViewById(R.id.recyclerView);
        waitForList(rv, "黄山毛峰 明前特级", "旌德宣纸 四尺", "确认收货", "取消订单");
        // confirm receipt of the order waiting for it
        JsonObject receiving = backend.rows("goodsOrders", o -> "2".equals(Backend.str(o, "status"))).get(0);
        clickText(rv, "确认收货");
        confirm(orders);
        waitFor(() -> "3".equals(Backend.str(receiving, "status")));
        // the 待付款 tab: cancelling its order takes it off the tab
        ((android.view.ViewGroup) ((android.view.ViewGroup) orders.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> listTexts(rv).contains("取消订单") && !listTexts(rv).contains("旌德宣纸 四尺"));
        clickText(rv, "取消订单");
        confirm(orders);
        waitFor(() -> "4".equals(Backend.str(backend.one("goodsOrders", "id", "1"), "status")));
        waitFor(() -> !listTexts(rv).contains("黄山毛峰 明前特级"));

        main.jumpToActivity(TicketOrderActivity.class);
        TicketOrderActivity tickets = next(main, TicketOrderActivity.class);
        RecyclerView trv = tickets.findViewById(R.id.recyclerView);
        waitForList(trv, "黄山风景区门票", "取消订单");
        clickText(trv, "取消订单");
        confirm(tickets);
        waitFor(() -> "4".equals(Backend.str(backend.one("ticketOrders", "id", "1"), "status")));
    }

    /** Clicks the first visible text view of the list with that text. */
    static void clickText(RecyclerView rv, String text) {
        listTexts(rv);
        View v = find(rv, text);
        if (v == null) throw new AssertionError("no " + text + " in " + listTexts(rv));
        v.performClick();
        settle();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The uni-app runtime as BaseApplication starts it for a user who has agreed (startApp agrees after the start). */
    static void uniRuntimeAsAtStart() {
        grantStorage();
        // the home tab records the server's "online" flag, which skips the package check; on this
        // fresh install the shop's package is not there yet, so the launcher has to fetch it first
        com.pf.palmplanet.util.helper.UniMpStarter.setStorageFlag(BaseApplication.getContext(), false);
        if (!DCUniMPSDK.getInstance().isInitialize()) {
            com.pf.palmplanet.util.helper.UniMpLauncher.initUniMp(BaseApplication.getContext(), () -> { });
        }
    }

}
