/*
 * Connects the activity's view fields and click handling to an inflated layout, and releases them
 * again. bind looks up each id in the source through the finder, casts it to the field's type and
 * stores it on the target. Seven of the views also get a click listener that forwards to the
 * target's single onViewClicked handler, which tells them apart by view id. unbind clears the same
 * fields so the target stops holding the views.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

/**
 * The type bound lets this binder serve DntionShopSiteListActivity or a subclass. Fields are
 * written directly, so they must stay non-private in the activity, which lives in the same
 * package.
 */
public class DntionShopSiteListActivity$$ViewBinder<T extends DntionShopSiteListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; each lookup overwrites it before the
    // matching cast and listener setup.
    View view;
    // findRequiredView fails with the given description in its message if the id is absent, so
    // every id here must exist in the inflated layout. castView likewise reports a type mismatch
    // using its description.
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the
    // previous one, so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so onViewClicked must switch on the view
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_title_r_left, "field 'ivTitleRLeft' and method 'onViewClicked'");
    target.ivTitleRLeft = finder.castView(view, R.id.iv_title_r_left, "field 'ivTitleRLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_r_center, "field 'ivTitleRCenter' and method 'onViewClicked'");
    target.ivTitleRCenter = finder.castView(view, R.id.iv_title_r_center, "field 'ivTitleRCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.ll_anchor, "field 'llAnchor'");
    target.llAnchor = finder.castView(view, R.id.ll_anchor, "field 'llAnchor'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.ll3, "field 'll3' and method 'onViewClicked'");
    target.ll3 = finder.castView(view, R.id.ll3, "field 'll3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    // ll4 is bound without a listener, which matches onViewClicked having no case for it.
    view = finder.findRequiredView(source, R.id.ll4, "field 'll4'");
    target.ll4 = finder.castView(view, R.id.ll4, "field 'll4'");
    view = finder.findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
    // vInfoDot is declared as a plain View, so it is stored without a cast.
    target.vInfoDot = view;
  }

  /**
   * Clears every field that bind assigned so the activity no longer references the views. A field
   * added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.stateLayout = null;
    target.tvCity = null;
    target.etSearch = null;
    target.ivTitleRLeft = null;
    target.ivTitleRCenter = null;
    target.ivTitleRight = null;
    target.rlTitle = null;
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
