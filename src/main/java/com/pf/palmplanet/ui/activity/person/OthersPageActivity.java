/*
 * Shows another user's profile page: a header with avatar, name, level, bio, follow button and
 * follow, fan and praise counts, above a two-column staggered grid of that user's posts split into
 * three tabs. initData reads the user id from the "otherUserId" intent extra. initRecyclerView
 * builds the header and the adapter. initViews fetches the profile, wraps the shared records list,
 * adapter and refresh views in a PagedListLoader, and requests the first page. requestData sends
 * the selected tab as tabType, so each page load is filtered by it. Scrolling fades the back bar
 * from transparent to white.
 */
package com.pf.palmplanet.ui.activity.person;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.callback.ResultCallback;
import com.pf.palmplanet.event.SearchItem;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.model.cmnity.UserFollowBean;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.model.mine.OtherPageInfoBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.community.BlogPostCommunityAdapter;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.MyCommonTabLayout;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener only for the follow button inside the header. The back icon uses
 * the separate no-argument onClick, bound through the view binder.
 */
public class OthersPageActivity extends BaseRecyclerListActivity implements View.OnClickListener {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    private BlogPostCommunityAdapter adapter;
    private PagedListLoader pageLoader;
    /**
     * The adapter and the PagedListLoader get this same list instance, so both work on one set of
     * rows.
     */
    private List<BlogPlanetCommunityBean.DataBean.RecordsBean> records = new ArrayList<>();
    /**
     * initData overwrites this with the intent extra, which is null when the extra is absent.
     */
    private String otherUserId = "";//他人主页 id
    /**
     * The empty-state view sits inside the header rather than the state layout, so an empty list
     * still keeps the profile and tabs on screen.
     */
    View rootEmpty;

    @Override
    protected void initViews() {
        // The profile request and the first post page both use otherUserId, which initData fills
        // from the intent.
        loadOtherPageInfo();
        pageLoader = new PagedListLoader(getSelf(),
                swipeRefreshLayout,
                recyclerView,
                stateLayout,
                records,
                adapter,
                new PagedListLoader.LoadListener() {
                    @Override
                    public void onRetry() {
                        // A retry from the loader's error state restarts at the first page.
                        loadFirstPage();
                    }

                    @Override
                    public void onEmpty() {
                        // Only shown here. updateEmptyView hides it again when a later response
                        // has records.
                        rootEmpty.setVisibility(View.VISIBLE);
                    }
                });
        loadFirstPage();
    }

