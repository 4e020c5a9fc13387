/*
 * Drives the shop tab of the app end to end under Robolectric, one test per job. Each test starts
 * MainActivity through shop(), optionally signs in, switches to the shop tab, then taps through
 * screens and checks visible texts, list rows and the records the backend holds. The helpers find
 * fragments by walking fragment managers recursively and collect row texts by binding each row in
 * turn. They also wrap waitFor so that a timeout reports what was actually on screen. Tests that
 * open the mini-program must call uniRuntimeAsAtStart before the tap that launches it, and several
 * tests read the shared backend after a UI action to confirm the change was stored.
 */
package com.pf.palmplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.ui.activity.destination.DntionSceneryListActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.ui.activity.person.TicketOrderActivity;
import com.pf.palmplanet.ui.activity.shopmall.*;
import com.pf.palmplanet.ui.fragment.ShopMallFragment;
import com.pf.palmplanet.ui.fragment.destination.DntionNewFragment;
import com.pf.palmplanet.ui.fragment.shopmall.ShopFindFragment;
import com.pf.palmplanet.ui.fragment.shopmall.ShopHomeFragment;
import com.pf.palmplanet.ui.fragment.shopmall.StoreDynamicFragment;
import com.pf.palmplanet.ui.fragment.shopmall.StoreHomeFragment;
import com.pf.palmplanet.ui.fragment.shopmall.StoreProductFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import io.dcloud.feature.sdk.DCUniMPSDK;

/** Jobs 17–24: the shop tab, local halls, categories, search, stores, promotions, cart and orders. */
public class ShopJobsTest extends AppTestBase {
    /**
     * Every signed-in test signs in with this same number, so the user-keyed backend checks below,
     * keyed by user id "1", all concern one account.
     */
    static final String PHONE = "13800000001";

    /** The 商城 tab of the app, signed in or as a guest. */
    private static BaseActivity shop(boolean signedIn) {
        MainActivity main = startApp();
        if (signedIn) signIn(main, PHONE);
        // Index 1 of the bottom tabs is the shop tab; the orders test taps index 0 to return to
        // the home tab. The activity itself is returned because the shop fragment lives inside it.
        tapTab(main.findViewById(R.id.tabLayout), 1);
        return main;
    }

    /**
     * The cast cannot fail, because type.isInstance has just approved the same object.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // The search is depth-first in manager order, and the first match wins. A child manager is
        // searched only when its fragment is added, because getChildFragmentManager throws
        // IllegalStateException on a fragment that is not attached.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        // Returns null when nothing in the tree matches; callers such as shopView and list then
        // fail with a NullPointerException rather than an assertion.
        return null;
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return fragment(a.getSupportFragmentManager(), type);
    }

    /** The view of the 商城 tab (MainActivity holds the other tabs' views too). */
    private static View shopView(BaseActivity main) {
        // Ids such as rl_shopCar, tv_search and recyclerView are looked up through this view. That
        // keeps a lookup from landing on a view with the same id in another tab.
        return fragment(main, ShopMallFragment.class).getView();
    }

    /** The list of the fragment's view. */
    private static RecyclerView list(Fragment f) {
        // Fails with a NullPointerException if the fragment has no view yet.
        return f.getView().findViewById(R.id.recyclerView);
    }

