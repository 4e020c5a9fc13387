/*
 * Looks up each view that StoreInfoActivity binds by id, casts it to the field's type and stores
 * it on the activity. It also gives the follow text view a debounced click handler that forwards
 * to onViewClicked. bind needs the activity's layout to be in place already, because
 * findRequiredView fails with the quoted description when an id is missing from the source. unbind
 * nulls all fifteen fields that bind set, so the activity no longer holds views after teardown.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.ratingbar.MaterialRatingBar;

import com.pf.palmplanet.R;

public class StoreInfoActivity$$ViewBinder<T extends StoreInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_store_info, "field 'llStoreInfo'");
    target.llStoreInfo = finder.castView(view, R.id.ll_store_info, "field 'llStoreInfo'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight'");
    // llTitleRight is declared as a plain View, so the found view is stored without a cast.
    target.llTitleRight = view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.star_bar, "field 'starBar'");
    target.starBar = finder.castView(view, R.id.star_bar, "field 'starBar'");
    view = finder.findRequiredView(source, R.id.tv_fans_count, "field 'tvFansCount'");
    target.tvFansCount = finder.castView(view, R.id.tv_fans_count, "field 'tvFansCount'");
    // The description names both the field and the click method, because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled on
    // the main thread, so rapid taps on follow reach onViewClicked once rather than sending
    // several follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.star_bar1, "field 'starBar1'");
    target.starBar1 = finder.castView(view, R.id.star_bar1, "field 'starBar1'");
    view = finder.findRequiredView(source, R.id.tv_grade1, "field 'tvGrade1'");
    target.tvGrade1 = finder.castView(view, R.id.tv_grade1, "field 'tvGrade1'");
    view = finder.findRequiredView(source, R.id.star_bar2, "field 'starBar2'");
    target.starBar2 = finder.castView(view, R.id.star_bar2, "field 'starBar2'");
    view = finder.findRequiredView(source, R.id.tv_grade2, "field 'tvGrade2'");
    target.tvGrade2 = finder.castView(view, R.id.tv_grade2, "field 'tvGrade2'");
    view = finder.findRequiredView(source, R.id.star_bar3, "field 'starBar3'");
    target.starBar3 = finder.castView(view, R.id.star_bar3, "field 'starBar3'");
    view = finder.findRequiredView(source, R.id.tv_grade3, "field 'tvGrade3'");
    target.tvGrade3 = finder.castView(view, R.id.tv_grade3, "field 'tvGrade3'");
  }

  @Override
  public void unbind(T target) {
    target.llStoreInfo = null;
    target.ivTitleRight = null;
    target.llTitleRight = null;
    target.rlTitle = null;
    target.iv = null;
    target.tvName = null;
    target.starBar = null;
    target.tvFansCount = null;
    target.tvAttention = null;
    target.starBar1 = null;
    target.tvGrade1 = null;
    target.starBar2 = null;
    target.tvGrade2 = null;
    target.starBar3 = null;
    target.tvGrade3 = null;
  }
}
