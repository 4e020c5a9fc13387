/*
 * Binds each hotel record to a card showing a cover image, bold name, score, type, address and a
 * styled price. convert only delegates to bindHotel with the adapter's activity. bindHotel is
 * public and takes the activity and holder as parameters.
 */
package com.pf.palmplanet.ui.adapter.custom;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallera.cplibrary.util.SpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.customization.MadeHotelBean;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

public class MadeHotelAdapter extends BaseQuickAdapter<MadeHotelBean.DataBean.RecordsBean, BaseViewHolder> {

	private BaseActivity activity;

	public MadeHotelAdapter(BaseActivity mContext, List<MadeHotelBean.DataBean.RecordsBean> data) {
		super(R.layout.item_made_hotel_list, data);
		this.activity = mContext;
	}

	public void bindHotel(BaseActivity activity, BaseViewHolder helper, MadeHotelBean.DataBean.RecordsBean item) {
		ImageView ivCover = helper.getView(R.id.iv);
		ImageLoader.loadCached(item.getImage(), ivCover);

		TextView tvTitle = helper.getView(R.id.tv_title);
		HomeViewHelper.setTextBold(tvTitle, true);

		//￥21 起 价格标签
		SpanUtils spanUtils = new SpanUtils(activity);
		spanUtils.append("￥");
		spanUtils.setFontSize(10, true);
		spanUtils.append(String.valueOf(item.getPrice()));
		spanUtils.setFontSize(18, true);
		spanUtils.append(" 起");
		spanUtils.setForegroundColor(activity.getResources().getColor(R.color.font_a2));
		spanUtils.setFontSize(10, true);
		SpannableStringBuilder stringBuilder = spanUtils.create();

		FlexboxLayout fblLabel = helper.getView(R.id.fbl_label);
		TextView tvPriceOld = helper.getView(R.id.tv_price_old);
		//中划线
		tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		// The score gets "分" appended. Example: 4.8 shows as "4.8分".
		helper.setText(R.id.tv_title, item.getHotelName())//酒店名字
				.setText(R.id.tv_score, item.getScore() + "分")//分数
				.setText(R.id.tv_type, item.getLevel())//酒店类型：五星级酒店等
				.setText(R.id.tv_price_old, "")
				.setText(R.id.tv_price_new, stringBuilder)
				.setText(R.id.tv_loc, item.getAddress());//酒店地点
	}

	@Override
	protected void convert(BaseViewHolder helper, MadeHotelBean.DataBean.RecordsBean item) {
		bindHotel(activity, helper, item);
	}
}
