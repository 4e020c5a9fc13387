/*
 * A list of day labels in which the selected day is drawn with white text on the main background
 * and the others with dark text on a light background. Selection lives in each day's select flag.
 * clearSelection resets all flags without redrawing, so the caller sets the new day and refreshes.
 */
package com.pf.palmplanet.ui.adapter.custom;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.customization.MadeDetailBean;

import java.util.List;

public class MadeRowDaysAdapter extends BaseQuickAdapter<MadeDetailBean.DataBean.DayInfoBean, BaseViewHolder> {

	private BaseActivity activity;
	/**
	 * The list passed to the constructor; clearSelection walks it.
	 */
	private List<MadeDetailBean.DataBean.DayInfoBean> days;

	public MadeRowDaysAdapter(BaseActivity mContext, List<MadeDetailBean.DataBean.DayInfoBean> data) {
		super(R.layout.item_made_days_row, data);
		this.activity = mContext;
		this.days = data;
	}

	@Override
	protected void convert(BaseViewHolder helper, MadeDetailBean.DataBean.DayInfoBean item) {
		TextView tvName = helper.getView(R.id.tv_name);
		tvName.setText(item.getDay());
		boolean isSelect = item.isSelect();
		// Both branches set the colour and the background, so a reused view never keeps the other
		// state.
		if (isSelect) {
			tvName.setTextColor(activity.getResources().getColor(R.color.white));
			tvName.setBackgroundResource(R.drawable.shape_bgmain_c5);
		} else {
			tvName.setTextColor(activity.getResources().getColor(R.color.font_19));
			tvName.setBackgroundResource(R.drawable.shape_bgf7_c5);
		}
	}

	/**
	 * Only the flags are reset; no notify is made here.
	 */
	public void clearSelection() {
		for (int i = 0; i < days.size(); i++) {
			days.get(i).setSelect(false);
		}
	}

}
