/*
 * A read-only bottom sheet that shows the chosen travellers. It reuses the layouts of the
 * selection list: the add button is hidden, the title is changed, and each row's select and edit
 * icons are set to GONE. The popup and its inner MyAdapter share one items list that onCreate()
 * fills before notifying the adapter. The confirm button shows a toast and then opens the
 * evaluation screen. The XPopup setup matches the selection list's, with a height of 80% of the
 * screen.
 */
package com.pf.palmplanet.widget.popup;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.pf.palmplanet.ui.activity.destination.DntionEvaluateActivity;
import com.pf.palmplanet.util.StringUtils;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地 出行人-已选择
 */
public class DntionTouristSelectedListPopup extends BottomPopupView {

    private BaseActivity activity;
    /**
     * The adapter renders this exact list, so rows added here appear after notifyDataSetChanged().
     */
    private List<PopupDnationFoodSortBean> items = new ArrayList<>();

    RecyclerView recyclerView;
    Button confirmButton;
    private MyAdapter adapter;

    public DntionTouristSelectedListPopup(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // The adapter is built here but attached only once onCreate() has bound recyclerView.
        adapter = new MyAdapter(activity, items);

        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.moveUpToKeyboard(Boolean.FALSE);
        builder.enableDrag(false);
        builder.isDestroyOnDismiss(true);
        // The height is 80% of the screen height, truncated; for example, a 1920 px screen gives
        // 1536 px.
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
        // This runs before the list setup because it assigns recyclerView, which is used on the
        // next line.
        initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        DividerDecoration divider = new DividerDecoration(activity);
        // There is a 15 dp margin on each side, converted to pixels, and a divider under the last
        // row too.
        divider.setMargins(ScreenUtils2.dip2px(activity, 15), ScreenUtils2.dip2px(activity, 15));
        divider.setShowLastDivider(true);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);

        // Ten placeholder rows are appended on each onCreate() call, refreshing after each add.
        for (int i = 0; i < 10; i++) {
            items.add(new PopupDnationFoodSortBean(""));
            adapter.notifyDataSetChanged();
        }

    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        // The shared layout has an add button; it is hidden here since this sheet does not add
        // travellers.
        findViewById(R.id.tv_add).setVisibility(View.GONE);
        confirmButton = findViewById(R.id.btn_sure);
        TextView titleView = findViewById(R.id.tv_title);

        // The title text and centring are set in code, overriding the shared layout's title.
        titleView.setText("出行信息");
        titleView.setGravity(Gravity.CENTER);


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast is shown before navigating, and the popup is not dismissed first.
                activity.showToast("知道知道,暂时评价页面看看");
                activity.jumpToActivity(DntionEvaluateActivity.class);

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_dntion_tourists_info;
    }

    /**
     * This adapter uses the same row layout as the selection list, but it hides the controls it
     * does not need.
     */
    public class MyAdapter extends BaseQuickAdapter<PopupDnationFoodSortBean, BaseViewHolder> {
        private Activity activity;

        public MyAdapter(Activity mContext, List<PopupDnationFoodSortBean> list) {
            super(R.layout.item_dntion_tourists_info, list);
            // The base adapter's mContext field is set to the given activity as well as the local
            // field.
            this.mContext = mContext;
            this.activity = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, PopupDnationFoodSortBean item) {
            View selectedView = helper.getView(R.id.iv_select);
            View editView =  helper.getView(R.id.iv_edit);

            // Both icons are hidden on every bind, so recycled rows can never show them.
            selectedView.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);


            SpanUtils spanUtils = new SpanUtils(activity);
            // Labels are padded through StringUtils.getBlankString with different counts, 14 after the
            // name label and 10 after the ID label, so the two values can line up.
            spanUtils.append("姓名" + StringUtils.getBlankString(activity, 14));
            spanUtils.setForegroundColor(activity.getResources().getColor(R.color.font_a2));
            spanUtils.setFontSize(12, true);

            spanUtils.append("哈哈");
            spanUtils.setForegroundColor(activity.getResources().getColor(R.color.font_19));
            spanUtils.setFontSize(12, true);
            SpannableStringBuilder nameSsb = spanUtils.create();

            // A separate SpanUtils is used for the ID line so that its spans stay apart from the
            // name line.
            SpanUtils spanUtils2 = new SpanUtils(activity);
            spanUtils2.append("身份证" + StringUtils.getBlankString(activity, 10));
            spanUtils2.setForegroundColor(activity.getResources().getColor(R.color.font_a2));
            spanUtils2.setFontSize(12, true);

            spanUtils2.append("哈430121 43503142 5469");
            spanUtils2.setForegroundColor(activity.getResources().getColor(R.color.font_19));
            spanUtils2.setFontSize(12, true);
            SpannableStringBuilder idSsb = spanUtils2.create();

            // setText returns the holder, which lets the three text views be filled in one chain.
            helper.setText(R.id.tv_name, nameSsb)
                    .setText(R.id.tv_idno, idSsb)
                    .setText(R.id.tv_phone, idSsb);
        }


    }
}
