/*
 * Built in code, not read from a server. There are no setters, so the title and image are fixed
 * once the constructor runs.
 */
package com.pf.palmplanet.model.customization;

/**
 * One tip of the trip-making guide: a text, an image, or both (an empty string hides either).
 */
public class MadeTipDialogBean {

    private String title;
    private String img;

    public MadeTipDialogBean(String title, String img) {
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
