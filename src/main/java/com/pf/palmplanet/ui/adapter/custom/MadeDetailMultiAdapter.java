/*
 * Shows a journey plan as one flat list that mixes day headers, traffic legs, scenic spots and
 * hotels, with each item type mapped to a layout in the constructor. convert dispatches on the
 * item's type to a binder that reads the day or line bean, and then sets the bottom padding by
 * position. The binders fall back to empty strings when the point or cost part is missing. Apart
 * from the hotel binder, they are static and take the activity and holder as parameters instead of
 * reading adapter fields. refreshData replaces or appends list contents and redraws everything.
 */
package com.pf.palmplanet.ui.adapter.custom;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ScreenUtils2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.customization.MadeDetailBean;
import com.pf.palmplanet.model.customization.MadeDetailMultiBean;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.StringUtils;

import java.util.List;

public class MadeDetailMultiAdapter extends BaseMultiItemQuickAdapter<MadeDetailMultiBean, BaseViewHolder> {

	private BaseActivity activity;

	public MadeDetailMultiAdapter(BaseActivity mContext, List<MadeDetailMultiBean> data) {
		// The two-argument form passes isCanClick as false, so no item click listener is attached.
		this(mContext, data, false);
	}

	public MadeDetailMultiAdapter(BaseActivity mContext, List<MadeDetailMultiBean> data, boolean isCanClick) {
		super(data);
		this.activity = mContext;
		// Item types are registered by enum ordinal. SCENIC and HOTEL share one layout, so their
		// binders switch tv_scan_all and ll_price on or off for each row.
		addItemType(MadeDetailMultiBean.Type.DAY.ordinal(), R.layout.item_made_multi_day);
		addItemType(MadeDetailMultiBean.Type.TRAFFIC.ordinal(), R.layout.item_made_multi_traffic);
		addItemType(MadeDetailMultiBean.Type.SCENIC.ordinal(), R.layout.item_made_multi_place);
		addItemType(MadeDetailMultiBean.Type.HOTEL.ordinal(), R.layout.item_made_multi_place);

		// bindItemClick is called only when isCanClick is true.
		if (isCanClick) {
			bindItemClick(mContext, this, data);
		}
	}

	public static void bindItemClick(BaseActivity activity, BaseQuickAdapter adapter, List<MadeDetailMultiBean> data) {
		adapter.setOnItemClickListener((adapter1, view, position) -> {
			MadeDetailMultiBean element = data.get(position);
		});
	}

