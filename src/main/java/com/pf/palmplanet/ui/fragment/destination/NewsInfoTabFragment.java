/*
 * Shows news categories as tabs over a ViewPager, with one news list per category for the given
 * city. initData fetches the category list only when type is 0. On a non-empty answer, setupTabs
 * builds the tab titles and one DenationNewsFragment per category in the same order, and hands
 * both to the pager adapter and the tab strip. For any other type, or for a null or empty category
 * list, no tabs are created.
 */
package com.pf.palmplanet.ui.fragment.destination;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.model.dnation.DnationNewsTypeBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.adapter.destination.TabFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsInfoTabFragment extends BaseFragment {
    @Bind(R.id.tablayout)
    SlidingTabLayout tablayout;
    @Bind(R.id.vp)
    ViewPager vp;
    private int type;
    private String cityId;
    private List<DnationNewsTypeBean.DataBean> newsTypes;
    private TabFragmentPagerAdapter tabAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * type and cityId are stored under the keys that handleArguments reads back; type defaults to
     * 0 there when absent.
     */
    public static NewsInfoTabFragment newInstance(int type, String cityId) {
        NewsInfoTabFragment fragment = new NewsInfoTabFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("cityId", cityId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * titles[i] and the fragment at index i describe the same category, so tab i shows that
     * category's news. The child fragment manager is used because the pages live inside this
     * fragment.
     */
    private void setupTabs() {
        String[] titles = new String[newsTypes.size()];
        for (int i = 0; i < newsTypes.size(); i++) {
            titles[i] = newsTypes.get(i).getName();
        }
        for (int i = 0; i < newsTypes.size(); i++) {
            fragments.add(DenationNewsFragment.newInstance(newsTypes.get(i).getId(), cityId));
        }
        tabAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
        vp.setAdapter(tabAdapter);
        tablayout.setViewPager(vp, titles);
        vp.setCurrentItem(0);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * setupTabs runs only when the response holds at least one category.
     */
    private void loadNewsTypes() {
        PalmPlanetApi.getDnationNewsTypes().subscribe(new BaseSubscriber<DnationNewsTypeBean>(activity) {
            @Override
            protected void onSuccess(DnationNewsTypeBean bean) {
                newsTypes = bean.getData();
                if (newsTypes != null && newsTypes.size() > 0) {
                    setupTabs();
                }
            }
        });
    }

    @Override
    public void initData() {
        if (type == 0) {
            loadNewsTypes();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newsinfo_tab;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        type = arguments.getInt("type", 0);
        cityId = arguments.getString("cityId");
    }
}