    /** The texts of all the list's rows (headers count), each row scrolled into the window in turn. */
    private static List<String> listTexts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Item count comes from the adapter, not from the children, so rows the recycler has not
        // bound yet are included too.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Texts are trimmed because goods names are padded with leading spaces kept for their
            // tag. A side effect is that the list is left scrolled to its last row, which is why
            // tests scroll back to position 0 before a screenshot.
            for (String t : texts(row(rv, i))) out.add(t.trim());
        }
        return out;
    }

    private static void waitForList(RecyclerView rv, String... expected) {
        try {
            // containsAll ignores order and needs each expected text only once. The texts are
            // rebuilt on every poll, so rows that arrive late are still seen.
            waitFor(() -> listTexts(rv).containsAll(Arrays.asList(expected)));
        } catch (AssertionError e) {
            // The timeout from waitFor is replaced by one that lists the expected texts next to
            // the rows actually present.
            throw new AssertionError("expected " + Arrays.toString(expected) + " in " + listTexts(rv));
        }
    }

    private static void waitForTexts(BaseActivity a, String... expected) {
        try {
            // Each expected text must equal the whole trimmed text of some view in the activity; a
            // substring does not count. For example, "粉丝数 121" must be one view's entire text.
            waitFor(() -> Arrays.stream(expected).allMatch(e -> texts(a).stream().anyMatch(t -> t.trim().equals(e))));
        } catch (AssertionError e) {
            throw new AssertionError("expected " + Arrays.toString(expected) + " in " + texts(a));
        }
    }

    /** The list's row that shows the text (a goods name follows the spaces kept for its tag), scrolled into the window. */
    private static View rowShowing(RecyclerView rv, String text) {
        // The first matching row wins. It is returned while scrolled into the window, so the
        // caller can tap it directly.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (texts(row).stream().anyMatch(t -> t.trim().equals(text))) return row;
        }
        throw new AssertionError("no " + text + " in " + listTexts(rv));
    }

    // ------------------------------------------------------------------------------- jobs

    /** 17 + 23: the shop home shows what the stand-in holds; a product and the cart icon open the mini-program. */
    @Test
    public void shopHomeShowsFeedOpensProductAndCart() throws Exception {
        BaseActivity main = shop(true);
        // Both labels showing means the shop tab has been laid out before the home fragment and
        // its list are looked up.
        waitForTexts(main, "商城", "发现");
        RecyclerView goods = list(fragment(main, ShopHomeFragment.class));
        // The expected texts span the header row (categories, promotion titles, halls) and the
        // goods below it, so the whole feed must have loaded.
        waitForList(goods, "特产美食", "文创手作", "限时秒杀", "公益商店", "安徽馆", "云南馆", "黄山毛峰 明前特级");
        // listTexts left the list at its end; scrolling back and drawing a frame puts the top of
        // the feed in the screenshot.
        goods.scrollToPosition(0); frame(); screenshot(main, "shop-home");
        // a good with a single tag shows it on its card
        assertTrue(texts(rowShowing(goods, "黄山毛峰 明前特级")).contains("包邮"));
        // the cart icon carries the number of goods in the user's cart on the stand-in
        TextView count = shopView(main).findViewById(R.id.rl_shopCar).findViewById(R.id.tv_num_car_goods);
        // Polled because the count appears only after the cart request answers. It must read
        // exactly "3" and be VISIBLE.
        waitFor(() -> "3".equals(count.getText().toString()) && count.getVisibility() == View.VISIBLE);

        // Must run before the tap: it grants storage permissions, clears the storage flag and
        // initialises the SDK. Without it the launcher never reaches the open call.
        uniRuntimeAsAtStart();
        tap(rowShowing(goods, "黄山毛峰 明前特级"));
        // the launcher checks for a newer package, downloads it, then opens it on a one-second timer
        waitFor(() -> {
            // Each poll advances the main looper by 200 ms, so the launcher's one-second timer
            // comes due after a few polls.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return DCUniMPSDK.getLastOpened() != null;
        });
        assertEquals("__UNI__D8C80EA", DCUniMPSDK.getLastOpened().appId);
        // The path is passed as the failure message so a mismatch shows the real path. startsWith
        // lets further query parameters follow the goods id.
        assertTrue(DCUniMPSDK.getLastOpened().path, DCUniMPSDK.getLastOpened().path.startsWith("/pages/goods/detail?goodsId=1"));
        // the flash sale's second good, by its picture as wide as its card
        View sale = ((android.view.ViewGroup) row(goods, 0).findViewById(R.id.ll_action1_content)).getChildAt(1);
        // Equal widths show the sale picture fills its card.
        assertEquals(sale.getWidth(), sale.findViewById(R.id.iv).getWidth());
        tap(reveal(sale.findViewById(R.id.iv)));
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            // getLastOpened still holds the earlier launch, so the wait is on the path changing to
            // the second sale good's id.
            return DCUniMPSDK.getLastOpened().path.startsWith("/pages/goods/detail?goodsId=6");
        });

        // The list was left scrolled by rowShowing; it is reset and laid out before the cart icon
        // is tapped.
        goods.scrollToPosition(0);
        frame();
        tap(shopView(main).findViewById(R.id.rl_shopCar));
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            // The cart icon opens the mini-program's cart page, not a native screen.
            return DCUniMPSDK.getLastOpened().path.startsWith("/pages/cart/cart");
        });
    }

    /** 23: a guest sees no cart count; a guest's product tap asks for login first. */
    @Test
    public void guestIsAskedToLogIn() throws Exception {
        BaseActivity main = shop(false);
        RecyclerView goods = list(fragment(main, ShopHomeFragment.class));
        waitForList(goods, "黄山毛峰 明前特级");
        // GONE rather than INVISIBLE, so the count takes no room for a guest.
        assertEquals(View.GONE, shopView(main).findViewById(R.id.rl_shopCar).findViewById(R.id.tv_num_car_goods).getVisibility());
        // the search field ends where the cart begins; a tap on the cart does not open the search
        View cart = shopView(main).findViewById(R.id.rl_shopCar);
        // The search field's right edge must not pass the cart's left edge.
        assertTrue(shopView(main).findViewById(R.id.tv_search).getRight() <= cart.getLeft());
        // If this tap opened the search, the next-activity check below would find the search
        // screen instead of LoginActivity and fail.
        tap(cart);
        tap(rowShowing(goods, "黄山毛峰 明前特级"));
        // A guest's product tap must lead to the login screen as the next activity started from
        // main.
        next(main, com.pf.palmplanet.ui.activity.login.LoginActivity.class);
    }

    /** 18: local halls: the list, a province hall with its cities, activities, types and goods, a city hall and its search. */
    @Test
    public void localHalls() throws Exception {
        BaseActivity main = shop(true);
        RecyclerView home = list(fragment(main, ShopHomeFragment.class));
        waitForList(home, "安徽馆");
        // The first home row's 更多 opens the list of all halls.
        tap(reveal(row(home, 0).findViewById(R.id.tv_more)));
        ShopMallPlaceListActivity halls = next(main, ShopMallPlaceListActivity.class);
        waitForTexts(halls, "安徽馆", "云南馆", "浙江馆");
        // The first hall row is tapped; the texts checked next show it is the 安徽 hall.
        tapRow(halls.findViewById(R.id.recyclerView), 0);
        // the hall item is the server's APP jump with the hall's id
        ShopProvinceDetailActivity province = next(halls, ShopProvinceDetailActivity.class);
        // The province page shows its cities and its flash-sale block together.
        waitForTexts(province, "安徽馆", "合肥馆", "黄山馆", "旌德馆", "限时秒杀");
        screenshot(province, "shop-province");
        // the arrow on the header opens the list of the province's cities
        tap(province, R.id.iv_city_more);
        // The arrow opens the same hall-list screen, this time filled with the province's cities
        // only.
        waitForTexts(next(province, ShopMallPlaceListActivity.class), "合肥馆", "黄山馆", "旌德馆");
        // the hall's goods below its header, pushed up as a finger does; its type 茶叶 shows only tea
        AppBarLayout bar = province.findViewById(R.id.appbar_layout);
        // Collapsing the header gives the goods list the window, so its rows can be bound and
        // read.
        swipe(bar, true);
        RecyclerView pgoods = province.findViewById(R.id.recyclerView);
        waitForList(pgoods, "旌德宣纸 四尺", "合肥烘糕 礼盒");
        // The default type lists the province's goods only; a Yunnan good must not appear.
        assertFalse(listTexts(pgoods).contains("普洱熟茶饼 357g"));
        tapTab(province.findViewById(R.id.tabL_bottom), 1);
        // After switching to tab 1, tea must appear and the paper must be gone, which shows the
        // list was replaced rather than appended to.
        waitFor(() -> listTexts(pgoods).contains("黄山毛峰 明前特级") && !listTexts(pgoods).contains("旌德宣纸 四尺"));
        // and pulled down again
        swipe(bar, false);
        // The first grid cell opens the first city, checked next as 合肥.
        tap(((android.view.ViewGroup) province.findViewById(R.id.gridL)).getChildAt(0));
        ShopCityDetailActivity city = next(province, ShopCityDetailActivity.class);
        waitForTexts(city, "合肥馆", "HEFEI");
        swipe(city.findViewById(R.id.appbar_layout), true);
        RecyclerView cgoods = city.findViewById(R.id.recyclerView);
        waitForList(cgoods, "合肥烘糕 礼盒");
        // A city's list leaves out goods from the province's other cities.
        assertFalse(listTexts(cgoods).contains("旌德宣纸 四尺"));
        // with the header pushed up the title bar turns white and its search stays readable
        assertEquals(Arrays.asList("搜索"), texts(city.findViewById(R.id.rl_title)));
        screenshot(city, "shop-city-collapsed");
        switchesToRows(cgoods);
        // The city's own search screen opens with that city's goods already listed.
        tap(city, R.id.tv_search);
        ShopStoreSearchActivity search = next(city, ShopStoreSearchActivity.class);
        waitForList(search.findViewById(R.id.recyclerView), "合肥烘糕 礼盒");
    }

    /** 19: a category icon opens the types and the goods of that type only. */
    @Test
    public void categories() throws Exception {
        BaseActivity main = shop(true);
        RecyclerView home = list(fragment(main, ShopHomeFragment.class));
        waitForList(home, "特产美食");
        // The first icon of the category row opens the category screen.
        tapRow(row(home, 0).findViewById(R.id.rv_module), 0);
        ShopFunctionActivity fun = next(main, ShopFunctionActivity.class);
        waitForTexts(fun, "特产美食", "文创手作", "生鲜农产");
        RecyclerView rv = fun.findViewById(R.id.recyclerView);
        waitForList(rv, "黄山毛峰 明前特级", "玫瑰鲜花饼 10枚");
        // The opening type lists its goods only, so a goods item of another type is absent.
        assertFalse(listTexts(rv).contains("旌德宣纸 四尺"));
        screenshot(fun, "shop-function");
        // the type opens its list under the bar once the tabs are pushed up; a type shows its goods only
        View toTop = fun.findViewById(R.id.iv_toTop);
        // The to-top button is hidden before any scrolling.
        assertFalse(toTop.isShown());
        tap(fun, R.id.tv_allKind);
        // The type is picked from the popup that tv_allKind opens.
        tapText(popup(fun), "零食糕点");
        waitFor(() -> listTexts(rv).contains("合肥烘糕 礼盒") && !listTexts(rv).contains("黄山毛峰 明前特级"));
        // The button takes the picked type's name as its label.
        assertEquals("零食糕点", ((TextView) fun.findViewById(R.id.tv_allKind)).getText().toString());
        switchesToRows(rv);
        // a row reads the goods' name first, its price with 起 at the bottom
        List<String> goods = texts(rowShowing(rv, "合肥烘糕 礼盒"));
        assertEquals("合肥烘糕 礼盒", goods.get(0).trim());
        // The text after the price must be 起. If "￥39.9" were missing, indexOf gives -1 and the
        // check reads index 0, the name, so it fails.
        assertEquals("起", goods.get(goods.indexOf("￥39.9") + 1));
        // pushed up, the to-top button brings the tabs back
        tap(toTop);
        // One second of looper time lets the scroll to the top finish before the tab is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tapTab(fun.findViewById(R.id.tl_function), 1);
        // Tab 1 switches the type so the paper item is listed.
        waitForList(rv, "旌德宣纸 四尺");
    }

    /** The grid/list switch beside the filters shows its picture: the goods stand two in a row, then one. */
    private static void switchesToRows(RecyclerView rv) {
        // Looked up from the root view because the switch sits beside the filters, outside the
        // list.
        android.widget.ImageView sw = rv.getRootView().findViewById(R.id.iv_switch);
        android.graphics.drawable.Drawable grid = sw.getDrawable();
        // In grid mode the first row is narrower than half the list, meaning two goods per row.
        // Example: a 1080-wide list needs a row narrower than 540.
        assertTrue(grid != null && row(rv, 0).getWidth() < rv.getWidth() / 2);
        tap(sw);
        // After the tap one good fills the row, so the row is wider than half.
        assertTrue(row(rv, 0).getWidth() > rv.getWidth() / 2);
        // The drawable is compared by identity, so the picture must be a different object, not
        // just redrawn.
        assertTrue(sw.getDrawable() != null && sw.getDrawable() != grid);
    }

    /** 20: search: recommended words, a search and its results, the history and clearing it. */
    @Test
    public void shopSearch() throws Exception {
        BaseActivity main = shop(true);
        tap(shopView(main).findViewById(R.id.tv_search));
        ShopMallSearchActivity search = next(main, ShopMallSearchActivity.class);
        // The recommended words load before anything is typed.
        waitForTexts(search, "黄山毛峰", "鲜花饼", "西湖龙井");
        EditText et = search.findViewById(R.id.et_search);
        type(et, "茶");
        // the suggestions hang below the field, which stays within reach
        waitFor(() -> popup(search) != null && texts(popup(search)).contains("普洱熟茶饼 357g"));
        tap(et);
        screenshot(search, "shop-search-suggestions");
        // Simulates the keyboard's search key, which is what submits the word.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ShopMallSearchResultActivity result = next(search, ShopMallSearchResultActivity.class);
        waitForTexts(result, "普洱熟茶饼 357g", "玫瑰鲜花饼 10枚");
        // The backend now holds exactly one history word, 茶, for user "1".
        assertEquals(java.util.Collections.singletonList("茶"), backend.marks("shopSearch", "1"));
        screenshot(result, "shop-search-result");
        // back on the search screen the history shows the word; clearing empties it on the stand-in
        resume(search);
        // the word is back in the field with its suggestions over the history: its clear icon closes them
        assertTrue(popup(search) != null);
        tapClearIcon(et);
        View delete = search.findViewById(R.id.ll_history_delete);
        // The history row with its delete control shows once the popup is closed.
        waitFor(() -> delete.getVisibility() == View.VISIBLE);
        tap(search, R.id.tv_history_delete);
        tap(search, R.id.tv_confirm);
        // Deleting needs the confirm in the dialog. The wait covers both the backend history
        // emptying and the history row hiding.
        waitFor(() -> backend.marks("shopSearch", "1").isEmpty() && delete.getVisibility() == View.GONE);
    }

    /** 21: stores: followed and visited stores, dynamics and their praise, a store with follow, its tabs, info and a coupon taken. */
    @Test
    public void stores() throws Exception {
        BaseActivity main = shop(true);
        // rb_find switches the shop tab to its 发现 page.
        tap(shopView(main).findViewById(R.id.rb_find));
        RecyclerView rv = list(fragment(main, ShopFindFragment.class));
        // The header labels, a dynamic's text and its praise count, 12, must all be listed.
        waitForList(rv, "推荐", "上新", "明前黄山毛峰到货，限量二百斤。", "12");
        // praise: the count goes up on the list and the mark is kept on the stand-in
        tap(row(rv, 1).findViewById(R.id.tv_praise));
        // Praise must both store a mark for dynamic "1" by user "1" and raise the shown count from
        // 12 to 13.
        waitFor(() -> backend.marked("shopPraise", "1", "1") && listTexts(rv).contains("13"));

        // a dynamic opens its store by the store's name (its middle is a photo, which opens the viewer)
        tap(row(rv, 1).findViewById(R.id.tv_name));
        ShopStoreDetailActivity store = next(main, ShopStoreDetailActivity.class);
        // The store opens as already followed, with 121 fans.
        waitForTexts(store, "徽州老街特产店", "已关注", "粉丝数 121");
        tap(store, R.id.tv_attention);
        // Tapping the follow button removes the follow mark from the backend, then the label
        // changes to 关注.
        waitFor(() -> !backend.marked("storeFollow", "1", "1"));
        waitForTexts(store, "关注");
        screenshot(store, "shop-store");

        // the store's goods and dynamics tabs
        tapTab(store.findViewById(R.id.tabLayout), 1);
        waitForList(list(fragment(store, StoreProductFragment.class)), "黄山毛峰 明前特级");
        tapTab(store.findViewById(R.id.tabLayout), 2);
        waitForList(list(fragment(store, StoreDynamicFragment.class)), "明前黄山毛峰到货，限量二百斤。");
        // The tabs return to 0 so that StoreHomeFragment, whose coupon row is read next, is the
        // one shown.
        tapTab(store.findViewById(R.id.tabLayout), 0);

        RecyclerView storeHome = list(fragment(store, StoreHomeFragment.class));
        // the coupons under their title, 全部 beside it
        assertEquals(Arrays.asList("优惠券", "全部"), texts(row(storeHome, 0)).subList(0, 2));
        tap(reveal(row(storeHome, 0).findViewById(R.id.tv_all)));
        ShopStoreCouponActivity coupons = next(store, ShopStoreCouponActivity.class);
        waitForTexts(coupons, "新客立减券", "立即领取");
        // the amount with its sign (not a fixed ¥0)
        RecyclerView crv = coupons.findViewById(R.id.recyclerView);
        // Row 1 reads its sign, its amount and its name, in that order.
        assertEquals(Arrays.asList("￥", "20.0", "新客立减券"), texts(row(crv, 1)).subList(0, 3));
        tapRow(crv, 1);
        // Taking the coupon adds a userCoupons row for user "1" and coupon "2"; the take button
        // then disappears.
        waitFor(() -> !backend.rows("userCoupons", u -> "1".equals(Backend.str(u, "userId")) && "2".equals(Backend.str(u, "couponId"))).isEmpty());
        waitFor(() -> !texts(coupons).contains("立即领取"));
        // a coupon already taken is not asked for again
        int taken = backend.table("userCoupons").size();
        tapRow(crv, 0);
        // Tapping the first, already taken coupon must not add a row. The count is read straight
        // after the tap.
        assertEquals(taken, backend.table("userCoupons").size());

        tap(store, R.id.ll_store_info);
        StoreInfoActivity info = next(store, StoreInfoActivity.class);
        // After the unfollow the fan count reads 120, one less than the 121 shown before.
        waitForTexts(info, "徽州老街特产店", "粉丝数 120");
        assertEquals(Arrays.asList("徽州老街特产店", "粉丝数 120", "关注", "商品评分", "5.0", "店铺评分", "5.0", "物流服务", "4.0"),
                texts(info.findViewById(R.id.ll_store_info)));
        screenshot(info, "shop-store-info");

        // back on 发现, the header's second choice shows the stores the user visited, not those followed
        tap(row(rv, 0).findViewById(R.id.rb2));
        waitFor(() -> texts(row(rv, 0)).contains("徽州老街特产店") && !texts(row(rv, 0)).contains("云岭茶香铺"));
        // and its 全部 opens the list of the stores visited
        tap(row(rv, 0).findViewById(R.id.tv_all));
        ShopMallStoreListActivity all = next(main, ShopMallStoreListActivity.class);
        waitForTexts(all, "我关注的", "最近访问", "徽州老街特产店");
        // The store list opens on tab 1, the recently visited stores.
        assertEquals(1, ((com.flyco.tablayout.CommonTabLayout) all.findViewById(R.id.tabLayout)).getCurrentTab());
        // a store reads its picture beside its name, then its stars and fans under the name
        View visited = rowShowing(all.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().getGlobalVisibleRect(new android.graphics.Rect()))
                .map(ShopJobsTest::list).findFirst().get(), "徽州老街特产店");
        // A visited store row carries exactly two texts, its name and its fans.
        assertEquals(Arrays.asList("徽州老街特产店", "粉丝数 120"), texts(visited));
        // The picture ends left of the name's column, and the name ends above the star bar.
        assertTrue(visited.findViewById(R.id.iv).getRight() < ((View) visited.findViewById(R.id.tv_name).getParent()).getLeft()
                && visited.findViewById(R.id.tv_name).getBottom() <= visited.findViewById(R.id.star_bar).getTop());
    }

    /** 22: promotions reached by the server's APP jumps: group buy → flash sale with its countdown; the charity store. */
    @Test
    public void promotions() throws Exception {
        BaseActivity main = shop(true);
        RecyclerView home = list(fragment(main, ShopHomeFragment.class));
        waitForList(home, "限时秒杀");
        // The first promotion title's jump opens the group-buy screen.
        tap(reveal(row(home, 0).findViewById(R.id.ll_action1_title)));
        ShopSpellGroupActivity spell = next(main, ShopSpellGroupActivity.class);
        RecyclerView srv = spell.findViewById(R.id.recyclerView);
        waitForList(srv, "黄山毛峰 明前特级", "已拼 56 件", "徽州臭鳜鱼");
        // the flash sale under its title, each sale its name then its prices; the group buys without their goods' tags (徽菜)
        assertEquals(Arrays.asList("限时秒杀", "全部", "黄山毛峰 明前特级", "￥128", "￥168.0"), texts(row(srv, 0)).subList(0, 5));
        assertFalse(listTexts(srv).contains("徽菜"));
        srv.scrollToPosition(0); frame(); screenshot(spell, "shop-spell");
        // The flash sale's 全部 opens the full sale list.
        tap(reveal(row(srv, 0).findViewById(R.id.tv_all)));
        ShopSeckillListActivity seckill = next(spell, ShopSeckillListActivity.class);
        // a sale reads its name first, then its hours left counted down from the stand-in's end time
        List<String> t = texts(rowShowing(seckill.findViewById(R.id.recyclerView), "黄山毛峰 明前特级"));
        assertEquals("黄山毛峰 明前特级", t.get(0));
        // The text right after 剩余 is the hour count, 04, computed from the end time the backend
        // returned.
        assertEquals(Arrays.asList("剩余", "04"), t.subList(t.indexOf("剩余"), t.indexOf("剩余") + 2));
        assertTrue(t.contains("仅剩 18 件"));
        screenshot(seckill, "shop-seckill");
        // Two seconds of looper time let the countdown tick before the test leaves the screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The second promotion title on the home row opens the charity store, started from main.
        tap(reveal(row(home, 0).findViewById(R.id.ll_action2_title)));
        ShopPublicStoreActivity pub = next(main, ShopPublicStoreActivity.class);
        waitForTexts(pub, "买山货，助乡村");
        waitForList(pub.findViewById(R.id.recyclerView), "旌德野生灵芝", "临安山核桃仁");
    }

    /** 23: the native cart and product detail of the older shop screens, reached by class name. */
    @Test
    public void nativeCartAndProduct() throws Exception {
        BaseActivity main = shop(true);
        // Started by class name through the activity's name-based jump, as the older screens are
        // reached.
        main.jumpToActivityByName("com.pf.palmplanet.ui.activity.shopmall.ShopCarActivity");
        ShopCarActivity car = next(main, ShopCarActivity.class);
        tap(car, R.id.tv_all);
        // Select-all sets the activity's flag to "1".
        assertEquals("1", car.allSelectedFlag);
        main.jumpToActivityByName("com.pf.palmplanet.ui.activity.shopmall.ShopMallProductDetailActivity");
        ShopMallProductDetailActivity product = next(main, ShopMallProductDetailActivity.class);
        RecyclerView prv = product.findViewById(R.id.recyclerView);
        // The spec line opens a popup with the spec title, the all-specs link and a confirm
        // button.
        tap(row(prv, 0).findViewById(R.id.tv_specific));
        assertTrue(texts(popup(product)).containsAll(Arrays.asList("商品规格", "查看全部规格", "确认")));
        tapText(product, "确认");
        // the page scrolls as one: down at the recommended goods the tab bar shows 为你推荐; its 商品 brings the top back
        reveal(row(prv, prv.getAdapter().getItemCount() - 1));
        com.pf.palmplanet.widget.MyCommonTabLayout tabs = product.findViewById(R.id.tl_top);
        assertTrue(tabs.isShown());
        // At the bottom the top tab bar is shown and marks tab 2.
        assertEquals(2, tabs.getCurrentTab());
        // Tab 0 scrolls the page back up, so row 0 and its coupon line are bound again.
        tapTab(tabs, 0);
        tap(row(prv, 0).findViewById(R.id.tv_coupon));
        // the coupon list popup of the older product screen
        assertTrue(texts(popup(product)).containsAll(Arrays.asList("优惠券", "关闭")));
        screenshot(product, "shop-product");
    }

    /** 24: orders: tabs, the list, cancel and confirm receipt change the order on the stand-in and in the list. */
    @Test
    public void orders() throws Exception {
        BaseActivity main = shop(true);
        // The title bar's left icon of the shop tab opens the order list.
        tap(shopView(main).findViewById(R.id.iv_title_left));
        ShopMallOrderListActivity orders = next(main, ShopMallOrderListActivity.class);
        waitForTexts(orders, "全部", "待付款", "待收货");
        RecyclerView rv = orders.findViewById(R.id.recyclerView);
        waitForList(rv, "黄山毛峰 明前特级", "旌德宣纸 四尺", "确认收货", "取消订单");
        rv.scrollToPosition(0); frame(); screenshot(orders, "shop-orders");
        assertFalse(texts(orders).contains("¥0"));
        // confirm receipt of the order waiting for it
        JsonObject receiving = backend.rows("goodsOrders", o -> "2".equals(Backend.str(o, "status"))).get(0);
        // The row holding the button is found first, then the button's text is tapped within that
        // row.
        tapText(rowShowing(rv, "确认收货"), "确认收货");
        tap(orders, R.id.tv_confirm);
        // Confirming receipt moves the order's status from "2" to "3".
        waitFor(() -> "3".equals(Backend.str(receiving, "status")));
        // the 待付款 tab: cancelling its order takes it off the tab
        tapTab(orders.findViewById(R.id.tabLayout), 1);
        // On the 待付款 tab the order waiting for receipt, with the paper, is no longer listed.
        waitFor(() -> listTexts(rv).contains("取消订单") && !listTexts(rv).contains("旌德宣纸 四尺"));
        tapText(rowShowing(rv, "取消订单"), "取消订单");
        tap(orders, R.id.tv_confirm);
        // Cancelling sets order "1" to status "4", and its good then leaves the list.
        waitFor(() -> "4".equals(Backend.str(backend.one("goodsOrders", "id", "1"), "status")));
        waitFor(() -> !listTexts(rv).contains("黄山毛峰 明前特级"));

        // the ticket orders: the 订单 of the menu of the home tab's scenic list
        tapTab(main.findViewById(R.id.tabLayout), 0);
        // The home tab's destination choice shows the module row that holds 景点.
        tap(main.findViewById(R.id.rb_destination));
        RecyclerView modules = fragment(main, DntionNewFragment.class).getView().findViewById(R.id.rv_module);
        waitFor(() -> texts(modules).contains("景点"));
        tapText(modules, "景点");
        DntionSceneryListActivity scenery = next(main, DntionSceneryListActivity.class);
        // The right title icon opens a menu whose 订单 entry opens the ticket orders.
        tap(scenery, R.id.iv_title_right);
        tapText(scenery, "订单");
        TicketOrderActivity tickets = next(scenery, TicketOrderActivity.class);
        RecyclerView trv = tickets.findViewById(R.id.recyclerView);
        waitForList(trv, "黄山风景区门票", "取消订单");
        tapText(rowShowing(trv, "取消订单"), "取消订单");
        tap(tickets, R.id.tv_confirm);
        // Cancelling the ticket order sets ticket order "1" to status "4".
        waitFor(() -> "4".equals(Backend.str(backend.one("ticketOrders", "id", "1"), "status")));
    }

    /** The uni-app runtime as BaseApplication starts it for a user who has agreed (startApp agrees after the start). */
    private static void uniRuntimeAsAtStart() {
        // Storage permissions are granted on the application's shadow, which the launcher needs to
        // store the downloaded package.
        Shadows.shadowOf(BaseApplication.getContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the home tab records the server's "online" flag, which skips the package check; on this
        // fresh install the shop's package is not there yet, so the launcher has to fetch it first
        com.pf.palmplanet.util.helper.UniMpStarter.setStorageFlag(BaseApplication.getContext(), false);
        // Initialised only once, because SDK state outlives a single launch; later calls skip the
        // init.
        if (!DCUniMPSDK.getInstance().isInitialize()) {
            // Nothing needs to happen after initialisation, so the callback is empty.
            com.pf.palmplanet.util.helper.UniMpLauncher.initUniMp(BaseApplication.getContext(), () -> { });
        }
    }

    /** A finger's swipes on the header, from the middle of what shows of it to the window's edge, until it is collapsed (up) or expanded. */
    private static void swipe(AppBarLayout bar, boolean up) {
        Rect shown = new Rect();
        // At most five drags. The loop stops once the top reaches minus the total scroll range
        // (collapsed) or 0 (expanded). For example, with a range of 300 the bar counts as
        // collapsed at top -300.
        for (int i = 0; i < 5 && bar.getTop() != (up ? -bar.getTotalScrollRange() : 0); i++) {
            bar.getLocalVisibleRect(shown);
            int[] at = new int[2];
            bar.getLocationInWindow(at);
            // y is the window position of the visible part's centre. The drag starts there, in the
            // bar's own coordinates.
            float y = at[1] + shown.centerY();
            // Moving up by y ends at the window's top edge, and moving down by the root height
            // minus y ends at its bottom edge. Example: centre at 400 in a 1920-high window gives
            // -400 up or 1520 down.
            drag(bar, shown.centerX(), shown.centerY(), 0, up ? -y : bar.getRootView().getHeight() - y);
        }
    }
}
