/*
 * Shows a grid of filter options grouped under section headers, anchored below a view, and reports
 * the confirmed choices as a map from screen key to option code. buildFilterSections flattens
 * server screens into the header-and-item list the adapter renders. Taps only change
 * pendingFilters; "确定" copies them into confirmedFilters and calls the callback, while "重置" clears
 * the confirmed set. onShow reloads pendingFilters from confirmedFilters, so taps made without
 * confirming are dropped the next time the popup opens. The anchor's arrow is redrawn on show and
 * on dismiss from hasSelection.
 */
package com.pf.palmplanet.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.MenuFilterBean;
import com.pf.palmplanet.model.dnation.MenuFilterInBean;
import com.pf.palmplanet.model.dnation.PopFilterSection;
import com.pf.palmplanet.util.HomeViewHelper;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选选择器
 */
public class AnchorSectionPopup extends PartShadowPopupView {

    /**
     * The same list instance is given to the adapter, so a click position indexes this list
     * directly.
     */
    private List<PopFilterSection> sections;
    private FilterCallback callback;

    private BaseActivity activity;
    private MyAdapter adapter;

    private TextView anchorView;
    /** 临时选择：用户在列表点击后暂存，点“确定”时应用 */
    private Map<String,String> pendingFilters = new HashMap<>();
    /** 已确认的筛选结果 */
    private Map<String,String> confirmedFilters = new HashMap<>();
    /** 标志位：已确认筛选是否非空（用于箭头状态） */
    private boolean hasSelection;


    public AnchorSectionPopup(BaseActivity activity,List<PopFilterSection> sections,
                              View attachView,TextView anchorView,
                              FilterCallback callback)
    {
        super(activity);

        this.activity = activity;
        this.sections = sections;
        this.callback = callback;

        this.anchorView = anchorView;
        // The adapter's convert reads this popup's pendingFilters, so it is created as an inner
        // instance.
        this.adapter = new MyAdapter(activity, this.sections);

        // 构建并关联弹窗
        XPopup.Builder builder = new XPopup.Builder(activity);
        // Registers this view with XPopup: it opens against attachView, is at most 300dp tall and
        // has no animation.
        builder.atView(attachView);
        builder.maxHeight(ScreenUtils2.dip2px(activity, 300));
        builder.popupAnimation(PopupAnimation.NoAnimation);
        builder.asCustom(this);
    }

    /**
     * Flattens screens into one list, each header followed by its items. For example, screen A
     * with items a1 and a2 plus screen B with no items gives [header A, a1, a2, header B]. Returns
     * null when the input is null or empty.
     */
    public static List<PopFilterSection> buildFilterSections(List<MenuFilterBean.DataBean.ScreenBean> list)
    {
        if (null != list && list.size()>0)
        {
            List<PopFilterSection> ret = new ArrayList<>();
            MenuFilterBean.DataBean.ScreenBean ele;
            for (int i = 0; i < list.size(); i++)
            {
                ele = list.get(i);
                // Headers carry the screen key too, which lets the click handler and convert group
                // items by key.
                ret.add(new PopFilterSection(true,ele.getScreenName(),ele.getScreenKey())); // 头（筛选栏位标题）

                if (null != ele.getItems())
                    for (int j = 0; j < ele.getItems().size(); j++)
                        ret.add(new PopFilterSection(ele.getScreenKey(), ele.getItems().get(j))); // 内容（栏位可选项）
            }
            return ret;
        }

        return null;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        // Three options per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        int sidePadding = ScreenUtils2.dip2px(activity, 10);
        int bottomPadding = ScreenUtils2.dip2px(activity, 7);
        recyclerView.setPadding(sidePadding, 0, bottomPadding, 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击只更新内存中的临时选择，不触发外部回调
                PopFilterSection item = sections.get(position);
                // Header rows are not selectable.
                if (item.isHeader)
                    return;
                // Keyed by screen, so a new tap replaces the earlier choice in the same screen:
                // one option per screen. Tapping b2 after b1 leaves only key B mapped to b2's
                // code.
                pendingFilters.put(item.getScreenKey(), item.t.getCode());
                adapter.notifyDataSetChanged();
            }
        });

        // 重置
        TextView btnReset = (TextView)this.findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the confirmed set is cleared; pendingFilters is reset from it in onShow, so
                // on the next open nothing is highlighted.
                confirmedFilters.clear();
                dismiss();
                // 以空的筛选结果触发回调
                if (null != callback)
                    callback.onFilterResult(confirmedFilters);
                hasSelection = false;
            }
        });

        // 确定
        TextView btnSure = (TextView)this.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmedFilters.clear();
                // Clearing first drops keys that are no longer pending rather than merging them.
                confirmedFilters.putAll(pendingFilters);
                dismiss();
                if (null != callback)
                    callback.onFilterResult(confirmedFilters);
                hasSelection = !confirmedFilters.isEmpty();
            }
        });
    }

    @Override
    protected void onDismiss() {
        // setSortArrow gets 2 when a confirmed selection exists and 0 otherwise.
        if (hasSelection)
            HomeViewHelper.setSortArrow(activity, 2, anchorView);
        else
            HomeViewHelper.setSortArrow(activity, 0, anchorView);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // setSortArrow gets 1 while the popup is open.
        HomeViewHelper.setSortArrow(activity, 1, anchorView);

        // 打开时将临时选择同步为已确认的选择，丢弃上次未点确定的点击
        pendingFilters.clear();
        pendingFilters.putAll(confirmedFilters);
        // Redraws the grid so the highlights match the restored selection.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void doAttach() {
        super.doAttach();
    }

    /**
     * Calls show only when the popup is dismissed, so a second tap on the anchor while it is open
     * does nothing.
     */
    public void showIfDismissed() {
        if (isDismiss())
            show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_anchor_section;
    }

    public class MyAdapter extends BaseSectionQuickAdapter<PopFilterSection, BaseViewHolder> {
        protected BaseActivity activity;

        public MyAdapter(BaseActivity mContext, List<PopFilterSection> data) {
            super(R.layout.item_pop_dnaiton_food_filter_content, R.layout.item_pop_dnaiton_food_filter_section, data);
            this.mContext = mContext;
            activity = mContext;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PopFilterSection item){
            MenuFilterInBean ele = item.t;
            TextView tv = baseViewHolder.getView(R.id.tv);
            tv.setText(ele.getTitle());

            // Null when nothing is chosen for this screen; the item is highlighted only when its
            // non-empty code equals the chosen code.
            String selectedCode = pendingFilters.get(item.getScreenKey());  // 已选中筛选项code
            if (!StringUtils.isEmptyOrNullString(ele.getCode()) && ele.getCode().equals(selectedCode))
            {
                tv.setTextColor(activity.getResources().getColor(R.color.orange));
                tv.setBackgroundResource(R.drawable.shape_bgorange_sorange_c21);
            }
            else{
                tv.setTextColor(activity.getResources().getColor(R.color.font_19));
                tv.setBackgroundResource(R.drawable.shape_bgf7_c21);
            }
        }

        @Override
        protected void convertHead(BaseViewHolder baseViewHolder, PopFilterSection item) {
            // Null or empty headers are shown as blank text.
            baseViewHolder.setText(R.id.tv_header, StringUtils.isEmptyOrNullString(item.header)?"":item.header);
            HomeViewHelper.setTextBold((TextView) baseViewHolder.getView(R.id.tv_header), true);
        }

    }

    /** 筛选回调 */
    public interface FilterCallback
    {
        void onFilterResult(Map<String, String> filters);
    }

}
