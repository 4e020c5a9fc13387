/*
 * Drives the radio group of the traffic collection screen, with the route button checked by
 * default. On each selection it stores a fragment under the checked id in the inherited fragments
 * map if the current entry counts as empty. It then enlarges the checked button's text and shows
 * the fragment container only for the route button.
 */
package com.pf.palmplanet.ui.fragment.person;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Bind;

import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRadioFragment;

public class CollectTrafficFragment extends BaseRadioFragment {

    @Bind(R.id.fragment_container) FrameLayout fragmentContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_traffic;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void handleArguments(Bundle args) {

    }

    @Override
    protected int getDefaultCheckedId() {
        // The route button starts checked.
        return R.id.rb_route;
    }

    @Override
    protected void onRadioSelected(int checkedId) {
        // A new instance is stored only when StringUtils.isEmpty reports the current entry for
        // this id as empty; otherwise the existing entry is kept.
        if (StringUtils.isEmpty(fragments.get(checkedId))) {
            if (checkedId == R.id.rb_route) {
                fragments.put(checkedId, CollectTrafficRouteFragment.newInstance());
            } else {
                fragments.put(checkedId, CollectTrafficRouteFragment.newInstance());
            }
        }
        //将所有RadioButton字体修改为12，被选中的修改为14
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton rb = (RadioButton) group.getChildAt(i);
            if (rb.getId() == checkedId) {
                rb.setTextSize(14);
            } else {
                rb.setTextSize(12);
            }
        }
        if(checkedId==R.id.rb_route){
            fragmentContainer.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE hides the container but keeps its layout space.
            fragmentContainer.setVisibility(View.INVISIBLE);
        }
    }

}
