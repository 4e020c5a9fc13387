/*
 * Presents a city picker: a full city list grouped beside a letter sidebar, topped by a header
 * with the current location, recently browsed areas and a grid of hot cities. initViews starts
 * loadCityList, and its success callback fills the sidebar data and then calls loadLocHistory and
 * loadHotCities, so the header grids stay empty until the main list arrives. Picks from the
 * sidebar, from the hot grid or from the location entry all go through onCitySelected, which posts
 * a CitySelectItem on the default EventBus and closes the screen. A history entry runs a keyword
 * search instead. Both header lists are shared with their adapters and are changed in place before
 * each refresh.
 */
package com.pf.palmplanet.ui.activity.destination.siderbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.event.CitySelectItem;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.cmnity.CmnitySearchHistoryBean;
import com.pf.palmplanet.model.dnation.DnationAllCitiesBean;
import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean;
import com.pf.palmplanet.model.home.HomeChinaHotBean;
import com.pf.palmplanet.model.home.SearchKeyWordBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.PopupHelper;
import cn.rallera.cplibrary.widget.recycler.decoration.GridSpacingItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewDWholeCityLetterActivity extends NewBaseCityLetterListActivity {
    /**
     * Backs the history grid. The adapter is built on this same list, so the code clears and
     * refills it in place and then notifies the adapter. Index 0 holds the current location when
     * one is known.
     */
    public List<GirdSideBarWithPinYinBean.CitySelectBean> locCities = new ArrayList<>();
    private RecyclerView locHistoryView;
    private RecyclerView hotCityView;
    /**
     * Backs the hot-city grid in the same in-place way and is filled by loadHotCities.
     */
    public List<GirdSideBarWithPinYinBean.CitySelectBean> hotCities = new ArrayList<>();

    /**
     * Inflating against the list's parent without attaching gives the header proper layout params
     * before it is added as sideBarAdapter's header view.
     */
    private void initHeaderView() {
        View view= getLayoutInflater().inflate(R.layout.header_city_loc_history, (ViewGroup) recyclerView.getParent(), false);
        ImageView deleteView = ((ImageView) view.findViewById(R.id.iv_delete));
        locHistoryView = view.findViewById(R.id.rv_com_loc_history);
        // Four columns for history entries; the hot grid below uses three.
        locHistoryView.setLayoutManager(new ScrollEnabledGridLayoutManager(getSelf() , 4));
        locHistoryView.addItemDecoration(new GridSpacingItemDecoration(
                ScreenUtils2.dip2px(getSelf(), 15),
                0,
                ScreenUtils2.dip2px(getSelf(), 11),
                ScreenUtils2.dip2px(getSelf(), 8)));
        LocCitySelectHeaderAdapter headerAdapter=new LocCitySelectHeaderAdapter(this,locCities);
        locHistoryView.setAdapter(headerAdapter);
        headerAdapter.setOnItemClickListener((adapter, view1, position) ->onLocHistoryClick(adapter, view1, position));


        hotCityView = view.findViewById(R.id.rv_com_hot);
        hotCityView.setLayoutManager(new ScrollEnabledGridLayoutManager(getSelf() , 3));
        hotCityView.addItemDecoration(new GridSpacingItemDecoration(
                ScreenUtils2.dip2px(getSelf(), 15),
                0,
                ScreenUtils2.dip2px(getSelf(), 10),
                ScreenUtils2.dip2px(getSelf(), 10)));
        HotCitySelectHeaderAdapter hotAdapter=new HotCitySelectHeaderAdapter(this,hotCities);
        hotCityView.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener((adapter, view1, position) ->onHotCityClick(adapter, view1, position));




        sideBarAdapter.addHeaderView(view);

        // The activity itself handles the delete icon; see onClick.
        deleteView.setOnClickListener(this);

    }


    /**
     * 清空浏览记录
     */
    private void onClearHistoryConfirmed() {
        // Reached only from the confirm dialog's positive action.
        showClearingLoading();
    }

    private void onLocHistoryClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes locCities directly, matching the adapter built on that list.
        GirdSideBarWithPinYinBean.CitySelectBean citySelectBean = locCities.get(position);
        // The location entry is chosen as a city at once. A history entry holds only a name, so it
        // is put in the search box and searched instead.
        if (citySelectBean.isLoc()){
            onCitySelected(citySelectBean);

        }else {
            etSearch.setText(citySelectBean.getCityName());
            KeyboardUtils.hideKeyboard(etSearch);

            doSearch(searchPopup);
        }



    }
    private void onHotCityClick(BaseQuickAdapter adapter, View view, int position) {
        GirdSideBarWithPinYinBean.CitySelectBean citySelectBean = hotCities.get(position);
        onCitySelected(citySelectBean);


    }

    private void onSideBarItemClick(BaseQuickAdapter adapter, View view, int position) {
        GirdSideBarWithPinYinBean citySelectBean = cities.get(position);
        // Rows flagged isHeader are skipped; for the other rows the city is in t.
        if (!citySelectBean.isHeader){
            onCitySelected(citySelectBean.t);
        }


    }

    public static void jumpToMe(BaseActivity activity) {
        // Opens the picker only when checkLogin passes; otherwise it returns without doing
        // anything here.
        if (!activity.checkLogin()) return;
        activity.jumpToActivity(NewDWholeCityLetterActivity.class);
    }



    @Override
    protected void initViews() {
        // Fills the inherited cities list; the header grids load later from its success callback.
        loadCityList(cities);
    }
    public void loadLocHistory(){
        //地区最近浏览记录
        PalmPlanetApi.getCmnitySearchHistory()
                .subscribe(new BaseSubscriber<CmnitySearchHistoryBean>(getSelf()) {
                    @Override
                    protected void onSuccess(CmnitySearchHistoryBean cmnitySearchHistoryBean) {
                        List<String> data = cmnitySearchHistoryBean.getData();
                        locCities.clear();
                        // When the application has a location, it goes first and is flagged isLoc,
                        // so the adapter and the click handler treat it differently. Its city code
                        // is normalised from the adCode by AppLocationBean.formatCityCode.
                        if (application.getaMapLocation()!=null){
                            GirdSideBarWithPinYinBean.CitySelectBean loc=new GirdSideBarWithPinYinBean.CitySelectBean(AppLocationBean.formatCityCode(application.getaMapLocation().getAdCode()),application.getaMapLocation().getCity());
                            loc.setLoc(true);
                            locCities.add(loc);
                        }

                        // History comes back as plain strings, so each entry is built from the
                        // name alone and stays non-loc.
                        if (data!=null&&data.size()>0){
                            for (int i = 0; i < data.size(); i++) {
                                locCities.add(new GirdSideBarWithPinYinBean.CitySelectBean(data.get(i)));

                            }


                        }
                        // Refreshed even when no history arrived, so a grid that is empty or holds
                        // only the location is still redrawn.
                        locHistoryView.getAdapter().notifyDataSetChanged();

                    }
                });
    }
    public void loadHotCities(){
        //热门地区
        PalmPlanetApi.getChinaHotBanner()
                .subscribe(new BaseSubscriber<HomeChinaHotBean>(getSelf()) {
                    @Override
                    protected void onSuccess(HomeChinaHotBean homeChinaHotBean) {
                        hotCities.clear();
                        List<HomeChinaHotBean.DataBean> data = homeChinaHotBean.getData();
                        if (data!=null&&data.size()>0){
                            for (int i = 0; i < data.size(); i++) {
                                HomeChinaHotBean.DataBean dataBean = data.get(i);
                                // Each hot entry carries an id, a name and a main picture for the
                                // image grid.
                                hotCities.add(new GirdSideBarWithPinYinBean.CitySelectBean(dataBean.getCityId(),dataBean.getName(),dataBean.getMainPicture()));

                            }
                            hotCityView.getAdapter().notifyDataSetChanged();

                        }

                    }
                });
    }


    @Override
    public String getTitleText() {
        return "城市选择";
    }




    @Override
    public void onSearchInput(String key) {
        // Empties the popup's keywords first, then fills them from the response and reloads the
        // history grid.
        searchPopup.updateKeywords(null, true);
        PalmPlanetApi.getSearchKeyWord(key)
                .subscribe(new BaseSubscriber<SearchKeyWordBean>(getSelf()) {
                    @Override
                    protected void onSuccess(SearchKeyWordBean searchKeyWordBean) {
                        searchPopup.updateKeywords(searchKeyWordBean.getData(), true);
                        loadLocHistory();

                    }
                });
    }

    @Override
    public void initRecyclerView() {
        // The base setup runs before the header and the click listener are attached to
        // sideBarAdapter.
        super.initRecyclerView();

        initHeaderView();
        sideBarAdapter.setOnItemClickListener((adapter, view, position) -> onSideBarItemClick(adapter,view,position));


    }

    /**
     * 城市item点击事件
     *
     * @param bean 选中的城市
     */
    @Override
    public void onCitySelected(GirdSideBarWithPinYinBean.CitySelectBean bean) {
        // Subscribers to CitySelectItem receive the bean, and the screen is closed right after
        // posting.
        EventBus.getDefault().post(new CitySelectItem(bean));
        finishTopActivity();
    }

    public void loadCityList(List<GirdSideBarWithPinYinBean> cities) {
        // Shows its own progress dialog, which is why shouldShowLoading below returns false.
        ProgressDialog2.show(getSelf(), "");
        // Both lists are reset before the request so a reload does not stack duplicates. '#' is
        // placed at index 0 before the data is built.
        cities.clear();
        letters.clear();
        letters.add(0, "#");
        PalmPlanetApi.getAllCities()
                .subscribe(new BaseSubscriber<DnationAllCitiesBean>(getSelf()) {
                    @Override
                    protected void onSuccess(DnationAllCitiesBean dnationAllCitiesBean) {
                        cities.addAll(buildSideBarData(dnationAllCitiesBean.getData()));
                        sidebarView.setVisibility(View.VISIBLE);
                        // The sidebar is shown only after data arrives. Each letter's height comes
                        // from getItemHeight for the current letter count.
                        sidebarView.setLetters(letters, sidebarView.getItemHeight(letters.size()));
                        sideBarAdapter.notifyDataSetChanged();
                        // Header data is requested only after the main list succeeds, so a failed
                        // city list leaves both grids empty.
                        loadLocHistory();
                        loadHotCities();


                    }

                    @Override
                    protected boolean shouldShowLoading() {
                        return false;
                    }
                });
    }


    @Override
    public void showClearHistoryDialog() {
        // Confirming calls onClearHistoryConfirmed, which leads to showClearingLoading.
        PopupHelper.showConfirmWithButtons(getSelf(), "提示", "确认清空全部浏览记录？", null, null,null, () -> onClearHistoryConfirmed());
    }
