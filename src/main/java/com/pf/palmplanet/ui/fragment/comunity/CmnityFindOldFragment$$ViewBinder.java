/*
 * Connects the views of the old community discovery layout to a CmnityFindOldFragment and later
 * detaches them. bind looks up each of ten ids in the source, fails with the quoted field
 * description if an id is missing, casts the view to the target field's type and stores it. The
 * two "view all" links and the two sort tabs also get debounced click listeners that all call
 * target.onViewClicked with the tapped view. unbind nulls the same ten fields, but the click
 * listeners stay attached to the views themselves.
 */
package com.pf.palmplanet.ui.fragment.comunity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class CmnityFindOldFragment$$ViewBinder<T extends com.pf.palmplanet.ui.fragment.comunity.CmnityFindOldFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field, and the method where there is one, in the error
    // raised when the id is not found.
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appbar_layout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.rollPagerViewAdTop, "field 'rollPagerViewAdTop'");
    target.rollPagerViewAdTop = finder.castView(view, R.id.rollPagerViewAdTop, "field 'rollPagerViewAdTop'");
    view = finder.findRequiredView(source, R.id.tv_top_all_topic, "field 'tvTopAllTopic' and method 'onViewClicked'");
    target.tvTopAllTopic = finder.castView(view, R.id.tv_top_all_topic, "field 'tvTopAllTopic'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one is
    // handled; the tapped view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_topic, "field 'rvTopic'");
    target.rvTopic = finder.castView(view, R.id.rv_topic, "field 'rvTopic'");
    view = finder.findRequiredView(source, R.id.tv_top_all_city_pie, "field 'tvTopAllCityPie' and method 'onViewClicked'");
    target.tvTopAllCityPie = finder.castView(view, R.id.tv_top_all_city_pie, "field 'tvTopAllCityPie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_city_pie, "field 'rvCityPie'");
    target.rvCityPie = finder.castView(view, R.id.rv_city_pie, "field 'rvCityPie'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = finder.castView(view, R.id.tv_new, "field 'tvNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onViewClicked'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pub, "field 'ivPub'");
    // ivPub is declared as a plain View, so it is stored without a cast.
    target.ivPub = view;
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind sets them, so a field added to bind must also be
    // cleared here.
    target.appBarLayout = null;
    target.rollPagerViewAdTop = null;
    target.tvTopAllTopic = null;
    target.rvTopic = null;
    target.tvTopAllCityPie = null;
    target.rvCityPie = null;
    target.stateLayout = null;
    target.tvNew = null;
    target.tvHot = null;
    target.ivPub = null;
  }
}
