/*
 * Builds rows for a sectioned list using SectionEntity from BaseRecyclerViewAdapterHelper. A
 * header row carries only a title; an item row carries a MadeCreateJneyBean plus a key and a max.
 * The three static factories return fixed option sets. Rows that share a key form one group, and
 * getList places a header row before each group. Each call creates new lists and new beans, so
 * checked or disabled state set on one list never reaches another.
 */
package com.pf.palmplanet.model.customization;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.pf.palmplanet.R;

import java.util.ArrayList;
import java.util.List;

public class MadeCreateJneySection extends SectionEntity<MadeCreateJneyBean> {

    /**
     * Stays 1 for header rows and two-argument item rows. Only the three-argument constructor or
     * setMax changes it.
     */
    private int max = 1;
    private String key;
    private String title;
    private String icon;
    private String tip;

    /**
     * Header row. The title goes to SectionEntity and is also kept locally; key stays null and max
     * stays 1.
     */
    public MadeCreateJneySection(boolean isHeader, String title) {
        super(isHeader, title);
        this.title = title;
    }

    public MadeCreateJneySection(String key, MadeCreateJneyBean bean) {
        this(key, 1, bean);
    }

    /**
     * Item row. SectionEntity stores the bean, and this row records its group key and max.
     */
    public MadeCreateJneySection(String key, int max, MadeCreateJneyBean bean) {
        super(bean);
        this.key = key;
        this.max = max;
    }

    /**
     * Returns three header rows, each followed by its items: five "day" rows, three
     * "consumptionLevel" rows and four "money" rows, all with max 1. That makes 15 rows in total.
     */
    public static List<MadeCreateJneySection> getList() {
        List<MadeCreateJneySection> list = new ArrayList<>();
        list.add(new MadeCreateJneySection(true, "出行天数"));
        // Each value is the upper end of the range its label shows; for example, the "4~5天" row
        // carries "5" and the "3千以下" row carries "3000".
        list.add(new MadeCreateJneySection("day", new MadeCreateJneyBean("3天以下", "3")));
        list.add(new MadeCreateJneySection("day", new MadeCreateJneyBean("4~5天", "5")));
        list.add(new MadeCreateJneySection("day", new MadeCreateJneyBean("6~7天", "7")));
        list.add(new MadeCreateJneySection("day", new MadeCreateJneyBean("8~10天", "10")));
        list.add(new MadeCreateJneySection("day", new MadeCreateJneyBean("11~14天", "14")));
        list.add(new MadeCreateJneySection(true, "经济偏好"));
        // Uses the int overload, passing the same drawable as the normal icon and as iconBlue.
        list.add(new MadeCreateJneySection("consumptionLevel", new MadeCreateJneyBean("经济", "1", R.drawable.made_white_icon3, R.drawable.made_black_icon3, R.drawable.made_black_icon3)));
        list.add(new MadeCreateJneySection("consumptionLevel", new MadeCreateJneyBean("舒适", "2", R.drawable.made_white_icon4, R.drawable.made_black_icon4, R.drawable.made_black_icon4)));
        list.add(new MadeCreateJneySection("consumptionLevel", new MadeCreateJneyBean("豪华", "3", R.drawable.made_white_icon1, R.drawable.made_black_icon1, R.drawable.made_black_icon1)));
        list.add(new MadeCreateJneySection(true, "人均预算"));
        list.add(new MadeCreateJneySection("money", new MadeCreateJneyBean("3千以下", "3000")));
        list.add(new MadeCreateJneySection("money", new MadeCreateJneyBean("3~5千", "5000")));
        list.add(new MadeCreateJneySection("money", new MadeCreateJneyBean("5~8千", "8000")));
        list.add(new MadeCreateJneySection("money", new MadeCreateJneyBean("8千~1万", "10000")));
        return list;
    }

