/*
 * Binds a sectioned city list whose rows wrap city beans under pinyin headers, and maps a sidebar
 * letter to the position of its header so the list can scroll there.
 */
package com.pf.palmplanet.ui.adapter.destination;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean;
import com.pf.palmplanet.ui.activity.destination.siderbar.NewBaseCityLetterListActivity;
import com.pf.palmplanet.util.mapping.StringToIntMapper;

import java.util.List;

public class CitySideBarAdapter extends BaseSectionQuickAdapter<GirdSideBarWithPinYinBean, BaseViewHolder> implements StringToIntMapper {
    public CitySideBarAdapter(NewBaseCityLetterListActivity activity, List<GirdSideBarWithPinYinBean> indexBeans) {
        super(R.layout.item_hotel_pwindow_sort, R.layout.item_pinned_header, indexBeans);
    }

    @Override
    public int resolveIndex(String target) {
        // Linear scan over the adapter data that returns the index of the first header row whose
        // pys equals the target. With headers "A" at 0 and "B" at 5, target "B" gives 5, and -1
        // comes back when no header matches.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isHeader) {
                if (getData().get(i).pys.equals(target)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, GirdSideBarWithPinYinBean item) {
        // Non-header rows carry their city in t, and the drawables are cleared on every bind so no
        // icon stays on a reused row.
        GirdSideBarWithPinYinBean.CitySelectBean group = item.t;
        helper.getView(R.id.line).setVisibility(View.VISIBLE);
        TextView textView = helper.getView(R.id.tv);
        helper.setText(R.id.tv, group.getCityName());
        textView.setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, GirdSideBarWithPinYinBean item) {
        helper.setText(R.id.tv_pinyin, item.header);
    }
}
