/*
 * Holds a name and a picture URL set once in the constructor; the class has no getters.
 */
package com.pf.palmplanet.model.shopmall;

/**
 * A local pavilion tile of the shop home: its name and picture.
 */
public class ShopPlaceBean {

    private String name;
    private String imgUrl;

    public ShopPlaceBean(String name, String imgUrl) {
        this.name = name;
        this.imgUrl = imgUrl;
    }
}
