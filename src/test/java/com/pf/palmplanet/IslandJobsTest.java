package com.pf.palmplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.EvaluateDntionImgBean;
import com.pf.palmplanet.ui.activity.destination.DntionEvaluateActivity;
import com.pf.palmplanet.ui.activity.destination.DntionSTicketOrderDetailActivity;
import com.pf.palmplanet.ui.activity.destination.DntionSTicketOrderSubmitActivity;
import com.pf.palmplanet.ui.activity.destination.DntionSceneryDetailActivity;
import com.pf.palmplanet.ui.activity.destination.siderbar.CitySelectActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelHomeActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelListActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelOrderCancelActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelOrderDetailActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelOrderSubmitActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelPayActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelPaySuccessActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelRecommendActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelSearchActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.ui.fragment.home.HomeRefactorFragment;

import cn.rallera.cplibrary.util.video.VideoCompressActivity;
import cn.rallera.cplibrary.widget.ratingbar.MaterialRatingBar;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Jobs 40-42: the native hotel and scenic ticket screens opened by a server "APP" jump, and the new-user coupon. */
public class IslandJobsTest extends AppTestBase {

    static MainActivity signedIn() {
        MainActivity main = startApp();
        signIn(main, "13800000001");
        return main;
    }

