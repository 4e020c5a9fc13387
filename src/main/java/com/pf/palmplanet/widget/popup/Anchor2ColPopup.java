/*
 * A single-choice filter popup with two columns, anchored under a target view. The left list shows
 * sections. Tapping a section that has children narrows the left list to 100dp and fills the right
 * list with those children. Tapping a section without children widens the left list to full width,
 * puts its title on titleView and closes the popup. Tapping a right item clears every child
 * selection in all sections, marks the tapped one, copies its title and closes. The listener is
 * told of each section and item choice. Static helpers build section lists from filter data.
 */
package com.pf.palmplanet.widget.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.MenuFilterBean;
import com.pf.palmplanet.model.dnation.MenuFilterInBean;
import com.pf.palmplanet.model.dnation.MenuFilterSectionBean;
import com.pf.palmplanet.util.HomeViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection state lives on the section and child beans themselves, so it persists across show and
 * dismiss for as long as the same beans are used.
 */
public class Anchor2ColPopup extends PartShadowPopupView {
    private BaseActivity activity;
    private List<MenuFilterSectionBean> sections;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    /**
     * Backing list of the right adapter, which keeps a reference to this exact instance. It is
     * refilled in place by setRightItems() and never reassigned. It holds the same child bean
     * objects as the section, so setting flags through it changes the section's beans.
     */
    private List<MenuFilterInBean> rightItems = new ArrayList<>();
    private SortSelectListener sectionListener;
    /**
     * True once a section without children or a right item has been picked; onDismiss() uses it to pick
     * the arrow state shown after dismiss.
     */
    private boolean hasSelection;//是否有选中

    //标题
    private TextView titleView;

