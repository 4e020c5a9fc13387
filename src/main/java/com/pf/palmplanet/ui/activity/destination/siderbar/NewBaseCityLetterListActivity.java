/*
 * Base screen for picking a destination city from an A–Z indexed list with a search box. initData
 * sets things up in a fixed order: the row adapter over the cities list, then the sidebar bound to
 * cities and letters, then the search button, popup and editor listeners. buildSideBarData turns
 * raw city records into city rows plus one header row per letter. It also fills letters and sorts
 * the rows. Subclasses load the data and implement onCitySelected, which is where a tap in the
 * search popup ends.
 */
package com.pf.palmplanet.ui.activity.destination.siderbar;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.pf.palmplanet.util.StringUtils;
import cn.rallera.cplibrary.widget.sidebar.PinyinConverter;
import cn.rallera.cplibrary.widget.sidebar.SideBar;

import com.lxj.xpopup.core.AttachPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.DnationAllCitiesBean;
import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean;
import com.pf.palmplanet.model.home.SearchKeyWordBean;
import com.pf.palmplanet.ui.activity.base.BaseSearchActivity;
import com.pf.palmplanet.ui.adapter.destination.CitySideBarAdapter;
import com.pf.palmplanet.util.PinYinComparator;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.util.CitySidebarHelper;
import com.pf.palmplanet.widget.popup.HomeSearchPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public abstract class NewBaseCityLetterListActivity extends BaseSearchActivity implements View.OnClickListener {

    /**
     * Both initRecyclerView and initSideBar are handed this list. Subclasses clear and refill it
     * in place rather than assigning a new list.
     */
    public List<GirdSideBarWithPinYinBean> cities = new ArrayList<>();
    /**
     * buildSideBarData appends to this list and never clears it. A caller must clear it before
     * rebuilding, or letters repeat.
     */
    public ArrayList<String> letters = new ArrayList<>();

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

    public CitySideBarAdapter sideBarAdapter;
    public ArrayList<SearchKeyWordBean.DataBean> searchResults = new ArrayList<>();
    public HomeSearchPopup searchPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_denation_new_letter_list;
    }

    @Override
    protected void initViews() {

    }

    public abstract void onCitySelected(GirdSideBarWithPinYinBean.CitySelectBean bean);

    @Override
    public boolean isAutoShowKeyboard() {
        return false;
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
     * Must run before initSideBar, which passes sideBarAdapter to the sidebar helper.
     */
    public void initRecyclerView() {
        sideBarAdapter = new CitySideBarAdapter(this, cities);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf()));
        recyclerView.setAdapter(sideBarAdapter);
    }

    @Override
    public void bindSearchListeners(AttachPopupView popup) {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Typing does not search. Only clearing the box does anything here: it closes an open
            // popup. Searching happens through the keyboard action or the search button.
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                if (StringUtils.isEmptyOrNullString(keyword)) {
                    if (popup.isShow()) {
                        popup.dismiss();
                    }
                    return;
                }
            }
        });
        // The keyboard's search key hides the keyboard and then searches. Returning true consumes
        // that action. Any other action returns false so default handling goes on.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                doSearch(popup);
                return true;
            }
            return false;
        });
    }

    public void doSearch(AttachPopupView popup) {
        String keyword = etSearch.getText().toString().trim();
        if (StringUtils.isEmptyOrNullString(keyword)) {
            showToast("请输入搜索内容");
        }
        onSearchTextChanged(popup, keyword);
    }

    /**
     * The popup is built over searchResults and shown anchored to rootSearch.
     */
    public void initSearchPopup() {
        searchPopup = new HomeSearchPopup(this, searchResults);
        PopupHelper.showBottomPopup(getSelf(), rootSearch, searchPopup);
        searchPopup.getAdapter().setOnItemClickListener((ba, view12, postion) -> {
            // The tapped position indexes searchResults. This relies on the popup listing that
            // same list in the same order. The result is turned into the same CitySelectBean shape
            // that list rows use.
            SearchKeyWordBean.DataBean pass = searchResults.get(postion);
            onCitySelected(new GirdSideBarWithPinYinBean.CitySelectBean(pass.getId(), pass.getTitle()));
        });
    }

    /**
     * A null or empty input returns an empty list and leaves letters unchanged. Example: Beijing
     * (initial B), Baoding (B) and Xi'an (X) give three city rows. The TreeSet yields B and X once
     * each, so two header rows are added and letters gains [B, X], for five rows in all.
     */
    public List<GirdSideBarWithPinYinBean> buildSideBarData(List<DnationAllCitiesBean.DataBean> list) {
        TreeSet<String> sets = new TreeSet<String>();
        List<GirdSideBarWithPinYinBean> dataList = new ArrayList<>();

        // 数据处理
        if (null == list || list.size() <= 0) {
            return dataList;
        }

        for (int i = 0; i < list.size(); i++) {
            DnationAllCitiesBean.DataBean city = list.get(i);

            GirdSideBarWithPinYinBean.CitySelectBean select = new GirdSideBarWithPinYinBean.CitySelectBean(city.getCityId(), city.getName());
            GirdSideBarWithPinYinBean gs = new GirdSideBarWithPinYinBean(select);
            String nameSpell = StringUtils.normalize(city.getName());
            // Upper-cased pinyin of the normalized name. Only cities with a valid initial keep it
            // as their pys.
            String pinStrUp = PinyinConverter.getInstance().toPinyin(nameSpell).toUpperCase();
            String title = city.getNamePyInitials();
            // matches needs the whole string to be exactly one uppercase letter. Values like "b",
            // "BJ" or "" all go to the "#" group, and their pys is "#" instead of the pinyin.
            if (title.matches("[A-Z]")) {
                gs.setPys(pinStrUp);
                // 添加到总的A-Z的分类集合
                sets.add(title);
            } else {
                gs.setPys("#");
                sets.add("#");
            }
            dataList.add(gs);
        }
        // The TreeSet gives each letter once, in ascending order, with "#" before "A". letters
        // therefore gets them in that order.
        Iterator<String> iterator = sets.iterator();
        //表头添加数据
        while (iterator.hasNext()) {
            String temp = iterator.next();
            GirdSideBarWithPinYinBean gsb = new GirdSideBarWithPinYinBean(true, temp);
            gsb.setPys(temp);
            letters.add(temp);
            // Inserting at index 0 puts headers in reverse order at the front. The sort below
            // decides their final places among the city rows.
            dataList.add(0, gsb);
        }
        //进行排序
        Collections.sort(dataList, new PinYinComparator());

        return dataList;
    }


    public void initSideBar() {
        // The helper is kept only as a local. Both calls need recyclerView, and the second needs
        // sideBarAdapter, so initRecyclerView must already have run.
        CitySidebarHelper sidebarHelper = new CitySidebarHelper();
        sidebarHelper.bindLetters(sidebarView, recyclerView, cities, letters);
        sidebarHelper.bindSideBar(sidebarView, recyclerView, tvDialog, sideBarAdapter);
    }

    @Override
    public void initData() {
        // The order matters: the adapter exists before the sidebar binds to it, and searchPopup
        // exists before bindSearchListeners receives it.
        initRecyclerView();

        initSideBar();

        tvSearch.setOnClickListener(this);
        initSearchPopup();
        bindSearchListeners(searchPopup);
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // tv_search is the only view this activity registers itself for.
        if (v.getId() == R.id.tv_search) {
            doSearch(searchPopup);
        }
    }

}
