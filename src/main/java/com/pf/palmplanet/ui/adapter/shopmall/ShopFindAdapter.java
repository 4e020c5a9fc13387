/*
 * Lists store posts with the store picture, an image grid, a tag, text, date and a like count;
 * tapping a row opens that store's detail page. bindItem and togglePraise are static, so any
 * adapter showing the same bean type can reuse the tag and like binding. Tapping the like count
 * calls the praise endpoint, stores the praised state returned by the server, moves the count by
 * one and redraws whichever adapter bound the row.
 */
package com.pf.palmplanet.ui.adapter.shopmall;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.date.DateFormatUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.cmnity.PraiseFocusBean;
import com.pf.palmplanet.model.shopmall.ShopDynamicsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.shopmall.ShopStoreDetailActivity;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.StringUtils;

import java.util.List;

public class ShopFindAdapter extends BaseQuickAdapter<ShopDynamicsBean.DataBean.RecordsBean, BaseViewHolder> {

    private BaseActivity activity;

    public ShopFindAdapter(BaseActivity activity, List<ShopDynamicsBean.DataBean.RecordsBean> data) {
        super(R.layout.item_shop_find_list, data);
        this.activity = activity;

        // Looks the store id up in the constructor's list by the clicked position.
        setOnItemClickListener(((adapter, view, position) -> {
            String storeId = data.get(position).getStoreId();
            ShopStoreDetailActivity.jumpToMe(activity, storeId);
        }));
    }

    /**
     * 点赞/取消点赞
     *
     * @param activity
     * @param rvAdapter
     * @param bean
     */
    public static void togglePraise(BaseActivity activity, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> rvAdapter, ShopDynamicsBean.DataBean.RecordsBean bean) {
        // Shows a progress dialog before the request starts.
        ProgressDialog2.show(activity, "");

        PalmPlanetApi.getPraiseFocus6(bean.getStoreId()).subscribe(new BaseSubscriber<PraiseFocusBean>(activity) {

            @Override
            protected void onSuccess(PraiseFocusBean praiseFocusBean) {
                // The praised state comes from the server response rather than a local flip of the
                // old value.
                bean.setPraised(praiseFocusBean.isData());
                // The count is adjusted only when it parses as a number; otherwise it is left
                // unchanged, though the list is still redrawn.
                if (StringUtils.isNumeric(bean.getPraiseCount())) {
                    int cnt = Integer.valueOf(bean.getPraiseCount());
                    if (bean.isPraised()) {
                        cnt++;
                    } else {
                        cnt--;
                    }
                    // Clamps at zero, e.g. a stored "0" with an unpraise result would give -1 and
                    // is saved as "0".
                    cnt = cnt < 0 ? 0 : cnt;
                    bean.setPraiseCount(String.valueOf(cnt));
                }

                rvAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds the tag, content, date and like count shared by post rows and wires the like tap to
     * togglePraise.
     */
    public static void bindItem(BaseActivity activity, BaseViewHolder viewHolder, ShopDynamicsBean.DataBean.RecordsBean bean) {

        // type 对照
        View tvType = viewHolder.getView(R.id.tv_type);
        int bgType = R.drawable.shape_gradient_blue_c2;
        // Type "1" gets the blue gradient; any other value, null included, gets orange, so the
        // initial blue value is always overwritten.
        if ("1".equals(bean.getType())) {
            bgType = R.drawable.shape_gradient_blue_c2;
        } else {
            bgType = R.drawable.shape_gradient_orange_c2;
        }
        tvType.setBackgroundResource(bgType);

        viewHolder.setText(R.id.tv_type, bean.getTagName())
                .setText(R.id.tv_content, bean.getContent())
                .setText(R.id.tv_time, DateFormatUtils.format("MM-dd", bean.getCreationTime()))
                .setText(R.id.tv_praise, bean.getPraiseCount());

        // praise
        final TextView tvPraise = viewHolder.getView(R.id.tv_praise);
        // The red icon marks a praised post, the black one an unpraised post.
        int drawable = bean.isPraised() ? R.drawable.home_zan_red : R.drawable.home_zan_black;
        Drawable drawable1 = activity.getResources().getDrawable(drawable);
        DrawableUtil.setTextDrawable(activity, drawable1, tvPraise, 6);
        // getBindingAdapter returns the adapter that bound this holder, so the redraw reaches the
        // right list even when bindItem is called from another adapter.
        tvPraise.setOnClickListener(v -> togglePraise(activity, viewHolder.getBindingAdapter(), bean));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopDynamicsBean.DataBean.RecordsBean item) {
        // 商品图
        ImageView iv = helper.getView(R.id.iv);
        // Main picture is the store picture, loaded through the cached loader.
        ImageLoader.loadCached(item.getStoreMainPicture(), iv);
        GridLayout gridL = helper.getView(R.id.gridL);
        //多图布局
        HomeViewHelper.addImageGrid(activity, item.getPictures(), gridL, 79);

        helper.setText(R.id.tv_name, item.getStoreName());
        // Remaining fields come from the shared binding.
        bindItem(activity, helper, item);
    }
}
