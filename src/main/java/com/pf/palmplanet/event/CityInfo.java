/*
 * A city entry built by one of four constructors, each filling a different subset of fields:
 * region and name, level alone, flag and name with the region fixed to CHINA, or sort key and
 * pinyin. Fields the chosen constructor skips keep Java defaults, which is null for the objects
 * and the Boolean flag and 0 for level. There are no setters.
 */
package com.pf.palmplanet.event;

public class CityInfo {
    private int level;
    private Region region;
    private String name;
    private Boolean flag;
    private String sortKey;
    private String pinyin;

    public CityInfo(Region region, String name) {
        this.region = region;
        this.name = name;
    }

    public enum Region{
        CHINA,
        OVERSEAS,
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public Region getRegion() {
        return region;
    }

    public String getSortKey() {
        return sortKey;
    }

    public Boolean getFlag() {
        return flag;
    }

    public CityInfo(int level) {
        this.level = level;
    }

    public CityInfo(Boolean flag, String name) {
        this.flag = flag;
        this.name = name;
        this.region=Region.CHINA;
    }

    public CityInfo(String sortKey, String pinyin) {
        this.sortKey = sortKey;
        this.pinyin = pinyin;
    }

}
