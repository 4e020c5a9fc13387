/*
 * Shows a centered dialog with a title and one row per daily task. Each row reads "title："
 * followed by its description. The rows are built in code inside ll_content when onCreate runs.
 * The confirm button closes the dialog when autoDismiss is set.
 */
package com.pf.palmplanet.widget.popup;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ScreenUtils2;

import com.lxj.xpopup.core.CenterPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.mine.PLevelTaskDayBean;

import java.util.List;

public class PLevelDayTaskPopup extends CenterPopupView {
    /**
     * The default is always replaced by the constructor argument, even when that is null.
     */
    public String title="每日任务说明";
    public Activity activity;
    public List<PLevelTaskDayBean.DataBean> dayTasks;

    public PLevelDayTaskPopup(Activity context, String title, List<PLevelTaskDayBean.DataBean> dayTasks) {
        super(context);
        this.dayTasks = dayTasks;
        this.activity = context;
        this.title = title;
        // The content is added in the constructor, so onCreate can find the layout's views.
        addInnerContent();
    }

    private void onConfirmClick(View v) {
        // The confirm button closes the dialog only when popupInfo.autoDismiss is set.
        if(popupInfo.autoDismiss)dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        applyTheme();
        LinearLayout layoutContent = findViewById(R.id.ll_content);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);

        tvConfirm.setOnClickListener(v -> {
            onConfirmClick(v);
        });

        // dayTasks must not be null. An empty list leaves only the title and the confirm button.
        for (int i = 0; i < dayTasks.size(); i++) {
            PLevelTaskDayBean.DataBean bean = dayTasks.get(i);
            LinearLayout layoutItem = new LinearLayout(activity);
            layoutItem.setOrientation(LinearLayout.HORIZONTAL);
            TextView tvTitle2 = new TextView(activity);
            // TextView.setTextSize(float) takes sp, so both texts are 14sp.
            tvTitle2.setTextSize(14);
            tvTitle2.setText(bean.getTitle() + "：");
            tvTitle2.setTextColor(activity.getResources().getColor(R.color.font_6c));
            TextView tvDesc = new TextView(activity);
            tvDesc.setTextSize(14);
            tvDesc.setText(bean.getDesc());
            // The 10dp bottom padding on each description spaces the rows apart.
            tvDesc.setPadding(0, 0, 0, ScreenUtils2.dip2px(activity, 10));//设置分段间隔
            tvDesc.setTextColor(activity.getResources().getColor(R.color.font_19));
            layoutItem.addView(tvTitle2);
            layoutItem.addView(tvDesc);
            layoutContent.addView(layoutItem);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_level_day_task;
    }
}
