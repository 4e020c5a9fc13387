/*
 * Attached list under the community search box. Row 0 is a locally built keyword row, and the rows
 * below it are server suggestions with the current keyword highlighted. updateKeywords rebuilds
 * the shared keywords list, which the adapter also displays. A click on a row with no id runs a
 * search on the activity; any other row jumps to its own target. Touching the list or the bottom
 * view closes the keyboard through the activity.
 */
package com.pf.palmplanet.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.AttachPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.cmnity.CmnitySearchKeyWordBean;
import com.pf.palmplanet.ui.activity.comunity.CommunitySearchActivity;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 *  社区搜索弹出的关键词和搜索结果列表
 */
public class CmnitySearchPopup extends AttachPopupView {

    /**
     * Same instance as the adapter's data, so position in the adapter equals index here.
     */
    ArrayList<CmnitySearchKeyWordBean.DataBean> keywords;
    KeywordAdapter adapter;
    private CommunitySearchActivity activity;

    // 当前搜索关键词
    private String keyword = "";

    public CmnitySearchPopup(CommunitySearchActivity activity, ArrayList<CmnitySearchKeyWordBean.DataBean> keywords)
    {
        super(activity);
        this.activity = activity;

        this.keywords = keywords;
        adapter = new KeywordAdapter(this.keywords);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        RecyclerView recyclerView = this.findViewById(R.id.recyclerView);
        View viewBottom = this.findViewById(R.id.view_bottom);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        activity.closeKeyboardOnTouch(recyclerView);
        activity.closeKeyboardOnTouch(viewBottom);

        DividerDecoration listDecoration = new DividerDecoration(activity);
        // A divider is drawn after the last row too.
        listDecoration.setShowLastDivider(true);
        recyclerView.addItemDecoration(listDecoration);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onResultItemClick(adapter1,view,position));
    }

    private void onResultItemClick(BaseQuickAdapter adapter1, View view, int position) {
        CmnitySearchKeyWordBean.DataBean ele = keywords.get(position);
        // 本地构造的关键词项（无 id）直接按关键词搜索
        if (StringUtils.isEmptyOrNullString(ele.getId()))
            this.activity.onSearch(keyword);
        else
            BaseActivity.jump(activity, ele.getType(), ele.getJumpUrl(), ele.getUuuid());
    }

    @Override
    public void doAttach() {
        super.doAttach();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_shop_mall_search;
    }

    @Override
    protected void applyBg() {
    }

    private class KeywordAdapter extends BaseQuickAdapter<CmnitySearchKeyWordBean.DataBean, BaseViewHolder>
    {

        public KeywordAdapter(ArrayList<CmnitySearchKeyWordBean.DataBean> lists) {
            super(R.layout.item_shop_mall_search, lists);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CmnitySearchKeyWordBean.DataBean ele) {
            TextView tv = baseViewHolder.getView(R.id.tv_name);
            ImageView iv = baseViewHolder.getView(R.id.iv);

            // Row 0 gets the search icon and plain text, with no highlighting.
            if (0 == baseViewHolder.getLayoutPosition()) // 首条为关键词直接搜索
            {
                iv.setImageResource(R.drawable.search_gray);
                tv.setText(ele.getResult());
            }
            else
            {
                tv.setText(HomeViewHelper.buildHighlightText(activity, ele.getResult(), keyword));

                // 图片
                if (StringUtils.isEmptyOrNullString(ele.getIcon()))
                {
                    // With no icon URL, the icon is a local resource chosen from the item's code.
                    iv.setImageResource(HomeViewHelper.getIconResForCode(ele.getCodeX()));
                }
                else
                    ImageLoader.loadCached(ele.getIcon(), iv);
            }
        }
    }

    /** 更新关键词列表，并在首位插入当前关键词的搜索项 */
    public void updateKeywords(List<CmnitySearchKeyWordBean.DataBean> datas, String keyword, boolean isRefresh) {
        // Without refresh, old rows stay, except the keyword row inserted by the previous call,
        // which is removed so only one leading keyword row remains.
        if (isRefresh)
            keywords.clear();
        else if (!keywords.isEmpty() && StringUtils.isEmptyOrNullString(keywords.get(0).getId()))
            keywords.remove(0);
        // Null or empty data only removes or replaces the keyword row.
        if (null != datas && datas.size() > 0)
            keywords.addAll(datas);

        this.keyword = keyword;

        // 追加一个按输入关键词搜索的项
        CmnitySearchKeyWordBean.DataBean ele = new CmnitySearchKeyWordBean.DataBean();
        ele.setResult(keyword);
        // Example without refresh: [K("ab"), r1, r2] with data [r3] and keyword "abc" becomes [r1,
        // r2] after the removal, then [r1, r2, r3], then [K("abc"), r1, r2, r3].
        keywords.add(0, ele);   // 置顶
        adapter.notifyDataSetChanged();

        LogUtils.info("", "totalList.size=" + keywords.size());
    }
}
