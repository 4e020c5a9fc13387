/*
 * Has no setters or constructor arguments, so its values come only from parsing a response.
 */
package com.pf.palmplanet.model.shopmall;

/**
 * A sort option of a shop list: the key sent to the server and the label shown.
 */
public class SortsBean {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
