/*
 * A bottom sheet that lists travellers and lets the user pick exactly one by tapping a row. The
 * popup and its inner MyAdapter share one items list. Rows are added to that list and the adapter
 * is notified, and a tap clears every selected flag before setting the tapped one. The add button
 * opens a fresh DntionTouristAddPopup on top. The confirm button opens the order detail screen.
 * The constructor only builds the adapter and configures XPopup; the views are bound later in
 * onCreate(), so they must not be used earlier.
 */
package com.pf.palmplanet.widget.popup;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.SpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.PopupDnationFoodSortBean;
import com.pf.palmplanet.ui.activity.destination.DntionSTicketOrderDetailActivity;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地 出行人-选择
 */
public class DntionTouristSelectListPopup extends BottomPopupView {

    private BaseActivity activity;
    /**
     * This is the same list instance the adapter renders, so changes made here show up once the
     * adapter is notified.
     */
    private List<PopupDnationFoodSortBean> items = new ArrayList<>();

    RecyclerView recyclerView;
    TextView addButton;
    Button confirmButton;
    private MyAdapter adapter;

    public DntionTouristSelectListPopup(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // The adapter is created before any views exist; it is attached to the RecyclerView only
        // in onCreate().
        adapter = new MyAdapter(activity, items);

        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.moveUpToKeyboard(Boolean.FALSE);
        builder.enableDrag(false);
        builder.isDestroyOnDismiss(true);
        // The sheet's height is fixed at 80% of the screen height, truncated; for example, 2000 px
        // gives 1600 px.
        builder.popupHeight((int) (XPopupUtils.getScreenHeight(getContext()) * 0.8f));
        builder.asCustom(this);
    }

    public void showIfDismissed() {
        if (isDismiss())
            show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This must come before the RecyclerView setup below, because it assigns recyclerView.
        initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        DividerDecoration divider = new DividerDecoration(activity);
        // Both divider margins are 15 dp, converted to pixels for this activity. A divider is also
        // drawn after the last row.
        divider.setMargins(ScreenUtils2.dip2px(activity, 15), ScreenUtils2.dip2px(activity, 15));
        divider.setShowLastDivider(true);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Selection is exclusive: every bean is cleared first, then only the tapped one is
                // set. For example, if row 0 is selected and row 3 is tapped, row 0 ends up false
                // and row 3 true.
                PopupDnationFoodSortBean foodSortBean = items.get(i);
                for (int j = 0; j < items.size(); j++) {
                    PopupDnationFoodSortBean bean = items.get(j);
                    bean.setSelected(false);
                }
                foodSortBean.setSelected(true);
                // A full refresh is used so that the previously selected row is redrawn with its
                // unselected icon as well.
                adapter.notifyDataSetChanged();
            }
        });

        // Adds ten placeholder rows every time onCreate() runs, with a refresh after each add.
        for (int i = 0; i < 10; i++) {
            items.add(new PopupDnationFoodSortBean(""));
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * This binds the list, add and confirm views and attaches their click handlers.
     */
    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        addButton = findViewById(R.id.tv_add);
        confirmButton = findViewById(R.id.btn_sure);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates a fresh add popup and shows it.
                new DntionTouristAddPopup(activity).showIfDismissed();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm navigates straight away and does not read which traveller is selected.
                activity.jumpToActivity(DntionSTicketOrderDetailActivity.class);

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_dntion_tourists_info;
    }


    /**
     * MyAdapter is an inner class, so it holds a reference to the enclosing popup.
     */
    public class MyAdapter extends BaseQuickAdapter<PopupDnationFoodSortBean, BaseViewHolder> {
        private Activity activity;

        public MyAdapter(Activity mContext, List<PopupDnationFoodSortBean> list) {
            super(R.layout.item_dntion_tourists_info, list);
            // mContext is the base adapter's own context field; here it is assigned the given
            // activity directly.
            this.mContext = mContext;
            this.activity = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, PopupDnationFoodSortBean item) {
            ImageView selectedView = helper.getView(R.id.iv_select);
            ImageView editView =  helper.getView(R.id.iv_edit);

            // The row icon's background follows the bean's selected flag, so each rebind shows the
            // current state.
            if (item.isSelected()) {
                selectedView.setBackgroundResource(R.drawable.select_blue_check);
            } else {
                selectedView.setBackgroundResource(R.drawable.select_gray_bg);
            }

            // The ID line has two 12-size spans: a label in font_a2 colour and a value in font_19
            // colour. The text is the same for every row.
            SpanUtils spanUtils = new SpanUtils(activity);
            spanUtils.append("身份证       ");
            spanUtils.setForegroundColor(activity.getResources().getColor(R.color.font_a2));
            spanUtils.setFontSize(12, true);

            spanUtils.append("430121 43503142 5469");
            spanUtils.setForegroundColor(activity.getResources().getColor(R.color.font_19));
            spanUtils.setFontSize(12, true);
            SpannableStringBuilder idSsb = spanUtils.create();

            // setText returns the helper, so the call chains; iv_edit is registered as a
            // child-click target of this adapter.
            helper.setText(R.id.tv_idno, idSsb)
                    .addOnClickListener(R.id.iv_edit);
        }

    }
}
