/*
 * Holds one string value, fixed at construction and read back by getValue.
 */
package com.pf.palmplanet.event;

public class TextHolder {
    private String value;

    public TextHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
