/*
 * Carries either a list of MadeEditDetailBean DayLineBean.LineBean items or one
 * DayLineHotelsBean.PointBeanX, depending on the constructor used. The field that constructor does
 * not set stays null, so readers must check which of the two is present.
 */
package com.pf.palmplanet.event;

import com.pf.palmplanet.model.customization.MadeEditDetailBean;

import java.util.List;

public class DayLineHolder {
    private List<MadeEditDetailBean.DataBean.DayLineBean.LineBean> lines;
    private MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX point;

    public DayLineHolder(List<MadeEditDetailBean.DataBean.DayLineBean.LineBean> lines) {
        this.lines = lines;
    }

    public MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX getPoint() {
        return point;
    }

    public List<MadeEditDetailBean.DataBean.DayLineBean.LineBean> getLines() {
        return lines;
    }

    public DayLineHolder(MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX point) {
        this.point = point;
    }
}
