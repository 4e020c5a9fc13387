package com.pf.palmplanet.ui.activity.comunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;
import com.pf.palmplanet.ui.activity.base.BaseSearchActivity$$ViewBinder;
import com.pf.palmplanet.widget.FlexBoxLayoutMaxLines;

public class CommunitySearchActivity$$ViewBinder<T extends CommunitySearchActivity> extends BaseSearchActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if an id is missing from the layout, so every bound id must exist in
    // activity_comunity_search.
    view = finder.findRequiredView(source, R.id.ll_history_delete, "field 'llHsitoryDelete'");
    target.llHsitoryDelete = finder.castView(view, R.id.ll_history_delete, "field 'llHsitoryDelete'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack'");
    target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight'");
    // No cast is needed because the field is declared as a plain View.
    target.llTitleRight = view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The debouncing listener drops a second click that arrives in the same frame, so a double tap
    // cannot close the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_history_delete, "field 'tvHsitoryDelete' and method 'onViewClicked'");
    target.tvHsitoryDelete = finder.castView(view, R.id.tv_history_delete, "field 'tvHsitoryDelete'");
    // Same debouncing here, so a double tap cannot open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.fbl_history, "field 'fblHistory'");
    target.fblHistory = finder.castView(view, R.id.fbl_history, "field 'fblHistory'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.llHsitoryDelete = null;
    target.ivTitleLeft = null;
    target.llTitleBack = null;
    target.ivTitleRight = null;
    target.llTitleRight = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.tvHsitoryDelete = null;
    target.fblHistory = null;
  }
}
