/*
 * Shows the user's trips as 174dp-tall cards. The fullWidth flag picks between full-width cards
 * and the horizontal-row sizing. Tapping a card navigates through BaseActivity.jump with the
 * record's type, URL and id. The menu icon on each card opens a popup: entry 1 calls the server,
 * removes the trip locally and notifies the JourneyDeleteListener, and any other entry shares the
 * app. updateData either replaces the list or appends a page of records.
 */
package com.pf.palmplanet.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.customization.MineTripBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.widget.CropRoundImageView;

import java.util.List;

public class MyJourneyAdapter extends BaseQuickAdapter<MineTripBean.DataBean.RecordsBean, BaseViewHolder> {

    BaseActivity activity;
    /**
     * true gives full-width cards with 15dp left, top and right margins; false gives the
     * horizontal-row sizing and margins below.
     */
    private boolean fullWidth;
    /**
     * Invoked without a null check after a successful delete, so it must be set whenever deletion
     * can be reached.
     */
    private JourneyDeleteListener deleteListener;

    public MyJourneyAdapter(BaseActivity activity, List<MineTripBean.DataBean.RecordsBean> data, boolean fullWidth, JourneyDeleteListener deleteListener) {
        super(R.layout.item_my_journey, data);
        this.activity = activity;
        this.fullWidth = fullWidth;
        this.deleteListener = deleteListener;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineTripBean.DataBean.RecordsBean bean = getData().get(position);
                BaseActivity.jump(activity, bean.getType(), bean.getJumpUrl(), bean.getUuuid());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTripBean.DataBean.RecordsBean item) {
        RelativeLayout rl = helper.getView(R.id.rl_root);
        FrameLayout.LayoutParams lp;
        if (fullWidth) {
            lp = new FrameLayout.LayoutParams(-1, ScreenUtils2.dip2px(activity, 174.0F));
            lp.setMargins(ScreenUtils2.dip2px(activity, 15.0F), ScreenUtils2.dip2px(activity, 15.0F),
                    ScreenUtils2.dip2px(activity, 15.0F), 0);
        } else {
            // in a horizontal list, cards are narrowed when there is more than one
            if (getData().size() > 1) {
                // e.g. with 3 trips each card is 294dp wide; with exactly 1 trip the card fills
                // the width.
                lp = new FrameLayout.LayoutParams(ScreenUtils2.dip2px(activity, 294.0F),
                        ScreenUtils2.dip2px(activity, 174.0F));
            } else {
                lp = new FrameLayout.LayoutParams(-1, ScreenUtils2.dip2px(activity, 174.0F));
            }
            // Only the first card gets a 15dp leading margin; every card has 10dp on its right,
            // which spaces the cards apart.
            if (helper.getLayoutPosition() == 0) {
                lp.setMargins(ScreenUtils2.dip2px(activity, 15.0F), 0, ScreenUtils2.dip2px(activity, 10.0F), 0);
            } else {
                lp.setMargins(0, 0, ScreenUtils2.dip2px(activity, 10.0F), 0);
            }
        }
        rl.setLayoutParams(lp);

        CropRoundImageView iv = helper.getView(R.id.iv_bg);
        final ImageView ivMyJourney = helper.getView(R.id.iv_my_journey);
        TextView tvLeft = helper.getView(R.id.tv_left);
        CLFlexboxLayout fbl = helper.getView(R.id.fbl);
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_des, item.getDesc())
                .setText(R.id.tv_left, item.getStatusName());
        ImageLoader.loadCached(item.getBackground(), iv);
        HomeViewHelper.addYellowTags(activity, item.getTags(), fbl);

        // GONE removes the label's space entirely when there is no status name.
        tvLeft.setVisibility(StringUtils.isEmptyOrNullString(item.getStatusName()) ? View.GONE : View.VISIBLE);
        ivMyJourney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so a recycled holder always acts on the
                // item it currently shows.
                deleteJourney(ivMyJourney, item);
            }
        });
    }

    /**
     * With isRefresh the list is cleared before adding; otherwise records are appended. Null or
     * empty records add nothing but still notify, so a refresh with no results ends with an empty
     * list.
     */
    public void updateData(List<MineTripBean.DataBean.RecordsBean> records, boolean isRefresh) {
        if (isRefresh) {
            getData().clear();
        }
        if (records != null && records.size() > 0) {
            getData().addAll(records);
        }
        notifyDataSetChanged();

    }

    public void deleteJourney(ImageView iv, final MineTripBean.DataBean.RecordsBean journey) {
        PopupHelper.showMoreMenu(activity, iv, ScreenUtils2.dip2px(activity, 2.0F), new PopupHelper.MenuItemListener() {
            @Override
            public void onItemSelected(int index) {
                // menu entry 1 deletes the trip, any other entry shares
                if (index == 1) {
                    ProgressDialog2.show(activity, "");
                    // The trip's id is sent, and the card is removed only inside onSuccess.
                    PalmPlanetApi.fetchStatusByName(journey.getId()).subscribe(new BaseSubscriber<BaseResponse>(activity) {
                        @Override
                        protected void onSuccess(BaseResponse response) {
                            // Removal is by object rather than by position, so the right item goes
                            // even if positions shifted while the request was running.
                            getData().remove(journey);
                            notifyDataSetChanged();
                            deleteListener.onJourneyDeleted();
                        }
                    });
                    // Returning here keeps the delete choice from also opening the share sheet.
                    return;
                }

                PopupHelper.shareApp(activity);
            }
        });
    }

    /**
     * Fired once per successful delete, after the adapter has already removed the trip and
     * refreshed.
     */
    public interface JourneyDeleteListener {
        void onJourneyDeleted();
    }
}