	@Override
	protected void convert(BaseViewHolder helper, MadeDetailMultiBean item) {
		// A type that matches no branch gets no content binding but still goes through the padding
		// step below.
		if (item.getType() == MadeDetailMultiBean.Type.DAY) {
			MadeDetailBean.DataBean.DayInfoBean dayInfoBean = item.getDayInfoBean();
			convertDay(activity, helper, dayInfoBean);
		} else if (item.getType() == MadeDetailMultiBean.Type.TRAFFIC) {
			MadeDetailBean.DataBean.DayLineBean.LineBean lineBean = item.getLineBean();
			convertTraffic(activity, helper, lineBean);
		} else if (item.getType() == MadeDetailMultiBean.Type.SCENIC) {
			MadeDetailBean.DataBean.DayLineBean.LineBean lineBean = item.getLineBean();
			convertScenic(activity, helper, lineBean);
		} else if (item.getType() == MadeDetailMultiBean.Type.HOTEL) {
			MadeDetailBean.DataBean.DayLineBean.LineBean lineBean = item.getLineBean();
			convertHotel(activity, helper, lineBean);
		}
		ViewGroup llRoot = helper.getView(R.id.ll_root);
		// Only the last position gets 70dp of bottom padding. Every other row resets it to 0,
		// because a reused holder would otherwise keep the padding.
		if (helper.getLayoutPosition() == getData().size() - 1) {
			//底部间距
			llRoot.setPadding(0, 0, 0, ScreenUtils2.dip2px(activity, 70));
		} else {
			llRoot.setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * With isClear true the contents are replaced, with false they are appended. Null or empty
	 * data adds nothing, but the clear (when asked) and the refresh still happen.
	 */
	public void refreshData(List<MadeDetailMultiBean> data, boolean isClear) {
		if (isClear) {
			getData().clear();
		}
		if (data != null && data.size() > 0) {
			getData().addAll(data);
		}
		notifyDataSetChanged();
	}

	/**
	 * A day row shows the day text and the city.
	 */
	public static void convertDay(Activity activity, BaseViewHolder helper, MadeDetailBean.DataBean.DayInfoBean item) {
		helper.setText(R.id.tv_day, item.getDay())
				.setText(R.id.tv_place, item.getCity());
	}

	public static void convertScenic(Activity activity, BaseViewHolder helper, MadeDetailBean.DataBean.DayLineBean.LineBean item) {
		ImageView ivIcon = helper.getView(R.id.iv_icon);
		// The scenic icon is fixed. The scan-all and price views are hidden here because the hotel
		// binder turns them on in the same shared layout.
		ivIcon.setImageResource(R.drawable.site1);

		View tvScanAll = helper.getView(R.id.tv_scan_all);
		tvScanAll.setVisibility(View.GONE);
		View llPrice = helper.getView(R.id.ll_price);
		llPrice.setVisibility(View.GONE);

		MadeDetailBean.DataBean.DayLineBean.LineBean.PointBean data = item.getPoint();
		MadeDetailBean.DataBean.DayLineBean.LineBean.WayCostBean wayCost = item.getWayCost();
		ImageView ivCover = helper.getView(R.id.iv);
		if (data != null) {
			ImageLoader.loadCached(data.getAvatarUrl(), ivCover);
		}

		// Every field starts empty so that a missing point or cost shows blanks instead of
		// leftover text from a reused holder.
		String title = "",score = "",address = "",playTime = "",distanceNext = "";
		// Example: time 2 and distance 3.5 give "建议游玩2小时" and "距离下一地点直线距离 3.5km".
		if (wayCost != null){
			//游玩时长
			playTime = "建议游玩" + wayCost.getTime() + "小时";
			//距离下一地点
			distanceNext = "距离下一地点直线距离 " + wayCost.getDistance() + "km";
		}
		if (data != null) {
			title = data.getPointName();
			score = data.getPointLevel();
			address = data.getAddress();
		}
		helper.setText(R.id.tv_title, title)
				.setText(R.id.tv_score, score)
				.setText(R.id.tv_tip, playTime)
				.setText(R.id.tv_address, address)
				.setText(R.id.tv_distance_next, distanceNext);
	}

	public static void convertTraffic(Activity activity, BaseViewHolder helper, MadeDetailBean.DataBean.DayLineBean.LineBean item) {
		ImageView ivIcon = helper.getView(R.id.iv_icon);
		ImageView ivFlag = helper.getView(R.id.iv_flag);

		MadeDetailBean.DataBean.DayLineBean.LineBean.PointBean pointBean = item.getPoint();
		MadeDetailBean.DataBean.DayLineBean.LineBean.ToPointBean toPointBean = item.getToPoint();
		MadeDetailBean.DataBean.DayLineBean.LineBean.WayCostBean wayCost  = item.getWayCost();
		// Every traffic leg gets the same plane icon and flag.
		ivIcon.setImageResource(R.drawable.made_plane_yan);
		ivFlag.setBackgroundResource(R.drawable.made_plane_blue);

		String timeDistance = "";
		String distanceNext = "";
		// Example: time 2 and distance 800 give "2h/800km". The same distance also fills the
		// next-place line.
		if (wayCost != null){
			//时长/距离
			timeDistance = wayCost.getTime() + "h/" + wayCost.getDistance() + "km";
			//距离下一地点
			distanceNext = "距离下一地点直线距离 " + wayCost.getDistance() + "km";
		}

		String pCity = "",pName = "";
		String toCity = "",toName = "";
		// Start labels come from point and end labels from toPoint, and each stays blank when its
		// bean is absent.
		if (pointBean != null){
			pCity = pointBean.getCityName();
			pName = pointBean.getPointName();
		}
		if (toPointBean != null){
			toCity = toPointBean.getCityName();
			toName = toPointBean.getPointName();
		}
		helper.setText(R.id.tv_place_s, pCity)
				.setText(R.id.tv_traffic_s, pName)
				.setText(R.id.tv_place_e, toCity)
				.setText(R.id.tv_traffic_e, toName)
				.setText(R.id.tv_time_distance, timeDistance)
				.setText(R.id.tv_distance_next, distanceNext);
	}

	/**
	 * Unlike the other binders this one is an instance method. It turns on the scan-all and price
	 * views that the scenic binder hides.
	 */
	public void convertHotel(BaseActivity activity, BaseViewHolder helper, MadeDetailBean.DataBean.DayLineBean.LineBean item) {
		View tvScanAll = helper.getView(R.id.tv_scan_all);
		tvScanAll.setVisibility(View.VISIBLE);
		View llPrice = helper.getView(R.id.ll_price);
		llPrice.setVisibility(View.VISIBLE);
		ImageView ivIcon = helper.getView(R.id.iv_icon);
		ivIcon.setImageResource(R.drawable.hotel1);
		TextView tvPrice = helper.getView(R.id.tv_price);
		MadeDetailBean.DataBean.DayLineBean.LineBean.PointBean data = item.getPoint();
		MadeDetailBean.DataBean.DayLineBean.LineBean.WayCostBean wayCost = item.getWayCost();
		ImageView ivCover = helper.getView(R.id.iv);
		if (data != null) {
			ImageLoader.loadCached(data.getAvatarUrl(), ivCover);
		}

		String title = "", score = "", address = "", distanceNext = "", tip = "";
		// The price row stays visible only when a cost exists. Otherwise it is hidden again after
		// being shown above.
		if (wayCost != null) {
			//距离下一地点
			distanceNext = "距离下一地点直线距离 " + wayCost.getDistance() + "km";
			//本次花费
			StringUtils.setPriceText(activity, tvPrice, wayCost.getMoney(), 12, 14);
		} else {
			llPrice.setVisibility(View.GONE);
		}
		// The hotel fills the score field from getScore and the tip from getPointLevel, whereas
		// the scenic binder puts the point level into the score field.
		if (data != null) {
			title = data.getPointName();
			address = data.getAddress();
			score = data.getScore();
			tip = data.getPointLevel();
		}
		helper.setText(R.id.tv_title, title)
				.setText(R.id.tv_score, score)
				.setText(R.id.tv_tip, tip)
				.setText(R.id.tv_address, address)
				.setText(R.id.tv_distance_next, distanceNext);

		helper.getView(R.id.tv_scan_all).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}
}
