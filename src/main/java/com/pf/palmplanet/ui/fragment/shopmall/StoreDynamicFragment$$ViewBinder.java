package com.pf.palmplanet.ui.fragment.shopmall;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class StoreDynamicFragment$$ViewBinder<T extends StoreDynamicFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.stateLayout = finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
		target.ivShopCar = finder.castView((View) finder.findRequiredView(source, R.id.iv_shopCar, "field 'ivShopCar'"), R.id.iv_shopCar, "field 'ivShopCar'");
		target.ivToTop = finder.castView((View) finder.findRequiredView(source, R.id.iv_toTop, "field 'ivToTop'"), R.id.iv_toTop, "field 'ivToTop'");
	}

	@Override
	public void unbind(T target) {
		// Clears all three references so the fragment no longer holds these views after unbinding.
		target.stateLayout = null;
		target.ivShopCar = null;
		target.ivToTop = null;
	}
}
