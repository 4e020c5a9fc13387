/*
 * Lists travel routes page by page, narrowed by a route-type tab, a search keyword, a city, a sort
 * option, day tags and a price range. Each change to one of these inputs stores the new value in a
 * field and calls loadFirstPage, which scrolls the list to the top after the base reload.
 * requestData then reads all of those fields and passes them, with the page index and limit, to
 * PalmPlanetApi.loadTravelRoutesFiltered, which reports back to listLoader. The tabs and the sort
 * and day menus come from two network calls started in initViews. The city, the initial tab code
 * and the keyword arrive as intent extras read in initData.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ViewUtils;
import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.event.CitySelectItem;
import com.pf.palmplanet.model.dnation.MenuFilterInBean;
import com.pf.palmplanet.model.home.MenuTravelFilterBean;
import com.pf.palmplanet.model.home.TravelIndexRadioBean;
import com.pf.palmplanet.model.home.TravelRoutePageBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.destination.siderbar.NewDWholeCityLetterActivity;
import com.pf.palmplanet.ui.adapter.home.HomeTravelAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.RedDotUtils;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;
import com.pf.palmplanet.widget.popup.Anchor1ColPopup;
import com.pf.palmplanet.widget.popup.AnchorMuiltyPopup;
import com.pf.palmplanet.widget.popup.AnchorPriceBarPopup;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 景点路线列表
 */
public class DntionTripRouteListActivity extends BaseRecyclerListActivity {

	/**
	 * Created in initRecyclerView and handed to the loader in initViews, so initRecyclerView has
	 * to run first or the loader receives null.
	 */
	private HomeTravelAdapter travelAdapter;
	/**
	 * Holds the paging state: getCurrentPage reads its page, and requestData passes it as the
	 * receiver of results.
	 */
	private PagedListLoader<TravelRoutePageBean.DataBean.RecordsBean, HomeTravelAdapter> listLoader;
	@Bind(R.id.tv1)
	TextView tv1;
	@Bind(R.id.ll1)
	LinearLayout ll1;
	@Bind(R.id.tv2)
	TextView tv2;
	@Bind(R.id.ll2)
	LinearLayout ll2;
	@Bind(R.id.tv3)
	TextView tv3;
	@Bind(R.id.ll3)
	LinearLayout ll3;
	@Bind(R.id.tv4)
	TextView tv4;
	@Bind(R.id.ll4)
	LinearLayout ll4;
	@Bind(R.id.ll_anchor)
	LinearLayout llAnchor;

	/**
	 * Each popup stays null until its data is set up; onViewClicked checks for null before showing
	 * one.
	 */
	private Anchor1ColPopup sortPopup;
	private AnchorMuiltyPopup dayPopup;
	private AnchorPriceBarPopup pricePopup;

	@Bind(R.id.state_layout)
	StateLayout stateLayout;
	@Bind(R.id.fl_parent)
	FrameLayout flParent;
	@Bind(R.id.rl_title)
	LinearLayout rlTitle;
	@Bind(R.id.et_search)
	ClearEditText etSearch;
	@Bind(R.id.tv_city)
	TextView tvCity;
	@Bind(R.id.iv_title_r_center)
	ImageView ivTitleRCenter;
	@Bind(R.id.iv_title_right)
	ImageView ivTitleRight;
	/**
	 * The same list instance is passed to both the adapter and the loader.
	 */
	private List<TravelRoutePageBean.DataBean.RecordsBean> records = new ArrayList<>();

	@Bind(R.id.tabLayout)
	TabLayout tabLayout;

	@Bind(R.id.v_info_dot)
	View vInfoDot;
	/**
	 * Both start from intent extras. CitySelectItem events replace cityName, while tabCodeLast is
	 * used only to pick the initial tab.
	 */
	String cityName;
	String tabCodeLast;
	/**
	 * Tab data in tab order; updateTabState uses a tab's position to index this list.
	 */
	private List<TravelIndexRadioBean.DataBean> tabItems;
	private TravelIndexRadioBean.DataBean selectedTab;
	/**
	 * Null until the user picks a sort option. filterTags, minPrice and maxPrice likewise stay
	 * null until their popups report, and they are passed to the request as they are.
	 */
	private MenuFilterInBean selectedFilter;
	private List<String> filterTags;
	private String minPrice;
	private String maxPrice;


