/*
 * Holds one row of a letter-indexed city list and extends SideBarItem. A row stores a display name
 * plus either one CitySelectBean or the two lists for the top header. There is no constructor and
 * every field has a setter, so callers fill each row field by field.
 */
package com.pf.palmplanet.model.hotel;

import cn.rallera.cplibrary.widget.sidebar.SideBarItem;

import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean.CitySelectBean;

import java.util.List;

/**
 * A row of the city letter list: a city, a letter header, or the top header holding the recent and
 * hot cities.
 */
public class CityWithPinYinBean extends SideBarItem {

    private String name;
    /**
     * Null on rows that are not a city row, since nothing sets it by default.
     */
    private CitySelectBean bean;
    private List<CitySelectBean> comUseList;
    private List<CitySelectBean> hotList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CitySelectBean getBean() {
        return bean;
    }

    public void setBean(CitySelectBean bean) {
        this.bean = bean;
    }

    public List<CitySelectBean> getComUseList() {
        return comUseList;
    }

    public void setComUseList(List<CitySelectBean> comUseList) {
        this.comUseList = comUseList;
    }

    public List<CitySelectBean> getHotList() {
        return hotList;
    }

    public void setHotList(List<CitySelectBean> hotList) {
        this.hotList = hotList;
    }
}
