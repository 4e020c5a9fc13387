/*
 * City-circle version of the community feed: it loads the city's details into the inherited
 * header, fetches its posts for the selected tab, and toggles following. jumpToMe starts it with
 * the city id as the "id" extra, which the base class reads into communityId. loadCityDetail then
 * stores the response in cityDetail and cityId, and setFollowedState keeps that bean and the
 * follow button in step. A pull-to-refresh reloads both the details and the list.
 */
package com.pf.palmplanet.ui.activity.comunity;

import android.content.Intent;
import android.view.View;

import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.event.SearchItem;
import com.pf.palmplanet.model.cmnity.CityPartyDetailBean;
import com.pf.palmplanet.model.cmnity.PraiseFocusBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;

/**
 * 城市圈子帖子列表
 */

public class CmityCityPieDetailActivity extends BaseCommunityDetailActivity implements View.OnClickListener {

    private CityPartyDetailBean.DataBean cityDetail;
    String cityId = "";

    /**
     * cityDetail is null until the first detail response, so the guard lets initViews show the
     * unfollowed button before any data arrives.
     */
    private void setFollowedState(boolean followed) {
        if (cityDetail != null) {
            cityDetail.setFollowed(followed);
        }
        HomeViewHelper.setFollowButtonDark(getSelf(), cityId, followed, tvAttention);
    }

    public static void jumpToMe(BaseActivity activity, String cityId) {
        if (!activity.checkLogin()) {
            return;
        }
        // 如果id为空，直接返回
        if (StringUtils.isEmptyOrNullString(cityId)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("id", cityId);
        activity.startActivityWithAnimation(intent, CmityCityPieDetailActivity.class);
    }


    protected void toggleFollow(final String pieId) {
        ProgressDialog2.show(getSelf(), "");
        PalmPlanetApi.getPraiseFocus7(pieId).subscribe(new BaseSubscriber<PraiseFocusBean>(getSelf()) {
            @Override
            protected void onSuccess(PraiseFocusBean o) {
                // The response's boolean is the new follow state; the SearchItem event tells
                // EventBus subscribers about the change for this id.
                setFollowedState(o.isData());
                org.greenrobot.eventbus.EventBus.getDefault().post(new SearchItem(SearchItem.ItemType.CITY_PIE, pieId, o.isData()));
            }
        });
    }

    protected void loadCityDetail(String id, boolean showLoading) {
        if (showLoading) {
            ProgressDialog2.show(getSelf(), "");
        }

        PalmPlanetApi.getCityPartyDetail(id).subscribe(new BaseSubscriber<CityPartyDetailBean>(getSelf()) {
            @Override
            protected void onSuccess(CityPartyDetailBean cityPartyDetailBean) {
                cityDetail = cityPartyDetailBean.getData();
                cityId = cityDetail.getId();
                setFollowedState(cityDetail.isFollowed());
                tvSubject.setText(com.pf.palmplanet.util.StringUtils.formatText(cityDetail.getTitle()));
                tvDes.setText(cityDetail.getNamePy());
                // Each count is joined with its label; for example, a follow count of 12 shows as
                // "12关注".
                tvNumAttention.setText(cityDetail.getFollowCount() + "关注");
                tvNumScan.setText(cityDetail.getViewCount() + "围观");
                tvNumContent.setText(cityDetail.getPostCount() + "篇内容");
                //图片配置
                if (cityDetail.getPic() != null && cityDetail.getPic().size() > 0) {
                    ImageLoader.loadBackground(getSelf(), cityDetail.getPic().get(0), llHeader);
                }
            }
        });
    }


    @Override
    protected void initViews() {
        super.initViews();
        setFollowedState(false);
        loadCityDetail(communityId, false);
        tvAttention.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_attention:
                toggleFollow(communityId);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The details reload without a dialog, then the base refresh reloads the list.
        loadCityDetail(communityId, false);
        super.onRefresh();
    }

    @Override
    protected void requestData(int start, int pn) {
        // Passes communityId, the selected tab index, start and page, plus listLoader, to the API
        // helper.
        PalmPlanetApi.loadCityPartyBlogs(getSelf(), communityId, currentTab, start, pn, listLoader);
    }
}
