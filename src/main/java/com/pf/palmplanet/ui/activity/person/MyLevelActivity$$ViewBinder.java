/*
 * Connects the level screen's views to MyLevelActivity's fields and releases them again. bind
 * looks up each view by id as a required view and casts it to the field's type, so a layout
 * lacking any of these ids fails at bind time. The guide, check-all and record views also get
 * debouncing click listeners. All three call the one onViewClicked, which tells them apart by view
 * id. unbind clears every field that bind set, but leaves the listeners attached to the views.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;
import com.pf.palmplanet.widget.LevelProgressBar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class MyLevelActivity$$ViewBinder<T extends com.pf.palmplanet.ui.activity.person.MyLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_levels, "field 'llLevels'");
    target.llLevels = finder.castView(view, R.id.ll_levels, "field 'llLevels'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_Level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_Level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_exp, "field 'tvExp'");
    target.tvExp = finder.castView(view, R.id.tv_exp, "field 'tvExp'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_grade_have, "field 'tvGradeHave'");
    target.tvGradeHave = finder.castView(view, R.id.tv_grade_have, "field 'tvGradeHave'");
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of this view.
    view = finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = finder.castView(view, R.id.tv_record, "field 'tvRecord'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_grade_need, "field 'tvGradeNeed'");
    target.tvGradeNeed = finder.castView(view, R.id.tv_grade_need, "field 'tvGradeNeed'");
    view = finder.findRequiredView(source, R.id.tv_guide, "field 'tvGuide' and method 'onViewClicked'");
    target.tvGuide = finder.castView(view, R.id.tv_guide, "field 'tvGuide'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Same pattern as the record view: bind the field, then forward clicks to onViewClicked, where
    // the tv_check_all case opens the privileges screen.
    view = finder.findRequiredView(source, R.id.tv_check_all, "field 'tvCheckAll' and method 'onViewClicked'");
    target.tvCheckAll = finder.castView(view, R.id.tv_check_all, "field 'tvCheckAll'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The two lists are bound as plain fields; their layout managers and adapters are set later by
    // the activity.
    view = finder.findRequiredView(source, R.id.rv_privilege, "field 'rvPrivilege'");
    target.rvPrivilege = finder.castView(view, R.id.rv_privilege, "field 'rvPrivilege'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_record_tag, "field 'tvRecordTag'");
    target.tvRecordTag = finder.castView(view, R.id.tv_record_tag, "field 'tvRecordTag'");
    view = finder.findRequiredView(source, R.id.tv_privilege_tag, "field 'tvPrivilegeTag'");
    target.tvPrivilegeTag = finder.castView(view, R.id.tv_privilege_tag, "field 'tvPrivilegeTag'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the views and their click listeners stay as they are.
    target.llLevels = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvExp = null;
    target.progressBar = null;
    target.tvGradeHave = null;
    target.tvRecord = null;
    target.tvGradeNeed = null;
    target.tvGuide = null;
    target.tvCheckAll = null;
    target.rvPrivilege = null;
    target.recyclerView = null;
    target.tvRecordTag = null;
    target.tvPrivilegeTag = null;
  }
}
