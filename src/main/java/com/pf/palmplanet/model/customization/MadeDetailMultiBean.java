/*
 * Turns an itinerary response into rows for a multi-type list and into a per-day map of stops.
 * getList walks dayInfo and dayLine by the same index. For each day it adds a DAY row and then
 * that day's SCENIC, TRAFFIC and HOTEL lines, refills the caller's day list and stamps each day
 * with its positions. getMap keeps each day's raw line list under the day's index. Each row's enum
 * ordinal is its item type.
 */
package com.pf.palmplanet.model.customization;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MadeDetailMultiBean implements MultiItemEntity {

    /**
     * DAY：每天的内容
     * SCENIC：景点内容
     * TRAFFIC：交通内容
     * HOTEL：酒店内容
     */
    public enum Type {DAY, TRAFFIC, SCENIC, HOTEL}

    /**
     * DAY rows carry dayInfoBean and the other types carry lineBean; the unused one stays null,
     * and nothing checks that the type matches the payload.
     */
    private Type type;
    MadeDetailBean.DataBean.DayInfoBean dayInfoBean;
    MadeDetailBean.DataBean.DayLineBean.LineBean lineBean;

    public MadeDetailMultiBean(Type type, MadeDetailBean.DataBean.DayInfoBean dayInfoBean) {
        this.type = type;
        this.dayInfoBean = dayInfoBean;
    }

    public MadeDetailMultiBean(Type type, MadeDetailBean.DataBean.DayLineBean.LineBean lineBean) {
        this.type = type;
        this.lineBean = lineBean;
    }

    /**
     * 将数据转换成viewtype和数据的集合
     * 获取日期列表集合(左侧Recyclerview数据)
     *
     * @param dataBean
     */
    public static List<MadeDetailMultiBean> getList(List<MadeDetailBean.DataBean.DayInfoBean> dayList, MadeDetailBean.DataBean dataBean) {
        List<MadeDetailMultiBean> madeDetailMultiBeans = new ArrayList<>();
        List<MadeDetailBean.DataBean.DayLineBean> dayLineBeans = dataBean.getDayLine();
        List<MadeDetailBean.DataBean.DayInfoBean> dayInfoBeans = dataBean.getDayInfo();
        // The caller's list is refilled in step with the result; if either source list is null or
        // empty, it stays empty and an empty list is returned.
        dayList.clear();
        if (dayInfoBeans != null && dayInfoBeans.size() > 0 && dayLineBeans != null && dayLineBeans.size() > 0) {
            for (int i = 0; i < dayInfoBeans.size(); i++) {
                MadeDetailBean.DataBean.DayInfoBean dayInfoBean = dayInfoBeans.get(i);
                // Only the first day starts selected, so each call resets any earlier selection.
                dayInfoBean.setSelect(i == 0 ? true : false);
                dayInfoBean.setPosition_row(dayList.size());
                // This is the index of the day's DAY row in the flat list. Example: day 0 holds
                // SCENIC, TRAFFIC and an unknown type, and day 1 holds a HOTEL; the rows are DAY,
                // SCENIC, TRAFFIC, DAY, HOTEL, so day 1 gets row 1 and column 3.
                dayInfoBean.setPosition_col(madeDetailMultiBeans.size());
                madeDetailMultiBeans.add(new MadeDetailMultiBean(MadeDetailMultiBean.Type.DAY, dayInfoBean));
                dayList.add(dayInfoBean);
                //向行程中添加数据
                List<MadeDetailBean.DataBean.DayLineBean.LineBean> allLine = dayLineBeans.get(i).getLine();
                for (int j = 0; j < allLine.size(); j++) {
                    // A null, DAY or unknown multiType matches no branch, so that line is dropped;
                    // comparing from the enum name side means a null never throws here.
                    if (Type.SCENIC.name().equals((allLine.get(j).getMultiType()))) {
                        madeDetailMultiBeans.add(new MadeDetailMultiBean(Type.SCENIC, allLine.get(j)));
                    } else if (Type.TRAFFIC.name().equals((allLine.get(j).getMultiType()))) {
                        madeDetailMultiBeans.add(new MadeDetailMultiBean(Type.TRAFFIC, allLine.get(j)));
                    } else if (Type.HOTEL.name().equals((allLine.get(j).getMultiType()))) {
                        madeDetailMultiBeans.add(new MadeDetailMultiBean(Type.HOTEL, allLine.get(j)));
                    }
                }
            }
        }

        return madeDetailMultiBeans;
    }

    /**
     * 将数据转换成 天数和行程列表的map集合(中间RecyclerView数据)
     *
     * @param dataBean
     * @return
     */
    public static LinkedHashMap<Integer, List<MadeDetailBean.DataBean.DayLineBean.LineBean>> getMap(MadeDetailBean.DataBean dataBean) {
        LinkedHashMap<Integer, List<MadeDetailBean.DataBean.DayLineBean.LineBean>> map = new LinkedHashMap<>();
        List<MadeDetailBean.DataBean.DayLineBean> dayLineBeans = dataBean.getDayLine();
        List<MadeDetailBean.DataBean.DayInfoBean> dayInfoBeans = dataBean.getDayInfo();
        if (dayInfoBeans != null && dayInfoBeans.size() > 0 && dayLineBeans != null && dayLineBeans.size() > 0) {
            for (int i = 0; i < dayInfoBeans.size(); i++) {
                // dayLine is read by the dayInfo index, so it needs at least as many entries; each
                // list is stored unfiltered and keeps types that getList drops.
                List<MadeDetailBean.DataBean.DayLineBean.LineBean> allLine = dayLineBeans.get(i).getLine();
                map.put(i, allLine);
            }
        }

        return map;
    }

    @Override
    public int getItemType() {

        // DAY is 0, TRAFFIC 1, SCENIC 2 and HOTEL 3, so reordering the enum changes every item
        // type the adapter receives.
        return type.ordinal();
    }

    public MadeDetailBean.DataBean.DayInfoBean getDayInfoBean() {
        return dayInfoBean;
    }

    public MadeDetailBean.DataBean.DayLineBean.LineBean getLineBean() {
        return lineBean;
    }

    public Type getType() {
        return type;
    }

    public void setDayInfoBean(MadeDetailBean.DataBean.DayInfoBean dayInfoBean) {
        this.dayInfoBean = dayInfoBean;
    }

    public void setLineBean(MadeDetailBean.DataBean.DayLineBean.LineBean lineBean) {
        this.lineBean = lineBean;
    }
}
