/*
 * Shows the user's level on one screen: avatar, name, level, experience toward the next level, a
 * row of level labels above a progress bar, a horizontal list of privileges and a list of tasks.
 * initData sets up the two RecyclerViews with adapters over taskList and privilegeList. initViews
 * fires three independent requests, whose success callbacks fill the header, the privilege adapter
 * and the task adapter. Clicks on guide, check-all and record route through onViewClicked. The
 * guide popup is fetched once, cached in guidePopup and destroyed in onDestroy.
 */
package com.pf.palmplanet.ui.activity.person;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.SpanUtils;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.model.mine.PLevelGuideBean;
import com.pf.palmplanet.model.mine.PLevelTaskBean;
import com.pf.palmplanet.model.mine.PPrivilegeBean;
import com.pf.palmplanet.model.mine.PlevelBasicInfoBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.LevelProgressBar;
import com.pf.palmplanet.widget.decoration.DividerDecoration;
import com.pf.palmplanet.widget.popup.PLevelGuidePopup;
import rx.Observable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的等级
 */
public class MyLevelActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.ll_levels)
    LinearLayout llLevels;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_Level)
    TextView tvLevel;
    @Bind(R.id.tv_exp)
    TextView tvExp;
    @Bind(R.id.progressBar)
    LevelProgressBar progressBar;
    @Bind(R.id.tv_grade_have)
    TextView tvGradeHave;
    @Bind(R.id.tv_record)
    TextView tvRecord;
    @Bind(R.id.tv_grade_need)
    TextView tvGradeNeed;
    @Bind(R.id.tv_guide)
    TextView tvGuide;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.tv_check_all)
    TextView tvCheckAll;
    @Bind(R.id.rv_privilege)
    RecyclerView rvPrivilege;
    @Bind(R.id.tv_privilege_tag)
    TextView tvPrivilegeTag;
    @Bind(R.id.tv_record_tag)
    TextView tvRecordTag;

    /**
     * Passed to taskAdapter as its data list; refreshData changes the rows through the adapter's
     * getData.
     */
    private List<PLevelTaskBean.DataBean> taskList = new ArrayList<>();
    private TaskAdapter taskAdapter;

    private List<PPrivilegeBean.DataBean> privilegeList = new ArrayList<>();
    private PrivilegeAdapter privilegeAdapter;

    PLevelGuidePopup guidePopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_level;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public String getTitleText() {
        return "我的等级";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        // The three requests do not depend on each other, and each callback fills only its own
        // part of the screen, so they may finish in any order.
        loadLevelInfo();
        loadPrivileges();
        loadTasks();
    }

    @Override
    public void initData() {
        progressBar.setShowTxt(false);
        initTaskList();
        initPrivilegeList();
        HomeViewHelper.setViewsBold(true, tvPrivilegeTag, tvRecordTag);
    }

    private void initTaskList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf()));
        DividerDecoration dividerDecoration = new DividerDecoration(getSelf());
        // 8dp margins at both ends of each divider; setShowLastDivider also draws a divider below
        // the final task.
        dividerDecoration.setMargins(ScreenUtils2.dip2px(getSelf(), 8f), ScreenUtils2.dip2px(getSelf(), 8f));
        dividerDecoration.setShowLastDivider(true);
        recyclerView.addItemDecoration(dividerDecoration);
        taskAdapter = new TaskAdapter(getSelf(), taskList);
        recyclerView.setAdapter(taskAdapter);
    }

    private void initPrivilegeList() {
        // A horizontal row; the item width set in PrivilegeAdapter.convert fits four items across
        // the screen.
        rvPrivilege.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.HORIZONTAL, false));
        privilegeAdapter = new PrivilegeAdapter(getSelf(), privilegeList);
        rvPrivilege.setAdapter(privilegeAdapter);
    }

    private void loadTasks() {
        // Only the task request shows the progress dialog, and the empty message shows it without
        // text.
        ProgressDialog2.show(getSelf(), "");
        Observable<PLevelTaskBean> request = PalmPlanetApi.getPLevelTaskList();
        request.subscribe(new BaseSubscriber<PLevelTaskBean>(getSelf()) {
            @Override
            protected void onSuccess(PLevelTaskBean bean) {
                // true clears the old tasks first, so a reload replaces the list instead of
                // appending to it.
                taskAdapter.refreshData(bean.getData(), true);
            }
        });
    }

    private void loadPrivileges() {
        Observable<PPrivilegeBean> request = PalmPlanetApi.getPPrivilege2();
        request.subscribe(new BaseSubscriber<PPrivilegeBean>(getSelf()) {
            @Override
            protected void onSuccess(PPrivilegeBean bean) {
                privilegeAdapter.refreshData(bean.getData(), true);
            }
        });
    }

    private void showGuidePopup(BaseActivity ctx) {
        // The first click fetches the guide and caches the popup. Later clicks reuse it and call
        // show only when it is dismissed, so an open popup is not shown again and no second
        // request is made.
        if (guidePopup == null) {
            ProgressDialog2.show(ctx, "");
            PalmPlanetApi.getPLevelGuide()
                    .subscribe(new BaseSubscriber<PLevelGuideBean>(ctx) {
                        @Override
                        protected void onSuccess(PLevelGuideBean bean) {
                            // Missing data shows a failure toast and leaves guidePopup null, so
                            // the next click sends the request again.
                            if (StringUtils.isAnyObjectEmpty(bean, bean.getData())) {
                                MyLevelActivity.this.showToast("请求失败");
                            } else {
                                guidePopup = new PLevelGuidePopup(ctx, bean.getData());
                                guidePopup.show();
                            }
                        }
                    });
        } else {
            if (guidePopup.isDismiss()) {
                guidePopup.show();
            }
        }
    }

    private void loadLevelInfo() {
        Observable<PlevelBasicInfoBean> request = PalmPlanetApi.getPlevelBasicInfo();
        request.subscribe(new BaseSubscriber<PlevelBasicInfoBean>(getSelf()) {
            @Override
            protected void onSuccess(PlevelBasicInfoBean bean) {
                PlevelBasicInfoBean.DataBean data = bean.getData();
                if (data != null) {
                    ImageLoader.load2(getSelf(), data.getAvatarUrl(), ivHead);
                    tvName.setText(data.getUserName());
                    tvLevel.setText("Lv." + data.getLevel());
                    // DecimalFormat("0") prints the experience with no decimals by rounding, so
                    // 1234.6 becomes 1235.
                    tvGradeHave.setText(new DecimalFormat("0").format(data.getExp()));
                    // Builds the line giving the distance to the next level: the two label pieces
                    // are small and translucent white, and the needed value between them is at
                    // size 14.
                    SpanUtils spanUtils = new SpanUtils(getSelf());
                    spanUtils.append("距离下级还差 ");
                    spanUtils.setForegroundColor(Color.parseColor("#E6FFFFFF"));
                    spanUtils.setFontSize(12, true);
                    spanUtils.append(data.getNextLevelExp());
                    spanUtils.setFontSize(14, true);
                    spanUtils.append(" 成长值 ");
                    spanUtils.setForegroundColor(Color.parseColor("#E6FFFFFF"));
                    spanUtils.setFontSize(12, true);
                    tvGradeNeed.setText(spanUtils.create());

                    String exp = (new DecimalFormat("0").format(data.getExp()));
                    String nextExp = (new DecimalFormat("0").format(data.getExpLevel()));
                    // Shown as current over threshold, for example (1235/2000).
                    tvExp.setText("(" + exp + "/" + nextExp + ")");

                    List<Integer> levels = data.getLevels();
                    if (levels != null && levels.size() > 0) {
                        // Width left over for spacing: the screen width minus 24dp per label and
                        // 48dp more. With a 1080px screen, 4 labels and density 3: 4*24+48 = 144dp
                        // = 432px, so total = 648px.
                        int total = ScreenUtils2.getScreenWidth(getSelf()) - ScreenUtils2.dip2px(getSelf(), (levels.size()*24 +48) );
                        for (int i = 0; i < levels.size(); i++) {
                            TextView tv = new TextView(getSelf());
                            tv.setText("LV." + levels.get(i));
                            tv.setTextColor(getResources().getColor(R.color.white));
                            tv.setTextSize(10f);
                            if (levels.size() > 1) {
                                // Labels before the second-to-last get right padding in proportion
                                // to their level gap. The second-to-last stretches with weight 1
                                // to push the last label to the right edge, and the last gets
                                // neither. A single label gets no sizing.
                                if (i == levels.size() - 2) {
                                    //倒数第二个标签占满剩余宽度
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    layoutParams.weight = 1;
                                    tv.setLayoutParams(layoutParams);
                                } else if (i != levels.size() - 1) {
                                    // The gap is multiplied by total before dividing by the top
                                    // level, so integer division loses little. With levels
                                    // [0,10,30,60] and total 648: label 0 gets 10*648/60 = 108px,
                                    // label 1 gets 20*648/60 = 216px.
                                    int v = ((levels.get(i + 1) - levels.get(i)) * total) / levels.get(levels.size() - 1);
                                    tv.setPadding(0, 0, v, 0);
                                }
                            }
                            llLevels.addView(tv);
                        }
                        // The bar gets the current level measured against the highest level in the
                        // list.
                        progressBar.setValues(Integer.valueOf(data.getLevel()), levels.get(levels.size() - 1));
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup exists only after a successful guide request, hence the null check.
        if (guidePopup != null) {
            guidePopup.destroy();
        }
    }

    @OnClick({R.id.tv_guide, R.id.tv_check_all, R.id.tv_record})
    public void onViewClicked(View view) {
        // These ids match the views the binder wires to this method; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_guide:
                showGuidePopup(getSelf());
                break;
            case R.id.tv_check_all:
                jumpToActivity(MyAllPrivilegeActivity.class);
                break;
            case R.id.tv_record:
                jumpToActivity(PLevelTaskRecordActivity.class);
                break;
        }
    }

    /**
     * Renders tasks with item_daily_task; each row's do button hands the task to jumpToTask.
     */
    public class TaskAdapter extends BaseQuickAdapter<PLevelTaskBean.DataBean, BaseViewHolder> {
        private BaseActivity activity;

        public TaskAdapter(BaseActivity activity, List<PLevelTaskBean.DataBean> list) {
            super(R.layout.item_daily_task, list);
            this.activity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, PLevelTaskBean.DataBean data) {
            // Only the row at layout position 0 shows the section header, so the header appears
            // once, above the first task.
            helper.getView(R.id.tv_section).setVisibility(helper.getLayoutPosition() == 0 ? View.VISIBLE : View.GONE);
            HomeViewHelper.setViewsBold(true, (TextView) helper.getView(R.id.tv_section));
            helper.setText(R.id.tv_des, data.getTaskName())
                    .setText(R.id.tv_exp, data.getExp() + " 经验值");
            // A new listener is set on every bind, so a recycled row always opens the task it
            // currently shows.
            helper.getView(R.id.tv_do).setOnClickListener(v -> {
                jumpToTask(data, v);
            });
            TextView tvFlag = (TextView) helper.getView(R.id.tv_flag);
            // Only the first tag is shown; a null or empty tag list hides the flag, so a recycled
            // row does not keep an earlier tag.
            if (data.getTags()!=null&&data.getTags().size()>0){
                tvFlag.setText(data.getTags().get(0));
                tvFlag.setVisibility(View.VISIBLE);
            }else{
                tvFlag.setVisibility(View.GONE);
            }
        }

        /**
         * With isRefresh true the old rows are cleared, and a null or empty list then leaves the
         * adapter empty. The whole list is redrawn in every case.
         */
        public void refreshData(List<PLevelTaskBean.DataBean> data, boolean isRefresh) {
            if (isRefresh) {
                getData().clear();
            }
            if (data != null && data.size() > 0) {
                getData().addAll(data);
            }
            notifyDataSetChanged();
        }

        private void jumpToTask(PLevelTaskBean.DataBean data, View view) {
            // Delegates to the activity's jump with the task's type, jump url and getUuuid value,
            // which decide the destination.
            jump(activity, data.getType(), data.getJumpUrl(), data.getUuuid());
        }
    }

    //我的权益
    public class PrivilegeAdapter extends BaseQuickAdapter<PPrivilegeBean.DataBean, BaseViewHolder> {
        private BaseActivity activity;

        public PrivilegeAdapter(BaseActivity activity, List<PPrivilegeBean.DataBean> list) {
            super(R.layout.item_home_module, list);
            this.activity = activity;
        }

        /**
         * Each item is a 48dp icon over its name. The container width is (screen width minus 48dp)
         * / 4, so four items fill a row: at 1080px and density 3, (1080 - 144) / 4 = 234px.
         */
        @Override
        protected void convert(BaseViewHolder helper, PPrivilegeBean.DataBean data) {
            TextView tvTitle = ((TextView) helper.getView(R.id.tv_title));
            tvTitle.setText(data.getName());
            ImageView iv = (ImageView) helper.getView(R.id.iv);
            // The icon size is set here in code, replacing whatever size the shared
            // item_home_module layout gives it.
            iv.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils2.dip2px(activity, 48f), ScreenUtils2.dip2px(activity, 48f)));
            ImageLoader.load2(activity, data.getIcon(), iv);
            LinearLayout ll = (LinearLayout) helper.getView(R.id.ll);
            int width = (ScreenUtils2.getScreenWidth(activity) - ScreenUtils2.dip2px(activity, 48f)) / 4;
            ll.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * Same rule as TaskAdapter.refreshData: clear on refresh, append only non-empty data,
         * always redraw.
         */
        public void refreshData(List<PPrivilegeBean.DataBean> data, boolean isRefresh) {
            if (isRefresh) {
                getData().clear();
            }
            if (data != null && data.size() > 0) {
                getData().addAll(data);
            }
            notifyDataSetChanged();
        }
    }
}
