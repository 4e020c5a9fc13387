/*
 * Drop-down list of shop categories shown under an anchor TextView; the chosen row is highlighted
 * and passed to a listener. The constructor casts the anchor and creates the adapter over this
 * popup's own types list. It also sets XPopup builder options: the anchor, a 400 dp maximum height
 * and no animation. onCreate() binds the adapter to the recycler. setTypes() changes the shared
 * list in place, so the adapter sees each change on notifyDataSetChanged(). Showing turns the
 * anchor orange with an up arrow; dismissing restores the default font colour with a down arrow.
 */
package com.pf.palmplanet.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.TypesBean;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城分类条件筛选
 */
public class ShopFilterPopup extends PartShadowPopupView {

    private BaseActivity activity;
    private MyAdapter adapter;
    private TextView anchorView;
    private OnTypeSelectListener callback;
    /**
     * A single list instance, shared with the adapter and returned by getList(); it is changed in
     * place and never reassigned.
     */
    private List<TypesBean> types = new ArrayList<>();

    public ShopFilterPopup(BaseActivity activity, View anchor) {
        super(activity);
        this.activity = activity;
        // The anchor must be a TextView, since it is cast here and recoloured on show and dismiss.
        anchorView = (TextView) anchor;
        adapter = new MyAdapter(activity, types);
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.atView(anchor);
        // 400 dp is converted to pixels for the maximum list height.
        builder.maxHeight(ScreenUtils2.dip2px(activity, 400.0F));
        builder.popupAnimation(PopupAnimation.NoAnimation);
        builder.asCustom(this);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDismiss() {

        anchorView.setTextColor(activity.getResources().getColor(R.color.font_19));
        DrawableUtil.setTextDrawable(activity, R.drawable.arrow_down_gray_circle, anchorView, 4);

    }

    @Override
    protected void onShow() {
        super.onShow();


        anchorView.setTextColor(activity.getResources().getColor(R.color.orange));
        DrawableUtil.setTextDrawable(activity, R.drawable.arrow_top_orange_circle, anchorView, 4);

    }


    @Override
    public void doAttach() {
        super.doAttach();
    }

    public class MyAdapter extends BaseQuickAdapter<TypesBean, BaseViewHolder> {

        protected BaseActivity activity;

        public MyAdapter(BaseActivity mContext, List<TypesBean> list) {
            super(R.layout.item_dnation_foodlist_sort_left, list);
            this.mContext = mContext;
            this.activity = mContext;
            setOnItemClickListener(this::onItemClick);
        }

        /**
         * Defaults to 0, so the first row shows as selected until another row is picked.
         */
        private int selectedPosition;

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        /**
         * Records the tapped row, reports its item to the listener if one is set, then closes the
         * popup; the stored position decides the highlight the next time convert() binds the rows.
         */
        private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
            setSelectedPosition(position);
            if (callback != null) {
                callback.onSelected(getData().get(position));
            }
            dismiss();

        }

        @Override
        protected void convert(BaseViewHolder holder, TypesBean item) {
            TextView tv = holder.getView(R.id.tv);
            ImageView iv = holder.getView(R.id.iv);
            tv.setText(item.getTypeName());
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

    /**
     * isClear true replaces the contents and false appends; a null or empty list adds nothing but
     * still refreshes the adapter. Example: with 3 items, setTypes of two items with false gives
     * 5, and with true gives 2.
     */
    public void setTypes(List<TypesBean> list, boolean isClear) {
        if (isClear) {
            types.clear();
        }
        if (list != null && list.size() > 0) {
            types.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public void refreshList() {
        // The list is redrawn only while isDismiss() is true. Otherwise the data stays as set until the
        // next display.
        if (isDismiss()) {
            show();
            adapter.notifyDataSetChanged();
        }
    }

    public List<TypesBean> getList() {
        return types;
    }

    public interface OnTypeSelectListener {
        void onSelected(TypesBean types);
    }

    /**
     * Replaces any earlier listener; null turns reporting off.
     */
    public void setCallBack(OnTypeSelectListener callBack) {
        callback = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_shop_fun;
    }
}