    /**
     * The sections list is used as given, and selection flags are written onto its beans. onCreate()
     * selects index 0 on first build, so an empty list throws IndexOutOfBoundsException there.
     */
    public Anchor2ColPopup(BaseActivity activity, List<MenuFilterSectionBean> sections, View targetView, TextView titleView, SortSelectListener mListener) {
        super(activity);
        this.activity = activity;
        this.sections = sections;
        this.sectionListener = mListener;
        this.titleView = titleView;
        leftAdapter = new LeftAdapter(activity, this.sections);
        rightAdapter = new RightAdapter(activity, rightItems);
        // Anchors the popup below targetView, caps its height at 300dp and turns animation off.
        // The constructor does not show the popup; callers must call show() or showIfDismissed().
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.atView(targetView);
        builder.maxHeight(ScreenUtils2.dip2px(activity, 300));
        builder.popupAnimation(PopupAnimation.NoAnimation);
        builder.asCustom(this);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The shared layout has a button row, hidden here because a tap already commits the
        // choice.
        LinearLayout ll_btn = findViewById(R.id.ll_btn);
        ll_btn.setVisibility(View.GONE);
        RecyclerView rvLeft = findViewById(R.id.rv_left);
        RecyclerView rvRight = findViewById(R.id.rv_right);
        rvLeft.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvLeft.setAdapter(leftAdapter);
        // Preselects section 0 before any click listener is attached. The listener's
        // onSectionSelected still fires here, during view creation.
        selectSection(0, rvLeft, false);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                selectSection(position, rvLeft, true);
            }
        });

        rvRight.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvRight.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                MenuFilterInBean menuFilterInBean = rightItems.get(position);
                // Clears children in every section, not just the visible list, so at most one
                // child is selected across all sections.
                clearRightSelections();
                menuFilterInBean.setSelected(true);
                rightAdapter.notifyDataSetChanged();
                dismiss();
                titleView.setText(menuFilterInBean.getTitle());
                if (sectionListener != null) {
                    sectionListener.onItemSelected(menuFilterInBean, position);
                }
                hasSelection = true;
            }
        });
    }

    /**
     * The listener is notified first, then flags are updated. rv is the left list: its width is
     * set per section type, and its height is always 300dp.
     */
    private void selectSection(int position, RecyclerView rv, boolean needClearRightSelections) {
        MenuFilterSectionBean menuFilterSectionBean = sections.get(position);
        if (sectionListener != null) {
            sectionListener.onSectionSelected(menuFilterSectionBean, position);
        }

        clearSectionSelections();//先清除左边列表的全部选中状态
        menuFilterSectionBean.setSelected(true);//再设置当前左侧选中状态
        leftAdapter.notifyDataSetChanged();//刷新左侧列表

        //根据是否有子级数据控制两个列表的显示 并且选项后清除右侧的全部选项状态
        int height = ScreenUtils2.dip2px(activity, 300);
        if (menuFilterSectionBean.isHasChild()) {
            // At 100dp the left list leaves space for the right list beside it. At MATCH_PARENT,
            // in the other branch, the right list gets no room.
            rv.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils2.dip2px(activity, 100), height));
            setRightItems(menuFilterSectionBean.getT());
        } else {
            rv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            titleView.setText(menuFilterSectionBean.getTitle());
            // False only for the initial preselect from onCreate(), so building the popup never dismisses
            // it or wipes child selections.
            if (needClearRightSelections) {
                clearRightSelections();
                rightAdapter.notifyDataSetChanged();
                dismiss();
            }
            hasSelection = true;
        }
    }

    /**
     * Clears and refills rather than replacing the field, so the adapter keeps its list. Null or
     * empty input leaves the right list empty.
     */
    private void setRightItems(List<MenuFilterInBean> items) {
        rightItems.clear();
        if (items != null && items.size() > 0) {
            rightItems.addAll(items);
        }
        rightAdapter.notifyDataSetChanged();
    }

    private void clearRightSelections() {//清除右侧的选择状态
        for (int i = 0; i < sections.size(); i++) {
            MenuFilterSectionBean section = sections.get(i);
            // Sections flagged without children are skipped even if getT() returns items.
            if (section.isHasChild()) {
                if (section.getT() != null) {
                    for (int j = 0; j < section.getT().size(); j++) {
                        section.getT().get(j).setSelected(false);
                    }
                }
            }
        }
    }

    private void clearSectionSelections() {//清除左侧的选择状态
        for (int i = 0; i < sections.size(); i++) {
            MenuFilterSectionBean sectionBean = sections.get(i);
            sectionBean.setSelected(false);
        }
    }

    /**
     * Runs on dismiss: arrow state 2 once something was chosen, otherwise 0. State 1 is set while
     * the popup is open, in onShow().
     */
    @Override
    protected void onDismiss() {
        if (hasSelection) {
            HomeViewHelper.setSortArrow(activity, 2, titleView);
        } else {
            HomeViewHelper.setSortArrow(activity, 0, titleView);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        HomeViewHelper.setSortArrow(activity, 1, titleView);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_dnation_foodlist_sort;
    }

    @Override
    public void doAttach() {
        super.doAttach();
    }

    /**
     * Avoids calling show() on a popup that is already showing.
     */
    public void showIfDismissed() {
        if (isDismiss())
            show();
    }

    /**
     * onItemSelected's position is the index within the current right list, not within all
     * sections.
     */
    public interface SortSelectListener {
        void onItemSelected(MenuFilterInBean typeBean, int position);

        void onSectionSelected(MenuFilterSectionBean sectionBean, int position);
    }

    public class RightAdapter extends BaseQuickAdapter<MenuFilterInBean, BaseViewHolder> {
        private Activity activity;

        public RightAdapter(Activity activity1, List<MenuFilterInBean> list) {
            super(R.layout.item_dnation_foodlist_sort_left, list);
            this.mContext = activity1;
            this.activity = activity1;
        }

        @Override
        protected void convert(BaseViewHolder h, MenuFilterInBean typeBean) {
            TextView tv = h.getView(R.id.tv);
            tv.setCompoundDrawables(null, null, null, null);
            tv.setText(typeBean.getTitle());
            // A selected child is shown in orange with the iv mark visible; otherwise it is grey
            // with iv hidden.
            if (typeBean.isSelected()) {
                tv.setTextColor(activity.getResources().getColor(R.color.orange));
                h.setVisible(R.id.iv, true);
            } else {
                tv.setTextColor(activity.getResources().getColor(R.color.font_19));
                h.setVisible(R.id.iv, false);
            }
        }
    }

    public class LeftAdapter extends BaseQuickAdapter<MenuFilterSectionBean, BaseViewHolder> {
        private Activity activity;

        public LeftAdapter(Activity activity1, List<MenuFilterSectionBean> list) {
            super(R.layout.item_dnation_foodlist_sort_left, list);
            this.mContext = activity1;
            this.activity = activity1;
        }

        @Override
        protected void convert(BaseViewHolder h, MenuFilterSectionBean typeBean) {
            TextView tv = h.getView(R.id.tv);
            ImageView iv = h.getView(R.id.iv);
            tv.setText(typeBean.getTitle());
            // The compound drawable is cleared first and set again only for sections with
            // children, so a recycled row never keeps an arrow from an earlier binding. The fixed
            // 100dp width plus single-line ellipsizing keeps long titles in one line.
            tv.setCompoundDrawables(null, null, null, null);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ScreenUtils2.dip2px(activity, 100), ViewGroup.LayoutParams.MATCH_PARENT);
            tv.setLayoutParams(rlp);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            if (typeBean.isSelected()) {
                tv.setBackgroundColor(activity.getResources().getColor(R.color.white));
                tv.setTextColor(activity.getResources().getColor(R.color.orange));
                // A selected section shows the iv mark only if it has no children. A selected
                // parent shows the yellow right arrow instead.
                iv.setVisibility(typeBean.isHasChild() ? View.GONE : View.VISIBLE);
                if (typeBean.isHasChild()) {
                    DrawableUtil.setTextDrawable(activity, R.drawable.arrow_right_yellow, tv, 0);
                }
            } else {
                tv.setBackgroundColor(activity.getResources().getColor(R.color.font_f5));
                tv.setTextColor(activity.getResources().getColor(R.color.font_19));
                iv.setVisibility(View.GONE);
                if (typeBean.isHasChild()) {
                    DrawableUtil.setTextDrawable(activity, R.drawable.arrow_right_gray, tv, 0);
                }
            }
        }
    }

    /**
     * Sections with no data are left out, so the result may hold zero, one or two sections. The
     * order sets which one onCreate() preselects.
     */
    public static List<MenuFilterSectionBean> buildDistanceAndDistrictSections(List<MenuFilterInBean> distances, List<MenuFilterBean.DataBean.DistrictBean> districts) {
        List<MenuFilterSectionBean> sections = new ArrayList<>();
        if (distances != null && distances.size() > 0) {
            sections.add(new MenuFilterSectionBean(MenuFilterSectionBean.DataType.DISTANCE, "距离", distances));
        }
        if (districts != null && districts.size() > 0) {
            sections.add(new MenuFilterSectionBean(MenuFilterSectionBean.DataType.DISTRICT, "商圈", convertDistricts(districts)));
        }
        return sections;
    }

    /**
     * Each district becomes one item, built from its adcode and cnName, in list order. Null or
     * empty input gives an empty list, not null.
     */
    public static List<MenuFilterInBean> convertDistricts(List<MenuFilterBean.DataBean.DistrictBean> districts) {
        List<MenuFilterInBean> items = new ArrayList<>();
        if (districts != null && districts.size() > 0) {
            for (int i = 0; i < districts.size(); i++) {
                MenuFilterBean.DataBean.DistrictBean districtBean = districts.get(i);
                items.add(new MenuFilterInBean(districtBean.getAdcode(), districtBean.getCnName()));
            }
        }
        return items;
    }

    public static List<MenuFilterSectionBean> buildSpecialAndCategorySections(List<MenuFilterInBean> specials, List<MenuFilterBean.DataBean.CategoryBean> categories) {
        List<MenuFilterSectionBean> sections = new ArrayList<>();
        // All specials go into one section, placed first so onCreate() preselects it when present.
        if (specials != null && specials.size() > 0) {
            sections.add(new MenuFilterSectionBean(MenuFilterSectionBean.DataType.SPECIAL, "本地特色", specials));
        }

        if (categories != null && categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                MenuFilterBean.DataBean.CategoryBean categoryBean = categories.get(i);
                // Each category becomes its own section, built from getSmallCn() and getCodeX().
                // With no specials, the first category is the one preselected.
                sections.add(new MenuFilterSectionBean(MenuFilterSectionBean.DataType.CATEGORY, categoryBean.getSmallCn(), categoryBean.getCodeX()));
            }
        }
        return sections;
    }

}
