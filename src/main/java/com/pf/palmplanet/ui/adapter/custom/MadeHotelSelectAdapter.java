/*
 * A single-choice list of hotels: a tap marks that hotel selected and unmarks every other item in
 * the adapter's data. Row content is bound by DenationEnjoyMultiAdapter.bindDayLineHotel. This
 * adapter adds padding and ties each row's checkbox to the item's select flag.
 */
package com.pf.palmplanet.ui.adapter.custom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.rallera.cplibrary.util.ScreenUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.customization.MadeEditDetailBean;
import com.pf.palmplanet.ui.adapter.destination.DenationEnjoyMultiAdapter;

import java.util.List;

public class MadeHotelSelectAdapter extends BaseQuickAdapter<MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX, BaseViewHolder> {

	private BaseActivity activity;

	public MadeHotelSelectAdapter(BaseActivity mContext, List<MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX> data) {
		super(R.layout.item_made_hotel_select, data);
		this.activity = mContext;

		// The listener looks up the tapped item in the list passed to the constructor.
		setOnItemClickListener((adapter, view, position) -> {
			onItemSelected(data, adapter, view, position);
		});
	}

	/**
	 * 点击事件
	 */
	private void onItemSelected(List<MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX> list, BaseQuickAdapter adapter, View view, int position) {
		MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX item = list.get(position);
		// Every item in getData() is cleared first, then the tapped one is marked, so at most one
		// item stays selected from that data.
		clearSelection();
		item.setSelect(true);
		// A full refresh is needed because the previously selected row can be anywhere in the
		// list.
		notifyDataSetChanged();
	}

	@Override
	protected void convert(BaseViewHolder helper, MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX item) {
		DenationEnjoyMultiAdapter.bindDayLineHotel(activity, helper, item);
		LinearLayout llRoot = helper.getView(R.id.ll_root);
		//设置间距
		int spaceLR = ScreenUtils2.dip2px(activity, 9);
		int spaceTB = ScreenUtils2.dip2px(activity, 10);
		llRoot.setPadding(spaceLR, spaceTB, spaceLR, spaceTB);
		CheckBox cb = helper.getView(R.id.cb);
		boolean isSelect = item.isSelect();
		// The checkbox is set from the model on every bind, so a reused row does not keep another
		// item's state.
		cb.setChecked(isSelect);
	}

	/**
	 * Resets every item's flag but does not redraw, so the caller must notify the adapter
	 * afterwards.
	 */
	public void clearSelection() {
		for (int i = 0; i < getData().size(); i++) {
			getData().get(i).setSelect(false);
		}
	}
}
