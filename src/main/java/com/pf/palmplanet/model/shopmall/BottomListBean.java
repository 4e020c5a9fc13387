/*
 * Holds a title and an optional content, set only through its three constructors because it has no
 * setters.
 */
package com.pf.palmplanet.model.shopmall;

/**
 * A line of a product bottom popup: a parameter (name and value), a promise (text only), or an
 * empty coupon/spec row.
 */
public class BottomListBean {

    private String title;
    private String content;

    /**
     * Leaves both fields null.
     */
    public BottomListBean() {
    }

    /**
     * Leaves content null.
     */
    public BottomListBean(String title) {
        this.title = title;
    }

    public BottomListBean(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