    /** Job 40: the hotel screens show their parts, the price and phone code dialogs open, and the booking goes through to paid. */
    @Test
    public void hotelBooking() throws Exception {
        MainActivity main = signedIn();
        BaseActivity.jump(main, "APP", "com.pf.palmplanet.ui.activity.hotel.HotelHomeActivity", "");
        HotelHomeActivity home = next(main, HotelHomeActivity.class);
        assertTrue(texts(home).contains("酒店"));

        BaseActivity.jump(main, "APP", "com.pf.palmplanet.ui.activity.hotel.HotelRecommendActivity", "");
        HotelRecommendActivity recommend = next(main, HotelRecommendActivity.class);
        assertTrue(texts(recommend).containsAll(Arrays.asList("选择城市", "入住日期", "酒店名/品牌", "价格/星级", "特价酒店", "精品酒店")));
        assertTrue(row(recommend.findViewById(R.id.rv_good), 0).getHeight() > 0);
        NestedScrollView page = recommend.findViewById(R.id.scrollView);
        page.scrollTo(0, page.getChildAt(0).getHeight());
        assertTrue(texts(recommend).containsAll(Arrays.asList("景点", "酒店", "美食", "商城")));
        assertTrue(row(recommend.findViewById(R.id.rv_around), 0).getHeight() > 0);
        page.scrollTo(0, 0);

        tap(recommend, R.id.tv_city_cur);
        CitySelectActivity cities = next(recommend, CitySelectActivity.class);
        waitFor(() -> texts(cities).containsAll(Arrays.asList("目的地", "B", "北京", "H", "杭州")));

        tap(recommend, R.id.tv_brand);
        HotelSearchActivity search = next(recommend, HotelSearchActivity.class);
        tapText(search.findViewById(R.id.fbl_history), "历史1");
        assertEquals("历史1", toast());

        tap(recommend, R.id.tv_price);
        Dialog price = ShadowDialog.getLatestDialog();
        View prices = price.getWindow().getDecorView();
        assertTrue(texts(prices).containsAll(Arrays.asList("¥600 - 1000", "三星/舒适")));
        // the picked price stands out from the others
        RecyclerView priceRows = prices.findViewById(R.id.rv_price);
        tapRow(priceRows, 1);
        assertTrue(differ(pixel(row(priceRows, 1).findViewById(R.id.tv)), pixel(row(priceRows, 0).findViewById(R.id.tv))));
        tapText(prices, "确定");
        assertFalse(price.isShowing());

        tap(recommend, R.id.btn_sure);
        HotelListActivity list = next(recommend, HotelListActivity.class);
        assertTrue(texts(list).containsAll(Arrays.asList("排序", "价格", "位置", "筛选", "￥199起")));
        assertFalse(texts(list).toString(), String.join("", texts(list)).contains("¥0"));
        // the sort picked is marked when the sorts open again
        tap(list, R.id.ll_sort);
        View sorts = Shadows.shadowOf(list.getApplication()).getLatestPopupWindow().getContentView();
        tapText(sorts, "价格优先");
        assertTrue(texts(list).contains("价格优先"));
        tap(list, R.id.ll_sort);
        sorts = Shadows.shadowOf(list.getApplication()).getLatestPopupWindow().getContentView();
        // the window opens under the tab row, which stays in sight
        int[] window = new int[2], tabs = new int[2];
        sorts.getLocationOnScreen(window);
        View line = list.findViewById(R.id.ll_anchor);
        line.getLocationOnScreen(tabs);
        assertEquals(tabs[1] + line.getHeight(), window[1]);
        // the sorts on the window's white ground, 关闭 below them
        assertEquals(Arrays.asList("好评优先", "价格优先", "距离优先", "关闭"), texts(sorts));
        RecyclerView sortRows = sorts.findViewById(R.id.recyclerView);
        assertTrue(differ(end(row(sortRows, 1).findViewById(R.id.tv)), end(row(sortRows, 0).findViewById(R.id.tv))));
        tapText(sorts, "关闭");

        tap(recommend, R.id.ll_date);
        HotelOrderSubmitActivity submit = next(recommend, HotelOrderSubmitActivity.class);
        tap(submit, R.id.tv_phone_ex);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "+852");
        assertEquals("+852", toast());
        tap(submit, R.id.btn_sure);
        HotelOrderDetailActivity detail = next(submit, HotelOrderDetailActivity.class);
        assertTrue(String.join("", texts(detail)).contains("124567651231"));
        tap(detail, R.id.btn_left);
        HotelOrderCancelActivity cancel = next(detail, HotelOrderCancelActivity.class);
        // (a single-line centred check box is scrolled within itself: texts() of the whole screen misplaces it)
        assertEquals(Arrays.asList("订单信息填错了0"), texts(((ViewGroup) cancel.findViewById(R.id.fbl)).getChildAt(0)));
        tap(detail, R.id.btn_sure);
        HotelPayActivity pay = next(detail, HotelPayActivity.class);
        assertTrue(String.join("", texts(pay)).contains("如家酒店"));
        tap(pay, R.id.btn_sure);
        HotelPaySuccessActivity success = next(pay, HotelPaySuccessActivity.class);
        screenshot(success, "island-success");
        assertTrue(texts(success).containsAll(Arrays.asList("支付订单", "支付成功")));
    }

    /** Job 41: a scenic spot's ticket booked through its notes, tourists and order detail, then a review with a photo and a video. */
    @Test
    public void scenicTicketToReview() throws Exception {
        MainActivity main = signedIn();
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        BaseActivity.jump(main, "APP", "com.pf.palmplanet.ui.activity.destination.DntionSceneryDetailActivity", "");
        DntionSceneryDetailActivity scenery = next(main, DntionSceneryDetailActivity.class);
        assertTrue(texts(scenery).contains("预订须知"));
        // the travel photos load at once, and the refresh spinner stops
        assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) scenery.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        // below the tickets: the nearby tabs and cards, then the travel photos
        tapText(reveal(scenery.findViewById(R.id.ll_nearby)), "酒店");
        reachable(reveal(row(scenery.findViewById(R.id.rv_nearby), 0)));
        reachable(reveal(row(scenery.findViewById(R.id.recyclerView), 0)));
        // the ticket list under the overview: a kind opens to its times, each booked through 预订
        RecyclerView tickets = scenery.findViewById(R.id.rv_ticket);
        List<String> kind = texts(reveal(row(tickets, 0)));
        assertTrue(kind.toString(), kind.contains("门票预订0") && kind.size() == 2 && kind.get(1).endsWith("票"));
        tapRow(tickets, 0);
        tapText(reveal(row(tickets, 1)), "预订");
        assertTrue(texts(scenery.findViewById(R.id.ll_add_info)).contains("预订信息0"));
        screenshot(scenery, "island-scenery-note");
        tapText(scenery, "确定");
        DntionSTicketOrderSubmitActivity submit = next(scenery, DntionSTicketOrderSubmitActivity.class);
        assertTrue(texts(submit).contains("出行人"));
        RecyclerView tourists = submit.findViewById(R.id.recyclerView);
        assertEquals(10, tourists.getAdapter().getItemCount());
        // the picked tourist's check shows blue, the others grey
        tapRow(tourists, 1);
        assertEquals(0xFF1E88E5, pixel(row(tourists, 1).findViewById(R.id.iv_select)));
        assertTrue(differ(pixel(row(tourists, 1).findViewById(R.id.iv_select)), pixel(row(tourists, 0).findViewById(R.id.iv_select))));
        tapText(submit, "确定");
        DntionSTicketOrderDetailActivity detail = next(submit, DntionSTicketOrderDetailActivity.class);
        assertTrue(texts(detail).contains("出行信息"));
        tapText(detail, "确定");
        DntionEvaluateActivity review = next(detail, DntionEvaluateActivity.class);

        MaterialRatingBar stars = review.findViewById(R.id.rating_bar);
        reachable(stars);
        touch(stars, stars.getPaddingLeft() + 0.78f * (stars.getWidth() - stars.getPaddingLeft() - stars.getPaddingRight()), stars.getHeight() / 2f);
        assertEquals(4f, stars.getRating(), 0f);
        type(review.findViewById(R.id.et_content), "很好玩");
        assertEquals("3/500", ((TextView) review.findViewById(R.id.tv_num)).getText().toString());
        RecyclerView media = review.findViewById(R.id.recyclerView);

        // a photo from the camera
        pick(media, 0, "拍照");
        ShadowActivity.IntentForResult camera = started(review, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(review.getExternalCacheDir(), out.getLastPathSegment()).toPath(), new byte[]{1, 2, 3});
        Shadows.shadowOf(review).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> media.getAdapter().getItemCount() == 2);

        // a video file: one over 15 s is refused, a short one is repacked and uploaded
        File video = new File(review.getExternalCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{4, 5, 6});
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        pick(media, 1, "视频文件");
        ShadowActivity.IntentForResult album = started(review, Intent.ACTION_PICK);
        Shadows.shadowOf(review).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals("视频不得超过15秒", toast());
        assertNull(started(review, null));

        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        pick(media, 1, "视频文件");
        album = started(review, Intent.ACTION_PICK);
        Shadows.shadowOf(review).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        ShadowActivity.IntentForResult compress = started(review, null);
        Shadows.shadowOf(review).receiveResult(compress.intent, Activity.RESULT_OK,
                new Intent().putExtra("intent_compress_video_path", video.getAbsolutePath()));
        waitFor(() -> "上传成功".equals(toast()));
        assertEquals(3, media.getAdapter().getItemCount());
        List<?> items = ((BaseQuickAdapter<?, ?>) media.getAdapter()).getData();
        for (int i = 0; i < 2; i++) {
            String url = ((EvaluateDntionImgBean) items.get(i)).getUrl();
            assertTrue(url, url.startsWith(backend.url() + "files/") && backend.file(url.substring(backend.url().length() + 6)).isFile());
            // the video and the photo are drawn as tiles
            View tile = row(media, i).findViewById(R.id.iv);
            assertTrue(tile.isShown() && tile.getWidth() > 0 && tile.getHeight() > 0);
        }

        // a tile opens the viewer, which its title bar closes again
        tapRow(media, 0);
        View viewer = popup(review);
        screenshot(review, "island-review-viewer");
        assertTrue(texts(viewer).toString(), texts(viewer).containsAll(Arrays.asList("1/2", "删除")));
        tap(viewer.findViewById(R.id.ll_title_back));
        assertNull(popup(review));

        screenshot(review, "island-review");
        tap(review, R.id.tv_right);
        assertEquals("评价提交中", toast());
    }

    /** The next activity started for a result with the action (null: the video repacking screen), or null. */
    private static ShadowActivity.IntentForResult started(Activity a, String action) {
        for (ShadowActivity.IntentForResult r; (r = Shadows.shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (action == null ? r.intent.getComponent() != null
                    && VideoCompressActivity.class.getName().equals(r.intent.getComponent().getClassName())
                    : action.equals(r.intent.getAction())) return r;
        }
        return null;
    }

    /** The colour the view draws in the middle of its top padding (its background, not its text), or at its centre. */
    private static int pixel(View v) {
        return render(v).getPixel(v.getWidth() / 2, v.getPaddingTop() > 0 ? v.getPaddingTop() / 2 + 1 : v.getHeight() / 2);
    }

    /** The colour the view draws at the end of its content, half way down (where a mark after its text is). */
    private static int end(View v) {
        return render(v).getPixel(v.getWidth() - v.getPaddingRight() - 4, v.getHeight() / 2);
    }

    /** Whether two colours are told apart at a glance: their red, green and blue differ by 60 or more in sum. */
    private static boolean differ(int a, int b) {
        return Math.abs(android.graphics.Color.red(a) - android.graphics.Color.red(b)) + Math.abs(android.graphics.Color.green(a) - android.graphics.Color.green(b))
                + Math.abs(android.graphics.Color.blue(a) - android.graphics.Color.blue(b)) >= 60;
    }

    /** Taps the tile at the position, then the picker's row with the label. */
    private static void pick(RecyclerView media, int position, String label) {
        tapRow(media, position);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    /** Job 42: the home page's 新人专享 offers the coupon; once it is taken, the app no longer offers it. */
    @Test
    public void newUserCouponTakenOnce() throws Exception {
        MainActivity main = signedIn();
        tapTab(main.findViewById(R.id.tabLayout), 0);
        RecyclerView modules = ((HomeRefactorFragment) main.getSupportFragmentManager().getFragments().get(0))
                .getWorldFragment().getView().findViewById(R.id.rv_module);
        waitFor(() -> texts(modules).contains("新人专享"));
        // the entries lie below the page's first screen: the user scrolls down to them
        ArrayList<View> entry = new ArrayList<>();
        modules.findViewsWithText(entry, "新人专享", View.FIND_VIEWS_WITH_TEXT);
        tap(reveal(entry.get(0)));
        waitFor(() -> main.findViewById(R.id.act_linqu) != null);
        TextView take = main.findViewById(R.id.act_linqu);
        assertTrue(texts((View) take.getParent().getParent()).contains("立即领取"));
        assertTrue(take.getWidth() >= take.getPaint().measureText("立即领取"));
        screenshot(main, "island-coupon");
        tap(take);
        waitFor(() -> "领取成功!".equals(toast()));
        assertNull(main.findViewById(R.id.act_linqu));
        assertEquals(1, backend.tables.get("newPeopleCoupons").size());

        tapText(modules, "新人专享");
        waitFor(() -> "您已领取过新人专享".equals(toast()));
        assertNull(main.findViewById(R.id.act_linqu));
        assertEquals(1, backend.tables.get("newPeopleCoupons").size());
    }
}
