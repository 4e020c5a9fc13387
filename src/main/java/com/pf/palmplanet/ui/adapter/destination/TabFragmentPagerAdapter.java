/*
 * Pages over a fixed list of fragments, with a parallel array of tab titles.
 */
package com.pf.palmplanet.ui.adapter.destination;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private String[] titles;

    public TabFragmentPagerAdapter(FragmentManager fm, String[] title, ArrayList<Fragment> fragment) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's fragment
        // is resumed.
        super(fm, 1);
        this.titles = title;
        this.fragments = fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, or this throws for the later pages.
        return titles[position];
    }


}
