/*
 * Binds the destination fragment's views for ButterKnife. bind looks up each required view by id
 * in source, casts it to the type of the matching field and assigns it to the target. For the ids
 * listed in the fragment's @OnClick, it also attaches a click listener that forwards the clicked
 * view to target.onViewClicked, which then switches on the view id. unbind clears the same fields
 * again, so nothing outside this binder sets them. The fragment's other methods read these fields
 * directly, so bind has to finish before any of that code runs.
 */
package com.pf.palmplanet.ui.fragment.destination;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class DntionNewFragment$$ViewBinder<T extends com.pf.palmplanet.ui.fragment.destination.DntionNewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per inflated layout; source is the root the finder searches, and target receives
     * every field assignment.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, using the quoted text to name the field
        // in the message; a layout without any of these ids fails here rather than later with a
        // null field.
        view = finder.findRequiredView(source, R.id.iv_pub, "field 'ivPub'");
        // ivPub is declared as a plain View, so the result is assigned without castView.
        target.ivPub = (View) view;
        view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'");
        // castView checks the found view against the field's declared type (AppBarLayout here) and
        // reports the same field name if the type does not match.
        target.appbarLayout = finder.castView(view, R.id.appbar_layout, "field 'appbarLayout'");
        view = finder.findRequiredView(source, R.id.ll_bar, "field 'llBar'");
        target.llBar = finder.castView(view, R.id.ll_bar, "field 'llBar'");
        // The description names both the field and the click method, because this one lookup feeds
        // the field assignment and the listener below.
        view = finder.findRequiredView(source, R.id.tv_site_name, "field 'tvSiteName' and method 'onViewClicked'");
        target.tvSiteName = finder.castView(view, R.id.tv_site_name, "field 'tvSiteName'");
        // DebouncingOnClickListener drops a click that arrives right after another, so a rapid
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                // Every click listener here calls the same method; the fragment tells the sources
                // apart by view.getId().
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_csp, "field 'ivCsp' and method 'onViewClicked'");
        target.ivCsp = finder.castView(view, R.id.iv_csp, "field 'ivCsp'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_site_des, "field 'tvSiteDes'");
        target.tvSiteDes = finder.castView(view, R.id.tv_site_des, "field 'tvSiteDes'");
        view = finder.findRequiredView(source, R.id.tv_site_des2, "field 'tvSiteDes2'");
        target.tvSiteDes2 = finder.castView(view, R.id.tv_site_des2, "field 'tvSiteDes2'");
        view = finder.findRequiredView(source, R.id.tv_site_des3, "field 'tvSiteDes3'");
        target.tvSiteDes3 = finder.castView(view, R.id.tv_site_des3, "field 'tvSiteDes3'");
        view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
        target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
        view = finder.findRequiredView(source, R.id.rv_module, "field 'rvModule'");
        target.rvModule = finder.castView(view, R.id.rv_module, "field 'rvModule'");
        view = finder.findRequiredView(source, R.id.tv_path_made, "field 'tvPathMade' and method 'onViewClicked'");
        target.tvPathMade = finder.castView(view, R.id.tv_path_made, "field 'tvPathMade'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_path_recommend, "field 'tvPathRecommend' and method 'onViewClicked'");
        target.tvPathRecommend = finder.castView(view, R.id.tv_path_recommend, "field 'tvPathRecommend'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
        target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rollPagerViewAdTop, "field 'rollPagerViewAdTop'");
        target.rollPagerViewAdTop = finder.castView(view, R.id.rollPagerViewAdTop, "field 'rollPagerViewAdTop'");
        view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
        target.rvRecommend = finder.castView(view, R.id.rv_recommend, "field 'rvRecommend'");
        view = finder.findRequiredView(source, R.id.rv_news, "field 'rvNews'");
        target.rvNews = finder.castView(view, R.id.rv_news, "field 'rvNews'");
        view = finder.findRequiredView(source, R.id.rl_news, "field 'rlNews'");
        target.rlNews = finder.castView(view, R.id.rl_news, "field 'rlNews'");
        view = finder.findRequiredView(source, R.id.group, "field 'group'");
        target.group = finder.castView(view, R.id.group, "field 'group'");
        view = finder.findRequiredView(source, R.id.ll_root_nearby, "field 'llRootNearby'");
        target.llRootNearby = finder.castView(view, R.id.ll_root_nearby, "field 'llRootNearby'");
        view = finder.findRequiredView(source, R.id.ll_nearby, "field 'llNearby'");
        target.llNearby = finder.castView(view, R.id.ll_nearby, "field 'llNearby'");
        view = finder.findRequiredView(source, R.id.rv_nearby, "field 'rvNearby'");
        target.rvNearby = finder.castView(view, R.id.rv_nearby, "field 'rvNearby'");
        view = finder.findRequiredView(source, R.id.tv_title_nearby, "field 'tvTitleNearby'");
        target.tvTitleNearby = finder.castView(view, R.id.tv_title_nearby, "field 'tvTitleNearby'");
        view = finder.findRequiredView(source, R.id.tabLayout_eat, "field 'tabLayoutEat'");
        target.tabLayoutEat = finder.castView(view, R.id.tabLayout_eat, "field 'tabLayoutEat'");
        view = finder.findRequiredView(source, R.id.rv_eat, "field 'rvEat'");
        target.rvEat = finder.castView(view, R.id.rv_eat, "field 'rvEat'");
        view = finder.findRequiredView(source, R.id.tv_eat_more, "field 'tvEatMore' and method 'onViewClicked'");
        target.tvEatMore = finder.castView(view, R.id.tv_eat_more, "field 'tvEatMore'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        // stateLayout is later handed to the fragment's post-list controller, which switches it
        // between its display states.
        view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
        target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
        view = finder.findRequiredView(source, R.id.rv_like_title, "field 'rvLikeTitle'");
        target.rvLikeTitle = finder.castView(view, R.id.rv_like_title, "field 'rvLikeTitle'");
        // tv_map_nearby gets a listener but no field, so the fragment has no reference to it and
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_map_nearby, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Sets every bound field back to null so the fragment keeps no views after its view is torn
     * down; the click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.ivPub = null;
        target.appbarLayout = null;
        target.llBar = null;
        target.tvSiteName = null;
        target.ivCsp = null;
        target.tvSiteDes = null;
        target.tvSiteDes2 = null;
        target.tvSiteDes3 = null;
        target.ivCollect = null;
        target.rlTop = null;
        target.rvModule = null;
        target.tvPathMade = null;
        target.tvPathRecommend = null;
        target.tvChange = null;
        target.rollPagerViewAdTop = null;
        target.rvRecommend = null;
        target.rvNews = null;
        target.rlNews = null;
        target.group = null;
        target.llRootNearby = null;
        target.llNearby = null;
        target.rvNearby = null;
        target.tvTitleNearby = null;
        target.tabLayoutEat = null;
        target.rvEat = null;
        target.tvEatMore = null;
        target.stateLayout = null;
        target.rvLikeTitle = null;
    }
}
