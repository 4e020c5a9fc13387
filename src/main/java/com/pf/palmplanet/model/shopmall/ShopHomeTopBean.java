/*
 * Fixed entries for the top row of the shop home, each pairing an icon resource with a title;
 * getTopList builds them in display order.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A function entry at the top of the shop home: its icon and title. Each entry opens the shop
 * function page, whose tabs use the same icons.
 */
public class ShopHomeTopBean {

    private int resId;
    private String title;

    public ShopHomeTopBean(int resId, String title) {
        this.resId = resId;
        this.title = title;
    }

    /**
     * Builds a new list on every call, so a caller may reorder or trim it without affecting other
     * callers; the 全部 entry always comes first.
     */
    public static List<ShopHomeTopBean> getTopList() {
        List<ShopHomeTopBean> list = new ArrayList<>();
        list.add(new ShopHomeTopBean(R.drawable.place_all, "全部"));
        list.add(new ShopHomeTopBean(R.drawable.place_s, "特产美食"));
        list.add(new ShopHomeTopBean(R.drawable.place_j, "文创手作"));
        list.add(new ShopHomeTopBean(R.drawable.place_l, "生鲜农产"));
        return list;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }
}
