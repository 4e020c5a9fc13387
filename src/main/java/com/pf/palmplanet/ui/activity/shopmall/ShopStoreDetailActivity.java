/*
 * Shows one shop's detail screen: a header with name, rating, fan count and follow button above
 * three tabs (home, all products, dynamics). Each tab's fragment is created on first selection and
 * given the store id. The id arrives as the "id" extra from jumpToMe and is read in initData.
 * loadStoreInfo fetches the header data and keeps the result in store, which the customer-service
 * tap needs. requestFollow toggles following and posts a TextFlag on EventBus so testEventBus can
 * sync the button for the matching id, while a RefreshEvent reloads the header.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.ratingbar.MaterialRatingBar;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseTabFragmentActivity;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.event.RefreshEvent;
import com.pf.palmplanet.event.TextFlag;
import com.pf.palmplanet.model.cmnity.PraiseFocusBean;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.model.shopmall.ShopStoreInfoBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.fragment.shopmall.StoreDynamicFragment;
import com.pf.palmplanet.ui.fragment.shopmall.StoreHomeFragment;
import com.pf.palmplanet.ui.fragment.shopmall.StoreProductFragment;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.RedDotUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城店铺详情
 */
public class ShopStoreDetailActivity extends BaseTabFragmentActivity {

    // title
    @Bind(R.id.iv_title_message)
    ImageView ivTitleMessage;

    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;

    @Bind(R.id.ll_title_right)
    View llTitleRight;

    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @Bind(R.id.v_info_dot)
    View vInfoDot;

    @Bind(R.id.ll_store_info)
    LinearLayout llStoreInfo;

    @Bind(R.id.tv_name)
    TextView tvName;


    @Bind(R.id.star_bar)
    MaterialRatingBar starBar;

    @Bind(R.id.ll_grade)
    LinearLayout llGrade;

    @Bind(R.id.tv_attention)
    TextView tvAttention;

    @Bind(R.id.tv_fans_count)
    TextView tvFansCount;

    @Bind(R.id.tv_search)
    TextView tvSearch;

    @Bind(R.id.iv_title_order)
    ImageView ivTitleOrder;

    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Id of the shown store, from the "id" extra; used for every request, every fragment and every
     * event match on this screen.
     */
    private String storeId;

    /**
     * Null until loadStoreInfo succeeds; the customer-service tap returns early while it is null.
     */
    private ShopStoreInfoBean.DataBean store;

    public static void jumpToMe(BaseActivity baseActivity, String id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        baseActivity.startActivityWithAnimation(intent, ShopStoreDetailActivity.class);
    }