	/**
	 * Takes a raw List from the day popup callback, stores it and requests a fresh first page.
	 */
	private void setFilterTags(List filterTags) {
		this.filterTags = filterTags;
		loadFirstPage();
	}

	/**
	 * Handles only the search IME action: it hides the keyboard, shows a progress dialog and
	 * reloads with the box's current text as the keyword. Returning true consumes the action;
	 * returning false leaves other actions to their default handling.
	 */
	private boolean onSearchSubmit(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			ProgressDialog2.show(getSelf(), "");
			loadFirstPage();
			return true;
		}
		return false;

	}

	private void setPriceRange(String min, String max) {
		this.minPrice = min;
		this.maxPrice = max;
		loadFirstPage();
	}

	/**
	 * checkedPos is discarded; only the filter is stored, and its code becomes the sort parameter.
	 */
	private void setSortFilter(MenuFilterInBean checkedFilter, int checkedPos) {
		this.selectedFilter = checkedFilter;
		loadFirstPage();
	}

	/**
	 * The price slot is always shown with a fixed label, whatever the filter menu response
	 * contains.
	 */
	private void initPricePopup() {
		ll4.setVisibility(View.VISIBLE);
		tv4.setText("筛选");
		pricePopup = new AnchorPriceBarPopup(getSelf(), llAnchor, tv4, (min, max) -> setPriceRange(min, max));
	}

	/**
	 * The anchor row and the third slot are hidden before the request. If the response has no data
	 * the row stays hidden; otherwise the sort and day slots are both built from the same data.
	 */
	private void loadFilterMenu() {
		llAnchor.setVisibility(View.GONE);
		ll3.setVisibility(View.GONE);
		Observable<MenuTravelFilterBean> call = PalmPlanetApi.getTravelMenuFilter();
		call.subscribe(
				new BaseSubscriber<MenuTravelFilterBean>(getSelf(), stateLayout, swipeRefreshLayout, null) {
					@Override
					protected void onSuccess(MenuTravelFilterBean t) {
						MenuTravelFilterBean.DataBean data = t.getData();
						if (data == null) {
							llAnchor.setVisibility(View.GONE);
							return;
						}
						llAnchor.setVisibility(View.VISIBLE);
						initSortFilter(data);
						initDaysFilter(data);

					}
				});
	}


	/**
	 * Expects the tab's custom view to be a TextView. Selecting a tab stores the item at that
	 * tab's position and reloads; unselecting only removes the bold style.
	 */
	private void updateTabState(TabLayout.Tab tab, boolean isTabSelected) {
		TextView tvView = (TextView) tab.getCustomView();
		HomeViewHelper.setTextBold(tvView, isTabSelected);
		if (isTabSelected) {
			// 切换了tab 。 需要重新查询新的数据
			selectedTab = tabItems.get(tab.getPosition());
			loadFirstPage();
		}

	}

	public static String getMePath() {
		return DntionTripRouteListActivity.class.getName();
	}


	@Override
	protected int getRightIconRes() {
		return R.drawable.more_black;
	}

	/**
	 * The extra keys must match the ones read in initData; mName becomes the initial search
	 * keyword.
	 */
	public static void jumpToMe(BaseActivity activity, String checkedTypeCode, String cityName, String mName) {
		Intent it = new Intent();
		it.putExtra("tabCodeLast", checkedTypeCode);
		it.putExtra("cityName", cityName);
		it.putExtra("destinationName", mName);
		activity.startActivityWithAnimation(it, DntionTripRouteListActivity.class);
	}


	/**
	 * The day slot is shown only when daysName is non-empty, and the popup is created only for a
	 * non-empty day list. A slot that is shown but has no list therefore ignores taps.
	 */
	private void initDaysFilter(MenuTravelFilterBean.DataBean data) {
		ll2.setVisibility(StringUtils.isEmptyOrNullString(data.getDaysName()) ? View.GONE : View.VISIBLE);
		String tvName = data.getDaysName();
		tv2.setText(tvName);

		List<MenuFilterInBean> dayFilters = data.getDays();
		if (dayFilters != null && dayFilters.size() > 0) {
			dayPopup = new AnchorMuiltyPopup(getSelf(),
					dayFilters,
					llAnchor,
					tv2,
					tags -> setFilterTags(tags)
			);
		}

	}

	/**
	 * Any scroll hides the soft keyboard; editor actions from the search box are routed to
	 * onSearchSubmit.
	 */
	private void initListeners() {
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				KeyboardUtils.hideKeyboard(getSelf());
			}
		});
		etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchSubmit(v, actionId, event));
	}

	/**
	 * A tab whose value equals tabCodeLast is selected before the listener is attached, so no
	 * callback fires for it; the explicit updateTabState call afterwards does the styling and the
	 * first load. Example: with values A, B and C and tabCodeLast B, index becomes 1 and tab 1 is
	 * bolded and loaded. With no match, index stays 0 and the first item becomes selectedTab.
	 */
	private void initTabs() {
		if (tabItems == null) {
			return;
		}
		int index = 0;
		for (int i = 0; i < tabItems.size(); i++) {
			TravelIndexRadioBean.DataBean data = tabItems.get(i);
			TabLayout.Tab tab = tabLayout.newTab();
			tabLayout.addTab(tab.setText(data.getLabel()));
			if (!StringUtils.isEmptyOrNullString(tabCodeLast) &&
					tabCodeLast.equals(data.getValue())
			) {
				selectedTab = data;
				tab.select();
				index = i;
			}
		}
		HomeViewHelper.styleTabs(getSelf(), tabLayout);
		updateTabState(tabLayout.getTabAt(index), true);
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				updateTabState(tab, true);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				updateTabState(tab, false);

			}

			// Reselecting does nothing, so tapping the current tab does not reload.
			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}


	@Override
	protected void initTitleBar() {
		super.initTitleBar();

	}

	/**
	 * The tab row stays hidden unless a non-empty tab list arrives. With a null or empty list,
	 * selectedTab remains null, and requestData then sends an empty route type.
	 */
	public void loadTravelIndex() {
		ViewUtils.setViewsVisible(false, tabLayout);
		Observable<TravelIndexRadioBean> call = PalmPlanetApi.getTravelIndexRadioAlt();
		call.subscribe(
				new BaseSubscriber<TravelIndexRadioBean>(getSelf(), stateLayout, swipeRefreshLayout, null) {
					@Override
					protected void onSuccess(TravelIndexRadioBean t) {
						tabItems = t.getData();
						if (tabItems != null && tabItems.size() > 0) {
							ViewUtils.setViewsVisible(true, tabLayout);
							initTabs();
						}
					}
				});
	}


	/**
	 * Follows the same pattern as initDaysFilter: the slot's visibility follows sortWayName, and
	 * the popup exists only for a non-empty sort list.
	 */
	public void initSortFilter(MenuTravelFilterBean.DataBean data) {

		ll1.setVisibility(StringUtils.isEmptyOrNullString(data.getSortWayName()) ? View.GONE : View.VISIBLE);
		String tvName = data.getSortWayName();
		tv1.setText(tvName);


		List<MenuFilterInBean> sortFilters = data.getSortWay();

		if (sortFilters != null && sortFilters.size() > 0) {
			sortPopup = new Anchor1ColPopup(getSelf(),
					sortFilters,
					llAnchor,
					tv1,
					(checkedFilter, checkedPos) -> setSortFilter(checkedFilter, checkedPos)
			);

		}
	}

	/**
	 * The loader is created before the filter-menu and tab requests that can trigger loads through
	 * it, and before the price popup is set up.
	 */
	@Override
	protected void initViews() {
		// onRetry reloads the first page when the error view's retry is tapped.
		listLoader = new PagedListLoader<>(getSelf(), swipeRefreshLayout, recyclerView, stateLayout,
				records, travelAdapter,
				new PagedListLoader.LoadListener() {
					@Override
					public void onEmpty() {
						// An empty result shows the generic empty view inside stateLayout.
						EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
					}

					@Override
					public void onRetry() {
						loadFirstPage();

					}
				});
		initPricePopup();
		loadFilterMenu();

		loadTravelIndex();
	}

	/**
	 * Reads the extras written by jumpToMe. The destination name prefills the search box, with the
	 * cursor moved to its end, so it becomes the keyword of the first request.
	 */
	@Override
	public void initData() {
		super.initData();
		cityName = getIntent().getStringExtra("cityName");
		tabCodeLast = getIntent().getStringExtra("tabCodeLast");
		String destinationName = getIntent().getStringExtra("destinationName");
		etSearch.setText(destinationName);
		KeyboardUtils.moveCursorToEnd(etSearch);

		FrameLayout fl_parent = findViewById(R.id.fl_parent);
		addGoToTopButton(fl_parent, recyclerView);

		tvCity.setText(cityName);
		initListeners();
	}

	/**
	 * Runs on the main thread because it updates tvCity. A selected city replaces cityName and
	 * restarts paging from the first page.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void comEventBus(CitySelectItem item) {
		cityName =
				item.getCitySelect().getCityName();
		tvCity.setText(cityName);
		loadFirstPage();
	}

	@Override
	protected int getCurrentPage() {
		return listLoader.getPage();
	}

	/**
	 * Every filter change ends here; scrolling to position 0 keeps the new first page in view
	 * instead of the old scroll offset.
	 */
	@Override
	public void loadFirstPage() {
		super.loadFirstPage();
		recyclerView.scrollToPosition(0);

	}

	/**
	 * The message badge dot is refreshed each time the screen resumes.
	 */
	@Override
	public void onResume() {
		super.onResume();
		RedDotUtils.refreshMessageBadge(getSelf(), vInfoDot);
	}


	/**
	 * Dispatches the six click-bound views by id. Each of the three filter slots calls
	 * showIfDismissed on its popup only if that popup exists.
	 */
	@OnClick({R.id.iv_title_r_center, R.id.ll1, R.id.ll2, R.id.tv_city, R.id.iv_title_right, R.id.ll4})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_city:
				NewDWholeCityLetterActivity.jumpToMe(getSelf());
				break;
			case R.id.ll1:
				if (sortPopup != null) {
					sortPopup.showIfDismissed();
				}
				break;
			case R.id.ll2:
				if (dayPopup != null) {
					dayPopup.showIfDismissed();
				}
				break;
			case R.id.ll4:
				if (pricePopup != null) {
					pricePopup.showIfDismissed();
				}
				break;
			case R.id.iv_title_r_center:
				PopMenu.openCustomerService(getSelf());
				break;
			case R.id.iv_title_right:
				PopMenu.showRouteShareMenuDefault(getSelf(), ivTitleRight);
				break;
		}
	}

	@Override
	protected BaseQuickAdapter getAdapter2() {
		return travelAdapter;
	}

	/**
	 * Example: with no tab item and no sort picked, the route type and sort code are both empty,
	 * and the keyword is the box's current text, which may be empty. i and defLimit are passed
	 * through unchanged.
	 */
	@Override
	protected void requestData(int i, int defLimit) {
		String keyword = etSearch.getText().toString();
		String travelRoutesType = selectedTab == null ? "" : selectedTab.getValue();

		String sortCode = StringUtils.isEmpty(selectedFilter) ? "" : selectedFilter.getCode();
		PalmPlanetApi.loadTravelRoutesFiltered(getSelf(),
				cityName,
				travelRoutesType,
				keyword,
				sortCode,
				filterTags,
				minPrice,
				maxPrice,
				i, defLimit, listLoader);
	}

	/**
	 * Sets the layout manager, a white background and 15dp spacing values, then creates
	 * travelAdapter over records; this must run before initViews uses the adapter.
	 */
	@Override
	protected void initRecyclerView() {
		recyclerView.setLayoutManager(
				new ScrollTopPoiLinearLayoutManager(getSelf()));
		recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
		recyclerView.addItemDecoration(new SpaceItemDecoration(false,
				ScreenUtils2.dip2px(getSelf(), 15.0F),
				ScreenUtils2.dip2px(getSelf(), 15.0F),
				ScreenUtils2.dip2px(getSelf(), 15.0F)

		));
		travelAdapter = new HomeTravelAdapter(getSelf(), records);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_denation_trip_route_list;
	}

	@Override
	public String getRightText() {
		return null;
	}

	@Override
	public String getTitleText() {
		return null;
	}


	@Override
	protected BaseActivity getSelf() {
		return this;
	}
}
