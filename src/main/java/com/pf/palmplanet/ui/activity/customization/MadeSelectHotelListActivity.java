/*
 * Lets the user search a paged list of hotels for one day of a package and swap the selected hotel
 * into that day. jumpToMe packs the day, the package id and the current hotel id into the Intent,
 * and initData reads them back. One points list is shared by the adapter, the PagedListLoader and
 * findSelectedPoint. requestData sends the search text and those extras to the API together with
 * the loader. Confirming calls the replace endpoint and, on success, posts a DayLineHolder
 * carrying the chosen point through EventBus.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.pf.palmplanet.model.ComDataBean;
import com.pf.palmplanet.model.customization.MadeEditDetailBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.custom.MadeHotelSelectAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MadeSelectHotelListActivity extends BaseRecyclerListActivity {
    /**
     * Intent extras kept as strings; selectId stays null when the caller had no current hotel,
     * since getStringExtra returns null for a missing key.
     */
    private String dayNum;
    private String packageId;
    private String selectId;

    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.rl_title)
    LinearLayout rlTitle;
    @Bind(R.id.btn)
    Button btn;

    /**
     * Owns paging for the list; it is null until initViews runs, so getCurrentPage must not be
     * called before that.
     */
    private PagedListLoader pagingHelper;

    /**
     * The same list instance goes to the adapter and the loader, so it has to be changed in place
     * and never reassigned, or the adapter, the loader and findSelectedPoint would each see
     * different data.
     */
    private List<MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX> points = new ArrayList<>();

    private MadeHotelSelectAdapter hotelAdapter;

    public static String getMePath() {
        return MadeSelectHotelListActivity.class.getName();
    }

    /**
     * dayNum is sent unchanged, e.g. 2 becomes "2", while the site picker adds one. The current
     * hotel's id is put only when both dayLineHotels and its point are non-null.
     */
    public static void jumpToMe(BaseActivity activity, int dayNum, String packageId, MadeEditDetailBean.DataBean.DayLineHotelsBean dayLineHotels) {
        Intent intent = new Intent();
        intent.putExtra("dayNum", String.valueOf(dayNum));
        intent.putExtra("packageId", packageId);
        if (dayLineHotels != null && dayLineHotels.getPoint() != null) {
            intent.putExtra("selectId", dayLineHotels.getPoint().getPointId());
        }
        activity.startActivityWithAnimation(intent, MadeSelectHotelListActivity.class);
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
        Intent intent = getIntent();
        // Extras are read before super.initData() so the fields already hold values by the time
        // the base-class setup runs.
        dayNum = intent.getStringExtra("dayNum");
        packageId = intent.getStringExtra("packageId");
        selectId = intent.getStringExtra("selectId");

        super.initData();
        // Gives the title bar 15 dp of left padding, converted to pixels for this screen's
        // density.
        rlTitle.setPadding(ScreenUtils2.dip2px(getSelf(), 15.0F), 0, 0, 0);
        setSearchHint("酒店", 0, 0);

        btn.setText("替换酒店");

        initListeners();
    }

    /**
     * Returns the first item in list order whose select flag is set, or null when none is set or
     * the list is empty; any later selected item is ignored.
     */
    private MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX findSelectedPoint() {
        MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX point;
        for (int i = 0; i < points.size(); i++) {
            point = points.get(i);
            if (point.isSelect()) {
                return point;
            }
        }
        return null;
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
     * Handles only the IME search action: it hides the keyboard, shows a progress dialog, reloads
     * from the first page and returns true to consume the action. Any other action returns false
     * so the default handling goes on.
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
        // Needs hotelAdapter from initRecyclerView to exist already, or the loader would get null.
        // Empty results show the generic empty view, and retry reloads from the first page.
        pagingHelper = new PagedListLoader<>(getSelf(),
                swipeRefreshLayout,
                recyclerView,
                stateLayout,
                points,
                hotelAdapter,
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
        // After the base reload, jumps back to the top so new search results do not open at the
        // old scroll position.
        recyclerView.scrollToPosition(0);
    }

    @OnClick({R.id.btn, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Nothing is sent until a hotel is picked; with no selection the user gets a toast
                // and stays on this screen.
                MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX point = findSelectedPoint();
                if (point == null) {
                    showToast("请选择酒店");
                    return;
                }
                replaceHotel(point);
                break;
            case R.id.tv_right:
                closeActivity();
                break;
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return hotelAdapter;
    }

    /**
     * The event carries the point the user picked, not anything from the response, and
     * finishTopActivity runs only in onSuccess, so a failed call leaves the screen open.
     */
    private void replaceHotel(MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX point) {
        ProgressDialog2.show(getSelf(), "酒店替换中");
        PalmPlanetApi.getPackagePointComData(dayNum, point.getPointId(), packageId)
                .subscribe(new BaseSubscriber<ComDataBean>(getSelf()) {
                    @Override
                    protected void onSuccess(ComDataBean t) {
                        EventBus.getDefault().post(new DayLineHolder(point));
                        finishTopActivity();
                    }
                });
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // The search box is read on every page request, so later pages and pull-to-refresh use
        // whatever text is there now, not the text of the last search.
        String keyword = etSearch.getText().toString();
        PalmPlanetApi.loadMadeHotelSelect(getSelf(), dayNum, keyword, packageId, page, pageSize, selectId, pagingHelper);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getSelf()));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        // The adapter is built over the shared points list here, so it exists before initViews
        // hands it to the loader.
        hotelAdapter = new MadeHotelSelectAdapter(getSelf(), points);
    }
}
