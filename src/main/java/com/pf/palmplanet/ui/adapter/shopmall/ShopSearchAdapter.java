/*
 * Shows search suggestions with an icon and a name that highlights the current keyword; tapping a
 * row jumps through BaseActivity.jump using the row's type, URL and id. refreshData either
 * replaces or appends results and stores the keyword used for highlighting.
 */
package com.pf.palmplanet.ui.adapter.shopmall;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.ShopSearchKeyWordBean;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class ShopSearchAdapter extends BaseQuickAdapter<ShopSearchKeyWordBean.DataBean, BaseViewHolder> {
    /**
     * Same list as the base adapter's, so clearing or appending here changes the displayed rows.
     */
    private List<ShopSearchKeyWordBean.DataBean> dataList;
    private BaseActivity activity;
    private String keyword;

    public ShopSearchAdapter(BaseActivity activity, List<ShopSearchKeyWordBean.DataBean> dataList) {
        super(R.layout.item_shop_mall_search, dataList);
        this.activity = activity;
        // Also sets the base adapter's context field to the host activity.
        this.mContext = activity;
        this.dataList = dataList;

        setOnItemClickListener((adapter, view, position) -> {
            ShopSearchKeyWordBean.DataBean bean = dataList.get(position);
            BaseActivity.jump(activity, bean.getType(), bean.getJumpUrl(), bean.getUuuid());
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopSearchKeyWordBean.DataBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivImage = helper.getView(R.id.iv);

        // Highlighting uses the keyword from the latest refreshData call.
        tvName.setText(HomeViewHelper.buildHighlightText(activity, item.getResult(), keyword));
        ImageLoader.loadCached(item.getIcon(), ivImage);
    }

    /**
     * Replaces the rows on pull-refresh and appends them otherwise, then stores the keyword and
     * redraws.
     */
    public void refreshData(List<ShopSearchKeyWordBean.DataBean> dataList, String keyword, boolean isPullRefresh) {
        if (isPullRefresh) { //下拉刷新
            this.dataList.clear();
        }
        // A null or empty result adds nothing, but the keyword is still updated and the list
        // redrawn, so a pull-refresh with no results leaves it empty.
        if (dataList != null && dataList.size() > 0) {
            this.dataList.addAll(dataList);
        }
        this.keyword = keyword;
        notifyDataSetChanged();
    }
}
