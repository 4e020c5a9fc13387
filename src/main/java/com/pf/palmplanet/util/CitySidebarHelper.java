/*
 * Connects a SideBar to a RecyclerView. Every entry point ends in bind, which takes a
 * StringToIntMapper from letter to list position. The dialog field is shared state, set by
 * initSideBar and bindSideBar. bindSideBarAdapter leaves dialog unchanged, so its letter popup
 * shows only if an earlier call set one.
 */
package com.pf.palmplanet.util;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.widget.sidebar.SideBar;
import cn.rallera.cplibrary.widget.sidebar.SideBarItem;

import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.hotel.CityWithPinYinBean;
import com.pf.palmplanet.ui.adapter.destination.CitySideBarAdapter;
import com.pf.palmplanet.ui.adapter.destination.DenationCityLetterListAdapter;
import com.pf.palmplanet.util.mapping.StringToIntMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties a letter side bar to a city list: touching a letter shows it in the dialog view and scrolls
 * the list to that letter's section header.
 */
public class CitySidebarHelper {

    private TextView dialog;

    /**
     * Fills the side bar, then maps a letter by scanning cities for the first header-section item
     * whose pys equals it, or -1 if there is none. For example, letter "B" with the B header at
     * index 12 scrolls to 12.
     */
    public void initSideBar(BaseActivity activity, TextView dialog, SideBar sideBar, RecyclerView recyclerView,
                            final List<CityWithPinYinBean> cities, ArrayList<String> letters) {
        this.dialog = dialog;
        bindLetters(sideBar, recyclerView, cities, letters);
        bind(sideBar, recyclerView, letter -> {
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).type == SideBarItem.ItemType.TYPE_HEADER_SECTION && letter.equals(cities.get(i).pys)) {
                    return i;
                }
            }
            return -1;
        });
    }

    public void bindSideBarAdapter(SideBar sideBar, RecyclerView recyclerView, final DenationCityLetterListAdapter adapter) {
        // The adapter's getSectionPosition serves as the letter-to-position mapper.
        bind(sideBar, recyclerView, adapter::getSectionPosition);
    }

    public void bindLetters(SideBar sideBar, RecyclerView recyclerView, List<?> items, ArrayList<String> letters) {
        // The item height comes from the letter count; recyclerView and items play no part here.
        sideBar.setLetters(letters, sideBar.getItemHeight(letters.size()));
    }

    public void bindSideBar(SideBar sideBar, RecyclerView recyclerView, TextView dialog, CitySideBarAdapter adapter) {
        this.dialog = dialog;
        // The adapter itself is the mapper.
        bind(sideBar, recyclerView, adapter);
    }

    /**
     * A letter without a section (the leading "#" of the hot-city header) scrolls to the top.
     */
    private void bind(SideBar sideBar, final RecyclerView recyclerView, final StringToIntMapper sections) {
        sideBar.setOnLetterTouchListener(new SideBar.OnLetterTouchListener() {
            @Override
            public void onLetterTouched(String letter, int index) {
                if (dialog != null) {
                    dialog.setText(letter);
                    dialog.setVisibility(View.VISIBLE);
                }
                int position = sections.resolveIndex(letter);
                // -1 together with index 0 covers the first letter, e.g. "#" above a hot-city
                // header that has no matching section; any other unmatched letter leaves the list
                // where it is.
                if (position < 0 && index == 0) {
                    position = 0;
                }
                // Offset 0 puts the section header at the top edge; the cast requires the list to
                // use a LinearLayoutManager.
                if (position >= 0) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onTouchReleased() {
                if (dialog != null) {
                    dialog.setVisibility(View.GONE);
                }
            }
        });
    }
}
