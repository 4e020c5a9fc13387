/*
 * Shows the configured modules of the "mine" page as icon and title cells. A click passes the
 * module's type, name, link and id to BaseActivity.jump, and updateData replaces or appends the
 * module list.
 */
package com.pf.palmplanet.ui.adapter.person;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.widget.MsgView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.home.HomeModuleBean;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

/**
 * 主页配置-我的
 */
public class PersonModuleAdapter extends BaseQuickAdapter<HomeModuleBean.DataBean, BaseViewHolder> {
    private BaseActivity activity;

    public PersonModuleAdapter(BaseActivity activity, List<HomeModuleBean.DataBean> list) {
        super(R.layout.item_person_module, list);
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> {
            HomeModuleBean.DataBean item = list.get(position);
            BaseActivity.jump(activity, item.getType(), item.getName(), item.getJumpUrl(), item.getUuuid());
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeModuleBean.DataBean item) {
        holder.setText(R.id.tv_title, item.getName());
        ImageLoader.load2(activity, item.getIcon(), (ImageView) holder.getView(R.id.iv));
        ((MsgView) holder.getView(R.id.tv_info_count)).setVisibility(View.GONE);
    }

    /**
     * 更新数据
     *
     * @param mData             填充的数据
     * @param isRefreshAllBeans 是否先清空原有数据
     */
    public void updateData(List<HomeModuleBean.DataBean> mData, boolean isRefreshAllBeans) {
        // With isRefreshAllBeans true and a null or empty mData, the list ends up empty; with
        // false, new modules are appended after the old ones. The click handler reads the
        // constructor's list, so positions match only while getData() is that same list.
        if (isRefreshAllBeans)
            getData().clear();
        if (mData != null && mData.size() > 0)
            getData().addAll(mData);
        notifyDataSetChanged();
    }
}
