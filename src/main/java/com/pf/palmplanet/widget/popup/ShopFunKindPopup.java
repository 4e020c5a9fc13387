/*
 * Drop-down list of text options tied to an anchor TextView, whose look on show and dismiss
 * depends on the RegionKind held in funType. For FUNTION the anchor gets the same arrow drawables
 * that ShopFilterPopup uses; any other kind gets the stroke drawables instead. Rows highlight the
 * entry at the adapter's selected position in orange and show its check image. The list shares the
 * popup_shop_fun layout with ShopFilterPopup.
 */
package com.pf.palmplanet.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.common.RegionKind;

import cn.rallera.cplibrary.util.DrawableUtil;

public class ShopFunKindPopup extends PartShadowPopupView {

    private BaseActivity activity;
    private MyAdapter adapter;
    private TextView anchorView;
    private RegionKind funType;

    protected ShopFunKindPopup() {
        super(null);
    }

    @Override
    protected void onCreate() {

        super.onCreate();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Dismissing restores the default font colour, with the gray down arrow for FUNTION and the
     * unselected stroke drawable for any other kind.
     */
    @Override
    protected void onDismiss() {

        anchorView.setTextColor(activity.getResources().getColor(R.color.font_19));
        if (funType == RegionKind.FUNTION) {
            DrawableUtil.setTextDrawable(activity, R.drawable.arrow_down_gray_circle, anchorView, 4);
        } else {
            DrawableUtil.setTextDrawable(activity, activity.getDrawable(R.drawable.stroke_6_un), anchorView, 2);
        }

    }

    @Override
    protected void onShow() {
        super.onShow();

        // The same kind test as in onDismiss() chooses the highlighted drawable.
        anchorView.setTextColor(activity.getResources().getColor(R.color.orange));
        if (funType == RegionKind.FUNTION) {
            DrawableUtil.setTextDrawable(activity, R.drawable.arrow_top_orange_circle, anchorView, 4);
        } else {
            DrawableUtil.setTextDrawable(activity, activity.getDrawable(R.drawable.stroke_6_done), anchorView, 2);
        }

    }


    @Override
    public void doAttach() {
        super.doAttach();
    }

    public class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        protected BaseActivity activity;

        /**
         * Stays at its default of 0 in this class, so the first row is the highlighted one.
         */
        private int selectedPosition;

        protected MyAdapter() {
            super(0);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Each bind resets the row's drawable and image before applying the selected or unselected
         * style, so recycled rows keep no state from their previous item.
         */
        @Override
        protected void convert(BaseViewHolder holder, String item) {
            TextView tv = holder.getView(R.id.tv);
            ImageView iv = holder.getView(R.id.iv);
            tv.setText(item);
            iv.setVisibility(View.GONE);
            DrawableUtil.setTextDrawable(activity, null, tv, 0);
            if (getSelectedPosition() == holder.getLayoutPosition()) {
                tv.setTextColor(activity.getResources().getColor(R.color.orange));
                iv.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(activity.getResources().getColor(R.color.font_19));
                iv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_shop_fun;
    }
}
