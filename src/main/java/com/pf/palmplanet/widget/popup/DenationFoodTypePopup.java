/*
 * Shows a two-list dropdown under a title view: the left list shows the caller's beans and the
 * right list is filled by the popup. A left tap leaves only that row selected, sizes the left list
 * to 100dp when the row reports a sub-list (or to MATCH_PARENT otherwise), and reloads the right
 * list. A right tap leaves only that right row selected. The adapters are created in the
 * constructor over the two list objects, so every change is made in place before notifying. While
 * shown, the title is orange with an up arrow; after dismissal it is gray with a down arrow.
 */
package com.pf.palmplanet.widget.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.PopupDnationFoodSortBean;

import java.util.ArrayList;
import java.util.List;

public class DenationFoodTypePopup extends PartShadowPopupView {

    /**
     * Supplies colors, dp conversion and layout managers, and is copied into each adapter.
     */
    private BaseActivity activity;
    /**
     * The caller's list; the popup marks selection by setting flags on these beans, so the
     * caller's objects keep the last choice.
     */
    private List<PopupDnationFoodSortBean> leftItems;
    /**
     * Initialised at declaration so it is non-null when the constructor builds RightAdapter over
     * it; it is only refilled in place, never reassigned.
     */
    private List<PopupDnationFoodSortBean> rightItems = new ArrayList<>();

    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    /**
     * The caller's trigger text view whose color and arrow track the popup's visibility.
     */
    private TextView titleView;

    /**
     * Both adapters are built here and keep the list objects they receive, so the lists must
     * already exist at this point.
     */
    public DenationFoodTypePopup(BaseActivity activity, TextView titleView, List<PopupDnationFoodSortBean> leftItems) {
        super(activity);
        this.activity = activity;
        this.titleView = titleView;
        this.leftItems = leftItems;
        leftAdapter = new LeftAdapter();
        rightAdapter = new RightAdapter();
    }

    @Override
    public void doAttach() {
        super.doAttach();
    }

    /**
     * Left rows show four looks from selected and hasRight. Selected with a sub-list gives a white
     * background, orange text and a yellow arrow. Selected without one shows the iv icon.
     * Unselected gives the font_f5 background and font_19 text, with a gray arrow only when a
     * sub-list exists.
     */
    public class LeftAdapter extends BaseQuickAdapter<PopupDnationFoodSortBean, BaseViewHolder> {

        private Activity activity;

        protected LeftAdapter() {
            super(R.layout.item_dnation_foodlist_sort_left, leftItems);
            activity = DenationFoodTypePopup.this.activity;
        }

        @Override
        protected void convert(BaseViewHolder holder, PopupDnationFoodSortBean bean) {

            TextView textView = (TextView) holder.getView(R.id.tv);
            ImageView iconImg = (ImageView) holder.getView(R.id.iv);

            textView.setText(bean.getContent());

            if (bean.isSelected()) {
                textView.setBackgroundColor(activity.getResources().getColor(R.color.white));
                textView.setTextColor(activity.getResources().getColor(R.color.orange));

                if (bean.isHasRight()) {
                    iconImg.setVisibility(View.GONE);
                    DrawableUtil.setTextDrawable(activity, R.drawable.arrow_right_yellow, textView, 0);
                } else {
                    iconImg.setVisibility(View.VISIBLE);
                    // A recycled view may still hold an arrow from an earlier bind; clearing the
                    // compound drawables removes it.
                    textView.setCompoundDrawables(null, null, null, null);
                }
            } else {
                textView.setBackgroundColor(activity.getResources().getColor(R.color.font_f5));
                textView.setTextColor(activity.getResources().getColor(R.color.font_19));

                // The icon stays hidden for every unselected row, whatever the sub-list state.
                iconImg.setVisibility(View.GONE);
                if (bean.isHasRight()) {
                    DrawableUtil.setTextDrawable(activity, R.drawable.arrow_right_gray, textView, 0);
                } else {
                    textView.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    /**
     * Shares the left row layout but leaves its background alone; the selected row is marked only
     * by orange text and the iv icon.
     */
    public class RightAdapter extends BaseQuickAdapter<PopupDnationFoodSortBean, BaseViewHolder> {

        private Activity activity;

        protected RightAdapter() {
            super(R.layout.item_dnation_foodlist_sort_left, rightItems);
            activity = DenationFoodTypePopup.this.activity;
        }

        @Override
        protected void convert(BaseViewHolder holder, PopupDnationFoodSortBean bean) {

            TextView textView = (TextView) holder.getView(R.id.tv);
            // Clearing on each bind keeps text arrows off every right row, including recycled
            // ones.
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
        return R.layout.popup_dnation_foodlist_sort;
    }


    // Fills the right list with placeholder entries
    private void getRightData() {
        // Five identical beans are built on each call, independent of the tapped left row.
        List<PopupDnationFoodSortBean> datas = new ArrayList<>();
        for (int k = 0; k < 5; k++) {
            datas.add(new PopupDnationFoodSortBean("1000km"));
        }
        // The list is emptied and refilled rather than replaced because rightAdapter holds this
        // exact object; a new list would never reach the adapter.
        rightItems.clear();
        rightItems.addAll(datas);
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate() {

        super.onCreate();

        LinearLayout llRv = (LinearLayout) findViewById(R.id.ll_rv);
        // Sets the container to 250dp tall, converted to pixels, for example about 750 px at
        // density 3.0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(activity, 250));
        llRv.setLayoutParams(layoutParams);

        // Final so the anonymous left listener can change leftRv's layout.
        final RecyclerView leftRv = (RecyclerView) findViewById(R.id.rv_left);
        final RecyclerView rightRv = (RecyclerView) findViewById(R.id.rv_right);

        //left
        leftRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        leftRv.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes leftItems directly because the adapter was built over that
                // list.
                PopupDnationFoodSortBean sortItem = leftItems.get(position);

                // Every flag is reset before the tapped bean is marked, so one left row stays
                // selected even when the same row is tapped twice.
                for (int i = 0; i < leftItems.size(); i++) {
                    leftItems.get(i).setSelected(false);
                }
                sortItem.setSelected(true);

                // A full redraw covers both the old and the new selected row.
                leftAdapter.notifyDataSetChanged();

                // With a sub-list the left list becomes 100dp wide (about 300 px at density 3.0);
                // without one it becomes MATCH_PARENT in both directions.
                if (sortItem.isHasRight()) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils2.dip2px(activity, 100), LinearLayout.LayoutParams.MATCH_PARENT);
                    leftRv.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    leftRv.setLayoutParams(layoutParams);
                }

                // Called on every left tap, with or without a sub-list.
                getRightData();
            }
        });

        //right
        rightRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rightRv.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection within the right list only; left selections stay as they were.
                PopupDnationFoodSortBean sortItem = rightItems.get(position);

                for (int i = 0; i < rightItems.size(); i++) {
                    rightItems.get(i).setSelected(false);
                }
                sortItem.setSelected(true);

                rightAdapter.notifyDataSetChanged();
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
