/*
 * A multi-select grid popup for codes, anchored under a target view. Taps toggle codes in a
 * temporary set that drives highlighting. Sure copies that set into the confirmed set, while reset
 * empties the confirmed set. Each path closes the popup and passes the confirmed list to the
 * listener. Every onShow() rebuilds the temporary set from the confirmed one, so taps made without
 * pressing Sure are discarded when the popup reopens. titleView's arrow reflects open, chosen or
 * empty state.
 */
package com.pf.palmplanet.widget.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.MenuFilterInBean;
import com.pf.palmplanet.util.HomeViewHelper;

import java.util.ArrayList;
import java.util.List;

public class AnchorMuiltyPopup extends PartShadowPopupView {
    private BaseActivity activity;
    private TextView titleView;
    private MyAdapter adapter;
    private List<MenuFilterInBean> items;
    private MultiSelectListener selectListener;
    // 临时选中标记列表
    private List<String> tempSelectedCodes = new ArrayList<>();
    // 已确认选中列表
    private List<String> confirmedCodes = new ArrayList<>();
    private boolean hasSelection;

    public AnchorMuiltyPopup(BaseActivity activity, List<MenuFilterInBean> items, View targetView, TextView titleView, MultiSelectListener mListener) {
        super(activity);
        this.activity = activity;
        this.items = items;
        this.selectListener = mListener;
        this.titleView = titleView;
        adapter = new MyAdapter(activity, items);
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.atView(targetView);
        builder.maxHeight(ScreenUtils2.dip2px(activity, 300));
        builder.popupAnimation(PopupAnimation.NoAnimation);
        builder.asCustom(this);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Five items per row. The header inflated below is added as an adapter header.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
        recyclerView.setAdapter(adapter);
        recyclerView.setPadding(ScreenUtils2.dip2px(activity, 10), 0, ScreenUtils2.dip2px(activity, 7), 0);
        // The parent is passed only so layout params are resolved; attachToRoot is false because
        // the adapter attaches the header.
        View view = activity.getLayoutInflater().inflate(R.layout.item_pop_dnaiton_food_filter_section, (ViewGroup) recyclerView.getParent(), false);
        TextView tv_header = (TextView) view.findViewById(R.id.tv_header);
        tv_header.setText("行程天数");
        HomeViewHelper.setTextBold(tv_header, true);
        adapter.addHeaderView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuFilterInBean menuFilterInBean = items.get(position);
                // Toggling is by code equality, so items sharing a code highlight and toggle
                // together.
                if (tempSelectedCodes.contains(menuFilterInBean.getCode())) {
                    tempSelectedCodes.remove(menuFilterInBean.getCode());
                } else {
                    tempSelectedCodes.add(menuFilterInBean.getCode());
                }
                adapter.notifyDataSetChanged();
            }
        });

        TextView btn_reset = (TextView) findViewById(R.id.btn_reset);
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset empties only the confirmed set. The temporary set is rebuilt from it in
                // onShow() the next time the popup is shown.
                confirmedCodes.clear();
                dismiss();
                if (selectListener != null) {
                    // The field itself is passed, empty here. Later clear/addAll calls change what
                    // a caller holding this list sees.
                    selectListener.onSelectionConfirmed(confirmedCodes);
                }
                hasSelection = false;
            }
        });

        TextView btn_sure = (TextView) findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmedCodes.clear();
                // Copies the temporary set so later toggles do not alter confirmed codes until
                // Sure is pressed again.
                confirmedCodes.addAll(tempSelectedCodes);
                dismiss();
                if (selectListener != null) {
                    selectListener.onSelectionConfirmed(confirmedCodes);
                }
                // For example, pressing Sure with nothing toggled on confirms an empty list and
                // leaves the arrow in state 0 after dismiss.
                hasSelection = !confirmedCodes.isEmpty();
            }
        });

    }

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
        tempSelectedCodes.clear();
        tempSelectedCodes.addAll(confirmedCodes);
        // Redraws so highlighting matches the rebuilt set.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_anchor_section;
    }

    @Override
    public void doAttach() {
        super.doAttach();
    }

    public void showIfDismissed() {
        if (isDismiss())
            show();
    }

    public interface MultiSelectListener {
        void onSelectionConfirmed(List<String> selectedCodes);
    }

    public class MyAdapter extends BaseQuickAdapter<MenuFilterInBean, BaseViewHolder> {
        protected BaseActivity activity;

        public MyAdapter(BaseActivity activity1, List<MenuFilterInBean> list) {
            super(R.layout.item_pop_dnaiton_food_filter_content, list);
            this.mContext = activity1;
            this.activity = activity1;
        }

        @Override
        protected void convert(BaseViewHolder h, MenuFilterInBean typeBean) {
            TextView tv = h.getView(R.id.tv);
            tv.setText(typeBean.getTitle());
            // Items with a null or empty code are always drawn unselected, whatever the temporary
            // set holds.
            if (!StringUtils.isEmptyOrNullString(typeBean.getCode())) {
                if (tempSelectedCodes.contains(typeBean.getCode())) {
                    tv.setTextColor(activity.getResources().getColor(R.color.orange));
                    tv.setBackgroundResource(R.drawable.shape_bgorange_sorange_c21);
                } else {
                    tv.setTextColor(activity.getResources().getColor(R.color.font_19));
                    tv.setBackgroundResource(R.drawable.shape_bgf7_c21);
                }
            } else {
                tv.setTextColor(activity.getResources().getColor(R.color.font_19));
                tv.setBackgroundResource(R.drawable.shape_bgf7_c21);
            }
        }
    }
}
