/*
 * Connects each view field of the scenery detail screen to its view in the inflated layout, and
 * later lets the screen drop those references. bind() first has the parent binder fill the fields
 * it owns, then looks up each layout id below and stores the view cast to the field's type.
 * unbind() runs the same steps in reverse: the parent's fields first, then every field here set
 * back to null.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.imageview.RoundImageView;
import cn.rallera.cplibrary.widget.ratingbar.MaterialRatingBar;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

/**
 * T is bounded by the activity so the package-private fields of DntionSceneryDetailActivity can be
 * assigned directly; the shared detail-page views come from the parent binder's type parameter.
 */
public class DntionSceneryDetailActivity$$ViewBinder<T extends DntionSceneryDetailActivity> extends BaseProductDetailPageActivity$$ViewBinder<T> {
  /**
   * The finder decides how an id is looked up in source, for example an Activity or a View, so the
   * same assignments work for either kind of root.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Must run before the lookups below so the base detail-page fields are set before this
    // screen's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted field name goes into
    // that error; castView then converts the view to the field's declared type, such as
    // StateLayout here.
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.iv_note, "field 'ivNote'");
    target.ivNote = finder.castView(view, R.id.iv_note, "field 'ivNote'");
    view = finder.findRequiredView(source, R.id.header_top, "field 'headerTop'");
    target.headerTop = finder.castView(view, R.id.header_top, "field 'headerTop'");
    view = finder.findRequiredView(source, R.id.rollPagerViewAdTop, "field 'rollPagerViewAdTop'");
    target.rollPagerViewAdTop = finder.castView(view, R.id.rollPagerViewAdTop, "field 'rollPagerViewAdTop'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_flag, "field 'tvFlag'");
    target.tvFlag = finder.castView(view, R.id.tv_flag, "field 'tvFlag'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tvWorkTime'");
    target.tvWorkTime = finder.castView(view, R.id.tv_work_time, "field 'tvWorkTime'");
    view = finder.findRequiredView(source, R.id.tv_des_note, "field 'tvDesNote'");
    target.tvDesNote = finder.castView(view, R.id.tv_des_note, "field 'tvDesNote'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.tv_map, "field 'tvMap'");
    target.tvMap = finder.castView(view, R.id.tv_map, "field 'tvMap'");
    view = finder.findRequiredView(source, R.id.header_ticket, "field 'headerTicket'");
    target.headerTicket = finder.castView(view, R.id.header_ticket, "field 'headerTicket'");
    view = finder.findRequiredView(source, R.id.rv_ticket, "field 'rvTicket'");
    target.rvTicket = finder.castView(view, R.id.rv_ticket, "field 'rvTicket'");
    view = finder.findRequiredView(source, R.id.tv_all_t_type, "field 'tvAllTType'");
    target.tvAllTType = finder.castView(view, R.id.tv_all_t_type, "field 'tvAllTType'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_name_person, "field 'tvNamePerson'");
    target.tvNamePerson = finder.castView(view, R.id.tv_name_person, "field 'tvNamePerson'");
    view = finder.findRequiredView(source, R.id.star_bar, "field 'starBar'");
    target.starBar = finder.castView(view, R.id.star_bar, "field 'starBar'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.ll_img, "field 'llImg'");
    target.llImg = finder.castView(view, R.id.ll_img, "field 'llImg'");
    view = finder.findRequiredView(source, R.id.header_around, "field 'headerAround'");
    target.headerAround = finder.castView(view, R.id.header_around, "field 'headerAround'");
    view = finder.findRequiredView(source, R.id.ll_nearby, "field 'llNearby'");
    target.llNearby = finder.castView(view, R.id.ll_nearby, "field 'llNearby'");
    view = finder.findRequiredView(source, R.id.rv_nearby, "field 'rvNearby'");
    target.rvNearby = finder.castView(view, R.id.rv_nearby, "field 'rvNearby'");
  }

  /**
   * Call only after bind(); nulling the fields lets the views be collected once the screen is torn
   * down.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Each field that bind() set is cleared here, so a field added to bind() also needs a line in
    // this list.
    target.stateLayout = null;
    target.ivNote = null;
    target.headerTop = null;
    target.rollPagerViewAdTop = null;
    target.tvName = null;
    target.tvFlag = null;
    target.tvWorkTime = null;
    target.tvDesNote = null;
    target.tvAddr = null;
    target.tvMap = null;
    target.headerTicket = null;
    target.rvTicket = null;
    target.tvAllTType = null;
    target.ivHeader = null;
    target.tvNamePerson = null;
    target.starBar = null;
    target.tvTime = null;
    target.tvContent = null;
    target.iv1 = null;
    target.llImg = null;
    target.headerAround = null;
    target.llNearby = null;
    target.rvNearby = null;
  }
}
