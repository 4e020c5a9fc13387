/*
 * Plain holder that, unlike the answer beans, does not extend BaseResponse; title, content and url
 * are set through setters, while imageUrl has only a getter, so it stays null unless something
 * fills it by reflection, such as JSON parsing.
 */
package com.pf.palmplanet.model;

/**
 * What the share dialog shares: title, text, link and picture.
 */
public class ShareBean {

    private String title;
    private String content;
    private String url;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
