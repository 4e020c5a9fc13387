/*
 * Top filter popup for a food list. It hides the left list and shows options in a three-column
 * grid on the right. Opening turns sortView orange with an up arrow; dismissal returns it to the
 * gray text color with a down arrow. Its adapter draws every option in the same unselected style.
 */
package com.pf.palmplanet.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.PopDnationFoodFilterBean;
import com.pf.palmplanet.model.dnation.PopDnationFoodFilterSection;

/**
 * 餐饮列表顶部的筛选弹窗
 */
public class DenationFoodFilterPopup extends PartShadowPopupView {

    private BaseActivity activity;
    private MyAdapter adapter;

    /**
     * Restyled on each show and dismiss to show whether the panel is open.
     */
    private TextView sortView;

    protected DenationFoodFilterPopup(){super(null);}

    @Override
    protected void onCreate() {
        super.onCreate();

        // Only the right-hand list of this layout is used.
        findViewById(R.id.rv_left).setVisibility(View.GONE);

        RecyclerView rvRight = (RecyclerView) findViewById(R.id.rv_right);
        // Three options per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);

        rvRight.setLayoutManager(layoutManager);
        rvRight.setAdapter(adapter);

        int sidePadding = ScreenUtils2.dip2px(activity, 10);
        int bottomPadding = ScreenUtils2.dip2px(activity, 7);
        rvRight.setPadding(sidePadding, 0, bottomPadding, 0);
    }

    @Override
    protected void onDismiss() {
        sortView.setTextColor(activity.getResources().getColor(R.color.font_19));
        // The final argument is passed straight to setTextDrawable along with the down-arrow
        // drawable; onShow passes the same value.
        DrawableUtil.setTextDrawable(activity, R.drawable.arrow_down_gray_circle, sortView, 4);
    }

    // 展开时文字变橙色，箭头向上
    @Override
    protected void onShow() {
        super.onShow();

        sortView.setTextColor(activity.getResources().getColor(R.color.orange));
        // Paired with onDismiss: the orange up arrow is replaced by the gray down arrow on close.
        DrawableUtil.setTextDrawable(activity, R.drawable.arrow_top_orange_circle, sortView, 4);
    }

    @Override
    public void doAttach() {
        super.doAttach();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_dnation_foodlist_sort;
    }

    public class MyAdapter extends BaseSectionQuickAdapter<PopDnationFoodFilterSection, BaseViewHolder> {
        protected BaseActivity activity;

        protected MyAdapter() {
            super(0, 0, null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PopDnationFoodFilterSection item){
            PopDnationFoodFilterBean ele = item.t;

            TextView tv = baseViewHolder.getView(R.id.tv);

            // Every option is drawn with the same color and background; nothing here marks a
            // selected option.
            tv.setTextColor(activity.getResources().getColor(R.color.font_19));
            tv.setBackgroundResource(R.drawable.shape_bgf7_c21);
        }

        @Override
        protected void convertHead(BaseViewHolder baseViewHolder, PopDnationFoodFilterSection item) {
            // Null or empty headers are shown as blank text.
            baseViewHolder.setText(R.id.tv_header, StringUtils.isEmptyOrNullString(item.header)?"":item.header);
        }

    }
}
