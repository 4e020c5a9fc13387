/*
 * Builds a hotel search screen whose four tag areas are filled while the views are set up.
 * initViews calls initTags, which builds a single list of labels. initTags then attaches a
 * listener to the history area that shows the tapped label, and hands the same list to
 * HomeViewHelper.addLabelTags for each area. The three check labels send their clicks to
 * onViewClicked.
 */
package com.pf.palmplanet.ui.activity.hotel;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.util.HomeViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索酒店
 *
 */
public class HotelSearchActivity extends SwipeBackActivity {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.rl_title)
    LinearLayout llTitle;
    @Bind(R.id.fbl_history)
    CLFlexboxLayout fblHistory;
    @Bind(R.id.ll_history)
    LinearLayout llHistory;
    @Bind(R.id.tv_hot_check)
    TextView tvHotCheck;
    @Bind(R.id.fbl_hot)
    CLFlexboxLayout fblHot;
    @Bind(R.id.ll_hot)
    LinearLayout llHot;
    @Bind(R.id.tv_hotel_check)
    TextView tvHotelCheck;
    @Bind(R.id.fbl_hotel)
    CLFlexboxLayout fblHotel;
    @Bind(R.id.ll_hotel)
    LinearLayout llHotel;
    @Bind(R.id.tv_business_check)
    TextView tvBusinessCheck;
    @Bind(R.id.fbl_business)
    CLFlexboxLayout fblBusiness;
    @Bind(R.id.ll_business)
    LinearLayout llBusiness;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_search;
    }

    @Override
    public String getTitleText() {
        return "请选择城市";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {

        // Runs from initViews, not initData, and reads fblHistory and the other bound fields, so
        // binding must already have happened.
        initTags();
    }


    @OnClick({R.id.tv_hot_check, R.id.tv_hotel_check, R.id.tv_business_check})
    public void onViewClicked(View view) {
        view.getId();
    }


    public void initTags() {
        List<String> tags = new ArrayList<>();
        // Thirty labels, "历史0" through "历史29".
        for (int i = 0; i < 30; i++) {
            tags.add("历史" + i);
        }
        fblHistory.setOnItemClickListener(new CLFlexboxLayout.OnItemClickListener() {
            @Override
            public void onItemClick(CLFlexboxLayout parent, View view, int position) {
                // position indexes tags, so it matches a label only while the history area shows
                // exactly these tags in list order.
                showToast(tags.get(position));
            }
        });
        // Every call receives the same tags list and passes llHistory as the container argument.
        HomeViewHelper.addLabelTags(getSelf(), tags, fblHistory, llHistory);
        HomeViewHelper.addLabelTags(getSelf(), tags, fblHot, llHistory);
        HomeViewHelper.addLabelTags(getSelf(), tags, fblHotel, llHistory);
        HomeViewHelper.addLabelTags(getSelf(), tags, fblBusiness, llHistory);
    }


}