@Override
    public void onClick(View v) {
        // Base click handling runs first; only the header delete icon is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_delete:
                showClearHistoryDialog();
                break;
        }
    }

    /**
     * 显示清空中...的loading
     */
    @Override
    public void showClearingLoading() {
        // The list is touched only in onSuccess. There it is emptied, including any location
        // entry, and the grid is redrawn.
        ProgressDialog2.show(getSelf(), "清空中");
        PalmPlanetApi.fetchStatusList().subscribe(new BaseSubscriber<BaseResponse>(getSelf()) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                locCities.clear();
                locHistoryView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * Inner adapter for the history grid. mContext is the base adapter's context field, set here
     * so convert can turn dp into pixels.
     */
    public class LocCitySelectHeaderAdapter extends BaseQuickAdapter<GirdSideBarWithPinYinBean.CitySelectBean, BaseViewHolder> {
        public LocCitySelectHeaderAdapter(NewDWholeCityLetterActivity mContext, List<GirdSideBarWithPinYinBean.CitySelectBean> list) {
            super(R.layout.include_item_search_history, list);
            this.mContext = mContext;
        }


        @Override
        protected void convert(BaseViewHolder helper, GirdSideBarWithPinYinBean.CitySelectBean item) {
            LinearLayout llRoot = helper.getView(R.id.ll_root);
            helper.setText(R.id.tv_name, item.getCityName());
            ImageView locView = helper.getView(R.id.iv);
            // The location entry shows the pin icon and the yellow background. History entries
            // hide the icon and use the other shape.
            locView.setVisibility(item.isLoc()?View.VISIBLE:View.GONE);
            llRoot.setBackgroundResource(item.isLoc()?R.drawable.shape_bgyellow_c5:R.drawable.shape_bgf7_c5);
            locView.setImageResource(R.drawable.map_loc);
            // -1 is MATCH_PARENT width. Height is fixed at 30dp and the content is centred.
            llRoot.setLayoutParams(new FrameLayout.LayoutParams(-1, ScreenUtils2.dip2px(mContext, 30)));
            llRoot.setGravity(Gravity.CENTER);



        }


    }

    /**
     * Hot-city grid adapter. Each cell shows the name and loads the entry's image URL into iv via
     * ImageLoader.load2.
     */
    public class HotCitySelectHeaderAdapter extends BaseQuickAdapter<GirdSideBarWithPinYinBean.CitySelectBean, BaseViewHolder> {
        public HotCitySelectHeaderAdapter(NewDWholeCityLetterActivity mContext, List<GirdSideBarWithPinYinBean.CitySelectBean> list) {
            super(R.layout.item_select_hot_city, list);
            this.mContext = mContext;
        }


        @Override
        protected void convert(BaseViewHolder helper, GirdSideBarWithPinYinBean.CitySelectBean item) {


            helper.setText(R.id.tv, item.getCityName());
            ImageLoader.load2( mContext, item.getImgUrl(), helper.getView(R.id.iv));



        }


    }


}
