/*
 * Shows month subject cards, each with a name, a background image and up to three numbered city
 * lines built from an HTML string resource. Tapping a card opens DenationTourActivity for that
 * card's month. HomeMonthAdapter fills it through updateSubjects after fetching a month.
 */
package com.pf.palmplanet.ui.adapter.home;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import cn.rallera.cplibrary.util.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.home.SeasonPlayCitiesMothBean;
import com.pf.palmplanet.ui.activity.destination.DenationTourActivity;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class HomeSubjectAdapter extends BaseQuickAdapter<SeasonPlayCitiesMothBean.DataBean, BaseViewHolder> {

    private BaseActivity activity;

    public HomeSubjectAdapter(BaseActivity mContext, List<SeasonPlayCitiesMothBean.DataBean> list) {
        super(R.layout.item_home_subject, list);
        this.activity = mContext;
        setOnItemClickListener((adapter, view, position) -> {
            DenationTourActivity.jumpToMe(activity, list.get(position).getMonth());
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, SeasonPlayCitiesMothBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getName());
        View ll = helper.getView(R.id.ll);
        ImageLoader.loadBackground(activity, item.getBackground(), ll);
        List<SeasonPlayCitiesMothBean.DataBean.CitiesBean> cities = item.getCities();

        // If a card has fewer than three cities, or none, the missing index throws. The catch logs
        // it and keeps any lines already set: with two cities, tv_content1 and tv_content2 are
        // filled and tv_content3 keeps its earlier text.
        try {
            helper.setText(R.id.tv_content1, formatCityLine(activity, "1  ", cities.get(0).getName()));
            helper.setText(R.id.tv_content2, formatCityLine(activity, "2  ", cities.get(1).getName()));
            helper.setText(R.id.tv_content3, formatCityLine(activity, "3  ", cities.get(2).getName()));
        } catch (Exception e) {
            LogUtils.error("", e.getMessage());
        }
    }

    /**
     * Fills the china_season resource's two placeholders with the index and the city name, then
     * parses the result as HTML so markup in the resource is rendered as styling.
     */
    public Spanned formatCityLine(Context mContext, String index, String name) {
        String format = mContext.getResources().getString(R.string.china_season);
        return Html.fromHtml(String.format(format, index, name));
    }


    /**
     * Passing true replaces the list; false appends. A null or empty batch adds nothing, but the
     * list still redraws.
     */
    public void updateSubjects(List<SeasonPlayCitiesMothBean.DataBean> datas, boolean isFirstPage) {
        if (isFirstPage) getData().clear();
        if (null != datas && datas.size() > 0) getData().addAll(datas);
        notifyDataSetChanged();
    }
}
