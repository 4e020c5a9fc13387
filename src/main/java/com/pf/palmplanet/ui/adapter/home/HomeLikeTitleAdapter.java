/*
 * Styles month title chips. Each TextView gets a fixed 30dp height, a wrap-content width, 15dp
 * side and 5dp vertical padding, and the item's content text. The selection flag decides the
 * background, color and size.
 */
package com.pf.palmplanet.ui.adapter.home;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ScreenUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.home.HomeMonthBean;

public class HomeLikeTitleAdapter extends BaseQuickAdapter<HomeMonthBean, BaseViewHolder> {

    private BaseActivity activity;

    @Override
    protected void convert(BaseViewHolder helper, HomeMonthBean item) {
        TextView tv = helper.getView(R.id.tv);

        // The params are LinearLayout params, so the chip's parent in the row layout must be a
        // LinearLayout. dip2px turns 30dp into pixels for the current screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ScreenUtils2.dip2px(mContext, 30));

        tv.setLayoutParams(params);//设置布局参数
        tv.setPadding(ScreenUtils2.dip2px(mContext, 15), ScreenUtils2.dip2px(mContext, 5), ScreenUtils2.dip2px(mContext, 15), ScreenUtils2.dip2px(mContext, 5));//设置内容的边距
        tv.setText(item.getContent());

        // Both branches set background, color and size together, because a recycled view would
        // otherwise keep the previous row's look.
        if (item.isSelect()) {
            tv.setBackgroundResource(R.drawable.shape_bgyellow_c15);
            //设置字体颜色
            tv.setTextColor(mContext.getResources().getColor(R.color.font_19));
            //设置字体大小
            tv.setTextSize(15);
        } else {
            tv.setBackgroundResource(R.drawable.shape_bgwhite_c15);
            //设置字体颜色
            tv.setTextColor(mContext.getResources().getColor(R.color.font_44));
            //设置字体大小
            tv.setTextSize(14);
        }
    }

    protected HomeLikeTitleAdapter() {
        super(0);
    }
}