    /**
     * Index i of these three arrays is tab i, so their order must match onPageSelected, where 0 is
     * home, 1 is all products and 2 is dynamics.
     */
    private String tabTitles[] = new String[]{"店铺首页", "全部商品", "店铺动态"};
    private int unselectedIcons[] = new int[]
            {R.drawable.store_home_un, R.drawable.store_product_un, R.drawable.store_dynamic_un};
    private int selectedIcons[] = new int[]
            {R.drawable.store_home_done, R.drawable.store_product_done, R.drawable.store_dynamic_done};


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_store;
    }


    private void requestFollow() {
        ProgressDialog2.show(getSelf(), "");
        // The server returns the new follow state in isData(); the button shows it, and the
        // TextFlag carries it with storeId so listeners for the same store update too.
        PalmPlanetApi.getPraiseFocus3(storeId)
                .subscribe(new BaseSubscriber<PraiseFocusBean>(getSelf()) {
                    @Override
                    protected void onSuccess(PraiseFocusBean praiseFocusBean) {
                        HomeViewHelper.setFollowState(getSelf(), praiseFocusBean.isData(), tvAttention);
                        EventBus.getDefault().post(new TextFlag(storeId, praiseFocusBean.isData()));
                    }
                });
    }

    private void loadStoreInfo() {
        // INVISIBLE rather than GONE keeps the header's space, so the layout does not jump when
        // the data arrives and the header becomes visible.
        llStoreInfo.setVisibility(View.INVISIBLE);
        PalmPlanetApi.getStoreInfo(storeId)
                .subscribe(new BaseSubscriber<ShopStoreInfoBean>(getSelf()) {
                    @Override
                    protected void onSuccess(ShopStoreInfoBean shopStoreInfoBean) {
                        store = shopStoreInfoBean.getData();
                        llStoreInfo.setVisibility(View.VISIBLE);
                        tvName.setText(store.getName());
                        tvFansCount.setText("粉丝数 " + store.getFunsCount());
                        HomeViewHelper.setFollowState(getSelf(), store.isFollowed(), tvAttention);
                        // The score is rounded to whole stars, e.g. 3.5 gives 4 and 3.4 gives 3.
                        starBar.setRating(Math.round(store.getComprehensiveStars()));
                    }
                });
    }

    public void setStoreInfoVisible(boolean visible) {
        // GONE collapses the header so the tab content takes over its space.
        llStoreInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean isTranslucentStatus() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        loadStoreInfo();
    }

    @Override
    public void initData() {
        super.initData();
        setSearchHint("搜索商品", R.drawable.search_gray, 0);
        TabLayoutEntity entity = (TabLayoutEntity) tabEntities.get(0);
        storeId = getIntent().getStringExtra("id");
        ivTitleOrder.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(RefreshEvent event) {
        // Every RefreshEvent, whatever its content, triggers a full reload of the header.
        loadStoreInfo();
    }

    @Override
    protected String[] getTabTitles() {
        return tabTitles;
    }

    @Override
    protected int[] getTabUnselectedIcons() {
        return unselectedIcons;
    }

    @Override
    protected int[] getTabSelectedIcons() {
        return selectedIcons;
    }

    @Override
    protected int getDefaultTab() {
        return 0;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public void showFragment(int position) {
        // The all-products tab (position 1) hides the store header; tabs 0 and 2 set it VISIBLE
        // before the base class switches fragments.
        setStoreInfoVisible(position != 1);
        super.showFragment(position);
    }

    @Override
    protected void onPageSelected(int position) {
        // Fragments are built lazily. A slot is filled only when StringUtils.isEmpty reports it
        // empty, so revisiting a tab reuses its fragment, and positions other than 0 to 2 add
        // nothing.
        if (StringUtils.isEmpty(fragments.get(position))) {
            if (position == 0) {
                fragments.put(position, StoreHomeFragment.newInstance(storeId));
            } else if (position == 1) {
                fragments.put(position, StoreProductFragment.newInstance(storeId));
            } else if (position == 2) {
                fragments.put(position, StoreDynamicFragment.newInstance(storeId));
            }
        }
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.more_black;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the message dot is brought up to date each time the screen
        // returns to the foreground.
        RedDotUtils.refreshMessageBadge(getSelf(), vInfoDot);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void testEventBus(TextFlag text) {
        // Only events carrying this store's id change the button; events for other stores are
        // ignored.
        if (text.getText().equals(storeId)) {
            HomeViewHelper.setFollowState(getSelf(), text.isEnabled(), tvAttention);
        }
    }

    @OnClick({R.id.iv_title_message, R.id.iv_title_right,
            R.id.ll_store_info, R.id.tv_attention, R.id.tv_search, R.id.tv_service, R.id.iv_title_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_message:
                jumpToInfoCenter();
                break;
            case R.id.iv_title_right:
                PopMenu.showShopOrderSimpleMenu(getSelf(), ivTitleRight);
                break;
            case R.id.ll_store_info:
                StoreInfoActivity.jumpToMe(getSelf(), storeId);
                break;
            case R.id.tv_attention:
                requestFollow();
                break;
            case R.id.tv_service:
                // Customer service needs both a signed-in user and loaded store data; if
                // checkLogin returns false or store is still null, the tap does nothing.
                if (!checkLogin())
                    return;
                if (StringUtils.isEmpty(store))
                    return;
                // Opens the store's customer-service URL in the "H5" page, titled with the store
                // name.
                jump(getSelf(), "H5", store.getName(), store.getCustomerServiceUrl(), "");
                break;
            case R.id.tv_search:
                // Search type 0 makes ShopStoreSearchActivity query goods within this store,
                // starting with an empty keyword.
                ShopStoreSearchActivity.jumpToMe(getSelf(), 0, storeId, "");
                break;
            case R.id.iv_title_order:
                jumpToOrderList();
                break;
        }
    }
}
