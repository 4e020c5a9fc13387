/*
 * Runs the content-collection screen as a row of radio tabs, starting on rb_dt. The first time a
 * tab is checked its page is built and kept in the inherited fragments map under that button id,
 * and each check also restyles the labels.
 */
package com.pf.palmplanet.ui.fragment.person;

import android.os.Bundle;
import android.widget.RadioButton;

import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRadioFragment;

/**
 * 类说明： 我的内容收藏
 **/
public class CollectContentFragment extends BaseRadioFragment{

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_content;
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
        return R.id.rb_dt;
    }

    @Override
    protected void onRadioSelected(int checkedId) {
        // A page is built only when the map has nothing for this id, so checking a tab again
        // reuses its page. Every id except rb_news gets a travel page that is given the id it
        // serves.
        if (StringUtils.isEmpty(fragments.get(checkedId))) {
            if(checkedId == R.id.rb_news)
                fragments.put(checkedId, CollectContentNewsFragment.newInstance());
            else
                fragments.put(checkedId, CollectContentTravelFragment.newInstance(checkedId));
        }

        // Each child of group is cast to RadioButton, so the group must hold only radio buttons.
        // The checked label is set to 13 and all others to 12.
        for(int i = 0; i < group.getChildCount(); i++){
            RadioButton radio = (RadioButton) group.getChildAt(i);
            if(radio.getId() == checkedId)
                radio.setTextSize(13);
            else
                radio.setTextSize(12);
        }
    }
}
