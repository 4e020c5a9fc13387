/*
 * Binds the views of OtherJourneyActivity from its layout and routes clicks on the centre and
 * right title icons to onViewClicked. bind looks up four views by id and stores them in the
 * activity's fields, and unbind sets those fields back to null. Each lookup goes through
 * findRequiredView, so a layout without any of these ids fails at bind time rather than later.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class OtherJourneyActivity$$ViewBinder<T extends OtherJourneyActivity> implements ButterKnife.ViewBinder<T> {

   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.iv_pub, "field 'ivPub'");
    target.ivPub = view;
    // The right title icon is both stored in a field and given a click handler, so this one lookup
    // serves both bindings.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    // DebouncingOnClickListener drops repeat clicks that arrive while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View view) {
      target.onViewClicked(view);
     }
    });
    view = finder.findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
    target.vInfoDot = view;
    // The centre title icon has no field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.iv_title_center, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View view) {
      target.onViewClicked(view);
     }
    });
   }

   /**
    * Only the four stored fields are cleared.
    */
   @Override
   public void unbind(T target) {
    target.stateLayout = null;
    target.ivPub = null;
    target.ivTitleRight = null;
    target.vInfoDot = null;
   }
}
