/*
 * Renders a sectioned destination search panel. Header rows carry a title and an optional
 * right-side action, and content rows show a city as either an image tile or a text chip.
 * convertHead picks the action by matching words in the header text, and handleHeaderClick routes
 * taps on it. The "定位" action runs clearHistory, which asks for confirmation, calls the API and,
 * on success, removes history rows from the shared adapter data.
 */
package com.pf.palmplanet.ui.adapter.destination;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.home.DestinationSearchRightBean;
import com.pf.palmplanet.model.home.DestinationSearchRightSection;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.destination.siderbar.NewDAllLetterListActivity;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class DestinationSearchRightAdapter extends BaseSectionQuickAdapter<DestinationSearchRightSection, BaseViewHolder> {

    protected BaseActivity activity;


    /**
     * Stores the activity in the base adapter's mContext and in activity; the binding code uses
     * activity for dp conversion, resources, image loading and navigation.
     */
    public DestinationSearchRightAdapter(BaseActivity mContext, List<DestinationSearchRightSection> data) {
        super(R.layout.item_denation_search_content, R.layout.item_denation_search_section, data);
        this.mContext = mContext;
        this.activity = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationSearchRightSection item) {
        // Content rows carry their bean in the section's t field; header rows are bound by
        // convertHead instead.
        DestinationSearchRightBean dataBean = item.t;


        LinearLayout ll_img = helper.getView(R.id.ll_img);
        ImageView iv = helper.getView(R.id.iv);
        TextView tv_name2 = helper.getView(R.id.tv_name2);

        TextView tv_name1 = helper.getView(R.id.tv_name1);
        // hot_city rows show the image block and hide the chip, and every other type does the
        // reverse, so both views are set in each branch for recycled rows.
        if (dataBean.getType() == DestinationSearchRightBean.Type.hot_city) {
            tv_name1.setVisibility(View.GONE);
            ll_img.setVisibility(View.VISIBLE);
            tv_name2.setText(dataBean.getCityName());

            ImageLoader.load2(activity, dataBean.getImgUrl(), iv);
        } else {
            tv_name1.setVisibility(View.VISIBLE);
            ll_img.setVisibility(View.GONE);
            tv_name1.setText(dataBean.getCityName());

        }

        // This is independent of the block above. A loc row gets 13dp side padding, the map_loc
        // drawable and a yellow background. Other types are reset to 8dp, no drawable and a grey
        // background, so a recycled loc row loses its styling.
        if (dataBean.getType() == DestinationSearchRightBean.Type.loc) {
            tv_name1.setPadding(ScreenUtils2.dip2px(activity, 13), 0, ScreenUtils2.dip2px(activity, 13), 0);
            DrawableUtil.setTextDrawable(activity, activity.getResources().getDrawable(R.drawable.map_loc), tv_name1, 0);
            tv_name1.setBackgroundResource(R.drawable.shape_bgyellow_c5);
        } else {
            tv_name1.setPadding(ScreenUtils2.dip2px(activity, 8), 0, ScreenUtils2.dip2px(activity, 8), 0);
            tv_name1.setCompoundDrawables(null, null, null, null);
            tv_name1.setBackgroundResource(R.drawable.shape_bgf7_c5);

        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DestinationSearchRightSection item) {
        String header;
        // A null or empty header becomes an empty string, so the contains checks here and in
        // handleHeaderClick never see null, and the action stays hidden.
        if (StringUtils.isEmptyOrNullString(item.header)) {
            header = "";
        } else {
            header = item.header;
        }
        helper.setText(R.id.tv_header, header);

        TextView tv_right = helper.getView(R.id.tv_right);

        // "定位" shows a delete icon with no text or background, "热门城市" shows a "全部" pill with no
        // icon, and any other header hides the action.
        if (header.contains("定位")) {
            tv_right.setVisibility(View.VISIBLE);

            tv_right.setBackground(null);
            DrawableUtil.setTextDrawable(activity, R.drawable.home_delete, tv_right, 2);
            tv_right.setText("");
        } else if (header.contains("热门城市")) {

            tv_right.setVisibility(View.VISIBLE);
            tv_right.setBackgroundResource(R.drawable.shape_bgf7_c18);
            tv_right.setCompoundDrawables(null, null, null, null);
            tv_right.setText("全部");
        } else {
            tv_right.setVisibility(View.GONE);
        }

        {
            // The listener is attached on every bind, even when the action is hidden, and it
            // captures this bind's header text to route the tap.
            String headerTag = header;
            tv_right.setOnClickListener(view -> {
                handleHeaderClick(headerTag, view);
            });

        }
    }

    private void handleHeaderClick(String headerTag, View view) {
        // "定位" is checked first, so a header containing both words clears history; a header with
        // neither does nothing.
        if (headerTag.contains("定位")) {

            clearHistory();
        } else if (headerTag.contains("热门城市")) {

            activity.jumpToActivity(NewDAllLetterListActivity.class);


        }
    }

    /**
     * 清空历史记录
     */
    public void clearHistory() {
        PopupHelper.showConfirmWithButtons(activity, "提示", "是否要清空最近浏览记录？",
                "取消",
                "确认",
                null,
                new OnConfirmListener() {

                    @Override
                    public void onConfirm() {
                        ProgressDialog2.show(activity, "清空中");
                        // The list changes only inside onSuccess, after the request reports
                        // success.
                        PalmPlanetApi.fetchStatusList()
                                .subscribe(new BaseSubscriber<BaseResponse>(activity) {
                                    @Override
                                    protected void onSuccess(BaseResponse response) {

                                        List<DestinationSearchRightSection> data = DestinationSearchRightAdapter.this.getData();

                                        // Matching history content rows are gathered first and
                                        // removed with one removeAll call, so the list is not
                                        // modified while being indexed. Header rows, including the
                                        // location header, are kept.
                                        List<DestinationSearchRightSection> temp = new ArrayList<>();
                                        for (int i = 0; i < data.size(); i++) {
                                            DestinationSearchRightSection entity = data.get(i);
                                            if (!entity.isHeader) {
                                                if (entity.t.getType() == DestinationSearchRightBean.Type.history) {

                                                    temp.add(entity);
                                                }
                                            }
                                        }
                                        data.removeAll(temp);

                                        DestinationSearchRightAdapter.this.notifyDataSetChanged();
                                    }
                                });
                    }
                });


    }
}
