/*
 * Read-only holder of one month title's text and chosen flag; select is false unless filled.
 */
package com.pf.palmplanet.model.home;

/**
 * A month title of the home list: its text and whether it is chosen.
 */
public class HomeMonthBean {

    private String content;
    private boolean select;

    public String getContent() {
        return content;
    }

    public boolean isSelect() {
        return select;
    }
}
