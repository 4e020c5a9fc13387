/*
 * Shows home-page module shortcuts as icon-and-name cells sized so five fit across the screen.
 * Tapping a cell opens the module's target through BaseActivity.jump with its type and jump URL.
 * updateModules replaces or extends the list and then redraws.
 */
package com.pf.palmplanet.ui.adapter.home;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.rallera.cplibrary.util.ScreenUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.home.HomeModuleBean;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class HomeModuleAdapter extends BaseQuickAdapter<HomeModuleBean.DataBean, BaseViewHolder> {
    private BaseActivity activity;

    public HomeModuleAdapter(BaseActivity activity, List<HomeModuleBean.DataBean> list) {
        super(R.layout.item_home_module, list);
        this.activity = activity;

        setOnItemClickListener((adapter, view, position) -> {
            // Reads the list given to the constructor, which is the list the adapter was built on.
            // Clicks stay in step with the rows as long as updates change that list through
            // getData().
            HomeModuleBean.DataBean dataBean = list.get(position);
            BaseActivity.jump(activity, dataBean.getType(), dataBean.getJumpUrl(), "");
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModuleBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getName());
        ImageLoader.load2(activity, item.getIcon(), helper.getView(R.id.iv));

        LinearLayout ll = helper.getView(R.id.ll);
        // Screen width minus 10dp, split five ways. For example, a 1080px screen at density 3
        // gives (1080 - 30) / 5 = 210px per cell.
        int itemWidth = (ScreenUtils2.getScreenWidth(activity) - ScreenUtils2.dip2px(activity, 10)) / 5;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(layoutParams);
    }

    public void updateModules(List<HomeModuleBean.DataBean> datas, boolean isFirstPage) {
        // A first page clears the old items. A null or empty batch then leaves the list empty,
        // while later pages only append.
        if (isFirstPage) getData().clear();
        if (null != datas && datas.size() > 0) getData().addAll(datas);
        notifyDataSetChanged();
    }
}
