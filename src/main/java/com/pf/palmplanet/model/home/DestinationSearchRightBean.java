/*
 * Holds one place chip of the destination search page. Each of the three constructors fills one
 * more field than the last: a name only, then an id, then a picture. Any field left out stays
 * null.
 */
package com.pf.palmplanet.model.home;

/**
 * One place chip of the destination search page; its type says which list it came from.
 */
public class DestinationSearchRightBean {

    private Type type;
    private String cityId;
    private String cityName;
    private String imgUrl;

    /**
     * Leaves cityId and imgUrl null. A chip made this way needs setCityId before anything reads an
     * id from it.
     */
    public DestinationSearchRightBean(Type type, String cityName) {
        this.type = type;
        this.cityName = cityName;
    }

    public DestinationSearchRightBean(Type type, String cityId, String cityName) {
        this.type = type;
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public DestinationSearchRightBean(Type type, String cityId, String cityName, String imgUrl) {
        this.type = type;
        this.cityId = cityId;
        this.cityName = cityName;
        this.imgUrl = imgUrl;
    }

    public Type getType() {
        return type;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * type is fixed at construction, and nothing here maps a value to a header title.
     */
    public enum Type {
        hot_country, all_country, province, loc, hot_city, history
    }
}
