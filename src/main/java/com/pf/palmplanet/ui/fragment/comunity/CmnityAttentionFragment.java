/*
 * Shows the community feed of followed content as a vertical list of travel posts, with a header
 * holding two tabbed lists: topics and city pies. initRecyclerView builds the adapter over
 * records, initViews attaches the header and its tab switching, and initData wraps the list in a
 * PagedListLoader and starts loading. The header lists are fetched apart from the paged posts.
 * Each one reloads when a SearchItem event of its type arrives on the main thread. The cities and
 * topics lists, the paging hooks and fields such as recyclerView and activity come from the base
 * fragment.
 */
package com.pf.palmplanet.ui.fragment.comunity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.common.FeedScope;
import com.pf.palmplanet.event.SearchItem;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.model.cmnity.CityPieListBean;
import com.pf.palmplanet.model.cmnity.CmnityTopicBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.activity.comunity.CommunityAttentionActivity;
import com.pf.palmplanet.ui.adapter.community.CommunityAttentionTravelAdapter;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区关注
 */
public class CmnityAttentionFragment extends CommunityAttentionBaseFragment implements View.OnClickListener {

    /**
     * The header views below are looked up by hand in createHeaderView, because they live in the
     * separately inflated header and not in the fragment layout the binder searches.
     */
    RadioButton radioTopic;
    @Bind(R.id.iv_pub)
    View ivPub;
    RadioGroup tabGroup;
    TextView topAllView;
    RecyclerView topicList;
    RecyclerView cityPieList;

    /**
     * Created in initData and called by getCurrentPage and requestData, so neither of those may
     * run before initData.
     */
    private PagedListLoader presenter;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    private CommunityAttentionTravelAdapter travelAdapter;
    private List<BlogPlanetCommunityBean.DataBean.RecordsBean> records = new ArrayList<>();

    private View createHeaderView() {
        // Inflated against the list's parent with attachToRoot false, so layout params resolve
        // while the adapter ends up owning the header view.
        View view = getLayoutInflater().inflate(R.layout.header_cmnity_attention_fragment, (ViewGroup) recyclerView.getParent(), false);
        radioTopic = (RadioButton) view.findViewById(R.id.rb_topic);
        RadioButton radioCityPie = (RadioButton) view.findViewById(R.id.rb_city_pie);
        tabGroup = (RadioGroup) view.findViewById(R.id.group);
        topAllView = (TextView) view.findViewById(R.id.tv_top_all);
        topicList = (RecyclerView) view.findViewById(R.id.rv_topic);
        cityPieList = (RecyclerView) view.findViewById(R.id.rv_city_pie);
        topAllView.setOnClickListener(this);
        view.setBackgroundResource(R.drawable.shape_gradient_white);
        return view;
    }

    private void setupHeaderLists() {
        setupTopicRecycler(topicList, FeedScope.ATTENTION_ALL);
        setupCityPieRecycler(cityPieList, FeedScope.ATTENTION_ALL);

        // The listener is registered before check() below, so the selection made there can reach
        // onTabChanged.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChanged(group, checkedId));

        topicList.setVisibility(View.GONE);
        cityPieList.setVisibility(View.GONE);

        tabGroup.check(R.id.rb_topic);
    }

    /**
     * Shows exactly one of the two header lists. Any other checked id, such as -1 after a cleared
     * check, leaves visibility as it was.
     */
    private void onTabChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_topic) {
            topicList.setVisibility(View.VISIBLE);
            cityPieList.setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_city_pie) {
            topicList.setVisibility(View.GONE);
            cityPieList.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(SearchItem event) {
        // Only TOPIC and CITY_PIE events trigger a reload; other item types are ignored.
        if (event.getType() == SearchItem.ItemType.TOPIC) {
            loadTopics();
        } else if (event.getType() == SearchItem.ItemType.CITY_PIE) {
            loadCityPies();
        }
    }

    /*下面是列表相关*/

    @Override
    public void initData() {
        // Requires travelAdapter, so initRecyclerView must already have run. Retrying from the
        // error state restarts paging at the first page.
        presenter = new PagedListLoader<>(activity, swipeRefreshLayout, recyclerView, stateLayout, records, travelAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onRetry() {
                loadFirstPage();
            }

            @Override
            public void onEmpty() {

            }
        });
        loadData();//首次加载数据
    }

    @Override
    protected void initViews() {
        // Everything after this line dereferences travelAdapter, which initRecyclerView creates,
        // so that must have happened by now.
        super.initViews();
        // 创建 header
        travelAdapter.addHeaderView(createHeaderView());
        // 给 header 的列表加上数据
        setupHeaderLists();
        // 加上点击监听
        activity.setClickHideListener(ivPub, (int) bounceMargin);
        activity.addGoToTopButton((FrameLayout) findView(R.id.fl_parent), recyclerView);
    }

    @Override
    protected int getCurrentPage() {
        return presenter.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return travelAdapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_top_all) {
            // Passes 0 when the topic tab is checked and 1 otherwise. With city pies selected, the
            // activity opens with index 1.
            CommunityAttentionActivity.jumpToMe(activity, radioTopic.isChecked() ? 0 : 1);
        }
    }

    @Override
    protected void requestData(int pageIndex, int pageSize) {
        // Fetches one page of posts and hands presenter in to receive the result.
        PalmPlanetApi.loadBlogsAlt5(activity, pageIndex, pageSize, presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cmnity_find;
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils2.dip2px(activity, 15)));
        // The same records list goes to the adapter here and to the presenter in initData.
        travelAdapter = new CommunityAttentionTravelAdapter(activity, records);
    }

    /**
     * The header lists and the first page are requested one after another without waiting. Each
     * request updates its own view when it succeeds.
     */
    protected void loadData() {
        // 加载 header 数据
        loadTopics();
        loadCityPies();
        //加载列表数据
        loadFirstPage();
    }

    public void loadCityPies() {
        PalmPlanetApi.getCityPieListAlt().subscribe(new BaseSubscriber<CityPieListBean>(activity) {
            @Override
            protected void onSuccess(CityPieListBean bean) {
                // Refills the shared list in place and redraws the whole city-pie list. On failure
                // this method does not run, so the old items stay.
                cities.clear();
                cities.addAll(bean.getData());
                cityPieList.getAdapter().notifyDataSetChanged();
            }
        });
    }

    protected void loadTopics() {
        PalmPlanetApi.getCmnityTopicsAlt().subscribe(new BaseSubscriber<CmnityTopicBean>(activity) {
            @Override
            protected void onSuccess(CmnityTopicBean bean) {
                // The same in-place refresh, applied to the topics list and its adapter.
                topics.clear();
                topics.addAll(bean.getData());
                topicList.getAdapter().notifyDataSetChanged();
            }
        });
    }
}
