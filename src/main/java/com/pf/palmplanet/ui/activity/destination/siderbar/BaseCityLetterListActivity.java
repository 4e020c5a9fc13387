/*
 * Provides the shared data side of the city picker screens: it turns the server city list into a
 * pinyin-sorted list with letter section headers and fills letterList for the side bar index. It
 * can also put one hot header at the top carrying common-use and hot cities. loadAllCities fetches
 * cities and shows the side bar, while loadCities chains cities, then search history, then hot
 * cities, and shows the side bar only after the last request. Both clear the given list and
 * letterList first, and showSidebar hands the cityList field and letterList to CitySidebarHelper.
 */
package com.pf.palmplanet.ui.activity.destination.siderbar;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.sidebar.PinyinComparator;
import cn.rallera.cplibrary.widget.sidebar.PinyinConverter;
import cn.rallera.cplibrary.widget.sidebar.SideBar;
import cn.rallera.cplibrary.widget.sidebar.SideBarItem;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.model.cmnity.CmnitySearchHistoryBean;
import com.pf.palmplanet.model.dnation.DnationAllCitiesBean;
import com.pf.palmplanet.model.home.HomeChinaHotBean;
import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean.CitySelectBean;
import com.pf.palmplanet.model.hotel.CityWithPinYinBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.util.CitySidebarHelper;
import com.pf.palmplanet.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public class BaseCityLetterListActivity extends SwipeBackActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_dialog)
    TextView tvDialog;
    @Bind(R.id.sidebar_view)
    SideBar sidebarView;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.root_search)
    LinearLayout rootSearch;
    /**
     * Created in initData; showSidebar relies on it, so data must not be shown before initData
     * runs.
     */
    CitySidebarHelper sidebarHelper;
    public List<CityWithPinYinBean> cityList = new ArrayList<>();
    /**
     * Side bar index letters, filled by buildCityList in sorted order and prefixed with # when the
     * hot header is added.
     */
    public ArrayList<String> letterList = new ArrayList<>();
    /**
     * Created at most once; later calls to addHotHeader reuse it.
     */
    public CityWithPinYinBean hotHeader;
    public List<CitySelectBean> hotList;
    public List<CitySelectBean> comUseList;

    /**
     * Empty hook for subclasses to react to a chosen city.
     */
    public void onCitySelected(CitySelectBean result) {

    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_denation_letter_list;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void initData() {
        tvSearch.setVisibility(View.GONE);
        // The search row gets 15 dp horizontal and 6 dp vertical padding, converted to pixels.
        rootSearch.setPadding(ScreenUtils2.dip2px(getSelf(), 15), ScreenUtils2.dip2px(getSelf(), 6), ScreenUtils2.dip2px(getSelf(), 15), ScreenUtils2.dip2px(getSelf(), 6));
        sidebarHelper = new CitySidebarHelper();
        // Hidden until showSidebar runs, which happens only after the city data has loaded.
        sidebarView.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    /**
     * On the first call inserts the hot header at the top of cities and # at the top of
     * letterList; both loadComUse and loadHot call this, and only the first call changes the
     * lists.
     */
    public CityWithPinYinBean addHotHeader(List<CityWithPinYinBean> cities) {
        if (hotHeader == null) {
            hotHeader = new CityWithPinYinBean();
            hotHeader.setType(SideBarItem.ItemType.TYPE_HEADER);
            hotHeader.setPys("热");
            cities.add(0, hotHeader);
            letterList.add(0, "#");
        }
        return hotHeader;
    }

    /**
     * Each city gets its name normalized and an uppercase pinyin; a TreeSet collects the distinct
     * index letters so each letter yields exactly one section header, in ascending order. Null or
     * empty data returns an empty list and leaves letterList untouched.
     */
    public List<CityWithPinYinBean> buildCityList(List<DnationAllCitiesBean.DataBean> data, ArrayList<String> letterList) {
        TreeSet<String> letters = new TreeSet<>();
        List<CityWithPinYinBean> cityWithPinYinBeans = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                CityWithPinYinBean cityWithPinYinBean = new CityWithPinYinBean();
                DnationAllCitiesBean.DataBean o = data.get(i);
                String cityName = o.getName();
                cityName = StringUtils.normalize(cityName);
                String pinyin = PinyinConverter.getInstance().toPinyin(cityName).toUpperCase();
                String letter;
                String pys = o.getNamePyInitials();

                cityWithPinYinBean.setName(cityName);
                cityWithPinYinBean.setType(SideBarItem.ItemType.TYPE_ITEM);
                // Only a single uppercase letter counts: initials B give letter B and the full
                // pinyin as sort key, while BJ, b or an empty string all fall into the # group.
                if (pys.matches("[A-Z]")) {
                    cityWithPinYinBean.setPys(pinyin);
                    letter = pys;
                } else {
                    cityWithPinYinBean.setPys("#");
                    letter = "#";
                }

                letters.add(letter);
                // The selection bean carries the city id and the normalized name, not the raw
                // server name.
                cityWithPinYinBean.setBean(new CitySelectBean(o.getCityId(), cityWithPinYinBean.getName()));
                cityWithPinYinBeans.add(cityWithPinYinBean);
            }


            //读取字母表生成对应首字母bean
            for (String letter : letters) {
                SideBarItem sectionHeader = new CityWithPinYinBean();
                sectionHeader.setType(SideBarItem.ItemType.TYPE_HEADER_SECTION);
                sectionHeader.setPys(letter);
                letterList.add(letter);

                // Headers join the same list as the cities; the sort below then orders both by
                // comparePinyin.
                cityWithPinYinBeans.add(0, (CityWithPinYinBean) sectionHeader);
            }

            //把集合按照字母顺序，A-Z
            Collections.sort(cityWithPinYinBeans, new PinyinComparator<CityWithPinYinBean>() {
                @Override
                public int compare(CityWithPinYinBean o1, CityWithPinYinBean o2) {
                    return super.comparePinyin(o1, o2);
                }
            });
        }
        return cityWithPinYinBeans;
    }

    public void loadAllCities(List<CityWithPinYinBean> cities) {
        ProgressDialog2.show(getSelf(), "");
        cities.clear();
        letterList.clear();
        PalmPlanetApi.getAllCities()
                .subscribe(new BaseSubscriber<DnationAllCitiesBean>(getSelf()) {
                    @Override
                    protected void onSuccess(DnationAllCitiesBean data) {
                        // letterList is filled inside buildCityList, so the side bar only sees
                        // letters once this callback has run.
                        cities.addAll(buildCityList(data.getData(), letterList));
                        showSidebar(getSelf());
                    }
                });
    }

    /**
     * First step of a chain: cities, then loadComUse, then loadHot, which finally shows the side
     * bar; each next request starts only from the previous one's onSuccess.
     */
    public void loadCities(List<CityWithPinYinBean> cities) {
        ProgressDialog2.show(getSelf(), "");
        cities.clear();
        letterList.clear();
        PalmPlanetApi.getAllCities()
                .subscribe(new BaseSubscriber<DnationAllCitiesBean>(getSelf()) {
                    @Override
                    protected void onSuccess(DnationAllCitiesBean data) {
                        cities.addAll(buildCityList(data.getData(), letterList));
                        loadComUse(cities);
                    }

                    // The loading indicator is turned off for this request and the history
                    // request; the hot request keeps the default.
                    @Override
                    protected boolean shouldShowLoading() {
                        return false;
                    }
                });
    }

    public void loadComUse(List<CityWithPinYinBean> cities) {
        PalmPlanetApi.getCmnitySearchHistory()
                .subscribe(new BaseSubscriber<CmnitySearchHistoryBean>(getSelf()) {
                    @Override
                    protected boolean shouldShowLoading() {
                        return false;
                    }

                    @Override
                    protected void onSuccess(CmnitySearchHistoryBean cmnitySearchHistoryBean) {
                        // The hot header is added here even when the history list is empty, so it
                        // is present before loadHot runs.
                        CityWithPinYinBean header = addHotHeader(cities);
                        List<String> list = cmnitySearchHistoryBean.getData();
                        if (list != null && list.size() > 0) {
                            comUseList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                comUseList.add(new CitySelectBean(list.get(i)));
                            }

                            header.setComUseList(comUseList);
                        }

                        loadHot(cities);
                    }

                });
    }

    public void loadHot(List<CityWithPinYinBean> cities) {
        PalmPlanetApi.getChinaHotBanner()
                .subscribe(new BaseSubscriber<HomeChinaHotBean>(getSelf()) {
                    @Override
                    protected void onSuccess(HomeChinaHotBean data) {
                        // Returns the header already inserted by loadComUse when the chain ran
                        // through it.
                        CityWithPinYinBean header = addHotHeader(cities);
                        List<HomeChinaHotBean.DataBean> list = data.getData();
                        if (list != null && list.size() > 0) {
                            hotList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                HomeChinaHotBean.DataBean city = list.get(i);
                                hotList.add(new CitySelectBean(city.getCityId(), city.getName(), city.getMainPicture()));
                            }
                            header.setHotList(hotList);
                        }

                        showSidebar(getSelf());
                    }
                });
    }

    public void showSidebar(Context context) {
        // Always passes the cityList field, not a list argument, so callers must load into
        // cityList for the side bar to show it.
        sidebarHelper.initSideBar(getSelf(), tvDialog, sidebarView, recyclerView, cityList, letterList);
        sidebarView.setVisibility(View.VISIBLE);
    }
}