    @Override
    public void initData() {
        super.initData();
        otherUserId = getIntent().getStringExtra("otherUserId");
        // The follow button starts invisible. bindUserInfo decides its final visibility once the
        // profile shows whose page this is.
        tvFollowButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_others_page;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected int getCurrentPage() {
        // The base list class reads the page number from the loader, so paging position is kept in
        // one place.
        return pageLoader.getPage();
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the header follow button is routed here. Any other id falls through with no action.
        switch (v.getId()) {
            case R.id.tv_goAttention:
                followUser();
                break;
            default:
                break;
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return adapter;
    }

    @Override
    protected void requestData(int type, int page) {
        // Each request carries the current tabType, so the same paging call returns different
        // posts per tab. The loader goes along with the request, and the callback only adjusts the
        // empty view.
        PalmPlanetApi.loadBlogsByKeyword(getSelf(), otherUserId, tabType, type, page, pageLoader,
                new ResultCallback<BlogPlanetCommunityBean.DataBean>() {
                    @Override
                    public void onResult(BlogPlanetCommunityBean.DataBean dataBean) {
                        updateEmptyView(dataBean);
                    }
                });
    }

    private void updateEmptyView(BlogPlanetCommunityBean.DataBean bean) {
        // Returns early when the bean or its records are reported empty. An empty page therefore
        // never hides the empty view, and only a non-empty page clears it.
        if (StringUtils.isAnyObjectEmpty(bean) || StringUtils.isAnyObjectEmpty(bean.getRecords())) return;
        if (bean.getRecords().size() > 0) {
            rootEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initRecyclerView() {
        //设置为瀑布流
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL));
        // Gap sizes are given in dp and converted to pixels, so spacing scales with screen
        // density.
        recyclerView.addItemDecoration(new GridSpaceDecoration2(true, ScreenUtils2.dip2px(getSelf(), 15f),
                ScreenUtils2.dip2px(getSelf(), 10f)));
        // With a null item animator, item changes are applied without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.bg));

        //初始化头部 view
        initHeaderView();
        //适配器
        adapter = new BlogPostCommunityAdapter(getSelf(), records);
        // The header scrolls as the grid's first item, which is why the back bar's background
        // tracks the scroll distance.
        adapter.addHeaderView(headerView);

        //监听滚动
        initScrollListener();
    }

    private int titleBgColor;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    private void initScrollListener() {
        // Starts transparent so the bar is clear over the header at the top of the list.
        titleBgColor = getResources().getColor(R.color.transparent);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.info("", "---dy=" + dy + ",totalY=" + totalScrollY);
                // totalScrollY accumulates dy across calls. Upward scrolls give a negative dy, so
                // the total falls back toward 0 near the top. The log line shows the total from
                // before this update.
                totalScrollY += dy;
                // Beyond 50 pixels of scroll the bar is solid white. At 50 or less, the alpha
                // passed to HomeViewHelper.withAlpha is derived from totalScrollY divided by 50.
                if (totalScrollY > 50) {
                    titleBgColor = getResources().getColor(R.color.white);
                } else {
                    titleBgColor = HomeViewHelper.withAlpha(getResources().getColor(R.color.white), totalScrollY / 50);
                }
                llBack.setBackgroundColor(titleBgColor);
            }
        });
    }

    private int totalScrollY;

    @Bind(R.id.iv_back)
    ImageView ivBack;

    private View headerView;
    ImageView ivHead;
    TextView tvName;
    TextView tvLevel;
    TextView tvDescription;
    TextView tvFollowButton;
    TextView tvAttentionCount;
    TextView tvFansCount;
    TextView tvPraiseCount;
    MyCommonTabLayout tabLayoutBottom;
    /**
     * The selected tab's index as a string, "0" to "2". It starts at "0" to match
     * setCurrentTab(0).
     */
    private String tabType = "0";
    LinearLayout llTop;

    /**
     * Default titles, shown until bindUserInfo replaces them with the same three titles followed
     * by each category's count.
     */
    private String[] tabTitles = new String[]{"动态", "旅拍", "旅记"};
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private void initTabLayout() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabLayoutEntity(tabTitles[i], R.drawable.ic_launcher, R.drawable.ic_launcher));
        }
        tabLayoutBottom.setTabData(tabEntities);
        tabLayoutBottom.setCurrentTab(0);
        tabLayoutBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                onTabSelected(position);
            }

            @Override
            public void onTabReselect(int position) {
                onTabSelected(position);
            }
        });
    }

    private void onTabSelected(int position) {
        // Tab position 1, for example, becomes tabType "1", and requestData(0, 1) then reloads
        // page 1 for that tab.
        tabType = String.valueOf(position);
        requestData(0, 1);
    }

    private void initHeaderView() {
        // Inflated against the recycler's parent for layout params but not attached, because the
        // adapter adds it as a header.
        headerView = getLayoutInflater().inflate(R.layout.header_other_page, (ViewGroup) recyclerView.getParent(), false);
        ivHead = headerView.findViewById(R.id.iv_head);
        tvName = headerView.findViewById(R.id.tv_name);
        tvLevel = headerView.findViewById(R.id.tv_Level);
        tvDescription = headerView.findViewById(R.id.tv_des);
        tvFollowButton = headerView.findViewById(R.id.tv_goAttention);
        tvAttentionCount = headerView.findViewById(R.id.tv_attention_count);
        tvFansCount = headerView.findViewById(R.id.tv_fans_count);
        tvPraiseCount = headerView.findViewById(R.id.tv_praise_count);
        tabLayoutBottom = headerView.findViewById(R.id.tabL_bottom);
        llTop = headerView.findViewById(R.id.ll_top);
        rootEmpty = headerView.findViewById(R.id.root_empty);
        // Top padding is the status bar height plus 62dp. This leaves room under the translucent
        // status bar and the floating back bar.
        llTop.setPadding(0, ScreenUtil.getStatusBarHeight(getSelf())
                + ScreenUtils2.dip2px(getSelf(), 62), 0, 0);
        // The back bar gets the status bar height plus 20dp on top, which keeps its icon below the
        // status bar.
        llBack.setPadding(ScreenUtils2.dip2px(getSelf(), 15f), ScreenUtil.getStatusBarHeight(getSelf())
                + ScreenUtils2.dip2px(getSelf(), 20f)
                , 0, ScreenUtils2.dip2px(getSelf(), 8f));
        tvFollowButton.setOnClickListener(this);
        initTabLayout();
        headerView.findViewById(R.id.ll_fans).setOnClickListener(
                v -> {
                    onFansClick(v);
                });
        headerView.findViewById(R.id.ll_attention).setOnClickListener(
                v -> {
                    onAttentionClick(v);
                });
        // Caps the name width at the screen width minus 220dp. For example, a screen 360dp wide
        // leaves 140dp for the name.
        int maxWidth = ScreenUtils2.getScreenWidth(getSelf()) - ScreenUtils2.dip2px(getSelf(), 220);
        tvName.setMaxWidth(maxWidth);
    }

    /**
     * Fans and follows open the same list activity for this user's id and differ only in the title
     * passed.
     */
    private void onFansClick(View v) {
        OtherFollowsListActivity.jumpToMe(getSelf(), "TA的粉丝", otherUserId);
    }

    private void onAttentionClick(View v) {
        OtherFollowsListActivity.jumpToMe(getSelf(), "TA的关注", otherUserId);
    }

    private void followUser() {
        // A progress dialog is shown while the follow request runs.
        ProgressDialog2.show(getSelf(), "");
        PalmPlanetApi.getUserFollow(otherUserId)
                .subscribe(new BaseSubscriber<UserFollowBean>(getSelf()) {
                    @Override
                    protected void onSuccess(UserFollowBean bean) {
                        // The returned code sets the button's new follow state. The same code is
                        // posted on EventBus as a USER SearchItem for this id, so subscribers
                        // elsewhere can update.
                        HomeViewHelper.setFollowStatusByCode(getSelf(), otherUserId, bean.getData(), tvFollowButton);
                        EventBus.getDefault().post(new SearchItem(SearchItem.ItemType.USER, otherUserId, bean.getData()));
                    }
                });
    }

    private void loadOtherPageInfo() {
        PalmPlanetApi.getOtherPageInfo(otherUserId)
                .subscribe(new BaseSubscriber<OtherPageInfoBean>(getSelf()) {
                    @Override
                    protected void onSuccess(OtherPageInfoBean bean) {
                        // A response without data is logged and ignored, and the header keeps its
                        // unfilled views.
                        if (StringUtils.isAnyObjectEmpty(bean, bean.getData())) {
                            LogUtils.info("", "otherInfo," + "dada is null...");
                            return;
                        }
                        bindUserInfo(bean.getData());
                    }
                });
    }

    private void bindUserInfo(OtherPageInfoBean.DataBean bean) {
        // With no avatar URL, the default head is set as the background. Otherwise the cached
        // image loader fills the view.
        if (StringUtils.isEmptyOrNullString(bean.getAvatarUrl())) {
            ivHead.setBackgroundResource(R.drawable.person_head_default);
        } else {
            ImageLoader.loadCached(bean.getAvatarUrl(), ivHead);
        }
        // The bio is hidden when empty so it takes no space in the header.
        tvDescription.setVisibility(StringUtils.isEmptyOrNullString(bean.getIndividualResume())
                ? View.GONE : View.VISIBLE);
        tvDescription.setText(bean.getIndividualResume());
        tvName.setText(bean.getUserName());
        tvLevel.setText("Lv." + bean.getLevel());
        HomeViewHelper.setFollowButton(getSelf(), bean.getId(), bean.isFollowed(), tvFollowButton);
        tvAttentionCount.setText(bean.getFollowedCount());
        tvFansCount.setText(bean.getFansCount());
        tvPraiseCount.setText(bean.getPraiseCount());
        // Rebuilds the entities in the same order as tabTitles, so positions still map to tabType
        // "0", "1" and "2". notifyDataSetChanged then redraws the titles with their counts.
        tabEntities.clear();
        tabEntities.add(new TabLayoutEntity("动态·" + bean.getDynamicCount(),
                R.drawable.ic_launcher, R.drawable.ic_launcher));
        tabEntities.add(new TabLayoutEntity("旅拍·" + bean.getPhotoCount(),
                R.drawable.ic_launcher, R.drawable.ic_launcher));
        tabEntities.add(new TabLayoutEntity("旅记·" + bean.getArticleCount(),
                R.drawable.ic_launcher, R.drawable.ic_launcher));
        tabLayoutBottom.setTabData(tabEntities);
        tabLayoutBottom.notifyDataSetChanged();
        // the follow button is hidden on the current user's own page
        tvFollowButton.setVisibility(application.getUserId_2()
                .equals(bean.getId()) ? View.INVISIBLE : View.VISIBLE);
    }

    public static void jumpToMe(BaseActivity activity, String otherUserId) {
        // Returns without navigating when checkLogin fails.
        if (!activity.checkLogin()) return;
        Intent intent = new Intent();
        intent.putExtra("otherUserId", otherUserId);
        activity.startActivityWithAnimation(intent, OthersPageActivity.class);
    }

    /**
     * Bound to the back icon through the view binder's debounced listener.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finishTopActivity();
    }
}
