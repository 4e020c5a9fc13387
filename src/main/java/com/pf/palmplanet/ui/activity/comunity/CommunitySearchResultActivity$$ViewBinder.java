package com.pf.palmplanet.ui.activity.comunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseTabFragmentActivity$$ViewBinder;

/**
 * Binds the result screen's title views on top of the tab base binder; et_search and tv_right both
 * route to onViewClicked.
 */
public class CommunitySearchResultActivity$$ViewBinder<T extends CommunitySearchResultActivity> extends BaseTabFragmentActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack'");
    target.llTitleBack = finder.castView(view, R.id.ll_title_back, "field 'llTitleBack'");
    // et_search is required and clickable even though it is not editable; the click is how the
    // user leaves to refine the search.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight'");
    // Stored without a cast because the field type is View.
    target.llTitleRight = view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // Debounced so a double tap cannot call finish() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
  }

  @Override
  public void unbind(T target) {
    // Base fields are released first, then this subclass's fields are nulled so the activity keeps
    // no reference to views.
    super.unbind(target);

    target.ivTitleLeft = null;
    target.llTitleBack = null;
    target.etSearch = null;
    target.ivTitleRight = null;
    target.llTitleRight = null;
    target.tvRight = null;
    target.rlTitle = null;
  }
}
