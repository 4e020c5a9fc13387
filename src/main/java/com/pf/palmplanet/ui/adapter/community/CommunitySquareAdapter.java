/*
 * Lists square pages with a cover picture, a title and a view count. Tapping one opens its URL in
 * BaseWebviewActivity and then refreshes that page's view count from the server. The count shown
 * after a tap is the one the detail response reports, copied into the record before all rows are
 * redrawn.
 */
package com.pf.palmplanet.ui.adapter.community;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseWebviewActivity;
import com.pf.palmplanet.model.cmnity.SquarePageDetailBean;
import com.pf.palmplanet.model.cmnity.SquarePageListBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class CommunitySquareAdapter extends BaseQuickAdapter<SquarePageListBean.DataBean.RecordsBean, BaseViewHolder> {
    private BaseActivity activity;

    public CommunitySquareAdapter(BaseActivity activity, List<SquarePageListBean.DataBean.RecordsBean> list) {
        super(R.layout.item_community_square, list);
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> onItemClick(list, activity, adapter, view, position));
    }

    private void onItemClick(List<SquarePageListBean.DataBean.RecordsBean> list, BaseActivity activity, BaseQuickAdapter adapter, View view, int i) {
        SquarePageListBean.DataBean.RecordsBean record = list.get(i);
        Intent intent = new Intent();
        // The page address travels to the web view under the "url" extra, and the detail request
        // is sent after the navigation starts.
        intent.putExtra("url", record.getUrl());
        activity.startActivityWithAnimation(intent, BaseWebviewActivity.class);

        increaseViewCount(record);
    }

    @Override
    protected void convert(BaseViewHolder holder, SquarePageListBean.DataBean.RecordsBean record) {
        // Only the first picture is loaded. With none, the image view is not changed.
        if (record.getPic() != null && record.getPic().size() > 0) {
            ImageLoader.loadCached(record.getPic().get(0), holder.getView(R.id.iv));
        }

        holder.setText(R.id.tv_title, record.getTitle())
                .setText(R.id.tv_scan_num, record.getViewCount() + "人围观");
    }

    /**
     * Nothing is added locally. The method requests the page detail by id, takes the view count
     * from the response, and then redraws every row.
     */
    public void increaseViewCount(SquarePageListBean.DataBean.RecordsBean record) {
        PalmPlanetApi.getSquareDetail(record.getId())
                .subscribe(new BaseSubscriber<SquarePageDetailBean>(activity) {
                    @Override
                    protected void onSuccess(SquarePageDetailBean patient) {
                        record.setViewCount(patient.getData().getViewCount());
                        notifyDataSetChanged();
                    }
                });
    }
}
