/*
 * An orderable list of one day's stops, each shown by its point name in bold. After each change
 * the route is redrawn on the editing activity's aMap through MapHelper.drawEditDayLine.
 * onItemMove, refreshData and notifyAndSave each update the list views and then redraw the route
 * from lines. Taps on the right-hand icon are registered as child clicks for the host to handle.
 */
package com.pf.palmplanet.ui.adapter.custom;

import android.widget.TextView;

import cn.rallera.cplibrary.util.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.customization.MadeEditDetailBean;
import com.pf.palmplanet.ui.activity.customization.JourneyDetailEditActivity;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.location.MapHelper;

import java.util.List;

public class MadeSortAdapter extends BaseQuickAdapter<MadeEditDetailBean.DataBean.DayLineBean.LineBean, BaseViewHolder> {

	private JourneyDetailEditActivity journeyActivity;
	/**
	 * The list given to the constructor; each route redraw is drawn from it.
	 */
	private List<MadeEditDetailBean.DataBean.DayLineBean.LineBean> lines;

	public MadeSortAdapter(JourneyDetailEditActivity mContext, List<MadeEditDetailBean.DataBean.DayLineBean.LineBean> data) {
		super(R.layout.item_made_sort, data);
		this.journeyActivity = mContext;
		this.lines = data;
	}

	@Override
	protected void convert(BaseViewHolder helper, MadeEditDetailBean.DataBean.DayLineBean.LineBean item) {
		TextView tvName = helper.getView(R.id.tv_name);
		HomeViewHelper.setTextsBold(true, tvName);
		// The name is set only when a point exists.
		if (item.getPoint() != null) {
			helper.setText(R.id.tv_name, item.getPoint().getPointName());
		}
		// Registers the icon as a child view, so taps on it reach the adapter's child-click
		// listener instead of the item click.
		helper.addOnClickListener(R.id.iv_right_item);
	}

	public void notifyAndSave() {
		notifyDataSetChanged();
		MapHelper.drawEditDayLine(journeyActivity.aMap, lines);
	}

	/**
	 * Only notifies the move and redraws. The element is not moved in the list here, so the caller
	 * has to move it in lines first for the route and rows to match.
	 */
	public void onItemMove(int fromPosition, int toPosition) {
		notifyItemMoved(fromPosition, toPosition);
		MapHelper.drawEditDayLine(journeyActivity.aMap, lines);
		LogUtils.info("", "排序后=" + lines.toString());
	}

	/**
	 * With isClear true the contents are replaced, with false they are appended. Null or empty
	 * data adds nothing, and the list refresh and route redraw still run.
	 */
	public void refreshData(List<MadeEditDetailBean.DataBean.DayLineBean.LineBean> data, boolean isClear) {
		if (isClear) {
			getData().clear();
		}
		if (data != null && data.size() > 0) {
			getData().addAll(data);
		}
		notifyDataSetChanged();
		MapHelper.drawEditDayLine(journeyActivity.aMap, lines);
	}
}