    /**
     * Returns seven "tag" item rows with max 2 and no header row. Their values are uppercase words
     * that getThemeShowValue turns into "View", "Culture" and so on.
     */
    public static List<MadeCreateJneySection> getThemeList() {
        List<MadeCreateJneySection> list = new ArrayList<>();
        list.add(new MadeCreateJneySection("tag", 2, new MadeCreateJneyBean("风光", "VIEW", R.drawable.made_theme_icon2, R.drawable.made_theme_bg2, "#E616CEE6")));
        list.add(new MadeCreateJneySection("tag", 2, new MadeCreateJneyBean("文化", "CULTURE", R.drawable.made_theme_icon7, R.drawable.made_theme_bg7, "#CCFF4444")));
        list.add(new MadeCreateJneySection("tag", 2, new MadeCreateJneyBean("家庭", "FAMILY", R.drawable.made_theme_icon3, R.drawable.made_theme_bg3, "#E6FF8E38")));
        list.add(new MadeCreateJneySection("tag", 2, new MadeCreateJneyBean("教育", "EDUCATION", R.drawable.made_theme_icon4, R.drawable.made_theme_bg4, "#E6007AFF")));
        list.add(new MadeCreateJneySection("tag", 2, new MadeCreateJneyBean("浪漫", "ROMANTIC", R.drawable.made_theme_icon5, R.drawable.made_theme_bg5, "#CCFF4444")));
        list.add(new MadeCreateJneySection("tag", 2, new MadeCreateJneyBean("探险", "EXPLORE", R.drawable.made_theme_icon1, R.drawable.made_theme_bg1, "#E6007AFF")));
        // Built separately because the bgColor overload always passes isAlone false, so the flag
        // has to be set afterwards. This is the only theme with isAlone true.
        MadeCreateJneyBean oneTheme = new MadeCreateJneyBean("度假", "LEISURE", R.drawable.made_theme_icon7, R.drawable.made_theme_bg7, "#E616CEE6");
        oneTheme.setAlone(true);
        list.add(new MadeCreateJneySection("tag", 2, oneTheme));
        return list;
    }

    /**
     * Returns four "travelType" rows with max 2. Each row gets its checked and normal background
     * drawables through setters, because no constructor takes them.
     */
    public static List<MadeCreateJneySection> getTrafficList() {
        List<MadeCreateJneySection> list = new ArrayList<>();
        MadeCreateJneyBean trainBean = new MadeCreateJneyBean("火车", "RAIL", R.drawable.made_train_white, R.drawable.made_train_orange, R.drawable.made_train_blue);
        trainBean.setBgChecked(R.drawable.shape_bgmain_l5);
        trainBean.setBgNormal(R.drawable.shape_bgf7_l5);
        list.add(new MadeCreateJneySection("travelType", 2, trainBean));
        MadeCreateJneyBean planeBean = new MadeCreateJneyBean("飞机", "AIR", R.drawable.made_plane_white, R.drawable.made_plane_blue1, R.drawable.made_plane_blue1);
        planeBean.setBgChecked(R.drawable.shape_bgmain_0);
        planeBean.setBgNormal(R.drawable.shape_bgf7_0);
        list.add(new MadeCreateJneySection("travelType", 2, planeBean));
        MadeCreateJneyBean busBean = new MadeCreateJneyBean("大巴", "BUS", R.drawable.made_bus_white, R.drawable.made_bus_yan, R.drawable.made_bus_blue);
        busBean.setBgChecked(R.drawable.shape_bgmain_r5);
        busBean.setBgNormal(R.drawable.shape_bgf7_r5);
        list.add(new MadeCreateJneySection("travelType", 2, busBean));
        // Uses the boolean overload to set isAlone true. That overload leaves iconBlue at -1, so
        // it is set on the next line.
        MadeCreateJneyBean carBean = new MadeCreateJneyBean("自驾", "CAR", R.drawable.made_car_white, R.drawable.made_car_red, true);
        carBean.setIconBlue(R.drawable.made_car_red);
        carBean.setBgChecked(R.drawable.shape_bgmain_c5);
        carBean.setBgNormal(R.drawable.shape_bgf7_c5);
        list.add(new MadeCreateJneySection("travelType", 2, carBean));
        return list;
    }

    public String getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }

    public int getMax() {
        return max;
    }

    public String getTip() {
        return tip;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

}
