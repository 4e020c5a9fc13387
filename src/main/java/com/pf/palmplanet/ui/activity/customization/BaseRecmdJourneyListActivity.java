/*
 * Abstract list screen for recommended custom itineraries, with a header that shows a background
 * image, the start city, the destination cities and route sections passed in through the launching
 * Intent. initData reads the Intent extras, runs the inherited setup, then adds a scroll listener.
 * As the list scrolls, that listener turns the transparent title bar opaque and fades it in.
 * Header fields are filled by createHeaderView, so bindHeaderViews needs that call done and the
 * Intent data already read.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.ViewUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.model.ComDataBean;
import com.pf.palmplanet.model.customization.MadeCreateJneyBean;
import com.pf.palmplanet.model.customization.MadeCreateJneySection;
import com.pf.palmplanet.model.customization.MadeSerializable;
import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRecmdJourneyListActivity extends BaseRecyclerListActivity {

    /**
     * Header widgets are not ButterKnife-bound and stay null until createHeaderView assigns them.
     */
    ImageView bgImage;
    //开始
    TextView placeStartText;
    LinearLayout placeEndLayout;
    //途径
    LinearLayout allWayLayout;
    TextView recmdTitle;
    TextView tipText;

    LinearLayout titleSiteLayout;
    RadioButton placeRadio1;
    RadioButton placeRadio2;
    RadioButton placeRadio3;
    @Bind(R.id.root)
    View root;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    RadioGroup placeRadioGroup;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    RelativeLayout emptyRoot;
    /**
     * Filled from the Intent extras in initData. mapShowData, selectedCity and cityList must be
     * non-null before bindHeaderViews runs.
     */
    public HashMap<String, Object> mapParams;
    public MadeSerializable mapShowData;
    public GirdSideBarWithPinYinBean.CitySelectBean selectedCity;
    public ArrayList<GirdSideBarWithPinYinBean.CitySelectBean> cityList;
    /**
     * Supplies the page number returned by getCurrentPage.
     */
    public PagedListLoader sectionAdapter;

    /**
     * On success, loads the image carried by the common-data response into bgImage. A null
     * response is only logged, and the background is left as it was.
     */
    private void loadTopBg() {
        ProgressDialog2.show(getSelf(), "");
        // subscribe to the request
        PalmPlanetApi.getComData()
                .subscribe(new BaseSubscriber<ComDataBean>(getSelf()) {
                    @Override
                    protected void onSuccess(ComDataBean data) {
                        if (data == null) {
                            LogUtils.info("", "---topBg data is null");
                            return;
                        }
                        ImageLoader.load2(getSelf(),
                                data.getData(), bgImage);
                    }
                });
    }

    /**
     * Starts in the transparent style. On scroll it switches to the opaque style and sets alpha to
     * the scrolled height over dis converted to px. Example: if 150 dp is 300 px, scrolling 150 px
     * gives alpha 0.5. Returning to the top restores the transparent style.
     */
    private void bindScrollAlpha(final Activity activity, float dis) {
        setTitleStyle(activity, false);
        HomeViewHelper.setRecyclerScrollListener(recyclerView, 100, new HomeViewHelper.ScrollListener() {
            @Override
            public void onScrollTop() {
                setTitleStyle(activity, false);
            }

            @Override
            public void onScrollChanged(int height) {
                setTitleStyle(activity, true);
                // The 1f forces float division; integer division would give 0 for every height
                // below the full distance.
                float proParam = height * 1f / ScreenUtils2.dip2px(activity, dis);
                root.setAlpha(proParam);
            }
        });
    }

    @Override
    protected void initViews() {
        loadTopBg();
    }

    @Override
    public void initData() {

        // The extras are read before super.initData() so the fields are already set when the
        // inherited setup runs. A cast fails if the sender stored another type.
        Intent intent = getIntent();
        mapParams = (HashMap<String, Object>) intent.getSerializableExtra("mapParams");
        mapShowData = (MadeSerializable) intent.getSerializableExtra("mapShow");
        selectedCity = (GirdSideBarWithPinYinBean.CitySelectBean) intent.getSerializableExtra("beanS");
        cityList = (ArrayList<GirdSideBarWithPinYinBean.CitySelectBean>) intent.getSerializableExtra("listE");
        super.initData();
        // 150 is the scroll distance, in dp, at which the title bar reaches full opacity.
        bindScrollAlpha(getSelf(), 150);
    }

    @Override
    protected int getCurrentPage() {
        return sectionAdapter.getPage();
    }

    /**
     * Inflates against the RecyclerView's parent without attaching, so layout params come from
     * that parent while the caller places the view. The empty-state block gets full width and 20
     * dp top padding.
     */
    protected View createHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.header_recmd_journey_list, (ViewGroup) recyclerView.getParent(), false);
        bgImage = (ImageView) headerView.findViewById(R.id.iv_bg);
        placeStartText = (TextView) headerView.findViewById(R.id.tv_place_start);
        placeEndLayout = (LinearLayout) headerView.findViewById(R.id.ll_place_end);
        allWayLayout = (LinearLayout) headerView.findViewById(R.id.ll_all_way);
        recmdTitle = (TextView) headerView.findViewById(R.id.tv_title_recmd);
        tipText = (TextView) headerView.findViewById(R.id.tv_tip_recmd);
        titleSiteLayout = (LinearLayout) headerView.findViewById(R.id.ll_title_site);
        placeRadio1 = (RadioButton) headerView.findViewById(R.id.rb_place_en1);
        placeRadio2 = (RadioButton) headerView.findViewById(R.id.rb_place_en2);
        placeRadio3 = (RadioButton) headerView.findViewById(R.id.rb_place_en3);
        placeRadioGroup = (RadioGroup) headerView.findViewById(R.id.group);
        ImageView emptyImageView = (ImageView) headerView.findViewById(R.id.iv_empty);
        TextView emptyTextView = (TextView) headerView.findViewById(R.id.tv_empty);
        emptyRoot = (RelativeLayout) headerView.findViewById(R.id.root_empty);
        LinearLayout headRoot = (LinearLayout) headerView.findViewById(R.id.ll_head_root);
        HomeViewHelper.setTextsBold(true, (TextView) headerView.findViewById(R.id.tv_title_flag));
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyRoot.setLayoutParams(layoutParams);
        emptyRoot.setPadding(0, ScreenUtils2.dip2px(getSelf(), 20), 0, 0);
        return headerView;
    }

    /**
     * Both containers are cleared first, so a repeat call replaces the rows instead of appending
     * duplicates. Each city in cityList and each map entry adds one inflated row.
     */
    protected void bindHeaderViews() {
        placeStartText.setText(selectedCity.getCityName());
        placeEndLayout.removeAllViews();
        for (int i = 0; i < cityList.size(); i++) {
            TextView placeEndText = (TextView) getLayoutInflater().
                    inflate(R.layout.include_make_tv_place, null, false);
            placeEndText.setText(cityList.get(i).getCityName());
            placeEndLayout.addView(placeEndText);
        }
        allWayLayout.removeAllViews();
        for (Map.Entry<String, List<MadeCreateJneySection>> entry : mapShowData.getMap().entrySet()) {
            View view = getLayoutInflater().inflate(R.layout.include_make_way, null, false);
            view.findViewById(R.id.ll_way);
            TextView wayTitleView = (TextView) view.findViewById(R.id.tv_way_title);
            TextView wayText1View = (TextView) view.findViewById(R.id.tv_way_content1);
            TextView wayText2View = (TextView) view.findViewById(R.id.tv_way_content2);
            wayTitleView.setText(entry.getKey());
            List<MadeCreateJneySection> list = entry.getValue();
            // Hiding both lines first means a null or empty list shows only the title. The first
            // two sections are shown and any further ones are not.
            ViewUtils.setViewsVisible(false, wayText1View, wayText2View);
            if (list != null && list.size() > 0) {
                wayText1View.setVisibility(View.VISIBLE);
                MadeCreateJneyBean data1 = list.get(0).t;
                wayText1View.setText(data1.getName());
                // An icon is set only for a positive getIconBlue(), which is used as a drawable
                // resource id.
                if (data1.getIconBlue() > 0) {
                    DrawableUtil.setTextDrawable(getSelf(),
                            getResources().getDrawable(data1.getIconBlue()),
                            wayText1View,
                            2);
                }
            }
            if (list != null && list.size() > 1) {
                wayText2View.setVisibility(View.VISIBLE);
                MadeCreateJneyBean data2 = list.get(1).t;
                wayText2View.setText(data2.getName());
                if (data2.getIconBlue() > 0) {
                    DrawableUtil.setTextDrawable(getSelf(),
                            getResources().getDrawable(data2.getIconBlue()),
                            wayText2View,
                            2);
                }
            }

            allWayLayout.addView(view);
        }
    }

    /**
     * true gives a white bar, dark text and a black arrow. false gives a transparent bar, white
     * text and a white arrow, and puts alpha back to 1 so an earlier fade does not carry over.
     */
    protected void setTitleStyle(Activity activity, boolean flag) {
        if (flag) {
            root.setBackgroundColor(activity.getResources().getColor(R.color.white));
            tvTitle.setTextColor(getResources().getColor(R.color.font_19));
            ivTitleLeft.setBackgroundResource(R.drawable.arrow_left_black);
        } else {
            root.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            root.setAlpha(1);
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            ivTitleLeft.setBackgroundResource(R.drawable.cp_arrow_left_white);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recmd_journey_list;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getTitleText() {
        return "定制行程";
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }
}
