/*
 * Runs the trip-customization screen. The user picks one departure city and up to three
 * destination cities through a city picker, then chooses themes, traffic modes and journey options
 * from three adapters before submitting. Picked cities come back as CitySelectItem events. The
 * isSelectingStart flag, set just before the picker opens, decides whether the result replaces the
 * start city or adds a destination chip. The submit button runs canSubmit and asks for
 * confirmation. submitJourney then builds request params plus an ordered display map and posts
 * them to one of two endpoints. When the theme adapter has a checkedSection, traffic and journey
 * choices are left out and the hotel list opens instead of the site list.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.event.CitySelectItem;
import com.pf.palmplanet.model.ComDataBean;
import com.pf.palmplanet.model.customization.MadeCreateJneySection;
import com.pf.palmplanet.model.customization.MadeSerializable;
import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.destination.siderbar.NewDWholeCityLetterActivity;
import com.pf.palmplanet.ui.adapter.custom.MadeCreateJneyThemeAdapter;
import com.pf.palmplanet.ui.adapter.custom.MadeCreateJneyTrafficAdapter;
import com.pf.palmplanet.ui.adapter.custom.MadeCreateJourneyAdapter;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;
import com.pf.palmplanet.widget.popup.CustomizedTourGuidePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定制我的旅程
 */
