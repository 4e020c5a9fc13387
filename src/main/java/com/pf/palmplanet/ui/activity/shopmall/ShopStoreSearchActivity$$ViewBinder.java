/*
 * Binds the five views that ShopStoreSearchActivity declares. bind looks up each required id,
 * casts it to the field type (rl_title is a LinearLayout in this layout) and assigns it, and
 * unbind sets the same five fields back to null. There is no base binder to call and no click
 * listener here; the activity attaches its listeners in code.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class ShopStoreSearchActivity$$ViewBinder<T extends ShopStoreSearchActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.stateLayout = (StateLayout) finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
		target.etSearch = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
		// llTitleRight is a plain View, so it is assigned without a cast.
		target.llTitleRight = (View) finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight'");
		target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
		target.rlTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
	}

	@Override
	public void unbind(T target) {
		target.stateLayout = null;
		target.etSearch = null;
		target.llTitleRight = null;
		target.tvRight = null;
		target.rlTitle = null;
	}
}
