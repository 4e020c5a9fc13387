/*
 * Edits a saved plan's stops and hotel for each day, then sends the whole plan back to the server.
 * initData reads the plan id, builds the day strip, the sortable stop list and the map; initViews
 * then loads the plan, which needs that id already set. The loaded plan lives in dayInfos,
 * dayLines and dayHotels, all indexed by day number, while lines backs the visible stop list for
 * selectedDay. Drags, deletions and DayLineHolder events change both lines and dayLines. Finish
 * posts every day in order; cancel asks first and then leaves without saving.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.event.DayLineHolder;
import com.pf.palmplanet.event.EmptyMarkerC;
import com.pf.palmplanet.model.ComDataBean;
import com.pf.palmplanet.model.customization.MadeDetailBean;
import com.pf.palmplanet.model.customization.MadeEditDetailBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.destination.DntionMapNavigateActivity;
import com.pf.palmplanet.ui.adapter.custom.MadeRowDaysAdapter;
import com.pf.palmplanet.ui.adapter.custom.MadeSortAdapter;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.util.location.LocationHelper;
import com.pf.palmplanet.util.location.MapHelper;
import com.pf.palmplanet.util.location.MapNavigator;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;
import com.pf.palmplanet.widget.drag.DragSortHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JourneyDetailEditActivity extends BaseActivity implements
		AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter {

	@Bind(R.id.map)
	MapView mapView;
	@Bind(R.id.rv_days)
	RecyclerView rvDays;
	@Bind(R.id.recyclerView)
	RecyclerView recyclerView;
	@Bind(R.id.ll_bottom)
	LinearLayout llBottom;

	@Bind(R.id.ll_root_item)
	View llRootItem;
	@Bind(R.id.iv_icon_item)
	ImageView ivIconItem;
	@Bind(R.id.iv_right_item)
	ImageView ivRightItem;
	@Bind(R.id.tv_name)
	TextView tvName;

	protected MadeRowDaysAdapter daysAdapter;
	protected MadeSortAdapter sortAdapter;

	/**
	 * One entry per day, added in order by loadPlan; its index is what selectedDay points at.
	 */
	protected List<MadeDetailBean.DataBean.DayInfoBean> dayInfos = new ArrayList<>();
	protected List<MadeEditDetailBean.DataBean.DayLineBean.LineBean> lines = new ArrayList<>();

	/**
	 * Day number to stop list. The LinkedHashMap keeps the 0..totalDay-1 order in which loadPlan
	 * inserts the days, and savePlan depends on that order.
	 */
	public LinkedHashMap<Integer, List<MadeEditDetailBean.DataBean.DayLineBean.LineBean>> dayLines = new LinkedHashMap<>();
	/**
	 * Holds an entry only for days that have a hotel; get returns null for the others, which hides
	 * the hotel header.
	 */
	public HashMap<Integer, MadeEditDetailBean.DataBean.DayLineHotelsBean> dayHotels = new HashMap<>();
	/**
	 * 当前天数
	 */
	public int selectedDay = 0;
	@Bind(R.id.tv_tip_delete)
	View tvTipDelete;

	private String planId;


	/**
	 * This is the only overload that opens this screen; its "id" extra becomes planId in initData.
	 */
	public static void jumpToMe(BaseActivity context, String id) {
		Intent intent = new Intent();
		intent.putExtra("id", id);
		context.startActivityWithAnimation(intent, JourneyDetailEditActivity.class);
	}

	/**
	 * Starts the map navigation screen, not this one, passing city id, coordinates and the isLoc
	 * flag.
	 */
	public static void jumpToMe(BaseActivity context, String cityId, double lat, double lng, boolean isLoc) {
		Intent intent = new Intent();
		intent.putExtra("cityId", cityId);
		intent.putExtra("lat", lat);
		intent.putExtra("lng", lng);
		intent.putExtra("isLoc", isLoc);
		context.startActivityWithAnimation(intent, DntionMapNavigateActivity.class);
	}

	public static void jumpToMe(BaseActivity context, String cityId, double lat, double lng) {
		Intent intent = new Intent();
		intent.putExtra("cityId", cityId);
		intent.putExtra("lat", lat);
		intent.putExtra("lng", lng);
		context.startActivityWithAnimation(intent, DntionMapNavigateActivity.class);
	}

	@Override
	protected BaseActivity getSelf() {
		return this;
	}
	@Override
	protected boolean isTranslucentStatus() {
		return true;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_journey_detail_edit;
	}

	@Override
	protected void initViews() {
		// Uses planId, which initData reads from the intent.
		loadPlan(planId);
	}

	@Override
	protected int getRightIconRes() {
		return R.drawable.more_white32;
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
	public void initData() {
		findViewById(R.id.iv_title_right).setVisibility(View.GONE);//三点隐藏
		planId = getIntent().getStringExtra("id");

		BottomSheetBehavior.from(llBottom);

		initDayList();
		initSortList();
		this.initMap();
		// This first call runs before any plan is loaded, so dayInfos is empty and it only hides
		// the header and sets its icons.
		refreshHotelHeader();
	}

	/**
	 * Hides the header first and shows it again only when the selected day has a hotel entry. With
	 * hotels stored for days 0 and 2, selecting day 1 leaves it hidden.
	 */
	private void refreshHotelHeader() {
		llRootItem.setVisibility(View.GONE);
		ivIconItem.setImageResource(R.drawable.hotel1);
		ivRightItem.setImageResource(R.drawable.change_gray);

		if (dayInfos.size() <= 0) return;
		MadeDetailBean.DataBean.DayInfoBean dayInfoBean = dayInfos.get(selectedDay);
		int dayNum = dayInfoBean.getDayNum();
		MadeEditDetailBean.DataBean.DayLineHotelsBean dayLineOfHotels = dayHotels.get(dayNum);
		if (dayLineOfHotels != null) {
			llRootItem.setVisibility(View.VISIBLE);
			tvName.setText(dayLineOfHotels.getPoint().getPointName());
		}
	}

	/**
	 * The parameter shadows the field. Callers assign the field first, because the other handlers
	 * read the field and not this argument.
	 */
	private void selectDay(int selectedDay) {
		if (dayInfos.size() <= 0) return;
		MadeDetailBean.DataBean.DayInfoBean dayInfoBean = dayInfos.get(selectedDay);
		// Clearing first leaves exactly one highlighted day chip.
		daysAdapter.clearSelection();
		dayInfoBean.setSelect(true);
		int dayNum = dayInfoBean.getDayNum();
		daysAdapter.notifyDataSetChanged();
		List<MadeEditDetailBean.DataBean.DayLineBean.LineBean> lineBeans = dayLines.get(dayNum);
		this.sortAdapter.refreshData(lineBeans, true);
		refreshHotelHeader();
	}

	private void initDayList() {
		rvDays.setNestedScrollingEnabled(false);
		rvDays.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getSelf(), ScrollTopPoiLinearLayoutManager.HORIZONTAL, false));
		daysAdapter = new MadeRowDaysAdapter(getSelf(), dayInfos);
		rvDays.setAdapter(daysAdapter);
		rvDays.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(getSelf(), 15), ScreenUtils2.dip2px(getSelf(), 10)));
		daysAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The field must hold the new position before selectDay, since moveLine,
				// deleteLine, onViewClicked and the event handler all read it.
				selectedDay = position;
				selectDay(selectedDay);
			}
		});
	}

	private void finishActivity() {
		// Calls the base exit directly, skipping the confirmation that this class's exitActivity
		// shows.
		super.exitActivity();
	}

	private void initSortList() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getSelf()));
		recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(getSelf(), 15), ScreenUtils2.dip2px(getSelf(), 15)));
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setFocusableInTouchMode(false);

		// Row positions from the adapter index into lines, as the child-click handler below shows.
		sortAdapter = new MadeSortAdapter(this, lines);
		recyclerView.setAdapter(sortAdapter);

		sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
			}
		});

		sortAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// A row's iv_right_item is handled here by the adapter. The hotel header's view
				// with the same id goes to onViewClicked instead.
				if (view.getId() == R.id.iv_right_item) {
					MadeEditDetailBean.DataBean.DayLineBean.LineBean lineBean = lines.get(position);
					// The stop is removed locally only after the server call succeeds.
					deleteLine(planId, lineBean);
				}
			}
		});

		DragSortHelper.attach(getSelf(), recyclerView, sortAdapter, lines, new DragSortHelper.OnItemMoveListener() {
			@Override
			public void onItemMove(int from, int to) {
				// Moving during a layout pass is deferred until the layout is done
				if (recyclerView.isComputingLayout()) {
					recyclerView.post(new Runnable() {
						@Override
						public void run() {
							moveLine(from, to);
						}
					});
				} else {
					moveLine(from, to);
				}
			}
		}, 0).attachToRecyclerView(recyclerView);
	}

	/**
	 * After the adapter's move, the selected day's list in dayLines is refilled from lines, so
	 * savePlan sends the new order.
	 */
	private void moveLine(int from, int to) {
		sortAdapter.onItemMove(from, to);

		MadeDetailBean.DataBean.DayInfoBean dayInfoBean = dayInfos.get(selectedDay);
		int dayNum = dayInfoBean.getDayNum();
		List<MadeEditDetailBean.DataBean.DayLineBean.LineBean> lineBeans = dayLines.get(dayNum);
		lineBeans.clear();
		lineBeans.addAll(lines);
	}

	private void deleteLine(String id, MadeEditDetailBean.DataBean.DayLineBean.LineBean lineBean) {
		ProgressDialog2.show(getSelf(), "删除中");
		MadeDetailBean.DataBean.DayInfoBean dayInfoBean = dayInfos.get(selectedDay);
		int day = dayInfoBean.getDayNum();
		// Sends dayNum + 1, so the first day, 0, goes out as 1.
		PalmPlanetApi.getComDataByDay(day + 1, id, lineBean.getPoint().getPointId()).subscribe(new BaseSubscriber<ComDataBean>(getSelf()) {
			@Override
			protected void onSuccess(ComDataBean comDataBean) {
				lines.remove(lineBean);
				List<MadeEditDetailBean.DataBean.DayLineBean.LineBean> lineBeans = dayLines.get(dayInfos.get(selectedDay).getDayNum());
				lineBeans.remove(lineBean);
				sortAdapter.notifyAndSave();
			}
		});
	}

	/**
	 * Rebuilds all three day maps from the response, then reselects the current selectedDay, which
	 * is 0 on first load. Day i reads getDayLine().get(i), so the response must hold a line entry
	 * for each of totalDay days.
	 */
	private void loadPlan(String id) {
		ProgressDialog2.show(this, "");
		PalmPlanetApi.getMadeEditDetail(id).subscribe(new BaseSubscriber<MadeEditDetailBean>(this) {
			@Override
			protected void onSuccess(MadeEditDetailBean madeDetailBean) {
				MadeEditDetailBean.DataBean data = madeDetailBean.getData();
				// With no data the old state stays and no day is reselected.
				if (data == null) return;
				dayInfos.clear();
				dayLines.clear();
				dayHotels.clear();
				for (int i = 0; i < data.getTotalDay(); i++) {
					dayInfos.add(new MadeDetailBean.DataBean.DayInfoBean(i));
					dayLines.put(i, data.getDayLine().get(i).getLine());

					// The hotel list may be missing or shorter than the day count; days beyond it
					// get no entry.
					if(data.getDayLineHotels() != null && data.getDayLineHotels().size() > i){
						dayHotels.put(i,data.getDayLineHotels().get(i));
					}
				}
				selectDay(selectedDay);
			}
		});
	}

	/**
	 * Each day becomes a map holding only "line". The day number is not sent, so a day's position
	 * in the list carries it: with 3 days, index 0 holds day 0's stops.
	 */
	private void savePlan(String id) {
		ProgressDialog2.show(this, "保存中");
		final List<Map<String, Object>> mapList = new ArrayList<>();
		Iterator<Map.Entry<Integer, List<MadeEditDetailBean.DataBean.DayLineBean.LineBean>>> iterator = dayLines.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, List<MadeEditDetailBean.DataBean.DayLineBean.LineBean>> next = iterator.next();
			HashMap<String, Object> map = new HashMap<>();
			map.put("line", next.getValue());
			mapList.add(map);
		}

		PalmPlanetApi.saveDayLineScenics(id, mapList).subscribe(new BaseSubscriber<BaseResponse>(this) {
			@Override
			protected void onSuccess(BaseResponse comDataBean) {
				// The EmptyMarkerC event goes out before this screen closes.
				EventBus.getDefault().post(new EmptyMarkerC());
				finishTopActivity();
			}
		});
	}

	@Override
	public void exitActivity() {
		// The first callback is null, and the second leaves through finishActivity, discarding the
		// edits.
		PopupHelper.showConfirmWithButtons(getSelf(), "提示",
				"取消后将不保存编辑后的行程",
				"再想一下",
				"立即取消",
				null, () -> finishActivity());
	}

	@OnClick({R.id.tv_tip_delete, R.id.tv_cancel,R.id.iv_right_item,R.id.btn_add, R.id.btn_finish})
	public void onViewClicked(View view) {
		// These first two clicks return before dayInfos is read, so they work even with no plan
		// loaded.
		if (view.getId() == R.id.tv_tip_delete) {
			tvTipDelete.setVisibility(View.GONE);
			return;
		}
		if (view.getId() == R.id.tv_cancel) {
			exitActivity();
			return;
		}
		// Read before the switch, so the remaining clicks need at least one loaded day.
		MadeDetailBean.DataBean.DayInfoBean dayInfoBean = dayInfos.get(selectedDay);
		int dayNum = dayInfoBean.getDayNum();

		switch (view.getId()) {
			case R.id.iv_right_item:
				// The current hotel may be null when the day has none.
				MadeSelectHotelListActivity.jumpToMe(getSelf(),dayNum,planId, dayHotels.get(dayNum));
				break;

			case R.id.btn_add:
				MadeSelectSiteListActivity.jumpToMe(getSelf(), dayNum, planId, dayLines.get(dayNum));
				break;
			case R.id.btn_finish:
				savePlan(planId);
				break;
		}
	}

	/**
	 * Created once by MapHelper; later initMap calls reuse it.
	 */
	public AMap aMap;
	private String mapTag;

	/**
	 * 初始化地图
	 */
	public void initMap(){
		if (aMap == null) {
			aMap = MapHelper.initMap(getSelf(),mapView);
		}

		// This activity supplies the info window views and handles taps on them.
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return MapHelper.getInfoWindow(getSelf(),marker,mapTag);
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mapView is used straight after super.onCreate without the null check the other lifecycle
		// methods make, so it must already be bound by then.
		mapView.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mapView != null){
			mapView.onDestroy();
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Builds the navigation target from the marker's snippet and position.
		MapNavigator.showNavigation(getSelf(),MapNavigator.buildTarget(application,marker.getSnippet(),marker.getOptions().getPosition()));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(mapView != null){
			mapView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(mapView != null){
			mapView.onResume();
		}
	}

	@Override
	protected void onSaveInstanceState(android.os.Bundle outState) {
		super.onSaveInstanceState(outState);
		if(mapView != null){
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	protected void onStop() {
		// Location updates stop before the base onStop runs.
		LocationHelper.getInstance(getSelf(),application).stopLocation();
		super.onStop();
	}


	//监听
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void testEventBus(DayLineHolder dayLineHolder) {
		// Applies a picker result to whichever day is selected when the event arrives. A list of
		// stops replaces that day's stops and reloads the visible list. Otherwise a point becomes
		// that day's hotel. When both are set, the stops win.
		MadeDetailBean.DataBean.DayInfoBean dayInfoBean = dayInfos.get(selectedDay);
		int dayNum = dayInfoBean.getDayNum();
		if(dayLineHolder.getLines() != null){
			// Replacing an existing key keeps the day's place in the LinkedHashMap, so the save
			// order is unchanged.
			dayLines.put(dayNum,dayLineHolder.getLines());
			this.sortAdapter.refreshData(dayLineHolder.getLines(), true);
		} else if(dayLineHolder.getPoint() != null){
			dayHotels.put(dayNum,new MadeEditDetailBean.DataBean.DayLineHotelsBean(dayLineHolder.getPoint()));
			refreshHotelHeader();
		}
	}
}
