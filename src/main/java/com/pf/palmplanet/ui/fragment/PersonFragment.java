/*
 * Runs the personal-center screen: a large header holds the profile, counters, order shortcuts,
 * two module grids, a tab strip and a store panel, and under it sits a two-column list of the
 * user's own posts loaded page by page. initRecyclerView builds the header and adapter, and
 * initData wraps them in a PagedListLoader. onResume shows locally stored login data at once, then
 * loadMinePage fetches the profile and, once a store id is known, chains into loadStoreStatics; it
 * also reloads the first page. The selected tab sets pageType, which requestData sends with each
 * page. Scrolling fades in the title bar, and a long press on a post asks before deleting it.
 */
package com.pf.palmplanet.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ViewUtils;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledGridLayoutManager;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.callback.ResultCallback;
import com.pf.palmplanet.event.RefreshEvent;
import com.pf.palmplanet.event.IntPair;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.model.home.HomeModuleBean;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.model.mine.MinePageBean;
import com.pf.palmplanet.model.mine.PStoreStaticsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.comunity.CommunityAttentionActivity;
import com.pf.palmplanet.ui.activity.login.PerfectInfoActivity;
import com.pf.palmplanet.ui.activity.person.InfoDynamicDetailListActivity;
import com.pf.palmplanet.ui.activity.person.InfoDynamicFansListActivity;
import com.pf.palmplanet.ui.activity.person.MyLevelActivity;
import com.pf.palmplanet.ui.activity.person.MySkimListActivity;
import com.pf.palmplanet.ui.activity.person.SettingActivity;
import com.pf.palmplanet.ui.activity.person.StoreAccountActivity;
import com.pf.palmplanet.ui.activity.person.StoreGoodsManageActivity;
import com.pf.palmplanet.ui.activity.person.StoreOrderActivity;
import com.pf.palmplanet.ui.activity.person.StoreServiceActivity;
import com.pf.palmplanet.ui.activity.shopmall.ShopMallOrderListActivity;
import com.pf.palmplanet.ui.adapter.community.PersonCommunityAdapter;
import com.pf.palmplanet.ui.adapter.person.PersonModuleAdapter;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.util.RedDotUtils;
import com.pf.palmplanet.widget.MyCommonTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonFragment extends BaseRecyclerListFragment implements View.OnClickListener{
    /**
     * Made in initData; it supplies the current page number and is handed to each page request.
     */
    private PagedListLoader pagedLoader;
    private PersonCommunityAdapter communityAdapter;
    /**
     * Shared by the adapter and the loader; onBlogLongClick reads the pressed post from it by
     * position.
     */
    private List<BlogPlanetCommunityBean.DataBean.RecordsBean> blogs = new ArrayList<>();
    /**
     * Tab index as a string ("0", "1" or "2"), sent with every page request; switchPageType
     * changes it and reloads from page one.
     */
    private String pageType="0";
    private View headerView;
    /**
     * Plain labels used only by initTabs; bindMineInfo later replaces them with labels that carry
     * counts.
     */
    private String[] tabTitles={"动态","旅拍","旅记"};
    /**
     * Reused list: initTabs fills it once, and bindMineInfo clears and refills it on each profile
     * load.
     */
    ArrayList<CustomTabEntity> tabEntities=new ArrayList<>();
    private RecyclerView travelRecycler,toolsRecycler;
    /**
     * Backing lists handed to the travel and tools grid adapters in initHeader.
     */
    private List<HomeModuleBean.DataBean> travelModules=new ArrayList<>(),toolModules=new ArrayList<>();
    /**
     * Only ever hides the empty view; showing it is left to the loader's onEmpty callback. A null
     * page or a null or empty record list returns early and leaves the view as it is.
     */
    private void hideEmptyIfHasRecords(BlogPlanetCommunityBean.DataBean dataBean) {
        if (dataBean == null || StringUtils.isAnyObjectEmpty(dataBean.getRecords())) return;
        if (dataBean.getRecords().size() > 0) {
            rootEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true so the long press is consumed; the post is found in blogs by the position the
     * adapter reports.
     */
    private boolean onBlogLongClick(BaseQuickAdapter adapter, View view, int position) {
        BlogPlanetCommunityBean.DataBean.RecordsBean recordsBean = blogs.get(position);
        showDeleteConfirm(activity, adapter, recordsBean, recordsBean.getId());
        return true;
    }

    /**
     * Shows a progress dialog, then sends the id to fetchStatusById. On success it shows a toast
     * and removes the same object from the adapter's data. notifyDataSetChanged redraws the whole
     * list, header included.
     */
    private static void deleteBlog(BaseActivity activity, BaseQuickAdapter adapter, Object dynamicsBean, String blogId) {
        ProgressDialog2.show(activity, "删除中...");
        PalmPlanetApi.fetchStatusById(blogId).subscribe(new BaseSubscriber<BaseResponse>(activity) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                activity.showToast("删除成功");
                adapter.getData().remove(dynamicsBean);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Needs communityAdapter to exist already, because the loader gets the adapter reference when
     * it is built.
     */
    @Override
    public void initData() {
        LogUtils.info("","个人中心  创建");
        pagedLoader = new PagedListLoader(activity, swipeRefreshLayout, recyclerView, stateLayout,
                blogs, communityAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                // The empty view sits inside the header, so it shows above a list with no posts.
                rootEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRetry() {
                // Retry always restarts at the first page, not at the page that failed.
                loadFirstPage();
            }
        });

    }

    /**
     * rootEmpty comes from the inflated header, so the header must already be built when these
     * lines run.
     */
    @Override
    protected void initViews() {
        super.initViews();
        rootEmpty.setBackgroundResource(R.drawable.shape_bgwhite_c12);
        // Replaces the view's layout params outright: full width, height fitting its content, and
        // a 15dp gap below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin= ScreenUtils2.dip2px(activity,15);
        rootEmpty.setLayoutParams(params);

        rootEmpty.setPadding(0, ScreenUtils2.dip2px(activity, 20),0,0);
        // 150dp is the scroll distance over which the title bar fades in; see initScrollAlpha.
        initScrollAlpha(activity,150f);
    }

    /**
     * Does nothing when logged out. The store id is saved to application before loadStoreStatics
     * runs, because that method reads it back from there.
     */
    private void loadMinePage() {
        if (!activity.isLoggedIn()) return;
        PalmPlanetApi.getMineInfo().subscribe(new BaseSubscriber<MinePageBean>(activity){
            @Override
            public void onFinish() {
                // Stops the pull-to-refresh spinner once the request finishes, whether it
                // succeeded or not.
                super.onFinish();
                swipeRefreshLayout.setRefreshing(false);
            }
            @Override
            protected void onSuccess(MinePageBean minePageBean) {
                if (StringUtils.isAnyObjectEmpty(minePageBean, minePageBean.getData())) {
                    LogUtils.info("","otherInfo,dada is null...");
                    return;
                }
                application.setStoreId(minePageBean.getData().getStoreId());
                bindMineInfo(minePageBean.getData());
                loadStoreStatics();
            }
        });
    }

    private void loadStoreStatics() {
        // Users with no store skip this request, and the store panel stays as bindMineInfo left
        // it.
        if (StringUtils.isEmptyOrNullString(application.getStoreId())) return;
        PalmPlanetApi.getStoreStatics(application.getStoreId()).subscribe(new BaseSubscriber<PStoreStaticsBean>(activity){
            @Override
            protected void onSuccess(PStoreStaticsBean mineInfoBean) {
                if (StringUtils.isAnyObjectEmpty(mineInfoBean, mineInfoBean.getData())) {
                    LogUtils.info("","otherInfo,dada is null...");
                    return;
                }
                PStoreStaticsBean.DataBean data = mineInfoBean.getData();
                tvStoreName.setText(data.getStoreName());
                tvStoreMoney.setText(String.valueOf(data.getBalanceAmount()));
                // The daily change gets a leading plus sign, so a value of 12 shows as "+12".
                tvStoreMoneyUp.setText("+"+data.getTodayUp());
                tvStoreOrderNum.setText(data.getOrderCount());
                tvStoreGoodsNum.setText(data.getGoodsCount());
                tvStoreInfoNum.setText(data.getImCount());
            }
        });
    }

    /**
     * Tab 1 gives pageType "1", and the list reloads from its first page.
     */
    private void switchPageType(int position) {
        pageType=String.valueOf(position);
        loadFirstPage();
    }

    /**
     * The bar starts transparent. Once scrolling moves away from the top, the bar turns white and
     * its alpha becomes the helper's value divided by v in pixels. With v = 150 on a screen of
     * density 2 that is 300px, so a value of 150 gives alpha 0.5.
     */
    private void initScrollAlpha(Activity activity, float v) {
        setTitleBarOpaque(activity, false);
        HomeViewHelper.setRecyclerScrollListener(recyclerView, 100, new HomeViewHelper.ScrollListener() {
            @Override
            public void onScrollTop() {
                setTitleBarOpaque(activity, false);
            }

            @Override
            public void onScrollChanged( int alpha) {
                setTitleBarOpaque(activity, true);
                root.setAlpha(alpha * 1f / ScreenUtils2.dip2px(activity, v));
            }
        });
    }

    /**
     * Going transparent also resets alpha to 1, so the bar is not left half faded after a return
     * to the top. The title uses INVISIBLE rather than GONE, so it keeps its space.
     */
    protected void setTitleBarOpaque(Activity activity, boolean visible) {
        if (visible) {
            root.setBackgroundColor(activity.getResources().getColor(R.color.white));
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            root.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            root.setAlpha(1);
            tvTitle.setVisibility(View.INVISIBLE);
        }
    }

    ImageView ivHead;
    TextView tvLevel,tvDes,tvName,tvAttentionCount,tvFansCount,tvPraiseCount,tvViewCount, tvShopTitle,tvAttentionStore,tvShopCar,
            tvWaitPayCount,tvWaitShCount,tvWaitPjCount,tvWaitSale,tvStoreMoneyTitle,tvStoreName,tvStoreMoney,tvStoreMoneyUp,
            tvStoreOrderNum,tvStoreGoodsNum,tvStoreInfoNum;
    LinearLayout llAttention,llFans,llPraise,llLook,llOrderAll,llWaitPay,llWaitSh,llWaitPj,llWaitSale,llStoreRoot,
            llStoreNum,llStoreMoney,llStoreOrderNum,llStoreGoodsNum,llStoreInfoNum;
    MyCommonTabLayout tabLayout;
    View rootEmpty;
    /**
     * Fills the header from the server profile. An empty avatar URL falls back to the default
     * image, and an empty bio hides the description, replacing the placeholder from bindLoginInfo.
     * The store panel is hidden when there is no store id. When there is a store id but no store
     * model, only the counters row is hidden. Otherwise each section shows only if the model
     * contains its permission key.
     */
    private void bindMineInfo(MinePageBean.DataBean dataBean) {
        if (StringUtils.isEmptyOrNullString(dataBean.getAvatarUrl())) {
            ivHead.setBackgroundResource(R.drawable.person_head_default);
        } else {
            ImageLoader.loadCached(dataBean.getAvatarUrl(), ivHead);
        }
        tvDes.setVisibility(StringUtils.isEmptyOrNullString(dataBean.getIndividualResume()) ? View.GONE : View.VISIBLE);
        tvDes.setText(dataBean.getIndividualResume());
        tvName.setText(dataBean.getUserName());
        tvLevel.setText("Lv."+dataBean.getLevel());
        tvAttentionCount.setText(dataBean.getFollowedCount());
        tvFansCount.setText(dataBean.getFansCount());
        tvPraiseCount.setText(dataBean.getPraiseCount());
        tvViewCount.setText(dataBean.getViewCount());
        tvAttentionStore.setText("关注店铺 "+dataBean.getAttentionStoreCount());

        tvShopTitle.setText(dataBean.getOrderSubTitle());
        tvWaitPayCount.setText(dataBean.getWaitPayCount());
        tvWaitShCount.setText(dataBean.getWaitReceivedCount());
        tvWaitPjCount.setText(dataBean.getWaitEvaluatedCount());
        tvWaitSale.setText(dataBean.getAfterSalesCount());
        // The two grid adapters are cast to PersonModuleAdapter, which relies on initHeader having
        // set them.
        application.setBindWX(dataBean.isBindWx());
        ((PersonModuleAdapter)travelRecycler.getAdapter()).updateData(dataBean.getTravelOrders(),true);
        ((PersonModuleAdapter)toolsRecycler.getAdapter()).updateData(dataBean.getMoreTools(),true);

        // Each tab is rebuilt as title·count, so a dynamic count of 12 makes the first tab its
        // title followed by ·12.
        tabEntities.clear();
        tabEntities.add(new TabLayoutEntity("动态"+"·"+dataBean.getDynamicCount(), R.drawable.ic_launcher,R.drawable.ic_launcher));
        tabEntities.add(new TabLayoutEntity("旅拍"+"·"+dataBean.getPhotoCount(), R.drawable.ic_launcher,R.drawable.ic_launcher));
        tabEntities.add(new TabLayoutEntity("旅记"+"·"+dataBean.getArticleCount(), R.drawable.ic_launcher,R.drawable.ic_launcher));
        tabLayout.setTabData(tabEntities);
        tabLayout.notifyDataSetChanged();

        communityAdapter.setDraftInfo(dataBean);

        if (StringUtils.isEmptyOrNullString(dataBean.getStoreId())) {
            llStoreRoot.setVisibility(View.GONE);
        }else {
            llStoreRoot.setVisibility(View.VISIBLE);
            if (dataBean.getStoreModel()==null){
                llStoreNum.setVisibility(View.GONE);
            }else {
                llStoreNum.setVisibility(View.VISIBLE);
                // Without the order permission the money block stays hidden, and onClick then
                // ignores taps on the store name and money block.
                if (dataBean.getStoreModel().contains("MOBILE:STORE_ORDER")) {
                    //显示订单、资金
                    ViewUtils.setViewsVisible(true,llStoreOrderNum,llStoreMoney,tvStoreMoneyTitle);
                    tvStoreName.setGravity(Gravity.RIGHT);
                }else {
                    ViewUtils.setViewsVisible(false,llStoreOrderNum,llStoreMoney,tvStoreMoneyTitle);
                    tvStoreName.setGravity(Gravity.LEFT);
                }
                if (dataBean.getStoreModel().contains("MOBILE:STORE_MESSAGE")) {

                    ViewUtils.setViewsVisible(true,llStoreInfoNum);
                }else {
                    ViewUtils.setViewsVisible(false,llStoreInfoNum);
                }

                if (dataBean.getStoreModel().contains("MOBILE:STORE_GOODS")) {
                    ViewUtils.setViewsVisible(true,llStoreGoodsNum);
                }else {
                    ViewUtils.setViewsVisible(false,llStoreGoodsNum);
                }
            }

        }

    }


    /**
     * Uses only values stored in application, so the header fills before any network reply. When
     * logged out it shows sign-in prompts and the default avatar.
     */
    private void bindLoginInfo(){
        if (application.isLogin()) {
            tvName.setText(application.getShowName());
            tvDes.setText(StringUtils.isEmptyOrNullString(application.getIndividualResume())?"点击编辑个人信息":application.getIndividualResume());
            if (StringUtils.isEmptyOrNullString(application.getAvatarUrl())) {
                ivHead.setBackgroundResource(R.drawable.person_head_default);
            } else {
                ImageLoader.loadCached(application.getAvatarUrl(), ivHead);
            }
        }else {
            tvName.setText("注册/登录");
            tvDes.setText("登录后解锁更多功能");
            ivHead.setBackgroundResource(R.drawable.person_head_default);
        }
    }

    @Override
    protected int getCurrentPage() {
        // Delegates to the loader, which tracks paging for this list.
        return pagedLoader.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return communityAdapter;
    }

    @Override
    public void onClick(View v) {
        // Order shortcuts open the same list screen with a status filter: null for all, and "0",
        // "2", "3" or "-1" for the other tabs.
        switch (v.getId()) {
            case R.id.tv_name:
            case R.id.tv_des:
            case R.id.iv_head:
                PerfectInfoActivity.jumpToMe(activity,"");
                break;
            case R.id.tv_Level:
                jumpToActivity(MyLevelActivity.class);
                break;
            case R.id.iv_msg://通知
                activity.jumpToInfoCenter();
                break;
            case R.id.iv_setting://设置
                jumpToActivity(SettingActivity.class);
                break;
            case R.id.ll_fans://粉丝
                InfoDynamicFansListActivity.jumpToMe(activity,"粉丝","4");
                break;
            case R.id.ll_attention://关注
                CommunityAttentionActivity.jumpToMe(activity,0);
                break;
            case R.id.ll_praise://点赞
                InfoDynamicDetailListActivity.jumpToMe(activity,"点赞详情","1");
                break;
            case R.id.ll_look://足迹
                MySkimListActivity.jumpToMe(activity);
                break;
            case R.id.ll_order_all://订单
                ShopMallOrderListActivity.jumpToMe(activity,null);
                break;
            case R.id.ll_wait_pay://待支付
                ShopMallOrderListActivity.jumpToMe(activity,"0");
                break;
            case R.id.ll_wait_sh://待收货
                ShopMallOrderListActivity.jumpToMe(activity,"2");
                break;
            case R.id.ll_wait_pj://待评价
                ShopMallOrderListActivity.jumpToMe(activity,"3");
                break;
            case R.id.ll_wait_sale://退款
                ShopMallOrderListActivity.jumpToMe(activity,"-1");
                break;
            case R.id.tv_attention_store://tab切到发现
                // Posts an IntPair on EventBus so another listener can switch the main screen to
                // its find tab; this fragment does not handle the event itself.
                EventBus.getDefault().post(new IntPair(1,R.id.rb_find));
                break;
            case R.id.ll_store_goods_num://商品管理
                StoreGoodsManageActivity.jumpToMe(activity);
                break;
            case R.id.ll_store_info_num://客服消息
                StoreServiceActivity.jumpToMe(activity);
                break;
            case R.id.ll_store_name:
            case R.id.ll_store_money://资金
                // The money block is visible only when the store model has the order permission,
                // so without it these taps do nothing.
                if (llStoreMoney.getVisibility()==View.VISIBLE)
                    jumpToActivity(StoreAccountActivity.class);
                break;
            case R.id.ll_store_order_num://订单
                StoreOrderActivity.jumpToMe(activity);
                break;
            default:break;
        }
    }

    /**
     * On a RefreshEvent, delivered on the main thread, it reloads the profile, selects the first
     * tab and reloads posts of type 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(RefreshEvent o) {
        loadMinePage();
        tabLayout.setCurrentTab(0);
        switchPageType(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.info("","hidden="+hidden);
    }
    @Override
    public void onRefresh() {
        // The profile reloads alongside the base class's list refresh.
        loadMinePage();
        super.onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.info("","isVisibleToUser="+isVisibleToUser);
    }

    /**
     * Each resume rebinds local data, refetches the profile and the first page of posts, and
     * updates the message badge, so changes made on other screens show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindLoginInfo();
        loadMinePage();
        loadFirstPage();
        RedDotUtils.refreshMessageBadge(activity, vInfoDot);
    }

    @Override
    protected void requestData(int pageNum, int pageSize) {
        // Logged-out users get no request, so the list keeps what it last showed.
        if (!activity.isLoggedIn()) return;
        // pagedLoader goes along with the call; the callback here only hides the empty view when
        // the page has records.
        PalmPlanetApi.loadBlogPage(activity, pageType, pageNum, pageSize, pagedLoader, new ResultCallback<BlogPlanetCommunityBean.DataBean>(){

            @Override
            public void onResult(BlogPlanetCommunityBean.DataBean data) {
                hideEmptyIfHasRecords(data);
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        // Two vertical columns of staggered height.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The header has to exist before the adapter, so it can be added as the adapter's header.
        initHeader();
        communityAdapter = new PersonCommunityAdapter(activity, R.layout.item_person_comunity, blogs);
        communityAdapter.addHeaderView(headerView);
        communityAdapter.setOnItemLongClickListener((adapter, view, position) -> onBlogLongClick(adapter, view, position));
    }

    private void initHeader() {
        // Passing the parent gives the header proper layout params, while attachToRoot false
        // leaves adding it to the adapter.
        headerView = getLayoutInflater().inflate(R.layout.head_person, (ViewGroup) recyclerView.getParent(), false);
        tvDes=headerView.findViewById(R.id.tv_des);
        tvName=headerView.findViewById(R.id.tv_name);
        LinearLayout llInfo=headerView.findViewById(R.id.ll_info);
        ivHead=headerView.findViewById(R.id.iv_head);
        tvLevel=headerView.findViewById(R.id.tv_Level);
        LinearLayout llTop=headerView.findViewById(R.id.ll_top);
        llAttention=headerView.findViewById(R.id.ll_attention);
        llFans=headerView.findViewById(R.id.ll_fans);
        llPraise=headerView.findViewById(R.id.ll_praise);
        llLook=headerView.findViewById(R.id.ll_look);
        llOrderAll=headerView.findViewById(R.id.ll_order_all);
        tvAttentionCount=headerView.findViewById(R.id.tv_attention_count);
        tvFansCount=headerView.findViewById(R.id.tv_fans_count);
        tvPraiseCount=headerView.findViewById(R.id.tv_praise_count);
        tvViewCount=headerView.findViewById(R.id.tv_look_count);
        TextView tvShopOrder=headerView.findViewById(R.id.tv_shop_order);
        tvAttentionStore=headerView.findViewById(R.id.tv_attention_store);
        rootEmpty=headerView.findViewById(R.id.root_empty);
        tvShopTitle=headerView.findViewById(R.id.tv_shop_title);
        tvShopCar=headerView.findViewById(R.id.tv_shopCar);
        llWaitPay=headerView.findViewById(R.id.ll_wait_pay);
        llWaitSh=headerView.findViewById(R.id.ll_wait_sh);
        llWaitPj=headerView.findViewById(R.id.ll_wait_pj);
        llWaitSale=headerView.findViewById(R.id.ll_wait_sale);
        tvWaitPayCount=headerView.findViewById(R.id.tv_wait_pay_count);
        tvWaitShCount=headerView.findViewById(R.id.tv_wait_sh_count);
        tvWaitPjCount=headerView.findViewById(R.id.tv_wait_pj_count);
        tvWaitSale=headerView.findViewById(R.id.tv_wait_sale);
        tabLayout=headerView.findViewById(R.id.tabL_bottom);
        // ivMsg and ivSetting come from the fragment layout, not the header, so they must already
        // be bound here; setClickListeners quietly skips any that are null.
        setClickListeners(tvLevel,ivHead,tvName,tvDes,llOrderAll,ivMsg,ivSetting,llAttention,llFans,llPraise,llLook,
                tvAttentionStore,llWaitPay,llWaitSh,llWaitPj,llWaitSale);

        travelRecycler = headerView.findViewById(R.id.rv_module_travel);
        // Five columns for travel modules and four for tools.
        travelRecycler.setLayoutManager(new ScrollEnabledGridLayoutManager(activity,5));
        travelRecycler.setAdapter(new PersonModuleAdapter(activity,travelModules));

        toolsRecycler = headerView.findViewById(R.id.rv_module_tools);
        toolsRecycler.setLayoutManager(new ScrollEnabledGridLayoutManager(activity,4));
        toolsRecycler.setAdapter(new PersonModuleAdapter(activity,toolModules));

        initTabs();
        activity.bindShopCartCount(activity,tvShopCar);

        tvStoreMoneyTitle=headerView.findViewById(R.id.tv_store_money_title);
        tvStoreName=headerView.findViewById(R.id.tv_store_name);
        tvStoreMoney=headerView.findViewById(R.id.tv_store_money);
        tvStoreMoneyUp=headerView.findViewById(R.id.tv_store_money_up);
        llStoreMoney=headerView.findViewById(R.id.ll_store_money);
        tvStoreOrderNum=headerView.findViewById(R.id.tv_store_order_num);
        llStoreOrderNum=headerView.findViewById(R.id.ll_store_order_num);
        tvStoreGoodsNum=headerView.findViewById(R.id.tv_store_goods_num);
        llStoreGoodsNum=headerView.findViewById(R.id.ll_store_goods_num);
        tvStoreInfoNum=headerView.findViewById(R.id.tv_store_info_num);
        llStoreInfoNum=headerView.findViewById(R.id.ll_store_info_num);
        llStoreRoot=headerView.findViewById(R.id.ll_store_root);
        llStoreNum=headerView.findViewById(R.id.ll_store_num);
        // The store panel and money block start hidden until bindMineInfo decides from the
        // profile.
        llStoreRoot.setVisibility(View.GONE);
        llStoreMoney.setVisibility(View.GONE);
        headerView.findViewById(R.id.ll_store_name).setOnClickListener(this);
        llStoreMoney.setOnClickListener(this);
        llStoreOrderNum.setOnClickListener(this);
        llStoreGoodsNum.setOnClickListener(this);
        llStoreInfoNum.setOnClickListener(this);

        // The name may use the screen width minus 144dp; a 1080px screen at density 3 gives 1080 -
        // 432 = 648px.
        final int sW = ScreenUtils2.getScreenWidth(activity)-ScreenUtils2.dip2px(activity,144);
        tvName.setMaxWidth(sW);
    }

    private void setClickListeners(View ... views) {
        // A null array or null entries are skipped, so passing views that were never found is
        // harmless.
        if (views == null) return;
        for (View view : views) {
            if (view != null)
                view.setOnClickListener(this::onClick);
        }
    }

    private void initTabs() {
        // Starts with the plain titles until the profile supplies counts.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabLayoutEntity(tabTitles[i], R.drawable.ic_launcher,R.drawable.ic_launcher));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(0);
        // Selecting and reselecting both call switchPageType, so tapping the current tab also
        // reloads its first page.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                switchPageType(position);
            }

            @Override
            public void onTabSelect(int position) {
                switchPageType(position);
            }
        });
    }

    /**
     * These fields are filled from the fragment layout by the matching ViewBinder and cleared on
     * unbind.
     */
    @Bind(R.id.iv_msg)
    ImageView ivMsg;
    @Bind(R.id.iv_setting)
    ImageView ivSetting;
    @Bind(R.id.root)
    View root;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.v_info_dot)
    TextView vInfoDot;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    /**
     * Static and public, taking the activity and adapter as arguments, so it relies on no state of
     * this fragment. Cancel has no action, and confirming runs deleteBlog.
     */
    public static void showDeleteConfirm(BaseActivity activity, BaseQuickAdapter adapter, Object dynamicsBean, String blogId) {
        PopupHelper.showConfirmWithButtons(activity, "温馨提示", "您确定刪除此帖吗？", "取消", "删除", null,
                () -> deleteBlog(activity, adapter, dynamicsBean, blogId));
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

}
