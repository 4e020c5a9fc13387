/*
 * Shows keyword suggestions in a dropdown attached to a search activity and acts on a tapped
 * suggestion. One ArrayList is kept as the popup's data and also handed to MyAdapter, whose click
 * handler reads from it. insertKeyword and updateKeywords change that list in place and then call
 * notifyDataSetChanged. insertKeyword also stores the typed keyword, which convert uses to
 * highlight matches in titles. Items without an id act as plain search terms; items with an id
 * lead to another page.
 */
package com.pf.palmplanet.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.AttachPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.home.SearchKeyWordBean;
import com.pf.palmplanet.ui.activity.base.BaseSearchActivity;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.ui.activity.main.HomeSearchActivity;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchPopup extends AttachPopupView {
    private ArrayList<SearchKeyWordBean.DataBean> data;
    private MyAdapter adapter;
    private BaseSearchActivity activity;
    /**
     * Set by insertKeyword and read by convert to highlight rows that have an id.
     */
    private String keyword = "";

    /**
     * data must not be null, since the insert and update methods call clear and add on it.
     */
    public HomeSearchPopup(BaseSearchActivity activity, ArrayList<SearchKeyWordBean.DataBean> data) {
        super(activity);
        this.activity = activity;
        this.data = data;
        adapter = new MyAdapter(data);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        View viewBottom = findViewById(R.id.view_bottom);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // Touches on the list or on the bottom area close the soft keyboard.
        activity.closeKeyboardOnTouch(recyclerView);
        activity.closeKeyboardOnTouch(viewBottom);
        DividerDecoration itemDecoration = new DividerDecoration(activity);
        // A divider is drawn after the last row as well.
        itemDecoration.setShowLastDivider(true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void doAttach() {
        super.doAttach();
    }


    /**
     * The typed keyword always becomes row 0 as an item with a title only. For example, with [A,
     * B], new data [C] and keyword "x", isClear false gives [x, A, B, C] and isClear true gives
     * [x, C]. Null or empty data adds only the keyword row. Each call without clearing adds one
     * more keyword row.
     */
    public void insertKeyword(List<SearchKeyWordBean.DataBean> data, String keyword, boolean isClear) {
        if (isClear) this.data.clear();
        if (data != null && data.size() > 0) this.data.addAll(data);
        this.keyword = keyword;
        SearchKeyWordBean.DataBean keywordItem = new SearchKeyWordBean.DataBean();
        keywordItem.setTitle(keyword);
        this.data.add(0, keywordItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * Works like insertKeyword but adds no keyword row and keeps the stored keyword.
     */
    public void updateKeywords(List<SearchKeyWordBean.DataBean> data, boolean isClear) {
        if (isClear) this.data.clear();
        if (data != null && data.size() > 0) this.data.addAll(data);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_shop_mall_search;
    }

    public MyAdapter getAdapter() {
        return adapter;
    }

    public class MyAdapter extends BaseQuickAdapter<SearchKeyWordBean.DataBean, BaseViewHolder> {


        public MyAdapter(ArrayList<SearchKeyWordBean.DataBean> data) {
            super(R.layout.item_shop_mall_search, data);
            setOnItemClickListener((adapter1, view, position) -> onKeywordClick(data, adapter1, view, position));
        }

        /**
         * An item without an id counts as a plain search and is only run when the host is a
         * HomeSearchActivity. On any other host the tap does nothing. Items with an id use the
         * common jump when isComJump accepts their type. Otherwise they open DntionActivity with a
         * location built from the mapped type, the id and the title.
         */
        private void onKeywordClick(ArrayList<SearchKeyWordBean.DataBean> data, BaseQuickAdapter adapter, View view, int position) {
            SearchKeyWordBean.DataBean dataBean = data.get(position);
            if (StringUtils.isEmptyOrNullString(dataBean.getId())) {
                if (activity instanceof HomeSearchActivity) ((HomeSearchActivity) activity).onSearch(dataBean.getTitle());
                return;
            }
            if (BaseActivity.isComJump(dataBean.getType())) {
                //通用跳转
                BaseActivity.jump(activity, dataBean.getType(), dataBean.getJumpUrl(),dataBean.getUuuid());
            } else {
                AppLocationBean bean = new AppLocationBean(AppLocationBean.getTypeFromWorldLoc(dataBean.getType()), dataBean.getId(), dataBean.getTitle());
                DntionActivity.jumpToMe(activity, bean);
            }

        }

        @Override
        protected void convert(BaseViewHolder helper, SearchKeyWordBean.DataBean item) {
            TextView name = helper.getView(R.id.tv_name);
            ImageView thumb = helper.getView(R.id.iv);
            // Rows without an id show the gray search icon and the unhighlighted title.
            if (StringUtils.isEmptyOrNullString(item.getId())) {
                thumb.setImageResource(R.drawable.search_gray);
                name.setText(item.getTitle());
            } else {
                name.setText(HomeViewHelper.buildHighlightText(activity, item.getTitle(), keyword));
                // A missing icon hides the image, and a present one makes it visible and loads it.
                if (StringUtils.isEmptyOrNullString(item.getIcon())) thumb.setVisibility(View.GONE);
                else {
                    thumb.setVisibility(View.VISIBLE);
                    ImageLoader.loadCached(item.getIcon(), thumb);
                }
            }
        }
    }
}
