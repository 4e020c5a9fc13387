/*
 * Single-column filter dropdown shown under an anchor view. The constructor builds the adapter and
 * sets the XPopup options: the anchor, a height cap of 300 dp and no animation. After creation a
 * tap on a row runs selectItem, which leaves exactly one item selected, dismisses the popup,
 * writes the title into titleView and informs the listener. The sort arrow on titleView is set to
 * state 1 when the popup shows, then on dismissal to 2 if any pick was ever made, else 0.
 */
package com.pf.palmplanet.widget.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.pf.palmplanet.util.HomeViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列一级筛选
 */
public class Anchor1ColPopup extends PartShadowPopupView {

    private BaseActivity activity;
    /**
     * The same list is shown by the adapter, and selectItem changes its selected flags in place,
     * so the caller's list reflects each pick.
     */
    private List<MenuFilterInBean> items;
    private OnFilterSelectedListener listener;
    private TextView titleView;
    /**
     * Set on the first pick and not cleared anywhere in this class, so every later dismissal uses
     * arrow state 2.
     */
    private boolean hasSelection;
    private MyAdapter adapter;

    public Anchor1ColPopup(BaseActivity activity,
                           List<MenuFilterInBean> items,
                           View anchor,
                           TextView titleView,
                           OnFilterSelectedListener listener) {
        super(activity);
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.titleView = titleView;
        adapter = new MyAdapter(activity, items);
        // The builder applies these options to this view through asCustom; the returned popup is
        // not kept, and showing happens later through show().
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.atView(anchor);
        // Converts 300 dp to pixels for the screen density before using it as the height cap.
        builder.maxHeight(ScreenUtils2.dip2px(activity, 300.0F));
        builder.popupAnimation(PopupAnimation.NoAnimation);
        builder.asCustom(this);
    }

    // 筛选选中事件
    public interface OnFilterSelectedListener {
        void onFilterSelected(MenuFilterInBean item, int position);
    }

    /**
     * 转化
     */
    public static List<MenuFilterInBean> toFilterList(List<MenuFilterBean.DataBean.CategoryBean> children) {
        // Returns null, not an empty list, for null or empty input.
        if (children == null || children.size() <= 0) {
            return null;
        }
        final List<MenuFilterInBean> items = new ArrayList<>();
        for (int i = 0; i < children.size(); i++) {
            final MenuFilterBean.DataBean.CategoryBean item = children.get(i);
            // Maps each category, in order, to a bean holding its code and short name.
            items.add(new MenuFilterInBean(item.getCodeX(), item.getSmallCn()));
        }
        return items;
    }

    /**
     * 筛选项选中
     */
    private void selectItem(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position indexes into items directly, which works because the adapter displays this
        // same list.
        final MenuFilterInBean item = items.get(position);
        // 取消全部选中状态
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(false);
        }
        // 添加当前选中
        item.setSelected(true);
        adapter.notifyDataSetChanged();
        dismiss();
        // The title is updated after the dismiss call and before the listener runs, so the
        // listener already sees the new title.
        titleView.setText(item.getTitle());
        if (listener != null) {
            listener.onFilterSelected(item, position);
        }
        hasSelection = true;
    }

    @Override
    protected void onCreate() { // 初始完成后
        super.onCreate();
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((BaseQuickAdapter baseQuickAdapter, View view, int position) -> Anchor1ColPopup.this.selectItem(baseQuickAdapter, view, position));
    }

    @Override
    protected void onDismiss() { // 关闭后
        if (hasSelection) {
            HomeViewHelper.setSortArrow(activity, 2, titleView);
        } else {
            HomeViewHelper.setSortArrow(activity, 0, titleView);
        }
    }

    @Override
    protected void onShow() { // 显示完成后
        super.onShow();
        HomeViewHelper.setSortArrow(activity, 1, titleView);
    }

    @Override
    public void doAttach() {
        super.doAttach();
    }

    /**
     * 外部触发显示
     */
    public void showIfDismissed() {
        // Skips show() while the popup is already visible, so repeated external triggers do not
        // re-show it.
        if (isDismiss()) { // 未显示
            show(); // 显示
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_shop_fun;
    }

    /**
     * 弹层列表适配器
     */
    public class MyAdapter extends BaseQuickAdapter<MenuFilterInBean, BaseViewHolder> {

        private Activity activity;

        public MyAdapter(Activity activity, List<MenuFilterInBean> data) {
            super(R.layout.item_dnation_foodlist_sort_left, data);
            // Sets mContext to the activity directly, so the adapter has a context from
            // construction on.
            this.mContext = activity;
            this.activity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuFilterInBean item) {
            final TextView textView = helper.getView(R.id.tv);
            // Removes any compound drawables the row layout declares, so only the text and the iv
            // icon show.
            textView.setCompoundDrawables(null, null, null, null);
            textView.setText(item.getTitle());
            // Recycled rows are reused, so both branches set the color and the icon visibility. A
            // selected item gets orange text and a visible icon; the others get font_19 and a
            // hidden icon.
            if (item.isSelected()) { // 选中
                textView.setTextColor(activity.getResources().getColor(R.color.orange));
                helper.setVisible(R.id.iv, true);
            } else { // 未选中
                textView.setTextColor(activity.getResources().getColor(R.color.font_19));
                helper.setVisible(R.id.iv, false);
            }
        }
    }

}
