/*
 * Runs the destination-collection screen as radio tabs: scenic, food, shop and rb_dnation,
 * starting on rb_scenic. The first time a tab is checked its page is built and kept in the
 * inherited fragments map under that button id. The checked label is enlarged at the same time.
 */
package com.pf.palmplanet.ui.fragment.person;

import android.os.Bundle;
import android.widget.RadioButton;

import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRadioFragment;

/**
 * 类说明： 目的地收藏
 **/
public class CollectPlaceFragment extends BaseRadioFragment{

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_place;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected int getDefaultCheckedId() {
        return R.id.rb_scenic;
    }

    @Override
    protected void onRadioSelected(int checkedId) {
        // A page is built only when the map holds nothing for this id, so revisiting a tab keeps
        // its page. An id outside the four listed leaves the map untouched, and no page is stored
        // for it.
        if (StringUtils.isEmpty(fragments.get(checkedId))) {
            if(checkedId == R.id.rb_scenic)
                fragments.put(checkedId, CollectPlaceScenicFragment.newInstance());
            else if(checkedId == R.id.rb_food)
                fragments.put(checkedId, CollectPlaceFoodFragment.newInstance());
            else if(checkedId == R.id.rb_shop)
                fragments.put(checkedId, CollectPlaceShopFragment.newInstance());
            else if(checkedId == R.id.rb_dnation)
                fragments.put(checkedId, CollectPlaceDntionFragment.newInstance());
        }

        // Every child of group must be a RadioButton because of the cast. The checked label goes
        // to 14 and the rest to 12, which gives a larger jump than on the content-collection tabs.
        for(int i = 0; i < group.getChildCount(); i++){
            RadioButton radio = (RadioButton) group.getChildAt(i);
            if(radio.getId() == checkedId)
                radio.setTextSize(14);
            else
                radio.setTextSize(12);
        }
    }
}
