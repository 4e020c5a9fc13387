/*
 * Fills a three-column grid of sections for a place-search screen, choosing what to load from the
 * category id in its arguments: "-1" gives location, search history and recommendations, "0" gives
 * hot cities then provinces, and any other value gives hot countries then all countries for that
 * code. Each load appends a header section and item sections to the sections list the adapter
 * displays, then starts the next request from its success callback, so sections always arrive in a
 * fixed order. Pull to refresh and retry clear the lists and rerun the chain. Tapping a history
 * item reruns the host activity's search, and tapping any other item passes it on as the chosen
 * location.
 */
package com.pf.palmplanet.ui.fragment.destination;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.cmnity.CmnitySearchHistoryBean;
import com.pf.palmplanet.model.dnation.DnationAllCountriesBean;
import com.pf.palmplanet.model.dnation.DnationAllProvincesBean;
import com.pf.palmplanet.model.home.DestinationSearchRightBean;
import com.pf.palmplanet.model.home.DestinationSearchRightSection;
import com.pf.palmplanet.model.home.HomeChinaHotBean;
import com.pf.palmplanet.ui.activity.destination.DnationAllPlaceSearchActivity;
import com.pf.palmplanet.ui.adapter.destination.DestinationSearchRightAdapter;
import com.pf.palmplanet.ui.fragment.home.HomeRefactorFragment;
import com.pf.palmplanet.util.EmptyStateHelper;
import cn.rallera.cplibrary.util.ProgressDialog2;

import java.util.ArrayList;
import java.util.List;

