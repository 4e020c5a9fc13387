/*
 * Pairs a text with an enabled flag, both fixed at construction and read through getters.
 */
package com.pf.palmplanet.event;

public class TextFlag {
    private String text;
    private boolean enabled;

    public TextFlag(String text, boolean enabled) {
        this.enabled = enabled;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
