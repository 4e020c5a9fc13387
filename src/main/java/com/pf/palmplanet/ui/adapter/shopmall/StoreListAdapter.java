/*
 * Lists stores with their picture, name, fan count and star rating, and opens the store detail
 * page for a tapped row. The click listener is set once in the constructor and reads the store id
 * from the list passed in at that point.
 */
package com.pf.palmplanet.ui.adapter.shopmall;

import android.widget.ImageView;

import cn.rallera.cplibrary.widget.ratingbar.MaterialRatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.ShopStorePageBean;
import com.pf.palmplanet.ui.activity.shopmall.ShopStoreDetailActivity;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<ShopStorePageBean.DataBean.RecordsBean, BaseViewHolder> {


    public StoreListAdapter(BaseActivity activity, List<ShopStorePageBean.DataBean.RecordsBean> list) {
        super(R.layout.item_store_list, list);

        setOnItemClickListener((adapter, view, position) -> {
            // position is the tapped row's adapter position, used as the index into the
            // constructor's list.
            String storeUuid = list.get(position).getStoreId();
            ShopStoreDetailActivity.jumpToMe(activity, storeUuid);
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopStorePageBean.DataBean.RecordsBean item) {
        ImageLoader.loadCached(item.getMainPicture(), (ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_fansCount, "粉丝数 " + item.getFans());
        MaterialRatingBar starBar = helper.getView(R.id.star_bar);
        // The score is rounded to whole stars before display, so 4.6 shows as 5 stars and 4.4 as
        // 4.
        starBar.setRating(Math.round(item.getScore()));
    }
}
