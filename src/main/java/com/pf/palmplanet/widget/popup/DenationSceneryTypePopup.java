/*
 * Shows a single-list dropdown over the caller's beans in the popup_shop_mall_search layout. The
 * adapter is created in onCreate and given the caller's list. A tap clears every bean's selected
 * flag and sets the tapped one, so one row stays selected and the caller's beans keep the choice.
 * Showing styles the title view orange with an up arrow, and dismissing returns it to gray with a
 * down arrow.
 */
package com.pf.palmplanet.widget.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.DrawableUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.PopupDnationFoodSortBean;

import java.util.List;

public class DenationSceneryTypePopup extends PartShadowPopupView {

    private BaseActivity activity;
    /**
     * The caller's list, shared with the adapter and changed in place by the click handler.
     */
    private List<PopupDnationFoodSortBean> sortItems;

    /**
     * Null until onCreate runs.
     */
    private MyAdapter adapter;
    private TextView titleView;

    public DenationSceneryTypePopup(BaseActivity activity, TextView titleView, List<PopupDnationFoodSortBean> sortItems) {
        super(activity);
        this.activity = activity;
        this.titleView = titleView;
        this.sortItems = sortItems;
    }

    @Override
    public void doAttach() {
        super.doAttach();
    }

    /**
     * Built without data; onCreate supplies the list through setNewData. Selected rows get orange
     * text and the iv icon, and all others get font_19 text and no icon.
     */
    public class MyAdapter extends BaseQuickAdapter<PopupDnationFoodSortBean, BaseViewHolder> {

        private Activity activity;

        protected MyAdapter() {
            super(R.layout.item_dnation_foodlist_sort_left);
            activity = DenationSceneryTypePopup.this.activity;
        }

        @Override
        protected void convert(BaseViewHolder holder, PopupDnationFoodSortBean bean) {

            TextView textView = (TextView) holder.getView(R.id.tv);
            // Cleared on every bind so no text arrow from the shared row layout or from a recycled
            // view remains.
            textView.setCompoundDrawables(null, null, null, null);
            textView.setText(bean.getContent());

            if (bean.isSelected()) {
                textView.setTextColor(activity.getResources().getColor(R.color.orange));
                holder.setVisible(R.id.iv, true);
            } else {
                textView.setTextColor(activity.getResources().getColor(R.color.font_19));
                holder.setVisible(R.id.iv, false);
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_shop_mall_search;
    }

    @Override
    protected void onCreate() {

        super.onCreate();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new MyAdapter();
        // setNewData hands over the caller's list, so the click handler can index sortItems with
        // the adapter position.
        adapter.setNewData(sortItems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PopupDnationFoodSortBean sortItem = sortItems.get(position);

                // Clearing all flags first keeps exactly one selected row, even when the tapped
                // row was already selected.
                for (int i = 0; i < sortItems.size(); i++) {
                    sortItems.get(i).setSelected(false);
                }
                sortItem.setSelected(true);

                // Qualified because the listener's adapter parameter hides this field.
                DenationSceneryTypePopup.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDismiss() {
        // Gray title with a down arrow. This must stay the mirror of onShow(), which sets the orange,
        // up-arrow state.
        titleView.setTextColor(activity.getResources().getColor(R.color.font_19));
        DrawableUtil.setTextDrawable(activity, R.drawable.arrow_down_gray_circle, titleView, 4);
    }

    @Override
    protected void onShow() {
        super.onShow();

        // Orange title with an up arrow, the counterpart of onDismiss().
        titleView.setTextColor(activity.getResources().getColor(R.color.orange));
        DrawableUtil.setTextDrawable(activity, R.drawable.arrow_top_orange_circle, titleView, 4);
    }

}
