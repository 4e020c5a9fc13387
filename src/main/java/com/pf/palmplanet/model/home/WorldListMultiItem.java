/*
 * Wraps either a community post record or an overseas scenic record as one row of a multi-type
 * list. The constructor used fixes the type, which getItemType reports to the adapter.
 */
package com.pf.palmplanet.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;

/**
 * A row of the world list: a post or article (type 0) or an overseas scenic spot (type 1).
 */
public class WorldListMultiItem implements MultiItemEntity {

    private int itemType;
    private BlogPlanetCommunityBean.DataBean.RecordsBean chinaBean;
    /**
     * Each item has exactly one of the two beans set and the other stays null, so callers read
     * only the getter that matches getItemType.
     */
    private HomeOverseasScenicBean.DataBean.RecordsBean overseasBean;

    public WorldListMultiItem(BlogPlanetCommunityBean.DataBean.RecordsBean chinaBean) {
        this.itemType = 0;
        this.chinaBean = chinaBean;
    }

    public WorldListMultiItem(HomeOverseasScenicBean.DataBean.RecordsBean overseasBean) {
        this.itemType = 1;
        this.overseasBean = overseasBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public BlogPlanetCommunityBean.DataBean.RecordsBean getChinaBean() {
        return chinaBean;
    }

    public HomeOverseasScenicBean.DataBean.RecordsBean getOverseasBean() {
        return overseasBean;
    }
}
