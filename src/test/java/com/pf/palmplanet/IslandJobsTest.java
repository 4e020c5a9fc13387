package com.pf.palmplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.ui.activity.destination.DntionSTicketOrderDetailActivity;
import com.pf.palmplanet.ui.activity.destination.DntionSTicketOrderSubmitActivity;
import com.pf.palmplanet.ui.activity.destination.DntionSceneryDetailActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelListActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelOrderCancelActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelOrderDetailActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelOrderSubmitActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelPayActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelPaySuccessActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelRecommendActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelSearchActivity;
import com.pf.palmplanet.ui.activity.destination.siderbar.CitySelectActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;

import cn.rallera.cplibrary.util.video.VideoCompressActivity;
import cn.rallera.cplibrary.widget.ratingbar.MaterialRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.model.dnation.EvaluateDntionImgBean;
import com.pf.palmplanet.ui.activity.destination.DntionEvaluateActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.Shadows;

/** Jobs 40-42: the native hotel and scenic ticket screens opened by a server "APP" jump, and the new-user coupon. */
public class IslandJobsTest extends AppTestBase {

    static MainActivity signedIn() {
        MainActivity main = startApp();
        signIn(main, "13800000001");
        return main;
    }

    @Test
    public void hotelScreensOpenedByClassName() {
        MainActivity main = signedIn();
        BaseActivity.jump(main, "APP", "com.pf.palmplanet.ui.activity.hotel.HotelRecommendActivity", "");
        HotelRecommendActivity recommend = next(main, HotelRecommendActivity.class);
        assertTrue(texts(recommend).contains("特价酒店"));

        recommend.findViewById(R.id.tv_city_cur).performClick();
        next(recommend, CitySelectActivity.class);
        recommend.findViewById(R.id.tv_brand).performClick();
        next(recommend, HotelSearchActivity.class);
        recommend.findViewById(R.id.btn_sure).performClick();
        HotelListActivity list = next(recommend, HotelListActivity.class);
        assertTrue(texts(list).contains("￥199起"));

        recommend.findViewById(R.id.ll_date).performClick();
        HotelOrderSubmitActivity submit = next(recommend, HotelOrderSubmitActivity.class);
        submit.findViewById(R.id.btn_sure).performClick();
        HotelOrderDetailActivity detail = next(submit, HotelOrderDetailActivity.class);
        detail.findViewById(R.id.btn_left).performClick();
        next(detail, HotelOrderCancelActivity.class);
        detail.findViewById(R.id.btn_sure).performClick();
        HotelPayActivity pay = next(detail, HotelPayActivity.class);
        pay.findViewById(R.id.btn_sure).performClick();
        HotelPaySuccessActivity success = next(pay, HotelPaySuccessActivity.class);
        assertTrue(texts(success).contains("支付订单"));
    }

    @Test
    public void scenicTicketBookingScreens() {
        MainActivity main = signedIn();
        BaseActivity.jump(main, "APP", "com.pf.palmplanet.ui.activity.destination.DntionSceneryDetailActivity", "");
        DntionSceneryDetailActivity scenery = next(main, DntionSceneryDetailActivity.class);
        RecyclerView tickets = scenery.findViewById(R.id.rv_ticket);
        assertTrue(tickets.getAdapter().getItemCount() > 0);

        scenery.findViewById(R.id.tv_des_note).performClick();
        settle();
        assertTrue(texts(scenery).contains("预订信息0"));
        scenery.findViewById(R.id.btn_sure).performClick();
        DntionSTicketOrderSubmitActivity submit = next(scenery, DntionSTicketOrderSubmitActivity.class);
        RecyclerView tourists = submit.findViewById(R.id.recyclerView);
        assertEquals(10, tourists.getAdapter().getItemCount());
        submit.findViewById(R.id.btn_sure).performClick();
        next(submit, DntionSTicketOrderDetailActivity.class);
    }

    @Test
    public void reviewWithPhotoAndVideoUploaded() throws Exception {
        MainActivity main = signedIn();
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        BaseActivity.jump(main, "APP", "com.pf.palmplanet.ui.activity.destination.DntionEvaluateActivity", "");
        DntionEvaluateActivity review = next(main, DntionEvaluateActivity.class);
        MaterialRatingBar stars = review.findViewById(R.id.rating_bar);
        stars.setRating(4);
        ((EditText) review.findViewById(R.id.et_content)).setText("很好玩");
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
        }

        review.findViewById(R.id.tv_right).performClick();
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

    /** Taps the tile at the position, then the picker's row with the label. */
    private static void pick(RecyclerView media, int position, String label) {
        media.measure(0, 0);
        media.layout(0, 0, 1000, 300);
        media.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        for (View v : views(picker.getWindow().getDecorView())) {
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) v.performClick();
        }
        settle();
    }

    private static List<View> views(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void newUserCouponTakenOnce() {
        MainActivity main = signedIn();
        BaseActivity.jump(main, "MODAL", "com.pf.palmplanet.util.ActivityUtils#newPeopleActivity", "");
        settle();
        View take = main.findViewById(R.id.act_linqu);
        assertNotNull(take);
        take.performClick();
        waitFor(() -> "领取成功!".equals(toast()));
        assertEquals(1, backend.tables.get("newPeopleCoupons").size());

        BaseActivity.jump(main, "MODAL", "com.pf.palmplanet.util.ActivityUtils#newPeopleActivity", "");
        settle();
        main.findViewById(R.id.act_linqu).performClick();
        waitFor(() -> "您已领取过新人专享".equals(toast()));
        assertEquals(1, backend.tables.get("newPeopleCoupons").size());
        assertNotNull(main.findViewById(R.id.act_linqu));
    }
}
