/*
 * Shows city pies as picture tiles with a styled name and view, post and follow counts, and opens
 * a pie's detail when it is tapped. Follow changes made elsewhere arrive through onFollowEvent,
 * which finds the pie by id and passes it to updateFollowState. In the ATTENTION_ALL scope that
 * method removes the pie; otherwise it stores the pie's followed flag. In both cases it then
 * redraws the list.
 */
package com.pf.palmplanet.ui.adapter.community;

import android.graphics.Color;

import cn.rallera.cplibrary.util.SpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.common.FeedScope;
import com.pf.palmplanet.event.SearchItem;
import com.pf.palmplanet.model.cmnity.PageAllCityPieBean;
import com.pf.palmplanet.ui.activity.comunity.CmityCityPieDetailActivity;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class CommunityCityPieAdapter extends BaseQuickAdapter<PageAllCityPieBean.DataBean.RecordsBean, BaseViewHolder> {
    private FeedScope filterType;
    private BaseActivity activity;

    public CommunityCityPieAdapter(BaseActivity activity, FeedScope filterType, List<PageAllCityPieBean.DataBean.RecordsBean> list) {
        super(R.layout.item_community_city_pie, list);
        this.activity = activity;
        this.filterType = filterType;
        setOnItemClickListener((adapter, view, position) -> CmityCityPieDetailActivity.jumpToMe(activity, list.get(position).getId()));
    }

    @Override
    protected void convert(BaseViewHolder holder, PageAllCityPieBean.DataBean.RecordsBean record) {
        // Only the first picture is used. With none, the image view is left as it was.
        if (record.getPic() != null && record.getPic().size() > 0) {
            ImageLoader.loadCached(record.getPic().get(0), holder.getView(R.id.iv));
        }

        // The name is one spanned string: the title at size 22 followed directly by the namePy
        // text at size 10, both white, with no separator between them.
        SpanUtils utils = new SpanUtils(activity);
        utils.append(record.getTitle());
        utils.setFontSize(22, true);
        utils.setForegroundColor(Color.WHITE);
        utils.append(record.getNamePy());
        utils.setFontSize(10, true);
        utils.setForegroundColor(Color.WHITE);
        holder.setText(R.id.tv_name, utils.create())
                .setText(R.id.tv_eye, record.getViewCount())
                .setText(R.id.tv_note, record.getPostCount())
                .setText(R.id.tv_person, record.getFollowCount());
    }

    public void onFollowEvent(SearchItem searchItem) {
        if (searchItem == null || getData() == null || getData().size() <= 0)
            return;

        // Only CITY_PIE events apply. The pie whose id equals the item's name is updated, and the
        // loop stops at the first match.
        if (searchItem.getType() == SearchItem.ItemType.CITY_PIE) {
            for (int i = 0; i < getData().size(); i++) {
                PageAllCityPieBean.DataBean.RecordsBean record = (PageAllCityPieBean.DataBean.RecordsBean) getData().get(i);
                if (record.getId().equals(searchItem.getName())) {
                    updateFollowState(searchItem.isSelected(), record);
                    break;
                }
            }
        }
    }

    private void updateFollowState(boolean b, PageAllCityPieBean.DataBean.RecordsBean j) {
        if (filterType == FeedScope.ATTENTION_ALL) {
            getData().remove(j);
        } else {
            // Outside ATTENTION_ALL only the record's followed flag changes, and convert does not
            // display that flag.
            j.setFollowed(b);
        }
        notifyDataSetChanged();
    }
}
