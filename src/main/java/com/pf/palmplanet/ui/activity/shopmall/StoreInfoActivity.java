/*
 * Shows a shop's profile: name, follower count, follow state and four star ratings loaded from the
 * server for the store id passed in the launch intent. jumpToMe stores the id under the "id" extra
 * and initData reads it into storeId. loadStoreInfo, called from initViews, sends that id, so it
 * needs initData to have run first. Tapping the follow text calls attentionStore, which sends the
 * follow request, restyles the button from the reply's boolean and posts that same state on the
 * EventBus.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.ratingbar.MaterialRatingBar;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.event.TextFlag;
import com.pf.palmplanet.model.cmnity.PraiseFocusBean;
import com.pf.palmplanet.model.shopmall.ShopStoreInfoBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class StoreInfoActivity extends SwipeBackActivity {

    @Bind(R.id.ll_store_info)
    LinearLayout llStoreInfo;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.ll_title_right)
    View llTitleRight;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.star_bar)
    MaterialRatingBar starBar;
    @Bind(R.id.tv_fans_count)
    TextView tvFansCount;
    @Bind(R.id.tv_attention)
    TextView tvAttention;
    @Bind(R.id.star_bar1)
    MaterialRatingBar starBar1;
    @Bind(R.id.tv_grade1)
    TextView tvGrade1;
    @Bind(R.id.star_bar2)
    MaterialRatingBar starBar2;
    @Bind(R.id.tv_grade2)
    TextView tvGrade2;
    @Bind(R.id.star_bar3)
    MaterialRatingBar starBar3;
    @Bind(R.id.tv_grade3)
    TextView tvGrade3;

    /**
     * Store id taken from the "id" intent extra; it is null when the activity was started without
     * that extra.
     */
    private String storeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_info;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getTitleText() {
        return "店铺信息";
    }

    /**
     * The extra key "id" must match the key initData reads, or storeId ends up null.
     */
    public static void jumpToMe(BaseActivity context, String objId) {
        Intent intent = new Intent();
        intent.putExtra("id", objId);
        context.startActivityWithAnimation(intent, StoreInfoActivity.class);
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected void initViews() {
        // Uses storeId, which initData fills from the intent.
        loadStoreInfo();
    }

    @Override
    public void initData() {
        // Read once per launch; the loading and follow requests both use this value.
        storeId = getIntent().getStringExtra("id");
    }

    private void attentionStore() {
        ProgressDialog2.show(getSelf(), "");
        // The boolean in the reply is used twice: it sets the button style and it goes out as the
        // store's new follow state in the event.
        PalmPlanetApi.getPraiseFocus3(storeId).subscribe(new BaseSubscriber<PraiseFocusBean>(getSelf()) {
            @Override
            protected void onSuccess(PraiseFocusBean response) {
                HomeViewHelper.setFollowState(getSelf(), response.isData(), tvAttention);
                // notify other screens that the follow state of this store changed
                EventBus.getDefault().post(new TextFlag(storeId, response.isData()));
            }
        });
    }

    private void loadStoreInfo() {
        // INVISIBLE rather than GONE keeps the block's space in the layout while the content stays
        // hidden until onSuccess fills it.
        llStoreInfo.setVisibility(View.INVISIBLE);
        PalmPlanetApi.getStoreInfo(storeId)
                .subscribe(new BaseSubscriber<ShopStoreInfoBean>(getSelf()) {
                    @Override
                    protected void onSuccess(ShopStoreInfoBean response) {

                        ShopStoreInfoBean.DataBean data = response.getData();

                        llStoreInfo.setVisibility(View.VISIBLE);
                        tvName.setText(data.getName());
                        tvFansCount.setText("粉丝数 " + data.getFunsCount());
                        HomeViewHelper.setFollowState(getSelf(), data.isFollowed(), tvAttention);

                        // Scores are rounded to whole stars before display, e.g. 3.6 becomes 4 and
                        // 3.4 becomes 3.
                        starBar.setRating(Math.round(data.getComprehensiveStars()));
                        // The picture is loaded only when baseInfo exists and its main picture is
                        // not empty; otherwise iv keeps what the layout gave it.
                        if (data.getBaseInfo() != null
                                && !StringUtils.isAnyObjectEmpty(data.getBaseInfo(), data.getBaseInfo().getMainPicture())) {
                            ImageLoader.loadCached(data.getBaseInfo().getMainPicture(), iv);
                        }

                        starBar1.setRating(Math.round(data.getGoodsStars()));
                        // The grade text is read back from the bar after rounding, so it shows the
                        // rounded value: a goods score of 4.4 is displayed as 4, not 4.4.
                        tvGrade1.setText(String.valueOf(starBar1.getRating()));

                        starBar2.setRating(Math.round(data.getStoreStars()));
                        tvGrade2.setText(String.valueOf(starBar2.getRating()));

                        // Same pattern for the third bar: the rounded logistics score sets both
                        // bar and text.
                        starBar3.setRating(Math.round(data.getLogisticsServiceStarts()));
                        tvGrade3.setText(String.valueOf(starBar3.getRating()));

                    }
                });

    }

    @OnClick({R.id.tv_attention})
    public void onViewClicked(View view) {
        // Only tv_attention is wired to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_attention:
                attentionStore();
                break;
        }
    }
}
