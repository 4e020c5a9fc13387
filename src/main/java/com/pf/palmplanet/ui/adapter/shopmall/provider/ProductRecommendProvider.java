/*
 * Renders product cards for the multi-type product list and offers the same binding as a static
 * helper that ProductListProvider reuses. bindGoodsItem fills the picture, price, score and store
 * name, plus a title that gets a blank prefix when a main tag exists. It then builds the coupon
 * and secondary tag rows, hiding each one when its list is null or empty, and makes the store
 * strip open the store detail page. The provider handles view type 100 with item_product_recommend
 * and passes every bind to that helper.
 */
package com.pf.palmplanet.ui.adapter.shopmall.provider;

import android.view.View;
import android.widget.TextView;


import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.google.android.flexbox.FlexboxLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.ProductListMultipleBean;
import com.pf.palmplanet.model.shopmall.ShopHomeGoodsBean;
import com.pf.palmplanet.ui.activity.shopmall.ShopStoreDetailActivity;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductRecommendProvider extends BaseItemProvider<ProductListMultipleBean, BaseViewHolder> {

    List<String> discountTags = new ArrayList<>();
    List<String> serviceTags = new ArrayList<>();
    private BaseActivity activity;


    /**
     * The constructor stores the activity used for binding and fills the two tag lists.
     */
    public ProductRecommendProvider(BaseActivity activity, boolean showMini, boolean isSearchPage) {
        this.activity = activity;
        discountTags.clear();
        serviceTags.clear();
        for (int i = 0; i < 1; i++) {
            discountTags.add("满5减" + i + "1");
        }
        for (int i = 0; i < 3; i++) {
            serviceTags.add("价保" + i);
        }

    }

    /**
     * 共用方法
     */
    public static void bindGoodsItem(BaseActivity activity, BaseViewHolder helper, ShopHomeGoodsBean.DataBean.RecordsBean item) {

        FlexboxLayout flexLayoutCoupon = helper.getView(R.id.fbl_coupon);
        FlexboxLayout flexLayoutSpecific = helper.getView(R.id.fbl_specific);
        TextView tvTitle = helper.getView(R.id.tv_title);
        // The views are looked up before this check; a null record returns before any of them is
        // changed.
        if (item == null) return;

        ImageLoader.loadCached(item.getMainPicture(), helper.getView(R.id.iv));
        helper.getView(R.id.tv_label).setVisibility(View.GONE);
        // jpLabel is the first tag, or empty when tags are null or empty; it is written to
        // tv_label, which was hidden just above.
        String jpLabel = "";
        if (item.getTags() != null && item.getTags().size() > 0) {
            jpLabel = item.getTags().get(0);
        }


        StringUtils.setPriceText(activity, ((TextView) helper.getView(R.id.tv_price)), item.getMinPrice(), 12, 16);
        // tv_qi is visible only when the minimum price is zero or more; the score gets the 分
        // suffix, so 4.5 becomes "4.5分".
        helper.setText(R.id.tv_hint, item.getTagMain()).setVisible(R.id.tv_qi, item.getMinPrice() >= 0)
                .setText(R.id.tv_des, item.getScore() + "分")
                .setText(R.id.tv_label, jpLabel)
                .setText(R.id.tv_store, item.getStoreName());

        //处理标题
        String tagKeep = "";
        if (!cn.rallera.cplibrary.util.StringUtils.isEmptyOrNullString(item.getTagMain())) {
            // The blank prefix grows with the main tag: a two-character tag gives 2 * 3 + 2 = 8,
            // which is passed to getBlankString. With no main tag the title has no prefix and
            // tv_hint is hidden.
            int taglen = item.getTagMain().length() * 3 + 2;
            tagKeep = StringUtils.getBlankString(activity, taglen);
        }

        helper.getView(R.id.tv_hint).setVisibility(cn.rallera.cplibrary.util.StringUtils.isEmptyOrNullString(item.getTagMain()) ? View.GONE : View.VISIBLE);
        tvTitle.setText(String.format("%s%s", tagKeep, item.getName()));


        // The coupon row shows the whole tag list, first tag included, since tv_label stays
        // hidden.
        if (item.getTags() != null && item.getTags().size() > 0) {
            flexLayoutCoupon.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            // The tags are copied into a new list before addRedTags gets them, so the helper
            // receives its own list instead of the record's.
            list.addAll(item.getTags());
            HomeViewHelper.addRedTags(activity, list, flexLayoutCoupon, false);
        } else {
            flexLayoutCoupon.setVisibility(View.GONE);
        }

        if (item.getSecondaryTags() != null && item.getSecondaryTags().size() > 0) {
            flexLayoutSpecific.setVisibility(View.VISIBLE);
            // The secondary tags are passed on without copying.
            HomeViewHelper.addTagViews(activity, item.getSecondaryTags(), flexLayoutSpecific);
        } else {
            flexLayoutSpecific.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, so the store strip opens the store of the
        // record currently shown.
        helper.getView(R.id.ll_store).setOnClickListener(v -> ShopStoreDetailActivity.jumpToMe(activity, item.getStoreId()));




    }


    @Override
    public void convert(BaseViewHolder helper, ProductListMultipleBean item, int position) {
        ShopHomeGoodsBean.DataBean.RecordsBean goodsBean = item.getRecordsBean();
        bindGoodsItem(activity, helper, goodsBean);
    }

    @Override
    public void onClick(BaseViewHolder helper, ProductListMultipleBean data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, ProductListMultipleBean data, int position) {
        // Long presses are reported as consumed.
        return true;
    }

    @Override
    public int viewType() {
        // 100 identifies this layout in the multi-type adapter and is different from
        // ProductListProvider's 200.
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.item_product_recommend;
    }
}
