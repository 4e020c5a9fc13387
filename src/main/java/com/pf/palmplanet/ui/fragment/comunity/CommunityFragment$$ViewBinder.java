/*
 * Connects CommunityFragment's @Bind fields and @OnClick handler to its inflated views. bind looks
 * up each view by id in the source and stores it in the matching field of the target. Three views,
 * iv_search, ll_title_right and iv_info, forward clicks to onViewClicked. unbind clears the fields
 * again so the fragment holds no views once they are gone.
 */
package com.pf.palmplanet.ui.fragment.comunity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id used
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
    view = finder.findRequiredView(source, R.id.rb_attention, "field 'rbAttention'");
    target.rbAttention = finder.castView(view, R.id.rb_attention, "field 'rbAttention'");
    view = finder.findRequiredView(source, R.id.rb_find, "field 'rbFind'");
    target.rbFind = finder.castView(view, R.id.rb_find, "field 'rbFind'");
    view = finder.findRequiredView(source, R.id.rb_square, "field 'rbSquare'");
    target.rbSquare = finder.castView(view, R.id.rb_square, "field 'rbSquare'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    // Stored without castView because the field is declared as a plain View.
    target.llTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
    target.vInfoDot = finder.castView(view, R.id.v_info_dot, "field 'vInfoDot'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    // Only a click listener is attached here, because CommunityFragment has no field for this view
    // and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay on the views; only the field references are cleared.
    target.group = null;
    target.rbAttention = null;
    target.rbFind = null;
    target.rbSquare = null;
    target.ivSearch = null;
    target.ivTitleRight = null;
    target.llTitleRight = null;
    target.root = null;
    target.vInfoDot = null;
    target.fragmentContainer = null;
  }
}
