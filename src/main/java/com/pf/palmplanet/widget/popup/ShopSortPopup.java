/*
 * Shows a drop-down list of sort options anchored under a TextView and reports the chosen option.
 * The constructor builds the popup with XPopup against the anchor, and the inner adapter renders
 * sortList, which setData fills. Opening and closing recolor the anchor and swap its compound
 * drawable, and the RegionKind passed in picks which drawables are used. A row click records the
 * selection, passes the bean to the SortCallBack if one is set, and dismisses the popup.
 */
package com.pf.palmplanet.widget.popup;

import android.view.View;
import android.widget.ImageView;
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
import com.pf.palmplanet.common.RegionKind;
import com.pf.palmplanet.model.shopmall.SortsBean;

import java.util.ArrayList;
import java.util.List;

public class ShopSortPopup extends PartShadowPopupView {
    private BaseActivity activity;
    private TextView sortView;
    /**
     * This is the same list object the adapter renders, so setData and getList work on the
     * adapter's data directly. Each change needs notifyDataSetChanged before it shows.
     */
    private List<SortsBean> sortList = new ArrayList<>();
    private MyAdapter adapter;
    private RegionKind type;//页面类型，不同样式

    public ShopSortPopup(BaseActivity context, View view, RegionKind kind) {
        super(context);
        this.activity = context;
        // The anchor must be a TextView, or this cast throws ClassCastException.
        this.sortView = (TextView) view;
        this.type = kind;
        adapter = new MyAdapter(context, sortList);
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.atView(view);
        // Caps the popup height at 400dp, converted to pixels for the screen density.
        builder.maxHeight(ScreenUtils2.dip2px(context, 400.0F));
        builder.popupAnimation(PopupAnimation.NoAnimation);
        builder.asCustom(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_shop_fun;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDismiss() {//退出
        sortView.setTextColor(this.activity.getResources().getColor(R.color.font_19));
        // FUNTION pages get the gray down arrow back; every other kind gets the unselected stroke
        // drawable.
        if (type == RegionKind.FUNTION) {
            DrawableUtil.setTextDrawable(activity, R.drawable.arrow_down_gray_circle, sortView, 4);
        } else {
            DrawableUtil.setTextDrawable(activity, activity.getDrawable(R.drawable.stroke_6_un), sortView, 2);
        }
    }

    @Override
    protected void onShow() {//打开出现
        super.onShow();
        // Marks the anchor as active while the list is open; onDismiss reverses both the color and
        // the drawable.
        sortView.setTextColor(this.activity.getResources().getColor(R.color.orange));
        if (type == RegionKind.FUNTION) {
            DrawableUtil.setTextDrawable(activity, R.drawable.arrow_top_orange_circle, sortView, 4);
        } else {
            DrawableUtil.setTextDrawable(activity, activity.getDrawable(R.drawable.stroke_6_done), sortView, 2);
        }
    }

    @Override
    public void doAttach() {
        super.doAttach();
    }

    /**
     * With refresh true the old rows are dropped first, so refresh true with null or empty data
     * leaves an empty list. With refresh false the rows are appended. Either way the adapter is
     * notified.
     */
    public void setData(List<SortsBean> data, boolean refresh) {
        if (refresh) {
            sortList.clear();
        }
        if (data != null && data.size() > 0) {
            sortList.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        // Only acts while isDismiss() is true, so a hidden popup is left alone.
        if (isDismiss()) {
            // Opens the popup again and redraws the rows from sortList.
            show();
            adapter.notifyDataSetChanged();
        }
    }

    public List<SortsBean> getList() {
        return sortList;
    }

    public class MyAdapter extends BaseQuickAdapter<SortsBean, BaseViewHolder> {
        protected BaseActivity activity;
        /**
         * Defaults to 0, so the first row is highlighted until a row is clicked. It stores a
         * layout position, not a bean, so it does not move when setData replaces or appends rows.
         */
        private int selectedPosition;

        public MyAdapter(BaseActivity mContext, List<SortsBean> list) {
            super(R.layout.item_dnation_foodlist_sort_left, list);
            this.mContext = mContext;
            this.activity = mContext;
            // A click marks the row as selected, reports the chosen bean, then closes the popup
            // through dismiss().
            setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        }

        private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            setSelectedPosition(position);
            // getData() is the shared sortList, so position indexes the same rows that are shown.
            if (callBack != null) callBack.onSortSelected(getData().get(position));
            ShopSortPopup.this.dismiss();
        }

        @Override
        protected void convert(BaseViewHolder holder, SortsBean bean) {
            TextView textView = (TextView) holder.getView(R.id.tv);
            ImageView imageView = (ImageView) holder.getView(R.id.iv);
            textView.setText(bean.getKey());
            imageView.setVisibility(View.GONE);
            // Clears any compound drawable left on the recycled row view before the selected state
            // is applied.
            DrawableUtil.setTextDrawable(activity, null, textView, 0);
            // Example: after the third row is tapped, selectedPosition is 2. Once the rows are
            // bound again, only the row at layout position 2 turns orange and shows its image.
            if (getSelectedPosition() == holder.getLayoutPosition()) {
                textView.setTextColor(activity.getResources().getColor(R.color.orange));
                imageView.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(activity.getResources().getColor(R.color.font_19));
                imageView.setVisibility(View.GONE);
            }
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }

    /**
     * Optional. When it is null, a row click still selects and dismisses but reports nothing.
     */
    private SortCallBack callBack;

    public void setCallBack(SortCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 选好排序回调
     */
    public interface SortCallBack {
        void onSortSelected(SortsBean data);
    }
}
