/*
 * Lists overseas news with image, title, category tag and read count, and opens the item's target
 * through BaseActivity.jump on tap. bindNews is static so other lists can bind the same row
 * layout. convert adds row chrome on top: a divider hidden on the last row, plus a background and
 * side padding set through the setters. The setters must run before rows bind, since convert reads
 * the fields at bind time.
 */
package com.pf.palmplanet.ui.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ScreenUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.home.HomeOverseasNewsBean;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class HomeNewsAdapter extends BaseQuickAdapter<HomeOverseasNewsBean.DataBean, BaseViewHolder> {
    private boolean useWhiteDivider;
    /**
     * A drawable resource id; 0 keeps the layout's own background.
     */
    private int backgroundRes;
    /**
     * Stored in pixels. The default 0 means no side padding.
     */
    private int horizontalPadding;

    public HomeNewsAdapter(BaseActivity mContext, List<HomeOverseasNewsBean.DataBean> list) {
        this(mContext, false, list);
    }

    /**
     * useWhiteDivider picks white instead of bg_line for the divider line under each row.
     */
    public HomeNewsAdapter(BaseActivity mContext, boolean useWhiteDivider, List<HomeOverseasNewsBean.DataBean> list) {
        super(R.layout.item_home_news, list);
        this.useWhiteDivider = useWhiteDivider;
        this.mContext = mContext;
        setOnItemClickListener((adapter, view, position) -> {
            HomeOverseasNewsBean.DataBean bean = list.get(position);
            String url = bean.getJumpUrl();
            BaseActivity.jump(mContext, bean.getType(), url, bean.getUuuid());
        });
    }

    public static void bindNews(Context context, BaseViewHolder holder, HomeOverseasNewsBean.DataBean item) {
        ImageLoader.loadCached(item.getImage(), holder.getView(R.id.iv));
        holder.setText(R.id.tv_title, item.getItemTitle())
                .setText(R.id.tv_tag, item.getCategory())
                .setText(R.id.tv_des, "阅读" + item.getReadCount());
        TextView tag = holder.getView(R.id.tv_tag);
        // categoryColor must be a string Color.parseColor accepts, such as "#RRGGBB". Any other
        // value makes parseColor throw and stops binding the row.
        tag.setTextColor(Color.parseColor(item.getCategoryColor()));
        tag.setBackground(HomeViewHelper.createStrokedDrawable(context, Color.parseColor(item.getCategoryColor()), 3, 1));
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOverseasNewsBean.DataBean item) {
        int bgColor = useWhiteDivider ? R.color.white : R.color.bg_line;
        helper.setBackgroundColor(R.id.view_line, mContext.getResources().getColor(bgColor));
        // Hides the divider only on the final row; with 4 items, only position 3 loses it.
        helper.setVisible(R.id.view_line, helper.getLayoutPosition() != getData().size() - 1);
        bindNews(mContext, helper, item);

        LinearLayout ll = helper.getView(R.id.ll_root);
        // Top padding is a fixed 10dp, bottom padding is 0, and the sides use the stored pixel
        // value.
        ll.setPadding(horizontalPadding, ScreenUtils2.dip2px(mContext, 10), horizontalPadding, 0);
        if (backgroundRes != 0) ll.setBackgroundResource(backgroundRes);

        TextView mTvTitle = helper.getView(R.id.tv_title);
        HomeViewHelper.setTextBold(mTvTitle, true);
    }

    public void updateNews(List<HomeOverseasNewsBean.DataBean> datas, boolean isFirstPage) {
        if (isFirstPage) getData().clear();
        if (null != datas && datas.size() > 0) getData().addAll(datas);
        notifyDataSetChanged();
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        // Takes dp and stores pixels right away, using the mContext the constructor set.
        this.horizontalPadding = ScreenUtils2.dip2px(mContext, horizontalPadding);
    }
}
