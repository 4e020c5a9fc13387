/*
 * Holds one order button as plain strings: title, type, value, full name, a jump target and uuuid.
 * Unlike the response classes beside it, it does not extend BaseResponse. Each getter returns the
 * stored string unchanged, including null.
 */
package com.pf.palmplanet.model.shopmall;

public class OrderButtonsBean {

    private String fullName;
    /**
     * Stored as given; nothing here checks its form.
     */
    private String jumpUrl;
    private String title;
    private String type;
    private String uuuid;
    private String value;

    public String getFullName() {
        return fullName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUuuid() {
        return uuuid;
    }

    public String getValue() {
        return value;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuuid(String uuuid) {
        this.uuuid = uuuid;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
