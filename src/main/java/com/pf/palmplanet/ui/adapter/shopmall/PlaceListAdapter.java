/*
 * Lists pavilion children as image cards. A tap passes the tapped child's type, jump url and
 * getUuuid value to BaseActivity.jump, and convert loads the child's background image and fills in
 * its name and content.
 */
package com.pf.palmplanet.ui.adapter.shopmall;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.ShopPavilionsBean;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class PlaceListAdapter extends BaseQuickAdapter<ShopPavilionsBean.DataBean.ChildrenBean, BaseViewHolder> {

    public PlaceListAdapter(BaseActivity activity, List<ShopPavilionsBean.DataBean.ChildrenBean> list, boolean allData) {
        super(R.layout.item_place_list, list);
        setOnItemClickListener((adapter, view, position) -> {

            // Reads from the constructor's list, which must be the list the adapter shows so that
            // the tapped position maps to the same child.
            ShopPavilionsBean.DataBean.ChildrenBean bean = list.get(position);
            BaseActivity.jump(activity, bean.getType(), bean.getJumpUrl(), bean.getUuuid());
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopPavilionsBean.DataBean.ChildrenBean item) {
        ImageView iv = holder.getView(R.id.iv);
        ImageLoader.loadCached(item.getBackground(), iv);
        holder.setText(R.id.tv_name, item.getLocalPavilionName())
                .setText(R.id.tv_content, item.getContent());
    }
}
