/*
 * Binds the route-list activity's views for ButterKnife. bind looks up each required view by id in
 * source, casts it and stores it in the matching field of target. It also wires six of those views
 * to the target's onViewClicked through debouncing click listeners. unbind clears the same
 * eighteen fields so the target stops holding its views; the click listeners set on the views are
 * left in place.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.google.android.material.tabs.TabLayout;
import com.pf.palmplanet.R;

/**
 * The type bound T must be the activity or a subclass of it, because every field assigned here is
 * package-visible on that activity.
 */
public class DntionTripRouteListActivity$$ViewBinder<T extends DntionTripRouteListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; it holds each found view only between the lookup
		// and the cast, and each new id overwrites it.
		View view;
		// findRequiredView fails with the quoted description when the id is missing from source,
		// so every view bound below must exist in the inflated layout. castView reports a wrong
		// view type with the same kind of description.
		view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
		target.stateLayout = (StateLayout) finder.castView(view, R.id.state_layout, "field 'stateLayout'");
		view = finder.findRequiredView(source, R.id.fl_parent, "field 'flParent'");
		target.flParent = (FrameLayout) finder.castView(view, R.id.fl_parent, "field 'flParent'");
		view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
		target.tvCity = (TextView) finder.castView(view, R.id.tv_city, "field 'tvCity'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
		target.etSearch = (ClearEditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
		view = finder.findRequiredView(source, R.id.iv_title_r_center, "field 'ivTitleRCenter' and method 'onViewClicked'");
		target.ivTitleRCenter = (ImageView) finder.castView(view, R.id.iv_title_r_center, "field 'ivTitleRCenter'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
		target.ivTitleRight = (ImageView) finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
		target.rlTitle = (LinearLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
		view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
		target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
		view = finder.findRequiredView(source, R.id.ll_anchor, "field 'llAnchor'");
		target.llAnchor = (LinearLayout) finder.castView(view, R.id.ll_anchor, "field 'llAnchor'");
		view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
		target.tv1 = (TextView) finder.castView(view, R.id.tv1, "field 'tv1'");
		view = finder.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
		target.ll1 = (LinearLayout) finder.castView(view, R.id.ll1, "field 'll1'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
		target.tv2 = (TextView) finder.castView(view, R.id.tv2, "field 'tv2'");
		view = finder.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
		target.ll2 = (LinearLayout) finder.castView(view, R.id.ll2, "field 'll2'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
		target.tv3 = (TextView) finder.castView(view, R.id.tv3, "field 'tv3'");
		// ll3 gets a field but no click listener, unlike ll1, ll2 and ll4, so a tap on it triggers
		// nothing here.
		view = finder.findRequiredView(source, R.id.ll3, "field 'll3'");
		target.ll3 = (LinearLayout) finder.castView(view, R.id.ll3, "field 'll3'");
		view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
		target.tv4 = (TextView) finder.castView(view, R.id.tv4, "field 'tv4'");
		view = finder.findRequiredView(source, R.id.ll4, "field 'll4' and method 'onViewClicked'");
		target.ll4 = (LinearLayout) finder.castView(view, R.id.ll4, "field 'll4'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The badge dot is stored as a plain View, so it needs no cast step.
		view = finder.findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
		target.vInfoDot = view;
	}

	@Override
	public void unbind(T target) {
		// After these assignments every field is null and must not be used until bind runs again.
		target.stateLayout = null;
		target.flParent = null;
		target.tvCity = null;
		target.etSearch = null;
		target.ivTitleRCenter = null;
		target.ivTitleRight = null;
		target.rlTitle = null;
		target.tabLayout = null;
		target.llAnchor = null;
		target.tv1 = null;
		target.ll1 = null;
		target.tv2 = null;
		target.ll2 = null;
		target.tv3 = null;
		target.ll3 = null;
		target.tv4 = null;
		target.ll4 = null;
		target.vInfoDot = null;
	}
}
