/*
 * Drives a month picker tied to a second list of subject cards. Loading months or tapping one
 * marks exactly one month selected and redraws. It then fetches that month's season-play data
 * through PalmPlanetApi and passes the result to the subject list's HomeSubjectAdapter. The months
 * list is the adapter's own data and carries the selection flags that convert reads to style each
 * card.
 */
package com.pf.palmplanet.ui.adapter.home;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.ProgressDialog2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.home.SeasonPlayCitiesList;
import com.pf.palmplanet.model.home.SeasonPlayCitiesMothBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;

import java.util.List;

public class HomeMonthAdapter extends BaseQuickAdapter<SeasonPlayCitiesList.DataBean, BaseViewHolder> {

    private BaseActivity activity;
    /**
     * Holds the subject list, which is the constructor's recyclerView_subject argument. Its
     * adapter must be a HomeSubjectAdapter, or the cast in loadSubjects fails.
     */
    private RecyclerView recyclerView;
    /**
     * This is the same list object passed to super, so flags set on it in selectMonth are what
     * convert sees.
     */
    private List<SeasonPlayCitiesList.DataBean> months;

    public HomeMonthAdapter(BaseActivity mContext, RecyclerView recyclerView, RecyclerView recyclerView_subject, List<SeasonPlayCitiesList.DataBean> months) {
        super(R.layout.item_home_month, months);
        this.activity = mContext;
        this.recyclerView = recyclerView_subject;
        this.months = months;
        setOnItemClickListener((adapter, view, position) -> {
            onItemClicked(adapter, view, position);
        });
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        selectMonth(position);
    }


    /**
     * A progress dialog appears only for a first-page load; the caller here passes false. The
     * fetched subjects always replace the old ones, because updateSubjects gets true.
     */
    private void loadSubjects(boolean isFirstPage, int position, String month) {
        if (isFirstPage == true) {
            ProgressDialog2.show(activity, "");
        }
        // The adapter is read before the request starts, so it must already be attached to the
        // subject RecyclerView when a month is selected.
        HomeSubjectAdapter subjectAdapter = (HomeSubjectAdapter) recyclerView.getAdapter();
        PalmPlanetApi.getSeasonPlayMonth(month).subscribe(new BaseSubscriber<SeasonPlayCitiesMothBean>(activity) {
            @Override
            protected void onSuccess(SeasonPlayCitiesMothBean bean) {
                subjectAdapter.updateSubjects(bean.getData(), true);
            }
        });
    }


    private void selectMonth(int position) {
        // Clears every flag, then sets only the chosen one, so at most one month is selected. On
        // an empty list nothing is fetched, but the list still redraws.
        if (months != null && months.size() > 0) {
            for (int j = 0; j < months.size(); j++) {
                months.get(j).setSelect(false);
            }
            // position must be inside the list. updateMonths passes 0, which is valid once this
            // branch has checked that the list is non-empty.
            SeasonPlayCitiesList.DataBean dataBean = months.get(position);

            dataBean.setSelect(true);
            loadSubjects(false, position, dataBean.getMonth());
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SeasonPlayCitiesList.DataBean item) {
        LinearLayout ll = helper.getView(R.id.ll);
        TextView tv = helper.getView(R.id.tv);
        TextView tv_title = helper.getView(R.id.tv_title);
        View iv = helper.getView(R.id.iv);
        // The month number gets a 月 suffix, so month 3 reads as 3月.
        tv.setText(item.getMonth() + "月");
        tv_title.setText(item.getTheme());

        // A selected card gets the gradient background, white texts and a visible marker. Other
        // cards reset all four, so recycled views drop the old styling.
        if (item.isSelect()) {
            ll.setBackgroundResource(R.drawable.shape_gradient_00d1ea_c10);

            tv.setTextColor(Color.WHITE);
            tv_title.setTextColor(Color.WHITE);
            iv.setVisibility(View.VISIBLE);
        } else {
            ll.setBackgroundResource(R.drawable.layer_home_month_c8);

            tv.setTextColor(activity.getResources().getColor(R.color.font_19));
            tv_title.setTextColor(activity.getResources().getColor(R.color.font_a2));
            iv.setVisibility(View.INVISIBLE);
        }
    }

    public void updateMonths(List<SeasonPlayCitiesList.DataBean> datas, boolean isFirstPage) {
        if (isFirstPage) getData().clear();
        if (null != datas && datas.size() > 0) getData().addAll(datas);
        //如果有数据默认选中
        selectMonth(0);
    }

}
