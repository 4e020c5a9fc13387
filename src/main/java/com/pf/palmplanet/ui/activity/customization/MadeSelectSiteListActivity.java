/*
 * Lets the user search a paged list of scenic spots and add several of them at once to one day of
 * a package. jumpToMe turns the day's existing lines into an array of point ids and passes it
 * through the Intent with the package id and a one-based day number. requestData sends that array
 * with every page request. The scenics list is shared by the adapter, the PagedListLoader and
 * getCheckedScenicIds. Adding calls the add endpoint and, on success, posts a DayLineHolder built
 * from the response data through EventBus.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.event.DayLineHolder;
import com.pf.palmplanet.model.customization.MadeEditDetailBean;
import com.pf.palmplanet.model.customization.MadedAddScenicBean;
import com.pf.palmplanet.model.dnation.DnationNScenicBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.custom.MadeSiteSelectAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MadeSelectSiteListActivity extends BaseRecyclerListActivity {
    private String dayNum;
    private String packageId;
    /**
     * Point ids already on the day, sent with every page request; null when the day had no lines.
     */
    private String[] selectIds;

    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.rl_title)
    LinearLayout rlTitle;
    @Bind(R.id.btn)
    public View btn;

    private PagedListLoader pagingHelper;

    /**
     * One list instance is handed to both the adapter and the loader, so it must be changed in
     * place, never reassigned.
     */
    private List<DnationNScenicBean.DataBean> scenics = new ArrayList<>();

    private MadeSiteSelectAdapter siteAdapter;

    public static String getMePath() {
        return MadeSelectSiteListActivity.class.getName();
    }

    public static void jumpToMe(BaseActivity activity, int dayNum, String packageId, List<MadeEditDetailBean.DataBean.DayLineBean.LineBean> lines) {
        Intent intent = new Intent();
        // The day number is shifted by one before it is stored, e.g. a dayNum of 0 is sent as "1".
        intent.putExtra("dayNum", String.valueOf(dayNum + 1));
        intent.putExtra("packageId", packageId);
        intent.putExtra("selectIds", toPointIdArray(lines));
        activity.startActivityWithAnimation(intent, MadeSelectSiteListActivity.class);
    }

    /**
     * Yields null, not an empty array, for a null or empty list. Otherwise it gives one id per
     * line in the same order, e.g. three lines give an array of length three. Each line needs a
     * non-null point, or getPointId throws a NullPointerException.
     */
    private static String[] toPointIdArray(List<MadeEditDetailBean.DataBean.DayLineBean.LineBean> lines) {
        if (lines != null && lines.size() > 0) {
            String[] pointIds = new String[lines.size()];
            for (int i = 0; i < lines.size(); i++) {
                pointIds[i] = lines.get(i).getPoint().getPointId();
            }
            return pointIds;
        }
        return null;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected boolean isTitleLeftVisible() {
        return false;
    }

    @Override
    public String getRightText() {
        return "取消";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_made_select_site_list;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public void initData() {
        // The confirm button is hidden as soon as setup starts, before the extras are read or
        // super.initData() runs.
        btn.setVisibility(View.GONE);
        Intent intent = getIntent();
        dayNum = intent.getStringExtra("dayNum");
        packageId = intent.getStringExtra("packageId");
        selectIds = intent.getStringArrayExtra("selectIds");
        super.initData();

        // Gives the title bar 15 dp of left padding, converted to pixels for the device's density.
        rlTitle.setPadding(ScreenUtils2.dip2px(getSelf(), 15.0F), 0, 0, 0);
        setSearchHint("景点", 0, 0);

        initListeners();
    }

    /**
     * Collects the travel-plan scenic id of every selected item in list order. The local selectIds
     * hides the field of the same name. The result is never null, so an empty list means nothing
     * was picked.
     */
    private List<String> getCheckedScenicIds() {
        List<String> selectIds = new ArrayList<>();
        DnationNScenicBean.DataBean scenic;
        for (int i = 0; i < scenics.size(); i++) {
            scenic = scenics.get(i);
            if (scenic.isSelect()) {
                selectIds.add(scenic.getTravelPlanScenicId());
            }
        }
        return selectIds;
    }

    private void initListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滑动时隐藏软键盘
                KeyboardUtils.hideKeyboard(getSelf());
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

    /**
     * Only the IME search action is consumed: it hides the keyboard, shows a progress dialog and
     * reloads from page one. Other actions return false and keep their default handling.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // 查询
            ProgressDialog2.show(getSelf(), "");
            loadFirstPage();
            return true;
        }
        return false;
    }

    @Override
    protected void initViews() {
        // siteAdapter must already have been created by initRecyclerView, or the loader receives
        // null. Retry reloads from the first page, and an empty result shows the generic empty
        // view.
        pagingHelper = new PagedListLoader<>(getSelf(),
                swipeRefreshLayout,
                recyclerView,
                stateLayout,
                scenics,
                siteAdapter,
                new PagedListLoader.LoadListener() {
                    @Override
                    public void onEmpty() {
                        EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
                    }

                    @Override
                    public void onRetry() {
                        loadFirstPage();
                    }
                });
        loadFirstPage();
    }

    protected void closeActivity() {
        KeyboardUtils.hideKeyboard(getSelf());
        finishTopActivity();
        finish();
    }

    @Override
    protected int getCurrentPage() {
        return pagingHelper.getPage();
    }

    @Override
    public void loadFirstPage() {
        super.loadFirstPage();
        // Returns to the top after the base reload so a fresh search is not shown from the old
        // scroll position.
        recyclerView.scrollToPosition(0);
    }

    @OnClick({R.id.btn, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // With no checked spot, a toast is shown and no request is sent.
                List<String> scenicIds = getCheckedScenicIds();
                if (scenicIds == null || scenicIds.size() <= 0) {
                    showToast("请选择景点");
                    return;
                }
                addScenics(scenicIds);
                break;
            case R.id.tv_right:
                closeActivity();
                break;
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return siteAdapter;
    }

    /**
     * Unlike the hotel picker, the posted event is built from the response's data rather than from
     * the local selection; the screen is finished only in onSuccess.
     */
    private void addScenics(List<String> scenicIds) {
        ProgressDialog2.show(getSelf(), "景点添加中");
        PalmPlanetApi.getMadedAddScenic(dayNum, packageId, scenicIds)
                .subscribe(new BaseSubscriber<MadedAddScenicBean>(getSelf()) {
                    @Override
                    protected void onSuccess(MadedAddScenicBean t) {
                        EventBus.getDefault().post(new DayLineHolder(t.getData()));
                        finishTopActivity();
                    }
                });
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // The keyword is read fresh on every page request, so paging keeps using the current text
        // of the search box.
        String keyword = etSearch.getText().toString();
        PalmPlanetApi.loadSelectableScenics(this, dayNum, keyword, packageId, page, pageSize, selectIds, pagingHelper);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getSelf()));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        // The adapter is created over the shared scenics list, ahead of initViews, which passes it
        // to the loader.
        siteAdapter = new MadeSiteSelectAdapter(getSelf(), scenics);
    }
}
