/*
 * Hosts a HomeRefactorFragment in fragment_container and passes it the location bean and selected
 * tab id from the launch Intent. The static launchers choose the tab: city or location beans go to
 * the destination tab and any other type goes to the world tab. One launcher variant adds a
 * shared-element transition. initData reads the extras and hides llBar. initViews then builds the
 * fragment arguments from those fields, so it relies on initData having run first.
 */
package com.pf.palmplanet.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.ui.fragment.home.HomeRefactorFragment;
import com.pf.palmplanet.util.helper.UniMpLauncher;
import com.pf.palmplanet.widget.GestureWebView;

public class DntionActivity extends BaseActivity {


    @Bind(R.id.ll_bar)
    LinearLayout llBar;
    private HomeRefactorFragment homeFragment;
    private AppLocationBean appLocBean;

    private int rbId;

    @Deprecated
    public void setAppLocBean(AppLocationBean appLocBean) {this.appLocBean = appLocBean;}

    @Deprecated
    public void notifyActivityVisibility(Activity activity, boolean visible) {
    }

    @Override
    public String getTitleText() {
        return null;
    }





    @Override
    protected int getLayoutId() {
        return R.layout.activity_dntion;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    public static void jumpToMe(BaseActivity activity, AppLocationBean appLocBean) {
        // Only CITY and LOC types open the destination tab. Any other type, a null type included,
        // goes to the world tab.
        if (appLocBean.getType() == AppLocationBean.BeanType.CITY || appLocBean.getType() == AppLocationBean.BeanType.LOC) {
            jumpToMeDntion(activity, appLocBean);
        } else {
            jumpToMeGlobe(activity, appLocBean);
        }
    }

    public static void jumpToMeDntion(BaseActivity activity, AppLocationBean appLocBean) {
        // No activity is started when openSpecialAppIfAllowed returns false.
        if (!UniMpLauncher.openSpecialAppIfAllowed(appLocBean.getCityName(), activity)) return;
        Intent intent = new Intent();
        intent.putExtra("rbId", R.id.rb_destination);
        intent.putExtra("appLocBean", appLocBean);
        activity.startActivityWithAnimation(intent, DntionActivity.class);
    }

    public static void jumpToMeGlobe(BaseActivity activity, AppLocationBean appLocBean) {
        Intent intent = new Intent();
        intent.putExtra("rbId", R.id.rb_world);
        intent.putExtra("appLocBean", appLocBean);
        activity.startActivityWithAnimation(intent, DntionActivity.class);
    }

    public static void jumpToMeGlobeFromSmall(BaseActivity activity, AppLocationBean appLocBean, GestureWebView worldGv) {
        Intent intent = new Intent();
        intent.putExtra("rbId", R.id.rb_world);
        intent.putExtra("appLocBean", appLocBean);
        intent.putExtra("isFromSmall", true);
        intent.setClass(activity, DntionActivity.class);

        // Uses ContextCompat.startActivity rather than startActivityWithAnimation so it can pass
        // the scene-transition bundle that pairs worldGv with the transition_wv name.
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, worldGv, activity.getString(R.string.transition_wv)).toBundle();
        ContextCompat.startActivity(activity, intent, options);
    }

    private void showHomeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Shows the fragment if it is already added and adds it otherwise, so a second call does
        // not add a second instance.
        if (homeFragment.isAdded()) {
            transaction.show(homeFragment);
        } else {
            transaction.add(R.id.fragment_container, homeFragment);
        }
        transaction.commit();
        // Runs the commit synchronously so the fragment is attached before this method returns.
        fm.executePendingTransactions();
    }

    @Override
    protected void initViews() {
        homeFragment = new HomeRefactorFragment();
        Bundle args = new Bundle();
        args.putSerializable("appLocBean", appLocBean);
        // Both values come from initData; if it has not run yet they are null and 0.
        args.putInt("rbId", rbId);
        homeFragment.setArguments(args);
        showHomeFragment();
    }

    @Override
    public void initData() {
        // Hidden before the extras are read, whatever the tab.
        llBar.setVisibility(View.GONE);
        appLocBean = (AppLocationBean) getIntent().getSerializableExtra("appLocBean");
        // Falls back to the world tab when the Intent has no rbId extra.
        rbId = getIntent().getIntExtra("rbId", R.id.rb_world);
    }

    @Override
    public String getRightText() {
        return null;
    }
}