public class MadeMyJourneyActivity extends SwipeBackActivity {


    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.ll_head_root)
    LinearLayout llHeadRoot;
    @Bind(R.id.tv_section_title_places)
    TextView tvSectionTitlePlaces;

    @Bind(R.id.rv_theme)
    RecyclerView rvTheme;
    /**
     * Public, unlike most bound views, so any code holding this activity, such as the adapters it
     * is passed to, can reach the theme and traffic tips. Both tips start hidden.
     */
    @Bind(R.id.tv_theme_tip)
    public TextView tvThemeTip;
    @Bind(R.id.ll_section_traffic)
    LinearLayout llSectionTraffic;
    @Bind(R.id.tv_section_title_traffic_way)
    TextView tvSectionTitleTrafficWay;
    @Bind(R.id.rv_traffic)
    RecyclerView rvTraffic;
    @Bind(R.id.tv_traffic_tip)
    public TextView tvTrafficTip;
    @Bind(R.id.tv_tip_make)
    TextView tvTipMake;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_place_start)
    RelativeLayout rlPlaceStart;
    @Bind(R.id.tv_add_place_end)
    TextView tvAddPlaceEnd;
    @Bind(R.id.ll_made_content)
    LinearLayout llMadeContentPlaceS;
    @Bind(R.id.ll_place_end)
    LinearLayout llPlaceEnd;
    @Bind(R.id.iv_left)
    ImageView ivLeftPlaceS;
    @Bind(R.id.tv_content)
    TextView tvContentPlaceS;
    @Bind(R.id.iv_right)
    ImageView ivRightPlaceS;
    @Bind(R.id.nestScrollView)
    NestedScrollView nestScrollView;
    @Bind(R.id.root)
    View root;
    @Bind(R.id.tv_section_title_placee)
    TextView tvSectionTitlePlaceE;
    @Bind(R.id.tv_section_title_theme)
    TextView tvSectionTitleTheme;
    @Bind(R.id.btn)
    Button btn;


    /**
     * These adapters are created in initThemeAndTrafficLists and initJourneyList, and canSubmit
     * and submitJourney read them. Both of those methods need initData to have run first.
     */
    private MadeCreateJneyThemeAdapter themeAdapter;
    private MadeCreateJneyTrafficAdapter trafficAdapter;
    private MadeCreateJourneyAdapter journeyAdapter;
    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Null until the picker returns a city while isSelectingStart is true. canSubmit blocks
     * submission while it is null, and submitJourney relies on that when it reads the id.
     */
    private GirdSideBarWithPinYinBean.CitySelectBean startCity;
    /**
     * Holds destinations in the order they were picked, with at most three entries and no two
     * sharing a city id. Each bean is also the tag of its chip view in llPlaceEnd.
     */
    private ArrayList<GirdSideBarWithPinYinBean.CitySelectBean> destinationCities = new ArrayList<>();
    /**
     * Set by the tap that opens the city picker and read when the picked city arrives, so it
     * decides which slot the next CitySelectItem fills.
     */
    private boolean isSelectingStart;


    private List<MadeCreateJneySection> sectionList;

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. The
     * order is: cities, then themes, then traffic and the journey grid. The last two are checked
     * only when the theme adapter has no checkedSection.
     */
    private boolean canSubmit() {
        if (startCity == null || destinationCities.size() <= 0) {
            showToast("请选择出发地和目的地");
            return false;
        }
        Map<String, List<String>> selectedTheme;
        selectedTheme = themeAdapter.getSelectedMap();
        if (selectedTheme == null || selectedTheme.size() <= 0) {
            showToast("请选择旅游主题");
            return false;
        }
        // A checkedSection means a single-destination request. submitJourney sends that without
        // traffic or journey values, so their checks are skipped.
        if (themeAdapter.checkedSection != null) {
            return true;
        }
        Map<String, List<String>> selectedTraffic;
        selectedTraffic = trafficAdapter.getSelectedMap();
        if (selectedTraffic == null || selectedTraffic.size() <= 0) {
            showToast("请选择出行方式");
            return false;
        }
        Map<String, String> selectMap = journeyAdapter.getSelectedValues();
        // Fewer than three chosen journey values fails. For example, a map holding two entries
        // shows the toast asking for complete data.
        if (selectMap == null || selectMap.size() < 3) {
            showToast("请填写完整数据");
            return false;
        }
        return true;
    }


    private void initJourneyList() {
        // Uses three columns, with nested scrolling turned off so the grid moves along with
        // nestScrollView instead of scrolling on its own. nestScrollView's scroll offset drives
        // the title fade.
        recyclerView.setLayoutManager(new GridLayoutManager(getSelf(), 3));
        //禁止滑动
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        sectionList = MadeCreateJneySection.getList();
        journeyAdapter = new MadeCreateJourneyAdapter(getSelf(), sectionList);
        recyclerView.setAdapter(journeyAdapter);
    }


    /**
     * 提交定制选择的目的地和偏好，请求成功后跳转推荐结果页
     */
    private void submitJourney() {
        //1.构造入参
        HashMap<String, Object> params = new HashMap<>();
        //出发地id
        String srcId = startCity.getCityId();
        // startCity cannot be null here. The only path in is the confirm button, which runs only
        // after canSubmit has passed.
        params.put("srcId", srcId);
        //目的地id
        ArrayList<String> dstnIds = new ArrayList<>();
        for (int i = 0; i < destinationCities.size(); i++) {
            String dstnId = destinationCities.get(i).getCityId();
            dstnIds.add(dstnId);
        }
        // dstnId carries the whole list of ids in pick order, not a single id.
        params.put("dstnId", dstnIds);


        //默认有选择主题
        Map<String, List<String>> selectedTheme;
        selectedTheme = themeAdapter.getSelectedMap();
        // Each theme group becomes its own top-level key in params, next to srcId and dstnId.
        params.putAll(selectedTheme);
        //1.1是否为单一站点定制(是则无需交通和出行信息)
        if (themeAdapter.checkedSection != null) {
            // Only the earliest picked destination is sent. canSubmit guarantees the list is not
            // empty. Chips are inserted at the front of llPlaceEnd, so this city's chip sits after
            // the newer ones.
            params.put("selectDstnId", dstnIds.get(0));
        } else {
            Map<String, List<String>> selectedTraffic;
            selectedTraffic = trafficAdapter.getSelectedMap();
            params.putAll(selectedTraffic);
            Map<String, String> selectMap = journeyAdapter.getSelectedValues();
            params.putAll(selectMap);
        }

        /*
         * 2.构造查看结果参数
         * 定制最终展示数据
         */
        LinkedHashMap<String, List<MadeCreateJneySection>> showMap = new LinkedHashMap<>();
        //插入有序 map-1，主题
        List<MadeCreateJneySection> themes = themeAdapter.getSelectedSections();
        showMap.put("旅游主题", themes);

        //1.1是否为单一站点定制(是则无需交通和出行信息)
        if (themeAdapter.checkedSection == null) {
            // 插入有序 map-2
            Map<String, List<String>> selectedTraffic;
            selectedTraffic = trafficAdapter.getSelectedMap();
            params.putAll(selectedTraffic);
            Map<String, String> selectMap = journeyAdapter.getSelectedValues();
            params.putAll(selectMap);

            List<MadeCreateJneySection> trafficV = trafficAdapter.getSelectedSections();
            showMap.put("出行方式", trafficV);
            // Each journey group is pulled from the same adapter by its key, giving one list per
            // group.
            List<MadeCreateJneySection> dayV = journeyAdapter.getSelectedSections("day");
            showMap.put("出行天数", dayV);
            List<MadeCreateJneySection> consumptionLevelV = journeyAdapter.getSelectedSections("consumptionLevel");
            showMap.put("经济偏好", consumptionLevelV);
            List<MadeCreateJneySection> moneyV = journeyAdapter.getSelectedSections("money");
            showMap.put("人均预算", moneyV);

        }
        LogUtils.info("", " 提交数据＝" + params);
        LogUtils.info("", " 展示数据＝" + showMap);
        // The dialog is dismissed in onSuccess, after the next screen has been started.
        ProgressDialog2.show(getSelf(), "");


        //单一目的地，推荐住宿
        if (themeAdapter.checkedSection != null) {
            //2.请求接口获取站点
            PalmPlanetApi.submitMapPayload2(params).subscribe(new BaseSubscriber<BaseResponse>(getSelf()) {
                @Override
                protected void onSuccess(BaseResponse bean) {
                    // params, showMap wrapped in MadeSerializable, and both city selections are
                    // passed on. The response body itself is not read.
                    RecmdJourneyHotelListActivity.jumpToMe(getSelf(), params,new MadeSerializable(showMap),
                            startCity, destinationCities);
                    ProgressDialog2.dismiss();
                }
            });
        } else {
            //2.请求接口获取站点
            PalmPlanetApi.submitMapPayload(params).subscribe(new BaseSubscriber<BaseResponse>(getSelf()) {
                @Override
                protected void onSuccess(BaseResponse bean) {
                    RecmdJourneySiteListActivity.jumpToMe(getSelf(), params,new MadeSerializable(showMap)
                            ,startCity,destinationCities);
                    ProgressDialog2.dismiss();
                }
            });
        }


    }

    private void removeDestination(View v) {
        // The tag is the same bean object that comEventBus added, so remove(Object) drops that
        // entry. The count then falls below three, which is why the add button is shown again.
        destinationCities.remove(v.getTag());
        llPlaceEnd.removeView(v);
        tvAddPlaceEnd.setVisibility(View.VISIBLE);
    }

    /**
     * Called only from the positive button of the confirm dialog, after canSubmit has passed.
     */
    private void confirmSubmit() {
        submitJourney();
    }


    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getTitleText() {
        return "定制行程";
    }

    private void loadTopBackground() {
        // The shared progress dialog opens before the header data is fetched.
        ProgressDialog2.show(getSelf(), "");
        PalmPlanetApi.getComData().subscribe(new BaseSubscriber<ComDataBean>(getSelf()) {
            @Override
            protected void onSuccess(ComDataBean bean) {
                // On a null bean, ivBg is left unchanged and a log line is written.
                if (bean == null) {
                    LogUtils.info("", "---topBg data is null");
                    return;
                }
                // bean.getData() is given to ImageLoader.load2 as the image source for ivBg.
                ImageLoader.load2(getSelf(), bean.getData(), ivBg);
            }
        });
    }

    /**
     * range is in dp, and initData passes 100.
     */
    private void initScrollAlpha(final Activity activity, float range) {
        // Starts in the transparent style so the header image shows through the title bar.
        setTitleStyle(activity, false);
        HomeViewHelper.setScrollListener(nestScrollView, 60, new HomeViewHelper.ScrollListener() {
            @Override
            public void onScrollTop() {
                setTitleStyle(activity, false);
            }

            @Override
            public void onScrollChanged(int i) {
                setTitleStyle(activity, true);
                // Alpha grows linearly with scroll offset across range dp. For example, with range
                // 100 on a screen where dip2px turns 100 into 300 px, a 150 px offset gives 0.5
                // and a 300 px offset gives 1.0.
                float alpha = 1.0f * i / ScreenUtils2.dip2px(activity, range);
                root.setAlpha(alpha);
            }
        });
    }

    /**
     * true is passed while the page is scrolled and gives a white bar with a dark title and dark
     * icons. false restores the transparent bar with white title and icons, and resets alpha to 1
     * so a partly faded bar does not stay dim.
     */
    protected void setTitleStyle(Activity activity, boolean istop) {
        if (istop) {
            root.setBackgroundColor(activity.getResources().getColor(R.color.white));
            tvTitle.setTextColor(getResources().getColor(R.color.font_19));
            ivTitleLeft.setBackgroundResource(R.drawable.arrow_left_black);
            ivTitleRight.setImageResource(R.drawable.more_black);
        } else {
            root.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            root.setAlpha(1.0f);
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            ivTitleLeft.setBackgroundResource(R.drawable.cp_arrow_left_white);
            ivTitleRight.setImageResource(R.drawable.more_white);
        }
    }


    public void setSectionsVisible(boolean visible) {
        if (visible) {
            recyclerView.setVisibility(View.GONE);
            llSectionTraffic.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llSectionTraffic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_made_my_journey;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected void initViews() {
        // Only the header image request starts here. The lists and the scroll listener are set up
        // in initData.
        loadTopBackground();
    }

    @Override
    public void initData() {
        initThemeAndTrafficLists();
        initJourneyList();
        // 100 is the fade distance in dp over which the title bar becomes opaque.
        initScrollAlpha(getSelf(), 100);

    }

    /**
     * Delivered on the main thread because the handler changes views. Every picker result arrives
     * here as a CitySelectItem.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(CitySelectItem cityItem) {
        GirdSideBarWithPinYinBean.CitySelectBean newCity = cityItem.getCitySelect();
        // A new start city replaces the previous one, and its name is shown in the start row.
        if (isSelectingStart) {
            startCity = newCity;
            llMadeContentPlaceS.setVisibility(View.VISIBLE);
            tvContentPlaceS.setText(startCity.getCityName());
            LogUtils.info("", "出发地=" + startCity.getCityName());
        } else {
            // Duplicates are matched by city id rather than by object. Picking a city that is
            // already listed therefore changes nothing, not even the add button.
            boolean isDuplicateCity = false;
            for (int i = 0; i < destinationCities.size(); i++) {
                if (destinationCities.get(i).getCityId().equals(newCity.getCityId())) {
                    isDuplicateCity = true;
                    break;
                }
            }
            if (isDuplicateCity) {
                return;
            }
            // At most three destinations are kept. With three already chosen, a fourth pick is
            // dropped without any message.
            if (destinationCities.size() < 3) {
                View destinationView = getLayoutInflater().inflate(R.layout.item_made_create_content, null, false);
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, ScreenUtils2.dip2px(getSelf(), 10), 0);
                destinationView.setLayoutParams(layoutParams);
                // The tag links the chip back to its bean so that removeDestination removes the
                // matching list entry.
                destinationView.setTag(newCity);
                // The chip layout's left icon is hidden and its text is the city name. Tapping the
                // chip removes that destination.
                destinationView.findViewById(R.id.iv_left).setVisibility(View.GONE);
                TextView tv = destinationView.findViewById(R.id.tv_content);
                tv.setText(newCity.getCityName());
                //点击移除该目的地
                destinationView.setOnClickListener(v -> {
                    removeDestination(v);
                });
                // Inserted at index 0, so the newest chip comes before the older ones.
                llPlaceEnd.addView(destinationView, 0);
                destinationCities.add(newCity);
            }
            // The add button shows only while fewer than three destinations are chosen. For
            // example, the third pick brings the size to 3 and hides it.
            if (destinationCities.size() < 3) {
                tvAddPlaceEnd.setVisibility(View.VISIBLE);
            } else {
                tvAddPlaceEnd.setVisibility(View.GONE);
            }
            for (int i = 0; i < destinationCities.size(); i++) {
                LogUtils.info("", "目的地=" + destinationCities.get(i).getCityName());
            }
        }
    }


    @OnClick({R.id.rl_place_start, R.id.tv_add_place_end, R.id.tv_section_title_theme, R.id.tv_section_title_traffic_way,
            R.id.tv_tip_make, R.id.btn})
    public void onViewClicked(View view) {
        // The picker taps set isSelectingStart before opening the city list, because comEventBus
        // reads it when the result comes back.
        switch (view.getId()) {
            case R.id.rl_place_start:
                isSelectingStart = true;
                NewDWholeCityLetterActivity.jumpToMe(getSelf());
                break;
            case R.id.tv_add_place_end:
                isSelectingStart = false;
                NewDWholeCityLetterActivity.jumpToMe(getSelf());
                break;
            // The theme and traffic title taps only show tip dialogs, with no action attached to
            // the confirm button.
            case R.id.tv_section_title_theme:
                PopupHelper.showConfirm(getSelf(), "小提醒", "第一个选择的旅游主题对应的景点会在行程中出现的更多", "确定", null);
                break;
            case R.id.tv_section_title_traffic_way:
                PopupHelper.showConfirm(getSelf(), "小提醒", "最多只能添加2个出行方式/自驾不支持与其他交通并存", "确定", null);
                break;
            case R.id.tv_tip_make:
                // The animation is set on the builder and the popup is registered with asCustom
                // before show is called.
                XPopup.Builder popupBuilder = new XPopup.Builder(getSelf());
                popupBuilder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter);
                BasePopupView basePopupView = new CustomizedTourGuidePopup(getSelf());
                popupBuilder.asCustom(basePopupView);
                basePopupView.show();
                break;
            case R.id.btn: {
                // Nothing is sent unless canSubmit passes. Otherwise its toast names the part that
                // is missing.
                if (!canSubmit()) {
                    return;
                }
                // confirmSubmit is attached to the second button, labelled confirm. The first
                // button, labelled cancel, has no action.
                PopupHelper.showConfirmWithButtons(getSelf(), "提示", "立刻生成行程吗？", "取消", "确定",
                        null, () -> confirmSubmit());
            }
            break;
        }
    }

    protected void initThemeAndTrafficLists() {
        // Section titles are made bold. The start row hides its left icon, just as each
        // destination chip hides its own.
        HomeViewHelper.setTextsBold(true, tvSectionTitlePlaces, tvSectionTitlePlaceE, tvSectionTitleTheme, tvSectionTitleTrafficWay);
        ivLeftPlaceS.setVisibility(View.GONE);
        ivRightPlaceS.setImageResource(R.drawable.arrow_right_white);

        // Themes scroll horizontally in a single row. The item decoration adds spacing given in dp
        // and converted to px.
        rvTheme.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getSelf(), ScrollTopPoiLinearLayoutManager.HORIZONTAL, false));
        List<MadeCreateJneySection> themeList = MadeCreateJneySection.getThemeList();
        themeAdapter = new MadeCreateJneyThemeAdapter(this, themeList);
        rvTheme.setAdapter(themeAdapter);
        rvTheme.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(getSelf(), 10), ScreenUtils2.dip2px(getSelf(), 9)));
        tvThemeTip.setVisibility(View.GONE);

        // Traffic modes are laid out in a four-column grid.
        rvTraffic.setLayoutManager(new GridLayoutManager(getSelf(), 4));
        List<MadeCreateJneySection> trafficList = MadeCreateJneySection.getTrafficList();
        trafficAdapter = new MadeCreateJneyTrafficAdapter(this, trafficList);
        rvTraffic.setAdapter(trafficAdapter);
        tvTrafficTip.setVisibility(View.GONE);
        //下划线
        tvTipMake.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }


}
