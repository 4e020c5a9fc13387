/*
 * Wires HomeRefactorFragment's view fields with ButterKnife. bind looks up each id in source,
 * casts it to the field's type where the field is typed, and stores it on the target. It attaches
 * debouncing click listeners that route four of the views (search, map, back and more) to
 * onViewClicked. unbind sets every one of the ten fields back to null.
 */
package com.pf.palmplanet.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class HomeRefactorFragment$$ViewBinder<T extends HomeRefactorFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for each lookup in turn.
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // each of these ids must be in the bound layout.
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        // DebouncingOnClickListener drops a click that comes too soon after the previous one
        // before passing it to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // target1 through target9 are all the same object as target.
        HomeRefactorFragment target1 = target;
        view = finder.findRequiredView(source, R.id.iv_go_map, "field 'ivGoMap' and method 'onViewClicked'");
        target1.ivGoMap = finder.castView(view, R.id.iv_go_map, "field 'ivGoMap'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        HomeRefactorFragment target2 = target;
        view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
        target2.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
        HomeRefactorFragment target3 = target;
        view = finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
        // llTitleBack is declared as a plain View, so it is stored without a cast.
        target3.llTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        HomeRefactorFragment target4 = target;
        view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
        target4.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
        HomeRefactorFragment target5 = target;
        view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
        target5.llTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        HomeRefactorFragment target6 = target;
        view = finder.findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
        // vInfoDot is also a plain View and gets no click listener.
        target6.vInfoDot = view;
        HomeRefactorFragment target7 = target;
        view = finder.findRequiredView(source, R.id.rb_world, "field 'rbWorld'");
        target7.rbWorld = finder.castView(view, R.id.rb_world, "field 'rbWorld'");
        HomeRefactorFragment target8 = target;
        view = finder.findRequiredView(source, R.id.rb_destination, "field 'rbDestination'");
        target8.rbDestination = finder.castView(view, R.id.rb_destination, "field 'rbDestination'");
        HomeRefactorFragment target9 = target;
        view = finder.findRequiredView(source, R.id.group, "field 'group'");
        target9.group = finder.castView(view, R.id.group, "field 'group'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field releases the views once the binding is dropped.
        target.ivSearch = null;
        target.ivGoMap = null;
        target.ivTitleLeft = null;
        target.llTitleBack = null;
        target.ivTitleRight = null;
        target.llTitleRight = null;
        target.vInfoDot = null;
        target.rbWorld = null;
        target.rbDestination = null;
        target.group = null;
    }
}