public class DPlaceSearchRightFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recyclerView)
    RecyclerView rvRight;
    /**
     * Host activity, cast in initViews; its search field and doSearch are used when a history item
     * is tapped.
     */
    DnationAllPlaceSearchActivity activity3;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshL;
    /**
     * Read from the "id" argument; its value picks one of the three load chains in initData.
     */
    private String categoryId;
    /**
     * Backing list for the adapter, so each change here needs a notifyDataSetChanged call before
     * it shows.
     */
    private List<DestinationSearchRightSection> sections = new ArrayList<>();
    /**
     * Holds only the history item sections, kept so addHistory can find an existing entry by name;
     * each of them is also in sections.
     */
    private List<DestinationSearchRightSection> historySections = new ArrayList<>();
    private DestinationSearchRightAdapter adapter;
    /**
     * Given to every subscriber as its retry action, and it reloads the whole tab from scratch.
     */
    EmptyStateHelper.RetryListener reloader = this::reloadContent;

    private void reloadContent() {
        initData();
    }

    /**
     * Appends one hot_city item per city, with its id, name and main picture, and callers add the
     * header first. A null or empty list adds no items but still notifies the adapter, which
     * leaves the header with nothing under it.
     */
    private void addHotCities(HomeChinaHotBean mData) {
        List<HomeChinaHotBean.DataBean> data = mData.getData();
        if (data != null && data.size() > 0)
            for (int i = 0; i < data.size(); i++) {
                HomeChinaHotBean.DataBean header = data.get(i);
                DestinationSearchRightBean language = new DestinationSearchRightBean(DestinationSearchRightBean.Type.hot_city, header.getCityId(),
                        header.getName(), header.getMainPicture());
                sections.add(new DestinationSearchRightSection(language));
            }
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the header first, then one item of the given type per country. The header is added even
     * when the data is null or empty, so an empty response still shows "全部国家" on its own.
     */
    private void addCountries(DestinationSearchRightBean.Type type, DnationAllCountriesBean mData, String name) {
        sections.add(new DestinationSearchRightSection(true, name));
        List<DnationAllCountriesBean.DataBean> data = mData.getData();
        if (data != null && data.size() > 0)
            for (int i = 0; i < data.size(); i++) {
                DnationAllCountriesBean.DataBean header = data.get(i);
                DestinationSearchRightBean language = new DestinationSearchRightBean(type,
                        header.getCountryId(), header.getName());
                sections.add(new DestinationSearchRightSection(language));
            }
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores categoryId under the "id" key that handleArguments reads back.
     */
    public static DPlaceSearchRightFragment newInstance(String categoryId) {
        DPlaceSearchRightFragment fragment = new DPlaceSearchRightFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Both lists are emptied before reloading so that a refresh does not append a second copy
        // of every section.
        sections.clear();
        historySections.clear();
        // The null check covers a call made before setupRecyclerView has created the adapter.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        // The constant comes first in each comparison, so a missing "id" argument (a null
        // categoryId) falls through to loadHotCountries(null) instead of throwing.
        if ("-1".equals(categoryId)) {
            loadSearchHistory();
        } else if ("0".equals(categoryId)) {
            loadHotCities();
        } else {
            loadHotCountries(categoryId);
        }
    }

    @Override
    protected void initViews() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity3 = (DnationAllPlaceSearchActivity) activity;
        swipeRefreshL.setOnRefreshListener(this);
        swipeRefreshL.setRefreshing(false);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        rvRight.setLayoutManager(new GridLayoutManager(activity, 3));
        // The adapter is built over the sections list, which every load method changes before it
        // calls notifyDataSetChanged.
        adapter = new DestinationSearchRightAdapter(activity, sections);
        adapter.bindToRecyclerView(rvRight);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
    }

    /**
     * Positions map straight onto sections, and header rows are ignored. A history item puts its
     * text into the activity's search box, hides the keyboard and starts the search. Any other
     * item becomes an AppLocationBean whose type comes from getTypeFromWorldLoc, and that bean is
     * handed to HomeRefactorFragment.setResultLocation.
     */
    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        if (!sections.get(position).isHeader) {
            DestinationSearchRightBean bean = sections.get(position).t;
            if (bean.getType() == DestinationSearchRightBean.Type.history) {
                activity3.etSearch.setText(bean.getCityName());
                KeyboardUtils.hideKeyboard(activity3.etSearch);
                activity3.doSearch();
            } else {
                AppLocationBean locationBean = new AppLocationBean(AppLocationBean.getTypeFromWorldLoc(bean.getType()),
                        bean.getCityId(), bean.getCityName());
                HomeRefactorFragment.setResultLocation(activity, locationBean);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_rv_paging;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        categoryId = arguments.getString("id");
    }

    /**
     * Pull to refresh does a full reload, the same as the retry listener.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Moves a search term to the top of the history and ignores null or empty input. An existing
     * entry with the same name is first removed, so no duplicate appears. For example, with a
     * location known and sections [header, loc, "A", "B"], addHistory("B") removes "B" and
     * reinserts it at 2, giving [header, loc, "B", "A"].
     */
    public void addHistory(String content) {
        if (StringUtils.isEmptyOrNullString(content))
            return;
        for (int i = 0; i < historySections.size(); i++) {
            DestinationSearchRightSection section = historySections.get(i);
            if (content.equals(section.t.getCityName())) {
                // The same section object sits in both lists, so it is removed from each, and
                // break stops after the first match.
                historySections.remove(section);
                sections.remove(section);
                break;
            }
        }
        // Index 0 is the "定位/最近浏览" header and index 1 the location item when a location is known,
        // so history starts at 1 without a location and at 2 with one. Before loadSearchHistory
        // has filled sections, the position is limited to the current list size.
        int position = Math.min(application.getaMapLocation() == null ? 1 : 2, sections.size()); // sections->(定位/最近浏览)
        DestinationSearchRightSection section = new DestinationSearchRightSection(new DestinationSearchRightBean(DestinationSearchRightBean.Type.history, content));
        sections.add(position, section);
        // historySections only serves the name lookup, so appending at its end is enough even
        // though the section goes near the top of sections.
        historySections.add(section);   //sections->(定位/最近浏览)+history,) +...
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends the "全部国家" header and all_country items. It is the last step of the country chain
     * and starts no further request.
     */
    public void loadAllCountries(String type) {
        PalmPlanetApi.getAllCountries(type)
                .subscribe(new BaseSubscriber<DnationAllCountriesBean>(activity, null, swipeRefreshL, reloader) {
                    @Override
                    protected void onSuccess(DnationAllCountriesBean data) {
                        addCountries(DestinationSearchRightBean.Type.all_country, data, "全部国家");
                    }
                });
    }

    /**
     * First step of the "-1" chain. A progress dialog is shown, and on success the "定位/最近浏览"
     * header goes to index 0. The current city follows as a loc item when a location is known,
     * with the location's adCode as its city id, and then comes each returned history term. Only
     * after that does loadRecommendations start, so its section always lands below the history.
     */
    public void loadSearchHistory() {
        ProgressDialog2.show(activity, "");
        PalmPlanetApi.getCmnitySearchHistory()
                .subscribe(new BaseSubscriber<CmnitySearchHistoryBean>(activity, null, swipeRefreshL, reloader) {
                    @Override
                    protected void onSuccess(CmnitySearchHistoryBean data) {
                        sections.add(0, new DestinationSearchRightSection(true, "定位/最近浏览"));
                        if (application.getaMapLocation() != null) {
                            DestinationSearchRightBean loc = new DestinationSearchRightBean(DestinationSearchRightBean.Type.loc, application.getaMapLocation().getCity());
                            loc.setCityId(application.getaMapLocation().getAdCode());
                            sections.add(new DestinationSearchRightSection(loc));
                        }
                        List<String> mData = data.getData();
                        if (mData != null && mData.size() > 0)
                            for (int i = 0; i < mData.size(); i++) {
                                DestinationSearchRightSection section = new DestinationSearchRightSection(new DestinationSearchRightBean(DestinationSearchRightBean.Type.history, mData.get(i)));
                                sections.add(section);
                                historySections.add(section);
                            }
                        adapter.notifyDataSetChanged();

                        loadRecommendations();
                    }
                });
    }

    /**
     * First step of the "0" chain. It appends the "热门城市" header and the hot cities, and the
     * provinces are requested only once these are in place.
     */
    public void loadHotCities() {
        PalmPlanetApi.getChinaHotBanner()
                .subscribe(new BaseSubscriber<HomeChinaHotBean>(activity, null, swipeRefreshL, reloader) {
                    @Override
                    protected boolean shouldShowLoading() {
                        return false;
                    }

                    @Override
                    protected void onSuccess(HomeChinaHotBean data) {
                        sections.add(new DestinationSearchRightSection(true, "热门城市"));
                        addHotCities(data);
                        loadProvinces();
                    }
                });
    }

    /**
     * First step of the country chain for a country code. A progress dialog is shown here, the
     * "热门国家" header and hot_country items are appended, and then loadAllCountries runs with
     * categoryId.
     */
    public void loadHotCountries(String type) {
        ProgressDialog2.show(activity, "");
        PalmPlanetApi.getCountriesByCode(type)
                .subscribe(new BaseSubscriber<DnationAllCountriesBean>(activity, null, swipeRefreshL, reloader) {
                    @Override
                    protected boolean shouldShowLoading() {
                        return false;
                    }

                    @Override
                    protected void onSuccess(DnationAllCountriesBean data) {
                        addCountries(DestinationSearchRightBean.Type.hot_country, data, "热门国家");
                        loadAllCountries(categoryId);
                    }
                });
    }

    /**
     * Last step of the "0" chain. It appends the "省份" header and one province item, with id and
     * name, per entry; a null or empty list leaves the header alone.
     */
    public void loadProvinces() {
        ProgressDialog2.show(activity, "");
        PalmPlanetApi.getAllProvinces()
                .subscribe(new BaseSubscriber<DnationAllProvincesBean>(activity, null, swipeRefreshL, reloader) {
                    @Override
                    protected void onSuccess(DnationAllProvincesBean data) {
                        sections.add(new DestinationSearchRightSection(true, "省份"));

                        List<DnationAllProvincesBean.DataBean> mData = data.getData();
                        if (mData != null && mData.size() > 0)
                            for (int i = 0; i < mData.size(); i++) {
                                DnationAllProvincesBean.DataBean header = mData.get(i);
                                DestinationSearchRightBean province = new DestinationSearchRightBean(DestinationSearchRightBean.Type.province,
                                        header.getProvinceId(), header.getProvinceName());
                                sections.add(new DestinationSearchRightSection(province));
                            }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Last step of the "-1" chain. The location's adCode is sent to fetch city-based hot picks, or
     * an empty string when no location is known, and the result goes under a "星球推荐" header through
     * addHotCities.
     */
    public void loadRecommendations() {
        String referer = application.getaMapLocation() != null ? application.getaMapLocation().getAdCode() : "";
        PalmPlanetApi.getChinaHotByCity(referer)
                .subscribe(new BaseSubscriber<HomeChinaHotBean>(activity, null, swipeRefreshL, reloader) {
                    @Override
                    protected void onSuccess(HomeChinaHotBean data) {
                        sections.add(new DestinationSearchRightSection(true, "星球推荐"));
                        addHotCities(data);
                    }
                });
    }

}
