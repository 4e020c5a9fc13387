package com.pf.palmplanet.ui.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.event.SearchItem;
import com.pf.palmplanet.model.cmnity.PageAllUserBean;
import com.pf.palmplanet.model.cmnity.UserFollowBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态详情----粉丝列表
 */
public class InfoDynamicFansListActivity extends BaseRecyclerListActivity {


    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * Null until initData reads it, and getTitleText returns it unchanged.
     */
    private String title;
    private PagedListLoader pagingHelper;
    private List<PageAllUserBean.DataBean.RecordsBean> records = new ArrayList<>();
    private FansAdapter fansAdapter;

    public static void jumpToMe(BaseActivity activity, String title, String code) {
        // Returns without navigating when checkLogin fails.
        if (!activity.checkLogin()) return;
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("code", code);
        activity.startActivityWithAnimation(intent, InfoDynamicFansListActivity.class);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_rv_paging;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public void initViews() {
        // The loader receives fansAdapter as it stands now, so initRecyclerView must already have
        // created it for the loader to get a non-null one.
        pagingHelper = new PagedListLoader(this, swipeRefreshLayout, recyclerView, stateLayout,
                records, fansAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                // An empty result shows the TYPE_INFO empty view; retry and start-up both go
                // through loadFirstPage.
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_INFO, null);
            }

            @Override
            public void onRetry() {
                loadFirstPage();
            }
        });

        loadFirstPage();

    }

    @Override
    public void initData() {
        super.initData();
        title = getIntent().getStringExtra("title");
    }

    /**
     * 订阅者接收数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(SearchItem item) {
        // Delivered on the main thread, which the adapter's redraw requires; this needs
        // fansAdapter to exist already.
        fansAdapter.onUserEvent(item);
    }

    @Override
    protected int getCurrentPage() {
        return pagingHelper.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return fansAdapter;
    }

    @Override
    protected void requestData(int page, int PAGE_SIZE) {
        // The loader is the response handler; no value from the intent goes into this request.
        PalmPlanetApi.loadUserList(getSelf(), page, PAGE_SIZE, pagingHelper);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        DividerDecoration itemDecoration = new DividerDecoration(getSelf());
        itemDecoration.setMargins(ScreenUtils2.dip2px(getSelf(), 75),
                ScreenUtils2.dip2px(getSelf(), 15));
        itemDecoration.setShowLastDivider(true);
        recyclerView.addItemDecoration(itemDecoration);
        // Built over the shared records list, which the loader also receives.
        fansAdapter = new FansAdapter(getSelf(), records);
    }

    /**
     * Renders one user per row with avatar, name, resume and follow button, and owns the follow
     * request plus the state updates from events.
     */
    public class FansAdapter extends BaseQuickAdapter<PageAllUserBean.DataBean.RecordsBean, BaseViewHolder> {
        private BaseActivity activity;

        public FansAdapter(BaseActivity activity, List<PageAllUserBean.DataBean.RecordsBean> data) {
            super(R.layout.item_community_user, data);
            this.activity = activity;
            // The handler reads from the same data list the rows display, so the clicked position
            // maps to the shown record and opens that user's page by id.
            setOnItemClickListener((adapter, view, position) -> {
                PageAllUserBean.DataBean.RecordsBean item = data.get(position);
                OthersPageActivity.jumpToMe(activity, item.getId());
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, PageAllUserBean.DataBean.RecordsBean item) {
            ImageView iv = helper.getView(R.id.iv);
            ImageLoader.load2(activity, item.getAvatarUrl(), iv);
            // The level badge is always hidden in this list.
            helper.getView(R.id.tv_level).setVisibility(View.GONE);
            helper.setText(R.id.tv_name, item.getUserName())
                    .setText(R.id.tv_content, item.getIndividualResume());
            TextView textView = helper.getView(R.id.tv_click);
            // HomeViewHelper.setFollowStatusByCode sets the button from the current followed value, so a rebind
            // reflects any change.
            HomeViewHelper.setFollowStatusByCode(activity, item.getId(), item.getFollowed(), textView);
            // Set again on each bind, so a recycled button acts on the item it now shows.
            textView.setOnClickListener(v -> onFollowClick(item, v));
        }

        private void onFollowClick(PageAllUserBean.DataBean.RecordsBean item, View v) {
            follow(item);
        }

        private void follow(PageAllUserBean.DataBean.RecordsBean item) {
            // Shows a progress dialog with an empty message before the request. On success, the
            // state string the server returns replaces the record's followed value.
            ProgressDialog2.show(activity, "");
            PalmPlanetApi.getUserFollow2(item.getId()).subscribe(new BaseSubscriber<UserFollowBean>(activity) {
                @Override
                protected void onSuccess(UserFollowBean bean) {
                    updateFollowState(bean.getData(), item);
                }
            });
        }

        private void updateFollowState(String state, PageAllUserBean.DataBean.RecordsBean item) {
            item.setFollowed(state);
            // Redraws every row, because only the record is known here and not its position.
            notifyDataSetChanged();
        }

        /**
         * 更新对应用户的关注状态
         */
        public void onUserEvent(SearchItem item) {
            // A null event or an empty list does nothing.
            if (item == null || getData() == null || getData().size() <= 0)
                return;
            // Only USER events apply: the event's name is matched against user ids, and its
            // description becomes the new state. E.g. name "42" with description "1" sets user
            // 42's followed value to "1" and redraws.
            if (item.getType() == SearchItem.ItemType.USER) {
                for (int i = 0; i < getData().size(); i++) {
                    PageAllUserBean.DataBean.RecordsBean bean = (PageAllUserBean.DataBean.RecordsBean) getData().get(i);
                    if (bean.getId().equals(item.getName())) {
                        updateFollowState(item.getDescription(), (PageAllUserBean.DataBean.RecordsBean) getData().get(i));
                        // Stops at the first match, so if ids repeat only the first record is
                        // updated.
                        break;
                    }
                }

            }
        }
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }
}
