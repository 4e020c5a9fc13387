/*
 * Wires ShopStoreDetailActivity to its layout. After the base binder handles inherited views, bind
 * looks up each required view by id, casts it to the field's type and stores it on the target.
 * Seven clickable views are routed to the single target.onViewClicked handler, which tells them
 * apart by id. unbind reverses the field assignments, so bind must run once the layout is inflated
 * and the fields read null after unbind.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.ratingbar.MaterialRatingBar;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseTabFragmentActivity$$ViewBinder;

public class ShopStoreDetailActivity$$ViewBinder<T extends ShopStoreDetailActivity> extends BaseTabFragmentActivity$$ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// The base binder goes first so inherited fields are set before this class's views;
		// without this call those fields would stay null.
		super.bind(finder, target, source);
		View view;
		// findRequiredView throws an exception naming the field and method in this description if
		// the layout lacks the id, rather than returning null; the same holds for every lookup
		// below.
		view = (View) finder.findRequiredView(source, R.id.ll_store_info, "field 'llStoreInfo' and method 'onViewClicked'");
		target.llStoreInfo = (LinearLayout) finder.castView(view, R.id.ll_store_info, "field 'llStoreInfo'");
		// DebouncingOnClickListener passes one click through and drops further clicks until the
		// main thread has moved on, so a fast double tap does not reach onViewClicked twice, for
		// example sending two follow requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// target is declared final so each anonymous listener can capture it; all seven
				// listeners call the same handler with the tapped view.
				target.onViewClicked(p0);
			}
		});
		target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
		target.starBar = (MaterialRatingBar) finder.castView((View) finder.findRequiredView(source, R.id.star_bar, "field 'starBar'"), R.id.star_bar, "field 'starBar'");
		target.llGrade = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_grade, "field 'llGrade'"), R.id.ll_grade, "field 'llGrade'");
		view = (View) finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
		target.tvAttention = (TextView) finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvFansCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fans_count, "field 'tvFansCount'"), R.id.tv_fans_count, "field 'tvFansCount'");
		view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
		target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.iv_title_order, "field 'ivTitleOrder' and method 'onViewClicked'");
		target.ivTitleOrder = (ImageView) finder.castView(view, R.id.iv_title_order, "field 'ivTitleOrder'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.iv_title_message, "field 'ivTitleMessage' and method 'onViewClicked'");
		target.ivTitleMessage = (ImageView) finder.castView(view, R.id.iv_title_message, "field 'ivTitleMessage'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
		target.ivTitleRight = (ImageView) finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// llTitleRight and vInfoDot are declared as plain View, so they are assigned straight from
		// the lookup with no castView step.
		target.llTitleRight = (View) finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight'");
		target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
		target.rlTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
		target.fragmentContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'"), R.id.fragment_container, "field 'fragmentContainer'");
		target.vInfoDot = (View) finder.findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
		// tv_service gets only a click binding and no field, so unbind has nothing to clear for
		// it.
		view = (View) finder.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Base fields are cleared first, then the fifteen fields set in bind; the click listeners
		// stay attached to their views.
		super.unbind(target);
		target.llStoreInfo = null;
		target.tvName = null;
		target.starBar = null;
		target.llGrade = null;
		target.tvAttention = null;
		target.tvFansCount = null;
		target.tvSearch = null;
		target.ivTitleOrder = null;
		target.ivTitleMessage = null;
		target.ivTitleRight = null;
		target.llTitleRight = null;
		target.tvRight = null;
		target.rlTitle = null;
		target.fragmentContainer = null;
		target.vInfoDot = null;
	}
}
