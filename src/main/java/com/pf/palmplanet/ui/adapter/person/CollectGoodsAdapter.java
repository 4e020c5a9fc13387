/*
 * Binds favourited goods rows. fillGoodsView fills one row holder from a goods record, and convert
 * calls it for each non-null item. A click opens the record through BaseActivity.jump with the
 * fixed type "MP". Because fillGoodsView is public and static, it can fill any holder whose layout
 * carries the same view ids.
 */
package com.pf.palmplanet.ui.adapter.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pf.palmplanet.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.ShopHomeGoodsBean;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class CollectGoodsAdapter extends BaseQuickAdapter<ShopHomeGoodsBean.DataBean.RecordsBean, BaseViewHolder> {
    private BaseActivity activity;

    public CollectGoodsAdapter(BaseActivity activity, List<ShopHomeGoodsBean.DataBean.RecordsBean> list) {
        super(R.layout.item_collect_goods, list);
        this.activity = activity;
        // The click reads the list given to this constructor, so the position matches only while
        // the adapter keeps showing that same list.
        setOnItemClickListener((adapter, view, position) -> {
            ShopHomeGoodsBean.DataBean.RecordsBean dataBean = list.get(position);
            BaseActivity.jump(activity, "MP", dataBean.getJumpUrl(), dataBean.getUuuid());
        });
    }

    /**
     * 填充商品信息
     *
     * @param activity 所属Activity
     * @param holder   列表项ViewHolder
     * @param bean     商品信息Bean
     */
    public static void fillGoodsView(BaseActivity activity, BaseViewHolder holder, ShopHomeGoodsBean.DataBean.RecordsBean bean) {
        FlexboxLayout fblSpecific = holder.getView(R.id.fbl_specific);
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageLoader.loadCached(
                bean.getMainPicture(), holder.getView(R.id.iv));
        // Only the first tag is shown; null or empty tags give "", and the label is then hidden
        // further down.
        String tag = bean.getTags() != null && bean.getTags().size() > 0 ? bean.getTags().get(0) : "";
        StringUtils.setPriceText(activity, (TextView) holder.getView(R.id.tv_price),
                bean.getMinPrice(), 12, 16);

        // tv_qi is shown only when the minimum price is zero or more, and the score text keeps its
        // trailing spaces and bar as a separator before the sales count.
        holder.setText(R.id.tv_hint, bean.getTagMain())
                .setVisible(R.id.tv_qi, bean.getMinPrice() >= 0)
                .setText(R.id.tv_des, bean.getScore() + "分    |   ")
                .setText(R.id.tv_saleCount, "已售 " + bean.getSalesNumber())
                .setText(R.id.tv_label, tag);

        // The title is preceded by blanks whose count comes from the main tag length, so a
        // two-character tag passes 2 * 3 + 2 = 8 to getBlankString. An empty or null tag gives no
        // prefix and hides tv_hint.
        String prefix = StringUtils.isEmptyOrNullString(bean.getTagMain()) ? "" : StringUtils.getBlankString(activity, bean.getTagMain().length() * 3 + 2);
        holder.getView(R.id.tv_hint).setVisibility(StringUtils.isEmptyOrNullString(bean.getTagMain()) ? View.GONE : View.VISIBLE);
        // The name is passed as a format argument, so it is shown as is after the prefix.
        tvTitle.setText(String.format("%s%s", prefix, bean.getName()));

        // 特质化标签
        if (bean.getSecondaryTags() != null && bean.getSecondaryTags().size() > 0) {
            // Rows are recycled, so visibility is set on both branches rather than only when tags
            // exist.
            fblSpecific.setVisibility(View.VISIBLE);
            HomeViewHelper.addTagViews(activity, bean.getSecondaryTags(), fblSpecific);
        } else {
            fblSpecific.setVisibility(View.GONE);
        }
        holder.getView(R.id.tv_label).setVisibility(StringUtils.isEmptyOrNullString(tag) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopHomeGoodsBean.DataBean.RecordsBean item) {
        // A null item leaves the row showing whatever it was bound to before.
        if (item == null) return;
        fillGoodsView(activity, holder, item);
    }

}
