/*
 * Adds edge-swipe-to-go-back to activities through SwipeBackHelper. onCreate builds the helper
 * after super.onCreate, sets up the swipe layout and configures its edge. onPostCreate forwards to
 * the helper. findViewById falls back to the helper when the normal lookup misses, so subclasses
 * can still find views that sit inside the swipe layout.
 */
package com.pf.palmplanet.base;

import android.os.Bundle;
import android.view.View;

import cn.rallera.cplibrary.widget.swipeback.SwipeBackHelper;
import cn.rallera.cplibrary.widget.swipeback.SwipeBackLayout;

public abstract class SwipeBackActivity extends BaseActivity {

    private SwipeBackHelper swipeBackHelper;
    public SwipeBackLayout swipeBackLayout;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View view = super.findViewById(id);
        // Before onCreate sets up the helper, the fallback is skipped and a missing view returns
        // null.
        if(view==null&&swipeBackHelper!=null){
           return (T) swipeBackHelper.findViewById(id);
        }
        return (T) view;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        // Only valid after onCreate has created swipeBackHelper.
        return swipeBackHelper.getSwipeBackLayout();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.onActivityCreate();
        swipeBackLayout=getSwipeBackLayout();
        swipeBackLayout.setEdgeSize(50);
        swipeBackLayout.setEdgeTrackingEnabled(1);

    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

}
