/*
 * A multi-choice list of scenic spots. Each tap flips that spot's select flag without touching any
 * other row. Row content comes from DenationEnjoyMultiAdapter.bindScenic, and this adapter adds
 * padding and a checkbox that mirrors the flag.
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
import com.pf.palmplanet.model.dnation.DnationNScenicBean;
import com.pf.palmplanet.ui.adapter.destination.DenationEnjoyMultiAdapter;

import java.util.List;

public class MadeSiteSelectAdapter extends BaseQuickAdapter<DnationNScenicBean.DataBean, BaseViewHolder> {

	private BaseActivity activity;

	public MadeSiteSelectAdapter(BaseActivity mContext, List<DnationNScenicBean.DataBean> data) {
		super(R.layout.item_made_site, data);
		this.activity = mContext;

		// The listener indexes the list passed to the constructor.
		setOnItemClickListener((adapter, view, position) -> {
			toggleSelect(data, adapter, view, position);
		});
	}

	/**
	 * 选中栏目操作
	 */
	private void toggleSelect(List<DnationNScenicBean.DataBean> data, BaseQuickAdapter adapter, View view, int position) {
		DnationNScenicBean.DataBean item = data.get(position);
		// Tapping twice returns a spot to unselected. Other rows are left as they are, unlike the
		// single-choice hotel list.
		item.setSelect(!item.isSelect());
		notifyDataSetChanged();
	}

	@Override
	protected void convert(BaseViewHolder helper, DnationNScenicBean.DataBean item) {
		DenationEnjoyMultiAdapter.bindScenic(activity, helper, item);
		LinearLayout llRoot = helper.getView(R.id.ll_root);
		//设置间距
		int spaceLR = ScreenUtils2.dip2px(activity, 9);
		int spaceTB = ScreenUtils2.dip2px(activity, 10);
		llRoot.setPadding(spaceLR, spaceTB, spaceLR, spaceTB);
		CheckBox cb = helper.getView(R.id.cb);
		boolean isSelect = item.isSelect();
		// The checkbox is set from the flag on every bind, so a reused row shows its own item's
		// state.
		cb.setChecked(isSelect);
	}
}
