/*
 * Fills a looping pager with cards inflated from item_home_vp_time. Each card shows a place's
 * picture, name and visitor count next to the current time and weekday. getView reads the entry at
 * its position from the shared list, and getRealCount reports that list's size. A tap hands the
 * entry's type, jump URL and uuid to BaseActivity.jump, with no connectivity check.
 */
package com.pf.palmplanet.ui.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.rollviewpager.adapter.LoopPagerAdapter;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.home.HomeVpRandomBean;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.StringUtils;

import java.util.List;

public class HomeTimeRollAdapter extends LoopPagerAdapter {

    private BaseActivity activity;
    private List<HomeVpRandomBean.DataBean> dataList;

    public HomeTimeRollAdapter(BaseActivity activity, RollPagerView viewPager, List<HomeVpRandomBean.DataBean> data) {
        super(viewPager);
        this.activity = activity;
        dataList = data;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        HomeVpRandomBean.DataBean dataBean = dataList.get(position);
        // Inflating with a null parent means the layout params on the root of item_home_vp_time
        // are not applied here.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_home_vp_time, null);
        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView tv_weekend = view.findViewById(R.id.tv_weekend);
        ImageView iv = view.findViewById(R.id.iv);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_num = view.findViewById(R.id.tv_num);

        ImageLoader.load2(activity, dataBean.getMainPicture(), iv);
        tv_name.setText(dataBean.getName());
        tv_num.setText(dataBean.getViewer() + "去过");
        // Time and weekday come from the clock when the page is built, not from the entry, so they
        // change only when the page view is rebuilt.
        tv_time.setText(StringUtils.getCurrentTime());
        tv_weekend.setText("星期" + StringUtils.getWeekDay());

        view.setOnClickListener(v -> jumpToItem(dataBean, v));
        return view;
    }


    private void jumpToItem(HomeVpRandomBean.DataBean CancelBean, View view) {
        // The jump URL is passed on as is. Nothing here filters out an empty value.
        BaseActivity.jump(activity,
                CancelBean.getType(),
                CancelBean.getJumpUrl(),
                CancelBean.getUuuid());
    }


    @Override
    public int getRealCount() {
        return dataList.size();
    }

}
