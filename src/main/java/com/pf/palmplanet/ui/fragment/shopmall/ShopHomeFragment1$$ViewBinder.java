/*
 * Connects ShopHomeFragment1's ten @Bind fields to views under source. bind looks each one up by
 * id through the finder and casts it to the field's type, and unbind sets the same ten fields back
 * to null. findRequiredView fails with the quoted field name in its message when an id is missing
 * from the layout, so every one of these ids must exist there.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class ShopHomeFragment1$$ViewBinder<T extends ShopHomeFragment1> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// Each field is assigned independently. A wrong view type for a field shows up in
		// castView, which also gets the id and field name for its error.
		target.stateLayout = finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
		target.rpvBanner = finder.castView((View) finder.findRequiredView(source, R.id.rpv_banner, "field 'rpvBanner'"), R.id.rpv_banner, "field 'rpvBanner'");
		target.llTop = finder.castView((View) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
		target.tfl = finder.castView((View) finder.findRequiredView(source, R.id.tfl, "field 'tfl'"), R.id.tfl, "field 'tfl'");
		// The ids here don't follow the field names: llPs gets ll_action1_content and llActive
		// gets ll_action2_content.
		target.llPs = finder.castView((View) finder.findRequiredView(source, R.id.ll_action1_content, "field 'llPs'"), R.id.ll_action1_content, "field 'llPs'");
		target.llActive = finder.castView((View) finder.findRequiredView(source, R.id.ll_action2_content, "field 'llActive'"), R.id.ll_action2_content, "field 'llActive'");
		target.tabLBottom = finder.castView((View) finder.findRequiredView(source, R.id.tabL_bottom, "field 'tabLBottom'"), R.id.tabL_bottom, "field 'tabLBottom'");
		target.nestScrollView = finder.castView((View) finder.findRequiredView(source, R.id.nestScrollView, "field 'nestScrollView'"), R.id.nestScrollView, "field 'nestScrollView'");
		target.ivBg = finder.castView((View) finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'"), R.id.iv_bg, "field 'ivBg'");
		target.llRoot = finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'");
	}

	@Override
	public void unbind(T target) {
		// Nulling all ten fields lets the fragment stop holding the old view tree once it is
		// unbound.
		target.stateLayout = null;
		target.rpvBanner = null;
		target.llTop = null;
		target.tfl = null;
		target.llPs = null;
		target.llActive = null;
		target.tabLBottom = null;
		target.nestScrollView = null;
		target.ivBg = null;
		target.llRoot = null;
	}
}
