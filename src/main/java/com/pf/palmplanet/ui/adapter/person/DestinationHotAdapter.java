/*
 * Lists hot destinations. fillDestinationView writes the picture, name, pinyin name and scenic
 * count into a row, and convert adds an optional background. A click opens DntionActivity for that
 * city.
 */
package com.pf.palmplanet.ui.adapter.person;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.home.HomeHotDestinationsBean;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class DestinationHotAdapter extends BaseQuickAdapter<HomeHotDestinationsBean.DataBean.RecordsBean, BaseViewHolder> {
    private int backgroundRes;
    private BaseActivity activity;

    public DestinationHotAdapter(BaseActivity activity, List<HomeHotDestinationsBean.DataBean.RecordsBean> list) {
        super(R.layout.item_denation_hot, list);
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> {
            HomeHotDestinationsBean.DataBean.RecordsBean bean = list.get(position);
            // The destination is handed over as a CITY location built from the record's city id
            // and name.
            DntionActivity.jumpToMeDntion(activity, new AppLocationBean(AppLocationBean.BeanType.CITY, bean.getCityId(), bean.getName()));
        });
    }

    /**
     * It is static and public, so other holders with the same ids can reuse it; a scenic count of
     * 12 reads "12个景点".
     */
    public static void fillDestinationView(Activity activity, BaseViewHolder holder, HomeHotDestinationsBean.DataBean.RecordsBean bean) {
        ImageLoader.load2(activity, bean.getMainPicture(), (ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv_name, bean.getName())
                .setText(R.id.tv_name_en, bean.getNamePy())
                .setText(R.id.tv_sites, bean.getScenicCount() + "个景点");
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeHotDestinationsBean.DataBean.RecordsBean item) {
        fillDestinationView(activity, holder, item);
        View llRoot = holder.getView(R.id.ll_root);
        // Zero, the field's default, keeps the layout's own background. setBackgroundRes does not
        // refresh the list, so only rows bound after the call pick up the new background.
        if (backgroundRes != 0) {
            llRoot.setBackgroundResource(backgroundRes);
        }
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }
}
